/*
 * Callback for a channel being selected or deleted, identified by list position.
 */
package com.fennelin.news.adapter;

public interface ChannelActionListener {
	public void onChannelSelected(int position);
	
	public void onChannelDeleted(int position);
}
