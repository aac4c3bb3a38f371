/*
 * Shows the about screen with the app version name and a fixed title. Two link views each open
 * OriginalWebActivity with a "url" extra: one points to a state page under the server_url
 * resource, the other to the online news site. The title back button closes the screen.
 */
package com.fennelin.news.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.fennelin.news.R;
import com.fennelin.news.util.AppUtils;

public class AboutActivity extends BaseActivity implements View.OnClickListener {
	private TextView titleView;
	private TextView versionView;
	private TextView stateLink;
	private TextView siteLink;

	@Override
	public void onClick(View v) {
		int viewId = v.getId();

		if (R.id.title_back == viewId) {
			finish();
		} else if (R.id.about_state_link == viewId) {
			Bundle extras = new Bundle();
			extras.putString("url", getString(R.string.server_url) + "app/state.html");
			launchActivityWithExtras(OriginalWebActivity.class, extras);
		} else if (R.id.about_site_link == viewId) {
			Bundle extras = new Bundle();
			extras.putString("url", getString(R.string.online_news_url));
			launchActivityWithExtras(OriginalWebActivity.class, extras);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_about);
		setFinishAnimation(1);
		findViewById(R.id.title_back).setOnClickListener(this);

		titleView = (TextView) findViewById(R.id.title);
		versionView = (TextView) findViewById(R.id.about_version);

		stateLink = (TextView) findViewById(R.id.about_state_link);
		siteLink = (TextView) findViewById(R.id.about_site_link);

		stateLink.setOnClickListener(this);
		siteLink.setOnClickListener(this);

		// For a version name of "2.1" the label reads "版本：V2.1".
		versionView
				.setText("版本：V" + AppUtils.getVersionName(getApplicationContext()));
		titleView.setText("关于我们");
	}
}
