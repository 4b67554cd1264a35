/*
 * Holds one POST request for HttpClient: the address, the headers in order, the JSON body and the
 * settings for checking the server certificate. AuthenticateSDKLicenseControl appends its path to
 * the address and sets the body before sending.
 */
package com.huawei.ott.sdk.license.http;

import android.content.Context;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A POST request for {@link HttpClient}: address, headers, JSON body, and for https the
 * certificate (in assets) that the server's must chain to.
 */
public class HttpRequest {
    private String url;
    /**
     * A header added again under the same name replaces its value but keeps its first position.
     */
    private final Map<String, String> headMap = new LinkedHashMap<String, String>();
    /**
     * Starts empty rather than null, so getBody returns text even when setBody was never called.
     */
    private String body = "";
    private Context context;
    private boolean verifyCert;
    /**
     * There is no setter, so this name stays ott.pem.
     */
    private String certificateFileName = "ott.pem";

    public HttpRequest(String url) {
        this.url = url;
    }

    public String getURL() {
        return url;
    }

    public void setURL(String url) {
        this.url = url;
    }

    public void addHead(String name, String value) {
        headMap.put(name, value);
    }

    public Map<String, String> getHeadMap() {
        return headMap;
    }

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public Context getContext() {
        return context;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public boolean isVerifyCert() {
        return verifyCert;
    }

    public void setVerifyCert(boolean verifyCert) {
        this.verifyCert = verifyCert;
    }

    public String getCertificateFileName() {
        return certificateFileName;
    }
}
