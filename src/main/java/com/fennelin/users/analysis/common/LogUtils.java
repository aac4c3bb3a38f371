package com.fennelin.users.analysis.common;

import android.util.Log;

import com.fennelin.users.analysis.entity.ExceptionEntity;

/**
 * Turns exceptions into rows for the table exceptions.
 */
public class LogUtils {

	private LogUtils() {
	}

	/**
	 * className is the class that threw (the top stack frame), type the exception's class.
	 */
	public static ExceptionEntity getExceptionEntity(Throwable ex) {
		ExceptionEntity entity = new ExceptionEntity();
		StackTraceElement[] trace = ex.getStackTrace();
		entity.setClassName(trace != null && trace.length > 0 ? trace[0].getClassName() : "");
		entity.setType(ex.getClass().getName());
		entity.setMessage(ex.getMessage());
		entity.setStack(Log.getStackTraceString(ex));
		entity.setTime(String.valueOf(System.currentTimeMillis()));
		return entity;
	}
}
