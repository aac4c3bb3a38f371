/*
 * A response wrapper holding MyMsgBean entries in dongtai, with status and message.
 */
package com.fennelin.news.bean;

import java.util.ArrayList;

public class MyMsgList {
    public ArrayList<MyMsgBean> dongtai;
    public int status;
    public String msg;
}
