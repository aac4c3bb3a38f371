/*
 * Customizes the authorization page: it runs the base setup first, then hides the ShareSDK logo.
 */
package com.fennelin.news.adapter;

import cn.sharesdk.framework.authorize.AuthorizeAdapter;

public class ShareShellAdapter extends AuthorizeAdapter {
    @Override
    public void onCreate() {
        super.onCreate();
        hideShareSDKLogo();
    }
}
