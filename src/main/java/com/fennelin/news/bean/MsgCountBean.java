/*
 * Status and message with a msg_count integer.
 */
package com.fennelin.news.bean;

public class MsgCountBean {
    public int status;
    public String msg;
    public int msg_count;
}
