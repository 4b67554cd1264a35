/*
 * Extends BaseBean with a maxMsgId, a message list, and RRSInfo and UserInfo objects, forming the
 * portrait init message reply.
 */
package com.unicom.common.model.network;

import java.util.List;

/**
 * 竖版初始化消息返回
 */
public class InitPortMessageData extends BaseBean {

    /**
     * Primitive, so an unset value reads 0.
     */
    private int maxMsgId;
    /**
     * Has a getter but no setter, unlike the other fields here, and stays null until filled.
     */
    private List<MessageListBean> messageList;
    private RRSInfo rrsInfo;
    private UserInfo userInfo;

    public int getMaxMsgId() {
        return maxMsgId;
    }

    public void setMaxMsgId(int maxMsgId) {
        this.maxMsgId = maxMsgId;
    }

    public List<MessageListBean> getMessageList() {
        return messageList;
    }

    public RRSInfo getRrsInfo() {
        return rrsInfo;
    }

    public void setRrsInfo(RRSInfo rrsInfo) {
        this.rrsInfo = rrsInfo;
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
    }
}
