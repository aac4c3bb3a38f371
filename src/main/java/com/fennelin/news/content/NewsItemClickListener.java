/*
 * Handles a tap on a row of the search-result news list. After a network check it opens
 * NewsContentActivity for the tapped item, then reports the tap to the fragment's EventTracker.
 * All state is read from and written into the SearchFragment passed in. Taps are ignored while
 * that fragment's newsAdapter or its list is null.
 */
package com.fennelin.news.content;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.fennelin.news.R;
import com.fennelin.news.activity.NewsContentActivity;
import com.fennelin.news.bean.NewsInfoBean;
import com.fennelin.news.util.NetworkUtil;
import com.fennelin.news.util.StringUtils;
import com.fennelin.news.util.ToastUtils;

class NewsItemClickListener implements AdapterView.OnItemClickListener{
    final SearchFragment searchFragment;

    NewsItemClickListener(SearchFragment fragment){
        this.searchFragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id){
        // A network type of -1 stops here with the fav_network_fail toast, before selectedPosition
        // is touched, so an offline tap leaves the previous selection in place.
        if (NetworkUtil.getNetworkType(searchFragment.context) == -1){
            ToastUtils.showToast(searchFragment.getResources().getString(R.string.fav_network_fail));
            return;
        }

        // selectedPosition is stored even when the guards below end the method, so it holds the
        // raw tapped index.
        searchFragment.selectedPosition = position;

        if ((searchFragment.newsAdapter == null) || (searchFragment.newsAdapter.newsList == null)){
            return;
        }
        if ((searchFragment.newsAdapter.newsList != null) && (searchFragment.newsAdapter.newsList.size() > position)){
            NewsInfoBean newsInfoBean = searchFragment.newsAdapter.newsList.get(position);
            if (newsInfoBean == null){
                return;
            }

            // The title is formatted on the object returned by clone(), and that object is what
            // goes into the Bundle; this method never calls setTitle on the adapter's own item.
            NewsInfoBean newsCopy = newsInfoBean.clone();
            if (newsCopy == null){
                return;
            }

            String title = newsInfoBean.getTitle();
            if(!TextUtils.isEmpty(title)){
                title = StringUtils.formatTitle(title);
                newsCopy.setTitle(title);
            }

            Bundle arguments = new Bundle();
            // The Bundle carries an empty channel_en, from_type 5 and the item under "news";
            // startActivityWithResult is given request code 1.
            arguments.putString("channel_en", "");
            arguments.putInt("from_type", 5);
            arguments.putSerializable("news", newsCopy);
            searchFragment.startActivityWithResult(NewsContentActivity.class, arguments, 1);
        }

        // This second half runs after the activity is launched: it fetches the item again and
        // reports the tap only when the fragment has a non-empty keyword.
        if ((position < 0) || (position >= searchFragment.newsAdapter.newsList.size())){
            return;
        }

        NewsInfoBean newsInfoBean = searchFragment.newsAdapter.newsList.get(position);
        if (newsInfoBean == null){
            return;
        }

        if (TextUtils.isEmpty(searchFragment.keyword)) {
            return;
        }

        // Keywords over 32 characters go in as their first 31, e.g. a 40-character keyword yields
        // 31; keywords of 32 or fewer pass whole, the same cut SearchFragment.recordKeyword makes.
        String str = searchFragment.keyword.length() <= 32 ? searchFragment.keyword : searchFragment.keyword.substring(0, 31);
        if ((newsInfoBean != null) && (searchFragment.recordStore != null)) {
            searchFragment.recordStore.trackSearchClick(str, newsInfoBean.getNid(), position);
        }
    }
}
