/*
 * Response for a waterfall picture list: status, message, base URL, pull type and sequence, the
 * boottom flag and a linked list of waterfall items.
 */
package com.fennelin.news.bean;

import java.io.Serializable;
import java.util.LinkedList;

public class PicWaterfallListBean implements Serializable {

    private static final long serialVersionUID = 1L;

    public int status;
    
    public String baseUrl;
    
    public String msg;
    
    public String pullType;
    
    public String sequence;
    
    public boolean boottom;
    public LinkedList<WaterfallBean> images; //多个图集封装在一起
}
