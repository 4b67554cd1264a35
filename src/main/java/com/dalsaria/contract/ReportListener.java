package com.dalsaria.contract;

/**
 * The steps of the WatchDog reporter: get the TIA address (onStart), register with it (onError2),
 * and send periodic (onStallDuration), real-time (onStop), error (onPause) and crash (onResume)
 * reports.
 */
public interface ReportListener {
    void onStart();

    void onError2(String address);

    void onStallDuration(long reportId);

    void onStop();

    void onPause();

    void onResume();
}
