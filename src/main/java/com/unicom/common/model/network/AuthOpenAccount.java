package com.unicom.common.model.network;

/**
 * Reply of the account opening: status "0" with business code "00" when the account was opened.
 */
public class AuthOpenAccount {

    private String status;
    private String businessCode;
    private String message;

    public String getStatus() {
        return status;
    }

    public String getBusinessCode() {
        return businessCode;
    }

    public String getMessage() {
        return message;
    }
}
