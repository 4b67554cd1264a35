package com.unicom.common.model.network;

import com.google.gson.annotations.SerializedName;

/**
 * OAuth token reply of the EPG: the play token, the token that renews it and its lifetime in
 * seconds; a refused request carries only "error" (e.g. "user_notexist").
 */
public class HuaWeiAccessToken {

    @SerializedName("access_token")
    private String accessToken;

    @SerializedName("refresh_token")
    private String refreshToken;

    @SerializedName("expires_in")
    private long expiresIn;

    private String error;

    public String getAccessToken() {
        return accessToken;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public long getExpiresIn() {
        return expiresIn;
    }

    public String getError() {
        return error;
    }
}
