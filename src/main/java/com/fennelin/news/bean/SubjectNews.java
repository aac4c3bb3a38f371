package com.fennelin.news.bean;

/**
 * 
 * 类描述：云推荐新闻Bean
 */
public class SubjectNews extends NewsInfoBean{

	/**
	 * This is SubjectNews's own serialization id. Changing it makes instances serialized earlier
	 * unreadable.
	 */
	private static final long serialVersionUID = -6902295125867918453L;
	
	/** 推荐课题新闻列表显示的话题 */
	public String tag;
	
	/** 1-标题样式 2-正常样式 */
	public int subjectNewsType;
	
	public boolean isShowLine;
	
	/** 0-正常新闻 1-正常图集 2-纯广告新闻 3-图+广告*/
	public int db_source;

	/** 原始链接 */
	public String original_url;
	
	public String topicId;
}
