package com.fennelin.news.activity;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.fennelin.libs.cache.CacheManager;
import com.fennelin.news.bean.CityBean;
import com.fennelin.news.db.CityDao;
import com.fennelin.news.support.AppPreferences;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

/**
 * Runs on GuideActivity's "insert_city" thread. Message 0 fills the city table from the bundled
 * city_json.txt asset unless the preferences record it as done (as CityLoadTask does for
 * GuideActivity2), then ends the thread.
 */
class CityInsertHandler extends Handler {

	final GuideActivity activity;

	CityInsertHandler(GuideActivity activity, Looper looper) {
		super(looper);
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what != 0) {
			return;
		}
		Context context = activity.getApplicationContext();
		AppPreferences settings = AppPreferences.getInstance(context);
		if (!settings.isCityInserted()) {
			activity.dataHelper = new CityDao(context);
			String json = CacheManager.getInstance(context).readAssetText("city_json.txt");
			ArrayList<CityBean> cities = new Gson().fromJson(json,
					new TypeToken<ArrayList<CityBean>>() {
					}.getType());
			activity.dataHelper.clearCities();
			activity.dataHelper.insertCities(cities);
			settings.setCityInserted(true);
		}
		activity.looper.quit();
	}
}
