/*
 * A user account's profile plus an int binding flag and a nickname for each login service; sina
 * and qq use the _binded suffix, and the other flags use _bind.
 */
package com.fennelin.news.bean;

public class NewsAccount {
    public String uid;
    public String nick;
    public int sex;
    public String avatar;
    public String signature;
    public int phone_bind;
    public int sina_binded;
    public int qq_binded;
    public int renren_bind;
    public int wechat_bind;
    public int tencent_bind;
    public String sina_nick;
    public String qq_nick;
    public String renren_nick;
    public String wechat_nick;
    public String tencent_nick;
    public String phone_nick;
}
