/*
 * Handles the result of notifying one friend, created with that friend's row position.
 */
package com.fennelin.news.activity;

import android.os.Handler;
import android.os.Message;

class ShareResultHandler extends Handler {

    final TellFriendActivity activity;
    final int position;
    ShareResultHandler(TellFriendActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void handleMessage(Message msg) {
        // Only what == 0 is handled: the row is marked followed, redrawn, and a toast shown; any
        // other code is ignored.
        switch (msg.what) {
            case 0:
                activity.adapter.markFollowed(position);
                activity.adapter.notifyDataSetChanged();
                activity.showToast("通知成功！");
                break;
        }
    }
}
