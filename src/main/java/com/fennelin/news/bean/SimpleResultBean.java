/*
 * Generic result with only a status code and a message: the same two fields as NormalBean, without
 * its toString.
 */
package com.fennelin.news.bean;

/**
 * 
 *通用结果码
 */
public class SimpleResultBean {
	/** 返回码 */
	public int status;
	
	public String msg;
}
