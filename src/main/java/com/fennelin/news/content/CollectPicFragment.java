/*
 * Shows the user's collected pictures in a pull-to-refresh list, with the same load cycle as the
 * news list. loadCollection queues a GsonRequest with news_type 4, CollectPicListener appends the
 * page to cloudPicList and passes it to saveToLocal, SavePicTask stores it through CollectPicDao
 * on a new thread, and CollectPicHandler refills picList from the whole store. Errors and bad
 * replies reload picList from the store instead. Loading starts in setUserVisibleHint when the
 * fragment is shown, not in onActivityCreated. A tap opens the picture viewer and a long press
 * offers deletion through DeletePicListener.
 */
package com.fennelin.news.content;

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
import com.fennelin.news.activity.PicScanActivity;
import com.fennelin.news.adapter.CollectPicAdapter;
import com.fennelin.news.bean.ChannelImgBean;
import com.fennelin.news.bean.CollectPicListBean;
import com.fennelin.news.bean.CollectPicListBean.CollectPicBean;
import com.fennelin.news.bean.CollectPicListBean.PicBean;
import com.fennelin.news.bean.WaterfallBean;
import com.fennelin.news.comment.MessageDialog;
import com.fennelin.news.db2.CollectPicDao;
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
import java.util.List;

public class CollectPicFragment extends Fragment implements OnScrollListener, OnItemClickListener, OnItemLongClickListener, OnRefreshListener<ListView> {

    PullToRefreshListView pullToRefreshListView;
    private ListView listView;
    private ViewStub emptyView;
    ViewStub loadingView;

    CollectPicAdapter adapter;
    /**
     * Backing list of the adapter; it is cleared and refilled in place so the adapter keeps seeing
     * it.
     */
    ArrayList<CollectPicBean> picList = new ArrayList<CollectPicBean>();
    /**
     * Pictures received from the server so far; the sortTime of its last element is the next-page
     * cursor.
     */
    ArrayList<CollectPicBean> cloudPicList = new ArrayList<CollectPicBean>();

    CollectPicDao collectionStore;
    /**
     * Set by loadCollection and cleared by the response and error listeners, so only one request
     * runs at a time.
     */
    boolean loading = false;
    /**
     * Set by CollectPicListener when a page comes back with fewer than 10 items; loads 0 and 1
     * reset it.
     */
    boolean reachedEnd = false;
    private NewsApplication app = NewsApplication.getInstance();

    public static CollectPicFragment newInstance() {
        return new CollectPicFragment();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // No data is loaded here; setUserVisibleHint calls initData once the fragment is shown.
        adapter = new CollectPicAdapter(getActivity(), picList);
        pullToRefreshListView.setAdapter(adapter);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created before any load, since initData may read it.
        collectionStore = new CollectPicDao();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View convertView = inflater.inflate(R.layout.fragment_collect_pic, container, false);
        pullToRefreshListView = (PullToRefreshListView) convertView.findViewById(R.id.pull_refresh);
        listView = pullToRefreshListView.getRefreshableView();
        emptyView = (ViewStub) convertView.findViewById(R.id.collect_pic_empty_view);
        loadingView = (ViewStub) convertView.findViewById(R.id.loading_view);

        listView.setOnItemClickListener(this);
        listView.setOnItemLongClickListener(this);
        pullToRefreshListView.setOnRefreshListener(this);
        pullToRefreshListView.setOnScrollListener(this);
        return convertView;
    }

    /**
     * 加载收藏图
     */
    private void loadCollection(final int loadType) {
        if (loading) {
            return;
        }
        loading = true;
        // A page load (2) keeps an empty pull type; loads 0 and 1 send "down" and clear
        // reachedEnd, and only load 0 shows the loading view.
        String pullType = "";
        if (loadType == 2) {
            pullType = "";
        } else if (loadType == 0) {
            pullType = "down";
            reachedEnd = false;
            loadingView.setVisibility(View.VISIBLE);
        } else if (loadType == 1) {
            pullType = "down";
            reachedEnd = false;
        }
        ParamList params = new ParamList();
        params.add(new RequestParam("pull_type", pullType));
        // Only paging sends a cursor: if cloudPicList ends with sortTime 1500 the request carries
        // 1500, while loads 0 and 1, or an empty cloud list, send 0.
        params.add(new RequestParam("sort_time", String.valueOf(loadType == 2 && !cloudPicList.isEmpty() ? cloudPicList.get(cloudPicList.size() - 1).sortTime : 0L)));
        params.add(new RequestParam("news_type", "4"));
        String url = UrlBuilder.buildUrl("/collectionList.m", params);
        CollectPicListener listener = new CollectPicListener(this, loadType);
        CollectPicErrorListener errorListener = new CollectPicErrorListener(this, loadType);

        Log.d("zzz", "collcetion url=" + url);
        GsonRequest<CollectPicListBean> request = new GsonRequest<CollectPicListBean>(0,
                url, CollectPicListBean.class, listener, errorListener);
        RequestManager.getRequestQueue().add(request);
    }

