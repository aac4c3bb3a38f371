/*
 * Shows the user's collected news in a pull-to-refresh list, fetching from the server when the
 * network is up and the user is logged in, and otherwise reading from CollectDao. loadCollection
 * sets the loading flag and queues a GsonRequest; CollectNewsListener converts the reply, appends
 * it to serverNewsList and passes it to saveToLocal. SaveNewsTask writes that page to the store on
 * a new thread, and CollectNewsHandler then refills newsList from the whole store. Failures and
 * bad replies go to reloadFromStore instead. The shared loadType means 0 for the first load with
 * the loading view, 1 for pull-to-refresh and 2 for the next page at the bottom.
 */
package com.fennelin.news.content;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.AdapterView.OnItemLongClickListener;
import android.widget.ListView;

import com.fennelin.news.NewsApplication;
import com.fennelin.news.R;
import com.fennelin.news.activity.AtlasActivity;
import com.fennelin.news.activity.NewsContentActivity;
import com.fennelin.news.activity.OriginalWebActivity;
import com.fennelin.news.activity.SpecialSubjectNewsActivity;
import com.fennelin.news.adapter.NewsListAdapter2;
import com.fennelin.news.bean.CollectionList;
import com.fennelin.news.bean.FriendFeedBean;
import com.fennelin.news.bean.NewsInfoBean;
import com.fennelin.news.comment.MessageDialog;
import com.fennelin.news.db2.CollectDao;
import com.fennelin.news.net.GsonRequest;
import com.fennelin.news.net.ParamList;
import com.fennelin.news.net.RequestManager;
import com.fennelin.news.net.RequestParam;
import com.fennelin.news.net.UrlBuilder;
import com.fennelin.news.util.AppUtils;
import com.fennelin.news.util.NetworkUtil;
import com.fennelin.pulltorefresh.library.PullToRefreshBase;
import com.fennelin.pulltorefresh.library.PullToRefreshBase.Mode;
import com.fennelin.pulltorefresh.library.PullToRefreshBase.OnRefreshListener;
import com.fennelin.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;

public class CollectNewsFragment extends Fragment implements OnScrollListener, OnItemClickListener, OnItemLongClickListener, OnRefreshListener<ListView> {

    private static final String TAG = "";
    PullToRefreshListView pullToRefreshListView;
    private ListView listView;
    private ViewStub emptyView;
    /**
     * Package-visible so the listeners and the handler can hide it when a first load (loadType 0)
     * ends.
     */
    ViewStub loadingView;

    NewsListAdapter2 adapter;
    /**
     * Backing list of the adapter; it is cleared and refilled in place rather than reassigned, so
     * the adapter built in onActivityCreated keeps seeing it.
     */
    ArrayList<NewsInfoBean> newsList = new ArrayList<NewsInfoBean>();
    /**
     * Items received from the server so far, in arrival order; the time of its last element is the
     * cursor for the next page, and a pull-to-refresh clears it before adding.
     */
    ArrayList<NewsInfoBean> serverNewsList = new ArrayList<NewsInfoBean>();
    private String pullType = null; //加载方向
    private long sortTime = 0; //排序时间

    CollectDao collectionStore;
    /**
     * Set by loadCollection and cleared by the response and error listeners, so only one
     * collection request runs at a time.
     */
    boolean loading = false;
    /**
     * Set when a page load returns no items; it stops onScrollStateChanged from paging until a
     * load of type 0 or 1 resets it.
     */
    boolean reachedEnd = false;
    private NewsApplication app = NewsApplication.getInstance();

	public static CollectNewsFragment newInstance() {
        Log.d(TAG, "newInstance");
		return new CollectNewsFragment();
	}

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        adapter = new NewsListAdapter2(getActivity(), newsList);
        pullToRefreshListView.setAdapter(adapter);
        Log.d(TAG, "collect onActivityCreated()");
        // The adapter has to exist first, because initData may call reloadFromStore, which
        // notifies it; a list that already holds items is not reloaded.
        if (newsList == null || newsList.isEmpty()) {
            initData();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created here, before onActivityCreated, because initData may read it straight away.
        collectionStore = new CollectDao();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View convertView = inflater.inflate(R.layout.fragment_collect_news, container, false);
        pullToRefreshListView = (PullToRefreshListView) convertView.findViewById(R.id.pull_refresh);
        listView = pullToRefreshListView.getRefreshableView();
        emptyView = (ViewStub) convertView.findViewById(R.id.empty_view);
        loadingView = (ViewStub) convertView.findViewById(R.id.loading_view);

        listView.setOnItemClickListener(this);
        listView.setOnItemLongClickListener(this);
        pullToRefreshListView.setOnRefreshListener(this);
        pullToRefreshListView.setOnScrollListener(this);
        return convertView;
    }

