package com.fennelin.users.analysis.common;

import android.content.Context;

import com.fennelin.users.analysis.collect.DatabaseAdapater;

/**
 * Looks for reports that an earlier upload left unsent and posts them again.
 */
public class Scaner {

	private Scaner() {
	}

	public static void scan(Context context) {
		Send.getSend().send(context, DatabaseAdapater.getDatabaseAdapater(context).getReportList());
	}
}
