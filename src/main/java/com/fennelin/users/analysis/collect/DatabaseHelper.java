/*
 * Opens the database named and versioned by DatabaseParameter; when the database file is first
 * created, onCreate runs each table statement in the order listed.
 */
package com.fennelin.users.analysis.collect;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Opens the SDK's database and creates its tables as DatabaseParameter gives them.
 */
public class DatabaseHelper extends SQLiteOpenHelper {

	private final DatabaseParameter parameter;

	public DatabaseHelper(DatabaseParameter parameter, Context context) {
		super(context, parameter.databaseName, null, parameter.databaseVersion);
		this.parameter = parameter;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// Each statement uses "if not exists", so running one against a table that already exists
		// leaves that table unchanged.
		for (String sql : parameter.createTables) {
			db.execSQL(sql);
		}
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}
}
