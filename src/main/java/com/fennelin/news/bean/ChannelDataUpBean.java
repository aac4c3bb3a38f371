/*
 * Holds a channel update response: status, message, a channel version number and the channels to
 * add, and toString lists all of them.
 */
package com.fennelin.news.bean;

import java.util.ArrayList;

/**
 * 频道更新返回的实体
 */
public class ChannelDataUpBean {
	public int status;
	public String msg;
	public int channel_version;
	public ArrayList<ChannelBean> addChannels;



    @Override
	public String toString() {
		return "ChannelDataUpBean [status=" + status + ", msg=" + msg
				+ ", channel_version=" + channel_version + ", addChannel="
				+ addChannels + "]";
	}

}
