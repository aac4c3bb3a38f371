/*
 * Handles a click on a friend row's add button. With a network available, it hides the button and
 * shows the row's progress bar. It marks the bean as loading so that a rebind keeps the spinner,
 * then asks the adapter to send the add request for that uid and position. Without a network, the
 * click does nothing.
 */
package com.fennelin.news.adapter;

import android.view.View;
import android.widget.ProgressBar;

import com.fennelin.news.bean.FriendBean;
import com.fennelin.news.util.NetworkUtil;

class AddFriendClickListener implements View.OnClickListener {
    final FriendListAdapter owner;
    final ProgressBar progressBar;
    final FriendBean friend;
    final int position;

    AddFriendClickListener(FriendListAdapter friendListAdapter, ProgressBar progressBar, FriendBean friendBean, int i) {
        owner = friendListAdapter;
        this.progressBar = progressBar;
        friend = friendBean;
        position = i;
    }

    @Override
    public void onClick(View view) {
        if (NetworkUtil.isNetworkAvailable()) {
            view.setVisibility(8);
            progressBar.setVisibility(0);
            friend.isloading = true;
            owner.addNvshen(friend.uid, position);
        }
    }
}
