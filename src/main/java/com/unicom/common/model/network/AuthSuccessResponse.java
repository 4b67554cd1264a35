package com.unicom.common.model.network;

/**
 * VSP Authenticate reply: the result and the session (session ids, CSRF token, user token) with
 * the user's device, subscriber and profile ids.
 */
public class AuthSuccessResponse {

    private AuthResult result;
    private String jSessionID;
    private String cSessionId;
    private String csrfToken;
    private String userToken;
    private String deviceID;
    private String subscriberID;
    private String profileID;

    public AuthResult getResult() {
        return result;
    }

    public String getjSessionID() {
        return jSessionID;
    }

    public String getcSessionId() {
        return cSessionId;
    }

    public String getCsrfToken() {
        return csrfToken;
    }

    public String getUserToken() {
        return userToken;
    }

    public String getDeviceID() {
        return deviceID;
    }

    public String getSubscriberID() {
        return subscriberID;
    }

    public String getProfileID() {
        return profileID;
    }
}
