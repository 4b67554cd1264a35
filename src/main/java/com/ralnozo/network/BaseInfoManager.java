package com.ralnozo.network;

import org.webrtc.PeerConnection;

import java.util.ArrayList;
import java.util.List;

/**
 * The relay servers that calls use, filled from the company's settings.
 */
public class BaseInfoManager {
	private static final List<ServerAccount> accounts = new ArrayList<ServerAccount>();

	public static synchronized void clear() {
		accounts.clear();
	}

	public static synchronized void addBaseInfo(ServerAccount account) {
		accounts.add(account);
	}

	/**
	 * Adds one TURN server for each held account to the ICE server list of a call.
	 */
	public static synchronized void addVideoConstant(List<PeerConnection.IceServer> iceServers) {
		for (ServerAccount account : accounts) {
			iceServers.add(new PeerConnection.IceServer("turn:" + account.getUrl() + ":" + account.getPort(),
					account.getLoginName(), account.getPassword()));
		}
	}
}
