/*
 * One recommended picture: its url, which PicFragment appends to Pic.baseurl, and its target nid,
 * title and type.
 */
package com.fennelin.news.bean;

import java.io.Serializable;

public class RecommendSubjectPic implements Serializable{
    public String url;
    public String nid;
    public String title;
    /** 1 话题，2图集*/
    public int type; 
}
