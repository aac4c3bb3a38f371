/*
 * Handles the server's reply to a like. On status 1 it records the like in the feed bean and
 * redraws the list instead of fetching the feed again. It reads adapter.feeds by the position
 * captured when the row was bound, so that index must still hold the same feed when the reply
 * arrives. likeText is the button ReplyClickListener disabled; it is re-enabled on status 0 or a
 * null reply.
 */
package com.fennelin.news.adapter;

import android.widget.TextView;
import android.widget.Toast;

import com.fennelin.news.NewsApplication;
import com.fennelin.news.bean.FriendFeedBean;
import com.fennelin.news.bean.NewsAccount;
import com.fennelin.news.bean.NormalBean;
import com.fennelin.news.bean.UserComment;
import com.fennelin.news.util.LikeViewHelper;

import java.util.ArrayList;

class LikeSuccessListener implements com.android.volley.Response.Listener<NormalBean> {
    final FriendFeedAdapter adapter;
    final int position;
    final TextView likeIcon;
    final TextView likeText;

    LikeSuccessListener(FriendFeedAdapter adapter, int position, TextView likeIcon, TextView likeText) {
        this.adapter = adapter;
        this.position = position;
        this.likeIcon = likeIcon;
        this.likeText = likeText;
    }

    @Override
    public void onResponse(NormalBean normalBean) {
        if (normalBean != null) {
            if (normalBean.status == 1) {
                // 点赞成功
                FriendFeedBean bean = adapter.feeds.get(position);
                ArrayList<UserComment> like_array = bean.like_array;

                // The signed-in account from NewsApplication supplies the nick, uid, avatar and
                // signature of the new like entry.
                NewsAccount account = NewsApplication.instance.account;

                UserComment comm = new UserComment();
                comm.nick = account.nick;
                comm.uid = account.uid;
                comm.avatar = account.avatar;
                comm.signature = account.signature;

                // Adding at index 0 puts the current user first in the names getView builds.
                // Setting evaluation[0] to 1 makes the next bind show the liked state and attach
                // no like listener.
                like_array.add(0, comm);
                bean.news_like_size = bean.news_like_size + 1;
                bean.evaluation[0] = 1;
                LikeViewHelper.showThenHide(adapter.context, likeIcon);
                LikeViewHelper.setLikedState(adapter.context, likeText);
                adapter.notifyDataSetChanged();
            } else if (normalBean.status == 0) {
                //服务器后台错误
                Toast.makeText(adapter.context, "点赞失败了：" + normalBean.msg, Toast.LENGTH_SHORT).show();
                likeText.setEnabled(true);
            }

        } else {
            // 网络没返回
            likeText.setEnabled(true);
        }

    }

}
