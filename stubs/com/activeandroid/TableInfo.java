// Stand-in for the ActiveAndroid library (not served): maps a Model class to its table, creating the table on first use.
package com.activeandroid;

import android.content.ContentValues;
import android.database.Cursor;

import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;
import com.activeandroid.query.Select;
import com.activeandroid.serializer.TypeSerializer;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Columns are the @Column fields of the class and its superclasses, plus the "Id" key. Field types:
 * int, long, boolean, double, float (and their wrappers), String, byte[], Model subclasses (stored as
 * the referenced row's id and loaded back eagerly), and any type with a TypeSerializer found by
 * name (see TypeSerializer).
 */
public final class TableInfo {
    private static final Map<Class<?>, TableInfo> sTables = new ConcurrentHashMap<>();

    private final Class<? extends Model> mType;
    private final String mName;
    private final List<ColumnField> mColumns = new ArrayList<>();

    private static final class ColumnField {
        Field field;
        String name;
        /** The type stored in SQLite: the field's own type, or the serializer's serialized type. */
        Class<?> stored;
        TypeSerializer serializer;
    }

    /**
     * The table of a model class; the first call for a class runs CREATE TABLE IF NOT EXISTS. No
     * lock is held while the statement runs, so a transaction on another thread cannot deadlock it.
     */
    public static TableInfo get(Class<? extends Model> type) {
        TableInfo info = sTables.get(type);
        if (info == null) {
            info = new TableInfo(type);
            // The table is created lazily here, on the first use of each model class. Real
            // ActiveAndroid creates the tables of all its model classes when its database helper
            // first creates the database.
            ActiveAndroid.getDatabase().execSQL(info.createSql());
            sTables.put(type, info);
        }
        return info;
    }

    static void clear() {
        sTables.clear();
    }

    private TableInfo(Class<? extends Model> type) {
        Table table = type.getAnnotation(Table.class);
        if (table == null) {
            throw new IllegalArgumentException(type.getName() + " has no @Table");
        }
        mType = type;
        mName = table.name();
        for (Class<?> c = type; c != Model.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                Column column = field.getAnnotation(Column.class);
                if (column == null || Modifier.isStatic(field.getModifiers())) {
                    continue;
                }
                field.setAccessible(true);
                ColumnField cf = new ColumnField();
                cf.field = field;
                cf.name = column.name();
                cf.stored = field.getType();
                if (sqlType(cf.stored) == null) {
                    // This stub finds a serializer only by the naming convention in the model's
                    // package. Real ActiveAndroid uses the TypeSerializers registered in its
                    // configuration, so the class name here does not matter to it.
                    cf.serializer = findSerializer(type, field.getType());
                    cf.stored = cf.serializer.getSerializedType();
                }
                mColumns.add(cf);
            }
        }
    }

    public String getName() {
        return mName;
    }

    private String createSql() {
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS \"").append(mName)
                .append("\" (\"Id\" INTEGER PRIMARY KEY AUTOINCREMENT");
        for (ColumnField cf : mColumns) {
            Column column = cf.field.getAnnotation(Column.class);
            sql.append(", \"").append(cf.name).append("\" ").append(sqlType(cf.stored));
            if (column.unique()) {
                sql.append(" UNIQUE ON CONFLICT ").append(column.onUniqueConflict().name());
            }
        }
        return sql.append(')').toString();
    }

    private static String sqlType(Class<?> t) {
        if (t == int.class || t == Integer.class || t == long.class || t == Long.class
                || t == boolean.class || t == Boolean.class || Model.class.isAssignableFrom(t)) {
            return "INTEGER";
        }
        if (t == double.class || t == Double.class || t == float.class || t == Float.class) {
            return "REAL";
        }
        if (t == String.class) {
            return "TEXT";
        }
        if (t == byte[].class) {
            return "BLOB";
        }
        return null;
    }

    /**
     * For a field of type X in a model of package p, loads p.XSerializer; int[] is named IntArray.
     */
    private static TypeSerializer findSerializer(Class<?> model, Class<?> fieldType) {
        String pkg = model.getName().substring(0, model.getName().lastIndexOf('.') + 1);
        String name = pkg + typeName(fieldType) + "Serializer";
        try {
            Object serializer = Class.forName(name, true, model.getClassLoader())
                    .getDeclaredConstructor().newInstance();
            if (serializer instanceof TypeSerializer
                    && ((TypeSerializer) serializer).getDeserializedType() == fieldType
                    && sqlType(((TypeSerializer) serializer).getSerializedType()) != null) {
                return (TypeSerializer) serializer;
            }
        } catch (ReflectiveOperationException e) {
            // Falls through to the error below.
        }
        throw new IllegalArgumentException("No column type for " + fieldType.getName() + " in "
                + model.getName() + ": expected a TypeSerializer named " + name);
    }

    private static String typeName(Class<?> t) {
        if (t.isArray()) {
            return typeName(t.getComponentType()) + "Array";
        }
        String simple = t.getSimpleName();
        return Character.toUpperCase(simple.charAt(0)) + simple.substring(1);
    }

    ContentValues toValues(Model model) {
        ContentValues values = new ContentValues();
        try {
            for (ColumnField cf : mColumns) {
                Object value = cf.field.get(model);
                if (value != null && cf.serializer != null) {
                    value = cf.serializer.serialize(value);
                }
                if (value instanceof Model) {
                    value = ((Model) value).getId();
                }
                if (value == null) {
                    values.putNull(cf.name);
                } else if (value instanceof Boolean) {
                    values.put(cf.name, (Boolean) value ? 1 : 0);
                } else if (value instanceof Integer) {
                    values.put(cf.name, (Integer) value);
                } else if (value instanceof Long) {
                    values.put(cf.name, (Long) value);
                } else if (value instanceof Double) {
                    values.put(cf.name, (Double) value);
                } else if (value instanceof Float) {
                    values.put(cf.name, (Float) value);
                } else if (value instanceof byte[]) {
                    values.put(cf.name, (byte[]) value);
                } else {
                    values.put(cf.name, value.toString());
                }
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        return values;
    }

    /**
     * One model per cursor row; the cursor must carry this table's columns (SELECT "table".*).
     */
    @SuppressWarnings("unchecked")
    public <T extends Model> List<T> loadAll(Cursor cursor) {
        List<T> result = new ArrayList<>();
        int idIndex = cursor.getColumnIndex("Id");
        int[] indexes = new int[mColumns.size()];
        for (int i = 0; i < indexes.length; i++) {
            indexes[i] = cursor.getColumnIndex(mColumns.get(i).name);
        }
        try {
            Constructor<? extends Model> constructor = mType.getDeclaredConstructor();
            constructor.setAccessible(true);
            while (cursor.moveToNext()) {
                Model model = constructor.newInstance();
                model.mId = cursor.getLong(idIndex);
                for (int i = 0; i < indexes.length; i++) {
                    if (indexes[i] >= 0) {
                        ColumnField cf = mColumns.get(i);
                        Object value = read(cursor, indexes[i], cf.stored);
                        if (value != null && cf.serializer != null) {
                            value = cf.serializer.deserialize(value);
                        }
                        if (value != null || !cf.field.getType().isPrimitive()) {
                            cf.field.set(model, value);
                        }
                    }
                }
                result.add((T) model);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot load " + mType.getName(), e);
        }
        return result;
    }

    @SuppressWarnings("unchecked")
    private static Object read(Cursor cursor, int i, Class<?> t) {
        if (cursor.isNull(i)) {
            // A primitive field keeps its default (0, false) for NULL.
            return null;
        }
        if (t == int.class || t == Integer.class) {
            return cursor.getInt(i);
        }
        if (t == long.class || t == Long.class) {
            return cursor.getLong(i);
        }
        if (t == boolean.class || t == Boolean.class) {
            return cursor.getInt(i) != 0;
        }
        if (t == double.class || t == Double.class) {
            return cursor.getDouble(i);
        }
        if (t == float.class || t == Float.class) {
            return cursor.getFloat(i);
        }
        if (t == byte[].class) {
            return cursor.getBlob(i);
        }
        if (Model.class.isAssignableFrom(t)) {
            return new Select().from((Class<? extends Model>) t).where("Id=?", cursor.getLong(i))
                    .executeSingle();
        }
        return cursor.getString(i);
    }
}
