package com.fennelin.news.activity;

class WaterfallShortcutPromptTask implements Runnable {

    @Override
    public void run() {
        // The result goes into destroyed, which WaterfallMessageHandler checks before showing the
        // dialog.
        activity.destroyed = activity.settings.isCreatedShortcut();
        if (activity.destroyed == false) {
            int i = activity.settings.getTipCount();

            // Prompts while the tip count (-1 until the first prompt) is below 2. The counter goes
            // 0 to 9; the 10th run resets it and sends message 4.
            if (i < 2) {
                int j = activity.settings.getOpenPicNum();
                if (j + 1 >= 10) {
                    activity.settings.setOpenPicNum(0);
                    activity.settings.setTipCount(i + 1);
                    // UI界面的消息
                    if (activity.handler != null) {
                        activity.handler.sendEmptyMessage(4);
                    }
                } else {
                    activity.settings.setOpenPicNum(j + 1);
                }
            }
        }
    }

    final TestPicWaterfallActivity activity;

    WaterfallShortcutPromptTask(TestPicWaterfallActivity TestPicWaterfallActivity) {
        activity = TestPicWaterfallActivity;
    }
}
