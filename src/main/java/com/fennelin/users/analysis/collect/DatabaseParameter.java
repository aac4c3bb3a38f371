/*
 * Holds the fixed name, version and create statements that DatabaseHelper reads; the fields are
 * package-private and final.
 */
package com.fennelin.users.analysis.collect;

/**
 * Name, version and tables of the SDK's database. Readers in DatabaseAdapater take some columns by
 * position, so each table keeps its column order.
 */
public class DatabaseParameter {

	final String databaseName = "fennelin_sdk.db";

	/**
	 * SQLiteOpenHelper compares this with the version stored in the file; statements in
	 * createTables run only when the file is first created, so a table added later needs onUpgrade
	 * to reach existing databases.
	 */
	final int databaseVersion = 1;

	/**
	 * share is the only table without an autoincrement id; its id is text supplied by the caller.
	 */
	final String[] createTables = {
			"create table if not exists activities (id integer primary key autoincrement, time text, current_activity text, refer_activity text, activity_use_time text, up integer, down integer)",
			"create table if not exists behaviors (id integer primary key autoincrement, op text, behavior text, time text)",
			"create table if not exists custom (id integer primary key autoincrement, custom_log text)",
			"create table if not exists eventinfo (id integer primary key autoincrement, event_id text, time text, status text, event_info text)",
			"create table if not exists exceptions (id integer primary key autoincrement, className text, type text, message text, stack text, time text)",
			"create table if not exists reports (id integer primary key autoincrement, url text, path text, type integer)",
			"create table if not exists share (id text, status text, time text, share_page text, share_sns text, share_title text, share_content text, share_type text, share_url text, share_src text, extra text)"
	};
}
