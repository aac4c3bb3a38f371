/*
 * One friend feed item: the other user's id, nick and avatar, the news it refers to, counts of
 * likes, dislikes and comments, and the lists of users who liked and commented.
 */
package com.fennelin.news.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class FriendFeedBean implements Serializable {
    private static final long serialVersionUID = 8232441652479700173L;
    public String ta_uid;
    public String ta_nick;
    public String ta_avatar;
    public int ctype;
    public int itype;
    public int mtype;
    public int db_source;
    public int news_type;
    public String news_id;
    public String news_title;
    public String news_source;
    public String news_url;
    public String original_url;
    public String news_comment;
    public String[] thumbs;
    public int[] evaluation;
    public long timeStamp;
    public String dtid;
    public int news_hotvalue;

    /**
     * news_comment_size and dongtai_comment_size are separate counts, and nothing in this class
     * keeps them in step with comment_array.
     */
    public int news_comment_size;
    public long sort_time;
    public int news_like_size; //点赞量
    public int news_dislike_size;  //踩的
    public int dongtai_comment_size; //评论量
    public ArrayList<UserComment> like_array; //用户点赞列表
    public ArrayList<UserComment> comment_array; //用户评论列表
    public int item_type; // ListView（朋友圈）中的条目类型
}
