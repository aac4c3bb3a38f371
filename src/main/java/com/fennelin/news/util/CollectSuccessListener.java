package com.fennelin.news.util;

import android.util.Log;

import com.android.volley.x;
import com.fennelin.news.bean.NormalBean;

final class CollectSuccessListener implements x<NormalBean> {
    @Override
    public void a(NormalBean normalBean) {
        Log.i("wh", "collect success");
    }
}
