/*
 * Subclasses Gson's TypeToken so the PicChannelResponseBean type is available at runtime for
 * parsing; the handler reference is only stored.
 */
package com.fennelin.news.content;

import com.fennelin.news.bean.PicChannelResponseBean;
import com.google.gson.reflect.TypeToken;

class PicChannelTypeToken extends TypeToken<PicChannelResponseBean> {

    final PicChannelResponseHandler handler;

    PicChannelTypeToken(PicChannelResponseHandler handler) {
        this.handler = handler;
    }
}
