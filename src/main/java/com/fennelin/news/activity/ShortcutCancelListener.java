/*
 * Negative-button listener for the shortcut prompt that cancels and closes the dialog.
 * WaterfallShortcutPromptTask has already raised the tip count by then, and this click leaves it
 * unchanged.
 */
package com.fennelin.news.activity;

import android.content.DialogInterface;

/**
 * On cancel we just close the dialog.
 */
class ShortcutCancelListener implements
        android.content.DialogInterface.OnClickListener {

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // 关闭对话框即可。
        dialog.cancel();
    }

    final WaterfallMessageHandler owner;

    ShortcutCancelListener(WaterfallMessageHandler TestPicWaterfallActivity) {
        owner = TestPicWaterfallActivity;
    }
}
