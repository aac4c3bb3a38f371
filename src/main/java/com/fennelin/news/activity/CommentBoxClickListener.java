package com.fennelin.news.activity;

import android.view.View;
import android.view.View.OnClickListener;

class CommentBoxClickListener implements OnClickListener{
	
	final NewsContentActivity activity;
	
	CommentBoxClickListener(NewsContentActivity activity){
		this.activity = activity;
	}
	
	/**
	 * Hides the empty view, shows the content container, and then has the web fragment load the
	 * content again.
	 */
	@Override
	public void onClick(View v) {
		activity.emptyStub.setVisibility(View.GONE);
		activity.contentContainer.setVisibility(View.VISIBLE);
		activity.webFragment.loadContent();
	}
}
