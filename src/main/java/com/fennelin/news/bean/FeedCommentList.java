/*
 * A response wrapper with feed comments, a total count, a status and a message.
 */
package com.fennelin.news.bean;

import java.util.ArrayList;

public class FeedCommentList {
    public ArrayList<FeedCommentBean> comments;
    public int total;
    public int status;
    public String msg;
}
