package com.fennelin.news.bean;

import java.util.ArrayList;

/**
 * 
 * 类描述：图片大图浏览Bean
 */
public class PicScanBean {
    
    //状态码 1-成功
    public int  status;
    
    /**评论数*/
    public int  commentNum;
    
    /**当前图集是否赞*/
    public int isGood;
    
    /**当前图集是否已收藏*/
    public int isCollect;

    /**围脖分享地址*/    
    public String shareUrl;
    
     /** 显示模式:-1表示旧模式，1表示pic.img_urls,2表示subjuctPic.url */
    public int imgType;
    
    /**前一篇图集nid*/
    public String preNid;
    
    /**后一篇图集nid*/
    public String nextNid;
    
    /**当前页数的图集标题*/
    public String title;
    
    /**当前页数的图集nid*/
    public String nid;

    /** 大图Url，imgType 1,2有效 */
    public ArrayList<String> imgUrls;
	
	/**当前页数的图集缩略图*/
	public ArrayList<String> thumbs;

}
