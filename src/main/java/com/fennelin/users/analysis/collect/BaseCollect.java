package com.fennelin.users.analysis.collect;

import android.content.Context;

import com.fennelin.news.util.OpenUdid;
import com.fennelin.users.analysis.SdkLock;
import com.fennelin.users.analysis.buildreport.ReportBuilder;
import com.fennelin.users.analysis.common.CommonUtil;
import com.fennelin.users.analysis.common.GZip;
import com.fennelin.users.analysis.common.Send;
import com.google.gson.Gson;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Stores one kind of log through DatabaseAdapater and uploads it. An upload turns all stored rows
 * of the kind into one report ({"type", "device_id", "time", "data": [rows]}), gzip-compressed and
 * kept in the table reports; the rows are then deleted (all under the store's lock) and the report
 * posted. A report that fails to post stays for the next upload or Scaner.scan.
 */
public abstract class BaseCollect<T> {

	/** The type code: 2 exceptions, 3 activities, 5 behaviors, 6 events, 100 custom logs. */
	protected final int type;

	public BaseCollect(int type) {
		this.type = type;
	}

	public abstract void saveLogDataToDb(Context context, T entity);

	abstract List<T> getLogData(Context context);

	void deleteLogData(Context context) {
		DatabaseAdapater.getDatabaseAdapater(context).deleteLogDate(type);
	}

	/**
	 * Stores the entity, then uploads when isUploadNow, when the stored rows reach the count set
	 * by setLogNumToUpload, or when the entity is null (a call to upload what is stored).
	 */
	public void collect(Context context, T entity, boolean isUploadNow) {
		if (entity != null) {
			saveLogDataToDb(context, entity);
		}
		if (entity == null || isUploadNow || isCountReached(context)) {
			upload(context);
		}
	}

	/**
	 * Stores the entity, if any, and uploads at once.
	 */
	public void collectSyn(Context context, T entity) {
		collect(context, entity, true);
	}

	boolean isCountReached(Context context) {
		List<T> logs = getLogData(context);
		return logs != null && logs.size() >= CommonUtil.getCountLimited2Report(context);
	}

	void upload(Context context) {
		// The store stays locked from the read to the delete, so rows stored meanwhile by another
		// thread wait for the next upload instead of being deleted unsent.
		synchronized (SdkLock.sqliteLock) {
			List<T> logs = getLogData(context);
			if (logs != null && logs.size() > 0) {
				try {
					JSONObject report = new JSONObject();
					report.put("type", type);
					report.put("device_id", OpenUdid.getOpenUdid(context));
					report.put("time", String.valueOf(System.currentTimeMillis()));
					report.put("data", new JSONArray(new Gson().toJson(logs)));
					if (new ReportBuilder(context, type).buildReport(GZip.compress_(context, report.toString()), type)) {
						deleteLogData(context);
					}
				} catch (Exception e) {
					CommonUtil.printELog(getClass().getName(), "", e);
				}
			}
		}
		Send.getSend().sendReport(context, type);
	}
}
