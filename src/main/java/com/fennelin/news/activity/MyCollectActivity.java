/*
 * Shows the user's collected items in two swipeable tabs, with news at page 0 and pictures at page
 * 1, and a back button in the title bar. onCreate inflates the layout, looks up the views, then
 * attaches the pager adapter and the tab strip. When a detail screen returns a result, the
 * matching tab's fragment is told about a removed item. The news path can also restyle the screen
 * for a theme change.
 */
package com.fennelin.news.activity;

import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageButton;
import android.widget.TextView;

import com.fennelin.news.NewsApplication;
import com.fennelin.news.R;
import com.fennelin.news.content.CollectNewsFragment;
import com.fennelin.news.content.CollectPicFragment;
import com.fennelin.news.widget.PagerSlidingTabStrip;

public class MyCollectActivity extends BaseActivity implements OnClickListener {

    private View titleBar;
    private TextView titleText;
    private ImageButton backButton;
    private View tabBar;
    private PagerSlidingTabStrip tabStrip;
    private ViewPager viewPager;
    private ArticlePagerAdapter pagerAdapter;
    private View divider;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setFinishAnimation(1);

        setContentView(R.layout.activity_collect_news);

        // initViews must run before the adapter is created, because it assigns viewPager and
        // tabStrip, which the next lines dereference.
        initViews();

        pagerAdapter = new ArticlePagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        // The pager gets its adapter first, so it already holds its pages when the tab strip is
        // bound to it.
        tabStrip.setViewPager(viewPager);
    }

    private void initViews() {
        backButton = (ImageButton) findViewById(R.id.title_back_button);
        backButton.setOnClickListener(this);

        titleBar = findViewById(R.id.my_title_bar);
        divider = findViewById(R.id.divider);
        titleText = (TextView) titleBar.findViewById(R.id.title_txt);
        titleText.setText(R.string.my_faverite);

        tabBar = findViewById(R.id.tab_bar);
        tabStrip = (PagerSlidingTabStrip) findViewById(R.id.tab_strip);
        viewPager = (ViewPager) findViewById(R.id.view_pager);
    }

    /**
     * Switches the activity theme by the global night-mode flag, then reads colours back through
     * obtainStyledAttributes, which resolves them against the theme just set. TypedArray indices
     * follow the attrs order, so adding or reordering an attribute means shifting every index
     * below. A missing attribute falls back to transparent, or to resource id 0 for the back icon.
     */
    private void applyTheme() {
        if (NewsApplication.isNightMode) {
            setTheme(R.style.Night_Theme);
        } else {
            setTheme(R.style.Day_Theme);
        }

        int[] attrs = new int[] { R.attr.bg_base, R.attr.titleBackground, R.attr.titleTextColor, R.attr.collect_indicator_bg,
                R.attr.red_txt_color, R.attr.titleBackBackgroud, R.attr.titleLineBackground };

        TypedArray ta = obtainStyledAttributes(attrs);
        titleBar.setBackgroundColor(ta.getColor(1, Color.TRANSPARENT));
        titleText.setTextColor(ta.getColor(2, Color.TRANSPARENT));

        tabBar.setBackgroundColor(ta.getColor(3, Color.TRANSPARENT));
        // Index 4, the red text colour, drives both the indicator and the selected tab text, so
        // the two stay matched.
        tabStrip.setIndicatorColor(ta.getColor(4, Color.TRANSPARENT));
        tabStrip.setSelectedTabTextColor(ta.getColor(4, Color.TRANSPARENT));

        backButton.setImageResource(ta.getResourceId(5, 0));
        divider.setBackgroundColor(ta.getColor(6, Color.TRANSPARENT));

        // Pages are refreshed so they can pick up the new theme, and the TypedArray is recycled
        // only after all reads.
        pagerAdapter.notifyDataSetChanged();

        ta.recycle();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.title_back_button:
            finish();
            break;
        default:
            break;
        }
    }

    /**
     * Request code 2007 is routed to the fragment at position 0 and 2009 to position 1.
     * instantiateItem is used to reach the fragment held by the adapter, so each cast holds only
     * while the adapter keeps news first and pictures second.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 2007) {
            CollectNewsFragment collectNewFragment = (CollectNewsFragment) pagerAdapter.instantiateItem(viewPager, 0);
            if (collectNewFragment != null && data != null) {
                String nid = data.getStringExtra("nid");
                boolean isLocal = data.getBooleanExtra("islocalCollect", false);
                boolean themeChange = data.getBooleanExtra("isChangeTheme", false);
                // A deletion is forwarded only when an id came back and the item was not a local
                // collect. For example, nid "123" with islocalCollect false removes that entry,
                // while the same id with true leaves it.
                if (!TextUtils.isEmpty(nid) && !isLocal) {
                    collectNewFragment.onNewsDeleted(nid);
                }
                // Only this path restyles the screen, and a null result Intent skips both the
                // deletion and the restyle.
                if (themeChange) {
                    applyTheme();
                }
            }
        } else if (requestCode == 2009) {
            CollectPicFragment collectPicFragment = (CollectPicFragment) pagerAdapter.instantiateItem(viewPager, 1);
            if (collectPicFragment != null && data != null) {
                String nid = data.getStringExtra("nid");
                boolean isLocal = data.getBooleanExtra("islocalCollect", false);
                if (!TextUtils.isEmpty(nid) && !isLocal) {
                    collectPicFragment.onPicDeleted(nid);
                }
            }
        }
    }
}
