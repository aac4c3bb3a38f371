/*
 * Keeps locally buffered analytics records (activities, behaviors, custom logs, events,
 * exceptions, share logs and pending reports) in SQLite and reads them back as entity objects.
 * Callers get the single instance through getDatabaseAdapater. Each query, insert and delete
 * method takes SdkLock.sqliteLock, opens a database from the shared static helper, runs one
 * statement and closes the database in a finally block. Read methods map cursor rows to entities
 * and return null when a table has no rows. Most failures are caught and either logged or ignored
 * instead of being thrown, and close resets the static state so the next getDatabaseAdapater call
 * rebuilds it.
 */
package com.fennelin.users.analysis.collect;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import com.fennelin.users.analysis.SdkLock;
import com.fennelin.users.analysis.common.CommonUtil;
import com.fennelin.users.analysis.entity.ActivityEntity;
import com.fennelin.users.analysis.entity.BehaviorEntitiy;
import com.fennelin.users.analysis.entity.CustomEntitiy;
import com.fennelin.users.analysis.entity.EventEntitiy;
import com.fennelin.users.analysis.entity.ExceptionEntity;
import com.fennelin.users.analysis.entity.Report;
import com.fennelin.users.analysis.entity.ShareLogEntitiy;

import java.util.ArrayList;
import java.util.List;

public class DatabaseAdapater extends DatabaseParameter {


	/**
	 * Shared by every instance and every method; null means construction failed or close ran, and
	 * getDatabaseAdapater treats that as a signal to build a new adapter.
	 */
	private static DatabaseHelper helper = null;
	private static DatabaseAdapater databaseAdapater = null;

	/**
	 * Private so instances come only from getDatabaseAdapater; if building the helper throws, the
	 * message is logged and helper stays null, which makes the next getDatabaseAdapater call
	 * retry.
	 */
	private DatabaseAdapater(Context context) {

		try {
			helper = new DatabaseHelper(this, context);
		} catch (Exception e) {
			CommonUtil.printELog(getClass().getName(),e.getMessage());
		}
	}


	/**
	 * Static synchronized so two threads cannot build two adapters at once; a new adapter is built
	 * both on first use and whenever helper is null, so a failed construction or a prior close is
	 * recovered on the next call.
	 */
	public static synchronized DatabaseAdapater getDatabaseAdapater(Context context) {
		if (null == databaseAdapater) {
			databaseAdapater = new DatabaseAdapater(context);
		} else {
			if (null == helper) {
				databaseAdapater = new DatabaseAdapater(context);
			}
		}
		return databaseAdapater;
	}



	/**
	 * Not guarded by SdkLock.sqliteLock; after it runs, any method called on a previously obtained
	 * instance finds helper null until getDatabaseAdapater is called again.
	 */
	public void close() {
		if (null != helper) {
			helper.close();
			helper = null;
		}
		// Clearing the singleton forces getDatabaseAdapater to construct a fresh adapter and
		// helper rather than hand back this closed one.
		if (null != databaseAdapater) {
			databaseAdapater = null;
		}
	}


	public void deleteActivities() {
		doSql("delete from activities");
	}

	public void deleteBehavior() {
		doSql("delete from behaviors");
	}


	public void deleteCustomLog(String _id) {
		String sql = "delete from custom where id = ?";
		executeSql(sql, new Object[]{_id});
	}
	/**
	 * 清除自定义日志数据
	 */
	public void deleteCustomLogs() {
		doSql("delete from custom");
	}

	public void deleteEvents() {
		doSql("delete from eventinfo");
	}

	/**
	 * Empties the whole exceptions table, the same as deleteExceptions(); the date argument does
	 * not reach the SQL.
	 */
	public void deleteException(String date) {
		doSql("delete from exceptions");
	}


	public void deleteExceptions() {
		doSql("delete from exceptions");
	}

