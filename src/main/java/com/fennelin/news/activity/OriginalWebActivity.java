/*
 * Shows a web page whose address comes from the launch intent's url extra, in a WebView with
 * JavaScript, zoom controls and overview-width layout turned on. Page events go to
 * OriginalChromeClient and OriginalWebViewClient. Once the load-error ViewStub is inflated,
 * tapping it goes to ReloadClickListener. finish tears the WebView down and, for the sportlive
 * channel, posts message 10007 through SingletonHolder's helper.
 */
package com.fennelin.news.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.fennelin.news.R;
import com.fennelin.news.SingletonHolder;

/**
 * 网页浏览页面
 */
public class OriginalWebActivity extends BaseActivity implements
		View.OnClickListener, ViewStub.OnInflateListener {

	private TextView titleView;
	private ImageButton backButton;
	private String channel = null;
	String url;
	ViewStub errorStub;
	ProgressBar progressBar;
	WebView webView;

	/**
	 * The clients are attached before loading so they see the first page load. A null url leaves
	 * the WebView without a page.
	 */
	private void loadPage(String url) {
		webView.setWebChromeClient(new OriginalChromeClient(this));
		webView.setWebViewClient(new OriginalWebViewClient(this));
		if (url != null) {
			webView.loadUrl(url);
		}
	}

	@Override
	public void finish() {
		// The WebView is detached from its parent and destroyed, then nulled. Note that
		// removeAllViews clears every child of that parent, not only the WebView. The null check
		// keeps a second finish from touching the WebView again, and onPause and onResume skip it
		// afterwards.
		super.finish();
		if (null != webView) {
			((ViewGroup) webView.getParent()).removeAllViews();
			webView.destroy();
			webView = null;
		}
		// Checking for null first means a missing channel extra simply skips the message.
		if (null != channel && channel.equals("sportlive")) {
			Message msg = new Message();
			msg.what = 10007;
			SingletonHolder.getHelper().post(msg);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_view_back:
			finish();
			break;
		}
	}

	@Override
	@SuppressLint("SetJavaScriptEnabled")
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		url = getIntent().getExtras().getString("url");
		channel = getIntent().getExtras().getString("channel");
		setContentView(R.layout.activity_original_web);
		
		setFinishAnimation(1);
		url = getIntent().getExtras().getString("url");
		backButton = (ImageButton) findViewById(R.id.btn_view_back);
		titleView = (TextView) findViewById(R.id.titlebar_title);
		webView = (WebView) findViewById(R.id.share_web);
		errorStub = (ViewStub) findViewById(R.id.stub_page_error);
		progressBar = (ProgressBar) findViewById(R.id.progress);

		errorStub.setOnInflateListener(this);
		titleView.setText("网页浏览");

		backButton.setOnClickListener(this);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setBuiltInZoomControls(true);
		webView.getSettings().setUseWideViewPort(true);
		webView.getSettings().setLoadWithOverviewMode(true);
		loadPage(url);
	}

	@Override
	public void onInflate(ViewStub stub, View inflated) {
		// This runs when the error stub is inflated and makes the whole error view a tap target
		// for ReloadClickListener.
		inflated.setOnClickListener(new ReloadClickListener(this));
	}

	@Override
	protected void onPause() {
		super.onPause();
		// webView is null after finish, so lifecycle calls that follow finish must not reach the
		// destroyed view.
		if (webView != null) {
			webView.onPause();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (webView != null) {
			webView.onResume();
		}
	}
}
