/*
 * Runs on the UI thread after the cache read and shows the loaded local words.
 */
package com.fennelin.news.content;

class LocalHotWordsUiUpdater implements Runnable {
	final LocalHotWordsLoader loader;

	LocalHotWordsUiUpdater(LocalHotWordsLoader loader) {
		this.loader = loader;
	}

	@Override
	public void run() {
		loader.fragment.showLocalHotWords();
	}
}