    /**
     * The handler is bound to the calling thread, so it handles SavePicTask's message there; both
     * get the same list so the handler can clear it.
     */
    void saveToLocal(ArrayList<CollectPicBean> collection) {
        Handler handler = new CollectPicHandler(this, collection);
        new Thread(new SavePicTask(this, collection, handler)).start();
    }

    /**
     * Builds the single entry PicScanActivity receives: collect flag set, thumb taken from
     * imageIcon, and each PicBean turned into a ChannelImgBean; imageIcon and imageUrls must not
     * be null.
     */
    private WaterfallBean toWaterfallBean(CollectPicBean item) {
        WaterfallBean bean = new WaterfallBean();
        bean.collect = true;
        bean.nid = item.newsId;
        bean.iAddedBaseUrl = "";
        bean.title = item.title;
        bean.thumb = item.imageIcon.url;
        bean.shareUrl = item.shareUrl;

        List<PicBean> cloudImages = item.imageUrls;
        ArrayList<ChannelImgBean> images = new ArrayList<ChannelImgBean>();
        for (int i = 0; i < cloudImages.size(); i++) {
            PicBean picBean = cloudImages.get(i);
            ChannelImgBean imageBean = new ChannelImgBean();
            imageBean.imgUrl = picBean.url;
            // imgType is 2 for a GIF and 1 for any other image.
            imageBean.imgType = picBean.isGif ? 2 : 1;
            images.add(imageBean);
        }
        bean.singleImg = images;
        return bean;
    }

    /**
     * 加载数据
     */
    public void initData() {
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
        // Removes only the first item whose newsId matches; an unknown id leaves the list alone,
        // and nid must not be null.
        int pos = -1;
        for (int i = 0; i < picList.size(); i++) {
            if (nid.equals(picList.get(i).newsId)) {
                pos = i;
                break;
            }
        }
        if (pos >= 0) {
            picList.remove(pos);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Loads only when the fragment is shown, its view exists, nothing is listed and the empty
        // view is hidden, so an empty collection that is already displayed is not fetched again
        // each time the fragment becomes visible.
        if (isVisibleToUser && getView() != null && picList.isEmpty() && emptyView.getVisibility() != View.VISIBLE) {
            initData();
        }
    }

    /**
     * Fallback used by every failure path: replaces picList with everything in CollectPicDao, then
     * redraws.
     */
    final void reloadFromStore() {
        picList.clear();
        picList.addAll(collectionStore.getCollectPics());
        adapter.notifyDataSetChanged();
        updateViewState();
    }

    final void updateViewState() {
        if (picList == null) {
            return;
        }
        // An empty list shows the empty view and disables pulling; a non-empty one hides it and
        // allows pulling only when online and logged in.
        if (picList.isEmpty()) {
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
     * Drops an item deleted elsewhere and shows the empty view if nothing remains; unlike
     * updateViewState, it leaves the pull mode as it is.
     */
    public void onPicDeleted(String newsId) {
        if (picList != null && !picList.isEmpty()) {
            removeFromList(newsId);
            adapter.notifyDataSetChanged();
        }
        if (picList == null || picList.isEmpty()) {
            emptyView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 跳到图片浏览页面
     */
    @Override
    public void onItemClick(AdapterView<?> arg0, View arg1, int position, long id) {
        // List rows are one ahead of picList, so row 1 maps to picList.get(0); only the tapped
        // item is sent, as a one-element list.
        CollectPicBean item = picList.get(position - 1);
        Bundle data = new Bundle();
        ArrayList<WaterfallBean> points = new ArrayList<WaterfallBean>();
        points.add(toWaterfallBean(item));
        data.putSerializable("data", points);
        AppUtils.startActivityForResult(getActivity(), PicScanActivity.class, 2009, data);
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> adapterView, View view, int position, long id) {
        // DeletePicListener gets the list index, position - 1, so it can remove the row without
        // searching.
        final CollectPicBean item = picList.get(position - 1);
        new MessageDialog(getActivity()).setTitle("").setMessage("").setLeftButton(
                "", new DismissDialogListener(this)).setRightButton(
                "", new DeletePicListener(this, item, position - 1)).show();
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
