package com.ralnozo.xfxc.customserver.draft;

/**
 * The unsent text left in one conversation's input box (id: the friend's or group's ID).
 */
public class DraftInfo {
    private String id;
    private String content;
    private boolean isGroupChat;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public boolean isGroupChat() {
        return isGroupChat;
    }

    public void setGroupChat(boolean isGroupChat) {
        this.isGroupChat = isGroupChat;
    }
}
