/*
 * Records a search keyword in the fragment's history store. A word already present is touched with
 * touchWord, and a new one is saved with saveWord. An empty keyword, or a fragment without a
 * store, is ignored.
 */
package com.fennelin.news.content;

import android.text.TextUtils;
import android.util.Log;

class SearchHistoryTask implements Runnable {
	final SearchFragment page;
    private String keyword;

    public SearchHistoryTask(SearchFragment sfragment, String mketword) {
    	page = sfragment;
        keyword = mketword;
    }

    @Override
    public void run() {
        if(!TextUtils.isEmpty(keyword) && page.historyStore != null) {
            String log = page.historyStore.findWord(keyword);
            Log.i("se", "是否存在："+log);
            if(log != null) {
            	page.historyStore.touchWord(keyword);
            } else {
                Log.i("se", "插入");
                page.historyStore.saveWord(keyword);
            }
        }
    }
}
