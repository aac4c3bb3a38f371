/*
 * Records a search word in SearchActivity's history store, meant to run on a worker thread. An
 * existing entry is touched, a new word is saved, and an empty word or a missing store does
 * nothing.
 */
package com.fennelin.news.activity;

import android.text.TextUtils;
import android.util.Log;

class SearchHistoryRunnable implements Runnable {

	final SearchActivity activity;
	private String string;

	public SearchHistoryRunnable(SearchActivity a, String name) {
		this.activity = a;
		this.string = name;
	}

	@Override
	public void run() {
		if (!TextUtils.isEmpty(string) && activity.historyManager != null) {
			String find = activity.historyManager.findWord(string);
			Log.i("se", "是否存在：" + find);
			if (find != null) {
				activity.historyManager.touchWord(string);
			} else {
				Log.i("se", "插入");
				activity.historyManager.saveWord(string);
			}
		}
	}
}
