/*
 * Implemented by CommentAdapter2's Context; receives the position of a newly upvoted comment.
 */
package com.fennelin.news.adapter;

public interface CommentCallBack {
    void onPraise(int position);
}
