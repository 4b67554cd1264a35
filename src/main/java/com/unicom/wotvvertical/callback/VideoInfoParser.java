/*
 * Parses a video-info response into VideoInfoData: parseNetworkResponse forwards to
 * parseVideoInfo, which reads and logs the body and maps it with Gson.
 */
package com.unicom.wotvvertical.callback;

import com.google.gson.Gson;
import com.unicom.common.utils.CrashLogger;
import com.unicom.common.utils.LogUtil;
import com.unicom.wotv.custom.http.callback.Callback;
import com.unicom.wotvvertical.model.network.VideoInfoData;

import okhttp3.Response;

public abstract class VideoInfoParser extends Callback {
    /**
     * The class's simple name, used as the tag when a caught read or parse failure is saved
     * through CrashLogger.
     */
    private final String tag=VideoInfoParser.class.getSimpleName();
    @Override
    public Object parseNetworkResponse(Response response, int id) throws Exception {
        return parseVideoInfo(response, id);
    }


    public VideoInfoData parseVideoInfo(Response response, int id) throws Exception {
        String resp = null;
        VideoInfoData data = null;
        try {
            resp = response.body().string();
            LogUtil.e("HTTP", resp);
            Gson gson = new Gson();
            data = gson.fromJson(resp, VideoInfoData.class);
        } catch (Exception e) {
            // Failures are recorded and not rethrown, so the caller gets null for an unreadable
            // body or for JSON that does not map.
            CrashLogger.getInstance().saveCatchLog(tag,e);
        }
        return data;
    }

}
