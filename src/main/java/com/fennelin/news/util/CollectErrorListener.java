package com.fennelin.news.util;

import android.util.Log;

import com.android.volley.ac;
import com.android.volley.w;

final class CollectErrorListener implements w {
    @Override
    public void a(ac volleyError) {
        Log.i("wh", "collect failed error : " + volleyError);
    }
}
