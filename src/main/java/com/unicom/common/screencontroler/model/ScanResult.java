package com.unicom.common.screencontroler.model;

/**
 * The TV box's QR code, read as JSON: the subscriber the box belongs to.
 */
public class ScanResult {
    private String subscriberId;

    public String getSubscriberId() {
        return subscriberId;
    }
}
