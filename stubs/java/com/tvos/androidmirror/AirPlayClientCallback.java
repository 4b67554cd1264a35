package com.tvos.androidmirror;

import java.util.Map;

import javax.jmdns.ServiceInfo;

/**
 * Stand-in for the screen-mirroring client's callback (the client, a native screen encoder and
 * AirPlay sender, is not served by any registry).
 */
public interface AirPlayClientCallback {
    void onAirplayServiceResolved(Map<String, ServiceInfo> services);

    void onRequireMirrorSuccess();

    void onRequireMirrorFailed();

    void onStopMirrorCompleted();

    void onMirrorDisconnected();
}
