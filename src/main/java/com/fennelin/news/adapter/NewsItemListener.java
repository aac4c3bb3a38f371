package com.fennelin.news.adapter;

/**
 * What a joke row's buttons tell the list: a vote on the news, a collect toggle and the comment
 * button, each with the row's nid or position.
 */
public interface NewsItemListener {
	void onVoteChanged(String nid, int type);
	void onCollectToggled(int position);
	void onItemAction(int position);
}
