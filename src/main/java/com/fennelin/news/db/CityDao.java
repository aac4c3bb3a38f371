/*
 * Maps rows of the local_city_info table to and from CityBean objects. It can look a city up by
 * name, list all cities sorted by spell, list common cities, bulk-insert and clear. Each method
 * opens the shared db through BaseDao, closes its cursor and calls release in finally. When an
 * exception is caught, the query methods fall back to their initial value: an empty code, or a
 * null list or bean. insertCities runs every insert in a single transaction.
 */
package com.fennelin.news.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.util.Log;

import com.fennelin.news.bean.CityBean;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * 城市dao
 */

public class CityDao extends BaseDao {
    /**
     * 根据城市名字查找城市代码
     * 
     * @param city
     *            城市名字
     * @return
     */
    public String findCityCode(String city) {
        Cursor cursor = null;
        // Stays empty if no row matches or the query throws.
        String code = "";
        try {
            openReadable();
            cursor = db.query("local_city_info", new String[] { "name", "code" }, "name=?", new String[] { city }, null,
                    null, null);
            // If several rows share the name, the loop keeps the last row's code.
            while (cursor.moveToNext()) {
                code = cursor.getString(1);
            }
        } catch (Exception e) {

        } finally {
            if (null != cursor) {
                cursor.close();
            }
            release();
        }
        return code;
    }

    /**
     * 加载所有城市信息
     * 
     * @return
     */
    public ArrayList<CityBean> loadAllCities() {
        Cursor cursor = null;
        // Stays null when the query throws, so a null result differs from an empty list, which
        // means the table has no rows.
        ArrayList<CityBean> result = null;
        try {
            openReadable();
            cursor = db.query("local_city_info",
                    new String[] { "name", "spell", "code", "common_used_city" }, null, null,
                    null, null, "spell");
            result = new ArrayList<CityBean>();
            while (cursor.moveToNext()) {
                CityBean bean = new CityBean();
                bean.name = cursor.getString(0);
                bean.spell = cursor.getString(1);
                bean.code = cursor.getString(2);
                bean.common_used_city = cursor.getInt(3);
                // Every loaded row gets item_type 0 and an empty label; loadCommonCities leaves
                // both at CityBean's defaults.
                bean.item_type = 0;
                bean.label = "";
                result.add(bean);
            }
        } catch (Exception e) {

        } finally {
            if (null != cursor) {
                cursor.close();
            }
            release();
        }
        return result;
    }

    /**
     * 插入城市信息
     * 
     * @param beans
     * @return
     */
    public boolean insertCities(ArrayList<CityBean> beans) {
        boolean result = false;
        // Null or empty input returns false without opening the database.
        if (beans == null || beans.isEmpty()) {
            return result;
        }
        try {
            openWritable();
            // The transaction is marked successful only if every insert succeeds, so the
            // endTransaction in finally rolls back all rows after the first failed one.
            db.beginTransaction();
            Iterator<CityBean> iter = beans.iterator();
            CityBean bean = null;
            boolean isSuccess = true;
            while (iter.hasNext()) {
                bean = iter.next();
                ContentValues value = new ContentValues();
                value.put("name", bean.name);
                value.put("spell", bean.spell);
                value.put("code", bean.code);
                value.put("common_used_city", bean.common_used_city);
                long length = db.insert("local_city_info", null, value);
                // insert returns -1 on failure, for example when a null code breaks the NOT NULL
                // column; the loop stops at that row.
                if (length < 0) {
                    isSuccess = false;
                    break;
                }
            }
            if (isSuccess) {
                db.setTransactionSuccessful();
            }
            // Stays false when an exception is thrown, because this assignment is skipped.
            result = isSuccess;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                // endTransaction pairs with beginTransaction even after an exception, and release
                // then drops the count taken by openWritable.
                if (null != db) {
                    db.endTransaction();
                    release();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    /**
     * 查找城市
     * 
     * @param city
     *            城市名字
     * @return
     */
    public CityBean findCity(String city) {
        Cursor cursor = null;
        CityBean result = null;
        try {
            openReadable();
            cursor = db.query("local_city_info",
                    new String[] { "name", "spell", "code", "common_used_city" },
                    "name=?", new String[] { city }, null, null, null);
            // Only the first matching row becomes the result; null when no city has that name.
            if (cursor.moveToFirst()) {
                CityBean bean = new CityBean();
                bean.name = cursor.getString(0);
                bean.spell = cursor.getString(1);
                bean.code = cursor.getString(2);
                bean.common_used_city = cursor.getInt(3);
                bean.item_type = 0;
                bean.label = "";
                result = bean;
            }
        } catch (Exception e) {

        } finally {
            if (null != cursor) {
                cursor.close();
            }
            release();
        }
        return result;
    }

    /**
     * 加载常用城市信息
     * 
     * @return
     */
    public ArrayList<CityBean> loadCommonCities() {
        Cursor cursor = null;
        ArrayList<CityBean> result = null;
        try {
            openReadable();
            cursor = db.query("local_city_info",
                    new String[] { "name", "spell", "code", "common_used_city" },
                    "common_used_city=?", new String[] { String.valueOf(1) }, null, null, null);
            result = new ArrayList<CityBean>();
            while (cursor.moveToNext()) {
                CityBean bean = new CityBean();
                bean.name = cursor.getString(0);
                bean.spell = cursor.getString(1);
                bean.code = cursor.getString(2);
                bean.common_used_city = cursor.getInt(3);
                result.add(bean);
            }
        } catch (Exception e) {

        } finally {
            if (null != cursor) {
                cursor.close();
            }
            release();
        }
        return result;
    }

    /**
     * 清除城市信息
     * 
     * @return
     */
    public boolean clearCities() {
        Cursor cursor = null;
        int count = -1;
        try {
            openReadable();
            cursor = db.query("local_city_info",
                    new String[] { "name" }, null, null, null, null, null);
            // The count query only skips the delete on an empty table; in that case count stays
            // -1.
            if (cursor.getCount() > 0) {
                count = db.delete("local_city_info", null, null);
            }
        } catch (Exception e) {
            Log.e("wh", "清除城市信息error");
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
            release();
        }
        // True only when at least one row was deleted; an empty table or an error gives false.
        return count > 0;
    }

    public CityDao(Context context) {
        super(context);
    }

}