	/**
	 * Deletes by id, one bound placeholder per list entry; for a list of three ids the statement
	 * becomes "delete from exceptions where id in (?,?,?)". dates.size() runs before any try
	 * block, so a null list throws to the caller.
	 */
	public void deleteExceptions(List<String> dates) {
		StringBuilder sql = new StringBuilder("delete from exceptions where id in (");
		for (int i = 0; i < dates.size(); i++) {
			sql.append(i == 0 ? "?" : ",?");
		}
		sql.append(")");
		executeSql(sql.toString(), dates.toArray());
	}

	/**
	 * Maps a numeric code to one table to empty: 3 activities, 5 behaviors, 6 eventinfo, 2
	 * exceptions; any other code returns without touching the database.
	 */
	public void deleteLogDate(int type){

		switch (type) {
		case 3:
			doSql("delete from activities");
			break;
		case 5:
			doSql("delete from behaviors");
			break;
		case 6:
			doSql("delete from eventinfo");
			break;
		case 2:
			doSql("delete from exceptions");
			break;
		default:
			return;

		}

	}

	public void deleteReport() {
		doSql("delete from reports");
	}
	public void deleteReport(long id) {
		String sql = "delete from reports where id = ?";
		executeSql(sql, new Object[]{id});
	}

	public void deleteShareLog(String id) {
		String sql = "delete from share where id = ?";
		executeSql(sql, new Object[]{id});
	}


	/**
	 * Runs raw SQL with no bind arguments; every exception, including a NullPointerException when
	 * helper is null, is caught and logged, so callers never learn whether the statement ran.
	 */
	public void doSql(String sql) {
		synchronized (SdkLock.sqliteLock) {
			SQLiteDatabase db = null;
			try {
				db = helper.getWritableDatabase();
				db.execSQL(sql);
			} catch (Exception e) {
				CommonUtil.printELog(getClass().getName(),e.getMessage());
			} finally {
				if (null != db) {
					db.close();
				}
			}
		}
	}


	/**
	 * Unlike doSql, only SQLException is caught here, so other runtime failures such as a null
	 * helper reach the caller.
	 */
	public void executeSql(String sql, Object[] bindArgs) {
		synchronized (SdkLock.sqliteLock) {
			SQLiteDatabase db = null;

			try {
				db = helper.getWritableDatabase();
				// Values are bound as arguments rather than spliced into the SQL text, so quotes
				// in ids or data need no escaping.
				db.execSQL(sql, bindArgs);
			} catch (SQLException e) {
				CommonUtil.printELog(getClass().getName(),e.getMessage());
			} finally {
				if (null != db) {
					db.close();
				}
			}
		}
	}


	/**
	 * Returns null when the cursor is null or the table is empty, otherwise a list built from
	 * columns 0 to 6 by position; if reading fails partway, the exception is logged and the rows
	 * read so far are returned.
	 */
	public List<ActivityEntity> getActivities() {
		String sql = "select * from activities";
		SQLiteDatabase db = null;
		Cursor c = null;
		List<ActivityEntity> activities = new ArrayList<ActivityEntity>();
		synchronized(SdkLock.sqliteLock){
			try {
				db = helper.getReadableDatabase();
				c = db.rawQuery(sql, null);
				if(c==null){
					CommonUtil.printELog("fennelin_sdk", "getActivities return null Cursor==null");
					// The finally block still runs on this early return, so the database opened
					// above is closed.
					return null;
				}
				if(c.getCount()==0){
					c.close();
					CommonUtil.printDLog("fennelin_sdk", "getActivities return null c.getCount()==0");
					return null;
				}
				c.moveToFirst();
				ActivityEntity activity = null;
				do {
					activity = new ActivityEntity();
					activity.setId(c.getLong(0));
					activity.setTime(c.getString(1));
					activity.setCurrent_activity(c.getString(2));
					activity.setRefer_activity(c.getString(3));
					activity.setUse_time(c.getString(4));
					try{
						String up = c.getString(5);
						// Missing or empty traffic text is read as zero, e.g. "" becomes "0" and
						// then 0L; text that is not a number, such as "12ab", is logged and the
						// field is left unset while the row is still added.
						if(up == null || "".equals(up)){
							up = "0";
						}
						activity.upTraffic = Long.valueOf(up);
					}catch(NumberFormatException e){
						CommonUtil.printELog(getClass().getName(),e.getMessage());
					}
					try{
						String down = c.getString(6);
						if(down == null || "".equals(down)){
							down = "0";
						}
						activity.downTraffic = Long.valueOf(down);
					}catch(NumberFormatException e){
						CommonUtil.printELog(getClass().getName(),e.getMessage());
					}
					activities.add(activity);
				} while (c.moveToNext());
			} catch (Exception e) {
				CommonUtil.printELog(getClass().getName(),e.getMessage());
			} finally {
				if (null!=c && !c.isClosed()) {
					c.close();
				}
				if (null != db) {
					db.close();
				}
			}
			return activities;
		}
	}