    /**
     * 加载收藏
     */
    private void loadCollection(int loadType) {
        // A second call while a request is running is dropped, not queued.
        if (loading) {
            return;
        }
        loading = true;
        if (loadType == 2) {
            // Next-page cursor: if serverNewsList ends with an item of time 1500, the request
            // carries sort_time=1500; with nothing fetched yet it sends 0.
            sortTime = serverNewsList.isEmpty() ? 0 : serverNewsList.get(serverNewsList.size() - 1).getTime();
            pullType = "";
        } else if (loadType == 0) {
            sortTime = 0;
            pullType = "down";
            reachedEnd = false;
            loadingView.setVisibility(View.VISIBLE);
        } else if (loadType == 1) {
            sortTime = 0;
            pullType = "down";
            reachedEnd = false;
        }
        ParamList params = new ParamList();
        params.add(new RequestParam("pull_type", pullType)); //加载方向
        params.add(new RequestParam("sort_time", String.valueOf(sortTime))); //排序时间
        String url = UrlBuilder.buildUrl("/collectionList.m", params);
        // Both callbacks get loadType so they can end the matching indicator and handle paging.
        GsonRequest<CollectionList> request = new GsonRequest<CollectionList>(0,
                url, CollectionList.class, new CollectNewsListener(this, loadType), new CollectNewsErrorListener(this, loadType));
        RequestManager.getRequestQueue().add(request);
    }

    @SuppressLint("HandlerLeak")
    void saveToLocal(ArrayList<NewsInfoBean> newsList) {
        Handler handler = new CollectNewsHandler(this, newsList);
        new Thread(new SaveNewsTask(this, newsList, handler)).start();
    }

    /**
     * Copies each server record into a NewsInfoBean field by field, then empties the input list,
     * so callers must not use it after this returns.
     */
    ArrayList<NewsInfoBean> convertToNewsInfo(ArrayList<FriendFeedBean> collection) {
        ArrayList<NewsInfoBean> newsList = new ArrayList<NewsInfoBean>();
        for (FriendFeedBean bean : collection) {
            NewsInfoBean newsInfoBean = new NewsInfoBean();
            newsInfoBean.setNid(bean.news_id);
            newsInfoBean.setTime(bean.timeStamp);
            newsInfoBean.setSource(bean.news_source);
            newsInfoBean.setTitle(bean.news_title);
            newsInfoBean.setItype(bean.itype);
            newsInfoBean.thumbs = bean.thumbs;
            newsInfoBean.setDb(bean.db_source);
            newsInfoBean.setNews_type(bean.news_type);
            // A ctype of 1 is refined by news type: news_type 7 turns it into 2, news_type 6 into
            // 3, and any other type keeps 1; the source bean is changed as well.
            if (bean.ctype == 1) {
                if (bean.news_type == 7) {
                    bean.ctype = 2;
                } else if (bean.news_type == 6) {
                    bean.ctype = 3;
                }
            }
            newsInfoBean.setCtype(bean.ctype);
            newsInfoBean.setSourceUrl(bean.original_url);
            newsList.add(newsInfoBean);
        }
        collection.clear();
        return newsList;
    }

    /**
     * 初始化各种状态与数据
     */
    private void initData() {
        Log.d(TAG, "collect init()");
        // Online and logged in: fetch from the server and allow pull-from-start; otherwise show
        // only the local copy with pulling disabled.
        if (NetworkUtil.isNetworkAvailable(app) && app.isLoggedIn) {
            loadCollection(0);
            pullToRefreshListView.setMode(Mode.PULL_FROM_START);
        } else {
            reloadFromStore();
            pullToRefreshListView.setMode(Mode.DISABLED);
        }
    }

