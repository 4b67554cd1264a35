/*
 * Loads the videos of a column or a card from the media API, gives each video a card layout type
 * chosen from the column style, and hands the result to the attached view. Both loaders work the
 * same way. They build parallel parameter-name and parameter-value arrays and post them. The
 * response callback then either collects the tagged videos and writes them to the JSON cache
 * (initial load) or passes them straight to the view as more data (paging). For an initial load,
 * onAfter falls back to the cached list when nothing was collected, then splits off the first
 * video before binding. The view may be detached, so each call on it is null-checked.
 */
package com.unicom.wotvvertical.ui.columndetails;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.unicom.common.AppManager;
import com.unicom.common.cache.CacheKeys;
import com.unicom.common.cache.JsonCacheManager;
import com.unicom.common.cache.PlayRecordManager;
import com.unicom.common.callback.HttpRequestHelper;
import com.unicom.common.model.VideoShowConfig;
import com.unicom.common.model.db.PlayVideoRecord;
import com.unicom.common.model.db.Video;
import com.unicom.common.utils.CrashLogger;
import com.unicom.common.utils.DateUtils;
import com.unicom.common.utils.DeviceUtils;
import com.unicom.common.utils.LogUtil;
import com.unicom.wotvvertical.callback.CardListCallback;
import com.unicom.wotvvertical.callback.VideoListParser;
import com.unicom.wotvvertical.mvp.BasePresenter;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class ColumnDetailsPresenter extends BasePresenter<ColumnDetailsContract.ColumnDetailsView> implements ColumnDetailsContract.ColumnDetailsPresenter{

    /**
     * Tag used for LogUtil and CrashLogger entries and passed to the HTTP helper.
     */
    private final String logTag = ColumnDetailsPresenter.class.getSimpleName();
    public HttpRequestHelper httpClient = new HttpRequestHelper(logTag);
    /**
     * Stores the last non-empty initial-load list under a per-user, per-column or per-card key, so
     * an initial load that collects nothing can still show the older list.
     */
    private JsonCacheManager videoCache = new JsonCacheManager();
    String today = DateUtils.getDataToDay(DateUtils.currentDate(), 0);
    /**
     * Created on the first card load that passes the argument check, then reused.
     */
    private PlayRecordManager playRecordDao;
    /**
     * Id of the most recently played video, sent as the videoId parameter of card loads. It is not
     * cleared when a later query finds no record, so the value from an earlier call is sent again.
     */
    private String lastCid;


    /**
     * Requests one page of a column set. An initial load asks for 13 videos and a paging load asks
     * for 12. The initial load binds the first video separately, so a full page of 13 gives one
     * separate video and 12 list rows.
     */
    @Override
    public void loadColumnVideos(int pageNum, String columnStyle, String cid, boolean isReflesh) {
        // Names are paired by index with the values below, so both arrays must keep the same order
        // and length.
        String[] paramName = new String[]{"setId", "start", "count","method"};
        int displayNumber = 13;
        if(isReflesh){
            displayNumber = 12;
        }
        // pageNum is sent as the start value. For example, pageNum 0 on an initial load sends
        // start "0" and count "13".
        String[] paramValue = new String[]{cid, pageNum+"", displayNumber+"","all"};
        // Filled by handleResult and read later in onAfter. It is declared here so the anonymous
        // callback can capture it.
        final List<VideoShowConfig> cacheVideoList = new ArrayList<VideoShowConfig>();
        // The key combines the endpoint, the user's uid and the column id, so each user and column
        // gets its own cache entry.
        final String cacheKey = CacheKeys.getKey("http://tv.media.example:8090/mediaapi/video/1/querySetContent",AppManager.getInstance().getUser().getUid(),cid);
        try {
            // The parser is built with the column style. onResponse receives its result as an
            // Object, which is cast back to a list of Video.
            httpClient.postV2("http://tv.media.example:8090/mediaapi/video/1/querySetContent", paramName, paramValue, new VideoListParser(columnStyle) {
                @Override
                public void onResponse(Object response, int number){
                    handleResult((List<Video>) response,number);
                }

                @Override
                public void onErrorData(String status, String message) {
                    // A server-side error status dismisses the loading dialog before any re-login
                    // prompt.
                    LogUtil.error(logTag, "status: " + status + ",message: " + message);
                    if(view!=null){
                        view.dismissLoadingDialog(true);
                    }
                    // these statuses ask the user to log in again
                    if(("98".equals(status) || "97".equals(status) || "99".equals(status)) && view!=null){
                        view.reLogin(message);
                    }
                }

                @Override
                public void onError(Call call, Exception e, int id) {
                    if(view!=null){
                        view.dismissLoadingDialog(true);
                    }
                    CrashLogger.getInstance().saveCatchLog(logTag,e);
                }

                // On an initial load, videos are only collected and binding waits for onAfter. On
                // a paging load, they are tagged and bound at once.
                public void handleResult(List<Video> response, int id){
                    if(!isReflesh) {
                        appendVideos(columnStyle, cacheVideoList, response);
                        // Only a non-empty response overwrites the cache, so an empty page keeps
                        // the previously cached list.
                        if (DeviceUtils.isListNotEmpty(response)) {
                            videoCache.insertListData(cacheKey, response);
                        }
                    }else{
                        // Paging tags the videos in place with the same mapping as appendVideos.
                        // It also has an explicit "18" case, which gives LAND, the same result as
                        // the final else.
                        if(DeviceUtils.isListNotEmpty(response)){
                            for (int i = 0; i < response.size(); i++) {
                                // card layout type depends on the column style
                                if("liveList".equals(columnStyle)){
                                    if(AppManager.getInstance().getAppInfo().isDefaultColumnStyle()){
                                        response.get(i).setVideoCardType(VideoShowConfig.VIDEO_SHOW_COLUMN_DETAILS_DEFAULT_LIVE);
                                    }else {
                                        response.get(i).setVideoCardType(VideoShowConfig.VIDEO_SHOW_COLUMN_DETAILS_LAND_LIVE);
                                    }

                                }else if("15".equals(columnStyle)){
                                    response.get(i).setVideoCardType(VideoShowConfig.VIDEO_SHOW_COLUMN_DETAILS_LAND);
                                }else if("16".equals(columnStyle)){
                                    response.get(i).setVideoCardType(VideoShowConfig.VIDEO_SHOW_COLUMN_DETAILS_PORT);
                                }else if("17".equals(columnStyle)){
                                    response.get(i).setVideoCardType(VideoShowConfig.VIDEO_SHOW_COLUMN_DETAILS_LAND_VOD);
                                }else if("18".equals(columnStyle)){
                                    response.get(i).setVideoCardType(VideoShowConfig.VIDEO_SHOW_COLUMN_DETAILS_LAND);
                                }else if("theme".equals(columnStyle)){
                                    response.get(i).setVideoCardType(VideoShowConfig.VIDEO_SHOW_COLUMN_DETAILS_LAND_NOT_DESC);
                                }else {
                                    response.get(i).setVideoCardType(VideoShowConfig.VIDEO_SHOW_COLUMN_DETAILS_LAND);
                                }
                            }
                        }
                        if(view!=null) {
                            // The response is passed on unchanged, even when it is empty or null.
                            view.bindLoadMoreData(response);
                        }
                    }
                }

                @Override
                public void onAfter(int id) {
                    // The superclass runs first, then the initial-load binding. Paging has no work
                    // here.
                    super.onAfter(id);
                    if(!isReflesh) {
                        // Falls back to the cache only when handleResult added nothing for this
                        // request.
                        if (!DeviceUtils.isListNotEmpty(cacheVideoList)) {
                            try {
                                String cacheJsonData = videoCache.queryCacheData(cacheKey);
                                if (!TextUtils.isEmpty(cacheJsonData)) {
                                    // The TypeToken keeps the generic type ArrayList<Video>, so
                                    // Gson builds Video objects rather than generic maps.
                                    Type type = new TypeToken<ArrayList<Video>>() {
                                    }.getType();
                                    List<Video> videoList = new Gson().fromJson(cacheJsonData, type);
                                    if (DeviceUtils.isListNotEmpty(videoList)) {
                                        appendVideos(columnStyle, cacheVideoList, videoList);
                                    }
                                }
                            } catch (Exception e) {
                                // A cache read or parse failure is only logged. The list stays
                                // empty, so the view gets the null binding below.
                                CrashLogger.getInstance().saveCatchLog(logTag, e);
                            }
                        }
                        if (DeviceUtils.isListNotEmpty(cacheVideoList)) {
                            if(view!=null) {
                                // The cast holds because only Video objects are added to this
                                // list. Removing index 0 shifts the rest: 13 items give one
                                // liveVideo and a 12-item list.
                                Video liveVideo = (Video) cacheVideoList.get(0);
                                cacheVideoList.remove(0);
                                view.bindRefreshData(cacheVideoList, liveVideo);
                            }
                        } else {
                            if(view!=null) {
                                // Null for both arguments tells the view that neither the network
                                // nor the cache produced anything.
                                view.bindRefreshData(null, null);
                            }
                        }
                    }
                }
            });
        }catch (Exception e){
            // Catches exceptions thrown while the request is built or sent, not those raised in
            // the callbacks.
            CrashLogger.getInstance().saveCatchLog(logTag, e);
        }
    }

    /**
     * Requests a range of a card's videos, and does nothing at all unless both addParam and code
     * are non-empty. The range is start=pageNum and end=pageNum+12 on an initial load, or
     * pageNum+11 when paging. For example, pageNum 24 when paging sends start "24" and end "35".
     */
    @Override
    public void loadCardColumnVideos(String code, String columnStyle, int pageNum, String addParam, boolean isReflesh) {

        if(!TextUtils.isEmpty(addParam) && !TextUtils.isEmpty(code)){
            if (playRecordDao == null) {
                playRecordDao = new PlayRecordManager();
            }
            // The play record is queried on every call, so videoId follows the latest playback
            // when one exists.
            PlayVideoRecord lastRecord = playRecordDao.queryLastRecordVideo();
            if (lastRecord != null) {
                lastCid = lastRecord.getCid();
            }
            String[] paramName;
            String[] paramValue;
            int displayNumber = 12;
            if(isReflesh){
                displayNumber = 11;
            }
            // With a known last video, a fifth parameter carries its id. Otherwise only the four
            // base parameters are sent.
            if (!TextUtils.isEmpty(lastCid)) {
                paramName = new String[]{"cardId", "start", "end", "repeated","videoId"};
                paramValue = new String[]{code, pageNum+"", (pageNum+displayNumber)+"", "0",lastCid};
            } else {
                paramName = new String[]{"cardId", "start", "end", "repeated"};
                paramValue = new String[]{code, pageNum+"", (pageNum+displayNumber)+"", "0"};
            }

            final List<VideoShowConfig> cacheVideoList = new ArrayList<VideoShowConfig>();
            final String cacheKey = CacheKeys.getKey("http://tv.media.example:8090/mediaapi/video/1/queryCardContent",AppManager.getInstance().getUser().getUid(),code);
            try {
                // The callback is built with addParam. Its parsed result reaches onResponse as an
                // Object.
                httpClient.postV2("http://tv.media.example:8090/mediaapi/video/1/queryCardContent", paramName, paramValue, new CardListCallback(addParam) {
                    @Override
                    public void onResponse(Object response, int number){
                        handleResult((List<Video>) response,number);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtil.errorWithException(logTag,e);
                    }

                    // Same split as the column load. This mapping has no "18" case, but "18" falls
                    // to the else and still gets LAND.
                    public void handleResult(List<Video> response,int id){
                        if(!isReflesh) {
                            appendVideos(columnStyle, cacheVideoList, response);
                            if (DeviceUtils.isListNotEmpty(response)) {
                                videoCache.insertListData(cacheKey, response);
                            }
                        }else{
                            if(DeviceUtils.isListNotEmpty(response)){
                                for (int i = 0; i < response.size(); i++) {
                                    if("liveList".equals(columnStyle)){
                                        if(AppManager.getInstance().getAppInfo().isDefaultColumnStyle()){
                                            response.get(i).setVideoCardType(VideoShowConfig.VIDEO_SHOW_COLUMN_DETAILS_DEFAULT_LIVE);
                                        }else {
                                            response.get(i).setVideoCardType(VideoShowConfig.VIDEO_SHOW_COLUMN_DETAILS_LAND_LIVE);
                                        }
                                    }else if("15".equals(columnStyle)){
                                        response.get(i).setVideoCardType(VideoShowConfig.VIDEO_SHOW_COLUMN_DETAILS_LAND);
                                    }else if("16".equals(columnStyle)){
                                        response.get(i).setVideoCardType(VideoShowConfig.VIDEO_SHOW_COLUMN_DETAILS_PORT);
                                    }else if("17".equals(columnStyle)){
                                        response.get(i).setVideoCardType(VideoShowConfig.VIDEO_SHOW_COLUMN_DETAILS_LAND_VOD);
                                    }else if("theme".equals(columnStyle)){
                                        response.get(i).setVideoCardType(VideoShowConfig.VIDEO_SHOW_COLUMN_DETAILS_LAND_NOT_DESC);
                                    }else {
                                        response.get(i).setVideoCardType(VideoShowConfig.VIDEO_SHOW_COLUMN_DETAILS_LAND);
                                    }
                                }
                            }
                            if(view!=null) {
                                view.bindLoadMoreData(response);
                            }
                        }
                    }
                    @Override
                    public void onAfter(int id) {
                        super.onAfter(id);
                        if(!isReflesh) {
                            if (!DeviceUtils.isListNotEmpty(cacheVideoList)) {
                                try {
                                    String cacheJsonData = videoCache.queryCacheData(cacheKey);
                                    if (!TextUtils.isEmpty(cacheJsonData)) {
                                        Type type = new TypeToken<ArrayList<Video>>() {
                                        }.getType();
                                        List<Video> videoList = new Gson().fromJson(cacheJsonData, type);
                                        if (DeviceUtils.isListNotEmpty(videoList)) {
                                            appendVideos(columnStyle, cacheVideoList, videoList);
                                        }
                                    }
                                } catch (Exception e) {
                                    CrashLogger.getInstance().saveCatchLog(logTag, e);
                                }
                            }
                            if (DeviceUtils.isListNotEmpty(cacheVideoList)) {
                                if(view!=null) {
                                    Video liveVideo = (Video) cacheVideoList.get(0);
                                    cacheVideoList.remove(0);
                                    view.bindRefreshData(cacheVideoList, liveVideo);
                                }
                            } else {
                                if(view!=null) {
                                    view.bindRefreshData(null, null);
                                }
                            }
                        }
                    }

                    @Override
                    public void onErrorData(String status, String message) {
                        LogUtil.error(logTag,"status: " + status + ",message: "+message);
                    }
                });
            }catch (Exception e){
                CrashLogger.getInstance().saveCatchLog(logTag,e);
            }
        }
    }

    /**
     * Sets each video's card type in place and appends it to the target list in response order.
     * Every branch appends, so all videos are kept. A null or empty response adds nothing. For
     * "liveList", the app-wide default-style flag picks between the default and landscape live
     * layouts.
     */
    private void appendVideos(String columnStyle, List<VideoShowConfig> cacheVideoList, List<Video> response) {
        if(DeviceUtils.isListNotEmpty(response)){
            for (int i = 0; i < response.size(); i++) {
                // card layout type depends on the column style
                if("liveList".equals(columnStyle)){
                    if(AppManager.getInstance().getAppInfo().isDefaultColumnStyle()){
                        response.get(i).setVideoCardType(VideoShowConfig.VIDEO_SHOW_COLUMN_DETAILS_DEFAULT_LIVE);
                    }else {
                        response.get(i).setVideoCardType(VideoShowConfig.VIDEO_SHOW_COLUMN_DETAILS_LAND_LIVE);
                    }
                    cacheVideoList.add(response.get(i));
                }else if("15".equals(columnStyle)){
                    response.get(i).setVideoCardType(VideoShowConfig.VIDEO_SHOW_COLUMN_DETAILS_LAND);
                    cacheVideoList.add(response.get(i));
                }else if("16".equals(columnStyle)){
                    response.get(i).setVideoCardType(VideoShowConfig.VIDEO_SHOW_COLUMN_DETAILS_PORT);
                    cacheVideoList.add(response.get(i));
                }else if("17".equals(columnStyle)){
                    response.get(i).setVideoCardType(VideoShowConfig.VIDEO_SHOW_COLUMN_DETAILS_LAND_VOD);
                    cacheVideoList.add(response.get(i));
                } else if("theme".equals(columnStyle)){
                    response.get(i).setVideoCardType(VideoShowConfig.VIDEO_SHOW_COLUMN_DETAILS_LAND_NOT_DESC);
                    cacheVideoList.add(response.get(i));
                }else {
                    response.get(i).setVideoCardType(VideoShowConfig.VIDEO_SHOW_COLUMN_DETAILS_LAND);
                    cacheVideoList.add(response.get(i));
                }
            }
        }
    }
}
