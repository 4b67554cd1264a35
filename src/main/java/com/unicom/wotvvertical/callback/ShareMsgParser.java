/*
 * Reads the response body and maps it onto ShareMsgData with Gson; parseNetworkResponse forwards
 * to parseShareMsg, and a mapping failure is printed and yields null.
 */
package com.unicom.wotvvertical.callback;

import com.google.gson.Gson;
import com.unicom.wotv.custom.http.callback.Callback;
import com.unicom.wotvvertical.model.network.ShareMsgData;

import okhttp3.Response;

public abstract class ShareMsgParser extends Callback {
    @Override
    public Object parseNetworkResponse(Response response, int id) throws Exception {
        return parseShareMsg(response, id);
    }

    public ShareMsgData parseShareMsg(Response response, int id) throws Exception {
        // This read is outside the try, so a failure while reading the body propagates to the
        // caller instead of becoming null.
        String resp = response.body().string();
        ShareMsgData userData = null;
        try {
            Gson gson = new Gson();
            userData = gson.fromJson(resp, ShareMsgData.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return userData;
    }
}
