/*
 * Positions the header container vertically in the space below the header view and then makes it
 * visible.
 */
package com.fennelin.news.activity;

import android.view.View;
import android.widget.RelativeLayout;

import com.fennelin.news.NewsApplication;
import com.fennelin.news.util.DensityUtils;

class UserInfoLayoutTask implements Runnable {
    @Override
    public void run() {
        // Space left is the screen height minus the header height minus 52dp, and the bottom
        // margin is half of that after another 70dp. At 3x density with a 1920px screen and a
        // 600px header: 1920-600-156=1164, and (1164-210)/2=477.
        int remainingHeight = NewsApplication.screenHeight
                - activity.headerView.getHeight()
                - DensityUtils.dpToPx(52.0F);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) activity.headerContainer.getLayoutParams();
        params.bottomMargin = (remainingHeight - DensityUtils.dpToPx(70.0F)) / 2;
        activity.headerContainer.setLayoutParams(params);
        activity.headerContainer.setVisibility(View.VISIBLE);
    }

    final UserInfoActivity activity;

    UserInfoLayoutTask(UserInfoActivity UserInfoActivity) {
        activity = UserInfoActivity;
    }
}
