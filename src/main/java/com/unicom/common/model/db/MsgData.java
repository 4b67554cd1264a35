/*
 * Holds one user-behaviour report record: the data text, its business type code, a message number,
 * and its start and end times, which are kept both as text and as longs. The all-field constructor
 * or the setters fill the fields, and the getters return them as given. Nothing here keeps the
 * text times and the numeric times in step.
 */
package com.unicom.common.model.db;

/**
 * 用户行为上报，Msg_Data（该条数据详细信息）（字符串）
 *
 */
public class MsgData {
    /**
     * Boxed so it can be null; the other numbers are primitives and read 0 until set.
     */
    private Long id;
    private String msgData;
    private String msgEnd;
    private int msgId;
    private String msgStart;
    private String msgType;
    /**
     * Separate from msgStart and msgEnd, so setting one pair does not update the other.
     */
    private long startTime;
    private long endTime;

    /**
     * Arguments follow the field order, with startTime and endTime as the last two.
     */
    public MsgData(Long id, String msgData, String msgEnd, int msgId, String msgStart, String msgType, long startTime, long endTime) {
        this.id = id;
        this.msgData = msgData;
        this.msgEnd = msgEnd;
        this.msgId = msgId;
        this.msgStart = msgStart;
        this.msgType = msgType;
        this.startTime = startTime;
        this.endTime = endTime;
    }

    public MsgData() {
    }

    //当前记录的数据
    public String getMsgData() {
        return msgData;
    }

    public void setMsgData(String msgData) {
        this.msgData = msgData;
    }


    //当前记录数据的结束时间，格式：yyyyMMddHHmmss
    public String getMsgEnd() {
        return msgEnd;
    }

    public void setMsgEnd(String msgEnd) {
        this.msgEnd = msgEnd;
    }


    //自定义消息ID，此次消息的编号（0,1，2...），整型
    public int getMsgId() {
        return msgId;
    }

    public void setMsgId(int msgId) {
        this.msgId = msgId;
    }

    //当前记录数据的开始时间，格式：yyyyMMddHHmmss
    public String getMsgStart() {
        return msgStart;
    }

    public void setMsgStart(String msgStart) {
        this.msgStart = msgStart;
    }

    //此次数据的所属的业务，详见业务类型枚举（（A）CodeStream（B）CodeJump,（C）CodeLive,（D）CodeVOD）
    public String getMsgType() {
        return msgType;
    }

    public void setMsgType(String msgType) {
        this.msgType = msgType;
    }


    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }
}
