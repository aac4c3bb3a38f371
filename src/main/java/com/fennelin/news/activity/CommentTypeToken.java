/*
 * Subclassing Gson's TypeToken fixes its type argument, so getType() returns CommentResBean for
 * the handler's fromJson call.
 */
package com.fennelin.news.activity;

import com.fennelin.news.bean.CommentResBean;
import com.google.gson.reflect.TypeToken;

class CommentTypeToken extends TypeToken<CommentResBean> {
    final CommentResponseHandler owner;

    CommentTypeToken(CommentResponseHandler commentResponseHandler) {
        owner = commentResponseHandler;
    }
}
