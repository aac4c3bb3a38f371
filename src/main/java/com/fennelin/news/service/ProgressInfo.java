package com.fennelin.news.service;

/**
 * Progress of one download stage: done of total steps; name labels a channel's stage.
 */
class ProgressInfo {
	String name;
	int total;
	int done;

	ProgressInfo(int total, int done) {
		this.total = total;
		this.done = done;
	}
}
