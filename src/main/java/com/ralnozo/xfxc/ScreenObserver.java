/*
 * Registers a single broadcast receiver for screen-on and screen-off on the given context and
 * forwards each of these broadcasts to the listener stored by requestScreenStateUpdate. Android
 * delivers these two actions only to receivers registered at run time, as this one is.
 */
package com.ralnozo.xfxc;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

/**
 * Tells a listener when the screen goes on or off.
 */
public class ScreenObserver {
	private final Context context;
	private ScreenStateListener listener;
	/**
	 * One final instance, so that the object unregistered is the same one that was registered.
	 */
	private final BroadcastReceiver receiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			if (Intent.ACTION_SCREEN_ON.equals(intent.getAction())) {
				listener.onScreenOn();
			} else if (Intent.ACTION_SCREEN_OFF.equals(intent.getAction())) {
				listener.onScreenOff();
			}
		}
	};

	public interface ScreenStateListener {
		void onScreenOn();

		void onScreenOff();
	}

	public ScreenObserver(Context context) {
		this.context = context;
	}

	/**
	 * Reports each change until stopScreenStateUpdate.
	 */
	public void requestScreenStateUpdate(ScreenStateListener listener) {
		// Stored before registering so that the first broadcast finds a listener.
		this.listener = listener;
		IntentFilter filter = new IntentFilter();
		filter.addAction(Intent.ACTION_SCREEN_ON);
		filter.addAction(Intent.ACTION_SCREEN_OFF);
		context.registerReceiver(receiver, filter);
	}

	/**
	 * unregisterReceiver throws IllegalArgumentException when the receiver is not registered, so
	 * call this once, and only after a request.
	 */
	public void stopScreenStateUpdate() {
		context.unregisterReceiver(receiver);
	}
}
