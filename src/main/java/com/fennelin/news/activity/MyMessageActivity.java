/*
 * Lists the user's messages in a pull-to-refresh list, fetching pages from the server as JSON
 * through a shared request queue. onCreate looks up the views and either starts a first load or,
 * when the network is down, disables pulling and shows an error view. The error view's retry
 * listener is attached as its stub inflates. loadMessages builds each paging request from a
 * sort-time cursor and a pull direction, and the refresh listener, scroll listener and callbacks
 * all receive this activity. The title bar and list are restyled on every resume to follow day or
 * night mode.
 */
package com.fennelin.news.activity;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewStub;
import android.view.ViewStub.OnInflateListener;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.fennelin.news.NewsApplication;
import com.fennelin.news.R;
import com.fennelin.news.adapter.MessageAdapter;
import com.fennelin.news.bean.MyMsgBean;
import com.fennelin.news.bean.MyMsgList;
import com.fennelin.news.net.GsonRequest;
import com.fennelin.news.net.ParamList;
import com.fennelin.news.net.RequestManager;
import com.fennelin.news.net.RequestParam;
import com.fennelin.news.net.UrlBuilder;
import com.fennelin.news.util.NetworkUtil;
import com.fennelin.pulltorefresh.library.PullToRefreshBase.Mode;
import com.fennelin.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;

public class MyMessageActivity extends BaseActivity implements OnClickListener, OnInflateListener {
    PullToRefreshListView pullToRefreshList;
    private ListView listView;
    private View topBar;
    private View titleBar;
    private View divider;
    private ImageButton backButton;
    private TextView titleText;
    ViewStub errorStub;
    ViewStub loadingStub = null;
    ViewStub emptyStub;
    /**
     * The adapter built in initViews wraps this same list, so filling it and notifying the adapter
     * updates the rows.
     */
    ArrayList<MyMsgBean> messages = new ArrayList<MyMsgBean>();
    private Context context;
    MessageAdapter adapter = null;
    /**
     * Marks a request in flight; loadMessages sets it before queuing.
     */
    boolean loading = false;

    /**
     * Paging cursor and direction sent with each request. They keep the values from the last call,
     * and pullType stays null until loadMessages first runs.
     */
    private long sortTime = 0;
    private String pullType = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setFinishAnimation(1);
        context = this;
        setContentView(R.layout.activity_my_message);

        initViews();

        // Starting offline disables pull gestures so no refresh can start. Making the error stub
        // visible inflates it, which fires onInflate to attach the retry handler.
        if (NetworkUtil.isNetworkAvailable(getApplicationContext())) {
            loadMessages(0);
        } else {
            pullToRefreshList.setMode(Mode.DISABLED);
            errorStub.setVisibility(View.VISIBLE);
        }
    }

    private void initViews() {
        errorStub = (ViewStub) findViewById(R.id.error_view_layout);
        // Registered before anything can inflate the stub, so the retry listener is in place the
        // first time the error view appears.
        errorStub.setOnInflateListener(this);

        backButton = (ImageButton) findViewById(R.id.title_back_button);
        backButton.setOnClickListener(this);

        topBar = findViewById(R.id.top_bar);
        titleBar = findViewById(R.id.my_title_bar);
        divider = titleBar.findViewById(R.id.divider);
        titleText = (TextView) titleBar.findViewById(R.id.title_txt);
        titleText.setText("我的消息");

        pullToRefreshList = (PullToRefreshListView) findViewById(R.id.message_list_view);
        pullToRefreshList.setOnRefreshListener(new MessageRefreshListener(this));

        listView = pullToRefreshList.getRefreshableView();
        listView.setOnScrollListener(new MessageScrollListener(this));

        loadingStub = (ViewStub) findViewById(R.id.loading_view_layout);
        emptyStub = (ViewStub) findViewById(R.id.empty_view_layout);

        adapter = new MessageAdapter(context, messages);
        listView.setAdapter(adapter);
    }

    // msgtype: 0 首次加载, 1 下拉刷新, 2 上拉加载更多
    void loadMessages(final int msgtype) {
        // Types 0 and 1 both reset to the newest page, with cursor 0 and direction down, and only
        // type 0 shows the loading view. Any other value reuses the cursor and direction from the
        // previous call.
        if (msgtype == 0) {
            // 展示正在加载
            loadingStub.setVisibility(View.VISIBLE);
            this.sortTime = 0;
            this.pullType = "down";

        } else if (msgtype == 1) {
            this.sortTime = 0;
            this.pullType = "down";
        } else if (msgtype == 2) {
            // 先获取最后一条
            this.sortTime = (messages.isEmpty() ? 0 : messages.get(messages.size() - 1).sort_time);
            this.pullType = "up";
        }

        this.loading = true;
        ParamList paramList = new ParamList();
        paramList.add(new RequestParam("pull_type", pullType));
        paramList.add(new RequestParam("sort_time", String.valueOf(sortTime)));
        String url = UrlBuilder.buildUrl("/myMessage2.m", paramList);

        Log.i("zzz", "url = " + url);

        // Both callbacks get the load type so the response can be handled per type. The request
        // runs asynchronously on the shared queue, so this method returns before any result.
        MessageCallback callback = new MessageCallback(this, msgtype);
        MessageErrorCallback errorCallback = new MessageErrorCallback(this, msgtype);

        Log.d("zzz", "msg url=" + url);
        GsonRequest<MyMsgList> request = new GsonRequest<MyMsgList>(0, url, MyMsgList.class, callback, errorCallback);
        RequestManager.getRequestQueue().add(request);

    }

    /**
     * Sets the day or night theme, then resolves the five attributes against it. Each index
     * matches its position in attrs, with transparent or resource id 0 as the fallback for an
     * unset attribute.
     */
    private void applyTheme() {
        if (NewsApplication.isNightMode) {
            setTheme(R.style.Night_Theme);
        } else {
            setTheme(R.style.Day_Theme);
        }
        int[] attrs = new int[] { R.attr.bg_base, R.attr.titleBackground, R.attr.titleTextColor, R.attr.titleBackBackgroud, R.attr.titleLineBackground };
        TypedArray ta = obtainStyledAttributes(attrs);
        topBar.setBackgroundColor(ta.getColor(0, Color.TRANSPARENT));
        titleBar.setBackgroundColor(ta.getColor(1, Color.TRANSPARENT));
        titleText.setTextColor(ta.getColor(2, Color.TRANSPARENT));
        backButton.setImageResource(ta.getResourceId(3, 0));
        divider.setBackgroundColor(ta.getColor(4, Color.TRANSPARENT));

        // Redraws the rows so they can pick up the theme, before the TypedArray is recycled.
        adapter.notifyDataSetChanged();

        ta.recycle();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.title_back_button:
            finish();
            break;
        default:
            break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the foreground, after onCreate has assigned all views, so a mode
        // change made on another screen shows here.
        applyTheme();
    }

    @Override
    public void onInflate(ViewStub stub, View inflated) {

        // Only the error view gets a listener, and a tap anywhere on it starts the retry handler.
        switch (stub.getId()) {
        case R.id.error_view_layout:
            inflated.setOnClickListener(new MessageRetryClickListener(this));
            break;
        default:
            break;
        }
    }

}
