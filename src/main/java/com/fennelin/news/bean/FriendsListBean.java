/*
 * A response wrapper holding FriendBean users, with status and message.
 */
package com.fennelin.news.bean;

import java.util.ArrayList;

public class FriendsListBean {
    public ArrayList<FriendBean> users;
    public int status;
    public String msg;
}