	/**
	 * 获取自动收集的行为信息
	 */
	public List<BehaviorEntitiy> getBehaviors() {
		// Columns other than id are looked up by name, so this read does not depend on column
		// order in the behaviors table.
		String sql = "select * from behaviors";
		SQLiteDatabase db = null;
		Cursor c = null;
		// The list is created only once rows exist, so a failure before the loop yields null,
		// while a failure inside the loop yields the rows read so far.
		List<BehaviorEntitiy> entities = null;
		synchronized(SdkLock.sqliteLock){
			try {
				db = helper.getReadableDatabase();
				c = db.rawQuery(sql, null);
				if(c==null){
					return null;
				}
				if(c.getCount()==0){
					c.close();
					return null;
				}
				c.moveToFirst();
				BehaviorEntitiy behavior = null;
				entities = new ArrayList<BehaviorEntitiy>();
				do {
					behavior = new BehaviorEntitiy();
					behavior.setId(c.getLong(0));
					behavior.setOp(c.getString(c.getColumnIndex("op")));
					behavior.setTime(c.getString(c.getColumnIndex("time")));;
					behavior.setBehavior(c.getString(c.getColumnIndex("behavior")));
					entities.add(behavior);
				} while (c.moveToNext());
			} catch (Exception e) {
				CommonUtil.printELog(getClass().getName(),e.getMessage());
			} finally {
				if (null!=c && !c.isClosed()) {
					c.close();
				}
				if (null != db) {
					db.close();
				}
			}
			return entities;
		}
	}

	public List<CustomEntitiy> getCustomLogs() {
		String sql = "select * from custom";
		SQLiteDatabase db = null;
		Cursor c = null;
		// Same pattern as getBehaviors: null before any row is read, a partial list if mapping
		// fails midway; column 0 is the id and column 1 the log text.
		List<CustomEntitiy> customInfos = null;
		synchronized(SdkLock.sqliteLock){
			try {
				db = helper.getReadableDatabase();
				c = db.rawQuery(sql, null);
				if(c==null){
					return null;
				}
				if(c.getCount()==0){
					c.close();
					return null;
				}
				c.moveToFirst();
				CustomEntitiy cujson = null;
				customInfos = new ArrayList<CustomEntitiy>();
				do {
					cujson = new CustomEntitiy();
					cujson.setId(c.getLong(0));
					cujson.setCustom_log(c.getString(1));
					customInfos.add(cujson);
				} while (c.moveToNext());
			} catch (Exception e) {
				CommonUtil.printELog(getClass().getName(),e.getMessage());
			} finally {
				if (null!=c &&!c.isClosed()) {
					c.close();
				}
				if (null != db) {
					db.close();
				}
			}
			return customInfos;
		}
	}


