/*
 * Turns a column response into the list of Video items it carries and reports server errors
 * through onErrorData on the main thread. parseNetworkResponse calls parseVideoList, which parses
 * SetColumnData and checks its status. When the parser was built with type "liveList", it also
 * fills each item with programs from ProgramCache before returning the contents. Every path other
 * than success returns null.
 */
package com.unicom.wotvvertical.callback;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.unicom.common.AppManager;
import com.unicom.common.cache.ProgramCache;
import com.unicom.common.callback.ErrorDataCallback;
import com.unicom.common.model.db.LiveChannelProgram;
import com.unicom.common.model.db.Video;
import com.unicom.common.utils.CrashLogger;
import com.unicom.common.utils.DateUtils;
import com.unicom.common.utils.DeviceUtils;
import com.unicom.common.utils.LogUtil;
import com.unicom.wotvvertical.model.network.SetColumnData;

import java.util.List;

import okhttp3.Response;

public abstract class VideoListParser extends ErrorDataCallback {

    private final String tag=VideoListParser.class.getSimpleName();
    /**
     * Set once by the constructor; only the value "liveList" changes behaviour, by turning on the
     * program lookup.
     */
    private String type;
    @Override
    public Object parseNetworkResponse(Response response, int id) throws Exception {
        return parseVideoList(response, id);
    }


    public VideoListParser(String type) {
        this.type = type;
    }

    public List<Video> parseVideoList(Response response, int id) throws Exception {
        // This read is outside the try, so an I/O failure on the body propagates, while parse
        // failures below are printed and give null.
        String resp = response.body().string();
        LogUtil.e(tag, resp);
        try {
            Gson gson = new Gson();
            // Declared final because the Runnables posted below capture it.
            final SetColumnData data = gson.fromJson(resp, SetColumnData.class);
            if (data != null) {
                // Status "0" takes the success branch; any other status, including null, goes to
                // onErrorData.
                if ("0".equals(data.getStatus())) {
                    if (data.getContents() == null) {

                        // Posted to the main looper so that onErrorData runs on the main thread
                        // and not on the thread parsing the response; the method returns null
                        // without waiting for it.
                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                onErrorData(data.getStatus(), data.getMessage());
                            }
                        });
                        return null;
                    }
                    // live channels get their next three programs attached from the local cache
                    if(DeviceUtils.isListNotEmpty(data.getContents())&&"liveList".equals(type)){
                        // Computed once, so every channel in the loop is queried for the same date
                        // string.
                        String today= DateUtils.getDataToDay(DateUtils.currentDate(),0);
                        // Created lazily on the first iteration and reused for the remaining
                        // channels.
                        ProgramCache cache=null;
                        for(int i=0;i<data.getContents().size();i++){
                            try{
                                if(cache==null){
                                    cache=new ProgramCache();
                                }
                                // Flag passed to the cache query: 1 when the authentication
                                // reports isUserNewAPI, otherwise 0; it is read again for each
                                // channel.
                                int register=AppManager.getInstance().getAuthentication().isUserNewAPI()?1:0;
                                List<LiveChannelProgram> programs=cache.queryThreeProgramListByContentAndTime(register,
                                        today,data.getContents().get(i).getCid());
                                // A channel for which no programs are found is left untouched.
                                if(DeviceUtils.isListNotEmpty(programs)){
                                    data.getContents().get(i).setProgramsThree(programs);
                                }
                            }catch(Exception e){
                                // A failure on one channel is logged and the loop moves on, so the
                                // remaining channels are still filled.
                                CrashLogger.getInstance().saveCatchLog(tag,e);
                            }
                        }
                    }
                    // An empty but non-null contents list is returned as is, with no error
                    // reported.
                    return data.getContents();
                } else {
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            onErrorData(data.getStatus(), data.getMessage());
                        }
                    });
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
