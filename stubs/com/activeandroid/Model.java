// Stand-in for the ActiveAndroid library (not served): a row of the table its subclass's @Table names.
package com.activeandroid;

import android.database.sqlite.SQLiteDatabase;

public abstract class Model {
    /** The row's "Id" key; null until the first save. Set by TableInfo when a row is loaded. */
    Long mId;

    public Model() {
    }

    public Long getId() {
        return mId;
    }

    /**
     * Inserts the row when it has no id yet, otherwise updates the row with its id. A model-typed
     * column stores the referenced model's id, so save the referenced model first. An insert that a
     * unique column's ON CONFLICT IGNORE drops leaves the id at -1, as SQLiteDatabase.insert returns.
     */
    public Long save() {
        TableInfo table = TableInfo.get(getClass());
        SQLiteDatabase db = ActiveAndroid.getDatabase();
        if (mId == null) {
            mId = db.insert(table.getName(), null, table.toValues(this));
        } else {
            db.update(table.getName(), table.toValues(this), "Id=?", new String[]{String.valueOf(mId)});
        }
        return mId;
    }

    public void delete() {
        if (mId == null) {
            return;
        }
        TableInfo table = TableInfo.get(getClass());
        ActiveAndroid.getDatabase().delete(table.getName(), "Id=?", new String[]{String.valueOf(mId)});
    }
}
