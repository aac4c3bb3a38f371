/*
 * One feed entry about another user's activity on a news item. It carries that user's uid, nick
 * and avatar, and the news id, title, source, picture path, comment text and comment count. It
 * also holds a hot value, evaluations and thumbnails, with mtype marking whether the entry has
 * pictures.
 */
package com.fennelin.news.bean;

/**
 * 
 * 类描述： 话题数据bean   <br/>
 */
public class UserFeed {
	/** 相关用户Uid */
	public String ta_uid;

	/** 相关新闻id */
	public String news_id;

	/** 相关新闻标题 */
	public String news_title;

	/** 相关新闻来源
	*/
	public String news_source;

	/** 2:带图新闻 ；1:无图新闻，0:无效数据 */
	public int mtype;

	/** 点击热聊话题时使用的参数 */
	public String ta_nick;

	/** 相关图集下标图片路径 */
	public String news_url;

	public long timeStamp;
	
	public long sort_time;

	public String ta_avatar;

	public String news_comment;

	public int news_comment_size;

	public int item_type;

	public int news_hotvalue;
	
	public int[] evaluation;
	
	public String[] thumbs;
}
