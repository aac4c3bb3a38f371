/*
 * One comment with author details, time, content, an eval int array and sub-comments in
 * commentRefs, plus two expand flags; SubComment repeats the identity fields and adds a like
 * count.
 */
package com.fennelin.news.bean;

import java.util.ArrayList;

public class CommentBean {
    public long commentTime;
    public String newsId;
    public String userNick;
    public String userIcon;
    public String userId;
    public String commentId;
    public String content;
    public int[] eval;
    public int item_type;
    public ArrayList<SubComment>  commentRefs;
    public boolean isExpand;
    public boolean isTxtExpand;

    public static class SubComment {
        public long commentTime;
        public String newsId;
        public String userNick;
        public String userIcon;
        public String userId;
        public String commentId;
        public String content;
        public int ulike;
        public boolean isExpand;
    }
}
