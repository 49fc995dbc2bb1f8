// Stand-in for the ActiveAndroid library (not served): the FROM ... WHERE ... part of a query, and its execution.
package com.activeandroid.query;

import android.database.Cursor;
import android.database.DatabaseUtils;

import com.activeandroid.ActiveAndroid;
import com.activeandroid.Model;
import com.activeandroid.TableInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Where clauses are raw SQL; several where calls are joined with AND. Arguments are bound as SQL
 * parameters: a Boolean as 1 or 0, a Model as its id, anything else as its string form (SQLite's
 * column affinity then compares "30" with an INTEGER column as the number 30).
 */
public final class From {
    private final TableInfo mTable;
    private final boolean mDelete;
    private final List<Join> mJoins = new ArrayList<>();
    private final StringBuilder mWhere = new StringBuilder();
    private final List<String> mArgs = new ArrayList<>();
    private String mOrderBy;
    private String mLimit;

    From(Class<? extends Model> table, boolean delete) {
        mTable = TableInfo.get(table);
        mDelete = delete;
    }

    public Join innerJoin(Class<? extends Model> table) {
        Join join = new Join(this, TableInfo.get(table).getName());
        mJoins.add(join);
        return join;
    }

    public From where(String clause, Object... args) {
        if (mWhere.length() > 0) {
            mWhere.append(" AND ");
        }
        mWhere.append('(').append(clause).append(')');
        if (args != null) {
            for (Object arg : args) {
                if (arg instanceof Boolean) {
                    mArgs.add((Boolean) arg ? "1" : "0");
                } else if (arg instanceof Model) {
                    mArgs.add(String.valueOf(((Model) arg).getId()));
                } else {
                    mArgs.add(arg == null ? null : arg.toString());
                }
            }
        }
        return this;
    }

    public From orderBy(String orderBy) {
        mOrderBy = orderBy;
        return this;
    }

    public From limit(int limit) {
        mLimit = String.valueOf(limit);
        return this;
    }

    /**
     * The matching models of a Select; a Delete deletes the matching rows and returns an empty list.
     */
    public <T extends Model> List<T> execute() {
        if (mDelete) {
            ActiveAndroid.getDatabase().execSQL(toSql(null), mArgs.toArray());
            return new ArrayList<>();
        }
        return query(mLimit);
    }

    /**
     * The first matching model of a Select, or null.
     */
    public <T extends Model> T executeSingle() {
        List<T> list = query("1");
        return list.isEmpty() ? null : list.get(0);
    }

    public int count() {
        return (int) DatabaseUtils.longForQuery(ActiveAndroid.getDatabase(), toCountSql(), args());
    }

    public String toCountSql() {
        return "SELECT COUNT(*) FROM \"" + mTable.getName() + "\"" + joinsAndWhere();
    }

    private <T extends Model> List<T> query(String limit) {
        Cursor cursor = ActiveAndroid.getDatabase().rawQuery(toSql(limit), args());
        try {
            return mTable.loadAll(cursor);
        } finally {
            cursor.close();
        }
    }

    private String toSql(String limit) {
        StringBuilder sql = new StringBuilder();
        if (mDelete) {
            sql.append("DELETE FROM \"").append(mTable.getName()).append('"');
            if (mWhere.length() > 0) {
                sql.append(" WHERE ").append(mWhere);
            }
            return sql.toString();
        }
        sql.append("SELECT \"").append(mTable.getName()).append("\".* FROM \"")
                .append(mTable.getName()).append('"').append(joinsAndWhere());
        if (mOrderBy != null) {
            sql.append(" ORDER BY ").append(mOrderBy);
        }
        if (limit != null) {
            sql.append(" LIMIT ").append(limit);
        }
        return sql.toString();
    }

    private String joinsAndWhere() {
        StringBuilder sql = new StringBuilder();
        for (Join join : mJoins) {
            sql.append(join.toSql());
        }
        if (mWhere.length() > 0) {
            sql.append(" WHERE ").append(mWhere);
        }
        return sql.toString();
    }

    private String[] args() {
        return mArgs.toArray(new String[0]);
    }
}
