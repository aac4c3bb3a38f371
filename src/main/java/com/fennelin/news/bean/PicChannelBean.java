/*
 * One picture set in a channel: a layout type and the image beans that make up the set,
 * serializable so it can be passed in a Bundle.
 */
package com.fennelin.news.bean;

import java.io.Serializable;
import java.util.ArrayList;

//封装每一条图片集
public class PicChannelBean implements Serializable {

    private static final long serialVersionUID = 1L;

    public int layoutType;

    //一条图片集对应的多个bean
    public ArrayList<ChannelImgBean> singleImg;

}
