/*
 * Pairs an app's display name with its package name, and toString shows both.
 */
package com.fennelin.news.bean;

public class AppInfoBean {
    public String appName;
    public String packageName;

    @Override
    public String toString() {
        return "AppInfoBean [appName=" + appName + ", packageName=" + packageName + "]";
    }

}
