/*
 * A request key-value pair. An empty or null key throws RuntimeException, and a null value is
 * stored as "" so URL encoding never receives null.
 */
package com.fennelin.news.net;

import android.text.TextUtils;

public class RequestParam {
    String key;
    String value;

    public RequestParam(String key, String value) {
        if (TextUtils.isEmpty(key)) {
            throw new RuntimeException("params key can not be null");
        }
        this.key = key;
        this.value = value == null ? "" : value;
    }

}
