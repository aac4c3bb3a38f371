/*
 * Closes the fans list activity by calling finish on tap; no result is set here.
 */
package com.fennelin.news.activity;

import android.view.View;

class FansListBackClickListener implements View.OnClickListener {

    final FansListActivity activity;

    FansListBackClickListener(FansListActivity  activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
