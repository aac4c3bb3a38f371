/*
 * Receives the picture waterfall feed for TestPicWaterfallActivity and applies it to the
 * activity's adapter and refresh views. parseResponse turns the raw JSON into a
 * PicWaterfallListBean with Gson. onSuccess then branches on the activity's pullType: 1 replaces
 * the items after a pull-down refresh, and 2 appends them after a load-more. A reply without
 * status 1, or a network failure, ends the pending indicator and switches between the empty stub
 * and the list. The shared state lives on the activity, chiefly loadingMore, hasData, pullType and
 * the adapter's items.
 */
package com.fennelin.news.activity;

import android.util.Log;
import android.view.View;

import com.fennelin.news.bean.PicWaterfallListBean;
import com.fennelin.news.util.ToastUtils;
import com.google.gson.Gson;
import com.loopj.android.http.BaseJsonHttpResponseHandler;

class WaterfallResponseHandler extends BaseJsonHttpResponseHandler<PicWaterfallListBean> {

    @Override
    public void onSuccess(int statusCode, org.apache.http.Header[] headers, String responseString, PicWaterfallListBean response) {
        Log.i("pic", "成功返回");
        // All of onSuccess depends on refreshLayoutAlt existing. When it is null the reply is
        // ignored and loadingMore keeps its value.
        if (activity.refreshLayoutAlt != null) {
            activity.refreshLayoutAlt.setVisibility(View.VISIBLE);
            activity.loadingMore = false;// 允许加载
            // A null body or any status other than 1 takes the error branch below.
            if (response != null && response.status == 1) {
                activity.hideEmptyView();
                activity.listBean = response;
                // The reply's sequence is saved in settings, and listBean keeps the whole reply on
                // the activity.
                activity.settings.setWaterfallSequence(response.sequence);
                if (activity.pullType == 1) {// 下拉刷新
                    // When hasData is set, the adapter's items are emptied once and the flag is
                    // cleared. Only the first reply after hasData was set discards the rows
                    // already shown.
                    if (activity.hasData) {
                        if (activity.adapter != null && activity.adapter.items != null) {
                            activity.adapter.items.clear();
                        }
                        activity.hasData = false;
                    }
                    Log.i("qq", "下拉拉完成");
                    // finishRefresh(0) ends the pull-down indicator. setItems then replaces the
                    // data with the new images and baseUrl.
                    activity.refreshLayout.finishRefresh(0);
                    activity.adapter.setItems(response.images, response.baseUrl);// 促成数据源变化
                    activity.adapter.notifyDataSetChanged();// 通知listview更新
                } else if (activity.pullType == 2) {
                    Log.i("qq", "瀑布流网络返回数据 type:" + response.pullType);
                    if (activity.hasData) {
                        if (activity.adapter != null && activity.adapter.items != null) {
                            activity.adapter.items.clear();
                        }
                        activity.hasData = false;
                    }
                    activity.listView.finishLoadMore();
                    Log.i("qq", "上拉完成");
                    activity.adapter.appendItems(response.images, response.baseUrl);
                    activity.adapter.notifyDataSetChanged();// 通知listview更新
                } else {
                    Log.w("PicWaterfallActivity",
                            "response data is error! has no ‘pullType’");
                }
            } else {
                // Error reply: the stub is shown only when the adapter's list is empty and
                // emptyStub exists. Otherwise the stub is hidden. emptyLayout becomes INVISIBLE in
                // every case.
                if (activity.adapter != null && activity.adapter.items != null && activity.adapter.items.size() == 0 && activity.emptyStub != null) {
                    activity.emptyLayout.setVisibility(View.INVISIBLE);
                    activity.emptyStub.setVisibility(View.VISIBLE);
                } else if (activity.adapter != null && activity.adapter.items != null && activity.adapter.items.size() > 0) {
                    activity.emptyLayout.setVisibility(View.INVISIBLE);
                    activity.emptyStub.setVisibility(View.GONE);
                } else {
                    activity.emptyLayout.setVisibility(View.INVISIBLE);
                    activity.emptyStub.setVisibility(View.GONE);
                }
                Log.w("PicWaterfallActivity", "response data is error!’");
                // Ends whichever indicator matches pullType before the failure toast is shown.
                if (activity.pullType == 1) {// 下拉刷新
                    activity.refreshLayout.finishRefresh(0);
                } else if (activity.pullType == 2) {
                    activity.listView.finishLoadMore();
                }
                ToastUtils.showToast("加载失败");
            }
        }
    }

    @Override
    public void onFailure(int statusCode, org.apache.http.Header[] headers, Throwable throwable, String rawJsonResponse, PicWaterfallListBean errorResponse) {
        Log.i("ww", "TestPicWaterfallActivity网络返回cuowu");
        // loadingMore is cleared here just as in onSuccess.
        activity.loadingMore = false;
        if (activity.pullType == 1 && activity.refreshLayout != null) {// 下拉刷新
            activity.refreshLayout.finishRefresh(0);
        } else if (activity.pullType == 2) {
            activity.listView.finishLoadMore();
        }

        // If rows are already in the adapter and both empty views exist, the stub is hidden so the
        // old rows stay visible. The next branch otherwise shows the stub and makes emptyLayout
        // INVISIBLE.
        if (activity.adapter != null && activity.adapter.items != null && activity.adapter.items.size() > 0 && activity.emptyStub != null && activity.emptyLayout != null) {
            activity.emptyStub.setVisibility(View.GONE);
            activity.emptyLayout.setVisibility(View.INVISIBLE);
        } else if (activity.adapter != null || activity.adapter.items != null || activity.adapter.items.size() == 0 && activity.emptyStub != null && activity.emptyLayout != null) {
            activity.emptyStub.setVisibility(View.VISIBLE);
            activity.emptyLayout.setVisibility(View.INVISIBLE);
        }
        ToastUtils.showToast("网络加载失败");
    }

    @Override
    protected PicWaterfallListBean parseResponse(String rawJsonResponse,
            boolean flag) {
        // A new WaterfallBeanTypeToken supplies Gson with the full generic type of the bean.
        return new Gson().fromJson(rawJsonResponse, (new WaterfallBeanTypeToken(this)).getType());
    }

    final TestPicWaterfallActivity activity;

    WaterfallResponseHandler(TestPicWaterfallActivity activity2) {
        super();
        activity = activity2;
    }

}
