/*
 * Callback for a new location fix on the city selection screen. Unless the activity is finishing,
 * it reads the city name from CommonUtil and stores the extracted city in locatedCityName. If one
 * is found, the city is looked up, placed in the located slot of topCities and the list is
 * redrawn; otherwise the holder's title shows a retry prompt.
 */
package com.fennelin.news.activity;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.fennelin.news.adapter.CityGroupHolder;
import com.fennelin.news.bean.CityBean;
import com.fennelin.news.util.CityExtractor;
import com.fennelin.users.analysis.common.CommonUtil;
import com.fennelin.users.analysis.listener.OnLocationReceivedListener;

class LocationReceivedListener implements
        OnLocationReceivedListener {

    final SelectCityActivity activity;
    final CityGroupHolder viewHolder;
    LocationReceivedListener(SelectCityActivity activity, CityGroupHolder tagHolder) {
        this.activity = activity;
        this.viewHolder = tagHolder;
    }

    @Override
    public void OnLocationReceived(double lon, double lat, int errcode) {
        Log.d("wh", "重新定位...");
        if (!activity.isFinishing()) {
            String cityName = CommonUtil.getCity(activity.getApplicationContext());
            activity.locatedCityName = CityExtractor.extractCity(cityName);
            if (!TextUtils.isEmpty(activity.locatedCityName)) {
                CityBean cityBean = activity.cityStore
                        .findCity(activity.locatedCityName);
                viewHolder.titleView.setText(cityBean.name);
                // The tag container is hidden in both branches, so only the title text remains.
                viewHolder.tagContainer.setVisibility(View.GONE);
                // 刷新定位城市
                activity.topCities.set(1, cityBean);
                activity.indexAdapter.notifyDataSetChanged();
            } else {
                viewHolder.titleView.setText("没有找到您当前的位置，点击重试");
                viewHolder.tagContainer.setVisibility(View.GONE);
            }
        }
    }
}
