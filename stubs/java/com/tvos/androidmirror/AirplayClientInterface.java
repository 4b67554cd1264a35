package com.tvos.androidmirror;

import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the screen-mirroring client (a native screen encoder that streams to the TV over
 * AirPlay, which no registry serves and the JVM can't run): it keeps the mirror settings and the
 * target; a mirror needs a screen-capture grant and a target host, else it is refused.
 */
public class AirplayClientInterface {
    private static final AirplayClientInterface INSTANCE = new AirplayClientInterface();

    private final List<AirPlayClientCallback> callbacks = new ArrayList<>();
    private int mirrorMode;
    private int resolution;
    private int bitrate;
    private int mirrorPort = -1;
    private String mirrorUuid = "";

    public static AirplayClientInterface getInstance() {
        return INSTANCE;
    }

    public synchronized void RegisterCallback(AirPlayClientCallback callback) {
        if (callback != null && !callbacks.contains(callback)) {
            callbacks.add(callback);
        }
    }

    public synchronized void UnregisterCallback(AirPlayClientCallback callback) {
        callbacks.remove(callback);
    }

    public void setMirrorMode(int mode) {
        mirrorMode = mode;
    }

    public void setResolution(int resolution) {
        this.resolution = resolution;
    }

    public void setBitrate(int bitrate) {
        this.bitrate = bitrate;
    }

    public void setMirrorPort(int port) {
        mirrorPort = port;
    }

    public void StartMirror(Context context, int dpi, int resultCode, Intent projection, String uuid, String host) {
        boolean ok = projection != null && host != null && !host.isEmpty();
        synchronized (this) {
            mirrorUuid = ok ? uuid : "";
        }
        for (AirPlayClientCallback callback : snapshot()) {
            if (ok) {
                callback.onRequireMirrorSuccess();
            } else {
                callback.onRequireMirrorFailed();
            }
        }
    }

    public void StopMirror() {
        synchronized (this) {
            mirrorUuid = "";
        }
        for (AirPlayClientCallback callback : snapshot()) {
            callback.onStopMirrorCompleted();
        }
    }

    public synchronized String GetMirrorDeviceUUID() {
        return mirrorUuid;
    }

    private synchronized List<AirPlayClientCallback> snapshot() {
        return new ArrayList<>(callbacks);
    }
}
