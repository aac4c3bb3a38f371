package com.fennelin.news.activity;

class WaterfallShortcutPromptTask implements Runnable {

    @Override
    public void run() {
        // The result goes into destroyed, which WaterfallMessageHandler checks before showing the
        // dialog.
        activity.destroyed = activity.settings.isPromptShown();
        if (activity.destroyed == false) {
            int i = activity.settings.getPromptTimes();

            // At most 2 prompts. The counter goes 0 to 9; the 10th run resets it and sends message
            // 4.
            if (i < 2) {
                int j = activity.settings.getPromptCounter();
                if (j + 1 >= 10) {
                    activity.settings.setPromptCounter(0);
                    activity.settings.setPromptTimes(i + 1);
                    // UI界面的消息
                    if (activity.handler != null) {
                        activity.handler.sendEmptyMessage(4);
                    }
                } else {
                    activity.settings.setPromptCounter(j + 1);
                }
            }
        }
    }

    final TestPicWaterfallActivity activity;

    WaterfallShortcutPromptTask(TestPicWaterfallActivity TestPicWaterfallActivity) {
        activity = TestPicWaterfallActivity;
    }
}
