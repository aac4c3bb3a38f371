/*
 * On click, hides the owner's guide view and clears the main-guide preference, so
 * onActivityCreated does not show it again.
 */
package com.fennelin.news.content;

import android.view.View;

class DismissClickListener implements View.OnClickListener {
    final HomeFragment owner;

    DismissClickListener(HomeFragment l) {
        owner = l;
    }

    @Override
    public void onClick(View v) {
        owner.guideStub.setVisibility(View.GONE);
        owner.userPrefs.setMainGuide(false);
    }
}
