/*
 * Starts the LoadingDialog's current frame animation; it is posted from the dialog's window-focus
 * callback.
 */
package com.fennelin.news.comment;

class StartAnimationRunnable implements Runnable {

    final LoadingDialog owner;

    StartAnimationRunnable(LoadingDialog owner) {
        this.owner=owner;
    }

    @Override
    public void run() {
        owner.loadingAnimation.start();
    }

}
