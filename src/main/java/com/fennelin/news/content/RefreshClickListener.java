package com.fennelin.news.content;

import android.view.View;

class RefreshClickListener implements View.OnClickListener {
    final NewsListFragment owner;

    RefreshClickListener(NewsListFragment owner) {
        this.owner = owner;
    }

    /**
     * Swaps the empty state for the loading views, then requests again. For "sportlive" the flag
     * is set before the request, so the request sees it.
     */
    @Override
    public void onClick(View v) {
        owner.emptyStub.setVisibility(View.GONE);
        owner.loadingLayout.setVisibility(View.VISIBLE);
        owner.loadingStub.setVisibility(View.VISIBLE);

        if (owner.channelCode.equals("sportlive")) {
            owner.sportLiveDone = true;
        }
        owner.requestNews("down", 0L, 15, owner.startSequence);
    }

}
