/*
 * Adapts the loopj JSON handler so that subclasses receive a Gson-parsed T through simpler
 * onSuccess and onFailure callbacks without headers.
 */
package com.fennelin.news.http;

import com.loopj.android.http.BaseJsonHttpResponseHandler;
import com.fennelin.news.util.LogUtils2;
import com.google.gson.Gson;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import org.apache.http.Header;

public abstract class JsonResponseHandler<T> extends BaseJsonHttpResponseHandler<T> {

    @Override
    public void onSuccess(int statusCode, Header[] headers, String responseString, T response) {
        onSuccess(statusCode, response, responseString);
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable throwable, String responseString, T response) {
        onFailure(statusCode, throwable);
    }

    public abstract void onSuccess(int statusCode, T response, String responseString);

    public abstract void onFailure(int statusCode, Throwable error);

    @Override
    protected T parseResponse(String responseBody, boolean isFailure) {
        T t = null;
        if (!isFailure) {
            // T is read from the direct generic superclass. The concrete handler must therefore be
            // something like new JsonResponseHandler<Foo>() {} with a plain class as its argument.
            // On failure the body is only logged and null is returned.
            Type type = getClass().getGenericSuperclass();
            Class<T> clazz = (Class<T>) ((ParameterizedType) type).getActualTypeArguments()[0];
            Gson gson = new Gson();
            t = gson.fromJson(responseBody, clazz);
        } else {
            LogUtils2.error(responseBody);
        }

        return t;
    }

}
