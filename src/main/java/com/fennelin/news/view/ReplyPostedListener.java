package com.fennelin.news.view;

/**
 * 帖子回帖监听
 */
public interface ReplyPostedListener {
    /**回帖成功*/
    public void onPosted();
}
