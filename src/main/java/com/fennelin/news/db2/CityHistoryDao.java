/*
 * Keeps a history of chosen cities in the select_city_history table, with a timestamp on each row.
 * Saving uses replace, and reading returns at most six rows, newest first. Each call opens the
 * database through BaseDao and closes it in finally, including when an error occurs.
 */
package com.fennelin.news.db2;

import android.content.ContentValues;
import android.database.Cursor;

import com.fennelin.news.bean.CityBean;

import java.util.ArrayList;

public class CityHistoryDao extends BaseDao
{
	public ArrayList<CityBean> getCityHistory()
	{	
		ArrayList<CityBean> cities = new ArrayList<CityBean>();
		Cursor cursor = null;
		try 
		{		
			openReadDatabase();
			// The limit string "6" caps the result, and "time desc" puts the newest first. Columns
			// are then read by position, so the table's first three columns must be name, spell
			// and code.
			cursor = database.query("select_city_history", null, null, null, null, null, "time desc","6");
			while (cursor.moveToNext()) 
			{
				CityBean city = new CityBean();
				city.name = cursor.getString(0);
				city.spell = cursor.getString(1);
				city.code = cursor.getString(2);
				// Every row from history is flagged with common_used_city = 1.
				city.common_used_city = 1;
				cities.add(city);
			}	
			
			return cities;
		} 
		catch (Exception e) 
		{
			// On any error the rows collected so far are returned, so the list may be partial or
			// empty.
			return cities;
		}
		finally
		{
			if (null != cursor) {
				cursor.close();
			}
			
			closeDatabase();
		}
	}
	
	/**
	 * 插入成功返回true ，插入失败返回false
	 */
	public boolean saveCityHistory(CityBean cur)
	{
		long returnId = -1;
		if(cur != null)
		{
			try 
			{		
				openWriteDatabase();
				ContentValues initValues = new ContentValues();
				initValues.put("name", cur.name);
				initValues.put("spell", cur.spell);
				initValues.put("code", cur.code);
				initValues.put("time", System.currentTimeMillis());
				// replace returns -1 on failure; an exception also leaves returnId at -1.
				returnId = database.replace("select_city_history", null, initValues);
			}
			catch (Exception e) 
			{
			}
			finally
			{
				closeDatabase();
			}
		}
		// A null city is not written and yields false.
		return !(returnId == -1);
	}

}
