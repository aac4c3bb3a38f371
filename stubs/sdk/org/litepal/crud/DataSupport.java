// Stand-in for LitePal's DataSupport (org.litepal.crud), which no registry serves: the base class of
// the beans that LitePal keeps in SQLite. A bean class maps to the table named by its simple name in
// lower case (NewsInfoBean -> newsinfobean), with the column "id" as key and one column per field
// of a basic type, named as the field (see Connector).
package org.litepal.crud;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.litepal.tablemanager.Connector;

import java.lang.reflect.Field;
import java.util.Arrays;

public class DataSupport {

    /** The row id once saved or found, else 0. */
    long baseObjId;

    /** Inserts the bean, or updates its row when it was saved or found before. */
    public boolean save() {
        Connector.createTable(getClass());
        SQLiteDatabase db = Connector.getDatabase();
        ContentValues values = new ContentValues();
        try {
            for (Field field : Connector.columns(getClass())) {
                Object value = field.get(this);
                if (value == null) {
                    values.putNull(field.getName());
                } else if (value instanceof Boolean) {
                    values.put(field.getName(), (Boolean) value);
                } else if (value instanceof Number) {
                    if (value instanceof Float || value instanceof Double) {
                        values.put(field.getName(), ((Number) value).doubleValue());
                    } else {
                        values.put(field.getName(), ((Number) value).longValue());
                    }
                } else {
                    values.put(field.getName(), value.toString());
                }
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        String table = Connector.tableName(getClass());
        if (baseObjId > 0 && db.update(table, values, "id = ?", new String[] {String.valueOf(baseObjId)}) > 0) {
            return true;
        }
        baseObjId = db.insert(table, null, values);
        return baseObjId != -1;
    }

    /** Sets the values on the rows that match conditions[0] with the arguments that follow. */
    public static int updateAll(Class<?> modelClass, ContentValues values, String... conditions) {
        Connector.createTable(modelClass);
        return Connector.getDatabase().update(Connector.tableName(modelClass), values,
                conditions.length > 0 ? conditions[0] : null, args(conditions));
    }

    /** Runs sql[0] with the arguments that follow. */
    public static Cursor findBySQL(String... sql) {
        return Connector.getDatabase().rawQuery(sql[0], args(sql));
    }

    public static int count(Class<?> modelClass) {
        Connector.createTable(modelClass);
        Cursor cursor = Connector.getDatabase().rawQuery("select count(1) from " + Connector.tableName(modelClass),
                null);
        try {
            return cursor.moveToFirst() ? cursor.getInt(0) : 0;
        } finally {
            cursor.close();
        }
    }

    public static ClusterQuery where(String... conditions) {
        return new ClusterQuery().where(conditions);
    }

    static String[] args(String[] conditions) {
        return conditions.length > 1 ? Arrays.copyOfRange(conditions, 1, conditions.length) : null;
    }
}
