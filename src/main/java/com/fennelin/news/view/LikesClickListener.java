/*
 * Opens GoodListActivity with the feed's whole like_array as a serializable extra, so the list
 * shows every liker, not just the six in the header grid.
 */
package com.fennelin.news.view;

import android.os.Bundle;
import android.view.View;

import com.fennelin.news.activity.GoodListActivity;
import com.fennelin.news.util.AppUtils;

class LikesClickListener implements View.OnClickListener {
  final DetailListHeader header;

  LikesClickListener(DetailListHeader header) {
    this.header = header;
  }

  @Override
  public void onClick(View v) {
    Bundle bundle = new Bundle();
    bundle.putSerializable("likes", header.feed.like_array);
    AppUtils.startActivity(header.getContext(), GoodListActivity.class, bundle);
  }
}
