/*
 * Carries one message entry: a type, a numeric id, start and end strings, and a MsgDataBean
 * payload, all held as plain settable fields.
 */
package com.unicom.common.model.network;

import java.io.Serializable;

/**
 * Java serialization of this object also writes msgData, so it succeeds only when that value is
 * null or serializable itself.
 */
public class MessageListBean implements Serializable {
    private String msgType;
    /**
     * A primitive int, so an unset or absent id reads as 0, while the String fields stay null.
     */
    private int msgId;
    private String msgStart;
    private String msgEnd;
    private MsgDataBean msgData;

    public String getMsgType() {
        return msgType;
    }

    public void setMsgType(String msgType) {
        this.msgType = msgType;
    }

    public int getMsgId() {
        return msgId;
    }

    public void setMsgId(int msgId) {
        this.msgId = msgId;
    }

    public String getMsgStart() {
        return msgStart;
    }

    public void setMsgStart(String msgStart) {
        this.msgStart = msgStart;
    }

    public String getMsgEnd() {
        return msgEnd;
    }

    public void setMsgEnd(String msgEnd) {
        this.msgEnd = msgEnd;
    }

    public MsgDataBean getMsgData() {
        return msgData;
    }

    public void setMsgData(MsgDataBean msgData) {
        this.msgData = msgData;
    }


}
