/*
 * Fixes TypeToken's type argument so getType() returns NormalBean for NormalResponseHandler's Gson
 * call.
 */
package com.fennelin.news.activity;

import com.fennelin.news.bean.NormalBean;
import com.google.gson.reflect.TypeToken;

class NormalTypeToken extends TypeToken<NormalBean> {
    final NormalResponseHandler owner;

    NormalTypeToken(NormalResponseHandler normalResponseHandler) {
        owner = normalResponseHandler;
    }
}
