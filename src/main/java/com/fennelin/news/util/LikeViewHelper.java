/*
 * Switches a like button TextView between liked and unliked looks and plays a short popup
 * animation. The liked state disables the view and the unliked state enables it again. Each state
 * also sets its own left drawable, text colour and label.
 */
package com.fennelin.news.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import com.fennelin.news.R;

public class LikeViewHelper {

	public static void showThenHide(Context context, TextView textView) {
		Animation likeAnimation = AnimationUtils.loadAnimation(context, R.anim.alpha_translate_out);
		textView.setVisibility(View.VISIBLE);
		textView.startAnimation(likeAnimation);
		
		// Hides the view after 1000 ms through a Handler bound to the calling thread's Looper, so
		// the caller must run on a thread that has one.
		new Handler().postDelayed(new HideViewTask(textView), 1000L);
	}
	
	public static void setLikedState(Context context, TextView textView) {
		Drawable drawable = context.getResources().getDrawable(R.drawable.cbg_liked);
		textView.setTextColor(context.getResources().getColor(R.color.red));
		// setCompoundDrawables draws nothing without bounds, so the drawable's minimum size is set
		// first.
		drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
		textView.setCompoundDrawables(drawable, null, null, null);
		textView.setText("已赞");
		textView.setEnabled(false);
	}
	
	public static void setUnlikedState(Context context, TextView textView) {
		Drawable drawable = context.getResources().getDrawable(R.drawable.cbg_like);
		drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
		textView.setTextColor(context.getResources().getColor(R.color.grey));
		textView.setCompoundDrawables(drawable, null, null, null);
		textView.setText("赞");
		textView.setEnabled(true);
	}
}
