package com.iflytek.cloud;

import android.content.Context;

/**
 * Stand-in for the speech SDK, which no registry serves (a recognizer bound to the device microphone and a cloud service): the SDK's start-up, which recognizers need first.
 */
public class SpeechUtility {
    private static volatile SpeechUtility utility;
    private final String params;

    private SpeechUtility(String params) {
        this.params = params;
    }

    public static synchronized SpeechUtility createUtility(Context context, String params) {
        utility = new SpeechUtility(params);
        return utility;
    }

    public static SpeechUtility getUtility() {
        return utility;
    }

    public String getParameter(String key) {
        for (String pair : params.split(",")) {
            if (pair.startsWith(key + "=")) {
                return pair.substring(key.length() + 1);
            }
        }
        return null;
    }
}
