package com.fennelin.users.analysis.common;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.zip.GZIPOutputStream;

/**
 * Compresses report bodies.
 */
public class GZip {

	private GZip() {
	}

	/**
	 * Writes the text, gzip-compressed from UTF-8, to a new file under the app's files dir and
	 * returns that file's path; null when it can't be written.
	 */
	public static String compress_(Context context, String text) {
		File dir = new File(context.getFilesDir(), "fennelin_reports");
		OutputStream out = null;
		try {
			dir.mkdirs();
			File file = File.createTempFile("report", ".gz", dir);
			out = new GZIPOutputStream(new FileOutputStream(file));
			out.write(text.getBytes("UTF-8"));
			out.close();
			out = null;
			return file.getAbsolutePath();
		} catch (IOException e) {
			CommonUtil.printELog("fennelin_sdk-GZip", "", e);
			return null;
		} finally {
			if (out != null) {
				try {
					out.close();
				} catch (IOException e) {
					CommonUtil.printELog("fennelin_sdk-GZip", "", e);
				}
			}
		}
	}
}