    /**
     * 删除后更新列表
     *
     * @param nid 要删除的新闻id
     */
    private void removeFromList(String nid) {
        // Removes only the first item whose nid matches; an unknown nid leaves the list as it is,
        // and nid must not be null.
        int pos = -1;
        for (int i = 0; i < newsList.size(); i++) {
            if (nid.equals(newsList.get(i).getNid())) {
                pos = i;
                break;
            }
        }
        if (pos >= 0) {
            newsList.remove(pos);
        }
    }

    /**
     * Fallback used by every failure path: replaces the list contents with everything in
     * CollectDao, then redraws.
     */
    final void reloadFromStore() {
        newsList.clear();
        newsList.addAll(collectionStore.getCollects());
        adapter.notifyDataSetChanged();
        updateViewState();
    }

    final void updateViewState() {
        if (newsList == null) {
            return;
        }
        // An empty list shows the empty view and disables pulling; a non-empty one hides it and
        // allows pulling only under the same network and login rule as initData.
        if (newsList.isEmpty()) {
            emptyView.setVisibility(View.VISIBLE);
            pullToRefreshListView.setMode(Mode.DISABLED);
        } else {
            emptyView.setVisibility(View.GONE);
            if (NetworkUtil.isNetworkAvailable(app) && app.isLoggedIn) {
                pullToRefreshListView.setMode(Mode.PULL_FROM_START);
            } else {
                pullToRefreshListView.setMode(Mode.DISABLED);
            }
        }
    }

    /**
     * Entry point for a deletion made elsewhere; it does nothing when the list is already empty.
     */
    public void onNewsDeleted(String newsId) {//删除新闻
        Log.d(TAG, "onActivityResult");
        if (newsList != null && !newsList.isEmpty()) {
            removeFromList(newsId);
            adapter.notifyDataSetChanged();
            updateViewState();
        }
    }

    /**
     * 跳到新闻详情等页面
     */
    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        Bundle data = new Bundle();
        data.putInt("from_type", 4);
        // List rows are one ahead of newsList, so row 1 maps to newsList.get(0).
        NewsInfoBean newsBean = newsList.get(position - 1);
        // news_type is checked before ctype, so a type 2 or 3 item opens its own screen even if
        // its ctype is 9; ctype 9 opens only the source URL and is the one branch not started for
        // a result.
        if (newsBean.getNews_type() == 2) { //图集
            data.putSerializable("news", newsBean);
            AppUtils.startActivityForResult(getActivity(), AtlasActivity.class, 2007, data);
        } else if (newsBean.getNews_type() == 3) { //专题
            data.putSerializable("news", newsBean);
            AppUtils.startActivityForResult(getActivity(), SpecialSubjectNewsActivity.class, 2007, data);
        } else if (newsBean.getCtype() == 9) { //原网页
            data.putSerializable("url", newsBean.getSourceUrl());
            AppUtils.startActivity(getActivity(), OriginalWebActivity.class, data);
        } else {
            data.putSerializable("news", newsBean);
            AppUtils.startActivityForResult(getActivity(), NewsContentActivity.class, 2007, data);
        }
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> adapterView, View view, int position, long id) { //长按显示删除对话框
        // DeleteNewsListener gets the list index, position - 1, so it can remove the row without
        // searching.
        final NewsInfoBean newsItem = newsList.get(position - 1);
        new MessageDialog(getActivity()).setTitle("").setMessage("").setLeftButton(
                "", new CancelDeleteListener(this)).setRightButton(
                "", new DeleteNewsListener(this, newsItem, position - 1)).show();
        return true;
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        // When no request can be sent, the refresh is ended here, since no listener would end it.
        if (loading || !NetworkUtil.isNetworkAvailable(app) || !app.isLoggedIn) {
            refreshView.onRefreshComplete();
            return;
        }
        loadCollection(1);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Pages only when scrolling stops with the last row visible, e.g. getCount() of 21 and a
        // last visible position of 20.
        if (scrollState == SCROLL_STATE_IDLE && view.getLastVisiblePosition() == view.getCount() - 1) {
            if (!NetworkUtil.isNetworkAvailable(app) || !app.isLoggedIn || loading || reachedEnd) {
                return;
            }
            loadCollection(2);
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                         int totalItemCount) {
    }
}
