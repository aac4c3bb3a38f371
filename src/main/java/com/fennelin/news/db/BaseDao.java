/*
 * Shares one SQLiteDatabase from the DatabaseHelper singleton with subclass DAOs, which open it
 * through openReadable or openWritable before their work and call release in a finally block.
 */
package com.fennelin.news.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * 数据操作基类
 * 
 */
public class BaseDao {
    /**
     * 辅助工具类
     */
    private DatabaseHelper helper;

    protected SQLiteDatabase db;

    /**
     * 打开db次数
     */
    private AtomicInteger openCount = new AtomicInteger();

    public BaseDao(Context context) {
        helper = DatabaseHelper.getInstance(context);
    }

    /**
     * 只读权限打开db
     */
    public void openReadable() {
        db = helper.getReadableDatabase();
    }

    /**
     * 写权限打开db
     */
    public synchronized void openWritable() {
        // Counts nested writable opens, so only the first caller fetches the database and later
        // callers reuse db.
        if (openCount.incrementAndGet() == 1) {
            db = helper.getWritableDatabase();
        }
    }

    /**
     * 释放db资源
     */
    public synchronized void release() {
        // Closes only when the count returns to zero.
        if (openCount.decrementAndGet() == 0 && db != null && db.isOpen()) {
            db.close();
        }

    }

}
