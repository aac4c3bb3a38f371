/*
 * Describes one channel in public fields; equality rests on value alone, so two beans with the
 * same value but different keys or ids compare equal.
 */
package com.fennelin.news.bean;

import java.io.Serializable;

/**
 * 频道实体信息
 */
public class ChannelBean implements Serializable {

	private static final long serialVersionUID = 334745050532781937L;

	public int _id;
	public String key;
	public String value;
    /**
     * 频道类型
     */
	public int type;
	public boolean isOfflineDownload;  // 该频道是否进行离线更新
	public int sequence;   // 序号
	public int sign; //序号
	public int mark; //手动添加标示符，表示是否添加了

	
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		// This is an exact class check, so a subclass instance never equals a ChannelBean.
		if (getClass() != obj.getClass())
			return false;
		ChannelBean other = (ChannelBean) obj;
		// Two null values count as equal; a null value and a non-null value do not.
		if (value == null) {
			if (other.value != null)
				return false;
		} else if (!value.equals(other.value))
			return false;
		return true;
	}

	@Override
	public String toString() {
		return "ChannelBean [key=" + key + ", value=" + value + "]";
	}

}
