/*
 * Extends NormalBean with a single comment and a c_num count.
 */
package com.fennelin.news.bean;

public class CommentResBean extends NormalBean {
    public CommentBean content;
    public int c_num;
}
