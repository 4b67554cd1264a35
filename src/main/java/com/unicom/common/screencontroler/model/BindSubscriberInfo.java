/*
 * Response carrying the inherited AuthResult plus an array of bound subscriber strings, which is
 * null until set.
 */
package com.unicom.common.screencontroler.model;

public class BindSubscriberInfo extends CommonResponse {
    private String[] bindedSubscribers;

    public String[] getBindedSubscribers() {
        return bindedSubscribers;
    }

    public void setBindedSubscribers(String[] bindedSubscribers) {
        this.bindedSubscribers = bindedSubscribers;
    }
}
