package com.huawei.ott.sdk.license;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The body of the SDK licence query: the licence type asked for (e.g. OTTDEVICEXMPP).
 */
public class AuthenticateSDKLicenseRequest {
    private final String licenseType;

    public AuthenticateSDKLicenseRequest(String licenseType) {
        this.licenseType = licenseType;
    }

    public String getLicenseType() {
        return licenseType;
    }

    public String toJson() {
        try {
            return new JSONObject().put("licenseType", licenseType).toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
