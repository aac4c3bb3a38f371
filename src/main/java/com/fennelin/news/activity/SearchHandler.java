/*
 * Handles messages on the handler's looper and reacts only to code 10004. It reapplies the theme
 * when a news adapter exists and always refreshes the theme of the word views.
 */
package com.fennelin.news.activity;

import android.os.Handler;
import android.os.Message;

class SearchHandler extends Handler {
	final SearchActivity activity;

	SearchHandler(SearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 10004:
			if (activity.newsAdapter != null) {
				activity.applyTheme();
			}
			activity.updateWordViewsTheme();
			break;
		}
	}
}
