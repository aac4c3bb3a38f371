/*
 * Runs the account screen for a logged-in user. It shows the avatar, nickname, signature and the
 * bind state of QQ zone, Sina Weibo, WeChat and phone, and lets the user edit the profile, bind or
 * unbind each platform, or log out. Server calls go through HttpClientHelper with callback objects
 * built with this activity. Bind changes write into the shared NewsAccount in
 * NewsApplication.instance.account and persist it through AccountDao. An avatar change goes from
 * gallery or camera, through the system crop activity into cropFile, to a multipart upload.
 */
package com.fennelin.news.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;

import com.loopj.android.http.RequestParams;
import com.squareup.otto.Subscribe;
import com.fennelin.news.NewsApplication;
import com.fennelin.news.R;
import com.fennelin.news.SingletonHolder;
import com.fennelin.news.bean.NewsAccount;
import com.fennelin.news.bean.ThirdUser;
import com.fennelin.news.comment.AvatarPickDialog;
import com.fennelin.news.comment.CharLimitInputDialog;
import com.fennelin.news.comment.LoadingDialog;
import com.fennelin.news.comment.MessageDialog;
import com.fennelin.news.comment.NicknameDialog;
import com.fennelin.news.db2.AccountDao;
import com.fennelin.news.http.HttpClientHelper;
import com.fennelin.news.support.ShareManager;
import com.fennelin.news.util.ImageOptionsFactory;
import com.fennelin.news.util.LogUtils2;
import com.fennelin.news.util.NetworkUtil;
import com.fennelin.news.util.ToastUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;

