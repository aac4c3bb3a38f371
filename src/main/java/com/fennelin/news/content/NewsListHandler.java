/*
 * Turns a search-result response into list updates on SearchFragment. parseResponse reads the body
 * with Gson into a NewsListBean, and onSuccess or onFailure passes that bean on, typed, to
 * onNewsListLoaded or onNewsListFailed. loadDirection decides the effect: "up" appends a further
 * page below the current items, while "down" replaces them and jumps to the top. The handler
 * writes the fragment's paging fields and views directly.
 */
package com.fennelin.news.content;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.loopj.android.http.BaseJsonHttpResponseHandler;
import com.fennelin.news.R;
import com.fennelin.news.adapter.NewsListAdapter;
import com.fennelin.news.bean.NewsInfoBean;
import com.fennelin.news.bean.NewsListBean;
import com.google.gson.Gson;

import java.util.ArrayList;

import org.apache.http.Header;

class NewsListHandler extends BaseJsonHttpResponseHandler {
    /**
     * Compared against "up" and "down" below; any other value leaves newsItems untouched.
     */
    private String loadDirection;
    private long requestTime;
    final SearchFragment page;

    NewsListHandler(SearchFragment search, String mode, long mlist) {
        super(); // 超类构造函数
        page = search;
        loadDirection = mode;
        requestTime = mlist;
    }

    protected NewsListBean parseNewsList(String log, boolean mode) {
        // The TypeToken subclass carries NewsListBean as the target type for Gson.
        return (NewsListBean)(new Gson()).fromJson(log, (new NewsListType(this)).getType());
    }

    public void onNewsListLoaded(int i, Header aheader[], String log, NewsListBean bean) {
        // Nothing happens if the fragment has no keyword state map or if the body did not parse to
        // a bean.
        if(page.keywordStates == null) {
            return;
        }
        if(bean == null) {
            return;
        }
        // The response is applied only while the search box has text, and it is dropped when the
        // map holds true for that text.
        if(page.searchInput.getText() != null && !TextUtils.isEmpty(page.searchInput.getText().toString())) {
            Boolean state = (Boolean)page.keywordStates.get(page.searchInput.getText().toString());
            if(state.booleanValue()) {
                return;
            }
            // canLoadMore is cleared and endReached copied before the status check, so both change
            // even when no items arrive.
            page.canLoadMore = false;
            page.endReached = bean.bottom;
            if(bean != null) {
                // Status 1 with at least one item is the only case that fills the list; every
                // other case falls through to the footer or result handling below.
                if((bean.status == 1) && bean.news != null && bean.news.size() > 0) {
                    page.scrollPosition++;
                    page.page = bean.page;
                    page.endReached = bean.bottom;
                    page.initNewsList();
                    page.newsList.setVisibility(View.VISIBLE);
                    page.loadingMore = false;
                    int size = bean.news.size();
                    ArrayList<NewsInfoBean> list = new ArrayList<NewsInfoBean>();
                    for (int i1 = 0; i1 < size; i1++) {
                        NewsInfoBean ninfo = bean.news.get(i1);
                        // A null entry abandons the whole response, and nothing collected so far
                        // reaches the adapter.
                        if(ninfo == null) {
                            return;
                        }
                        // For item types 2 and 3, each thumb path is prefixed in place with the
                        // response's baseurl; for example, baseurl "img/" and thumb "a.jpg" give
                        // "img/a.jpg".
                        if((ninfo.getItype() == 2 || ninfo.getItype() == 3) && ninfo.thumbs != null) {
                            String[] bthumbs = ninfo.thumbs;
                            for (int j = 0; j < bthumbs.length; j++) {
                                bthumbs[j] = bean.baseurl + bthumbs[j];
                            }
                        }
                        list.add(ninfo);
                    }
                    // The adapter is created on the first filled response, with its more button
                    // hidden.
                    if(page.newsAdapter == null) {
                        page.newsAdapter = new NewsListAdapter(page.context);
                        page.newsAdapter.setShowMoreButton(false);
                        page.newsList.setAdapter(page.newsAdapter);
                    }
                    // An "up" load appends and hides the footer. A "down" load replaces the items
                    // and, when bottom is set, shows the no-more footer at once.
                    if("up".equals(loadDirection)) {
                        page.newsItems.addAll(list);
                        page.footerLayout.setVisibility(View.INVISIBLE);
                        page.canLoadMore = false;
                    } else if("down".equals(loadDirection)) {
                        page.newsItems.clear();
                        page.newsItems.addAll(list);
                        if(bean.bottom) {
                            page.footerLayout.setVisibility(View.VISIBLE);
                            page.footerContainer.setVisibility(View.VISIBLE);
                            page.footerText.setText(R.string.no_more_hint);
                            page.footerProgress.setVisibility(View.INVISIBLE);
                            page.footerHint.setVisibility(View.INVISIBLE);
                        }
                    }
                    page.newsAdapter.setNewsList(page.newsItems);
                    // Only a fresh "down" result jumps back to the first row; appended pages keep
                    // the scroll position.
                    if("down".equals(loadDirection) && page.newsAdapter.newsList != null && page.newsAdapter.newsList.size() > 0) {
                        page.newsList.setSelection(0);
                    }
                    page.emptyStub.setVisibility(View.GONE);
                    page.resultStub.setVisibility(View.GONE);
                    page.progressIcon.setVisibility(View.GONE);
                    return;
                }
                // An empty "down" result hides the stubs and spinner and shows resultLayout. An
                // empty "up" result shows the no-more footer only when bottom is set.
                if("down".equals(loadDirection)) {
                    page.resultStub.setVisibility(View.GONE);
                    page.emptyStub.setVisibility(View.GONE);
                    page.progressIcon.setVisibility(View.GONE);
                    page.resultLayout.setVisibility(View.VISIBLE);
                } else if(bean.bottom) {
                    page.footerLayout.setVisibility(View.VISIBLE);
                    page.footerContainer.setVisibility(View.VISIBLE);
                    page.footerText.setText(R.string.no_more_hint);
                    page.footerProgress.setVisibility(View.INVISIBLE);
                    if(page.footerHint != null) {
                        page.footerHint.setVisibility(View.INVISIBLE);
                    }
                }
            }
        }
    }

