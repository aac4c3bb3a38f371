/*
 * Stores event rows in the eventinfo table and returns them for BaseCollect's count check and
 * upload; clearing is left to BaseCollect's default by type code.
 */
package com.fennelin.users.analysis.collect;

import android.content.Context;

import com.fennelin.users.analysis.entity.EventEntitiy;

import java.util.List;

/**
 * Events (table eventinfo).
 */
public class EnventCollect extends BaseCollect<EventEntitiy> {

	public EnventCollect(int type) {
		super(type);
	}

	@Override
	public void saveLogDataToDb(Context context, EventEntitiy entity) {
		DatabaseAdapater.getDatabaseAdapater(context).insert(entity);
	}

	@Override
	List<EventEntitiy> getLogData(Context context) {
		return DatabaseAdapater.getDatabaseAdapater(context).getEnvents();
	}
}
