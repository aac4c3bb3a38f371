/*
 * Shows the list of fans for the user whose id arrives in the "ta_uid" extra, in a pull-to-refresh
 * list. loadData sends "toListDiaosi.m" with a pull type and a sort-time cursor, and passes the
 * load state to a callback object. The refresh, scroll, click and inflate listeners are given this
 * activity and drive later loads. Bus events from other pages update the follow state of the
 * selected row. applyTheme recolours the header from theme attributes on every resume.
 */
package com.fennelin.news.activity;

import android.app.Activity;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;
import android.widget.ListView;
import android.widget.TextView;

import com.fennelin.news.NewsApplication;
import com.fennelin.news.R;
import com.fennelin.news.SingletonHolder;
import com.fennelin.news.adapter.FriendListAdapter;
import com.fennelin.news.bean.FriendBean;
import com.fennelin.news.http.HttpClientHelper;
import com.fennelin.news.util.NetworkUtil;
import com.fennelin.pulltorefresh.library.PullToRefreshListView;
import com.loopj.android.http.RequestParams;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;

public class FansListActivity extends BaseActivity {
    /**
     * 粉丝列表
     */
    PullToRefreshListView refreshList;
    ListView listView;
    ViewStub emptyStub;
    TextView emptyText;
    ViewStub networkErrorStub;
    FriendListAdapter adapter;
    /**
     * Must be non-null before a load-more call (state 2) or a bus event arrives, since both read
     * it directly.
     */
    ArrayList<FriendBean> friends;
    /**
     * The row whose follow state handleEvent changes. It must be a valid index into friends when
     * an event arrives.
     */
    int selectedIndex = 0;
    /**
     * The paging cursor sent as sort_time. It is 0 for a fresh or refreshed load and the last
     * row's sort_time for load-more.
     */
    private long lastSortTime;
    private String pullType;
    // 加载更多控制
    boolean loading = false;
    private View headerBar;
    private View titleLayout;
    private TextView titleText;
    private String taUid;
    private HttpClientHelper dataManager = HttpClientHelper.getInstance();

    private void initViews() {
        findViewById(R.id.back_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        headerBar = findViewById(R.id.header_bar);
        titleLayout = findViewById(R.id.navi_layout);
        titleText = (TextView) titleLayout.findViewById(R.id.bar_title);
        titleText.setText("粉 丝");

        refreshList = (PullToRefreshListView) findViewById(R.id.refresh);
        listView = refreshList.getRefreshableView();
        emptyStub = (ViewStub) findViewById(R.id.empty_view);
        emptyText = (TextView) findViewById(R.id.empty_text);
        emptyText.setText("暂无粉丝");
        networkErrorStub = (ViewStub) findView(R.id.network_error_view);
        networkErrorStub.setOnInflateListener(new FansListInflateListener(this));
        refreshList.setOnRefreshListener(new FansListRefreshListener(this));
        listView.setOnScrollListener(new FansListScrollListener(this));
        refreshList.setOnItemClickListener(new FansListItemClickListener(this));
        // The result is set up front, so the caller receives RESULT_OK however this page is
        // closed.
        setResult(Activity.RESULT_OK);
    }

    /**
     * newDataState 0 is the first load, 1 is a pull-down refresh and 2 is load-more. Any other
     * value reuses the previous pullType and lastSortTime. When the network is down it shows the
     * error stub, ends the refresh animation and sends nothing.
     */
    void loadData(int newDataState) {

        if (!NetworkUtil.isNetworkAvailable()) {// 网络不给力
            emptyStub.setVisibility(View.GONE);
            networkErrorStub.setVisibility(View.VISIBLE);
            refreshList.onRefreshComplete();
            showToast("网络不给力");
            return;
        }
        if (newDataState == 0) {
            emptyStub.setVisibility(View.VISIBLE);
            networkErrorStub.setVisibility(View.GONE);
            lastSortTime = 0;
            pullType = "down";
            loading = false;
        } else if (newDataState == 1) {
            lastSortTime = 0;
            pullType = "down";
            loading = false;
        } else if (newDataState == 2) {
            // Load-more pages from the oldest row shown. If the last friend has sort_time 1500,
            // the request carries sort_time=1500 and pull_type "up".
            lastSortTime = friends.isEmpty() ? 0 : friends.get(friends.size() - 1).sort_time;
            pullType = "up";
        }
        RequestParams params = new RequestParams();
        params.put("ta_uid", taUid);
        params.put("pull_type", pullType);
        params.put("sort_time", lastSortTime);
        dataManager.getWithContext("toListDiaosi.m", params, new FansListLoadCallback(this, newDataState), this);
    }

    /**
     * actionbar更换主题
     */
    private void applyTheme() {
        if (NewsApplication.isNightMode) {
            // The theme is swapped before obtainStyledAttributes, so the colours are read from the
            // style just set. As in the other pages, night mode true selects the Light style.
            setTheme(R.style.Theme_Custom_Light);
        } else {
            setTheme(R.style.Theme_Custom_Night);
        }
        int[] attrs = {R.attr.headerBackground, R.attr.pagerBackground, R.attr.textColorMajor};
        TypedArray array = obtainStyledAttributes(attrs);
        // The indexes 0, 1 and 2 follow the order of attrs. An attribute the theme lacks falls
        // back to transparent.
        headerBar.setBackgroundColor(array.getColor(0, Color.TRANSPARENT));
        titleLayout.setBackgroundColor(array.getColor(1, Color.TRANSPARENT));
        titleText.setTextColor(array.getColor(2, Color.TRANSPARENT));
        array.recycle();
        if (adapter != null) {
            // Redraws the rows so they pick up the new theme.
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * This is an Otto subscriber, receiving messages while registered between onCreate and
     * onDestroy. msg.obj holds a uid. It only touches the selected row, and only when that row's
     * uid matches. what 1 sets friend to 2 and what 2 sets it to 1.
     */
    @Subscribe
    public void handleEvent(Message msg) {
        String api = (String) msg.obj;
        String selectUid = friends.get(selectedIndex).uid;
        switch (msg.what) {
            case 1:
                if (TextUtils.equals(api, selectUid)) {
                    friends.get(selectedIndex).friend = 2;
                    adapter.notifyDataSetChanged();
                }
                break;
            case 2:
                if (TextUtils.equals(api, selectUid)) {
                    friends.get(selectedIndex).friend = 1;
                    adapter.notifyDataSetChanged();
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers on the bus before the ta_uid check, so the later unregister in onDestroy is
        // matched even when the page finishes at once.
        SingletonHolder.getHelper().register(this);
        setFinishAnimation(1);
        taUid = getIntent().getStringExtra("ta_uid");
        if (TextUtils.isEmpty(taUid)) {
            // Finishing inside onCreate skips onResume, so applyTheme never runs against views
            // that were not inflated.
            finish();
        } else {
            setContentView(R.layout.activity_foucus);
            initViews();
            loadData(0);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        SingletonHolder.getHelper().unregister(this);
        dataManager.init(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        applyTheme();
    }
}
