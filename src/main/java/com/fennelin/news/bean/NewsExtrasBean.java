/*
 * Extra state for one news item: collected and praised flags, counts, thumbnails, hot and regular
 * comment lists, an evaluation array, and int isJoined and itype codes.
 */
package com.fennelin.news.bean;

import java.util.ArrayList;

public class NewsExtrasBean {
    public boolean isCollect;
    public int status;
    public String msg;
    public String[] thumbs;
    public int c_num;
    public int approveNum;
    public int disapproveNum;
    public boolean isPraise;
    public ArrayList<NewsCommentBean> comments_hot;
    public ArrayList<NewsCommentBean> comments;
    public int[] evaluation;
    public int isJoined;
    public int itype;

    /**
     * Non-static inner class, so creating one needs an enclosing NewsExtrasBean; it is a different
     * type from ExpandNewsContentBean.NewsCommentBean despite the shared name.
     */
    public class NewsCommentBean {
        public String cid;
        public String userNick;
        public String userIcon;
        public String userId;
        public int praise_num;
        public String content;
        public long c_time;
        public String newsId;
        public int news_type;
        public int db_source;
        public int[] eval;
    }
}
