package com.fennelin.users.analysis.buildreport;

import android.content.Context;

import com.fennelin.users.analysis.collect.DatabaseAdapater;
import com.fennelin.users.analysis.common.CommonConfig;
import com.fennelin.users.analysis.entity.Report;

/**
 * Stores a compressed report body as a report waiting for Send. Custom logs (type 100) go to
 * CommonConfig.CUSTOM_LOG_HOST when it is set; everything else to UPLOAD_USERINFO_PATH.
 */
public class ReportBuilder {

	private final Context context;

	public ReportBuilder(Context context, int type) {
		this.context = context;
	}

	/**
	 * path is the file from GZip.compress_; null (nothing written) builds nothing and gives false.
	 */
	public boolean buildReport(String path, int type) {
		if (path == null) {
			return false;
		}
		Report report = new Report();
		report.setUrl(type == 100 && CommonConfig.CUSTOM_LOG_HOST != null ? CommonConfig.CUSTOM_LOG_HOST : CommonConfig.UPLOAD_USERINFO_PATH);
		report.setPath(path);
		report.setType(type);
		DatabaseAdapater.getDatabaseAdapater(context).insert(report);
		return true;
	}
}
