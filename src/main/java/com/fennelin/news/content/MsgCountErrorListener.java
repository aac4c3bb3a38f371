package com.fennelin.news.content;

import android.util.Log;

class MsgCountErrorListener implements com.android.volley.w {
    final MineFragment owner;

    MsgCountErrorListener(MineFragment owner) {
        this.owner = owner;
    }

    /**
     * Failure is only logged; unreadCount and the badge keep their previous values.
     */
    @Override
    public void a(com.android.volley.ac error) {
        Log.e("wh", "get msg num error : " + error);
    }
}
