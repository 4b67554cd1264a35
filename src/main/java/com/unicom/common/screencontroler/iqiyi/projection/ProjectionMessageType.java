package com.unicom.common.screencontroler.iqiyi.projection;

/**
 * Message type bytes of the projection protocol.
 */
public class ProjectionMessageType {

    /**
     * Each constant's hex value equals the number in its name: messageType50 is 0x32, which is 50
     * in decimal.
     */
    public final static byte messageType50= 0x32;

    public final static byte messageType51= 0x33;

    public final static byte messageType53 = 0x35;

    public final static byte messageType54 = 0x36;

    public final static byte messageType55 = 0x37;

    public final static byte messageType56 = 0x38;
}
