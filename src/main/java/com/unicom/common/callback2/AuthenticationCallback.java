/*
 * Wraps the raw HTTP reply instead of parsing it: the status code, the body text and the URL given
 * at construction are copied into an AuthenticationResponse.
 */
package com.unicom.common.callback2;

import com.unicom.common.model.network.AuthenticationResponse;
import com.unicom.common.utils.LogUtil;
import com.unicom.wotv.custom.http.callback.Callback;

import okhttp3.Response;

public abstract class AuthenticationCallback extends Callback<AuthenticationResponse> {

    /**
     * Copied into every response built by parseNetworkResponse.
     */
    String url;

    public AuthenticationCallback(String url){
        this.url =url;
    }

    @Override
    public AuthenticationResponse parseNetworkResponse(Response response, int id) throws Exception {

        AuthenticationResponse authResponse = new AuthenticationResponse();
        authResponse.setCode(response.code());
        authResponse.setUrl(url);
        String json = response.body().string();
        LogUtil.e("HTTP", json);
        authResponse.setResponse(json);

        return authResponse;
    }
}
