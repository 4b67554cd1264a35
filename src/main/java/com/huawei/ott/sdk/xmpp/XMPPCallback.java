package com.huawei.ott.sdk.xmpp;

import org.jivesoftware.smack.packet.Message;

/**
 * Result of a pushed message: its delivery receipt came back in time, or did not.
 */
public interface XMPPCallback {
    /**
     * @param receipt the receipt message
     */
    void onDeliveryReceiptReceived(Message receipt);

    /**
     * @param message the pushed message that got no receipt
     */
    void onDeliveryReceiptTimeout(Message message);
}