	public List<EventEntitiy> getEnvents() {

		String sql = "select * from eventinfo";
		SQLiteDatabase db = null;
		Cursor c = null;
		// Returns null for a null cursor or empty table; otherwise the columns map by position to
		// id, event id, time, status and info.
		List<EventEntitiy> eventinfos = new ArrayList<EventEntitiy>();
		synchronized(SdkLock.sqliteLock){
			try {
				db = helper.getReadableDatabase();
				c = db.rawQuery(sql, null);
				if(c==null){
					return null;
				}
				if(c.getCount()==0){
					c.close();
					return null;
				}
				c.moveToFirst();
				EventEntitiy eventinfo = null;
				do {
					eventinfo = new EventEntitiy();
					eventinfo.set_id(c.getLong(0));
					eventinfo.setEvent_id(c.getString(1));
					eventinfo.setTime(c.getString(2));
					eventinfo.setStatus(c.getString(3));
					eventinfo.setEvent_info(c.getString(4));
					eventinfos.add(eventinfo);
				} while (c.moveToNext());
			} catch (Exception e) {
				// 出错时返回已读取的数据
			} finally {
				if (null!=c && !c.isClosed()) {
					c.close();
				}
				if (null != db) {
					db.close();
				}
			}
			return eventinfos;
		}
	}

	/**
	 * 获取异常日志数据
	 */

	public List<ExceptionEntity> getExceptions() {

		// Columns map by position: 0 id, 1 class name, 2 type, 3 message, 4 stack, 5 time,
		// matching the order used by insert(ExceptionEntity).
		String sql = "select * from exceptions";
		SQLiteDatabase db = null;
		Cursor c = null;
		List<ExceptionEntity> exceptions = new ArrayList<ExceptionEntity>();
		synchronized(SdkLock.sqliteLock){
			try {
				db = helper.getReadableDatabase();
				c = db.rawQuery(sql, null);
				if(c==null){
					return null;
				}
				if(c.getCount()==0){
					c.close();
					return null;
				}
				c.moveToFirst();
				ExceptionEntity exception = null;
				do {
					exception = new ExceptionEntity();
					exception.setEid(c.getLong(0));
					exception.setClassName(c.getString(1));
					exception.setType(c.getString(2));
					exception.setMessage(c.getString(3));
					exception.setStack(c.getString(4));
					exception.setTime(c.getString(5));
					exceptions.add(exception);
				} while (c.moveToNext());
			} catch (Exception e) {
				// 出错时返回已读取的数据
			} finally {
				if (null!=c && !c.isClosed()) {
					c.close();
				}
				if (null != db) {
					db.close();
				}
			}
			return exceptions;
		}
	}



	/**
	 * 查询全部异常日志，参数未使用
	 */
	@Deprecated
	public List<ExceptionEntity> getExceptionsByDate(String date) {
		// Runs the same unfiltered query as getExceptions, so it returns every stored exception
		// row.
		String sql = "select * from exceptions";
		SQLiteDatabase db = null;
		Cursor c = null;
		List<ExceptionEntity> exceptions = new ArrayList<ExceptionEntity>();
		synchronized(SdkLock.sqliteLock){
			try {
				db = helper.getReadableDatabase();
				c = db.rawQuery(sql, null);
				if(c==null){
					return null;
				}
				if(c.getCount()==0){
					c.close();
					return null;
				}
				c.moveToFirst();
				ExceptionEntity exception = null;
				do {
					exception = new ExceptionEntity();
					exception.setEid(c.getLong(0));
					exception.setClassName(c.getString(1));
					exception.setType(c.getString(2));
					exception.setMessage(c.getString(3));
					exception.setStack(c.getString(4));
					exception.setTime(c.getString(5));
					exceptions.add(exception);
				} while (c.moveToNext());
			} catch (Exception e) {
				// 出错时返回已读取的数据
			} finally {
				if (null!=c && !c.isClosed()) {
					c.close();
				}
				if (null != db) {
					db.close();
				}
			}
			return exceptions;
		}
	}


	public List<Report> getReportList() {
		String sql = "select * from reports";
		SQLiteDatabase db = null;
		Cursor c = null;
		List<Report> reports = new ArrayList<Report>();
		synchronized(SdkLock.sqliteLock){
			try {
				// Reads through a writable database, while the filtered variant below uses a
				// readable one; both close it in finally.
				db = helper.getWritableDatabase();
				c = db.rawQuery(sql, null);
				if(c == null){
					return null;
				}
				if(c.getCount() == 0){
					c.close();
					return null;
				}
				c.moveToFirst();
				Report r = null;
				do {
					r = new Report();
					r.setId(c.getLong(0));
					r.setUrl(c.getString(1));
					r.setPath(c.getString(2));
					// Column 3 is read as an int, matching the type value bound by insert(Report).
					r.setType(c.getInt(3));
					reports.add(r);
				} while (c.moveToNext());
			} catch (Exception e) {
				// 出错时返回已读取的数据
			} finally {
				if (null!=c && !c.isClosed()) {
					c.close();
				}
				if (null != db) {
					db.close();
				}
			}
			return reports;
		}
	}


