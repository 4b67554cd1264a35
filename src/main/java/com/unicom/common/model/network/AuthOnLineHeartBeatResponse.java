package com.unicom.common.model.network;

/**
 * VSP OnLineHeartbeat reply: the result, seconds until the next heartbeat and a renewed user token.
 */
public class AuthOnLineHeartBeatResponse {

    private AuthResult result;
    private String nextCallInterval;
    private String userToken;

    public AuthResult getResult() {
        return result;
    }

    public String getNextCallInterval() {
        return nextCallInterval;
    }

    public String getUserToken() {
        return userToken;
    }
}
