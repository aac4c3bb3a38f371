/*
 * Handles a comment list response for the load mode fixed at construction: 0 is the first load, 1
 * is pull-to-refresh and 2 loads more. On a status-1 response it merges the comments into the
 * activity, refreshes the empty and error views and the total, and posts the total through the
 * shared helper as message 10003; any other response shows a load error. isLoading is cleared in
 * every case so the next load can start.
 */
package com.fennelin.news.activity;

import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.view.View;

import com.android.volley.Response;
import com.fennelin.news.SingletonHolder;
import com.fennelin.news.bean.CommentListBean;

class CommentListLoadCallback implements Response.Listener<CommentListBean>{

    final CommentListActivity activity;
    final int mode;

    CommentListLoadCallback(CommentListActivity activity,int mode){
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void onResponse(CommentListBean response) {
        if (response != null && response.status == 1) {
            // A batch of fewer than 20 comments marks the list as exhausted through isBusy, which
            // stops the scroll listener from requesting more. For example, 12 comments sets it
            // true and 20 sets it false.
            if (response.last.size() < 20) {
                activity.isBusy = true;
            } else {
                activity.isBusy = false;
            }
            if (mode == 0) { //首次加载
                activity.loadingStub.setVisibility(View.GONE);
                activity.addCommentList(response);
                activity.commentEntry.setVisibility(View.VISIBLE);
                activity.scrollToLastSection();
            } else if (mode == 1) { // 下拉刷新
                activity.comments.clear();
                activity.addCommentList(response);
                activity.commentEntry.setVisibility(View.VISIBLE);
                activity.refreshList.onRefreshComplete();
            } else if (mode == 2) { // 上拉加载更多
                // The scroll listener adds this footer just before starting a mode 2 load, so it
                // is taken off here once the page arrives.
                activity.listView.removeFooterView(activity.footView);
                activity.comments.addAll(response.last);
                activity.commentAdapter.notifyDataSetChanged();
            }
            activity.errorStub.setVisibility(View.GONE);
            activity.updateEmptyState();
            Log.i("se", "返回的评论数：" + response.commentTotalNum);
            activity.setCommentResult(response.commentTotalNum);
            Bundle refreshData = new Bundle();
            refreshData.putInt("comment_size", response.commentTotalNum);

            Message message = new Message();
            message.what = 10003;
            message.setData(refreshData);
            // 发送消息
            SingletonHolder.getHelper().post(message);
        } else {
            activity.showLoadError(mode);
        }
        activity.isLoading = false;
    }
}
