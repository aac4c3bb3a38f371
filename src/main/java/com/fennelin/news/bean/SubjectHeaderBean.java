package com.fennelin.news.bean;

import java.util.ArrayList;

/**
 * 
 * 类描述：云推荐头部
 */
public class SubjectHeaderBean {
	
	/**云推荐title，用于本地化存储title*/
	public String bigImgTitle;
	
	/**云推荐主题*/
	public String subjectExplain;
	
	/** 0-标签 1-色块 2-大图 */
	public int subjectType;
	
	/**如果是标签或者色块，图集显示该字段，否则不显示*/
	public ArrayList<String> tags;
	
	/**图集TOP栏显示图片链接，如果是标签或者色块，图集显示该字段，否则不显示*/
	public ArrayList<String> bigImgPath;
	
	/**推荐新闻，如果是大图类型,该字段存储图集，否则存储图片*/
	public ArrayList<NewsInfoBean> news;
	/** 分享链接*/
	public String share_url;
}
