/*
 * Plain bean with one getter and one setter per field and no logic of its own.
 */
package com.unicom.wotvvertical.model.network;

/**
 * 直播讨论室的一条聊天消息；chatType 1 与 2 选用两种行布局
 */
public class Chats {

    private String userName;
    private String chatContent;
    /**
     * An unset chatType stays 0, which is neither 1 nor 2, the two values that pick a row layout.
     */
    private int chatType;

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getChatContent() {
        return chatContent;
    }

    public void setChatContent(String chatContent) {
        this.chatContent = chatContent;
    }

    public int getChatType() {
        return chatType;
    }

    public void setChatType(int chatType) {
        this.chatType = chatType;
    }
}