public class AccountManageActivity extends BaseActivity implements
		View.OnClickListener {

	/**
	 * Camera output path on external storage. It is treated as a file: onActivityResult crops it
	 * and deleteTempFiles removes it.
	 */
	public static String tmpDir = Environment.getExternalStorageDirectory()
			.getPath() + "/news_tmp";
	/**
	 * Path the crop activity writes to. onActivityResult uploads it if it exists.
	 */
	public static String cropFile = Environment.getExternalStorageDirectory()
			.getPath() + "/news_crop_tmp.png";

	private Context context = this;

	/**
	 * One dialog is reused for binding, unbinding and uploading. It is built in initViews, so it
	 * is null until then.
	 */
	LoadingDialog loadingDialog = null;

	private ImageView avatarView;
	private TextView nickView, signatureView;
	private TextView qqStatusView, qqNickView;
	private TextView sinaStatusView, sinaNickView;
	private TextView wechatStatusView, wechatNickView;
	private TextView phoneStatusView, phoneNickView;

	private HttpClientHelper httpManager = HttpClientHelper.getInstance();

	/**
	 * Passed to ShareManager.showUser when a third-party authorization starts for an unbound
	 * platform.
	 */
	private Handler handler = new AccountHandler(this);

	private void initViews() {
		findViewById(R.id.iv_return).setOnClickListener(this);
		((TextView) findViewById(R.id.tv_bar_title)).setText("账号管理");

		avatarView = (ImageView) findViewById(R.id.avatar);
		nickView = (TextView) findViewById(R.id.nick);
		signatureView = (TextView) findViewById(R.id.signature);

		wechatNickView = (TextView) findViewById(R.id.wechat_nick);
		wechatStatusView = (TextView) findViewById(R.id.wechat_status);

		sinaNickView = (TextView) findViewById(R.id.sina_nick);
		sinaStatusView = (TextView) findViewById(R.id.sina_status);

		phoneNickView = (TextView) findViewById(R.id.phone_nick);
		phoneStatusView = (TextView) findViewById(R.id.phone_status);

		qqNickView = (TextView) findViewById(R.id.qq_nick);
		qqStatusView = (TextView) findViewById(R.id.qq_status);

		findViewById(R.id.wechat_control).setOnClickListener(this);
		findViewById(R.id.sina_control).setOnClickListener(this);
		findViewById(R.id.phone_control).setOnClickListener(this);
		findViewById(R.id.qq_control).setOnClickListener(this);
		findViewById(R.id.logout).setOnClickListener(this);
		findViewById(R.id.avatar_control).setOnClickListener(this);
		findViewById(R.id.nick_control).setOnClickListener(this);
		findViewById(R.id.signature_control).setOnClickListener(this);

		loadingDialog = new LoadingDialog(context);
	}

	/**
	 * Asks the system crop activity for a square 1:1 crop scaled to 200x200 JPEG. Because
	 * return-data is false, the image goes to cropFile instead of into the result intent, and the
	 * result arrives in onActivityResult with code 14250.
	 */
	private void startCrop(Uri uri) {
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(uri, "image/*");
		intent.putExtra("crop", "true");
		intent.putExtra("aspectX", 1);
		intent.putExtra("aspectY", 1);
		intent.putExtra("outputX", 200);
		intent.putExtra("outputY", 200);
		intent.putExtra("outputFormat", "JPEG");
		intent.putExtra("noFaceDetection", true);

		intent.putExtra("output", Uri.fromFile(new File(cropFile)));
		intent.putExtra("return-data", false);

		startActivityForResult(intent, 14250);
	}

	/**
	 * Each platform reads its flag: 1 sets status text "取消绑定" and shows the nick in parentheses,
	 * e.g. nick "Amy" becomes "(Amy)". Any other value shows "点击绑定" and hides the nick as
	 * INVISIBLE, which keeps its layout space; the colour then depends on
	 * NewsApplication.isNightMode.
	 */
	void updateBindViews(NewsAccount account) {
		if (account.qq_binded == 1) {
			qqStatusView.setTextColor(getResources().getColor(
					R.color.account_bind));
			qqStatusView.setText("取消绑定");
			qqNickView.setText("(" + account.qq_nick + ")");
			qqNickView.setVisibility(View.VISIBLE);
		} else {
			if (NewsApplication.isNightMode) {
				qqStatusView.setTextColor(getResources().getColor(
						R.color.account_not_bind));
			} else {
				qqStatusView.setTextColor(getResources().getColor(
						R.color.account_not_bind_night));
			}
			qqStatusView.setText("点击绑定");
			qqNickView.setVisibility(View.INVISIBLE);
		}

		if (account.sina_binded == 1) {
			sinaStatusView.setTextColor(getResources().getColor(
					R.color.account_bind));
			sinaStatusView.setText("取消绑定");
			sinaNickView.setText("(" + account.sina_nick + ")");
			sinaNickView.setVisibility(View.VISIBLE);
		} else {
			if (NewsApplication.isNightMode) {
				sinaStatusView.setTextColor(getResources().getColor(
						R.color.account_not_bind));
			} else {
				sinaStatusView.setTextColor(getResources().getColor(
						R.color.account_not_bind_night));
			}
			sinaStatusView.setText("点击绑定");
			sinaNickView.setVisibility(View.INVISIBLE);
		}

		if (account.wechat_bind == 1) {
			wechatStatusView.setTextColor(getResources().getColor(
					R.color.account_bind));
			wechatStatusView.setText("取消绑定");
			wechatNickView.setText("(" + account.wechat_nick + ")");
			wechatNickView.setVisibility(View.VISIBLE);
		} else {
			if (NewsApplication.isNightMode) {
				wechatStatusView.setTextColor(getResources().getColor(
						R.color.account_not_bind));
			} else {
				wechatStatusView.setTextColor(getResources().getColor(
						R.color.account_not_bind_night));
			}
			wechatStatusView.setText("点击绑定");
			wechatNickView.setVisibility(View.INVISIBLE);
		}

		if (account.phone_bind == 1) {
			phoneStatusView.setTextColor(getResources().getColor(
					R.color.account_bind));
			phoneStatusView.setText("取消绑定");
			phoneNickView.setText("(" + account.phone_nick + ")");
			phoneNickView.setVisibility(View.VISIBLE);
		} else {
			if (NewsApplication.isNightMode) {
				phoneStatusView.setTextColor(getResources().getColor(
						R.color.account_not_bind));
			} else {
				phoneStatusView.setTextColor(getResources().getColor(
						R.color.account_not_bind_night));
			}
			phoneStatusView.setText("点击绑定");
			phoneNickView.setVisibility(View.INVISIBLE);
		}
	}

	/**
	 * Sends the third-party id, nick, token and the platform code from ShareManager to toBind.m.
	 * The local account is not changed here; AccountBindCallback gets the ThirdUser for the
	 * result.
	 */
	void bindAccount(ThirdUser tu) {
		loadingDialog.setMessage("绑定中..");
		loadingDialog.show();
		RequestParams params = new RequestParams();
		params.put("account_id", tu.id);
		params.put("account_nick", tu.name);
		params.put("account_token", tu.token);
		params.put("accountType", ShareManager.getPlatformCode(tu.pName));
		httpManager.getWithContext("toBind.m",
				params, new AccountBindCallback(this, tu), context);
	}

	/**
	 * With no network it only toasts and deletes the temp files, so a freshly cropped image is
	 * dropped. Otherwise multipart is forced so a file can be attached. A null avatar and an empty
	 * nickname or signature are left out, so onActivityResult's call uploadProfile(file, null,
	 * null) sends only account_avatar. If attaching the file throws, the error is logged and the
	 * request still goes without it.
	 */
	void uploadProfile(File avatar, String nickname, String signature) {
		if (!NetworkUtil.isNetworkAvailable()) {
			ToastUtils.showToast("网络不给力");
			deleteTempFiles();
		} else {
			loadingDialog.setMessage("加载中..");
			loadingDialog.show();

			RequestParams params = new RequestParams();
			params.setForceMultipartEntityContentType(true);

			if (avatar != null) {
				try {
					params.put("account_avatar", avatar);
				} catch (Exception e) {
					LogUtils2.error("uploadUserInfo put file error ", e);
				}
			}
			if (!TextUtils.isEmpty(nickname))
				params.put("account_nick", nickname);
			if (!TextUtils.isEmpty(signature))
				params.put("account_signature", signature);
			httpManager.post(this, "updateProfile.m", params,
					new ChangeAccountCallback(this));
		}
	}

	/**
	 * Does nothing when no account is held. An empty signature shows the add_signature string
	 * instead, and that text is what editSignature later prefills.
	 */
	final void refreshAccountInfo() {
		NewsAccount account = NewsApplication.instance.account;
		if (account != null) {
			ImageLoader.getInstance().displayImage(account.avatar, avatarView,
					ImageOptionsFactory.defaultImageOptions());
			nickView.setText(account.nick);
			signatureView
					.setText(TextUtils.isEmpty(account.signature) ? getString(R.string.add_signature)
							: account.signature);

			updateBindViews(account);
		}
	}

	/**
	 * Resets the flag to 0 and the nick to "" only for the three platforms matched by name. Any
	 * other name, including "PHONE", changes no field, yet the account is still saved. It expects
	 * a non-null shared account.
	 */
	void clearBinding(ThirdUser tu) {
		NewsAccount account = NewsApplication.instance.account;
		if (tu.pName.equals(QZone.NAME)) {
			account.qq_binded = 0;
			account.qq_nick = "";
		} else if (tu.pName.equals(SinaWeibo.NAME)) {
			account.sina_binded = 0;
			account.sina_nick = "";
		} else if (tu.pName.equals(Wechat.NAME)) {
			account.wechat_bind = 0;
			account.wechat_nick = "";
		}
		AccountDao.saveAccount(account);
	}

	/**
	 * The confirm button's callback gets the platform name. Cancel gets its own callback.
	 */
	private void confirmUnbind(final String platform) {
		new MessageDialog(context)
				.setTitle("提醒")
				.setMessage("解除绑定？")
				.setLeftButton("取消", new AccountCancelCallback(this))
				.setRightButton("确认解除",
						new AccountUnbindDialogCallback(this, platform)).show();
	}

	/**
	 * Prefills the dialog with the nickname currently on screen.
	 */
	private void editNickname() {
		new NicknameDialog(this, nickView.getText().toString())
				.setListener(new AccountManageListener(this)).show();
	}

	/**
	 * Mirrors clearBinding but sets the flag to 1 and the nick to tu.name, and also covers
	 * "PHONE". handleEvent calls it when a message with what 6 arrives, before redrawing the bind
	 * rows.
	 */
	void saveBinding(ThirdUser tu) {
		NewsAccount account = NewsApplication.instance.account;
		if (tu.pName.equals(QZone.NAME)) {
			account.qq_binded = 1;
			account.qq_nick = tu.name;
		} else if (tu.pName.equals(SinaWeibo.NAME)) {
			account.sina_binded = 1;
			account.sina_nick = tu.name;
		} else if (tu.pName.equals(Wechat.NAME)) {
			account.wechat_bind = 1;
			account.wechat_nick = tu.name;
		} else if (tu.pName.equals("PHONE")) {
			account.phone_bind = 1;
			account.phone_nick = tu.name;
		}
		AccountDao.saveAccount(account);
	}

	/**
	 * Sends only the platform code to toCannelBind.m. Local state is left to
	 * AccountUnbindCallback, which receives the platform name.
	 */
	void unbindAccount(final String platform) {
		loadingDialog.setMessage("解除绑定..");
		loadingDialog.show();
		RequestParams params = new RequestParams();
		params.put("accountType", ShareManager.getPlatformCode(platform));
		httpManager.getWithContext("toCannelBind.m",
				params, new AccountUnbindCallback(this, platform), context);
	}

	/**
	 * Prefills from the on-screen text, so with no signature set the dialog starts with the
	 * add_signature placeholder.
	 */
	private void editSignature() {
		new CharLimitInputDialog(this, signatureView.getText().toString())
				.setListener(new AccountCallback(this)).show();
	}

	/**
	 * Removes both the camera and crop files when present. Without this, a later result could find
	 * a leftover file and crop or upload an old image, because onActivityResult checks only
	 * existence.
	 */
	final void deleteTempFiles() {
		File file = new File(tmpDir);
		if (file.exists()) {
			file.delete();
		}
		File file1 = new File(cropFile);
		if (file1.exists()) {
			file1.delete();
		}
	}

	/**
	 * Posts a Message with what 4 on the SingletonHolder bus. Message.obtain takes it from the
	 * platform pool.
	 */
	final void notifyAccountChanged() {
		Message msg = Message.obtain();
		msg.what = 4;
		SingletonHolder.getHelper().post(msg);
	}

	private void confirmLogout() {
		new MessageDialog(context)
				.setTitle("退出账号")
				.setMessage("退出后我们将无法继续为您提供个性化推荐服务哦")
				.setLeftButton("取消", new AccountDialogDismissCallback(this))
				.setRightButton("确认退出", new LogoutConfirmCallback(this)).show();
	}

	/**
	 * Otto subscriber. Only what 6 is acted on and other codes are ignored. For 6, msg.obj must be
	 * a ThirdUser or the cast throws.
	 */
	@Subscribe
	public void handleEvent(Message msg) {
		switch (msg.what) {
		// a third-party account was bound
		case 6:
			saveBinding((ThirdUser) msg.obj);
			updateBindViews(NewsApplication.instance.account);
			showToast("绑定成功！");
			break;
		}
	}

	/**
	 * resultCode is never checked; each step is judged by data or file existence. Gallery (14252)
	 * and camera (14251) both lead to startCrop. The crop (14250) leads to an upload, or to
	 * cleanup when no cropped file was written.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// picked from the gallery
		if (requestCode == 14252) {
			if (data != null) {
				Uri uri = data.getData();
				if (uri != null) {
					startCrop(uri);
				}
			}

		// taken with the camera
		} else if (requestCode == 14251) {
			File file = new File(tmpDir);
			if (file.exists()) {
				startCrop(Uri.fromFile(new File(tmpDir)));
			}

		// cropped
		} else if (requestCode == 14250) {
			File file = new File(cropFile);
			if (file.exists()) {
				uploadProfile(file, null, null);
			} else {
				deleteTempFiles();
			}

		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// 返回
		case R.id.iv_return:
			finish();
			break;
		case R.id.qq_control:
			if (NewsApplication.instance.account.qq_binded == 1) {
				confirmUnbind(QZone.NAME);
			} else {
				ShareManager.getInstance().showUser(QZone.NAME, handler);
			}
			break;
		case R.id.sina_control:
			if (NewsApplication.instance.account.sina_binded == 1) {
				confirmUnbind(SinaWeibo.NAME);
			} else {
				ShareManager.getInstance().showUser(SinaWeibo.NAME, handler);
			}
			break;
		case R.id.wechat_control:
			if (NewsApplication.instance.account.wechat_bind == 1) {
				confirmUnbind(Wechat.NAME);
			} else {
				ShareManager.getInstance().showUser(Wechat.NAME, handler);
			}
			break;
		case R.id.phone_control:
			if (NewsApplication.instance.account.phone_bind == 1) {
				confirmUnbind("PHONE");
			} else {
				Bundle bundle2 = new Bundle();
				bundle2.putInt("login_type", 1);
				launchActivityWithExtras(PhoneLoginActivity.class, bundle2);
			}
			break;
		case R.id.logout:
			confirmLogout();
			break;
		case R.id.nick_control:
			editNickname();
			break;
		case R.id.signature_control:
			editSignature();
			break;
		case R.id.avatar_control:
			new AvatarPickDialog(this).show();
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Registration happens before the login check, so even an activity that finishes at once
		// is registered and is unregistered in onDestroy.
		SingletonHolder.getHelper().register(this);
		// only shown for a logged-in user
		if (NewsApplication.instance == null
				|| !NewsApplication.instance.isLoggedIn
				|| NewsApplication.instance.account == null) {
			finish();
		} else {
			setFinishAnimation(1);
			setContentView(R.layout.activity_account);
			initViews();
			refreshAccountInfo();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		SingletonHolder.getHelper().unregister(this);
		httpManager.init(this);
	}
}
