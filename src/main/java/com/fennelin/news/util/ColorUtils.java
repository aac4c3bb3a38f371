/*
 * Turns a color resource id into its int value through the application's shared Resources.
 */
package com.fennelin.news.util;

import com.fennelin.news.NewsApplication;

public class ColorUtils {
	public static int getColor2(int id){
		int color= NewsApplication.getInstance().getResources().getColor(id);
		return color;
	}
}
