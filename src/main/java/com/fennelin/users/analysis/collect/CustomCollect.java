/*
 * Stores custom log rows in the custom table and reads them all back for BaseCollect's count check
 * and upload.
 */
package com.fennelin.users.analysis.collect;

import android.content.Context;

import com.fennelin.users.analysis.entity.CustomEntitiy;

import java.util.List;

/**
 * Custom logs (table custom), posted to CommonConfig.CUSTOM_LOG_HOST when it is set.
 */
public class CustomCollect extends BaseCollect<CustomEntitiy> {

	public CustomCollect(int type) {
		super(type);
	}

	@Override
	public void saveLogDataToDb(Context context, CustomEntitiy entity) {
		DatabaseAdapater.getDatabaseAdapater(context).insert(entity);
	}

	@Override
	List<CustomEntitiy> getLogData(Context context) {
		return DatabaseAdapater.getDatabaseAdapater(context).getCustomLogs();
	}

	/**
	 * Once a report is built, the custom table is cleared through its own method rather than
	 * through deleteLogDate by type code.
	 */
	@Override
	void deleteLogData(Context context) {
		DatabaseAdapater.getDatabaseAdapater(context).deleteCustomLogs();
	}
}
