/*
 * Serializable description of one share action. It carries the topic id, text, link, image,
 * channel and share channel type, whether the share came from a push, the WeChat message type and
 * an id string.
 */
package com.fennelin.news.bean;

import java.io.Serializable;

public class ShareBean implements Serializable {

	private static final long serialVersionUID = 2034104196648143942L;

	public String  topic_id;

    /** 分享的描述 */
    public String title;

    /** 分享的链接 */
    public String url;

    /** 分享的图片 */
    public String imageUrl;

    /** 分享 的频道 */
    public String channel;

    /** 分享渠道 */
    public int shareType;

    public boolean isFromPush;

    /** 微信分享类型: 0 = 文字 ， 1 = 图片， 2 = 网页 */
    public int sign_type;
    
    public String idStr;
	
}
