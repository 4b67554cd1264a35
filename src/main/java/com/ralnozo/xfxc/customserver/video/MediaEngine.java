package com.ralnozo.xfxc.customserver.video;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Build;

import java.io.File;
import java.util.zip.ZipFile;

/**
 * Whether this install carries the native library of the WebRTC engine that the one-to-one call
 * screens start (PeerConnectionFactory loads it). Where it is missing, as on a host that runs only
 * the app's Java code, those screens keep their signalling and controls and set up no media.
 */
public class MediaEngine {
	private static final String LIBRARY = System.mapLibraryName("jingle_peerconnection_so");

	public static boolean isPresent(Context context) {
		ApplicationInfo info = context.getApplicationInfo();
		if (info.nativeLibraryDir != null && new File(info.nativeLibraryDir, LIBRARY).exists()) {
			return true;
		}
		if (info.sourceDir == null || Build.SUPPORTED_ABIS.length == 0) {
			return false;
		}
		try {
			ZipFile apk = new ZipFile(info.sourceDir);
			try {
				return apk.getEntry("lib/" + Build.SUPPORTED_ABIS[0] + "/" + LIBRARY) != null;
			} finally {
				apk.close();
			}
		} catch (Exception e) {
			return false;
		}
	}
}
