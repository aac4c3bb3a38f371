/*
 * Handles the JSON reply for a picture channel's list. parseResponse turns the body into a
 * PicChannelResponseBean with Gson. The success and failure callbacks then update the owning
 * PicChannelFragment's loading and error views, adapter and cache, and the static visibleState.
 * Both outcomes end the parent HomeFragment's refresh animation.
 */
package com.fennelin.news.content;

import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.View;

import com.fennelin.news.bean.PicChannelResponseBean;
import com.fennelin.news.util.ToastUtils;
import com.google.gson.Gson;
import com.loopj.android.http.BaseJsonHttpResponseHandler;

import org.apache.http.Header;

class PicChannelResponseHandler extends BaseJsonHttpResponseHandler<PicChannelResponseBean> {

    final PicChannelFragment fragment;

    PicChannelResponseHandler(PicChannelFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    protected PicChannelResponseBean parseResponse(String responseBody,
                                                   boolean isInvokedInUIThread) {

        // The type comes from PicChannelTypeToken. An empty body makes Gson return null, which
        // onSuccess treats as a rejected response.
        PicChannelResponseBean bean = new Gson().fromJson(responseBody,
                new PicChannelTypeToken(this).getType());
        return bean;
    }

    @Override
    public void onSuccess(int statusCode, Header[] arg1, String responseString,
                          PicChannelResponseBean bean) {
        Log.i("qq", "PicChannelFragment网络请求返回：");

        // A reply counts only with status 1 and a non-null iconImgs list. The bean is then kept on
        // the fragment, given to the adapter and saved as the cache, and visibleState becomes 2.
        if (null != bean && 1 == bean.status && null != bean.iconImgs) {
            fragment.response = bean;
            Log.i("qq",
                    "PicChannelFragment网络请求返回成功：" + fragment.response.iconImgs.size());
            fragment.loadingLayout.setVisibility(View.INVISIBLE); // 关闭loading
            fragment.errorStub.setVisibility(View.GONE);// 关闭连接失败提示
            Log.i("qq", "网络notifyData");
            fragment.adapter.setData(fragment.response);
            fragment.saveCache(fragment.response);
            PicChannelFragment.visibleState = 2;
        } else {
            // A bean that arrived but was rejected shows its msg as a toast.
            if (bean != null) {
                ToastUtils.showToast(bean.msg);
            }
            // The error view appears only when no earlier response exists; otherwise it stays
            // hidden and the list loaded before remains on screen.
            if (fragment.response == null) {
                fragment.errorStub.setVisibility(View.VISIBLE);// 显示连接失败提示
                fragment.loadingLayout.setVisibility(View.INVISIBLE); // 关闭loading
            } else {
                fragment.errorStub.setVisibility(View.GONE);// 隐藏连接失败提示
                fragment.loadingLayout.setVisibility(View.INVISIBLE); // 关闭loading
            }
        }
        // ---停止刷新动画
        Fragment parent = fragment.getParentFragment();
        // Only a HomeFragment parent has its refresh state set to 1; any other parent is left
        // untouched.
        if (parent instanceof HomeFragment) {
            ((HomeFragment) parent).setRefreshState(1);
        }
    }

    @Override
    public void onFailure(int arg0, Header[] arg1, Throwable throwable,
                          String responseString, PicChannelResponseBean bean) {
        Log.i("zz", "数据返回错误：" + "throwable---" + throwable.getLocalizedMessage());
        if (fragment.response == null) {
            fragment.errorStub.setVisibility(View.VISIBLE);// 显示连接失败提示
            fragment.loadingLayout.setVisibility(View.INVISIBLE); // 关闭loading
        } else {
            fragment.errorStub.setVisibility(View.GONE);// 隐藏连接失败提示
            fragment.loadingLayout.setVisibility(View.INVISIBLE); // 关闭loading
        }
        // ---停止刷新动画
        Fragment parent = fragment.getParentFragment();
        if (parent instanceof HomeFragment) {
            ((HomeFragment) parent).setRefreshState(1);
        }
        // A failed request sets visibleState to 1, after the views have been updated.
        PicChannelFragment.visibleState = 1;
    }

}
