/*
 * Stores favorited picture news in the collect_pic table, keyed by nid. The icon object and the
 * image URL list are saved as Gson JSON text and parsed back with ImageIconTypeToken and
 * PicListTypeToken. A single save inserts a new row or refreshes collect_time for an existing one.
 * A bulk save skips nids already present. Reads return rows ordered by collect_time, newest first.
 * Every method opens the database through BaseDao before its query and closes it afterwards.
 */
package com.fennelin.news.db2;

import android.content.ContentValues;
import android.database.Cursor;
import android.util.Log;

import com.fennelin.news.bean.CollectPicListBean.CollectPicBean;
import com.google.gson.Gson;

import java.util.ArrayList;

public class CollectPicDao extends BaseDao
{
	public ArrayList<CollectPicBean> getCollectPics()
	{	
		ArrayList<CollectPicBean> list = new ArrayList<CollectPicBean>();
		Cursor cursor = null;
		try 
		{		
			Gson gson = new Gson();
			openReadDatabase();
			// No limit is applied, so every saved row is returned, most recently collected first.
			cursor = database.query("collect_pic", null, null, null, null, null, "collect_time desc");
			while (cursor.moveToNext()) 
			{
				CollectPicBean collectBean = new CollectPicBean();
				collectBean.newsId = cursor.getString(cursor.getColumnIndex("nid"));
				collectBean.title = cursor.getString(cursor.getColumnIndex("title"));
				collectBean.category = cursor.getString(cursor.getColumnIndex("category"));
				collectBean.sortTime = cursor.getLong(cursor.getColumnIndex("sort_time"));
				collectBean.shareUrl = cursor.getString(cursor.getColumnIndex("share_url"));
								
				// If a row's JSON fails to parse, the exception ends the loop and the list keeps
				// only the rows added before it.
				collectBean.imageIcon = gson.fromJson(cursor.getString(cursor.getColumnIndex("image_icon")),new ImageIconTypeToken(this).getType());
				collectBean.imageUrls = gson.fromJson(cursor.getString(cursor.getColumnIndex("image_urls")),new PicListTypeToken(this).getType());

				list.add(collectBean);
			}	
			
		} 
		catch (Exception e) 
		{
			e.printStackTrace();
		}
		finally
		{
			if (null != cursor) {
				cursor.close();
			}
		}
		// This sits after the try because the catch absorbs any Exception, so execution always
		// reaches it.
		closeDatabase();
		
		return list;
	}
	
	public void saveCollectPic(CollectPicBean newCollectBean)
	{
		if (newCollectBean == null) 
		{
			return;
		}
		
		Cursor cursor = null;
		try 
		{		
			Gson gson = new Gson();
			openWriteDatabase();
			// The nid lookup decides between inserting a new row and refreshing the existing one.
			cursor = database.query("collect_pic", new String[]{"nid"},"nid=?",new String[]{newCollectBean.newsId},null, null, null);
			if (cursor.getCount() == 0) 
			{
				
				ContentValues initValues = new ContentValues();
				initValues.put("nid", newCollectBean.newsId);
				initValues.put("title", newCollectBean.title);
				initValues.put("category", newCollectBean.category);
				// Every row written by this DAO gets news_type "4".
				initValues.put("news_type", "4");
				initValues.put("sort_time", newCollectBean.sortTime);
				initValues.put("share_url",newCollectBean.shareUrl);
					
				initValues.put("image_icon", gson.toJson(newCollectBean.imageIcon));					
				initValues.put("image_urls", gson.toJson(newCollectBean.imageUrls));	
				
			
				initValues.put("collect_time", System.currentTimeMillis());
				long returnId = database.insert("collect_pic", null, initValues);
				Log.i("wh", "收藏是否成功： " + (returnId != -1));
			}
			else
			{
				// Only collect_time changes for an existing nid, which moves it to the top of
				// getCollectPics; title, images and the other fields keep their stored values.
				ContentValues initValues = new ContentValues();
				initValues.put("collect_time", System.currentTimeMillis());
				int updateRow = database.update("collect_pic", initValues, "nid=?",new String[]{newCollectBean.newsId});
				Log.i("wh", "collect  is exist -->skip insert-- update row : "+ updateRow);
			}
		} 
		catch (Exception e) 
		{
			// Failures are only logged; callers get no signal.
			Log.w("wh", "insert collect error  -->skip insert");
		}
		finally
		{
			if (null != cursor) {
				cursor.close();
			}
			closeDatabase();
		}
	}
	
	public void saveCollectPics(ArrayList<CollectPicBean> collects)
	{
		if (collects == null || collects.isEmpty()) {
			return;
		}
		
		try 
		{		
			Gson gson = new Gson();
			openWriteDatabase();
			// One ContentValues is reused for every row and cleared after each insert, so no keys
			// carry over to the next row.
			ContentValues initValues = new ContentValues();
			// Walking backwards gives earlier list items later timestamps. For example, [A, B, C]
			// is inserted as C, B, A, and reading by collect_time desc returns A, B, C. Rows saved
			// in the same millisecond can tie.
			for (int i = collects.size()-1;i >= 0;i--) 
			{
				CollectPicBean collect = collects.get(i);					
				
				Cursor cursor = database.query("collect_pic", new String[]{"nid"},"nid=?",new String[]{collect.newsId},null, null, null);

				int count = cursor.getCount();
				// The cursor is closed right away so that no cursor stays open across loop
				// iterations.
				cursor.close();

				if (count != 0) 
				{
					Log.d("wh", "collect is exist --> skip");
					continue;
				}
				
				initValues.put("nid", collect.newsId);
				initValues.put("title", collect.title);
				initValues.put("category", collect.category);
				initValues.put("news_type", "4");
				initValues.put("sort_time", collect.sortTime);
				initValues.put("share_url", collect.shareUrl);
				
				initValues.put("image_icon", gson.toJson(collect.imageIcon));					
				initValues.put("image_urls", gson.toJson(collect.imageUrls));		
				
				initValues.put("collect_time", System.currentTimeMillis());
				long result = database.insert("collect_pic", null, initValues);
				Log.d("wh", "insert collect result  : " + (result != -1));
				
				initValues.clear();
			}
		} 
		catch (Exception e) 
		{
			// An exception stops the remaining items, but rows already inserted stay because no
			// transaction wraps the loop.
			Log.e("wh", "save cloud collect Exception");
		}
		finally
		{
			closeDatabase();
		}
	}
	
	/**
	 * 该新闻是否已被收藏
	 */
	public boolean isCollected(String nid)
	{
		// Any query error leaves this false, so a failure reads as not collected.
		boolean isExist = false;
		Cursor cursor = null;
		try 
		{		
			openReadDatabase();
			cursor = database.query("collect_pic", new String[]{"nid"},"nid=?",new String[]{nid},null, null, null);
			if (cursor.getCount() > 0) 
			{
				isExist = true;
			}
		} 
		catch (Exception e) 
		{
			e.printStackTrace();
		}
		finally
		{
			if (cursor != null) {
				cursor.close();
			}
			
			closeDatabase();
		}
		
		return isExist;
	}
	
	public void removeCollectPic(String nid)
	{
		openWriteDatabase();
		// delete returns the number of rows removed, which is 0 when the nid is not stored.
		int result = database.delete("collect_pic", "nid=?", new String[]{nid});
		Log.d("wh", "result="+result);
		closeDatabase();
	}
	

}
