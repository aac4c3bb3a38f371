// Stand-in for SlidingMenu's SlidingFragmentActivity (com.jeremyfeinstein.slidingmenu.lib.app),
// which no registry serves, under the scrambled names the app calls: a(layout) =
// setBehindContentView, a() = getSlidingMenu. The SlidingMenu is the window's content from
// onCreate on, so fragments find containers in both the menu and the content.
package com.jeremyfeinstein.slidingmenu.lib.app;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;

import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;

public class SlidingFragmentActivity extends FragmentActivity {

    private SlidingMenu slidingMenu;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        slidingMenu = new SlidingMenu(this);
        super.setContentView(slidingMenu);
    }

    /** setBehindContentView: the menu's layout. */
    public void a(int layoutResID) {
        slidingMenu.getMenu().removeAllViews();
        getLayoutInflater().inflate(layoutResID, slidingMenu.getMenu(), true);
    }

    /** getSlidingMenu. */
    public SlidingMenu a() {
        return slidingMenu;
    }

    @Override
    public void setContentView(int layoutResID) {
        slidingMenu.getContent().removeAllViews();
        getLayoutInflater().inflate(layoutResID, slidingMenu.getContent(), true);
    }

    @Override
    public void setContentView(View view) {
        setContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        slidingMenu.getContent().removeAllViews();
        slidingMenu.getContent().addView(view, params);
    }
}
