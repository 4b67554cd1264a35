package com.iflytek.cloud;

/**
 * Stand-in for the speech SDK, which no registry serves (a recognizer bound to the device microphone and a cloud service): a recognition error.
 */
public class SpeechError extends Exception {
    private final int errorCode;

    public SpeechError(int errorCode, String description) {
        super(description);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }

    @Override
    public String toString() {
        return getMessage() + " (" + errorCode + ")";
    }
}
