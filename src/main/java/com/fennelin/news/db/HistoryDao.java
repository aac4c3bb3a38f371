/*
 * Stores search words in historical_seacher_words with a millisecond timestamp and reads back the
 * newest ones. saveWord inserts a row, touchWord refreshes the timestamp of a stored word,
 * findWord checks whether a word is present, loadHistory returns up to six newest words, and
 * clearHistory empties the table. Each method works inside a transaction on the shared db and
 * calls release afterwards. Errors are logged and come back as an empty list, null or false.
 */
package com.fennelin.news.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;
import android.util.Log;

import java.util.ArrayList;

/**
 * 
 * 搜索数据库操作
 * 
 */
public class HistoryDao extends BaseDao {

    public HistoryDao(Context context) {
        super(context);
    }

    public ArrayList<String> loadHistory() {
        Cursor cursor = null;
        ArrayList<String> words = new ArrayList<String>();
        try {
            openReadable();
            db.beginTransaction();
            // Sorted by insert_time descending, so the newest words come first.
            cursor = db.query("historical_seacher_words", new String[] { "word",
                    "insert_time" }, null, null, null, null, "insert_time DESC");
            // index runs from 1 to 6, so at most six rows are read; rows with empty words still
            // count toward the six.
            int index = 1;
            // 最多读取 6 条记录
            for (; cursor.moveToNext() && index != 7; index++) {
                String word = cursor.getString(0);
                Log.i("db", "word: " + word + "  insert_time: " + cursor.getLong(1));
                if (!TextUtils.isEmpty(word)) {
                    words.add(word);
                }
            }
            db.setTransactionSuccessful();
        } catch (Exception e) {
            Log.e("db", e.getLocalizedMessage());
        } finally {
            if (null != cursor) {
                cursor.close();
            }
            release();
            db.endTransaction();
        }
        return words;
    }

    /**
     * 保存词
     * 
     * @param word
     * @return
     */
    public synchronized boolean saveWord(String word) {
        // A null or empty word skips the database and returns false.
        if (!TextUtils.isEmpty(word)) {
            try {
                openWritable();
                db.beginTransaction();
                ContentValues value = new ContentValues();
                value.put("word", word);
                value.put("insert_time", System.currentTimeMillis());
                long length = db.insert("historical_seacher_words", null, value);
                // insert returns -1 on failure; only a non-negative row id commits the
                // transaction.
                if (length >= 0) {
                    db.setTransactionSuccessful();
                    // The finally block still ends the transaction and releases before this true
                    // is returned.
                    return true;
                }
            } catch (Exception e) {
                Log.e("db", e.getLocalizedMessage());
            } finally {
                try {
                    if (null != db) {
                        db.endTransaction();
                        release();
                    }
                } catch (Exception e2) {
                    Log.e("db", e2.getLocalizedMessage());
                    // A return in finally overrides any earlier result, so a failure while ending
                    // the transaction turns true into false.
                    return false;
                }
            }
        }
        return false;
    }

    public String findWord(String word) {
        Cursor cursor = null;
        String result = null;
        try {
            openReadable();
            db.beginTransaction();
            cursor = db.query("historical_seacher_words", new String[] { "word" },
                    "word=?", new String[] { word }, null, null, null);
            // Leaves the stored word when a row matches, otherwise null.
            while (cursor.moveToNext()) {
                result = cursor.getString(0);
            }
            db.setTransactionSuccessful();
        } catch (Exception e) {
            Log.e("db", e.getLocalizedMessage());
        } finally {
            if (null != cursor) {
                cursor.close();
            }
            release();
            db.endTransaction();
        }
        return result;
    }

    public boolean clearHistory() {
        try {
            openWritable();
            db.beginTransaction();
            // Deletes every row; true is returned even when the table was already empty.
            db.delete("historical_seacher_words", null, null);
            db.setTransactionSuccessful();
            return true;
        } catch (Exception e) {
            Log.e("db", e.getLocalizedMessage());
        } finally {
            try {
                db.endTransaction();
                release();
            } catch (Exception e2) {
                Log.e("db", e2.getLocalizedMessage());
                return false;
            }
        }
        return false;
    }

    public synchronized boolean touchWord(String word) {
        try {
            openWritable();
            db.beginTransaction();
            // The timestamp is concatenated into the SQL while word is bound as an argument. Every
            // row holding that word gets the current time, and zero matches still returns true.
            String sql = "update historical_seacher_words set insert_time = "
                    + System.currentTimeMillis() + " where word = ?";
            Log.i("db", "update:  " + sql);
            db.execSQL(sql, new Object[] { word });
            db.setTransactionSuccessful();
            return true;
        } catch (Exception e) {
            Log.e("db", e.getLocalizedMessage());
        } finally {
            try {
                db.endTransaction();
                release();
            } catch (Exception e2) {
                Log.e("db", e2.getLocalizedMessage());
                return false;
            }
        }
        return false;
    }

}
