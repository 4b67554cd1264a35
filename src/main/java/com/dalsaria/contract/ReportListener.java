package com.dalsaria.contract;

/**
 * The steps of the WatchDog reporter: get the TIA address, register with it, and send periodic,
 * real-time, error and crash reports.
 */
public interface ReportListener {
    void requestTiaAddress();

    void registerTia(String address);

    void uploadCycleReport(long reportId);

    void uploadRealTimeReport();

    void uploadErrorEvents();

    void uploadCrashLogs();
}
