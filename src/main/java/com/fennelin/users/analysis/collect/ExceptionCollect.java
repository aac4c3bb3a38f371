/*
 * Stores exception rows in the exceptions table and returns them all for BaseCollect's count check
 * and upload; clearing is left to BaseCollect's default by type code.
 */
package com.fennelin.users.analysis.collect;

import android.content.Context;

import com.fennelin.users.analysis.entity.ExceptionEntity;

import java.util.List;

/**
 * Exceptions (table exceptions).
 */
public class ExceptionCollect extends BaseCollect<ExceptionEntity> {

	public ExceptionCollect(int type) {
		super(type);
	}

	@Override
	public void saveLogDataToDb(Context context, ExceptionEntity entity) {
		DatabaseAdapater.getDatabaseAdapater(context).insert(entity);
	}

	@Override
	List<ExceptionEntity> getLogData(Context context) {
		return DatabaseAdapater.getDatabaseAdapater(context).getExceptions();
	}
}
