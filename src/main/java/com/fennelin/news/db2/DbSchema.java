/*
 * Holds the migration steps that DbHelper.onUpgrade runs, each moving the schema forward by one
 * version. Tables are rebuilt by renaming to a temp table, creating the new layout, copying rows
 * with insert-select and then dropping the temp table. The select lists must follow the new column
 * order position by position. It also copies collected items from an older database file into a
 * new collect table.
 */
package com.fennelin.news.db2;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.fennelin.news.NewsApplication;
import com.fennelin.news.util.DatabaseUtil;
import com.fennelin.news.util.LogUtils2;

import java.io.File;

public class DbSchema {

	public static void createCollectTable(SQLiteDatabase db) {
		// Uses the column name item_type. upgradeCollectTable later copies it into itype.
		db.execSQL("create table collect(nid text primary key,title text,source text,url text,item_type integer,thumbs text,collect_time text,news_type integer,db_source integer,ntime text,ctype integer)");
		// Runs right after the table is created, because the copy writes into the item_type column
		// of this layout.
		migrateOldCollects(db);
	}

	public static void createCitySelectHistoryTable(SQLiteDatabase db) {
		db.execSQL("create table select_city_history(name text primary key,spell text,code text,time text)");
	}

	public static void upgradeUserAndCreatePicTable(SQLiteDatabase db) {
		db.execSQL("alter table user rename to temp_user");
		db.execSQL("create table user(uid text primary key,sina_binded text,tencent_bind text,sex text,avatar text,qq_binded text,sina_nick text,renren_bind text,qq_nick text,nick text,renren_nick text,tencent_nick text,wechat_bind text,wechat_nick text,phone_bind text,phone_nick text,signature text)");
		// Keeps the existing fields and fills wechat_bind, wechat_nick, phone_bind and phone_nick
		// with '' in their column positions.
		db.execSQL("insert into user select uid,sina_binded,tencent_bind,sex,avatar,qq_binded,sina_nick,renren_bind,qq_nick,nick,renren_nick,tencent_nick,'','','','',signature from temp_user");
		db.execSQL("drop table temp_user");
		// 图片收藏
		db.execSQL("create table collect_pic(nid text primary key,category text,title text,news_type integer,collect_time text,sort_time text,share_url text,image_icon text,image_urls text)");
	}

	public static void upgradeCollectTable(SQLiteDatabase db) {
		db.execSQL("alter table collect rename to temp_collect");
		db.execSQL("create table collect(nid text primary key,title text,source text,url text,itype integer,thumbs text,collect_time text,news_type integer,db_source integer,ntime text,ctype integer)");
		// Moves item_type into the itype column and sets every ctype to ''.
		db.execSQL("insert into collect select nid,title,source,url,item_type,thumbs,collect_time,news_type,db_source,ntime,'' from temp_collect");
		db.execSQL("drop table temp_collect");
	}

	/**
	 * Recomputes ctype and itype from news_type for each collected row. news_type 7 gives ctype 2
	 * and itype 5, and news_type 6 gives ctype 3 and itype 1. news_type 1 gives ctype 1 and raises
	 * itype by one, so an itype of 2 becomes 3. Rows with any other news_type are left unchanged.
	 */
	public static void fixCollectTypes(SQLiteDatabase db) {
		Cursor c = null;
		ContentValues values = null;
		try {
			db.beginTransaction();
			c = db.query("collect", null, null, null, null, null, null);
			while (c.moveToNext()) {
				int type = c.getInt(c.getColumnIndex("news_type"));
				int itype = c.getInt(c.getColumnIndex("itype"));
				String nid = c.getString(c.getColumnIndex("nid"));
				int ctype = 0;
				// 根据news_type重新计算ctype和itype
				if (type == 7) {
					ctype = 2;
					itype = 5;
				} else if (type == 6) {
					ctype = 3;
					itype = 1;
				} else if (type == 1) {
					ctype = 1;
					itype++;
				} else {
					continue;
				}
				if (values == null) {
					values = new ContentValues();
				} else {
					values.clear();
				}
				values.put("ctype", ctype);
				values.put("itype", itype);
				db.update("collect", values, "nid=?", new String[] { nid });
				LogUtils2.debug("更新旧数据" + " news_type = " + type + "  nid = " + nid);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (c != null)
				c.close();
			// Is marked successful in finally, so endTransaction commits every update made before
			// any exception.
			db.setTransactionSuccessful();
			db.endTransaction();
		}
	}

	public static void upgradeUserPhoneColumns(SQLiteDatabase db) {
		db.execSQL("alter table user rename to temp_user");
		db.execSQL("create table user(uid text primary key,sina_binded text,tencent_bind text,sex text,avatar text,qq_binded text,sina_nick text,renren_bind text,qq_nick text,nick text,renren_nick text,tencent_nick text,wechat_bind text,wechat_nick text,phone_bind text,phone_nick text,signature text)");
		// Keeps the wechat columns this time and resets only phone_bind and phone_nick to ''.
		db.execSQL("insert into user select uid,sina_binded,tencent_bind,sex,avatar,qq_binded,sina_nick,renren_bind,qq_nick,nick,renren_nick,tencent_nick,wechat_bind,wechat_nick,'','',signature from temp_user");
		db.execSQL("drop table temp_user");
	}

	/**
	 * The file named fennelin_news1_3_0.db is preferred over fennelin_news.db. If neither exists,
	 * nothing is copied. The old collect columns are read by position 0 to 5.
	 */
	public static void migrateOldCollects(SQLiteDatabase newDb) {
		Cursor c = null;
		SQLiteDatabase oldDb = null;
		NewsApplication application = NewsApplication.getInstance();
		String oldDbPath = DatabaseUtil.getDatabaseFilePath(application, "fennelin_news.db");
		String newDbPath = DatabaseUtil.getDatabaseFilePath(application, "fennelin_news1_3_0.db");
		try {
			// Both files are opened read-only, so the old data is left as it is.
			if (new File(newDbPath).exists()) {
				oldDb = SQLiteDatabase.openDatabase(newDbPath, null, SQLiteDatabase.OPEN_READONLY);
			} else if (new File(oldDbPath).exists()) {
				oldDb = SQLiteDatabase.openDatabase(oldDbPath, null, SQLiteDatabase.OPEN_READONLY);
			} else {
				return;
			}
			c = oldDb.query("collect", null, null, null, null, null, null);
			while (c.moveToNext()) {
				ContentValues values = new ContentValues();
				// Reads by position, so the old collect table must have nid, title, source, url,
				// the type and thumbs as its first six columns.
				values.put("nid", c.getString(0));
				values.put("title", c.getString(1));
				values.put("source", c.getString(2));
				values.put("url", c.getString(3));
				values.put("item_type", c.getInt(4));
				values.put("thumbs", c.getString(5));
				// Every copied row gets the time of migration, with news_type and db_source set to
				// 1 and ntime to 0. fixCollectTypes later turns news_type 1 into ctype 1 and
				// raises itype by one.
				values.put("collect_time", System.currentTimeMillis());
				values.put("news_type", 1);
				values.put("db_source", 1);
				values.put("ntime", 0);
				// SQLiteDatabase.insert returns -1 instead of throwing when a row fails, for
				// example on a duplicate nid, so copying goes on.
				newDb.insert("collect", null, values);
			}
		} catch (Exception e) {
		} finally {
			// Any exception ends the copy with no error raised. Rows already inserted stay, and
			// both the cursor and the old database are closed.
			if (c != null)
				c.close();
			if (oldDb != null)
				oldDb.close();
		}
	}
}
