/*
 * Click handler for the feed header's comment button: a logged-in user gets a CommentDialog seeded
 * with the feed's dtid and the header's feedType, and anyone else is sent to LoginActivity for a
 * result with request code 1002.
 */
package com.fennelin.news.view;

import android.os.Bundle;
import android.view.View;

import com.fennelin.news.activity.LoginActivity;
import com.fennelin.news.bean.FriendFeedBean;
import com.fennelin.news.comment.CommentDialog;
import com.fennelin.news.util.AppUtils;

class CommentClickListener implements View.OnClickListener {
  final DetailListHeader header;
  final FriendFeedBean feed;

  CommentClickListener(DetailListHeader header, FriendFeedBean feed) {
    this.header = header;
    this.feed = feed;
  }

  @Override
  public void onClick(View v) {
    if (AppUtils.isLoggedIn()) {
      Bundle bundle = new Bundle();
      bundle.putString("dtid", feed.dtid);
      bundle.putString("dtType", header.feedType);
      // The header doubles as the dialog's BundleListener, so the finished comment comes back
      // through DetailListHeader.onBundleReady.
      new CommentDialog(header.getContext(), bundle, header).show();
    } else {
      AppUtils.startActivityForResult(header.getContext(), LoginActivity.class, 1002);
    }
  }
}
