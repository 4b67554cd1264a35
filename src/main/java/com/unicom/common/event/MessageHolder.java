/*
 * Wraps a single mutable message string, given at construction and replaceable through its setter.
 */
package com.unicom.common.event;

public class MessageHolder {
    private String message;

    public MessageHolder(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
