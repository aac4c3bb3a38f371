/*
 * A user's comment with author details and two timestamps, serializable, with identity defined by
 * the author's uid and nick.
 */
package com.fennelin.news.bean;

import java.io.Serializable;

public class UserComment implements Serializable {

	private static final long serialVersionUID = -2180970677414945904L;

	public String uid;
	
	public String avatar;
	
	public String content;
	
	public long time;
	
	public String nick;
	
	public String signature;
	
	public long sort_time;
	
	/**
	 * Equal when uid and nick both match; content and times are ignored, so a HashSet keeps one
	 * entry per author. uid and nick must be non-null on this object, or the comparison throws
	 * NullPointerException.
	 */
	@Override
	public boolean equals(Object o) {
		if (o == null) {
			return false;
		}
		
		if (this == o) {
			return true;
		}
		
		if (o instanceof UserComment) {
			UserComment rhs = (UserComment)o;
			if(uid.equals(rhs.uid) && nick.equals(rhs.nick))
				return true;
		}
		
		return false;
	}
	
	@Override
	public int hashCode() {
		// ANDs the uid and nick hashes, so comments that are equal by uid and nick always share a
		// hash code.
		int hashCode = uid.hashCode();
		hashCode &= nick.hashCode();
		return hashCode;
	}
	
}
