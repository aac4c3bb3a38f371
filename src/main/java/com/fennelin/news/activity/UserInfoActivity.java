/*
 * Shows another user's profile header and activity feed, chosen by the ta_uid intent extra; the
 * screen closes at once when nobody is logged in or the uid is empty. The header's userApi fetches
 * the profile from userProfile.m and feed pages from someoneDongtai.m, and a command tells the
 * feed callback whether the call was a first load, a refresh or a load-more. Pull-to-refresh and
 * reaching the list's end both call loadFeeds, and the loading flag keeps them from overlapping.
 * From onCreate to onDestroy the activity is registered on the event bus, whose messages reset the
 * page, retheme it, adjust follow counts, copy profile edits or adopt the logged-in account's uid.
 */
package com.fennelin.news.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;
import android.widget.AbsListView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.fennelin.news.NewsApplication;
import com.fennelin.news.R;
import com.fennelin.news.SingletonHolder;
import com.fennelin.news.adapter.FriendFeedAdapter;
import com.fennelin.news.bean.FriendFeedBean;
import com.fennelin.news.bean.NewsAccount;
import com.fennelin.news.util.AppUtils;
import com.fennelin.news.util.ColorUtils;
import com.fennelin.news.util.NetworkUtil;
import com.fennelin.news.view.UserInfoHeader;
import com.fennelin.pulltorefresh.library.PullToRefreshBase;
import com.fennelin.pulltorefresh.library.PullToRefreshBase.Mode;
import com.fennelin.pulltorefresh.library.PullToRefreshBase.OnRefreshListener;
import com.fennelin.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;

