/*
 * Hosts a sliding menu whose content frame holds a MineFragment. On a fresh start it creates and
 * commits the fragment; after recreation it looks up the fragment the manager restored. It then
 * sets the menu's shadow, offset, fade and full-screen touch mode, and forwards onPause and
 * onResume to the analytics collectors.
 */
package com.fennelin.news.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;

import com.fennelin.news.NewsApplication;
import com.fennelin.news.R;
import com.fennelin.news.content.MineFragment;
import com.fennelin.users.analysis.DataCollect;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.jeremyfeinstein.slidingmenu.lib.app.SlidingFragmentActivity;

public class BaseSlidingMenuActivity extends SlidingFragmentActivity {
	protected MineFragment contentFragment;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		if (NewsApplication.isNightMode) {
			setTheme(R.style.DayTheme);
		} else {
			setTheme(R.style.NightTheme);
		}

		a(R.layout.content_frame);
		// Only a fresh start adds the fragment, because after recreation the fragment manager has
		// already restored it and a second commit would stack a duplicate.
		if (savedInstanceState == null) {
			FragmentTransaction t = this.getSupportFragmentManager()
					.beginTransaction();
			contentFragment = new MineFragment();
			t.replace(R.id.content_frame, contentFragment);
			t.commit();
		} else {
			contentFragment = (MineFragment) this.getSupportFragmentManager()
					.findFragmentById(R.id.content_frame);
		}

		// customize the SlidingMenu
		SlidingMenu menu = a();

		menu.setShadowWidthRes(R.dimen.shadow_width);
		menu.setShadowDrawable(R.drawable.shadow);
		menu.setBehindOffsetRes(R.dimen.slidingmenu_offset);
		menu.setFadeDegree(0.35f);
		menu.setTouchModeAbove(SlidingMenu.TOUCHMODE_FULLSCREEN);
	}

	@Override
	protected void onPause() {
		super.onPause();
		com.umeng.a.f.a(this);
		// 信息收集平台
        DataCollect.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		com.umeng.a.f.b(this);
		// 信息收集平台
        DataCollect.onResume(this);
	}

}
