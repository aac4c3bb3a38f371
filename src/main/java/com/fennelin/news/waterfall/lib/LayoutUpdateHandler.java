/*
 * Runs one bounce step of the pull-to-refresh header for each message it receives, shrinking
 * pullDistance and asking the layout to move its children again.
 */
package com.fennelin.news.waterfall.lib;

import android.os.Handler;
import android.os.Message;

class LayoutUpdateHandler extends Handler {

    final PullToRefreshLayout layout;

    LayoutUpdateHandler(PullToRefreshLayout layout) {
        this.layout = layout;
    }

    @Override
    public void handleMessage(Message msg) {
        // The step is 8 + 5·tan(π/2 · pullDistance / height), so it grows with distance. With a
        // height of 1000 it is 8 at 0 and 13 at 500, so a long pull retracts faster.
        layout.bounceStep = (float) (8D + 5D * Math.tan(1.5707963267948966D / layout.getMeasuredHeight() * layout.pullDistance));
        // While refreshing, and with no drag made since release, the header parks at the threshold
        // so the refreshing text stays visible. If the user dragged during the refresh and let go
        // below the threshold, it keeps shrinking to 0.
        if (!layout.pullTriggered && layout.refreshState == 2 && layout.pullDistance <= layout.pullThreshold) {
            layout.pullDistance = layout.pullThreshold;
            layout.refreshHelper.cancel();
        }
        if (layout.pullDistance > 0) {
            layout.pullDistance -= layout.bounceStep;
        }
        if (layout.pullDistance <= 0) {
            layout.pullDistance = 0;
            // State 2 is kept when fully retracted, so a refresh still under way is not reset to
            // the pull prompt.
            if (layout.refreshState != 2) {
                layout.setState(0);
            }
            layout.refreshHelper.cancel();
        }
        layout.requestLayout();
    }
}
