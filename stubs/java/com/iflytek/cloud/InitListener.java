package com.iflytek.cloud;

/**
 * Stand-in for the speech SDK, which no registry serves (a recognizer bound to the device microphone and a cloud service): told when a recognizer has started up.
 */
public interface InitListener {
    void onInit(int code);
}
