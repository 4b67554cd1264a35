package com.huawei.ott.sdk.xmpp;

import org.jivesoftware.smack.XMPPConnection;
import org.jivesoftware.smack.packet.Packet;

/**
 * Events of the XMPP session: sign-in result, received messages and receipts, connection state.
 */
public interface XMPPListener {
    void xmppAuthenticateResult(boolean result, Packet packet);

    void xmppReceiveMessage(Packet packet);

    /**
     * @param connection the state: connected, authenticated, connectionClosed,
     *                   connectionClosedOnError, reconnectingIn, reconnectionSuccessful or
     *                   reconnectionFailed
     */
    void xmppConnection(String connection, XMPPConnection xmppConnection);

    void xmppReceiveReceiptFrom(Packet packet);
}
