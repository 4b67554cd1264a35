package com.ximalaya.ting.android.download.common;

/**
 * Shared callback types of the download part.
 */
public interface Callback {

    /** Why a running or waiting download was cancelled. */
    enum CancelReason {
        /** paused; the downloaded part stays for a resume */
        PAUSE,
        /** cancelled; the task and its part are removed */
        CANCEL
    }
}
