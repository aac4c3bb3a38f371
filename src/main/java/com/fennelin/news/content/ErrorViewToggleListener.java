/*
 * Retries a failed picture load when the view is clicked, but only when the host's loadState is 2.
 * It shows the progress bar, hides the error ViewStub found in the clicked view and calls
 * loadImage again.
 */
package com.fennelin.news.content;

import android.view.View;
import android.view.ViewStub;

import com.fennelin.news.R;

class ErrorViewToggleListener implements View.OnClickListener {
	final PicFragment host;

	ErrorViewToggleListener(PicFragment pic) {
		host = pic;
	}

	@Override
	public void onClick(View view) {
		if (host.loadState == 2) {
			if (host.progressBar.getVisibility() == View.GONE) {
				host.progressBar.setVisibility(View.VISIBLE);
			}
			host.errorView = (ViewStub) view.findViewById(R.id.picture_load_error);
			if (host.errorView.getVisibility() == View.VISIBLE) {
				host.errorView.setVisibility(View.GONE);
			}
			host.loadImage();
		}
	}
}
