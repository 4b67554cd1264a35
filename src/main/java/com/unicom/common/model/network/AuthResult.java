/*
 * Holds a return code and a message, but only retCode has a getter.
 */
package com.unicom.common.model.network;

/**
 * 认证接口的结果码
 */
public class AuthResult {

    private String retCode;
    private String retMsg;

    public String getRetCode() {
        return retCode;
    }
}
