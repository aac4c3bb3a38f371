package com.fennelin.users.analysis.common;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.ThreadFactory;

/**
 * Runs the SDK's work one task at a time, in order, on one background thread.
 */
public class Excutor {

	private static final ExecutorService executor = Executors.newSingleThreadExecutor(new ThreadFactory() {
		@Override
		public Thread newThread(Runnable r) {
			Thread thread = new Thread(r, "fennelin_sdk");
			thread.setDaemon(true);
			return thread;
		}
	});

	private Excutor() {
	}

	public static Future<?> submit(Runnable task) {
		return executor.submit(task);
	}
}
