/*
 * Keeps the signed-in user's account in the "user" table of the database that DbHelper opens.
 * loadAccount turns the first row into a NewsAccount, saveAccount writes an account keyed by uid,
 * and clearAccount deletes every row and resets the login state held by the application. Each
 * method opens the database itself and closes it before returning.
 */
package com.fennelin.news.db2;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.fennelin.news.NewsApplication;
import com.fennelin.news.bean.NewsAccount;
import com.fennelin.news.support.ShareManager;

public class AccountDao {

	/**
	 * Reads columns by position 0 to 16, so it depends on the user column order in
	 * DbHelper.onCreate and in the DbSchema rebuilds. Returns null when the table has no rows.
	 */
	public static NewsAccount loadAccount() {
		SQLiteDatabase db = DbHelper.getInstance().getWritableDatabase();
		Cursor c = db.rawQuery("select * from user", null);
		NewsAccount account = null;
		// Only the first row is read, even if rows with other uids exist.
		if (c.getCount() != 0) {
			c.moveToFirst();
			account = new NewsAccount();
			account.uid = c.getString(0);
			account.sina_binded = c.getInt(1);
			account.tencent_bind = c.getInt(2);
			account.sex = c.getInt(3);
			account.avatar = c.getString(4);
			account.qq_binded = c.getInt(5);
			account.sina_nick = c.getString(6);
			account.renren_bind = c.getInt(7);
			account.qq_nick = c.getString(8);
			account.nick = c.getString(9);
			account.renren_nick = c.getString(10);
			account.tencent_nick = c.getString(11);
			account.wechat_bind = c.getInt(12);
			account.wechat_nick = c.getString(13);
			account.phone_bind = c.getInt(14);
			account.phone_nick = c.getString(15);
			account.signature = c.getString(16);
		}
		c.close();
		db.close();
		return account;
	}

	/**
	 * replace keys on uid, the primary key, so saving the same uid twice overwrites that row and
	 * adds no second one. Returns false for a null account or when replace reports -1.
	 */
	public static boolean saveAccount(NewsAccount account) {
		if (account != null) {
			SQLiteDatabase db = DbHelper.getInstance().getWritableDatabase();
			ContentValues values = new ContentValues();
			values.put("uid", account.uid);
			values.put("sina_binded", account.sina_binded);
			values.put("tencent_bind", account.tencent_bind);
			values.put("sex", account.sex);
			values.put("avatar", account.avatar);
			values.put("qq_binded", account.qq_binded);
			values.put("sina_nick", account.sina_nick);
			values.put("renren_bind", account.renren_bind);
			values.put("qq_nick", account.qq_nick);
			values.put("nick", account.nick);
			values.put("renren_nick", account.renren_nick);
			values.put("tencent_nick", account.tencent_nick);
			values.put("wechat_bind", account.wechat_bind);
			values.put("wechat_nick", account.wechat_nick);
			values.put("phone_bind", account.phone_bind);
			values.put("phone_nick", account.phone_nick);
			values.put("signature", account.signature);
			long result = db.replace("user", null, values);
			db.close();
			return result != -1;
		} else {
			return false;
		}

	}

	/**
	 * Clears the stored row first and then the in-memory state and shared accounts, so a later
	 * loadAccount returns null.
	 */
	public static void clearAccount() {
		SQLiteDatabase db = DbHelper.getInstance().getWritableDatabase();
		db.delete("user", null, null);
		db.close();
		NewsApplication.getInstance().isLoggedIn = false;
		NewsApplication.getInstance().account = null;
		ShareManager.getInstance().removeAllAccounts();
	}
}
