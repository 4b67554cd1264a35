package com.iflytek.cloud;

import android.content.Context;

/**
 * Stand-in for the speech SDK, which no registry serves (a recognizer bound to the device microphone and a cloud service): the SDK's start-up, which recognizers need first.
 */
public class SpeechUtility {
    private static volatile SpeechUtility utility;

    public static synchronized SpeechUtility createUtility(Context context, String params) {
        utility = new SpeechUtility();
        return utility;
    }

    public static SpeechUtility getUtility() {
        return utility;
    }
}
