package com.unicom.common.screencontroler.iqiyi.projection;

/**
 * Message type bytes of the projection protocol.
 */
public class ProjectionMessageType {

    /**
     * One-byte keys sent to the dongle, named after the command each one gives: PAUSE is 0x32,
     * which is 50 in decimal.
     */
    public final static byte PAUSE= 0x32;

    public final static byte STOP= 0x33;

    public final static byte SEEK_BACKWARD = 0x35;

    public final static byte SEEK_FORWARD = 0x36;

    public final static byte VOLUME_UP = 0x37;

    public final static byte VOLUME_DOWN = 0x38;
}
