/*
 * Gson TypeToken subclass that fixes PicWaterfallListBean as its generic type.
 * WaterfallResponseHandler passes its getType() to fromJson.
 */
package com.fennelin.news.activity;

import com.fennelin.news.bean.PicWaterfallListBean;
import com.google.gson.reflect.TypeToken;

class WaterfallBeanTypeToken extends TypeToken<PicWaterfallListBean> {

    final WaterfallResponseHandler parent;

    WaterfallBeanTypeToken(
            WaterfallResponseHandler bankResponseHandler) {
        parent = bankResponseHandler;
    }
}
