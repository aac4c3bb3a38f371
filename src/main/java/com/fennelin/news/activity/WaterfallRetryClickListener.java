/*
 * On click, hides the empty stub and the inflated view, shows emptyLayout, and reloads with the
 * current pullType. A failed refresh is therefore retried as a refresh, and a failed load-more as
 * a load-more.
 */
package com.fennelin.news.activity;

import android.view.View;

/** Listens for clicks on the "Retry" button. */
class WaterfallRetryClickListener implements View.OnClickListener {

    final TestPicWaterfallActivity activity;

    WaterfallRetryClickListener(TestPicWaterfallActivity caches) {

        activity = caches;
    }

    @Override
    public void onClick(View view) {
        activity.emptyStub.setVisibility(View.GONE);
        activity.inflatedView.setVisibility(View.INVISIBLE);
        activity.emptyLayout.setVisibility(View.VISIBLE);
        activity.loadPics(activity.pullType);
    }
}
