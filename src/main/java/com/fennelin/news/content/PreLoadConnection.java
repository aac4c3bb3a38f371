/*
 * Service connection for PreLoadService that stores the bound service on the owner when it
 * connects, which lets the owner's preLoadNews start forwarding lists; a disconnect leaves the
 * stored reference in place.
 */
package com.fennelin.news.content;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.fennelin.news.service.PreLoadBinder;

class PreLoadConnection implements ServiceConnection {
    final HomeFragment owner;

    PreLoadConnection(HomeFragment l) {
        owner = l;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        owner.preLoadService = ((PreLoadBinder) service).getService();
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
    }
}
