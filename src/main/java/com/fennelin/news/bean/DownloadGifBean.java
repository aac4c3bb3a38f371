/*
 * Records a GIF download: URL, file name, saved path, saved time and completion flag.
 */
package com.fennelin.news.bean;

import java.io.Serializable;

public class DownloadGifBean implements Serializable {
    public long savedTime;
    public String url;
    public String fileName;
    public boolean isDownloadComplete;
    public String savedPath;
}