	public List<Report> getReportList(String type) {
		// The type string is bound as a parameter, so only rows whose stored type equals it are
		// returned; null is returned when none match.
		String sql = "select * from reports where type = ?";
		SQLiteDatabase db = null;
		Cursor c = null;
		List<Report> reports = new ArrayList<Report>();
		synchronized(SdkLock.sqliteLock){
			try {
				db = helper.getReadableDatabase();
				c = db.rawQuery(sql, new String[]{type});
				if(c == null){
					return null;
				}
				if(c.getCount() == 0){
					c.close();
					return null;
				}
				c.moveToFirst();
				Report r = null;
				do {
					r = new Report();
					r.setId(c.getLong(0));
					r.setUrl(c.getString(1));
					r.setPath(c.getString(2));
					r.setType(c.getInt(3));
					reports.add(r);
				} while (c.moveToNext());
			} catch (Exception e) {
				// 出错时返回已读取的数据
			}finally {
				if (null!=c && !c.isClosed()) {
					c.close();
				}
				if (null != db) {
					db.close();
				}
			}
			return reports;
		}
	}


	public List<ShareLogEntitiy> getShareLogEntities() {
		String sql = "select * from share";
		SQLiteDatabase db = null;
		Cursor c = null;
		List<ShareLogEntitiy> entities = new ArrayList<ShareLogEntitiy>();
		synchronized(SdkLock.sqliteLock){
			try {
				db = helper.getReadableDatabase();
				c = db.rawQuery(sql, null);
				if(c==null){
					return null;
				}
				if(c.getCount()==0){
					c.close();
					return null;
				}
				c.moveToFirst();
				ShareLogEntitiy entity = null;
				do {
					entity = new ShareLogEntitiy();
					// Every field is looked up by column name, so the mapping keeps working if the
					// column order of the share table differs from the insert order.
					entity.setId(c.getString(c.getColumnIndex("id")));
					entity.setStatus(c.getString(c.getColumnIndex("status")));
					entity.setExtra(c.getString(c.getColumnIndex("extra")));
					entity.setShare_content(c.getString(c.getColumnIndex("share_content")));
					entity.setShare_page(c.getString(c.getColumnIndex("share_page")));
					entity.setShare_sns(c.getString(c.getColumnIndex("share_sns")));
					entity.setShare_src(c.getString(c.getColumnIndex("share_src")));
					entity.setShare_title(c.getString(c.getColumnIndex("share_title")));
					entity.setShare_type(c.getString(c.getColumnIndex("share_type")));
					entity.setShare_url(c.getString(c.getColumnIndex("share_url")));
					entity.setTime(c.getString(c.getColumnIndex("time")));;
					entities.add(entity);
				} while (c.moveToNext());
			} catch (Exception e) {
				CommonUtil.printELog(getClass().getName(),e.getMessage());
			} finally {
				if (null!=c && !c.isClosed()) {
					c.close();
				}
				if (null != db) {
					db.close();
				}
			}
			return entities;
		}
	}


