/*
 * Shows the signed-in user's friend feed as a pull-to-refresh list whose header carries the user's
 * avatar, nickname, counters and add/tell-friend buttons. loadFeeds builds a request from a pull
 * direction and a sort_time cursor, queues it on the shared request queue, and hands the load type
 * to FriendFeedsCallback and FriendFeedsErrorCallback. onScroll asks for the next page when the
 * bottom of the list is reached, and pull gestures go to FriendFeedsRefreshListener. initViews
 * must run before applyTheme, which onResume calls on every resume to recolour the views initViews
 * found.
 */
package com.fennelin.news.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.ViewStub;
import android.widget.AbsListView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.fennelin.news.NewsApplication;
import com.fennelin.news.R;
import com.fennelin.news.adapter.FriendFeedAdapter;
import com.fennelin.news.bean.FriendFeedBean;
import com.fennelin.news.bean.FriendFeedsList;
import com.fennelin.news.net.GsonRequest;
import com.fennelin.news.net.ParamList;
import com.fennelin.news.net.RequestManager;
import com.fennelin.news.net.RequestParam;
import com.fennelin.news.net.UrlBuilder;
import com.fennelin.news.util.AppUtils;
import com.fennelin.news.util.ImageOptionsFactory;
import com.fennelin.news.util.NetworkUtil;
import com.fennelin.news.widget.RoundedImageView;
import com.fennelin.pulltorefresh.library.PullToRefreshBase.Mode;
import com.fennelin.pulltorefresh.library.PullToRefreshListView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

/**
 * 好友动态
 *
 */
public class FriendFeedsActivity extends BaseActivity implements View.OnClickListener, AbsListView.OnScrollListener {

    PullToRefreshListView pullListView;
    private ListView listView;
    View headerView;
    Context activityContext = null;
    View emptyLayout;
    private ImageView emptyImage;
    TextView emptyText;

    private RoundedImageView avatarView;
    private TextView nickNameText, followCountText, dynamicCountText;

    private View addFriendButton, tellFriendButton;

    private View titleBar;
    private View titleLayout;
    private TextView titleText;
    private View countDivider;
    private View toolbarDivider;
    private View nightDividerTop, nightDividerBottom;
    private ImageView iconLeft, iconRight;

    private ImageButton backButton;

