/*
 * Worker-thread task that reads cached local hot-word rows into the fragment, then passes showing
 * them to the UI thread.
 */
package com.fennelin.news.content;

import java.util.ArrayList;

class LocalHotWordsLoader implements Runnable {
	final HotWordsFragment fragment;

	LocalHotWordsLoader(HotWordsFragment fragment) {
		this.fragment = fragment;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void run() {
		fragment.localHotWords = (ArrayList<ArrayList<String>>) fragment.cache.readCache("local_hotwords");
		fragment.activity.runOnUiThread(new LocalHotWordsUiUpdater(this));
	}
}
