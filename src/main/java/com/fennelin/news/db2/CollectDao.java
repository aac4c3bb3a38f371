/*
 * Stores collected news items in the "collect" table. Each method opens the shared database
 * through BaseDao and closes it when done. An item whose nid is already stored is skipped, so
 * adding it again keeps the first copy. Thumbnail arrays are joined with commas when written and
 * split again when read.
 */
package com.fennelin.news.db2;

import android.content.ContentValues;
import android.database.Cursor;
import android.text.TextUtils;
import android.util.Log;

import com.fennelin.news.bean.NewsInfoBean;

import java.util.ArrayList;

public class CollectDao extends BaseDao {

	public CollectDao() {
		super();
	}

	/**
	 * Returns a list that is empty, never null, when no rows exist. If an exception occurs, it
	 * returns the rows read up to that point.
	 */
	public ArrayList<NewsInfoBean> getCollects() {
		ArrayList<NewsInfoBean> beans = new ArrayList<NewsInfoBean>();
		Cursor c = null;
		try {
			openReadDatabase();
			// Sorts by the collect_time that the add methods set, so the newest collected item
			// comes first.
			c = database.query("collect", null, null, null, null, null, "collect_time desc");// 按照保存收藏的日期降序排列
			while (c.moveToNext()) {
				NewsInfoBean bean = new NewsInfoBean();
				bean.setNid(c.getString(c.getColumnIndex("nid")));
				bean.setTitle(c.getString(c.getColumnIndex("title")));
				bean.setSource(c.getString(c.getColumnIndex("source")));
				bean.setItype(c.getInt(c.getColumnIndex("itype")));
				String thumbs = c.getString(c.getColumnIndex("thumbs"));
				// Splits the comma-joined thumbnails, so "a.jpg,b.jpg" becomes two entries. The
				// empty string stored for an item without thumbnails becomes a one-element array
				// holding "".
				bean.thumbs = thumbs.split(",");
				bean.setNews_type(c.getInt(c.getColumnIndex("news_type")));
				bean.setDb(c.getInt(c.getColumnIndex("db_source")));
				bean.setTime(c.getLong(c.getColumnIndex("ntime")));
				bean.setSourceUrl(c.getString(c.getColumnIndex("url")));
				bean.setCtype(c.getInt(c.getColumnIndex("ctype")));
				beans.add(bean);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (c != null) {
				c.close();
			}
			closeDatabase();
		}
		return beans;
	}

	public void addCollect(NewsInfoBean bean) {
		if (bean == null)
			return;
		Cursor c = null;
		try {
			openWriteDatabase();
			// 验证数据库中是否已经收藏过该条数据
			c = database.query("collect", new String[] { "nid" }, "nid=?", new String[] { bean.getNid() }, null, null, null);
			// A count of zero means the nid is not stored yet. Otherwise nothing is written.
			if (c.getCount() == 0) {
				// 没有收藏过，才需要进行收藏，避免添加到同一条数据重复收藏
				ContentValues values = new ContentValues();
				values.put("nid", bean.getNid());
				// For itype 5 and 8, content is preferred as the title. Other types prefer the
				// title. Either way, the other field is used when the preferred one is empty.
				if (bean.getItype() != 5 && bean.getItype() != 8) {
					values.put("title", TextUtils.isEmpty(bean.getTitle()) ? bean.getContent() : bean.getTitle());
				} else { // 这两种类型优先用content作为标题
					values.put("title", TextUtils.isEmpty(bean.getContent()) ? bean.getTitle() : bean.getContent());
				}
				values.put("source", bean.getSource());
				values.put("ctype", bean.getCtype());
				values.put("url", bean.getSourceUrl());
				values.put("news_type", bean.getNews_type());
				values.put("db_source", bean.getDb());
				values.put("ntime", bean.getTime());
				// With no thumbnails, thumbs is stored as "" and itype is forced to 1, whatever
				// the bean holds.
				if (bean.thumbs != null) {
					values.put("itype", bean.getItype());
					int len1 = bean.thumbs.length;
					StringBuffer sb = new StringBuffer();
					// Puts a comma between entries but not after the last one, so {"a","b","c"}
					// becomes "a,b,c".
					for (int i = 0; i < len1; i++) {
						// 每次item的图片间以","分割
						if (i < len1 - 1) {
							sb.append(bean.thumbs[i]).append(",");
						} else {
							sb.append(bean.thumbs[i]);
						}
					}
					values.put("thumbs", sb.toString());
				} else {
					values.put("thumbs", "");
					values.put("itype", 1);
				}
				// Milliseconds at the time of saving. getCollects orders rows by this value.
				values.put("collect_time", System.currentTimeMillis());
				long result = database.insert("collect", null, values);
				Log.i("wh", "收藏是否成功： " + (result != -1));
			}
		} catch (Exception e) {
			Log.w("wh", "insert collect error  -->skip insert");
		} finally {
			if (c != null) {
				c.close();
			}
			closeDatabase();
		}
	}

	public void addCollects(ArrayList<NewsInfoBean> beans) {
		if (beans == null || beans.isEmpty())
			return;
		try {
			openWriteDatabase();
			NewsInfoBean bean;
			// One ContentValues is reused for every row and is cleared after each insert.
			ContentValues values = new ContentValues();
			// Walks from the last item to the first, so earlier list items get an equal or later
			// collect_time and are listed first by getCollects.
			for (int i = beans.size() - 1; i >= 0; i--) {
				// 倒序遍历列表进行收藏
				bean = beans.get(i);
				Cursor c = database.query("collect", new String[] { "nid" }, "nid=?", new String[] { bean.getNid() }, null, null, null);
				int count = c.getCount();
				c.close();
				if (count == 0) {
					values.put("nid", bean.getNid());
					// Unlike addCollect, this takes the title as it is, with no fallback to
					// content.
					values.put("title", bean.getTitle());
					values.put("source", bean.getSource());
					values.put("news_type", bean.getNews_type());
					values.put("db_source", bean.getDb());
					values.put("ctype", bean.getCtype());
					values.put("itype", bean.getItype());
					values.put("url", bean.getSourceUrl());
					values.put("ntime", bean.getTime());
					// Overwrites the itype put just above, because a repeated put keeps only the
					// last value.
					if (bean.thumbs == null) {
						values.put("itype", 1);
					}
					int len1 = bean.thumbs == null ? 0 : bean.thumbs.length;
					StringBuffer sb = new StringBuffer();
					for (int j = 0; j < len1; j++) {
						// 每次item的图片间以","分割
						if (j < len1 - 1) {
							sb.append(bean.thumbs[j]).append(",");
						} else {
							sb.append(bean.thumbs[j]);
						}
					}
					values.put("thumbs", sb.toString());
					values.put("collect_time", System.currentTimeMillis());
					long result = database.insert("collect", null, values);
					Log.d("wh", "insert collect result  : " + (result != -1));
					values.clear();
				}
			}
		} catch (Exception e) {
			Log.e("wh", "save cloud collect Exception");
		} finally {
			closeDatabase();
		}
	}

	/**
	 * 通过nid验证数据库中是否已经收藏过该条数据
	 * 
	 * @param nid
	 * @return true:已收藏 false:未收藏
	 */
	public boolean isCollected(String nid) {
		Cursor c;
		// If the query throws, the database is closed and the item counts as not collected.
		try {
			openReadDatabase();
			c = database.query("collect", new String[] { "nid" }, "nid=?", new String[] { nid }, null, null, null);
		} catch (Exception e) {
			closeDatabase();
			return false;
		}
		boolean collected = false;
		if (c != null && !c.isClosed() && database.isOpen()) {
			collected = c.getCount() > 0;
			c.close();
		}
		closeDatabase();
		return collected;
	}

	/**
	 * 删除收藏的新闻
	 */
	public void removeCollect(String nid) {
		openWriteDatabase();
		// delete returns the number of rows removed, which is 0 when the nid is not stored.
		int result = database.delete("collect", "nid=?", new String[] { nid });
		Log.d("zzz", "result=" + result);
		closeDatabase();
	}

}
