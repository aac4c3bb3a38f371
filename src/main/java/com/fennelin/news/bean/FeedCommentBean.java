/*
 * One feed comment: the author's nick, uid and avatar, the text, and two long timestamps,
 * comment_time and sort_time.
 */
package com.fennelin.news.bean;

import java.io.Serializable;

public class FeedCommentBean implements Serializable {
    private static final long serialVersionUID = 1649862560785416620L;
    public String nick;
    public String uid;
    public String avatar;
    public String content;
    public long comment_time;
    public long sort_time;
}
