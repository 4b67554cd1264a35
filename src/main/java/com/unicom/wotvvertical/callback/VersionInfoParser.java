/*
 * Maps a version-check response onto VersionInfo for an ErrorDataCallback: parseNetworkResponse
 * hands the response to parseVersionInfo, which reads and logs the body and parses it with Gson. A
 * failure at any of these steps is printed and gives null.
 */
package com.unicom.wotvvertical.callback;

import com.google.gson.Gson;
import com.unicom.common.callback.ErrorDataCallback;
import com.unicom.common.utils.LogUtil;
import com.unicom.wotvvertical.model.network.VersionInfo;

import okhttp3.Response;

public abstract class VersionInfoParser extends ErrorDataCallback {
    private final String tag= VersionInfoParser.class.getSimpleName();
    @Override
    public Object parseNetworkResponse(Response response, int id) throws Exception {
        return parseVersionInfo(response, id);
    }

    public VersionInfo parseVersionInfo(Response response, int id) throws Exception {
        String resp = null;
        VersionInfo verData = null;
        try {
            // Because the body is read inside the try, an I/O error here also ends in a null
            // result rather than an exception.
            resp = response.body().string();
            LogUtil.e("HTTP", resp);
            Gson gson = new Gson();
            verData = gson.fromJson(resp, VersionInfo.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return verData;
    }

}
