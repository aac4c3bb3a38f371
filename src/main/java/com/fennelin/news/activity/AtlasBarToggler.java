/*
 * Toggles the atlas screen's top bar and title layouts together on each call, using the activity's
 * shared animations, and records the outcome in hasPendingFlag. Only the top bar's visibility
 * decides which branch runs, so the two layouts are expected to stay in step.
 */
package com.fennelin.news.activity;

import android.view.View;

import java.io.Serializable;

public class AtlasBarToggler implements Serializable {

    final AtlasActivity activity;

    public AtlasBarToggler(AtlasActivity activity) {
        this.activity = activity;
    }

    public void toggleBars() {
        // 单击时，顶部和底部工具栏Layout隐藏
        if (activity.topBarLayout.getVisibility() == View.VISIBLE) {
            activity.topBarLayout.startAnimation(activity.bottomInAnim);
            activity.topBarLayout.setVisibility(View.GONE);
            activity.titleLayout.startAnimation(activity.bottomOutAnim);
            activity.titleLayout.setVisibility(View.GONE);
            // False here means both bars are now hidden; the other branch sets it true when they
            // are shown.
            activity.hasPendingFlag = false;
        } else {
            // 如果隐藏，则显示
            activity.topBarLayout.startAnimation(activity.topOutAnim);
            activity.topBarLayout.setVisibility(View.VISIBLE);
            activity.titleLayout.startAnimation(activity.topInAnim);
            activity.titleLayout.setVisibility(View.VISIBLE);
            activity.hasPendingFlag = true;
        }
    }
}
