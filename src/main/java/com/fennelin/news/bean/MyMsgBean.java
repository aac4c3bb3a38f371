/*
 * One entry in the user's message list: type codes, the news it concerns, the other user's
 * details, the comment and the replied-to comment, and two times.
 */
package com.fennelin.news.bean;

public class MyMsgBean {
    public int ctype;  //消息的类型
    public int itype;  //评论的类型
    public int mtype;  //消息的交互类型
    public int db_source; //消息主体数据位置
    public String news_id;
    public String news_title;
    public String news_source;
    public String news_url;
    public int news_type;
    public String ta_uid;
    public String ta_nick;
    public String ta_avatar;
    public String comment_content; //评论内容
    public String ori_content; //回复的我的评论内容
    public String[] thumbs;  //新闻的图片
    public long timeStamp;
    public String dtid;
    public long sort_time;
    public int item_type; // ListView（消息列表）中的条目类型
}