public class UserInfoActivity extends BaseActivity implements View.OnClickListener, AbsListView.OnScrollListener,
        OnRefreshListener<ListView> {

    PullToRefreshListView pullListView = null;
    private ListView listView = null;
    UserInfoHeader headerView = null;
    View headerContainer = null;
    private Context context = this;
    /**
     * Shared with FriendFeedAdapter. The last item's sort_time is the cursor for the next page.
     */
    ArrayList<FriendFeedBean> feeds = new ArrayList<FriendFeedBean>();
    FriendFeedAdapter adapter = null;

    /**
     * Set by loadFeeds. While it is true, scrolling loads nothing more and a pull ends at once
     * with onRefreshComplete.
     */
    boolean loading = false;
    public String taUid;
    /**
     * 0 asks for the newest feeds; a load-more sends the last held item's sort_time.
     */
    private long sortTime = 0L;
    private String pullType = null;
    TextView nameView;
    private ImageView avatarView;

    private View rootView;
    private ImageButton backButton;
    private View titleBar;
    private TextView titleText;
    private View divider;
    ViewStub loadingStub;

    private void initViews() {
        rootView = findViewById(R.id.root_view);
        backButton = (ImageButton) findViewById(R.id.backButton);
        backButton.setOnClickListener(this);
        titleBar = findViewById(R.id.titlebar_layout);
        divider = (View) findViewById(R.id.divider);
        titleText = (TextView) titleBar.findViewById(R.id.titleText);
        titleText.setText("个人主页");

        pullListView = (PullToRefreshListView) findViewById(R.id.pull_List_view);
        listView = pullListView.getRefreshableView();
        pullListView.setOnRefreshListener(this);
        listView.setOnScrollListener(this);

        loadingStub = (ViewStub) findView(R.id.loading_stub);

        headerContainer = findViewById(R.id.header_container);
        nameView = (TextView) headerContainer.findViewById(R.id.name_text);
        avatarView = (ImageView) headerContainer.findViewById(R.id.user_avatar);
        headerView = new UserInfoHeader(context);
        // taUid must be set before initViews runs, which onCreate does.
        headerView.setUid(taUid);
        // The header is added before setAdapter, which older ListView versions require.
        listView.addHeaderView(headerView);
        adapter = new FriendFeedAdapter(context, feeds);
        listView.setAdapter(adapter);
    }

    // command: 0 为首次加载，1 为刷新，2 为加载更多
    private void loadFeeds(int command) {
        if (command == 2) {
            // If the last feed has sort_time 1000, the next request sends sort_time 1000 with
            // pull_type up. With no feeds it sends 0.
            this.sortTime = feeds.isEmpty() ? 0 : feeds.get(feeds.size() - 1).sort_time;
            this.pullType = "up";
        } else if (command == 0) {
            this.sortTime = 0;
            this.pullType = "down";
            // Within loadFeeds, only the first load shows the loading stub; a refresh relies on
            // the pull indicator.
            loadingStub.setVisibility(View.VISIBLE);
        } else if (command == 1) {
            this.sortTime = 0;
            this.pullType = "down";
        }
        // Any other command keeps the previous sortTime and pullType.
        com.loopj.android.http.RequestParams params = new com.loopj.android.http.RequestParams();
        params.put("pull_type", pullType);
        params.put("sort_time", sortTime);
        params.put("ta_uid", taUid);

        loading = true;
        // The callback receives command, so it can handle a first load, a refresh and a load-more
        // differently.
        headerView.userApi.getWithContext("someoneDongtai.m", params,
                new FriendFeedsCallback2(this, command), context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Registered before the early finish checks; onDestroy still runs after finish, so the
        // unregister there balances it.
        SingletonHolder.getHelper().register(this);
        if (!NewsApplication.instance.isLoggedIn) {
            finish();
            return;
        }

        this.taUid = getIntent().getStringExtra("ta_uid");
        if (TextUtils.isEmpty(taUid)) {
            finish();
            return;
        }

        setFinishAnimation(1);
        setContentView(R.layout.activity_user_info);

        initViews();
        applyTheme();
        // Offline, no request is made. A placeholder name is set, the empty notice is scheduled,
        // pulling is disabled and a toast is shown.
        if (NetworkUtil.isNetworkAvailable(getApplicationContext())) {
            loadProfile();
            loadFeeds(0);
        } else {
            nameView.setText("暂无内容");
            scheduleEmptyNotice();
            pullListView.setMode(Mode.DISABLED);
            showToast("网络不给力");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        SingletonHolder.getHelper().unregister(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.backButton:
                finish();
                break;
        }
    }

    /**
     * 处理事件总线发来的消息
     */
    @com.squareup.otto.Subscribe
    public void handleEvent(Message msg) {
        switch (msg.what) {
            case 0:
                // Message 0 clears the uid and feeds and disables pulling, so later refreshes only
                // end the pull and loadProfile does nothing.
                this.taUid = "";
                headerView.reset();
                headerView.userApi.init(context);
                feeds.clear();
                adapter.notifyDataSetChanged();
                pullListView.setMode(Mode.DISABLED);
                headerView.userApi.init(this);
                break;
            case 3:
                applyTheme();
                break;
            case 1:
                String followedId = (String) msg.obj;
                // On one's own page a follow raises the following count. On the followed user's
                // page it marks the user followed and adds a fan.
                if (TextUtils.equals(taUid, AppUtils.getCurrentUid())) {
                    headerView.increaseFollowing();
                } else if (TextUtils.equals(followedId, taUid)) {
                    headerView.markFollowed();
                    headerView.increaseFans();
                }
                break;
            case 2:
                String removedId = (String) msg.obj;
                // Mirrors case 1 for an unfollow.
                if (TextUtils.equals(taUid, AppUtils.getCurrentUid())) {
                    headerView.decreaseFollowing();
                } else if (TextUtils.equals(removedId, taUid)) {
                    headerView.markUnfollowed();
                    headerView.decreaseFans();
                }
                break;
            case 4:
                // Nothing changes before headerView.user has loaded. The account's avatar, signature
                // and nick replace its fields.
                NewsAccount loginData = NewsApplication.getInstance().account;
                if (headerView.user == null) {
                    break;
                }
                headerView.user.avatar = loginData.avatar;
                headerView.user.signature = loginData.signature;
                headerView.user.nick = loginData.nick;
                headerView.setProfileInfo(headerView.user);
                break;
            case 8:
                // Acts only when neither a uid nor a loaded profile remains. The page is then
                // rebuilt for the logged-in account, pulling is re-enabled and the header
                // container is hidden.
                if (TextUtils.isEmpty(taUid) && headerView.user == null) {
                    pullListView.setMode(Mode.PULL_FROM_START);
                    taUid = NewsApplication.getInstance().account.uid;
                    headerView.setUid(taUid);
                    loadProfile();
                    loadFeeds(0);
                    headerContainer.setVisibility(View.GONE);
                }
                break;
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // When logged out, paging stops.
        if (!NewsApplication.instance.isLoggedIn) {
            return;
        }
        // getCount counts header rows too, so the check is against the last row of the whole list,
        // not of feeds.
        if (scrollState == SCROLL_STATE_IDLE
                && view.getLastVisiblePosition() == view.getCount() - 1 && !loading) {
            loadFeeds(2);
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                         int totalItemCount) {
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        // A refresh is ignored while loading, and its pull ends. Without a uid it ends the refresh
        // and empties the list.
        if (!loading) {
            // A uid present refreshes both the profile and the feeds, with the feeds restarting
            // from sort_time 0.
            if (!TextUtils.isEmpty(taUid)) {
                loadProfile();
                loadFeeds(1);
            } else {
                pullListView.onRefreshComplete();
                feeds.clear();
                adapter.notifyDataSetChanged();
            }
        } else {
            pullListView.onRefreshComplete();
        }
    }

    /**
     * The Handler binds to the calling thread's looper, which is the main thread when called from
     * onCreate, and runs UserInfoLayoutTask after 100 ms.
     */
    final void scheduleEmptyNotice() {
        Handler handler2 = new Handler();
        handler2.postDelayed(new UserInfoLayoutTask(this), 100);
    }

    private void applyTheme() {
        // When NewsApplication.isNightMode is true the night colors are used. The adapter is
        // refreshed at the end so rows redraw in the new colors.
        headerView.applyTheme();
        if (NewsApplication.isNightMode) {
            rootView.setBackgroundColor(ColorUtils.getColor2(R.color.night_title_background));
            titleBar.setBackgroundColor(ColorUtils.getColor2(R.color.night_title_background));
            backButton.setImageResource(R.drawable.back_icon_night_selector);
            titleText.setTextColor(ColorUtils.getColor2(R.color.night_body_text));
            divider.setBackgroundColor(ColorUtils.getColor2(R.color.day_body_text));

            nameView.setTextColor(ColorUtils.getColor2(R.color.night_body_text));
            avatarView.setBackgroundResource(R.drawable.icon_default_avatar_readcenter_night);
        } else {
            rootView.setBackgroundColor(ColorUtils.getColor2(R.color.day_listview_background));
            titleBar.setBackgroundColor(ColorUtils.getColor2(R.color.day_title_background));
            titleText.setTextColor(ColorUtils.getColor2(R.color.day_body_text));
            divider.setBackgroundColor(ColorUtils.getColor2(R.color.day_title_divider));
            backButton.setImageResource(R.drawable.back_icon_selector);
            nameView.setTextColor(ColorUtils.getColor2(R.color.day_white_text));
            avatarView.setBackgroundResource(R.drawable.icon_default_avatar_readcenter);
        }
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }

    }

    private void loadProfile() {
        // No request is sent without a uid, so after message 0 clears it this method does nothing.
        if (!TextUtils.isEmpty(taUid)) {
            com.loopj.android.http.RequestParams params = new com.loopj.android.http.RequestParams();
            params.put("ta_uid", taUid);
            headerView.userApi.getWithContext("userProfile.m", params,
                    new UserInfoCallback(this), this);
        }
    }
}
