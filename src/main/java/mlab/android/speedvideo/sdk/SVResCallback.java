package mlab.android.speedvideo.sdk;

import java.util.Map;

/**
 * The result of a session, given when the video completes.
 */
public interface SVResCallback {
    /**
     * @param result the session's record
     * @param code   0
     * @param measures the session's measures by name
     */
    void onSuccess(SVVideoResult result, int code, Map measures);

    void onError(SVVideoResult result, int errorCode, Throwable cause);
}
