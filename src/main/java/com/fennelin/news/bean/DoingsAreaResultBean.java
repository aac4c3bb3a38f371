/*
 * Status and message with a single activity area URL, Serializable.
 */
package com.fennelin.news.bean;

import java.io.Serializable;

public class DoingsAreaResultBean implements Serializable{
	private static final long serialVersionUID = 1L;
	public int status;
	public String msg;
	public String activityAreaUrl;
}
