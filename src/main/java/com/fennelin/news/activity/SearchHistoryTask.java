/*
 * Records a search keyword in the activity's history: a word already present is touched, a new
 * word is saved.
 */
package com.fennelin.news.activity;

import android.text.TextUtils;
import android.util.Log;

class SearchHistoryTask implements Runnable {

    final SearchResultActivity activity;
    private String keyword;
    public SearchHistoryTask(SearchResultActivity activity, String keyword) {
        this.activity = activity;
        this.keyword = keyword;
    }

    @Override
    public void run() {
        // Empty keywords and a missing history store end the task without any change.
        if(TextUtils.isEmpty(keyword)||activity.searchHistory==null
                ){
            return;
        }
        String isExist = activity.searchHistory.findWord(keyword);
        Log.i("se", "是否存在："+isExist);
        // A non-null result from findWord means the word exists, so it is touched rather than
        // saved a second time.
        if (isExist != null) {
            activity.searchHistory.touchWord(keyword);
        }else{
            Log.i("se","插入");
            activity.searchHistory.saveWord(keyword);
        }
    }
}
