/*
 * Like button handler: it disables the button first so repeat taps cannot queue duplicate
 * requests, then sends the like with the header's feedType.
 */
package com.fennelin.news.view;

import android.util.Log;
import android.view.View;

import com.fennelin.news.bean.FriendFeedBean;

class LikeClickListener implements View.OnClickListener {
  final DetailListHeader header;
  final FriendFeedBean feed;

  LikeClickListener(DetailListHeader header, FriendFeedBean feed) {
    this.header = header;
    this.feed = feed;
  }

  @Override
  public void onClick(View v) {
    header.likeButton.setEnabled(false);
    Log.d("wh", "add good~");
    header.sendLike(feed.dtid, header.feedType);
  }
}
