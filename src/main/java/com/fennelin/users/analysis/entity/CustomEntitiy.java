package com.fennelin.users.analysis.entity;

/**
 * One custom log: a row of the table custom.
 */
public class CustomEntitiy {

	private long id;
	private String custom_log;

	public void setId(long id) {
		this.id = id;
	}

	public String getCustom_log() {
		return custom_log;
	}

	public void setCustom_log(String custom_log) {
		this.custom_log = custom_log;
	}
}
