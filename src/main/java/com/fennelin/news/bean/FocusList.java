/*
 * A response wrapper holding a FriendBean list in nvshen, with status and message.
 */
package com.fennelin.news.bean;

import java.util.ArrayList;

public class FocusList {
    public ArrayList<FriendBean> nvshen;
    public int status;
    public String msg;
}
