/*
 * Carries one event as strings (event id, time, status, event info) plus a numeric _id. Every
 * string field has a getter and a setter, but _id has only a setter, so it can be written here but
 * not read back.
 */
package com.fennelin.users.analysis.entity;

/**
 * One event: a row of the table eventinfo.
 */
public class EventEntitiy {

	private long _id;
	private String event_id;
	private String time;
	private String status;
	private String event_info;

	public void set_id(long _id) {
		this._id = _id;
	}

	public String getEvent_id() {
		return event_id;
	}

	public void setEvent_id(String event_id) {
		this.event_id = event_id;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getEvent_info() {
		return event_info;
	}

	public void setEvent_info(String event_info) {
		this.event_info = event_info;
	}
}
