/*
 * One user who liked a feed: uid, nickname, signature and avatar.
 */
package com.fennelin.news.bean;

public class FeedLikeBean {
    public String uid;
    public String nickName;
    public String signature;
    public String avatar;
}
