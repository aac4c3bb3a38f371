package com.fennelin.news.bean;

import java.util.ArrayList;

/**
 * 
 * 类描述：相关新闻列表响应Bean  <br/>
 */
public class RelatedNewsBean{
	/** 状态码 */
	public int status;
	/** 返回信息 */
	public String msg;
	/** 相关新闻列表 */
	public ArrayList<NewsInfoBean> news;
	/** 新闻标签 */
	public ArrayList<String> relatedNewsTags;
	/** 相关图集缩略图图片baseUrl(可能为空) */
    public String baseurl;
}
