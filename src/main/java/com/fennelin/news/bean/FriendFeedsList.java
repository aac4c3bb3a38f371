/*
 * A response wrapper holding friend feed items in dongtai, with status and message.
 */
package com.fennelin.news.bean;

import java.util.ArrayList;

public class FriendFeedsList {
    public ArrayList<FriendFeedBean> dongtai;
    public int status;
    public String msg;
}
