/*
 * Fills the city table from a bundled JSON asset, then records in preferences that the insert is
 * done. The run method reads the asset, parses it with Gson into CityBean objects, empties the
 * table, inserts the parsed list, and logs the time taken.
 */
package com.fennelin.news.activity;

import android.util.Log;

import com.fennelin.libs.cache.CacheManager;
import com.fennelin.news.NewsApplication;
import com.fennelin.news.bean.CityBean;
import com.fennelin.news.db.CityDao;
import com.fennelin.news.support.AppPreferences;
import com.google.gson.Gson;

import java.util.ArrayList;

class CityLoadTask implements Runnable{
	
	final GuideActivity2 activity;
	final NewsApplication application;
	final AppPreferences callback;
	
	CityLoadTask(GuideActivity2 activity, NewsApplication application, AppPreferences callback){
		this.activity = activity;
		this.application = application;
		this.callback = callback;
	}

	@Override
	public void run() {
		CityDao cityDao = new CityDao(application);
		long start = System.currentTimeMillis();
		String json = CacheManager.getInstance(application).readAssetText("city_json.txt");
		ArrayList<CityBean> cities = new Gson().fromJson(json, new CityListType(this).getType());
		// Existing rows are cleared before the insert, so the table holds only the asset's
		// contents.
		cityDao.clearCities();
		cityDao.insertCities(cities);
		Log.i("zzz", "用时 = " + (System.currentTimeMillis() - start));
		
		// This is set only after insertCities returns, so it is never set when an earlier step
		// throws.
		callback.setCityInserted(true);
	}
	

}
