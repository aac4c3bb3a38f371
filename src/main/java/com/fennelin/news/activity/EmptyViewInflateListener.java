/*
 * Attaches a reload click listener to the focus list's empty view when its ViewStub inflates.
 */
package com.fennelin.news.activity;

import android.view.View;
import android.view.ViewStub;
import android.view.ViewStub.OnInflateListener;

class EmptyViewInflateListener implements OnInflateListener{

	final  FocusListActivity activity;
	
	EmptyViewInflateListener(FocusListActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onInflate(ViewStub stub, View inflated) {
		inflated.setOnClickListener(new EmptyViewClickListener(this));
	}

}
