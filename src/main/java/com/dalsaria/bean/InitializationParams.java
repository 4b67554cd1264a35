package com.dalsaria.bean;

/**
 * Start-up of the app: its boot time in milliseconds, the sign-ins that succeeded and failed, and
 * the network changes seen.
 */
public class InitializationParams {
    private int BootTime;
    private int SuccessfulLoginCounter;
    private int FailLoginCounter;
    private int NetworkChangeNumber;

    public InitializationParams(int bootTime, int successfulLoginCounter, int failLoginCounter, int networkChangeNumber) {
        this.BootTime = bootTime;
        this.SuccessfulLoginCounter = successfulLoginCounter;
        this.FailLoginCounter = failLoginCounter;
        this.NetworkChangeNumber = networkChangeNumber;
    }
}
