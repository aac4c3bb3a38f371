/*
 * Runnable that leaves the splash screen by calling navigateNext.
 */
package com.fennelin.news.activity;

class SplashStartRunnable implements Runnable {

    final SplashActivity activity;
    SplashStartRunnable(SplashActivity activity) {
        this.activity = activity;
    }


    @Override
    public void run() {
        activity.navigateNext();
    }
}
