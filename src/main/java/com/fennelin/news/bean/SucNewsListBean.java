/*
 * Serializable holder for the fields of one news list item, whose identity is its nid alone.
 */
package com.fennelin.news.bean;

import java.io.Serializable;
import java.util.Arrays;

public class SucNewsListBean implements Serializable {
	private static final long serialVersionUID = 7978030386719549151L;

	public String[] thumbs;
	public String nid;
	public int item_type;
	public int news_type;
	public String title;
	public long ntime;
	public int comment_size;
	public String source;
	public int db_source;
	public boolean is_collect;
	public long sort_time;
	public String url;
	public String original_url;
	public boolean is_read = false;//是否已读

	//特别标记新闻
	public int sign_type;
	public NewsPKExtraInfoBean more_cols;
	@Override
	public boolean equals(Object o) {
		if (this == o)
			return true;
		if (o == null)
			return false;
		if (getClass() != o.getClass())
			return false;
		SucNewsListBean other = (SucNewsListBean) o;
		// Only nid is compared, so two beans with the same nid are equal even when title or
		// is_read differ; two null nids also count as equal.
		if (nid == null) {
			if (other.nid != null)
				return false;
		} else if (!nid.equals(other.nid))
			return false;
		return true;
	}

	@Override
	public int hashCode() {
		// Matches equals: only nid is hashed, and a null nid gives 0.
		return nid == null ? 0 : nid.hashCode();
	}

	@Override
	public String toString() {
		// Prints a subset of the fields; news_type, source URL fields and more_cols are left out.
		return "SucNewsListBean [thumbs=" + Arrays.toString(thumbs) + ", nid="
				+ nid + ", item_type=" + item_type + ", sign_type="
				+ sign_type + ", title=" + title + ", ntime=" + ntime
				+ ", comment_size=" + comment_size + ", source=" + source
				+ ", sort_time=" + sort_time + ", is_read=" + is_read
				+ ", url=" + url + "]";
	}

}
