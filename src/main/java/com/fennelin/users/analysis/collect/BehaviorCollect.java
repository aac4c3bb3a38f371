/*
 * Stores behavior rows by inserting each into the behaviors table and reads them all back for
 * BaseCollect's count check and upload; clearing after a report is left to BaseCollect's default
 * by type code.
 */
package com.fennelin.users.analysis.collect;

import android.content.Context;

import com.fennelin.users.analysis.entity.BehaviorEntitiy;

import java.util.List;

/**
 * User behaviours (table behaviors).
 */
public class BehaviorCollect extends BaseCollect<BehaviorEntitiy> {

	public BehaviorCollect(int type) {
		super(type);
	}

	@Override
	public void saveLogDataToDb(Context context, BehaviorEntitiy entity) {
		DatabaseAdapater.getDatabaseAdapater(context).insert(entity);
	}

	@Override
	List<BehaviorEntitiy> getLogData(Context context) {
		return DatabaseAdapater.getDatabaseAdapater(context).getBehaviors();
	}
}
