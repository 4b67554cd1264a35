/*
 * Reads the login response body, logs it as received, passes it through DesUtil.decryptDES with
 * EncryptParams.getAPPInfo(), and parses the result with Gson into LoginData.
 */
package com.unicom.common.callback2;

import com.google.gson.Gson;
import com.unicom.common.encrypt.EncryptParams;
import com.unicom.common.model.network.LoginData;
import com.unicom.common.utils.DesUtil;
import com.unicom.common.utils.LogUtil;
import com.unicom.wotv.custom.http.callback.Callback;

import java.io.IOException;

import okhttp3.Response;

/**
 * wotv登录回调；
 */
public abstract class LoginCallback extends Callback<LoginData> {

    @Override
    public LoginData parseNetworkResponse(Response response, int severalId) throws IOException {
        String result = response.body().string();
        LogUtil.e("HTTP", result);
        // The logged text is the body before decryption; errors from reading or from Gson are not
        // caught here.
        result = DesUtil.decryptDES(result, EncryptParams.getAPPInfo());
        Gson gson = new Gson();
        return gson.fromJson(result, LoginData.class);
    }
}
