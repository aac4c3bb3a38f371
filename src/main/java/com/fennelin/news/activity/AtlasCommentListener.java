/*
 * After a comment on an image-set news item is sent, asks the activity to share it to Sina. It
 * then reports a submit-comment event with the news id, the share flag and whether the item came
 * from a push.
 */
package com.fennelin.news.activity;

import android.os.Bundle;

import com.fennelin.news.comment.CommentSubmitListener;
import com.fennelin.news.util.AppUtils;

import java.util.HashMap;

class AtlasCommentListener implements CommentSubmitListener {

    final AtlasActivity activity;

    AtlasCommentListener(AtlasActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSubmit(Bundle data) {// 发送成功回调
        activity.shareToSina(data);
        // 统计
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("news_id", data.getString("nid"));
        params.put("pagesource", "comment");
        params.put("isshare", data.getBoolean("share", false) ? "1" : "0");
        // For items not opened from a push, the key is still put, with a null value.
        params.put("newsMark", activity.fromPush ? "push" : null);
        params.put("news_type", "images");
        AppUtils.trackEvent("id_submit_comment", params);
    }

}
