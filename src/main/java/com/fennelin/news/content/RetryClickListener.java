/*
 * Reloads search results when the inflated empty-result view is tapped: it swaps the empty view
 * for the progress area and asks loadNews for the page after the stored page, reusing the stored
 * keyword and direction.
 */
package com.fennelin.news.content;

import android.view.View;

class RetryClickListener implements View.OnClickListener{
    final SearchFragment searchFragment;

    RetryClickListener(SearchFragment fragment) {
        this.searchFragment = fragment;
    }

    @Override
    public void onClick(View paramView) {

        searchFragment.emptyStub.setVisibility(View.GONE);
        searchFragment.resultStub.setVisibility(View.VISIBLE);
        searchFragment.progressIcon.setVisibility(View.VISIBLE);
        searchFragment.loadNews(searchFragment.keyword, 1 + searchFragment.page, 30, searchFragment.direction);
    }
}
