/*
 * A Serializable like count plus the liked users; like_size is a separate field and is not
 * computed from the list.
 */
package com.fennelin.news.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class FeedLikeList implements Serializable {
    private static final long serialVersionUID = -7248724419522375432L;

    public int like_size;
    public ArrayList<FeedLikeBean> like;
}
