/*
 * Keeps the raw outcome of an authentication request: an int code, the URL that was requested and
 * the response body as an unparsed string, each with its own setter.
 */
package com.unicom.common.model.network;

/**
 * 认证请求的原始返回
 */
public class AuthenticationResponse {

    /**
     * Reads 0 until set.
     */
    private int code;
    private String url;
    private String response;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getResponse() {
        return response;
    }

    public void setResponse(String response) {
        this.response = response;
    }
}
