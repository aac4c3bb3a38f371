/*
 * One user in a friend list: profile fields, a friend int, a sort time and an isloading flag.
 */
package com.fennelin.news.bean;

public class FriendBean {
    public String uid;
    public int sex;
    public String nickName;
    public String avatar;
    public String signature;
    public int friend;
    public boolean isloading;
    public long sort_time;
}