    /**
     * Backing list shared with feedAdapter; its last element supplies the cursor for the next
     * page, so its order decides what loadFeeds asks for next.
     */
    ArrayList<FriendFeedBean> feedList = new ArrayList<FriendFeedBean>();
    FriendFeedAdapter feedAdapter = null;
    /**
     * Cursor sent as sort_time: 0 for a first load or a pull-down, the last shown feed's sort_time
     * for a pull-up.
     */
    private long sortTime = 0;
    /**
     * Either "down" or "up"; it keeps its previous value if loadFeeds gets a type other than 0, 1
     * or 2.
     */
    private String pullType = null;
    ViewStub loadingStub = null;
    /**
     * Set true whenever a request is queued; onScroll checks it so that reaching the bottom does
     * not queue a second page while one is in flight.
     */
    boolean isRequesting = false;
    /**
     * While true, onScroll stops asking for further pages.
     */
    boolean isEnd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activityContext = this;
        setContentView(R.layout.friend_feeds_layout);
        setFinishAnimation(1);
        initViews();
        // With no network nothing is requested: the empty view shows the offline message, pull
        // gestures are disabled and a toast is shown.
        if (NetworkUtil.isNetworkAvailable(getApplicationContext())) {
            loadFeeds(0);
        } else {
            emptyText.setText(R.string.disinternet);
            postDelayedRefresh();
            pullListView.setMode(Mode.DISABLED);
            showToast("网络不给力");
        }
    }

    private void initViews() {
        backButton = (ImageButton) findViewById(R.id.title_back);
        backButton.setOnClickListener(this);
        ((TextView) findViewById(R.id.title)).setText("好友动态");
        titleBar = findViewById(R.id.title_bar);
        loadingStub = (ViewStub) findViewById(R.id.loading_stub);

        pullListView = (PullToRefreshListView) findViewById(R.id.feeds_list);
        listView = pullListView.getRefreshableView();
        listView.setOnScrollListener(this);
        // Inflated with the list as parent but not attached, so addHeaderView attaches it; as a
        // header it counts in the list's item total and shifts item positions by one.
        headerView = getLayoutInflater().inflate(R.layout.friend_feeds_header_layout, listView, false);
        listView.addHeaderView(headerView);

        avatarView = (RoundedImageView) headerView.findViewById(R.id.avatar);
        nickNameText = (TextView) headerView.findViewById(R.id.username_text);
        // NewsApplication.instance.account is dereferenced directly, so this screen needs an
        // account to be set before it opens.
        ImageLoader.getInstance().displayImage(NewsApplication.instance.account.avatar, avatarView,
                ImageOptionsFactory.defaultImageOptions());
        nickNameText.setText(NewsApplication.instance.account.nick);
        addFriendButton = headerView.findViewById(R.id.add_friend);
        tellFriendButton = headerView.findViewById(R.id.tell_friend);
        tellFriendButton.setOnClickListener(this);
        addFriendButton.setOnClickListener(this);
        titleLayout = findViewById(R.id.title_layout);
        countDivider = findViewById(R.id.count_divider);
        titleText = (TextView) countDivider.findViewById(R.id.title);
        nightDividerTop = headerView.findViewById(R.id.night_divider_top);
        nightDividerBottom = headerView.findViewById(R.id.night_divider_bottom);
        iconLeft = (ImageView) headerView.findViewById(R.id.icon_left);
        iconRight = (ImageView) headerView.findViewById(R.id.icon_right);
        followCountText = (TextView) headerView.findViewById(R.id.follow_count);
        dynamicCountText = (TextView) headerView.findViewById(R.id.dynamic_count);
        toolbarDivider = headerView.findViewById(R.id.toolbar_divider);
        emptyLayout = findViewById(R.id.empty_layout);
        emptyText = (TextView) findViewById(R.id.empty_text);
        emptyImage = (ImageView) emptyLayout.findViewById(R.id.empty_image);

        feedAdapter = new FriendFeedAdapter(activityContext, feedList);
        listView.setAdapter(feedAdapter);

        pullListView.setOnRefreshListener(new FriendFeedsRefreshListener(this));
    }

    /**
     * 拉取动态
     */
    void loadFeeds(int type) {
        // 0:默认刷新 1:下拉刷新 2：上拉加载
        if (type == 0) {
            // Only the initial load shows the loading stub; making a ViewStub visible inflates its
            // layout the first time.
            loadingStub.setVisibility(View.VISIBLE);
            sortTime = 0;
            pullType = "down";
        } else if (type == 1) {
            sortTime = 0;
            pullType = "down";
        } else if (type == 2) {
            // Pull-up pages from the last loaded feed: if that feed has sort_time 1234, the
            // request carries sort_time=1234 and pull_type=up. An empty list falls back to 0, like
            // a refresh.
            sortTime = feedList.isEmpty() ? 0 : feedList.get(feedList.size() - 1).sort_time;
            pullType = "up";
        }
        Log.d("wh", "request data " + " sort_time : " + sortTime + "   pull_type  :  " + pullType);
        isRequesting = true;
        ParamList params = new ParamList();
        // 下拉或上拉
        params.add(new RequestParam("pull_type", pullType));
        // “上拉”时，当前“时间热度值”，”下拉“时默认为0。
        params.add(new RequestParam("sort_time", String.valueOf(sortTime)));
        String url = UrlBuilder.buildUrl("/friendsDongtai.m", params);

        // Both callbacks get the same type as this request, so the response side knows whether it
        // answers a first load, a pull-down or a page.
        FriendFeedsCallback callback = new FriendFeedsCallback(this, type);
        FriendFeedsErrorCallback errorCallback = new FriendFeedsErrorCallback(this, type);
        Log.d("wh", "friendsfeed url=" + url);
        GsonRequest<FriendFeedsList> feedsRequest = new GsonRequest<FriendFeedsList>(0, url,
                FriendFeedsList.class, callback, errorCallback);
        RequestManager.getRequestQueue().add(feedsRequest);
    }

    /**
     * setTheme must run before obtainStyledAttributes, so the attributes resolve against the
     * chosen theme. isNightMode true selects the night look (see the aliases in styles.xml).
     */
    private void applyTheme() {
        if (NewsApplication.isNightMode)
            setTheme(R.style.day_theme);
        else
            setTheme(R.style.night_theme);
        // Positions in this array are the indices passed to getColor and getResourceId below, e.g.
        // 12 is themeTitlebarBg and 13 backButtonImage, so inserting an attribute shifts every
        // later index.
        final TypedArray styledAttributes = this.obtainStyledAttributes(new int[]{R.attr.themeCommonBg,
                R.attr.alphaBlackColor, R.attr.themeCommon, R.attr.timeColor, R.attr.titleLeftContent,
                R.attr.friendFeedIconLeft, R.attr.friendFeedIconRight, R.attr.alphaFontColor, R.attr.btnBgSelector,
                R.attr.contentBtnBg, R.attr.newsContentColor, R.attr.emptyImage, R.attr.themeTitlebarBg,
                R.attr.backButtonImage});
        headerView.setBackgroundColor(styledAttributes.getColor(0, Color.TRANSPARENT));
        titleLayout.setBackgroundColor(styledAttributes.getColor(0, Color.TRANSPARENT));
        titleText.setTextColor(styledAttributes.getColor(1, Color.TRANSPARENT));
        countDivider.setBackgroundColor(styledAttributes.getColor(2, Color.TRANSPARENT));
        titleBar.setBackgroundColor(styledAttributes.getColor(12, Color.TRANSPARENT));
        backButton.setImageResource(styledAttributes.getResourceId(13, 0));
        // The extra dividers are shown only in night mode.
        if (NewsApplication.isNightMode) {
            nightDividerTop.setVisibility(View.VISIBLE);
            nightDividerBottom.setVisibility(View.VISIBLE);
        } else {
            nightDividerTop.setVisibility(View.GONE);
            nightDividerBottom.setVisibility(View.GONE);
        }
        nickNameText.setTextColor(styledAttributes.getColor(3, Color.TRANSPARENT));
        toolbarDivider.setBackgroundColor(styledAttributes.getColor(4, Color.TRANSPARENT));
        iconLeft.setBackgroundResource(styledAttributes.getResourceId(5, 0));
        iconRight.setBackgroundResource(styledAttributes.getResourceId(6, 0));
        followCountText.setTextColor(styledAttributes.getColor(7, Color.TRANSPARENT));
        dynamicCountText.setTextColor(styledAttributes.getColor(7, Color.TRANSPARENT));
        addFriendButton.setBackgroundResource(styledAttributes.getResourceId(8, 0));
        tellFriendButton.setBackgroundResource(styledAttributes.getResourceId(8, 0));
        emptyText.setTextColor(styledAttributes.getColor(10, Color.TRANSPARENT));
        emptyImage.setBackgroundResource(styledAttributes.getResourceId(11, 0));
        // Recycled only after every value has been read; the TypedArray must not be touched after
        // this.
        styledAttributes.recycle();
    }

    /**
     * Runs BottomMarginRunnable 100 ms later on a Handler bound to the calling thread's looper,
     * which is the main thread when called from onCreate.
     */
    final void postDelayedRefresh() {
        new Handler().postDelayed(new BottomMarginRunnable(this), 100);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-applied on every resume so a theme switch made on another screen shows here too; this
        // runs after onCreate's initViews, which found every view applyTheme touches.
        applyTheme();
        if (feedAdapter != null) {
            feedAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only result 105 with RESULT_OK redraws the rows; the list data itself is not reloaded.
        if (requestCode == 105 && resultCode == Activity.RESULT_OK
                && feedAdapter != null) {
            feedAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        NewsApplication.instance.friendFeed = null;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // 添加好友
            case R.id.add_friend:
                launchActivityForResult(AddFriendActivity.class, 555);
                AppUtils.trackEvent("id_add_friends", new HashMap<String, String>());
                break;

            // 告诉好友
            case R.id.tell_friend:
                launchActivity(TellFriendActivity.class);
                AppUtils.trackEvent("id_tell_friends", new HashMap<String, String>());
                break;

            // 返回按钮
            case R.id.title_back:
                finish();
                break;
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
            // 判断滚动到底部
            if (view.getLastVisiblePosition() == (view.getCount() - 1)) {
            }
        }
    }

    /**
     * Removes, in place, every feed whose news_title contains the deleted-article marker text, and
     * returns the same list object, so anyone holding that list sees the removal. Removing through
     * the iterator avoids the ConcurrentModificationException that list.remove inside this loop
     * would raise.
     */
    ArrayList<FriendFeedBean> filterDeletedFeeds(ArrayList<FriendFeedBean> arrayList) {
        Iterator<FriendFeedBean> feedIt = arrayList.iterator();
        while (feedIt.hasNext()) {
            FriendFeedBean feed = feedIt.next();
            if (feed.news_title.contains("文章已被删除")) {
                feedIt.remove();
            }
        }
        return arrayList;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Loads the next page when more than four items exist (header included) and the last one
        // is on screen: with 20 items, 6 visible and the first at 14, 20 - 6 == 14 fires
        // loadFeeds(2). isRequesting, the network check and isEnd keep repeated scroll callbacks
        // from queuing more requests.
        if (totalItemCount > 4
                && (totalItemCount - visibleItemCount) == firstVisibleItem && !isRequesting
                && NetworkUtil.isNetworkAvailable(getApplicationContext()) && !isEnd) {
            loadFeeds(2);
        }
    }
}
