/*
 * Public fields for a user's profile, counts of follows, followers and posts, and a follow flag.
 */
package com.fennelin.news.bean;

public class NewsUser{
	public String nick;
	public String uid;
	public String avatar;
	public String signature;
	public int guanzhu_size;//获取用户的关注数
	public int fensi_size;//获取用户的粉丝数
	public int comment_size;//获取用户的动态数
	public int isGuanzhu;//是否已关注
}
