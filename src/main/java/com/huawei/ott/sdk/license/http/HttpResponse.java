package com.huawei.ott.sdk.license.http;

/**
 * The answer to an {@link HttpRequest}: the HTTP status as text (null when the request was
 * redirected nowhere) and, for 200, the body.
 */
public class HttpResponse {
    private String returnCode;
    private String body;

    public String getReturnCode() {
        return returnCode;
    }

    public void setReturnCode(String returnCode) {
        this.returnCode = returnCode;
    }

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }
}
