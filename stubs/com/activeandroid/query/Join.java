// Stand-in for the ActiveAndroid library (not served): an INNER JOIN clause waiting for its ON condition.
package com.activeandroid.query;

public final class Join {
    private final From mFrom;
    private final String mTable;
    private String mOn;

    Join(From from, String table) {
        mFrom = from;
        mTable = table;
    }

    /**
     * The condition is written into the SQL as given, e.g. "HRVBeans.id=Time.id".
     */
    public From on(String on) {
        mOn = on;
        return mFrom;
    }

    String toSql() {
        return " INNER JOIN \"" + mTable + "\"" + (mOn == null ? "" : " ON " + mOn);
    }
}
