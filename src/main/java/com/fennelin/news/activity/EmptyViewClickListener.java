/*
 * Reloads the focus list in mode 0 when the inflated empty view is tapped.
 */
package com.fennelin.news.activity;

import android.view.View;
import android.view.View.OnClickListener;

class EmptyViewClickListener implements OnClickListener{

	final EmptyViewInflateListener parent;
	
	EmptyViewClickListener(EmptyViewInflateListener parent){
		this.parent = parent;
	}
	
	@Override
	public void onClick(View v) {
		parent.activity.loadData(0);
	}
	
	

}
