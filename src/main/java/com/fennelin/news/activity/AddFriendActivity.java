/*
 * Lists users the current user can follow, paged by sort time, and lets each row be followed or
 * unfollowed. loadFriendList sends a pull direction and a boundary sort_time to
 * toListNewFriends.m, and FriendListCallback receives the action code. Follow and unfollow
 * requests record the row index in position. The bus messages handled by handleEvent then mark
 * that row selected or deselected in FriendSelectAdapter. The theme is reapplied on every
 * onResume.
 */
package com.fennelin.news.activity;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.squareup.otto.Subscribe;
import com.fennelin.news.NewsApplication;
import com.fennelin.news.R;
import com.fennelin.news.SingletonHolder;
import com.fennelin.news.adapter.ChannelActionListener;
import com.fennelin.news.adapter.FriendSelectAdapter;
import com.fennelin.news.bean.FriendBean;
import com.fennelin.news.http.HttpClientHelper;
import com.fennelin.news.util.NetworkUtil;

import java.util.ArrayList;

public class AddFriendActivity extends BaseActivity implements
		View.OnClickListener, ChannelActionListener {

	Context context;
	private View headerView, titleBar, dividerView;
	private ImageButton backButton;
	private TextView titleView, hintView;
	private ListView listView;
	ViewStub emptyStub;

	/**
	 * Shared with the adapter. Index 0 gives the boundary for pulling newer items and the last
	 * index for older ones.
	 */
	ArrayList<FriendBean> friends = new ArrayList<FriendBean>();
	FriendSelectAdapter friendAdapter = null;
	View emptyView = null;

	private long lastSortTime = 0;
	private String pullType = null;
	/**
	 * Set to true whenever a list request is sent.
	 */
	boolean loading = false;

	/**
	 * Row of the follow or unfollow request sent last. A second request before the first answer
	 * overwrites it, and handleEvent only looks at this row.
	 */
	int position = 0;

	private HttpClientHelper httpManager = HttpClientHelper.getInstance();

	private void initViews() {
		backButton = (ImageButton) findViewById(R.id.iv_return);
		backButton.setOnClickListener(this);
		headerView = findViewById(R.id.sv_header);
		titleBar = findViewById(R.id.rl_bar_title);
		dividerView = findViewById(R.id.dv_header);

		titleView = (TextView) titleBar.findViewById(R.id.tv_bar_title);
		titleView.setText("添加好友");
		hintView = (TextView) findViewById(R.id.tv_hint);

		listView = (ListView) findViewById(R.id.lv_addfriend);
		emptyView = findViewById(R.id.ll_empty);

		emptyStub = (ViewStub) findViewById(R.id.vs_empty);

		friendAdapter = new FriendSelectAdapter(context, friends, this);
		listView.setAdapter(friendAdapter);
		listView.setOnScrollListener(new AddFriendScrollListener(this));
		listView.setOnItemClickListener(new AddFriendItemClickListener(this));

	}

	private void addNvshen(final String nvshenUid, final int index) {
		position = index;
		RequestParams params = new RequestParams();
		params.put("nvshenUid", nvshenUid);
		httpManager.getWithContext("toAddNvshen.m", params,
				new FollowCallback(this, nvshenUid),
				this);
	}

	/**
	 * The attribute array order fixes the indices read below: 0 header, 1 bar text, 2 hint, 3 back
	 * image, 4 bar background, 5 divider. Missing attributes fall back to 0. It runs from
	 * onResume, after initViews has found the views.
	 */
	private void applyTheme() {
		if (NewsApplication.isNightMode) {
			setTheme(R.style.ThemeSwitch);
		} else {
			setTheme(R.style.ThemeSwitchNight);
		}
		TypedArray a = obtainStyledAttributes(new int[] {
				R.attr.headerBackground, R.attr.barTextColor,
				R.attr.hintTextColor, R.attr.backButtonImage,
				R.attr.barBackground, R.attr.dividerBackground });
		headerView.setBackgroundColor(a.getColor(0, 0));
		titleBar.setBackgroundColor(a.getColor(4, 0));
		titleView.setTextColor(a.getColor(1, 0));
		hintView.setTextColor(a.getColor(2, 0));
		backButton.setImageResource(a.getResourceId(3, 0));
		dividerView.setBackgroundColor(a.getColor(5, 0));
		a.recycle();
		if (friendAdapter != null) {
			friendAdapter.notifyDataSetChanged();
		}
	}

	private void cancelNvshen(final String nvshenUid, final int index) {
		position = index;
		RequestParams params = new RequestParams();
		params.put("nvshenUid", nvshenUid);
		httpManager.getWithContext("toCancelNvshen.m",
				params, new UnfollowCallback(this, nvshenUid),
				this);
	}

	// action: 0 first load, 1 pull down (newer), 2 pull up (older)
	final void loadFriendList(int action) {
		// Example: with action 2 and a last item whose sort_time is 1500, it sends pull_type "up"
		// and sort_time 1500. With an empty list it sends 0. Any action other than 0 to 2 reuses
		// the previous sort_time and pull_type.
		if (action == 0) {
			emptyStub.setVisibility(View.VISIBLE);
			lastSortTime = 0;
			pullType = "down";
		} else if (action == 1) {
			lastSortTime = friends.isEmpty() ? 0 : friends.get(0).sort_time;
			pullType = "down";
		} else if (action == 2) {
			lastSortTime = friends.isEmpty() ? 0 : friends.get(friends.size() - 1).sort_time;
			pullType = "up";
		}
		RequestParams params = new RequestParams();
		params.put("pull_type", pullType);
		params.put("sort_time", lastSortTime);
		loading = true;
		httpManager.getWithContext("toListNewFriends.m",
				params, new FriendListCallback(this, action),
				this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_return:
			finish();
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		SingletonHolder.getHelper().register(this);
		setFinishAnimation(1);
		setContentView(R.layout.activity_add_friend);
		context = this;
		initViews();
		// Without network no request is sent and the empty view is shown instead.
		if (NetworkUtil.isNetworkAvailable(this.getApplicationContext())) {
			loadFriendList(0);
		} else {
			emptyView.setVisibility(View.VISIBLE);
		}
	}

	@Override
	protected void onDestroy() {
		SingletonHolder.getHelper().unregister(this);
		super.onDestroy();
	}

	@Override
	protected void onResume() {
		super.onResume();
		applyTheme();
	}

	/**
	 * Selecting a row sends an unfollow request, while onChannelDeleted sends a follow request.
	 */
	@Override
	public void onChannelSelected(int item) {
		cancelNvshen(friends.get(item).uid, item);
	}

	@Override
	public void onChannelDeleted(int item) {
		addNvshen(friends.get(item).uid, item);
	}

	@Subscribe
	public void handleEvent(Message msg) {
		// Every message's obj is cast to String. The bounds check guards against the list having
		// shrunk, and the uid comparison applies the change only if the row still holds the user
		// the result is about.
		String nvshen = (String) msg.obj;
		if (position >= friends.size()) {
			return;
		}
		String hostUid = friends.get(position).uid;

		switch (msg.what) {
		// followed
		case 1:
			if (TextUtils.equals(nvshen, hostUid)) {
				friendAdapter.selectItem(position);
			}
			break;

		// unfollowed
		case 2:
			if (TextUtils.equals(nvshen, hostUid)) {
				friendAdapter.deselectItem(position);
			}
			break;
		}
	}
}
