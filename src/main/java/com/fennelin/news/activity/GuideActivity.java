/*
 * Shows the guide screens in a ViewPager filled by GuideImageAdapter, with the activity as its
 * page-change listener. onCreate also starts a HandlerThread named insert_city and sends message 0
 * to a CityInsertHandler bound to that thread's looper, so the handler's work runs off the main
 * thread. Every touch event goes to a GestureDetector before normal dispatch.
 */
package com.fennelin.news.activity;

import android.os.Bundle;
import android.os.HandlerThread;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.GestureDetector;
import android.view.MotionEvent;

import com.fennelin.news.R;

public class GuideActivity extends BaseActivity implements ViewPager.OnPageChangeListener {
	/**
	 * 引导页图片
	 */
	static final int[] guideImageIds = { R.drawable.bg_guide_0,
			R.drawable.bg_guide_1, R.drawable.bg_guide_2 };

	ViewPager viewPager;
	private GuideImageAdapter pagerAdapter;
	private volatile CityInsertHandler cityInsertHandler;
	volatile Looper looper;
	com.fennelin.news.db.CityDao dataHelper;
	private GestureDetector gestureDetector;
	private GestureDetector.SimpleOnGestureListener gestureListener = new GuideGestureListener(
			this);

	private void initViewPager() {
		viewPager = (ViewPager) findViewById(R.id.vp_guide);
		pagerAdapter = new GuideImageAdapter(this);
		viewPager.setAdapter(pagerAdapter);
		viewPager.setOnPageChangeListener(this);
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// Fed before super so the detector sees each event even when the pager consumes it; the
		// detector's result is ignored.
		this.gestureDetector.onTouchEvent(ev);
		return super.dispatchTouchEvent(ev);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_guide);
		HandlerThread handlerThread = new HandlerThread("insert_city");
		handlerThread.start();
		// getLooper waits until the started thread has prepared its looper, so the handler below
		// is never given a null one.
		looper = handlerThread.getLooper();
		cityInsertHandler = new CityInsertHandler(this, looper);
		cityInsertHandler.sendEmptyMessage(0);
		gestureDetector = new GestureDetector(this, gestureListener);
		initViewPager();
	}

	@Override
	public void onPageSelected(int arg0) {

	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
	}

	@Override
	public void onPageScrollStateChanged(int arg0) {
	}

}
