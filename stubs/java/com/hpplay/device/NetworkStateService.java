package com.hpplay.device;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/** Stand-in for the casting SDK (its receivers, mirror encoder and servers can't be had; no registry serves it): the service that watches the network for the SDK; it holds no state here. */
public class NetworkStateService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
