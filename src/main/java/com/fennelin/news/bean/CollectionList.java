/*
 * A response wrapper: a list of friend feed items with status and message.
 */
package com.fennelin.news.bean;

import java.util.ArrayList;

public class CollectionList {
    public ArrayList<FriendFeedBean> collection;
    public int status;
    public String msg;
}
