/*
 * Starts a mode 0 fans load whenever the inflated view is tapped, reaching the activity through
 * the owning inflate listener.
 */
package com.fennelin.news.activity;

import android.view.View;

class FansListInflateClickListener implements View.OnClickListener {

    final FansListInflateListener owner;

    FansListInflateClickListener(FansListInflateListener owner){
        this.owner = owner;
    }
    @Override
    public void onClick(View view) {
        owner.activity.loadData(0);
    }
}
