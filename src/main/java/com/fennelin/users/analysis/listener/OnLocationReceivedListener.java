package com.fennelin.users.analysis.listener;

/**
 * Told when a location request has an answer; errcode is the location type of the answer.
 */
public interface OnLocationReceivedListener {

	void OnLocationReceived(double lon, double lat, int errcode);
}
