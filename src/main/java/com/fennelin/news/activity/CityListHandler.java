/*
 * Receives the message CityListLoader sends once topCities is built. On the handler's thread it
 * wraps that list in a new SectionCityAdapter and installs it in the city list view.
 */
package com.fennelin.news.activity;

import android.os.Handler;
import android.os.Message;

import com.fennelin.news.adapter.SectionCityAdapter;

class CityListHandler extends
        Handler {

    final SelectCityActivity activity;
    CityListHandler(SelectCityActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        activity.indexAdapter = new SectionCityAdapter(activity,
                activity.topCities);
        activity.cityListView.setAdapter(activity.indexAdapter);
    }

}
