package com.fennelin.news.waterfall.lib;

import android.os.Handler;
import android.os.Message;

/**
 * Runs one second after finishRefresh. State 3 matches no case in setState, so only refreshState
 * changes, and then the retraction starts.
 */
class RefreshDoneHandler extends Handler {

    final PullToRefreshLayout layout;

    RefreshDoneHandler(PullToRefreshLayout layout) {
        this.layout = layout;
    }

    @Override
    public void handleMessage(Message msg) {
        layout.setState(3);
        layout.startTimer();
    }
}
