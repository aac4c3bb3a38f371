/*
 * Response for a picture channel: status, message, a base URL and the list of picture sets.
 */
package com.fennelin.news.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class PicChannelResponseBean implements Serializable{
    private static final long serialVersionUID = 1L;
    public String baseUrl;
    public String msg;
    public int status;
    public ArrayList<PicChannelBean> iconImgs; //多个图集封装在一起
}
