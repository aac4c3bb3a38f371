/*
 * Reads and updates rows of the channel table through the inherited db handle, which each method
 * opens with openReadable or openWritable and gives back with release. Loaders copy columns into
 * ChannelBean objects and turn offline_download into a boolean. Writers change a channel's offline
 * flag, its mark and sequence, or the key and value of the type 2 row. The two list writers put
 * all their updates in one transaction. Most methods catch their own failures, so callers get an
 * empty or partial list, or false, instead of an exception.
 */
package com.fennelin.news.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.util.Log;

import com.fennelin.news.NewsApplication;
import com.fennelin.news.bean.ChannelBean;

import java.util.ArrayList;
import java.util.Iterator;

public class ChannelDao extends BaseDao {
	public ChannelDao(Context context) {
		super(context);
	}

	/**
	 * Returns channels with mark 1 and type 1 or 2, ordered by sequence. An exception mid-scan is
	 * logged and the rows read so far are still returned. Sequence is only used for ordering and
	 * is not copied into the beans.
	 */
	public ArrayList<ChannelBean> loadChannels() {
		ArrayList<ChannelBean> channelList = new ArrayList<ChannelBean>();
		Cursor cursor = null;
		try {
			openReadable();
			cursor = db.query("channel", null, "mark=? and type in (?,?)", new String[]{"1","1","2"}, null, null, "sequence");
			// moveToFirst is false on an empty result, so the loop is skipped and an empty list
			// comes back.
			if (cursor.moveToFirst()) {
				do {
					ChannelBean m = new ChannelBean();
					m.value = cursor.getString(cursor.getColumnIndex("value"));
					m.key = cursor.getString(cursor.getColumnIndex("key"));
					m.mark = cursor.getInt(cursor.getColumnIndex("mark"));
					m.type = cursor.getInt(cursor.getColumnIndex("type"));
					m.sign=cursor.getInt(cursor.getColumnIndex("sign"));

					// 根据offline_download重置离线下载状态
					int offline_download = cursor.getInt(cursor.getColumnIndex("offline_download"));
					// Any nonzero value, not only 1, counts as offline-enabled.
					if(offline_download == 0) {
						m.isOfflineDownload=false;
					} else {
						m.isOfflineDownload=true;
					}

					channelList.add(m);
				} while (cursor.moveToNext());
			}

		} catch (Exception e) {
			Log.e("wh", "loadChannels failed", e);
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		// release sits after the finally block, but because the catch takes every Exception, it
		// still runs after a failed query.
		release();
		return channelList;
	}
	public ArrayList<ChannelBean> loadChannelsByMark(String mark){
		return loadChannelsByMarkSorted(mark, "sequence");
	}

	/**
	 * sortColumn goes straight into the ORDER BY clause, while mark is bound as an argument.
	 * Exceptions are swallowed without a log, so an unknown column name yields an empty list.
	 */
	public ArrayList<ChannelBean> loadChannelsByMarkSorted(String mark,String sortColumn) {
		ArrayList<ChannelBean> channelList = new ArrayList<ChannelBean>();
		Cursor cursor = null;
		try {
			openReadable();
			cursor = db.query("channel", null, "mark=?", new String[]{mark}, null, null, sortColumn);
			if (cursor.moveToFirst()) {
				do {
					ChannelBean m = new ChannelBean();
					m.value = cursor.getString(cursor.getColumnIndex("value"));
					m.key = cursor.getString(cursor.getColumnIndex("key"));
					m.mark = cursor.getInt(cursor.getColumnIndex("mark"));
					m.type = cursor.getInt(cursor.getColumnIndex("type"));
					m.sign=cursor.getInt(cursor.getColumnIndex("sign"));

					// 根据offline_download重置离线下载状态
					int offline_download = cursor.getInt(cursor.getColumnIndex("offline_download"));
					if(offline_download == 0) {
						m.isOfflineDownload=false;
					} else {
						m.isOfflineDownload=true;
					}

					channelList.add(m);
				} while (cursor.moveToNext());
			}

		} catch (Exception e) {
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		release();
		return channelList;
	}


	// 设置频道离线下载状态
	public void setOfflineDownload(String key,boolean isChecked) {
		// release() runs in finally, so an exception from the update still frees the connection.
		openWritable();
		try {
			ContentValues values = new ContentValues();
			// true stores 1 and false stores 0. If no row has this key, the update changes nothing
			// and raises no error.
			values.put("offline_download", isChecked ? 1 : 0);
	        db.update("channel", values, "key = ?", new String[]{key});
	        values.clear();
		} finally {
	        release();
		}
	}

	// 频道栏目排序时，保存排序到数据库
	public synchronized boolean saveChannelOrder(ArrayList<ChannelBean> list) {
		// A null or empty list returns false without opening the database.
		boolean result = false;
		if(list == null || list.isEmpty()) {
			return result;
		}
		try {
			openWritable();
			int updateResult = 0;
			result = true;
			db.beginTransaction();
			for (ChannelBean item:list) {
				ContentValues values = new ContentValues();
                values.put("mark", item.mark);
                values.put("sequence", item.sequence);
				// A key with no matching row updates 0 rows. That is not below 0, so it does not
				// stop the loop.
				updateResult = db.update("channel", values, "key=?", new String[]{item.key});
				if(updateResult < 0) {
					result = false;
					break;
				}
			}
			// endTransaction in the finally commits only if setTransactionSuccessful was reached;
			// otherwise all the loop's updates roll back together.
			if (result) {
				db.setTransactionSuccessful();
			}
			result = true;
		}catch(Exception e) {
			e.printStackTrace();
			result = false;
		}finally {
			// Errors from ending the transaction or releasing are printed and leave the returned
			// result unchanged.
			try {
				if (db != null) {
					db.endTransaction();
					release();
				}
			}catch(Exception e) {
				e.printStackTrace();
			}
		}
		return result;
	}

	/**
	 * 设置全部频道的离线下载状态
	 * @param list - 全部频道
	 * @param isOffline - 是否离线下载
	 * @return - 是否成功
	 */
	public synchronized boolean setAllOfflineDownload(ArrayList<ChannelBean> list,boolean isOffline){
		// Same transaction pattern as saveChannelOrder, but it sets offline_download to 1 or 0 for
		// every listed key in one commit.
		boolean result = false;
		if(list == null || list.isEmpty()) {
			return result;
		}
		try {
			openWritable();
			int updateResult = 0;
			result = true;
			db.beginTransaction();
			for (ChannelBean item:list) {
				ContentValues values = new ContentValues();
				if(isOffline) {
					values.put("offline_download", 1);
				} else {
					values.put("offline_download", 0);
				}
				updateResult = db.update("channel", values, "key=?", new String[]{item.key});
				if(updateResult < 0) {
					result = false;
					break;
				}
			}
			if (result) {
				db.setTransactionSuccessful();
			}
			result = true;
		}catch(Exception e) {
			e.printStackTrace();
			result = false;
		}finally {
			try {
				if (db != null) {
					db.endTransaction();
					release();
				}
			}catch(Exception e) {
				e.printStackTrace();
			}
		}
		return result;
	}
	/**
	 * 获得需要离线下载的频道列表
	 * @param key - 离线下载状态值
	 * @return - 频道列表
	 */
	public ArrayList<ChannelBean> loadOfflineChannels(String key) {
		ArrayList<ChannelBean> channelList = new ArrayList<ChannelBean>();
		Cursor cursor = null;
		try {
			openReadable();

			// key is compared with offline_download as a bound string, so passing "1" selects
			// offline-enabled channels among those with mark 1. No ORDER BY is given, and sign is
			// not copied into the beans.
			cursor = db.query("channel", null,"offline_download=? and mark=?" , new String[]{key,"1"}, null, null, null);
			if (cursor.moveToFirst()) {
				do {
					ChannelBean m = new ChannelBean();
					m.value = cursor.getString(cursor.getColumnIndex("value"));
					m.key = cursor.getString(cursor.getColumnIndex("key"));
					m.type = cursor.getInt(cursor.getColumnIndex("type"));
					m.mark = cursor.getInt(cursor.getColumnIndex("mark"));

					// 根据offline_download重置离线下载状态
					int offline_download = cursor.getInt(cursor.getColumnIndex("offline_download"));
					if(offline_download == 0) {
						m.isOfflineDownload=false;
					} else {
						m.isOfflineDownload=true;
					}
					channelList.add(m);

				} while (cursor.moveToNext());
			}

		} catch (Exception e) {

		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		release();
		return channelList;
	}



	// 根据城市名，更新本地频道的内容（默认城市、定位城市等变化）
	public void refreshLocalChannel(String channel) {
		ContentValues values = new ContentValues();
		Cursor cursor = null;
		try {
			// The city code is looked up before the database is opened. It becomes the suffix of
			// the stored value.
			String localName = new CityDao(NewsApplication.getInstance()).findCityCode(channel);
			// 打开数据库
			openWritable();
			cursor = db.query("channel", new String[]{"_id", "key", "value", "mark", "type", "sequence"}, "type=?", new String[]{"2"}, null, null, null);
			if(cursor.moveToNext()) {
				// Column 1 of the projection above is key. Only the first type 2 row is compared.
				String dbChanne = cursor.getString(1);
				if (!channel.equals(dbChanne)) {
					values.put("key",channel);
					values.put("value","local_"+localName);// 数据库中本地频道的value以"local_"开头
					// The update hits every type 2 row, not only the one read. Example: channel X
					// with code C over stored key Y gives key X and value local_C.
					int result = db.update("channel", values, "type=?", new String[]{"2"});
					Log.i("wh", "本地频道变化，更新 : result = " + result);
				} else {
					Log.i("wh", "本地频道未变，不更新");
				}
			} else {
				// 数据库错误，没有本地频道
				Log.e("wh", "数据库错误，没有本地频道");
			}
		} catch (Exception e) {
			// Lookup, query and update failures are only logged. The finally still closes the
			// cursor and calls release.
			Log.e("wh", "更新本地频道数据出错 ", e);
		} finally {
			if (cursor != null) {
				cursor.close();
			}
			release();
		}
	}
}
