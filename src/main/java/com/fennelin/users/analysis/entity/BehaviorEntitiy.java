/*
 * Holds one behaviour record: op, behavior and time strings, a row id and a firsRun flag. The
 * three-argument constructor fills op, time and behavior, and id and firsRun keep their defaults
 * until they are set.
 */
package com.fennelin.users.analysis.entity;

/**
 * One user behaviour: a row of the table behaviors.
 */
public class BehaviorEntitiy {

	private long id;
	private String op;
	private String time;
	private String behavior;
	private boolean firsRun;

	public BehaviorEntitiy() {
	}

	public BehaviorEntitiy(String op, String time, String behavior) {
		this.op = op;
		this.time = time;
		this.behavior = behavior;
	}

	public void setId(long id) {
		this.id = id;
	}

	public String getOp() {
		return op;
	}

	public void setOp(String op) {
		this.op = op;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public String getBehavior() {
		return behavior;
	}

	public void setBehavior(String behavior) {
		this.behavior = behavior;
	}

	public boolean isFirsRun() {
		return firsRun;
	}

	/**
	 * Returns this, so the flag can be set in the same expression that builds the entity.
	 */
	public BehaviorEntitiy setFirsRun(boolean firsRun) {
		this.firsRun = firsRun;
		return this;
	}
}
