/*
 * Holds the login routing reply: an AuthResult plus two service URL strings, of which only the
 * result has a setter.
 */
package com.unicom.common.model.network;

/**
 * 登录路由返回
 */
public class AuthLoginRouteResponse {

    private AuthResult result;
    private String vspURL;
    private String vspHttpsURL;

    public AuthResult getResult() {
        return result;
    }

    public void setResult(AuthResult result) {
        this.result = result;
    }

    public String getVspURL() {
        return vspURL;
    }

    public String getVspHttpsURL() {
        return vspHttpsURL;
    }
}
