/*
 * Loads channel card pages and sub-column sets over HTTP for VipContract.View2, falling back to a
 * JSON cache. loadPage builds a five-card window from the offset and adds the last played video id
 * when one exists. Its callbacks collect cards, cache a non-empty first page, and in onAfter
 * deliver through showList or appendList. For a first page, onAfter falls back to the cache and
 * may prepend a search card. loadList uses a cached menu entry to choose between cached set
 * contents and a network fetch, then delivers one card through showCard. Server statuses 97, 98
 * and 99 send the view to reLogin.
 */
package com.unicom.wotvvertical.ui.vip.viplist;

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
import com.unicom.wotvvertical.model.network.CardItem;
import com.unicom.wotvvertical.mvp.BasePresenter;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class VipListPresenter extends BasePresenter<VipContract.View2> implements VipContract.Presenter {
    private final String LOG_TAG = VipListPresenter.class.getSimpleName();
    /**
     * Public so that the fragment can cancel requests in onDestroy.
     */
    public HttpRequestHelper httpClient = new HttpRequestHelper(LOG_TAG);
    private PlayRecordManager recordDao = new PlayRecordManager();
    private JsonCacheManager cacheManager = new JsonCacheManager();
    /**
     * Holds the last played video id across calls. It is only overwritten when a play record
     * exists, so an earlier value remains when a later query returns null.
     */
    private String cid;

    //节目菜单缓存
    private InitPortCacheMenuKey menuKey;
    /**
     * Reset at the start of each loadList and read again inside that call's network callback.
     */
    private InitPortCacheColumnKey columnKey;

    //通过频道获取列表数据
    @Override
    public void loadPage(String scene, final boolean append, int pageOffset) {
        // A per-call accumulator captured by the callback. onCardsLoaded fills it, and onAfter
        // hands it to the view.
        final List<CardItem> cardItemList = new ArrayList<CardItem>();
        PlayVideoRecord playVideoRecord = recordDao.queryLastRecordVideo();
        if (playVideoRecord != null) {
            cid = playVideoRecord.getCid();
        }
        String[] paramKeys;
        String[] paramValues;

        // The window starts one past the cards already shown and spans five positions: pageOffset
        // 0 gives "1".."5", and pageOffset 5 gives "6".."10".
        final String start = "" + (pageOffset + 1);
        final String end = "" + (pageOffset + 5);
        LogUtil.error(LOG_TAG, "start:" + start + ", end:" + end);
        // videoId is sent only when a last-played id is known. Otherwise the request has three
        // parameters.
        if (!TextUtils.isEmpty(cid)) {
            paramKeys = new String[]{"scene", "videoId", "start", "end"};
            paramValues = new String[]{scene, cid, start, end};
        } else {
            paramKeys = new String[]{"scene", "start", "end"};
            paramValues = new String[]{scene, start, end};
        }
        try {
            // The cache key combines the endpoint, the user's uid and the scene. Any exception
            // while building it or posting is caught at the bottom of this method.
            final String cacheKey = CacheKeys.getKey("http://tv.example:8090/media/video/1/queryCards", AppManager.getInstance().getUser().getUid(), scene);
            CardCallback cardCallback = new CardCallback() {
                @Override
                public void onResponse(Object response, int id) {
                    onCardsLoaded((List<CardItem>) response, id);
                }

                @Override
                public void onErrorData(String status, String errorMessage) {
                    LogUtil.error(LOG_TAG, "status: " + status + ",message: " + errorMessage);
                    // Only these three statuses trigger reLogin with the server message. Other
                    // error statuses are just logged.
                    if ("98".equals(status) || "97".equals(status) || "99".equals(status)) {
                        if (view != null) {
                            view.reLogin(errorMessage);
                        }
                    }
                }

                @Override
                public void onError(Call call, Exception e, int id) {
                    CrashLogger.getInstance().saveCatchLog(LOG_TAG, e);
                }

                public void onCardsLoaded(List<CardItem> data, int code) {
                    if (DeviceUtils.isListNotEmpty(data)) {
                        cardItemList.addAll(data);
                        // Only a non-empty first page is cached, so an empty reply or a later
                        // page does not overwrite earlier cards.
                        if (!append) {
                            cacheManager.insertListData(cacheKey, data);
                        }
                    }
                }

                @Override
                public void onAfter(int id) {
                    super.onAfter(id);
                    if (view != null) {
                        // The loading dialog is dismissed first, whatever the outcome.
                        view.showEmpty();
                    }
                    if (!append) {
                        // An empty first page falls back to the cached JSON for this scene. A
                        // parse failure is logged and leaves the list empty.
                        if (!DeviceUtils.isListNotEmpty(cardItemList)) {
                            try {
                                String data = cacheManager.queryCacheData(cacheKey);
                                Type type = new TypeToken<ArrayList<CardItem>>() {
                                }.getType();
                                if (!TextUtils.isEmpty(data)) {
                                    List<CardItem> result = new Gson().fromJson(data, type);
                                    if (DeviceUtils.isListNotEmpty(result)) {
                                        cardItemList.addAll(result);
                                    }
                                }
                            } catch (Exception e) {
                                CrashLogger.getInstance().saveCatchLog(LOG_TAG, e);
                            }
                        }

                        // The search card is prepended after caching has already happened, so
                        // cached JSON never contains it. It is added even when no real cards
                        // exist.
                        if(SdkInitializer.getInstance().isUseSearchSDK()){
                            CardItem cardItem = new CardItem();
                            cardItem.setVideoCardType(VideoShowConfig.VIDEO_SHOW_TYPE_SEARCH);
                            cardItemList.add(0, cardItem);
                        }

                        if (view != null) {
                            view.showList(cardItemList);
                        }
                    } else {
                        // Appended pages are passed on as they are, even when empty. The fragment
                        // treats fewer than 5 cards as the end.
                        if (view != null) {
                            view.appendList(cardItemList);
                        }
                    }
                }
            };
            httpClient.postV2("http://tv.example:8090/media/video/1/queryCards", paramKeys, paramValues, cardCallback);
        } catch (Exception e) {
            // When the request cannot be built or sent, a first-page load shows the no-data state
            // through showList(null). An append request gets no view callback.
            if (view != null) {
                if (!append) {
                    view.showList(null);
                }
            }
            CrashLogger.getInstance().saveCatchLog(LOG_TAG, e);
        }
    }

    //获取二级目录列表数据
    @Override
    public void loadList(String setId) {
        // Set contents are cached per endpoint, user uid and set id.
        final String cacheKey = CacheKeys.getKey("http://tv.example:8090/media/video/1/querySet", AppManager.getInstance().getUser().getUid(), setId);
        final CardItem cardItem = new CardItem();
        // Cleared so that a match from an earlier call is not reused if the menu lookup below
        // finds nothing.
        columnKey = null;

        try {
            // The cached menu entries are stored under the "menu_notice" key for this user and
            // "vip". The first column key whose set id equals setId is taken.
            String menuKeysData = cacheManager.queryCacheData(CacheKeys.getKey("menu_notice", AppManager.getInstance().getUser().getUid(), "vip"));
            if (!TextUtils.isEmpty(menuKeysData)) {
                menuKey = new Gson().fromJson(menuKeysData, InitPortCacheMenuKey.class);
                if (menuKey != null) {
                    if (DeviceUtils.isListNotEmpty(menuKey.getColumnKyes())) {
                        ArrayList<InitPortCacheColumnKey> columnKeys = menuKey.getColumnKyes();
                        for (int i = 0; i < columnKeys.size(); i++) {
                            if (!TextUtils.isEmpty(columnKeys.get(i).getSetId()) && columnKeys.get(i).getSetId().equals(setId)) {
                                columnKey = columnKeys.get(i);
                                break;
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            CrashLogger.getInstance().saveCatchLog(LOG_TAG, e);
        }

        // Cached contents are used only for a known column that is not flagged for update. A
        // non-empty cache hit shows the card and returns without a network call. Any other case
        // falls through to the request.
        if (columnKey != null && !columnKey.isUpdate()) {
            try {
                String data = cacheManager.queryCacheData(cacheKey);
                if (!TextUtils.isEmpty(data)) {
                    Type type = new TypeToken<ArrayList<SetContent>>() {
                    }.getType();
                    List<SetContent> setContents = new Gson().fromJson(data, type);
                    if (DeviceUtils.isListNotEmpty(setContents)) {
                        cardItem.setSubColumns(setContents);
                        cardItem.setVideoCardType(VideoShowConfig.VIDEO_SHOW_TYPE_CLASSIFY_NOT_TITLE);
                        if (view != null) {
                            view.showCard(cardItem);
                        }
                        return;
                    }
                }
            } catch (Exception e) {
                CrashLogger.getInstance().saveCatchLog(LOG_TAG, e);
            }
        }

        try {
            String[] paramKeys = new String[]{"setId"};
            String[] paramValues = new String[]{setId};

            SetListCallback listCallback = new SetListCallback() {
                @Override
                public void onResponse(Object response, int id) {
                    onSetContentLoaded((List<SetContent>) response, id);
                }

                @Override
                public void onError(Call call, Exception e, int id) {
                    CrashLogger.getInstance().saveCatchLog(LOG_TAG, e);
                }

                public void onSetContentLoaded(List<SetContent> data, int code) {
                    if (DeviceUtils.isListNotEmpty(data)) {
                        cardItem.setSubColumns(data);
                        // Fresh data is stored only when the column is flagged for update, or when
                        // it is absent from the menu. A known, unflagged column whose cache was
                        // empty is not stored.
                        if (columnKey != null && columnKey.isUpdate()) {
                            cacheManager.insertListData(cacheKey, data);
                            // Once fresh contents are cached the update flag is cleared, so
                            // later calls take the cache path.
                            persistMenuKey();
                        } else if (columnKey == null) {
                            cacheManager.insertListData(cacheKey, data);
                        }
                    }
                }

                @Override
                public void onErrorData(String status, String errorMessage) {
                    LogUtil.error(LOG_TAG, "status: " + status + ",message: " + errorMessage);
                    if ("98".equals(status) || "97".equals(status) || "99".equals(status)) {
                        if (view != null) {
                            view.reLogin(errorMessage);
                        }
                    }
                }

                @Override
                public void onAfter(int id) {
                    super.onAfter(id);
                    try {
                        // Cached contents, when present and non-empty, replace whatever
                        // onSetContentLoaded set. Either way the card type is set and showCard is
                        // called, even if no sub-columns were ever set.
                        String data = cacheManager.queryCacheData(cacheKey);
                        if (!TextUtils.isEmpty(data)) {
                            Type type = new TypeToken<ArrayList<SetContent>>() {
                            }.getType();
                            List<SetContent> setContents = new Gson().fromJson(data, type);
                            if (DeviceUtils.isListNotEmpty(setContents)) {
                                cardItem.setSubColumns(setContents);
                            }
                        }
                        cardItem.setVideoCardType(VideoShowConfig.VIDEO_SHOW_TYPE_CLASSIFY_NOT_TITLE);
                    } catch (Exception e) {
                        CrashLogger.getInstance().saveCatchLog(LOG_TAG, e);
                    }

                    if (view != null) {
                        view.showCard(cardItem);
                    }
                }
            };
            httpClient.postV2("http://tv.example:8090/media/video/1/querySet", paramKeys, paramValues, listCallback);
        } catch (Exception e) {
            CrashLogger.getInstance().saveCatchLog(LOG_TAG, e);
        }
    }

    /**
     * Clears the update flag on the matched column key, then writes menuKey back as JSON under the
     * same menu-notice key through asynInsertData. Nothing happens unless menuKey and columnKey
     * are both set and the flag is on.
     */
    private void persistMenuKey() {
        if (menuKey != null) {
            if (columnKey != null) {
                if (columnKey.isUpdate()) {
                    columnKey.setUpdate(false);
                    String cacheValue = CacheKeys.getKey("menu_notice", AppManager.getInstance().getUser().getUid(), "vip");
                    cacheManager.asynInsertData(cacheValue, new Gson().toJson(menuKey));
                }
            }
        }
    }
}
