/*
 * A response wrapper holding a FriendBean list in diaosi, with status and message.
 */
package com.fennelin.news.bean;

import java.util.ArrayList;

public class FansList {
    public ArrayList<FriendBean> diaosi;
    public int status;
    public String msg;
}
