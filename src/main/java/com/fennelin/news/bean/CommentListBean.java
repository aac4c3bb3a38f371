/*
 * A comment page response holding a total count and separate hot and last comment lists.
 */
package com.fennelin.news.bean;

import java.util.ArrayList;

public class CommentListBean {
    public int commentTotalNum;
    public int status;
    public String msg;
    public String nid;
    public ArrayList<CommentBean> hot;
    public ArrayList<CommentBean> last;
}
