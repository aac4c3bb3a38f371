/*
 * Shows an ad page in a WebView loaded from the "redirectUrl" extra, with "redirectTitle" as its
 * header text, and moves on only when the on-screen back button is tapped, because the hardware
 * back key is consumed. navigateNext compares the version code saved in AppPreferences with the
 * running app's code: a match opens MainActivity, anything else saves the new code and opens
 * GuideActivity2. Either way the launch extras are forwarded and this screen finishes. onCreate
 * must bind the views before initData and loadUrl, since both use the WebView field.
 */
package com.fennelin.news.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.fennelin.news.NewsApplication;
import com.fennelin.news.R;
import com.fennelin.news.support.AppPreferences;
import com.fennelin.news.support.EventTracker;

public class ADDetailActivity extends BaseActivity implements View.OnClickListener {
	private Button closeButton;
	WebView webView;
	private String redirectUrl;
	private String redirectTitle;
	private TextView titleView;
	@Override
	public void onClick(View v) {
		int viewId = v.getId();

		if (R.id.back == viewId) {
			navigateNext();
		}
	}

	private Bundle extras;
	private void initViews() {
		closeButton = (Button) findViewById(R.id.back);
		webView = (WebView) findViewById(R.id.web_view);
		titleView = (TextView) findViewById(R.id.title);
		closeButton.setOnClickListener(this);
	}

	private void initData() {
		// Both extras may be missing; onCreate checks each for null before using it.
		extras = getIntent().getExtras();
		redirectUrl = extras.getString("redirectUrl");
		redirectTitle=extras.getString("redirectTitle");
		webView.setWebChromeClient(new ADDetailWebChromeClient(this));
		webView.setWebViewClient(new ADDetailWebViewClient(this));
	}

	@SuppressLint("SetJavaScriptEnabled")
	private void enableJavaScript() {
		WebSettings settings = webView.getSettings();
		settings.setJavaScriptEnabled(true);
	}
	
	

	private AppPreferences prefsStore;

	/**
	 * A saved code of 0 counts as unknown and goes to the guide. For example, saved 0 goes to the
	 * guide, saved 12 with current 12 goes to main, and saved 11 with current 12 saves 12 and goes
	 * to the guide. trackStart receives 0 on the main path and 1 on the guide path.
	 */
	private void navigateNext() {
		int lastVersionCode = prefsStore.getVersionCode();
		Log.i("sp", "oldCode:" + lastVersionCode);
		int currentVersionCode = NewsApplication.appVersionCode;

		if (lastVersionCode != 0 && lastVersionCode == currentVersionCode) {
			launchActivityWithExtras(MainActivity.class, extras);
			overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
			new EventTracker(getApplicationContext()).trackStart(0);
		} else {
			prefsStore.setVersionCode(currentVersionCode);
			Intent intent = new Intent(ADDetailActivity.this,
					GuideActivity2.class);
			if (extras != null) {
				intent.putExtras(extras);
			}
			this.startActivity(intent);
			overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
			new EventTracker(getApplicationContext()).trackStart(1);
		}
		finish();
	}
	
	ProgressBar progressBar;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window features must be requested before setContentView, so this line has to stay above
		// it.
		getWindow().requestFeature(Window.FEATURE_PROGRESS);
		setContentView(R.layout.activity_ad_detail);
		initViews();
		initData();
		enableJavaScript();
		setProgressBarVisibility(true);
		if (redirectTitle != null) {
			this.titleView.setText(redirectTitle);
		}
		if (redirectUrl != null)
			webView.loadUrl(redirectUrl);
		// prefsStore is set only here, after the page load starts; navigateNext reads it, which
		// works because clicks arrive after onCreate returns.
		prefsStore = AppPreferences.getInstance(getApplicationContext());
		extras = getIntent().getExtras();
		setFinishAnimation(1);
	}

	@Override
	protected void onDestroy() {
		// Destroying the WebView before super.onDestroy releases its native resources while the
		// activity still exists.
		if (webView != null) {
			webView.destroy();
		}
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Returning true swallows the back key, so the system does not finish the activity.
		if (KeyEvent.KEYCODE_BACK == keyCode) {
			// DO nothing
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
