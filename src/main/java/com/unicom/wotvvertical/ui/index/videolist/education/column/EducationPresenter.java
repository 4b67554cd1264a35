/*
 * Fetches education cards and column sub-columns over HTTP and keeps JSON caches keyed by user.
 * loadCards turns the loaded count into a five-card, one-based window, adds the last watched video
 * id when there is one, gathers the response into a list, and in onAfter sends it to the view as a
 * first page (falling back to the cached first page when nothing arrived) or as an appended page.
 * loadColumn finds the column's entry in the cached home menu, fetches its set contents, caches
 * them according to the entry's update flag, then builds one classify card from the cache and
 * inserts it. cid, menuKey and columnKey are instance state that persists between calls.
 */
package com.unicom.wotvvertical.ui.index.videolist.education.column;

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
import com.unicom.common.model.db.SetContent;
import com.unicom.common.model.network.InitPortCacheColumnKey;
import com.unicom.common.model.network.InitPortCacheMenuKey;
import com.unicom.common.utils.CrashLogger;
import com.unicom.common.utils.DeviceUtils;
import com.unicom.common.utils.LogUtil;
import com.unicom.wotvvertical.callback.CardCallback;
import com.unicom.wotvvertical.callback.SetListCallback;
import com.unicom.wotvvertical.model.network.CardItem;
import com.unicom.wotvvertical.mvp.BasePresenter;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 教育-列表
 */

public class EducationPresenter extends BasePresenter<CastMenu.EducationView> implements CastMenu.ColumnPresenter {

    private final String logTag = EducationPresenter.class.getSimpleName();

    /**
     * Logs from the helper carry this class's simple name.
     */
    public HttpRequestHelper requestHelper = new HttpRequestHelper<>(logTag);

    private PlayRecordManager playRecordManager = new PlayRecordManager();
    private JsonCacheManager jsonCacheManager = new JsonCacheManager();

    private InitPortCacheMenuKey menuKey;
    private InitPortCacheColumnKey columnKey;

    /**
     * Kept across calls: when a later lookup finds no play record, the previous id is still sent.
     */
    private String cid;

    @Override
    public void loadCards(String scene, final boolean isLoadMore, int loadedSize) {
        // 获取上次观看记录
        PlayVideoRecord playVideoRecord = playRecordManager.queryLastRecordVideo();
        if (playVideoRecord != null) {
            cid = playVideoRecord.getCid();
        }
        // One-based window of five: loadedSize 0 gives 1–5, loadedSize 5 gives 6–10.
        String start = (loadedSize + 1) + "";
        String end = (loadedSize + 5) + "";
        LogUtil.error(logTag, "start:" + start + ", end:" + end);
        String[] paramsKey;
        String[] paramsValue;
        // videoId is sent only when a cid exists; keys and values are matched by index, so both
        // arrays must change together.
        if(!TextUtils.isEmpty(cid)) {
            paramsKey = new String[] {"scene", "videoId", "start", "end"};
            paramsValue = new String[] {scene, cid, start, end};
        } else {
            paramsKey = new String[] {"scene", "start", "end"};
            paramsValue = new String[] {scene, start, end};
        }
        // Filled by handleCards and read in onAfter; final so both callbacks can reach it.
        final List<CardItem> cards = new ArrayList<>();
        // 2.请求完成的数据保存在缓存
        final String key = CacheKeys.getKey("http://tv.example:8090/video/video/1/queryCards", AppManager.getInstance().getUser().getUid(), scene);
        try {
            requestHelper.postV2("http://tv.example:8090/video/video/1/queryCards", paramsKey, paramsValue, new CardCallback() {
                @Override
                public void onResponse(Object response, int id) {
                    handleCards((List<CardItem>) response, id);
                }

                @Override
                public void onErrorData(String code, String message) {
                    LogUtil.error(logTag, "status: " + code + ",message: " + message);
                    // Only these three codes ask the view to re-login; any other code is just
                    // logged.
                    if (("98".equals(code) || "97".equals(code) || "99".equals(code)) && view != null) {
                        view.reLogin(message);
                    }
                }

                @Override
                public void onError(Call call, Exception e, int id) {
                    // Nothing reaches the view here; delivery happens only in onAfter.
                    CrashLogger.getInstance().saveCatchLog(logTag, e);
                    LogUtil.errorWithException(logTag, e);
                }

                /**
                 * 实际解析数据的业务
                 */
                private void handleCards(List<CardItem> response, int id) {
                    // An empty response neither adds cards nor overwrites the cache, so the last
                    // cached page survives.
                    if (DeviceUtils.isListNotEmpty(response)) {
                        cards.addAll(response);
                        if (!isLoadMore) {
                            // Only first-page responses are cached; appended pages would otherwise
                            // replace the first page under the same key.
                            jsonCacheManager.insertListData(key, response);
                        }
                    }
                }

                @Override
                public void onAfter(int id) {
                    super.onAfter(id);
                    if (view != null) {
                        // Loading is hidden before the cards are delivered.
                        view.hideLoading();
                    }
                    if (!isLoadMore) {
                        // Cache fallback applies only to first-page loads that got no fresh cards;
                        // load-more never reads the cache.
                        if (!DeviceUtils.isListNotEmpty(cards)) {
                            try {
                                String lastData = jsonCacheManager.queryCacheData(key);
                                if (!TextUtils.isEmpty(lastData)) {
                                    Gson gson = new Gson();
                                    Type type = new TypeToken<ArrayList<CardItem>>(){}.getType();
                                    List<CardItem> result = gson.fromJson(lastData, type);
                                    if (DeviceUtils.isListNotEmpty(result)) {
                                        cards.addAll(result);
                                    }
                                }
                            } catch (Exception e) {
                                CrashLogger.getInstance().saveCatchLog(logTag, e);
                            }
                        }
                        if (view != null) {
                            // The list may still be empty, in which case the view shows its empty
                            // state.
                            view.showCards(cards);
                        }
                    } else {
                        if (view != null) {
                            // An empty list here makes the view stop paging.
                            view.appendCards(cards);
                        }
                    }

                }
            });
        } catch (Exception e) {
            // If sending the request throws, a first-page load reports null so the view shows its
            // empty state; a load-more gets no callback.
            if (view != null && !isLoadMore) {
                view.showCards(null);
            }
            CrashLogger.getInstance().saveCatchLog(logTag, e);
        }
    }