	/**
	 * Reads only the first matching row; String.valueOf turns a null id into the text "null",
	 * which is then bound as the search value.
	 */
	public ShareLogEntitiy getShareLogEntitiy(String id) {
		String sql = "select * from share where id = ?";
		SQLiteDatabase db = null;
		Cursor c = null;
		ShareLogEntitiy entity = null;
		synchronized(SdkLock.sqliteLock){
			try {
				db = helper.getReadableDatabase();
				c = db.rawQuery(sql, new String[]{String.valueOf(id)});
				if(c == null){
					return null;
				}
				if(c.getCount() == 0){
					c.close();
					return null;
				}
				c.moveToFirst();
				entity = new ShareLogEntitiy();
				entity.setId(c.getString(c.getColumnIndex("id")));
				entity.setStatus(c.getString(c.getColumnIndex("status")));
				entity.setExtra(c.getString(c.getColumnIndex("extra")));
				entity.setShare_content(c.getString(c.getColumnIndex("share_content")));
				entity.setShare_page(c.getString(c.getColumnIndex("share_page")));
				entity.setShare_sns(c.getString(c.getColumnIndex("share_sns")));
				entity.setShare_src(c.getString(c.getColumnIndex("share_src")));
				entity.setShare_title(c.getString(c.getColumnIndex("share_title")));
				entity.setShare_type(c.getString(c.getColumnIndex("share_type")));
				entity.setShare_url(c.getString(c.getColumnIndex("share_url")));
				entity.setTime(c.getString(c.getColumnIndex("time")));;
			} catch (Exception e) {
				CommonUtil.printELog(getClass().getName(),e.getMessage());
			} finally {
				if (null!=c && !c.isClosed()) {
					c.close();
				}
				if (null != db) {
					db.close();
				}
			}
			return entity;
		}
	}


	/**
	 * The traffic fields are not written here; they start empty in the table and are read as zero
	 * by getActivities until updateActivity sets them.
	 */
	public void insert(ActivityEntity entity) {
		synchronized(SdkLock.sqliteLock){
			String sql = "insert into activities (time,current_activity,refer_activity,activity_use_time) values(?,?,?,?)";
			Object[] bindArgs = {
					entity.getTime(),
					entity.getCurrent_activity(),
					entity.getRefer_activity(),
					entity.getUse_time()};
			SQLiteDatabase db = null;
			try {
				db = helper.getWritableDatabase();
				db.execSQL(sql, bindArgs);
			} catch (SQLException e) {
				CommonUtil.printELog(getClass().getName(),e.getMessage());
			} finally {
				if (null != db) {
					db.close();
				}
			}
		}
	}

	/**
	 * 插装自动收集的行为信息
	 */
	public void insert(BehaviorEntitiy entity) {
		// The entity's own time is not stored; the current epoch milliseconds are written instead.
		synchronized(SdkLock.sqliteLock){
			String sql = "INSERT INTO behaviors (op,behavior,time) VALUES(?,?,?)";
			// The first-run flag is packed into op as a prefix, e.g. first run with op "click" is
			// stored as "1-click", otherwise "0-click"; readers get the prefixed value back from
			// getBehaviors.
			Object[] bindArgs = {
					new StringBuilder().append(entity.isFirsRun() ? 1 : 0).append("-").append(entity.getOp()).toString(),
					entity.getBehavior(),
					String.valueOf(System.currentTimeMillis())};
			SQLiteDatabase db = null;
			try {
				db = helper.getWritableDatabase();
				db.execSQL(sql, bindArgs);
			} catch (SQLException e) {
				CommonUtil.printELog(getClass().getName(),e.getMessage());
			} finally {
				if (null != db) {
					db.close();
				}
			}
		}
	}

	/**
	 * 缓存自定义日志内容
	 */
	public void insert(CustomEntitiy customEntitiy) {
		synchronized(SdkLock.sqliteLock){
			String sql = "INSERT INTO custom (custom_log) VALUES(?)";
			Object[] bindArgs = {customEntitiy.getCustom_log()};
			SQLiteDatabase db = null;
			try {
				db = helper.getWritableDatabase();
				db.execSQL(sql, bindArgs);
			} catch (SQLException e) {
				CommonUtil.printELog(getClass().getName(),e.getMessage());
			} finally {
				if (null != db) {
					db.close();
				}
			}
		}
	}

