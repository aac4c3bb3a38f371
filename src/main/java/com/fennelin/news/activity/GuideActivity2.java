/*
 * Runs the guide pager: GuidePagerAdapter supplies the pages, three dot views track the current
 * page with the first marked current at start, and page changes go to GuidePageChangeListener.
 * onCreate also starts a background load of city data when the preferences report it has not been
 * inserted, and reads whether the guide was opened from settings.
 */
package com.fennelin.news.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.fennelin.news.NewsApplication;
import com.fennelin.news.R;
import com.fennelin.news.content.ContentPageFragment;
import com.fennelin.news.support.AppPreferences;

import java.util.ArrayList;
import java.util.HashMap;

public class GuideActivity2 extends FragmentActivity {

    private ViewPager viewPager;
    private GuidePagerAdapter pagerAdapter;
    ArrayList<View> dotViews;
    int currentPage;
    boolean isFromSetting;

    LinearLayout dotsLayout;

    PageChangeListener pageListener;
    Bundle launchExtras = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.guide_2);
        initViews();
        prefetchLocalData();
        fragmentCache = new HashMap<String, ContentPageFragment>();
        launchExtras = getIntent().getExtras();
        // An intent without extras yields null here; the empty Bundle makes isFromSetting default
        // to false.
        if (launchExtras == null) {
            launchExtras = new Bundle();
        }
        isFromSetting = launchExtras.getBoolean("isFromSetting");
    }

    private void initViews() {
        dotsLayout = (LinearLayout) findViewById(R.id.main_article_top_dots);
        dotViews = new ArrayList<View>();
        dotViews.add(findViewById(R.id.dot0));
        dotViews.add(findViewById(R.id.dot1));
        dotViews.add(findViewById(R.id.dot2));
        dotViews.get(0).setBackgroundResource(R.drawable.news_dot_current);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) dotsLayout.getLayoutParams();
        // The dots' top margin is replaced by the guide_dots_topmargin dimension, whatever the
        // layout file sets.
        layoutParams.topMargin = getResources().getDimensionPixelSize(R.dimen.guide_dots_topmargin);
        dotsLayout.setLayoutParams(layoutParams);

        viewPager = (ViewPager) findViewById(R.id.guide_viewpager);
        pagerAdapter = new GuidePagerAdapter(this, getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        viewPager.setOnPageChangeListener(new GuidePageChangeListener(this));
    }

    ContentPageFragment currentFragment;
    HashMap<String, ContentPageFragment> fragmentCache;

    private void prefetchLocalData() {
        NewsApplication app = NewsApplication.getInstance();
        AppPreferences sp = AppPreferences.getInstance(app);
        // City loading runs on a new thread, off the main thread, and is skipped once
        // isCityInserted reports true.
        if (!sp.isCityInserted()) {
            new Thread(new CityLoadTask(this, app, sp)).start();
        }
    }
}
