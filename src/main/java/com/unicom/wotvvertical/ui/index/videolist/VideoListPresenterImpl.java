/*
 * Loads the card list, a single card set and football schedules over HTTP and hands the results to
 * the attached view. When a first card page or a set comes back empty, it falls back on per-user
 * JSON cache entries. Each request builds a local accumulator that the anonymous callback
 * captures: onResponse fills it and onAfter decides what the view is shown. loadSet reads a cached
 * home menu record to decide whether a cached set can be shown without a request and whether a
 * fresh response is written back to the cache. Error statuses 97, 98 and 99 make the view ask the
 * user to log in again.
 */
package com.unicom.wotvvertical.ui.index.videolist;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.unicom.common.AppManager;
import com.unicom.common.SdkInitializer;
import com.unicom.common.cache.CacheKeys;
import com.unicom.common.cache.JsonCacheManager;
import com.unicom.common.cache.PlayRecordManager;
import com.unicom.common.callback.HttpRequestHelper;
import com.unicom.common.model.VideoShowConfig;
import com.unicom.common.model.db.PlayVideoRecord;
import com.unicom.common.model.db.SetContent;
import com.unicom.common.model.network.InitPortCacheColumnKey;
import com.unicom.common.model.network.InitPortCacheMenuKey;
import com.unicom.common.utils.CrashLogger;
import com.unicom.common.utils.DeviceUtils;
import com.unicom.common.utils.LogUtil;
import com.unicom.wotvvertical.callback.CardCallback;
import com.unicom.wotvvertical.callback.SetListCallback;
import com.unicom.wotvvertical.callback.ScheduleCallback;
import com.unicom.wotvvertical.model.network.CardItem;
import com.unicom.wotvvertical.model.network.FootBallSchedulesData;
import com.unicom.wotvvertical.mvp.BasePresenter;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class VideoListPresenterImpl extends BasePresenter<VideoListContract.VideoListView> implements VideoListContract.VideoListPresenter {

    private final String tag = VideoListPresenterImpl.class.getSimpleName();
    private PlayRecordManager recordDao;
    public HttpRequestHelper httpClient;
    private JsonCacheManager cacheManager;
    /**
     * Cid of the latest play record. It is only overwritten when a record exists, so a value found
     * once keeps being sent with later card requests.
     */
    private String currentCid;
    /**
     * Home menu record that loadSet parses from the cache and saveMenuCache serializes back under
     * the same key.
     */
    private InitPortCacheMenuKey menuKey;
    /**
     * Column entry whose setId matches the set being loaded. It is reset to null at the start of
     * every loadSet, and handleSets and saveMenuCache read it afterwards.
     */
    private InitPortCacheColumnKey columnKey;

    public VideoListPresenterImpl() {
        httpClient = new HttpRequestHelper(tag);
        recordDao = new PlayRecordManager();
        cacheManager = new JsonCacheManager();
    }

    /**
     * 调取内容卡片接口
     */
    @Override
    public void loadCards(String tabTag, final String menuId, final boolean isLoadMore,
                          final int currentPage) {
        // When a last played video exists, its cid is added to the request as videoId.
        PlayVideoRecord record = recordDao.queryLastRecordVideo();
        if (record != null) {
            currentCid = record.getCid();
        }
        // Asks for a window of five positions. For currentPage 0 the request sends start 1 and end
        // 5; for currentPage 5 it sends start 6 and end 10.
        int start = currentPage + 1;
        String strStart = start + "";
        String strEnd = (start + 4) + "";
        LogUtil.error(tag, "start:" + strStart + ", end:" + strEnd);
        String[] names = null;
        String[] values = null;
        // The request carries the videoId parameter only when a cid is known; otherwise only
        // scene, start and end are sent.
        if (!TextUtils.isEmpty(currentCid)) {
            names = new String[]{"scene", "videoId", "start", "end"};
            values = new String[]{menuId, currentCid, strStart, strEnd};
        } else {
            names = new String[]{"scene", "start", "end"};
            values = new String[]{menuId, strStart, strEnd};
        }
        // Filled by handleCards and read in onAfter. It must be final so the anonymous callback
        // can capture it.
        final List<CardItem> cards = new ArrayList<>();
        // One cache entry per user and menuId, overwritten by each non-empty first page.
        final String cacheKey = CacheKeys.getKey("http://media.example:8090/api/video/1/queryCards", AppManager.getInstance().getUser().getUid(), menuId);
        try {
            httpClient.postV2("http://media.example:8090/api/video/1/queryCards", names, values, new CardCallback() {
                @Override
                public void onResponse(Object response, int id) {
                    // The cast relies on CardCallback producing a List of CardItem.
                    List<CardItem> result = (List<CardItem>) response;
                    handleCards(result, id);
                }

                @Override
                public void onErrorData(String code, String message) {
                    LogUtil.error(tag, "status: " + code + ",message: " + message);
                    if (("98".equals(code) || "97".equals(code) || "99".equals(code)) && view != null) {
                        view.reLogin(message);
                    }
                }

                @Override
                public void onError(Call call, Exception e, int id) {
                    // A failed request is only logged. cards stays empty, so onAfter falls back on
                    // the cache for a first page.
                    CrashLogger.getInstance().saveCatchLog(tag, e);
                }

                @Override
                public void onAfter(int id) {
                    super.onAfter(id);
                    if (view != null)
                        view.hideLoading();
                    // For a first page that brought no cards, the last cached first page is shown
                    // instead. If the cache is empty or cannot be parsed, cards stays empty.
                    if (!isLoadMore) {
                        if (!DeviceUtils.isListNotEmpty(cards)) {
                            try {
                                String json = cacheManager.queryCacheData(cacheKey);
                                if (!TextUtils.isEmpty(json)) {
                                    // The TypeToken keeps the generic element type, so Gson builds
                                    // CardItem objects rather than maps.
                                    Type t = new TypeToken<ArrayList<CardItem>>() {
                                    }.getType();
                                    Gson gson = new Gson();
                                    List<CardItem> list = gson.fromJson(json, t);
                                    if (DeviceUtils.isListNotEmpty(list)) {
                                        cards.addAll(list);
                                    }
                                }
                            } catch ( Exception e) {
                                CrashLogger.getInstance().saveCatchLog(tag, e);
                            }
                        }
                        // A search entry is put in front of the first page when the search SDK is
                        // on and tabTag is not 5, 98, 99 or 8. It is added even when no cards were
                        // found.
                        if (SdkInitializer.getInstance().isUseSearchSDK() && !"5".equals(tabTag) && !"98".equals(tabTag)  && !"99".equals(tabTag) && !"8".equals(tabTag)) {
                            CardItem search = new CardItem();
                            search.setVideoCardType(VideoShowConfig.VIDEO_SHOW_TYPE_SEARCH);
                            cards.add(0, search);
                        }
                        // The view can receive an empty list here if both the network and the
                        // cache gave nothing.
                        if (view != null)
                            view.showCards(cards);
                    } else {
                        // Later pages skip both the cache fallback and the search entry, and may
                        // be empty.
                        if (view != null)
                            view.showMoreCards(cards);
                    }
                }

                // Only a non-empty first page is cached. An empty response or a later page leaves
                // the stored first page as it was.
                public void handleCards(List<CardItem> data, int id) {
                    if (DeviceUtils.isListNotEmpty(data)) {
                        cards.addAll(data);
                        if (!isLoadMore) {
                            cacheManager.insertListData(cacheKey, data);
                        }
                    }
                }

            });
        } catch (Exception e) {
            // postV2 itself threw. A first page is shown as null so the view can leave its loading
            // state; a load-more request gets no view call.
            if (view != null && !isLoadMore) {
                view.showCards(null);
            }
            CrashLogger.getInstance().saveCatchLog(tag, e);
        }
    }

    /**
     * Builds one card of type VIDEO_SHOW_TYPE_CLASSIFY_NOT_TITLE from the sub-columns of setId,
     * taken from the cache or from the network, and passes it to showCard.
     */
    @Override
    public void loadSet(String setId) {
        final CardItem card = new CardItem();
        final String cacheKey = CacheKeys.getKey("http://media.example:8090/api/video/1/querySet",
                AppManager.getInstance().getUser().getUid(), setId);
        // Cleared first so that a match from an earlier call never decides caching for this set.
        columnKey = null;
        try {
            // This local menuKey is the cache key string; the parsed record is stored in the field
            // this.menuKey.
            String menuKey = CacheKeys.getKey("menu_notice", AppManager.getInstance().getUser().getUid(),
                    "home");
            String menuValue = cacheManager.queryCacheData(menuKey);
            if(!TextUtils.isEmpty(menuValue)){
                Gson gson = new Gson();
                this.menuKey = gson.fromJson(menuValue, InitPortCacheMenuKey.class);
                if(this.menuKey != null && DeviceUtils.isListNotEmpty(this.menuKey.getColumnKyes())){
                    ArrayList<InitPortCacheColumnKey> columnKyeList = this.menuKey.getColumnKyes();
                    // The first column whose setId equals setId wins. Columns without a setId are
                    // skipped.
                    for(int i = 0 ; i < columnKyeList.size() ; i++){
                        if(!TextUtils.isEmpty(columnKyeList.get(i).getSetId())){
                            if(columnKyeList.get(i).getSetId().equals(setId)){
                                columnKey = columnKyeList.get(i);
                                break;
                            }
                        }
                    }
                }
            }
        }  catch (Exception e) {
            CrashLogger.getInstance().saveCatchLog(tag, e);
        }
        // The cached set is shown without a request only when a matching column exists and its
        // update flag is false. A missing column, a set flag, or an empty or unreadable cache
        // falls through to the network request.
        if(columnKey != null && !columnKey.isUpdate()){
            try {
                String value = cacheManager.queryCacheData(cacheKey);
                if(!TextUtils.isEmpty(value)){
                    Type type  =  new TypeToken<ArrayList<SetContent>>(){}.getType();
                    Gson gson = new Gson();
                    List<SetContent> subCards = gson.fromJson(value,type);
                    if(DeviceUtils.isListNotEmpty(subCards)){
                        card.setSubColumns(subCards);
                        card.setVideoCardType(VideoShowConfig.VIDEO_SHOW_TYPE_CLASSIFY_NOT_TITLE);
                        if (view != null) {
                            view.showCard(card);
                        }
                        // Returning here means no request is made and the callbacks below never
                        // run for this call.
                        return;
                    }
                }
            }  catch (Exception e) {
                CrashLogger.getInstance().saveCatchLog(tag,e);
            }
        }
        String[] names = new String[]{"setId"};
        String[] values = new String[]{setId};
        try {
            httpClient.postV2("http://media.example:8090/api/video/1/querySet", names, values, new SetListCallback() {
                @Override
                public void onResponse(Object response, int id) {
                    List<SetContent> sets = (List<SetContent>) response;
                    handleSets(sets, id);
                }

                @Override
                public void onError(Call call, Exception e, int id) {
                    CrashLogger.getInstance().saveCatchLog(tag, e);
                }

                @Override
                public void onErrorData(String code, String message) {
                    LogUtil.error(tag, "status: " + code + ",message: " + message);
                    if (("98".equals(code) || "97".equals(code) || "99".equals(code)) && view != null) {
                        view.reLogin(message);
                    }
                }

                @Override
                public void onAfter(int id) {
                    super.onAfter(id);
                    // After the request, sub-columns are read from the cache again. A non-empty
                    // cached list replaces any list handleSets set, and the card is shown even if
                    // it has no sub-columns.
                    try {
                        String value = cacheManager.queryCacheData(cacheKey);
                        if (!TextUtils.isEmpty(value)) {
                            Type type = new TypeToken<ArrayList<SetContent>>() {
                            }.getType();
                            Gson gson = new Gson();
                            List<SetContent> subCards = gson.fromJson(value, type);
                            if (DeviceUtils.isListNotEmpty(subCards)) {
                                card.setSubColumns(subCards);
                            }
                        }
                        card.setVideoCardType(VideoShowConfig.VIDEO_SHOW_TYPE_CLASSIFY_NOT_TITLE);
                    } catch (Exception e) {
                        CrashLogger.getInstance().saveCatchLog(tag, e);
                    }
                    if (view != null) {
                        view.showCard(card);
                    }
                }

                public void handleSets(List<SetContent> sets, int id) {
                    if (DeviceUtils.isListNotEmpty(sets)) {
                        card.setSubColumns(sets);
                        // A response is written to the cache when the matching column has its
                        // update flag set, and that flag is then cleared through saveMenuCache. It
                        // is also written when no matching column exists. A column whose flag is
                        // false does not overwrite the cache.
                        if(columnKey != null && columnKey.isUpdate()){
                            cacheManager.insertListData(cacheKey, sets);
                            saveMenuCache();
                        }else if(columnKey == null){
                            cacheManager.insertListData(cacheKey, sets);
                        }

                    }
                }

            });
        } catch (Exception e) {
            CrashLogger.getInstance().saveCatchLog(tag, e);
        }
    }

    /**
     * 调取足球赛程接口
     */
    @Override
    public void loadSchedules() {

        // Failures and error statuses are ignored here, so the view is only called when a response
        // arrives.
        try {
            httpClient.postV2("http://media.example:8090/api/video/1/queryEplSchedule", new ScheduleCallback() {
                @Override
                public void onResponse(Object response, int id) {
                    FootBallSchedulesData sets = (FootBallSchedulesData) response;
                    handleSchedules(sets, id);
                }

                @Override
                public void onError(Call call, Exception e, int id) {
                }

                @Override
                public void onErrorData(String code, String message) {
                }

                public void handleSchedules(FootBallSchedulesData data, int id) {
                    if (view != null) {
                        view.showSchedules(data);
                    }
                }

            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Clears the matched column's update flag, serializes the whole menuKey record and stores it
     * under the same menu_notice key that loadSet reads. It does nothing unless a menu record was
     * parsed and the matched column still has its update flag set.
     */
    private void saveMenuCache(){
        if(menuKey != null && columnKey != null && columnKey.isUpdate()){
            columnKey.setUpdate(false);
            String key = CacheKeys.getKey("menu_notice", AppManager.getInstance().getUser().getUid(),
                    "home");
            Gson gson = new Gson();
            String value =  gson.toJson(menuKey);
            cacheManager.asynInsertData(key,value);
        }
    }

}
