/*
 * Handles the server reply to a like request by updating the shared feed and the header's views.
 */
package com.fennelin.news.view;

import android.widget.Toast;

import com.android.volley.Response;
import com.fennelin.news.NewsApplication;
import com.fennelin.news.bean.NewsAccount;
import com.fennelin.news.bean.NormalBean;
import com.fennelin.news.bean.UserComment;
import com.fennelin.news.util.LikeViewHelper;

import java.util.ArrayList;

class LikeResponseListener implements Response.Listener<NormalBean> {
  final DetailListHeader header;

  LikeResponseListener(DetailListHeader header) {
    this.header = header;
  }

  @Override
  public void onResponse(NormalBean response) {
    // status 1 records the like; status 0 and a null response show a toast and re-enable the
    // button; any other status leaves the button disabled.
    if (response != null) {
      if (response.status == 1) {
        ArrayList<UserComment> likes = header.feed.like_array;
        NewsAccount account = NewsApplication.instance.account;
        UserComment user = new UserComment();
        user.nick = account.nick;
        user.uid = account.uid;
        user.avatar = account.avatar;
        user.signature = account.signature;
        // The current account is inserted at index 0 so refreshLikes shows it first among the six
        // visible likers.
        likes.add(0, user);
        header.feed.news_like_size++;
        LikeViewHelper.showThenHide(header.getContext(), header.likeCountText);
        LikeViewHelper.setLikedState(header.getContext(), header.likeButton);
        // evaluation[0] becomes 1 so a later setNewsData with this feed shows it as liked and
        // attaches no like listener; the button stays disabled.
        header.feed.evaluation[0] = 1;
        header.refreshLikes();
      } else if (response.status == 0) {
        Toast.makeText(header.getContext(), "点赞失败了：" + response.msg,
            Toast.LENGTH_SHORT).show();
        header.likeButton.setEnabled(true);
      }
    } else {
      Toast.makeText(header.getContext(), "网络不给力，请稍后重试",
          Toast.LENGTH_SHORT).show();
      header.likeButton.setEnabled(true);
    }
  }
}
