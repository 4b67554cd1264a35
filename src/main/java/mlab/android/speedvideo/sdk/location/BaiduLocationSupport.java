package mlab.android.speedvideo.sdk.location;

/**
 * Whether the Baidu location SDK is in the app.
 */
public final class BaiduLocationSupport {

    public static boolean isAvailable() {
        try {
            Class.forName("com.baidu.location.LocationClient");
            return true;
        } catch (Throwable e) {
            return false;
        }
    }
}
