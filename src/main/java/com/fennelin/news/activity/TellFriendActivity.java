/*
 * Runs the tell-a-friend screen. WeChat, SMS and email buttons share a fixed message, and when the
 * stored Weibo authorization is valid a paged list of the user's Weibo friends is fetched.
 * loadFriends builds each Volley request from the stored token and uid and passes its command to
 * separate response and error listeners. parseUsers, given a response object, appends the returned
 * users to the list the adapter shows and records the reported total. Tapping a row's follow
 * control posts an @mention of that friend on Weibo.
 */
package com.fennelin.news.activity;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewStub;
import android.widget.ListView;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.Platform.ShareParams;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.wechat.friends.Wechat;

import com.android.volley.toolbox.JsonObjectRequest;
import com.fennelin.news.R;
import com.fennelin.news.adapter.FollowListener;
import com.fennelin.news.adapter.SinaUserAdapter;
import com.fennelin.news.bean.SinaUser;
import com.fennelin.news.support.ShareManager;
import com.fennelin.news.net.ParamList;
import com.fennelin.news.net.RequestManager;
import com.fennelin.news.net.RequestParam;
import com.fennelin.news.net.UrlBuilder;
import com.fennelin.news.util.IntentUtil;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TellFriendActivity extends BaseActivity implements View.OnClickListener, FollowListener {
	/**
	 * The same list instance is handed to SinaUserAdapter in initViews; parseUsers only appends to
	 * it, so pages accumulate.
	 */
	ArrayList<SinaUser> users = new ArrayList<SinaUser>();
	ViewStub loadingStub = null;
	SinaUserAdapter adapter = null;
	private Context context = null;
	/**
	 * Server-reported total_number. While it is 0, before any response, every load-more returns at
	 * once.
	 */
	int totalCount = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setFinishAnimation(1);
		context = this;
		setContentView(R.layout.activity_tell_friend);
		
		initViews();
		checkWeiboLogin();

	}

	private void initViews() {
		findViewById(R.id.backButton).setOnClickListener(this);
		TextView titleText = (TextView) findViewById(R.id.titleText);
		titleText.setText("告诉好友");
		friendList = (ListView) findViewById(R.id.friendList);
		loadingStub = (ViewStub) findViewById(R.id.loading_stub);
		loginTipView = (TextView) findViewById(R.id.login_tip);

		findViewById(R.id.wechatButton).setOnClickListener(this);
		findViewById(R.id.messageButton).setOnClickListener(this);
		findViewById(R.id.emailButton).setOnClickListener(this);

		friendList.setOnScrollListener(new FriendListScrollListener(this));

		adapter = new SinaUserAdapter(context, users, this);
		friendList.setAdapter(adapter);
	}

	private Handler handler = new TellFriendHandler(this);

	/**
	 * Advanced as soon as a request is built, not when it succeeds, so pages go 1, 2, 3 in request
	 * order.
	 */
	private int pageNumber = 1;
	private static final int PAGE_SIZE = 50;
	private ListView friendList;

	// command: 0 为首次加载，1 为加载更多
	void loadFriends(int command) {
		// A busy load blocks every call. A load-more also stops once the list holds the total:
		// with total_number 120, 100 users still load a page and 120 do not. A first load ignores
		// the count.
		if (loading || (command == 1 && users.size() >= totalCount)) {
			return;
		}

		if (command == 0) {
			loadingStub.setVisibility(View.VISIBLE);
		}
		// Set before queuing, so overlapping scroll events cannot issue a second request until the
		// flag is cleared.
		loading = true;
		Platform plat = ShareManager.getInstance().getPlatform(SinaWeibo.NAME);
		ParamList params = new ParamList();
		params.add(new RequestParam("access_token", plat.getDb().getToken()));
		params.add(new RequestParam("uid", plat.getDb().getUserId()));
		params.add(new RequestParam("count", String.valueOf(PAGE_SIZE)));
		params.add(new RequestParam("page", String.valueOf(pageNumber++)));
		String url = UrlBuilder.appendParams(
				getString(R.string.weibo_friends_url),
				params);
		FriendsListResponseListener listener = new FriendsListResponseListener(
				this, command);
		FriendsListErrorListener errorListener = new FriendsListErrorListener(
				this, command);
		// Method 0 is a Volley GET with no body. Both listeners receive command, so they can tell
		// a first load from a load-more.
		JsonObjectRequest request = new JsonObjectRequest(
				0, url, (JSONObject) null, listener, errorListener);
		RequestManager.getRequestQueue().add(request);
	}

	TextView loginTipView;

	private void checkWeiboLogin() {
		Platform plat = ShareSDK.getPlatform(SinaWeibo.NAME);
		plat.SSOSetting(true);
		// 判断指定平台是否已经完成授权
		boolean isAuthValid = ShareManager.getInstance().isValid2(SinaWeibo.NAME);
		if (isAuthValid) {
			loadFriends(0);
		} else {
			// Without authorization no request is made; only the login tip is shown.
			loginTipView.setVisibility(View.VISIBLE);
		}
	}

	boolean loading = false;

	private Wechat.ShareParams buildShareParams() {
		Wechat.ShareParams sp = new Wechat.ShareParams();
		sp.setTitle("《非常新闻》");
		sp.setText(getString(R.string.wechat_share_content));
		sp.setUrl("http://www.portal.example");
		sp.setShareType(Platform.SHARE_WEBPAGE);
		sp.setImageData(BitmapFactory.decodeResource(this.getResources(),	R.drawable.share));
		return sp;
	}

	private void shareToWeibo(int position) {
		ShareResultHandler shareHandler = new ShareResultHandler(this, position);
		// position indexes users, so it must match the current adapter rows. The text is "@", the
		// friend's name and a space, followed by share_content.
		String msgContent = "@" + users.get(position).name + " " + getString(R.string.share_content);
		ShareParams params = new ShareParams();
		params.text = msgContent;
		params.setShareType(Platform.SHARE_TEXT);
		ShareManager.getInstance().share(SinaWeibo.NAME, params, shareHandler);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.backButton:
			finish();
			break;
		case R.id.wechatButton:
			ShareManager.getInstance().share(Wechat.NAME, buildShareParams(), handler);
			break;
		case R.id.messageButton:
			IntentUtil.sendSms(context, "", getString(R.string.share_content));
			break;
		case R.id.emailButton:
			IntentUtil.sendEmail(context, "", getString(R.string.share_content));
			break;
		default:
			break;
		}
	}

	void parseUsers(JSONObject jsonObj) {
		try {
			// users is read before total_number, so if the array is missing totalCount keeps its
			// old value. A bad entry stops the loop, and users added before it stay.
			JSONArray jsonUsers = jsonObj.getJSONArray("users");
			totalCount = jsonObj.getInt("total_number");
			for (int i = 0, len = jsonUsers.length(); i < len; i++) {
				SinaUser user = new SinaUser();
				JSONObject jsonUserObj = (JSONObject) jsonUsers.get(i);
				user.idstr = jsonUserObj.getString("idstr");
				user.name = jsonUserObj.getString("name");
				user.avatar_large = jsonUserObj.getString("avatar_large");

				users.add(user);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onFollowClicked(int position) {
		// A row's follow callback posts the Weibo mention for that row.
		shareToWeibo(position);
	}

}
