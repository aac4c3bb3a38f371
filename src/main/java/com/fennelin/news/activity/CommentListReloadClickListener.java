/*
 * Starts a mode 0 comment load on each tap, the mode the load callback handles as the first load.
 */
package com.fennelin.news.activity;

import android.view.View;

class CommentListReloadClickListener implements View.OnClickListener {

    final CommentListActivity activity;

    CommentListReloadClickListener(CommentListActivity  activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.loadComments(0);
    }
}
