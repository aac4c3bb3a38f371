package com.fennelin.users.analysis.common;

import android.content.Context;

import com.fennelin.users.analysis.collect.DatabaseAdapater;
import com.fennelin.users.analysis.entity.Report;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;

/**
 * Posts stored reports. A report whose post gets HTTP 200 is deleted with its file; any other
 * answer or an error keeps both for the next try.
 */
public class Send {

	private static final Send send = new Send();

	private Send() {
	}

	public static Send getSend() {
		return send;
	}

	/**
	 * Posts the stored reports of one type. True when there was none left unsent.
	 */
	public boolean sendReport(Context context, int type) {
		return send(context, DatabaseAdapater.getDatabaseAdapater(context).getReportList(String.valueOf(type)));
	}

	/**
	 * Posts the given reports, each on its own. True when all of them were sent.
	 */
	public boolean send(Context context, List<Report> reports) {
		boolean success = true;
		if (reports == null) {
			return success;
		}
		for (Report report : reports) {
			if (post(report)) {
				DatabaseAdapater.getDatabaseAdapater(context).deleteReport(report.getId());
				new File(report.getPath()).delete();
			} else {
				success = false;
			}
		}
		return success;
	}

	/**
	 * The body is the report file as it is: gzip-compressed JSON.
	 */
	private boolean post(Report report) {
		HttpURLConnection conn = null;
		try {
			byte[] body = readFile(report.getPath());
			conn = (HttpURLConnection) new URL(report.getUrl()).openConnection();
			conn.setConnectTimeout(10000);
			conn.setReadTimeout(10000);
			conn.setRequestMethod("POST");
			conn.setDoOutput(true);
			conn.setRequestProperty("Content-Type", "application/json");
			conn.setRequestProperty("Content-Encoding", "gzip");
			conn.setFixedLengthStreamingMode(body.length);
			OutputStream out = conn.getOutputStream();
			out.write(body);
			out.close();
			int code = conn.getResponseCode();
			CommonUtil.printDLog("fennelin_sdk", "report " + report.getId() + " ---> " + code);
			return code == HttpURLConnection.HTTP_OK;
		} catch (Exception e) {
			CommonUtil.printELog("fennelin_sdk-Send", "", e);
			return false;
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}
	}

	private static byte[] readFile(String path) throws IOException {
		InputStream in = new FileInputStream(path);
		try {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			int n;
			while ((n = in.read(buffer)) != -1) {
				out.write(buffer, 0, n);
			}
			return out.toByteArray();
		} finally {
			in.close();
		}
	}
}
