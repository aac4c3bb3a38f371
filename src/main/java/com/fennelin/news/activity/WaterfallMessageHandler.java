/*
 * Logs every message with its what value and acts only on what 4, which
 * WaterfallShortcutPromptTask sends. It answers by building the shortcut prompt with
 * ShortcutAddListener on the positive button and ShortcutCancelListener on the negative one.
 */
package com.fennelin.news.activity;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import java.lang.ref.WeakReference;

/** A Handler that invokes the "Add shortcut" dialog. */
class WaterfallMessageHandler extends Handler {

    @Override
    public void handleMessage(Message message) {
        Log.i("dd", " MyHandler   handleMessage ----what:" + message.what);

        if (message.what == 4) {
            // The activity is held weakly, so a pending message does not keep it alive. If it has
            // been collected, the message is dropped.
            TestPicWaterfallActivity activity = activityRef.get();
            if (activity == null) {
                return;
            }
            // destroyed holds what WaterfallShortcutPromptTask last read from isCreatedShortcut,
            // so the dialog shows only while no shortcut is recorded.
            boolean flag = activity.destroyed;
            Log.i("dd", "isCreated:" + flag);

            if (flag == false) {
                android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(
                        activity);

                // setCancelable(false) stops back presses and outside touches from closing the
                // dialog, so the user must choose one of the two buttons.
                builder.setCancelable(false)
                        .setMessage("是否为图片频道添加快捷方式？")
                        .setPositiveButton("添加",
                                new ShortcutAddListener(this, activity))
                        .setNegativeButton("取消",
                                new ShortcutCancelListener(this));
                builder.create().show();
            }
        }
    }

    WeakReference<TestPicWaterfallActivity> activityRef;

    WaterfallMessageHandler(TestPicWaterfallActivity TestPicWaterfallActivity) {
        activityRef = new WeakReference<TestPicWaterfallActivity>(TestPicWaterfallActivity);
    }
}
