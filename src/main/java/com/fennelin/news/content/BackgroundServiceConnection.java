package com.fennelin.news.content;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.fennelin.news.service.BackgroundBinder;

class BackgroundServiceConnection implements ServiceConnection {
    final MineFragment owner;

    BackgroundServiceConnection(MineFragment owner) {
        this.owner = owner;
    }

    /**
     * backgroundService is null until this runs. The callback is registered here, so status
     * updates reach the fragment only after connecting.
     */
    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        owner.backgroundService = ((BackgroundBinder) service).getService();
        owner.backgroundService.setCallback(owner.serviceCallback);
    }

    /**
     * The old service reference is kept after a disconnect.
     */
    @Override
    public void onServiceDisconnected(ComponentName name) {
        // do nothing
    }
}