    @Override
    public void loadColumn(String setId) {
        String[] paramsKey = {"setId"};
        String[] paramsValue = {setId};
        // Reset on each call so an earlier column's match cannot carry over.
        columnKey = null;

        try {
            String key = CacheKeys.getKey("menu_notice", AppManager.getInstance().getUser().getUid(), "home");
            String lastData = jsonCacheManager.queryCacheData(key);
            if (!TextUtils.isEmpty(lastData)) {
                Gson gson = new Gson();
                menuKey = gson.fromJson(lastData, InitPortCacheMenuKey.class);
                if(menuKey != null && DeviceUtils.isListNotEmpty(menuKey.getColumnKyes())) {
                    ArrayList<InitPortCacheColumnKey> columnKyes;
                    columnKyes = menuKey.getColumnKyes();
                    for (int i = 0; i < columnKyes.size(); i++) {
                        // No break, so when several entries share the setId the last one wins.
                        if(!TextUtils.isEmpty(columnKyes.get(i).getSetId()) && columnKyes.get(i).getSetId().equals(setId)) {
                            columnKey = columnKyes.get(i);
                        }
                    }
                }
            }
        } catch (Exception e) {
            CrashLogger.getInstance().saveCatchLog(logTag, e);
        }

        // Sub-columns are cached per user and set id.
        final String key = CacheKeys.getKey("http://tv.example:8090/video/video/1/querySet", AppManager.getInstance().getUser().getUid(), setId);
        // One card instance is shared by handleColumns and onAfter.
        final CardItem card = new CardItem();
        try {
            requestHelper.postV2("http://tv.example:8090/video/video/1/querySet", paramsKey, paramsValue, new SetListCallback<SetContent>() {
                @Override
                public void onResponse(List<SetContent> response, int id) {
                    handleColumns(response, id);
                }

                private void handleColumns(List<SetContent> response, int id) {
                    if(DeviceUtils.isListNotEmpty(response)) {
                        card.setSubColumns(response);
                        // The response is cached when the column is flagged for update or has no
                        // menu entry; a known column without the flag keeps its existing cache.
                        if(columnKey != null && columnKey.isUpdate()) {
                            jsonCacheManager.insertListData(key, response);
                            // Once fresh sub-columns are cached, the update flag is cleared and
                            // the menu is saved back.
                            saveColumnKey();
                        } else if(columnKey == null) {
                            jsonCacheManager.insertListData(key, response);
                        }
                    }
                }

                @Override
                public void onAfter(int id) {
                    super.onAfter(id);
                    try {
                        // Cached sub-columns, when present, replace the ones taken from the
                        // response; if the response was not cached, the card shows the older
                        // cached data.
                        String lastData = jsonCacheManager.queryCacheData(key);
                        if (!TextUtils.isEmpty(lastData)) {
                            Gson gson = new Gson();
                            Type type = new TypeToken<ArrayList<SetContent>>(){}.getType();
                            List<SetContent> result = gson.fromJson(lastData, type);
                            if (DeviceUtils.isListNotEmpty(result)) {
                                card.setSubColumns(result);
                            }
                        }
                        // The type is set even when no sub-columns were found, unless the cache
                        // read above threw first.
                        card.setVideoCardType(VideoShowConfig.VIDEO_SHOW_TYPE_CLASSIFY_NOT_TITLE);
                    } catch (Exception e) {
                        CrashLogger.getInstance().saveCatchLog(logTag, e);
                    }
                    if (view != null) {
                        // The card is inserted even when it has no sub-columns; the fragment drops
                        // it only if no cards are loaded.
                        view.insertCard(card);
                    }
                }

                @Override
                public void onError(Call call, Exception e, int id) {
                    CrashLogger.getInstance().saveCatchLog(logTag, e);
                }

                @Override
                public void onErrorData(String code, String message) {
                    LogUtil.error(logTag, "status: " + code + ",message: " + message);
                    if (("98".equals(code) || "97".equals(code) || "99".equals(code)) && view != null) {
                        view.reLogin(message);
                    }
                }
            });
        } catch (Exception e) {
            CrashLogger.getInstance().saveCatchLog(logTag, e);
        }
    }

    private void saveColumnKey() {
        // Runs only when the home menu was read and the matched column is flagged; the flag is
        // cleared on the shared menuKey object and the whole menu is written back, off the calling
        // thread, under the key it was read from.
        if(menuKey != null && columnKey != null && columnKey.isUpdate()) {
            columnKey.setUpdate(false);
            String key = CacheKeys.getKey("menu_notice", AppManager.getInstance().getUser().getUid(), "home");
            jsonCacheManager.asynInsertData(key, new Gson().toJson(menuKey));
        }
    }
}
