/*
 * A Gson TypeToken subclass that captures the generic type ArrayList<CityBean> so the city JSON
 * can be parsed.
 */
package com.fennelin.news.activity;

import com.fennelin.news.bean.CityBean;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

class CityListType extends TypeToken<ArrayList<CityBean>>{

	final CityLoadTask task;
	
	CityListType(CityLoadTask task){
		this.task = task;
	}
	
}
