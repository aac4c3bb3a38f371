/*
 * Runnable that deletes the given file or directory through the activity's deleteRecursively. Any
 * exception is caught and logged as a warning, so a failed delete never escapes run().
 */
package com.fennelin.news.activity;

import android.util.Log;

import java.io.File;

class WaterfallFileLoadTask implements Runnable {

    @Override
    public void run() {
        try {
            activity.deleteRecursively(file);
        } catch (Exception localException) {

            Log.w("TestPicWaterfallActivity",
                    localException.getLocalizedMessage());
        }
    }

    final TestPicWaterfallActivity activity;
    private File file;

    public WaterfallFileLoadTask(TestPicWaterfallActivity testPicWaterfallActivity,
            File file2) {
        activity = testPicWaterfallActivity;
        file = file2;
    }
}
