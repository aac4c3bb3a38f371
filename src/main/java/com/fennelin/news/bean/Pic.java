/*
 * Serializable holder for one scraped picture set. It carries the image URLs, thumbnails and
 * captions, a base URL, the comment count, share link, collected and liked flags, the response
 * status and message, the recommended subject pictures and the set's nid. PicFragment indexes
 * img_urls by page position and puts baseurl in front of each recommended picture's url.
 */
package com.fennelin.news.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * <b>抓取的图集实体类</b>
 */
public class Pic implements Serializable {

    /** 图片链接 */
    public ArrayList<String> img_urls;

    /** 图片延时加载地址 */
    public String[] thumbs;

    /** 图片描述 */
    public ArrayList<String> instruction;

    /** 图片延时加载baseUrl */
    public String baseurl;

    /** 当前图集评论条数 */
    public int commentSize;

    /**
     * 分享链接
     */
    public String share_url;
    /**
     * 当前图集是否已收藏,true表示已收藏
     */
    public boolean isCollect;
    /**
     * 当前图集是否已赞
     */
    public boolean isGood;
    
    public String msg;

    public int status;
    /** 云图推荐图片链接*/
    public ArrayList<RecommendSubjectPic> subjectPicList;
    
    /** 当前图片对应的nid*/
    public String nid;
}
