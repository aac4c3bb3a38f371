/*
 * Positive-button listener for the shortcut prompt. It records the shortcut as created and
 * broadcasts the launcher's install-shortcut intent. The shortcut carries the label from
 * R.string.picture_home and the R.drawable.icon resource. Its intent opens SplashActivity with the
 * picture-shortcut flag set, and the event is then tracked.
 */
package com.fennelin.news.activity;

import android.content.DialogInterface;
import android.content.Intent;

import com.fennelin.news.R;
import com.fennelin.news.support.EventTracker;
import com.fennelin.news.util.ShortcutConstants;

/**
 * On OK we create the shortcut.
 */
class ShortcutAddListener implements DialogInterface.OnClickListener {

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The flag is saved before the broadcast. WaterfallShortcutPromptTask then reads
        // isCreatedShortcut as true and stops prompting, even if the launcher ignores the intent.
        if (activity != null) {
            // Create the shortcut.
            activity.settings.setCreatedShortcut(true);
            Intent localIntent = new Intent("com.android.launcher.action.INSTALL_SHORTCUT");
            // 快捷方式名称
            localIntent.putExtra(
                    "android.intent.extra.shortcut.NAME",
                    activity.getString(R.string.picture_home));
            // The duplicate extra set to true asks the launcher to accept the icon even if one
            // with the same name exists.
            localIntent.putExtra("duplicate", true);
            Intent shortcutIntent = new Intent();
            // 快捷方式打开的Activity
            shortcutIntent.setClass(activity, SplashActivity.class);

            // Launches from this shortcut carry the fromPicShortcut extra set to true, which
            // distinguishes them from ordinary launches of SplashActivity.
            shortcutIntent.putExtra(
                    ShortcutConstants.fromPicShortcut, true); // 图片频道快捷方式
            localIntent.putExtra("android.intent.extra.shortcut.INTENT",
                    shortcutIntent);
            localIntent.putExtra(
                    "android.intent.extra.shortcut.ICON_RESOURCE",
                    Intent.ShortcutIconResource.fromContext(activity,
                            R.drawable.icon)); // 快捷方式icon

            activity.sendBroadcast(localIntent);
            new EventTracker(activity.getApplicationContext())
                    .trackShortcut();
        }
    }

    final TestPicWaterfallActivity activity;
    final WaterfallMessageHandler handler;

    ShortcutAddListener(WaterfallMessageHandler waterfallMessageHandler,
            TestPicWaterfallActivity TestPicWaterfallActivity) {
        handler = waterfallMessageHandler;
        activity = TestPicWaterfallActivity;
    }
}
