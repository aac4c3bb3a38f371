/*
 * Asks the platform for the full file path of the named database and returns it as a string.
 */
package com.fennelin.news.util;

import android.content.Context;

public class DatabaseUtil {
	
	public static String getDatabaseFilePath(Context context, String dbname) {
		return context.getDatabasePath(dbname).getPath();
	}
}
