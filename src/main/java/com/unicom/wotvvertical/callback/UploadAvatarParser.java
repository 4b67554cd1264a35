/*
 * Turns an upload response into UploadAvatarBackData: parseNetworkResponse delegates to
 * parseUploadAvatar, which reads the body, logs it and maps it with Gson.
 */
package com.unicom.wotvvertical.callback;

import com.google.gson.Gson;
import com.unicom.common.model.network.UploadAvatarBackData;
import com.unicom.common.utils.LogUtil;
import com.unicom.wotv.custom.http.callback.Callback;

import java.io.IOException;

import okhttp3.Response;

public abstract class UploadAvatarParser extends Callback{
    @Override
    public Object parseNetworkResponse(Response response, int id) throws Exception {
        return parseUploadAvatar(response, id);
    }
    public UploadAvatarBackData parseUploadAvatar(Response response, int id) throws IOException {
        String resp = response.body().string();
        LogUtil.e("HTTP", resp);
        Gson gson = new Gson();
        // There is no catch here, so malformed JSON or a read failure reaches the caller as an
        // exception rather than as a null result.
        return gson.fromJson(resp, UploadAvatarBackData.class);
    }

}
