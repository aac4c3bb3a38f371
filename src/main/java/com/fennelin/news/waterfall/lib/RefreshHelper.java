package com.fennelin.news.waterfall.lib;

import android.os.Handler;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Sends an empty message to the handler every period while running, which moves the header of
 * a PullToRefreshLayout one step. Once made cancelable it schedules nothing more.
 */
class RefreshHelper {
    final PullToRefreshLayout layout;
    final Handler handler;
    final Timer timer = new Timer(true);
    TimerTask task;
    boolean isRunning;
    private boolean cancelable;

    RefreshHelper(PullToRefreshLayout layout, Handler handler) {
        this.layout = layout;
        this.handler = handler;
    }

    void schedule(long period) {
        if (cancelable) {
            return;
        }
        cancel();
        task = new TimerTask() {
            @Override
            public void run() {
                handler.obtainMessage().sendToTarget();
            }
        };
        isRunning = true;
        timer.schedule(task, 0, period);
    }

    void cancel() {
        if (task != null) {
            task.cancel();
            task = null;
        }
        isRunning = false;
    }

    void setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
    }
}
