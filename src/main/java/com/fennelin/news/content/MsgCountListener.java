package com.fennelin.news.content;

import com.fennelin.news.bean.MsgCountBean;

/**
* callback for the new message count request
*/
class MsgCountListener implements com.android.volley.Response.Listener<MsgCountBean> {
    final MineFragment owner;

    MsgCountListener(MineFragment owner) {
        this.owner = owner;
    }

    /**
     * Accepts only status 1. A null response or any other status keeps the previous count.
     */
    @Override
    public void onResponse(MsgCountBean response) {
        if (response != null && response.status == 1) {
            owner.unreadCount = response.msg_count;
            owner.adapter.notifyDataSetChanged();
        }
    }
}
