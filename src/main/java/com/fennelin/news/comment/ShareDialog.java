/*
 * Dialog that shares one ShareBean to Sina Weibo, WeChat, WeChat Moments, QQ or QZone, or copies
 * its link. setShareData must be called before any item is tapped. Each click builds
 * platform-specific ShareParams from that bean and passes them to ShareManager together with
 * shareHandler. The WeChat, Moments, QQ and QZone items first check the client through
 * isClientValid2, and show a toast instead of sharing when that check fails. Every click ends by
 * dismissing the dialog.
 */
package com.fennelin.news.comment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.fennelin.news.NewsApplication;
import com.fennelin.news.R;
import com.fennelin.news.bean.ShareBean;
import com.fennelin.news.support.ShareManager;
import com.fennelin.news.util.ToastUtils;

@SuppressLint("NewApi")
public class ShareDialog extends Dialog implements View.OnClickListener {

	private LinearLayout sinaWeiboLayout;
	private LinearLayout wechatLayout;
	private LinearLayout wechatMomentsLayout;
	private LinearLayout qqLayout;
	private LinearLayout qzoneLayout;
	private LinearLayout copyLinkLayout;
	
	private ShareBean shareData;
	private ShareManager shareManager;
	private Activity activity;
	
	/**
	 * Passed with every share call, and ShareHandler turns its what 0 and what 2 messages into
	 * toasts.
	 */
	@SuppressLint("HandlerLeak")
	private Handler shareHandler = new ShareHandler(this);
	
	public ShareDialog(Activity activity) {
		super(activity, R.style.dialog_common);
		shareManager = ShareManager.getInstance();
		this.activity = activity;
	}
	
	private Platform.ShareParams createSinaShareParams() {
		Platform.ShareParams sp = new Platform.ShareParams();
		// Trims the title in place to 115 characters, so the bean itself is shortened for any
		// later share from this dialog. For example, a 130-character title keeps its first 115.
		if(shareData.title.length() > 115){
			shareData.title = shareData.title.substring(0, 115);
		}
		// The post text is the bracketed title, then the URL, then a fixed attribution suffix.
		sp.setText(String.format("【%s】%s （分享自 @示例资讯 ）", shareData.title,shareData.url));
		if(!TextUtils.isEmpty(shareData.imageUrl)) {
			sp.setImageUrl(shareData.imageUrl);
		}
		return sp;
	}

	private Wechat.ShareParams createWechatShareParams() {
		Wechat.ShareParams sp = new Wechat.ShareParams();
		sp.setTitle(getContext().getString(R.string.news_desc));
		sp.setText(shareData.title);
		sp.setUrl(shareData.url);
		sp.setShareType(Platform.SHARE_WEBPAGE);
		if(!TextUtils.isEmpty(shareData.imageUrl)) {
			sp.setImageUrl(shareData.imageUrl);
		} else {
			sp.setImageData(BitmapFactory.decodeResource(getContext().getResources(), R.drawable.ic_launcher));
		}
		return sp;
	}
	
	private WechatMoments.ShareParams createWechatMomentsShareParams() {
		WechatMoments.ShareParams sp = new WechatMoments.ShareParams();
		sp.setTitle(shareData.title);
		sp.setText(shareData.title);
		sp.setUrl(shareData.url);
		sp.setShareType(Platform.SHARE_WEBPAGE);
		if(!TextUtils.isEmpty(shareData.imageUrl)) {
			sp.setImageUrl(shareData.imageUrl);
		} else {
			sp.setImageData(BitmapFactory.decodeResource(getContext().getResources(), R.drawable.ic_launcher));
		}
		return sp;
	}
	
	private QQ.ShareParams createQQShareParams() {
		QQ.ShareParams sp = new QQ.ShareParams();
		// QQ and QZone receive the same fields: a fixed title string, the article URL as the title
		// link, the article title as the text, and the site name and site URL.
		sp.setTitle(getContext().getString(R.string.news_desc));
		sp.setTitleUrl(shareData.url);
		sp.setText(shareData.title);
		sp.setSite("示例资讯");
		sp.setSiteUrl(getContext().getString(R.string.online_news_url));
		sp.setShareType(Platform.SHARE_WEBPAGE);
		if(!TextUtils.isEmpty(shareData.imageUrl)) {
			sp.setImageUrl(shareData.imageUrl);
		}
		return sp;
	}

