/*
 * Holds a comment count, a praised flag and a comment list whose items are non-static inner
 * NewsCommentBean objects.
 */
package com.fennelin.news.bean;

import java.util.ArrayList;

public class ExpandNewsContentBean {
    public int comment_num;
    //是否赞过
    public boolean is_praise;
    public ArrayList<NewsCommentBean> comments;

    public class NewsCommentBean {
        public int praise;
        public long time;
        public String content;
        public String portraits;
        public String name;
    }
}
