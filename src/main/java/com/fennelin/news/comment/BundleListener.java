/*
 * Single-method callback through which a Bundle is handed to its receiver.
 */
package com.fennelin.news.comment;

import android.os.Bundle;

public interface BundleListener {

	public void onBundleReady(Bundle bundle);
}
