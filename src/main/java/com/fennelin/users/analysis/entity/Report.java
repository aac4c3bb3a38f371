package com.fennelin.users.analysis.entity;

/**
 * A report waiting to be posted: a row of the table reports. url is where it goes, path the file
 * that holds its compressed body, type the code of the collector that built it (0 device info).
 */
public class Report {

	private long id;
	private String url;
	private String path;
	private int type;

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getPath() {
		return path;
	}

	public void setPath(String path) {
		this.path = path;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}
}
