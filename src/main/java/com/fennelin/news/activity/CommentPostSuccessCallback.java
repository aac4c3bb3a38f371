/*
 * Applies a successful comment post to the list by placing the returned comment right after the
 * first entry with item_type 2, creating that entry at the end when it is missing. It then
 * refreshes the adapter, the empty and error views and the shown total. Next it posts the new
 * count with the news id and channel as message 10003, stores the count locally and removes the
 * saved draft. A non-success status only shows a retry toast.
 */
package com.fennelin.news.activity;

import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import com.android.volley.Response;
import com.fennelin.news.SingletonHolder;
import com.fennelin.news.bean.CommentBean;
import com.fennelin.news.bean.CommentResBean;
import com.fennelin.news.util.NewsDbUtils;
import com.fennelin.news.util.ToastUtils;

import java.util.List;

class CommentPostSuccessCallback implements Response.Listener<CommentResBean> {

    final CommentListActivity activity;
    final String nid;
    final String suffix;

    CommentPostSuccessCallback(CommentListActivity activity,String nid, String suffix){
        this.activity = activity;
        this.nid = nid;
        this.suffix = suffix;
    }

    @Override
    public void onResponse(CommentResBean response) {
        if (response != null && response.status == 1) {
            List<CommentBean> beans = activity.comments;
            int size = beans.size();
            // index stays -1 until a marker row with item_type 2 is found. For example, with the
            // marker at 3 the new comment lands at 4 and later items shift down by one.
            int index = -1;
            for (int i = 0; i < size; i++) {
                CommentBean bean = beans.get(i);
                if (bean.item_type == 2) {
                    index = i;
                    break;
                }
            }
            // Without a marker, one is appended, so the new comment becomes the last item,
            // directly after it.
            if (index == -1) {
                CommentBean bean = new CommentBean();
                bean.item_type = 2;
                activity.comments.add(bean);
                index = activity.comments.size() - 1;
            }
            int insertIndex = index + 1;
            beans.add(insertIndex, response.content);
            activity.commentAdapter.notifyDataSetChanged();
            ToastUtils.showToast("发表成功");
            activity.updateEmptyState();
            activity.errorStub.setVisibility(View.GONE);
            activity.setCommentResult(response.c_num);
            Bundle refreshData = new Bundle();
            refreshData.putInt("comment_size", response.c_num);
            refreshData.putString("nid", nid);
            refreshData.putString("channel_en", activity.channel);
            refreshData.putInt("comment", response.c_num);
            refreshData.putInt("comment_size", response.c_num);

            Message message = new Message();
            message.what = 10003;
            message.setData(refreshData);
            // 发送消息  
            SingletonHolder.getHelper().post(message);
            NewsDbUtils.updateCommentSize(nid, response.c_num);
            // The draft key is nid alone or nid_suffix; for example, news 42 with suffix 7 removes
            // draft 42_7.
            if (TextUtils.isEmpty(suffix)) {
                activity.dataManager.removeDraft(nid);
            } else {
                activity.dataManager.removeDraft(nid + "_" + suffix);
            }
        } else {
            activity.showToast("再试试吧，发表失败了");
        }
    }
}
