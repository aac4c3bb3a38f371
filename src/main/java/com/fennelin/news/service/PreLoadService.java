/*
 * Bound service whose preloadNews requests content for listed news items not yet cached, handing
 * each reply to PreloadContentHandler, and then trims the cache files. cacheManager is set in
 * onCreate, so preloadNews needs the service to be created first.
 */
package com.fennelin.news.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.loopj.android.http.RequestParams;
import com.fennelin.libs.cache.CacheManager;
import com.fennelin.news.bean.NewsInfoBean;
import com.fennelin.news.http.HttpClientHelper;

import java.util.ArrayList;

public class PreLoadService extends Service{
	
	//缓存管理
	CacheManager cacheManager;	
	// 网络请求
	private HttpClientHelper netClient = HttpClientHelper.getInstance();
	

	/**
	 * 离线列表里的新闻正文
	 * 
	 * @param newsList
	 */
	public synchronized void preloadNews(ArrayList<NewsInfoBean> newsList) {
			for (NewsInfoBean News : newsList) {
				// The cache key is the nid followed by the db number, so nid 123 with db 2 gives
				// 1232; only items with nmark 0, 1, 2 or 7 are requested.
				if (!cacheManager.hasCache(News.getNid()+News.getDb(), true) && (News.getNmark()==0||News.getNmark()==1||News.getNmark()==2||News.getNmark()==7)) {
					RequestParams params = new RequestParams();
					params.put("nid", News.getNid());
					params.put("db_source", News.getDb());
					netClient.get("newsContent.m", params,
							new PreloadContentHandler(this, News.getNid(), String.valueOf(News.getDb())));
				}
			}
			
			try {
				// Trimming runs right after the requests are issued, and any failure is only
				// printed.
				CacheManager.trimCacheFiles();
			} catch (Exception e) {
				e.printStackTrace();
			}
	}
	
	@Override
	public IBinder onBind(Intent intent) {
		return new PreLoadBinder(this);
	}
	
	@Override
	public void onCreate() {
			cacheManager = CacheManager.getInstance(getApplicationContext());
			super.onCreate();
	}
	@Override
	public void onDestroy() {
		super.onDestroy();
	}
	
	@Override
	public void onRebind(Intent intent) {
		super.onRebind(intent);
	}
	@Override
	public boolean onUnbind(Intent intent) {
		// Every unbind cancels the shared HTTP client's requests for the application context.
		netClient.getClient().cancelRequests(getApplicationContext(), true);
		
		return super.onUnbind(intent);
	}
}
