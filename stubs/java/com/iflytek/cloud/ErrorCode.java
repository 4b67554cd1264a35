package com.iflytek.cloud;

/**
 * Stand-in for the speech SDK, which no registry serves (a recognizer bound to the device microphone and a cloud service): its result codes.
 */
public class ErrorCode {
    public static final int SUCCESS = 0;
    /** Recording failed (no microphone, or no permission to record). */
    public static final int ERROR_AUDIO_RECORD = 20006;
    /** The SDK was used before SpeechUtility.createUtility. */
    public static final int ERROR_ENGINE_INIT_FAIL = 21002;
}