	public void insert(EventEntitiy entity) {
		synchronized(SdkLock.sqliteLock){
			String sql = "INSERT INTO eventinfo (event_id,time,status,event_info) VALUES(?,?,?,?)";
			Object[] bindArgs = {
					entity.getEvent_id(),
					entity.getTime(),
					entity.getStatus(),
					entity.getEvent_info()
			};
			SQLiteDatabase db = null;
			try {
				db = helper.getWritableDatabase();
				db.execSQL(sql, bindArgs);
			} catch (SQLException e) {
				CommonUtil.printELog(getClass().getName(),e.getMessage());
			} finally {
				if (null != db) {
					db.close();
				}
			}
		}
	}

	public void insert(ExceptionEntity entity) {
		synchronized(SdkLock.sqliteLock){
			// The id column is left for the database to fill, which getExceptions later reads as
			// column 0.
			String sql = "insert into exceptions (className,type,message,stack,time) values(?,?,?,?,?)";
			Object[] bindArgs = {
					entity.getClassName(),
					entity.getType(),
					entity.getMessage(),
					entity.getStack()==null ? "":entity.getStack(),
					entity.getTime()
			};
			SQLiteDatabase db = null;
			try {
				db = helper.getWritableDatabase();
				db.execSQL(sql, bindArgs);
			} catch (SQLException e) {
				CommonUtil.printELog(getClass().getName(),e.getMessage());
			} finally {
				if (null != db) {
					db.close();
				}
			}
		}
	}

	/**
	 * 保存待发送的上报记录
	 */
	public void insert(Report r) {
		synchronized(SdkLock.sqliteLock){
			String sql = "INSERT INTO reports (url,path,type) VALUES(?,?,?)";
			Object[] bindArgs = {r.getUrl(), r.getPath(), r.getType()};
			SQLiteDatabase db = null;
			try {
				db = helper.getWritableDatabase();
				db.execSQL(sql,bindArgs);
			} catch (SQLException e) {
				CommonUtil.printELog(getClass().getName(),e.getMessage());
			} finally {
				if (null != db) {
					db.close();
				}
			}
		}
	}


	public void insert(ShareLogEntitiy entity) {
		synchronized(SdkLock.sqliteLock){
			// The id is supplied by the caller rather than generated, which lets update and
			// getShareLogEntitiy find the row again by the same id.
			String sql = "INSERT INTO share (id,status,time,share_page,share_sns,share_title,share_content,share_type,share_url,share_src,extra) VALUES(?,?,?,?,?,?,?,?,?,?,?)";
			Object[] bindArgs = {
					entity.getId(),
					entity.getStatus(),
					entity.getTime(),
					entity.getShare_page(),
					entity.getShare_sns(),
					entity.getShare_title(),
					entity.getShare_content(),
					entity.getShare_type(),
					entity.getShare_url(),
					entity.getShare_src(),
					entity.getExtra()
			};
			SQLiteDatabase db = null;
			try {
				db = helper.getWritableDatabase();
				db.execSQL(sql, bindArgs);
			} catch (SQLException e) {
				CommonUtil.printELog(getClass().getName(),e.getMessage());
			} finally {
				if (null != db) {
					db.close();
				}
			}
		}
	}

	/**
	 * Replaces a share row by deleting then inserting under the same lock; Java monitors are
	 * reentrant, so the nested synchronized blocks in executeSql and insert do not deadlock, and
	 * other threads holding this lock cannot run between the two steps.
	 */
	public void update(ShareLogEntitiy entity){
		synchronized(SdkLock.sqliteLock){
			deleteShareLog(entity.getId());
			insert(entity);
		}
	}

	public void updateActivity(ActivityEntity activity) {
		// Values are written into the SQL text directly instead of bound; with use time "120",
		// upTraffic 10, downTraffic 20 and id 5 the statement is "update activities set
		// activity_use_time= 120 , up = 10 , down = 20 where id= 5".
		String sql = new StringBuilder().append("update activities set activity_use_time= ").
				append(activity.getUse_time()).
				append(" , ").append("up"). //流量 上行
				append(" = ").append(activity.upTraffic). 
				append(" , ").append("down").//流量 下行
				append(" = ").append(activity.downTraffic).
				append(" where id= ").
				append(activity.getId()).toString();
		// Runs through doSql, so any SQL error is logged and the method returns normally.
		doSql(sql);
	}


}
