package com.fennelin.news.service;

import android.os.Binder;

/**
 * Hands the bound PreLoadService to the caller in the same process.
 */
public class PreLoadBinder extends Binder {
	private final PreLoadService service;

	PreLoadBinder(PreLoadService service) {
		this.service = service;
	}

	public PreLoadService getService() {
		return service;
	}
}
