/*
 * User profile fields: name, tencent_name, the large avatar URL and idstr.
 */
package com.fennelin.news.bean;

public class SinaUser {
	
	public String name;
	
	public String tencent_name;
	
	public String avatar_large;
	
	public String idstr;
	
	
}
