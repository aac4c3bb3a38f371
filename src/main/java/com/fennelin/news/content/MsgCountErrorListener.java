package com.fennelin.news.content;

import android.util.Log;

class MsgCountErrorListener implements com.android.volley.Response.ErrorListener {
    final MineFragment owner;

    MsgCountErrorListener(MineFragment owner) {
        this.owner = owner;
    }

    /**
     * Failure is only logged; unreadCount and the badge keep their previous values.
     */
    @Override
    public void onErrorResponse(com.android.volley.VolleyError error) {
        Log.e("wh", "get msg num error : " + error);
    }
}
