package mlab.android.speedvideo.sdk.engine;

import mlab.android.speedvideo.sdk.SpeedSDKAgent;

/**
 * Whether the vMOS engine can score a session: the SDK is running and the engine is present.
 */
public final class EngineChecker {

    public static boolean isReady() {
        if (!SpeedSDKAgent.isInitialized()) {
            return false;
        }
        try {
            Class.forName("com.huawei.mlab.vMOS");
            return true;
        } catch (Throwable e) {
            return false;
        }
    }
}
