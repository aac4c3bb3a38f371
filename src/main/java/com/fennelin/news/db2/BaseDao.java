/*
 * Gives subclasses one shared DbHelper. They call openReadDatabase or openWriteDatabase before
 * using database, and closeDatabase afterwards.
 */
package com.fennelin.news.db2;

import android.database.sqlite.SQLiteDatabase;

public class BaseDao {
	private DbHelper dbHelper;
	protected SQLiteDatabase database;

	public BaseDao() {
		dbHelper = DbHelper.getInstance();
	}

	public void openReadDatabase() {
		database = dbHelper.getReadableDatabase();
	}

	public void openWriteDatabase() {
		database = dbHelper.getWritableDatabase();
	}

	public void closeDatabase() {
		if (database != null) {
			database.close();
		}
	}
}
