// Stand-in for LitePal's ClusterQuery (org.litepal.crud), which no registry serves: a query built by
// chained calls and run by find. As in LitePal, each where replaces the conditions before it.
package org.litepal.crud;

import android.database.Cursor;

import org.litepal.tablemanager.Connector;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class ClusterQuery {

    private String[] conditions = new String[0];
    private String order;
    private String limit;

    ClusterQuery() {
    }

    public ClusterQuery where(String... conditions) {
        this.conditions = conditions;
        return this;
    }

    public ClusterQuery order(String column) {
        this.order = column;
        return this;
    }

    public ClusterQuery limit(int value) {
        this.limit = String.valueOf(value);
        return this;
    }

    /** The matching rows as beans (an ArrayList). */
    public <T> List<T> find(Class<T> modelClass) {
        // This stub creates a class's table the first time it is queried. LitePal instead creates
        // the tables listed in its litepal.xml mapping when it opens the database.
        Connector.createTable(modelClass);
        List<Field> fields = Connector.columns(modelClass);
        List<T> beans = new ArrayList<T>();
        Cursor cursor = Connector.getDatabase().query(Connector.tableName(modelClass), null,
                conditions.length > 0 ? conditions[0] : null, DataSupport.args(conditions), null, null, order, limit);
        try {
            Constructor<T> constructor = modelClass.getDeclaredConstructor();
            constructor.setAccessible(true);
            while (cursor.moveToNext()) {
                T bean = constructor.newInstance();
                ((DataSupport) bean).baseObjId = cursor.getLong(cursor.getColumnIndex("id"));
                for (Field field : fields) {
                    int column = cursor.getColumnIndex(field.getName());
                    if (column >= 0 && !cursor.isNull(column)) {
                        field.set(bean, read(cursor, column, field.getType()));
                    }
                }
                beans.add(bean);
            }
        } catch (ReflectiveOperationException e) {
            // Reflection failures come out here as IllegalStateException. LitePal wraps such
            // errors in its own DataSupportException.
            throw new IllegalStateException(e);
        } finally {
            cursor.close();
        }
        return beans;
    }

    private static Object read(Cursor cursor, int column, Class<?> type) {
        if (type == int.class || type == Integer.class) {
            return cursor.getInt(column);
        } else if (type == long.class || type == Long.class) {
            return cursor.getLong(column);
        } else if (type == short.class || type == Short.class) {
            return cursor.getShort(column);
        } else if (type == boolean.class || type == Boolean.class) {
            return cursor.getInt(column) != 0;
        } else if (type == float.class || type == Float.class) {
            return cursor.getFloat(column);
        } else if (type == double.class || type == Double.class) {
            return cursor.getDouble(column);
        } else if (type == char.class || type == Character.class) {
            return cursor.getString(column).charAt(0);
        }
        return cursor.getString(column);
    }
}
