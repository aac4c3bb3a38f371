package com.fennelin.users.analysis.exception;

import android.content.Context;

import com.fennelin.users.analysis.collect.ExceptionCollect;
import com.fennelin.users.analysis.common.LogUtils;

/**
 * Stores an uncaught exception and uploads it at once, on the crashing thread, then hands it to
 * the handler that was the default before this one.
 */
public class GlobalHandler implements Thread.UncaughtExceptionHandler {

	private static GlobalHandler instance = null;

	private final Context context;
	private final Thread.UncaughtExceptionHandler defaultHandler;

	private GlobalHandler(Context context) {
		this.context = context.getApplicationContext();
		this.defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
	}

	public static synchronized GlobalHandler getInstance(Context context) {
		if (instance == null) {
			instance = new GlobalHandler(context);
		}
		return instance;
	}

	@Override
	public void uncaughtException(Thread thread, Throwable ex) {
		new ExceptionCollect(2).collectSyn(context, LogUtils.getExceptionEntity(ex));
		if (defaultHandler != null) {
			defaultHandler.uncaughtException(thread, ex);
		}
	}
}
