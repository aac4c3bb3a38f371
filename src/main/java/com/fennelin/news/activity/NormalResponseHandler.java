/*
 * Parses a generic status reply for AtlasActivity with the same flow as the comment handler.
 * parseResponse decodes the body into a NormalBean via NormalTypeToken, and onSuccess and
 * onFailure cast the parsed object and forward it.
 */
package com.fennelin.news.activity;

import com.fennelin.news.bean.NormalBean;
import com.google.gson.Gson;

import org.apache.http.Header;

class NormalResponseHandler extends com.loopj.android.http.BaseJsonHttpResponseHandler {
    final AtlasActivity activity;

    NormalResponseHandler(AtlasActivity activity) {
        this.activity = activity;
    }

    protected NormalBean parseNormal(String rawJson, boolean is200) {
        Gson gson = new Gson();
        return gson.fromJson(rawJson, new NormalTypeToken(this).getType());
    }

    /**
     * Both typed hooks have empty bodies, so the decoded reply is dropped unless a subclass
     * overrides them.
     */
    public void onNormalSuccess(int i, Header[] headers, String s, NormalBean normalBean) {
    }

    @Override
    public void onSuccess(int i, Header[] headers, String s, Object o) {
        onNormalSuccess(i, headers, s, (NormalBean) o);
    }

    public void onNormalFailure(int i, Header[] headers, Throwable throwable, String s, NormalBean normalBean) {
    }

    @Override
    public void onFailure(int i, Header[] headers, Throwable throwable, String s, Object o) {
        onNormalFailure(i, headers, throwable, s, (NormalBean) o);
    }

    @Override
    protected Object parseResponse(String rawJson, boolean is200) {
        return parseNormal(rawJson, is200);
    }
}
