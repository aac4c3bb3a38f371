/*
 * One waterfall picture item: its width and height, thumbnail, title, nid, share URL, collected
 * flag, image beans and an extra base URL in iAddedBaseUrl.
 */
package com.fennelin.news.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class WaterfallBean implements Serializable {

	private static final long serialVersionUID = 1L;
	public int width;
	public int height;
	public String thumb;
	public String title;
	public String nid;
	public String shareUrl;
	public boolean collect;
	public ArrayList<ChannelImgBean> singleImg;
	
	public String iAddedBaseUrl; //附加的baseurl
	
}
