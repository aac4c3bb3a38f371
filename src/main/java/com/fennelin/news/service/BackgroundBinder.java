package com.fennelin.news.service;

import android.os.Binder;

/**
 * Hands the bound BackgroundLoadService to the caller in the same process.
 */
public class BackgroundBinder extends Binder {
	private final BackgroundLoadService service;

	BackgroundBinder(BackgroundLoadService service) {
		this.service = service;
	}

	public BackgroundLoadService getService() {
		return service;
	}
}
