/*
 * Thumbnail URL and size for a news id, plus the full picture list built from
 * CollectPicListBean.PicBean.
 */
package com.fennelin.news.bean;

import java.util.ArrayList;

public class ExtrasImgBean {
    public String nid;
    public String thumbUrl;
    public int thumbWidth;
    public int thumbHeight;
    public ArrayList<CollectPicListBean.PicBean> urls;
}