	private QZone.ShareParams createQZoneShareParams() {
		QZone.ShareParams sp = new QZone.ShareParams();
		sp.setTitle(getContext().getString(R.string.news_desc));
		sp.setTitleUrl(shareData.url);
		sp.setText(shareData.title);
		sp.setSite("示例资讯");
		sp.setSiteUrl(getContext().getString(R.string.online_news_url));
		sp.setShareType(Platform.SHARE_WEBPAGE);
		if(!TextUtils.isEmpty(shareData.imageUrl)) {
			sp.setImageUrl(shareData.imageUrl);
		}
		return sp;
	}
	
	@SuppressLint("NewApi")
	private void copyLinkToClipboard() {
		// Above Honeycomb, the android.content clipboard is used with a plain-text ClipData. On
		// Honeycomb and older, the deprecated android.text clipboard's setText is used. Because
		// the comparison is strict, API 11 itself takes the older branch.
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB) {
			ClipboardManager clipboard = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
		    ClipData clip = ClipData.newPlainText(null, shareData.url);
		    clipboard.setPrimaryClip(clip);
		} else {
			@SuppressWarnings("deprecation")
			android.text.ClipboardManager clipboard = (android.text.ClipboardManager) 
					getContext().getSystemService(Context.CLIPBOARD_SERVICE);
			clipboard.setText(shareData.url);
		}
		Toast.makeText(activity, "复制成功", Toast.LENGTH_SHORT).show();
	}
	
	// 初始化视图控件
	private void initViews() {
		sinaWeiboLayout = (LinearLayout) findViewById(R.id.sina_weibo_layout);
		wechatLayout = (LinearLayout) findViewById(R.id.wechat_layout);
		wechatMomentsLayout = (LinearLayout) findViewById(R.id.wechat_moments_layout);
		qqLayout = (LinearLayout) findViewById(R.id.qq_layout);
		qzoneLayout =(LinearLayout) findViewById(R.id.qzone_layout);
		copyLinkLayout = (LinearLayout) findViewById(R.id.copy_link_layout);
		
		// 为各分享项添加点击监听器
		sinaWeiboLayout.setOnClickListener(this);
		wechatLayout.setOnClickListener(this);
		wechatMomentsLayout.setOnClickListener(this);
		qqLayout.setOnClickListener(this);
		qzoneLayout.setOnClickListener(this);
		copyLinkLayout.setOnClickListener(this);
	}
	
	private void initWindow() {
		Window window = getWindow();
		window.setGravity(Gravity.CENTER);
		WindowManager.LayoutParams wlp = window.getAttributes();
		wlp.height = WindowManager.LayoutParams.WRAP_CONTENT;
		// Full screen width minus 64 pixels, for example 1080 gives 1016.
		wlp.width = NewsApplication.screenWidth - 64;
		window.setAttributes(wlp);
	}
	
	/**
	 * Must run before the first click, since every share builder and the link copy dereference
	 * shareData.
	 */
	public void setShareData(ShareBean shareData, String channel) {
		this.shareData = shareData;
	}
	
	@Override
	public void onClick(View v) {
		switch(v.getId()) {
		case R.id.sina_weibo_layout:
			shareManager.share(SinaWeibo.NAME, createSinaShareParams(), shareHandler);
			break;
		case R.id.wechat_layout:
			if(shareManager.isClientValid2(Wechat.NAME))
				shareManager.share(Wechat.NAME, createWechatShareParams(), shareHandler);
			else
				ToastUtils.showToast("您尚未安装微信或微信版本过低");
			break;
		case R.id.wechat_moments_layout:
			// Moments is gated on the WeChat client check, then shared under the Moments platform
			// name.
			if(shareManager.isClientValid2(Wechat.NAME)) 
				shareManager.share(WechatMoments.NAME, createWechatMomentsShareParams(), shareHandler);
			else
				ToastUtils.showToast("您尚未安装微信或微信版本过低");
			break;
		case R.id.qq_layout:
			if(shareManager.isClientValid2(QQ.NAME))
				shareManager.share(QQ.NAME, createQQShareParams(), shareHandler);
			else
				ToastUtils.showToast("您尚未安装QQ或QQ版本过低");
			break;
		case R.id.qzone_layout:
			if(shareManager.isClientValid2(QQ.NAME)) 
				shareManager.share(QZone.NAME, createQZoneShareParams(), shareHandler);
			else
				ToastUtils.showToast("您尚未安装QQ或QQ版本过低");
			break;
		case R.id.copy_link_layout:
			copyLinkToClipboard();
			break;
		}
		// Runs after every branch, including when a missing client was only reported by a toast.
		dismiss();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The layout must be set before initViews looks up the item layouts.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_news_share);
		initViews();
		initWindow();
	}
}
