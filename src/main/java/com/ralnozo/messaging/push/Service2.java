package com.ralnozo.messaging.push;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Companion of PushService: started and stopped with it, and sticky, so that the system brings the
 * push process back when it is killed.
 */
public class Service2 extends Service {

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		return START_STICKY;
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
}
