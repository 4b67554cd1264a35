package com.unicom.common.screencontroler.model;

/**
 * The "parameters" of a TV box's reply: 1 for success, else a message.
 */
public class RemoteControlItemData {
    private int result;
    private String message;

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
