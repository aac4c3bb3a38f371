/*
 * Profile returned by a third-party login: id, name, token, secret, avatar URL, platform name, sex
 * and description.
 */
package com.fennelin.news.bean;

/**
 * 第三方用户信息
 *
 */
public class ThirdUser {
	
	//姓名
	public String name;
	public String id;
	//token
	public String token;
	//微信需要的code
	public String secret;
	//头像
	public String iconUrl;
	//代表第三方平台名称
	public String pName;
	
	/**性别*/
	public String sex;
	
	/**个人描述*/
	public String description;
	/**
	 * Prints id, name, icon URL, platform, token, secret and description; sex is left out.
	 */
	@Override
	public String toString() {
		return "[ id :"+id +"   name :"+name +"  iconUrl :"+iconUrl+"  pName:"+pName +
				"  token :"+token +"  secret :"+secret + "  description :"+ description + "  ]";
	}
	
	
}
