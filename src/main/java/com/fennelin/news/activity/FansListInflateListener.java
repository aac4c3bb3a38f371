/*
 * Once the stub inflates, makes the whole inflated view tappable, so a tap reloads the fans list
 * in mode 0 through FansListInflateClickListener.
 */
package com.fennelin.news.activity;

import android.view.View;
import android.view.ViewStub;

class FansListInflateListener implements ViewStub.OnInflateListener {

    final FansListActivity activity;

    FansListInflateListener(FansListActivity  activity){
        this.activity = activity;
    }

    @Override
    public void onInflate(ViewStub viewStub, View view) {
        view.setOnClickListener(new FansListInflateClickListener(this));
    }
}
