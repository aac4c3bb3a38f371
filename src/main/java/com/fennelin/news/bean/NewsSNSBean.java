/*
 * Public response fields for one news item's social data: evaluations, comment count and collected
 * flag.
 */
package com.fennelin.news.bean;

/**
 * 
 * 类描述：社交数据Bean
 */
public class NewsSNSBean {
	/** 返回码 */
	public int status;
	
	public String msg;
	/** 评价数组 */
	public int[] evaluation;
	
	/**评论条数 */
	public int comment_size;
	
	public boolean  isCollect;
}
