/*
 * Loads one page of videos for a set by posting to the set-content endpoint and hands the result
 * to the attached view. The parser's callbacks collect parsed videos into a list local to each
 * loadVideos call; on a first page a non-empty result is also stored in a JSON cache keyed by URL,
 * user id and set id, and an empty result falls back to that cache. onAfter then either replaces
 * the view's list or appends to it, and hides loading. Every view call is guarded against a null
 * view.
 */
package com.unicom.wotvvertical.ui.discover.normalV3.videolist;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.unicom.common.AppManager;
import com.unicom.common.cache.CacheKeys;
import com.unicom.common.cache.JsonCacheManager;
import com.unicom.common.cache.PlayRecordManager;
import com.unicom.common.callback.HttpRequestHelper;
import com.unicom.common.model.db.Video;
import com.unicom.common.utils.CrashLogger;
import com.unicom.common.utils.DeviceUtils;
import com.unicom.common.utils.LogUtil;
import com.unicom.wotvvertical.callback.VideoListParser;
import com.unicom.wotvvertical.mvp.BasePresenter;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class VideoListPresenterImpl extends BasePresenter<VideoListContract.VideoListView> implements VideoListContract.VideoListPresenter {

    private final String tag = VideoListPresenterImpl.class.getSimpleName();
    public HttpRequestHelper network = new HttpRequestHelper<>(tag);
    private PlayRecordManager cacheHelper = new PlayRecordManager();
    private JsonCacheManager videoCache = new JsonCacheManager();
    @Override
    public void loadVideos(int start, String style,String setId,boolean isLoadMore){

        // keys and values are parallel arrays: each key is sent with the value at the same index.
        String[] keys ={"setId","start","count","method"};
        // A first page asks for 13 items and a load-more page for 12; start is the 1-based
        // position the caller computes.
        int count =13;
        if(isLoadMore){
            count = 12;
        }else{
            count = 13;
        }
        String[] values ={setId,start+"",count+"","all"};
        // Filled by parseVideos and read by onAfter; each call gets its own list, so overlapping
        // requests do not mix results.
        List<Video> videos = new ArrayList<>();
        // The key includes the current user's uid, so AppManager must hold a user when this runs,
        // and cached first pages are kept per user and set.
        String cacheKey = CacheKeys.getKey("http://media.example:8090/vod/video/1/querySetContent",
                AppManager.getInstance().getUser().getUid(),
                setId);
        try {
            // style is handed to VideoListParser, whose parsed result arrives in onResponse as a
            // List of Video.
            network.postV2("http://media.example:8090/vod/video/1/querySetContent", keys, values, new VideoListParser(style) {
                @Override
                public void onResponse(Object response, int id) {
                    parseVideos((List<Video>) response,id);
                }

                @Override
                public void onErrorData(String code, String msg) {
                    LogUtil.e(tag,"status: "+code + ",message: "+msg);
                    if(view != null)
                        view.hideLoading();
                    // Codes 98, 97 and 99 ask the view to log in again; any other code only hides
                    // loading.
                    if("98".equals(code) || "97".equals(code) || "99".equals(code)){
                        if(view != null)
                            view.reLogin(msg);
                    }
                }

                @Override
                public void onError(Call call, Exception e, int id) {
                    if(view != null)
                        view.hideLoading();
                    CrashLogger.getInstance().saveCatchLog(tag,e);
                }

                // Adds a non-empty page to the local list; only a first-page load writes the page
                // to the cache, so load-more pages never overwrite it.
                public void parseVideos(List<Video> videoList,int id){
                    if(DeviceUtils.isListNotEmpty(videoList)){
                        videos.addAll(videoList);
                    }

                    if(!isLoadMore) {
                        if(DeviceUtils.isListNotEmpty(videoList))
                                videoCache.insertListData(cacheKey, videoList);
                    }
                }

                @Override
                public void onAfter(int id) {
                    super.onAfter(id);
                    try{
                        if(!isLoadMore) {
                            // fall back to the cached list when the request returned nothing
                            if(!DeviceUtils.isListNotEmpty(videos)){
                                new ArrayList<Video>();
                                // A missing or empty cache entry leaves the list empty, so
                                // showVideos then shows the view's empty state.
                                String json = videoCache.queryCacheData(cacheKey);
                                    if(!TextUtils.isEmpty(json)){
                                         Gson gson = new Gson();
                                         Type type = new TypeToken<ArrayList<Video>>() {}.getType();
                                         ArrayList<Video> temp = gson.fromJson(json, type);
                                         if(DeviceUtils.isListNotEmpty(temp)){
                                                videos.addAll(temp);
                                         }

                                    }
                                }

                            // A first page goes to showVideos even when empty, which still stops
                            // the view's refresh indicator.
                            if(view != null)
                                view.showVideos(videos);
                        }else{
                            // A load-more page goes to appendVideos even when empty, so the view
                            // can report loadMoreComplete(false).
                            if(view != null)
                                view.appendVideos(videos);
                        }
                        if(view != null)
                            view.hideLoading();


                    }catch (Exception e){
                        CrashLogger.getInstance().saveCatchLog(tag,e);
                    }
                }
            });
        }catch (Exception e){
            CrashLogger.getInstance().saveCatchLog(tag,e);
        }
    }
}
