/*
 * A single SQLiteOpenHelper for "user.db", built on the application context and reached through
 * getInstance. onCreate builds all four tables in their current layout for a new install.
 * onUpgrade takes an older file forward one version at a time through the DbSchema steps.
 */
package com.fennelin.news.db2;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.fennelin.news.NewsApplication;

public class DbHelper extends SQLiteOpenHelper {

	private static DbHelper instance = null;

	private DbHelper(Context context) {
		// Version 7 is the current schema. Opening a file that has a lower version runs onUpgrade.
		super(context, "user.db", null, 7);
	}

	public static DbHelper getInstance() {
		if (instance == null) {
			// Locks only on the first creation, and checks the field again inside the lock so that
			// only one helper is built.
			synchronized (DbHelper.class) {
				if (instance == null) {
					instance = new DbHelper(NewsApplication.getInstance());
				}
			}
		}
		return instance;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// These layouts match what the DbSchema upgrades produce, so new and upgraded installs end
		// with the same columns.
		db.execSQL("create table user(uid text primary key,sina_binded text,tencent_bind text,sex text,avatar text,qq_binded text,sina_nick text,renren_bind text,qq_nick text,nick text,renren_nick text,tencent_nick text,wechat_bind text,wechat_nick text,phone_bind text,phone_nick text,signature text)");
		db.execSQL("create table collect(nid text primary key,title text,source text,url text,itype integer,thumbs text,collect_time text,news_type integer,db_source integer,ntime text,ctype integer)");
		db.execSQL("create table collect_pic(nid text primary key,category text,title text,news_type integer,collect_time text,sort_time text,share_url text,image_icon text,image_urls text)");
		db.execSQL("create table select_city_history(name text primary key,spell text,code text,time text)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Each step raises version, so control falls into the next check. For example, oldVersion
		// 3 runs steps 3, 4, 5 and 6 in that order. The order matters: upgradeCollectTable reads
		// item_type, which only createCollectTable's layout has.
		int version = oldVersion;
		if (version == 1) {
			DbSchema.createCollectTable(db);
			version++;
		}
		if (version == 2) {
			DbSchema.createCitySelectHistoryTable(db);
			version++;
		}
		if (version == 3) {
			DbSchema.upgradeUserAndCreatePicTable(db);
			version++;
		}
		if (version == 4) {
			DbSchema.upgradeCollectTable(db);
			version++;
		}
		if (version == 5) {
			DbSchema.fixCollectTypes(db);
			version++;
		}
		// This is the last step, so version is not raised any further.
		if (version == 6) {
			DbSchema.upgradeUserPhoneColumns(db);
		}
	}

}
