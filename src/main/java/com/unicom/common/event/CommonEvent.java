/*
 * Only forwards the message string to the MessageHolder constructor and adds no state.
 */
package com.unicom.common.event;

/**
 * 通用消息事件，按MessageHolder分发
 */
public class CommonEvent extends MessageHolder {

    public CommonEvent(String message) {
        super(message);
    }
}
