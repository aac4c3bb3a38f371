package com.fennelin.users.analysis.collect;

import android.content.Context;

import com.fennelin.users.analysis.entity.ActivityEntity;

import java.util.List;

/**
 * Page views (table activities).
 */
public class ActivityCollect extends BaseCollect<ActivityEntity> {

	public ActivityCollect(int type) {
		super(type);
	}

	@Override
	public void saveLogDataToDb(Context context, ActivityEntity entity) {
		DatabaseAdapater.getDatabaseAdapater(context).insert(entity);
	}

	/**
	 * Stores nothing; uploads when isUploadNow (a new session) or when the stored page views
	 * reach the count set by setLogNumToUpload.
	 */
	public void collect(Context context, boolean isUploadNow) {
		if (isUploadNow || isCountReached(context)) {
			upload(context);
		}
	}

	@Override
	List<ActivityEntity> getLogData(Context context) {
		return DatabaseAdapater.getDatabaseAdapater(context).getActivities();
	}
}
