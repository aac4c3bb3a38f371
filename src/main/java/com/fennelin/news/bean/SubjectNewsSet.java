/*
 * Recommended subject response: status, mag, a header bean and the list of subject news items.
 */
package com.fennelin.news.bean;

import java.util.ArrayList;

/**
 * 
 * 类描述： 云推荐实体类
 */
public class SubjectNewsSet {
	
	/** 返回码 */
	public int status;
	
	public String mag;
	
	public SubjectHeaderBean header;
	
	public ArrayList<SubjectNews> subjectNewsList;
}
