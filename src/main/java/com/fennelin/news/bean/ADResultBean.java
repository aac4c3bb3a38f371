/*
 * Holds an ad result in public fields, with image and video lists in inner classes; toString
 * prints its summary to standard output and also returns it.
 */
package com.fennelin.news.bean;

import java.util.ArrayList;

public class ADResultBean {
	public int result;
	public int update;
	public int type;
	public int status;
	public String nextAdId;
	public String redirectUrl;
	public String redirectTitle;
	public String splashContent;
	public String splashTitle;
	public long currentTime;
	public long deadline;
	public ArrayList<Img> img;
	public ArrayList<Video> video;

	/**
	 * As a non-static inner class, each Img needs an enclosing ADResultBean instance.
	 */
	public class Img {
		public String name;
		public String url;
		public int imgType;
	}

	public class Video {
		public String name;
		public String url;
	}
	

	@Override
	public String toString() {
		String str = "[result]:" + result + "  [update]:" + update + " [type]:"
				+ type + "  [nextAdId]:" + nextAdId + "  [redirectUrl]:" + redirectUrl;
		// The print runs on every toString call, including implicit ones from string
		// concatenation.
		System.out.println(str);
		return str;
	}
	
}
