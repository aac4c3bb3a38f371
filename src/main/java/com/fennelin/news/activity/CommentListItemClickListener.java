/*
 * On a comment row tap, closes the popup if one is showing. Otherwise it opens the action popup at
 * the last touch point the adapter recorded.
 */
package com.fennelin.news.activity;

import android.graphics.Point;
import android.view.View;
import android.widget.AdapterView;

class CommentListItemClickListener implements AdapterView.OnItemClickListener {

    final CommentListActivity activity;

    CommentListItemClickListener(CommentListActivity  activity){
       this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
        if (activity.popupWindow != null && activity.popupWindow.isShowing()) {
            activity.popupWindow.dismiss();
        } else {
            if (activity.commentAdapter != null) {
                final Point touchPoint = activity.commentAdapter.getTouchPoint();
                if (touchPoint != null) { // 显示弹窗
                    // position - 1 turns the list position into an index in comments by skipping
                    // one leading row, so list position 1 maps to comments index 0.
                    activity.showPopupForTouch(view, touchPoint.x, touchPoint.y, position - 1);
                }
            }
        }
    }
}
