/*
 * Callback that receives the English tag, the tag text and the id of a tapped picture.
 */
package com.fennelin.news.adapter;

public interface ImageTagListener {
	public void onTagClick(String tagEn,String tag,String nid);

}
