package com.ralnozo.messaging.push;

/**
 * Receives every block of frames that PushService reads from the push socket, as read (frames
 * joined by MessageProtocol.MSG_BASE_SPLITE). Called on the socket's reader thread.
 */
public interface PushDataListener {
	void pushData(String data);
}
