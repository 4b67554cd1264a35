/*
 * Mutable holder of the inputs for a license query, filled through setters and checked by
 * XMPPParamVerify.checkQueryLicenseParam before use.
 */
package com.huawei.ott.sdk.xmpp;

import android.content.Context;

public class QueryLicenseParam {
    /**
     * APP服务器地址
     */
    private String url;

    private Context context;

    /**
     * 是否验证证书
     */
    private boolean verifyCert;

    /**
     * jsessionid 信息，id信息
     */
    private String cookie;

    /**
     * Optional: checkQueryLicenseParam only logs when this is empty and still passes.
     */
    private String csrfToken;

    private String licenseType;

    /**
     * 证书名称
     */
    private String certificateFileName = "ott.pem";

    public String getURL() {
        return url;
    }

    public void setURL(String url) {
        this.url = url;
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

    /**
     * verifyCert is false until this is called.
     */
    public void setVerifyCert(boolean verifyCert) {
        this.verifyCert = verifyCert;
    }

    public String getCookie() {
        return cookie;
    }

    public void setCookie(String cookie) {
        this.cookie = cookie;
    }

    public String getCSRFToken() {
        return csrfToken;
    }

    public void setCSRFToken(String csrfToken) {
        this.csrfToken = csrfToken;
    }

    public String getLicenseType() {
        return licenseType;
    }

    public void setLicenseType(String licenseType) {
        this.licenseType = licenseType;
    }

    public String getCertificateFileName() {
        return certificateFileName;
    }

    /**
     * certificateFileName starts as ott.pem. checkQueryLicenseParam does not check it.
     */
    public void setCertificateFileName(String certificateFileName) {
        this.certificateFileName = certificateFileName;
    }

    /**
     * Leaves out the context, cookie and CSRF token.
     */
    @Override
    public String toString() {
        return "QueryLicenseParam{" +
                "url='" + url + '\'' +
                ", verifyCert=" + verifyCert +
                ", licenseType='" + licenseType + '\'' +
                ", certificateFileName='" + certificateFileName + '\'' +
                '}';
    }
}
