/*
 * Holds a list of collected picture entries with status and message; each entry has an icon, a
 * category, a sort time, a title, a share link, a news id and its picture URLs.
 */
package com.fennelin.news.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CollectPicListBean {
    public ArrayList<CollectPicBean> collection;
    public String msg;
    public int status;

    public static class CollectPicBean {
        public ImageIconBean imageIcon;
        public String category;
        public long sortTime;
        public String title;
        public String shareUrl;
        public String newsId;
        public List<PicBean> imageUrls;
    }

    public static class ImageIconBean {
        public int height;
        public String url;
        public int width;
    }

    /**
     * PicBean is Serializable; the other nested classes here are not.
     */
    public static class PicBean implements Serializable {
        public String url;
        public boolean isGif;
    }

}
