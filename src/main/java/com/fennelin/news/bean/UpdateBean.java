/*
 * Update-check response: status, whether an update is needed, the change log, version code and
 * name, force flag, publish time, message, APK size and download URL.
 */
package com.fennelin.news.bean;

public class UpdateBean {

	/** 返回码 */
	public  int status;
	
	/**
	 * 是否需要更新
	 */
	public  int need;
	
	/** 更新日志 */
	public String  changLog;
	
	public int versionCode;
	
	public int force; 
	
	public long  publishDate;
	
	public String  versionName;
	
	public String  msg;
	
	public String apkSize;
	/** 下载url **/
	public String url;
	
	/**
	 * Lists every field except publishDate.
	 */
	@Override
	public String toString(){
		return "[ status="+status +"  need="+need +"  changeLog = "+changLog
				+"  versionCode="+versionCode+ "  force="+force
				+"  versionName="+versionName+"  msg="+msg+"  apksize="+apkSize
				+"  url="+url+"]";
	}
}