    // 成功处理
    @Override
    public void onSuccess(int i, Header aheader[], String log, Object obj) {
        // obj is whatever parseResponse returned, so the cast holds for a parsed bean or for null.
        onNewsListLoaded(i, aheader, log, (NewsListBean)obj);
    }

    public void onNewsListFailed(int i, Header aheader[], Throwable throwable, String log, NewsListBean netsList) {
        Log.i("se", "网络请求失败");
        // A failed "up" load re-enables loading more and shows footerHint in place of the footer
        // container. Any other direction shows emptyStub and hides the results, spinner and
        // footer.
        if("up".equals(loadDirection)) {
            page.loadingMore = false;
            page.canLoadMore = true;
            if(page.footerLayout != null && page.footerHint != null) {
                page.footerLayout.setVisibility(View.VISIBLE);
                page.footerContainer.setVisibility(View.GONE);
                page.footerHint.setVisibility(View.VISIBLE);
            }
        } else {
            page.emptyStub.setVisibility(View.VISIBLE);
            page.resultLayout.setVisibility(View.INVISIBLE);
            page.resultStub.setVisibility(View.GONE);
            page.progressIcon.setVisibility(View.GONE);
            if(page.footerLayout != null) {
                page.footerLayout.setVisibility(View.INVISIBLE);
            }
        }
    }

    // 失败处理
    @Override
    public void onFailure(int i, Header aheader[], Throwable throwable, String log, Object obj) {
        onNewsListFailed(i, aheader, throwable, log, (NewsListBean)obj);
    }

    // 对请求回来的数据进行解析
    @Override
    protected Object parseResponse(String log, boolean mode) {
        return parseNewsList(log, mode);
    }
}
