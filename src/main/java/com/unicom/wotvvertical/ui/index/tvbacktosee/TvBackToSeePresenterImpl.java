/*
 * Loads the sub-column list for one column ID, choosing between a local JSON cache and a network
 * request. A cached menu notice for the current user lists per-column keys with an update flag,
 * and a matching key without the flag lets the cached list be shown with no request. Otherwise the
 * list is requested and written to the cache. In onAfter it is re-read from the cache and handed
 * to the view, after which the column's flag is cleared and the menu notice saved back. menuKey
 * and columnKey are fields shared between loadSets and its callback.
 */
package com.unicom.wotvvertical.ui.index.tvbacktosee;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.unicom.common.AppManager;
import com.unicom.common.cache.CacheKeys;
import com.unicom.common.cache.JsonCacheManager;
import com.unicom.common.callback.HttpRequestHelper;
import com.unicom.common.model.VideoShowConfig;
import com.unicom.common.model.db.SetContent;
import com.unicom.common.model.network.InitPortCacheColumnKey;
import com.unicom.common.model.network.InitPortCacheMenuKey;
import com.unicom.common.utils.DeviceUtils;
import com.unicom.common.utils.LogUtil;
import com.unicom.common.utils.CrashLogger;
import com.unicom.wotvvertical.callback.SetListCallback;
import com.unicom.wotvvertical.model.network.CardItem;
import com.unicom.wotvvertical.mvp.BasePresenter;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class TvBackToSeePresenterImpl extends BasePresenter<TvBackToSeeContract.TvBackToSeeView> implements TvBackToSeeContract.TvBackToSeePresenter {

    private String tag = TvBackToSeePresenterImpl.class.getSimpleName();
    public HttpRequestHelper httpClient = new HttpRequestHelper(tag);
    private InitPortCacheMenuKey menuKey;
    /**
     * Key of the requested column from menuKey's list, or null; the callback reads this field when
     * it runs, not its value at request time.
     */
    private InitPortCacheColumnKey columnKey;
    private JsonCacheManager cacheManager = new JsonCacheManager();

    @Override
    public void loadSets(final String setId) {
        final CardItem cardItem = new CardItem();
        // Combines the request URL, the user's uid and setId, so each user and column has its own
        // cached list.
        final String cacheKey = CacheKeys.getKey("http://tv.example:8090/vod/video/1/querySet",AppManager.getInstance().getUser().getUid(),setId);
        // Reset so that a key matched in an earlier call is not reused when this setId has no
        // match.
        columnKey = null;
        try {
            //查询缓存的key
            String menuCacheKey = CacheKeys.getKey("menu_notice",AppManager.getInstance().getUser().getUid(),"home");
            // If the menu notice is absent or fails to parse, columnKey stays null and the network
            // path is taken.
            String menuKeyCache = cacheManager.queryCacheData(menuCacheKey);
            if (!TextUtils.isEmpty(menuKeyCache)) {
                Gson gson = new Gson();
                menuKey = gson.fromJson(menuKeyCache, InitPortCacheMenuKey.class);
                if (menuKey != null && DeviceUtils.isListNotEmpty(menuKey.getColumnKyes())) {
                    ArrayList<InitPortCacheColumnKey> keys = menuKey.getColumnKyes();
                    for (int i = 0; i < keys.size(); i++) {
                        // The first key whose setId matches wins. Without a match columnKey stays
                        // null.
                        if (!TextUtils.isEmpty(keys.get(i).getSetId()) && keys.get(i).getSetId().equals(setId)) {
                            columnKey = keys.get(i);
                            break;
                        }
                    }
                }
            }
        } catch (Exception ex) {
            CrashLogger.getInstance().saveCatchLog(tag, ex);
        }

        //查询数据库
        if (columnKey != null && !columnKey.isUpdate()) {
            try {
                String data = cacheManager.queryCacheData(cacheKey);
                if (!TextUtils.isEmpty(data)) {
                    Type type = new TypeToken<ArrayList<SetContent>>() {}.getType();
                    Gson gson = new Gson();
                    List<SetContent> subColumns = gson.fromJson(data, type);
                    if (DeviceUtils.isListNotEmpty(subColumns)) {
                        cardItem.setSubColumns(subColumns);
                        cardItem.setVideoCardType(VideoShowConfig.VIDEO_SHOW_TYPE_CLASSIFY_NOT_TITLE);
                        if (view != null) {
                            view.showSets(cardItem);
                        }
                        // Returning here skips the request; an empty, unparsable or empty-list
                        // cache falls through to the network.
                        return;
                    }
                }
            } catch (Exception ex) {
                CrashLogger.getInstance().saveCatchLog(tag, ex);
            }
        }

        String[] keys = new String[]{"setId"};
        String[] values = new String[]{setId};
        try {
            httpClient.postV2("http://tv.example:8090/vod/video/1/querySet", keys, values, new SetListCallback() {

                // Set only when a non-empty list arrives; it gates persistMenuKey in onAfter.
                private boolean fetched;

                @Override
                public void onResponse(Object response, int id) {
                    List<SetContent> subColumns = (List<SetContent>) response;
                    if (DeviceUtils.isListNotEmpty(subColumns)) {
                        cardItem.setSubColumns(subColumns);
                        fetched = true;
                        // The list is written when the column is flagged for update or unknown; a
                        // known, unflagged column reaches the request only after an empty cache
                        // read, and its response is not written.
                        if (columnKey != null && columnKey.isUpdate()) {
                            cacheManager.insertListData(cacheKey, subColumns);
                        } else if (columnKey == null) {
                            cacheManager.insertListData(cacheKey, subColumns);
                        }
                    }
                }

                @Override
                public void onAfter(int id) {
                    super.onAfter(id);
                    // The view is given the list read back from the cache; if nothing is cached,
                    // cardItem keeps the response list, or no list at all.
                    try {
                        String data = cacheManager.queryCacheData(cacheKey);
                        if (!TextUtils.isEmpty(data)) {
                            Type type = new TypeToken<ArrayList<SetContent>>() {}.getType();
                            Gson gson = new Gson();
                            List<SetContent> subColumns = gson.fromJson(data, type);
                            if (DeviceUtils.isListNotEmpty(subColumns)) {
                                cardItem.setSubColumns(subColumns);
                                // The update flag is cleared only after a non-empty list was received
                                // and a non-empty cached list is read, so a failed request or an empty
                                // cache leaves it set and the next load requests again.
                                if (fetched) {
                                    persistMenuKey();
                                }
                            }
                        }
                        cardItem.setVideoCardType(VideoShowConfig.VIDEO_SHOW_TYPE_CLASSIFY_NOT_TITLE);
                    } catch (Exception ex) {
                        CrashLogger.getInstance().saveCatchLog(tag, ex);
                    }

                    // The view is called even after a failed request; showSets ignores a card
                    // without sub-columns.
                    if (view != null) {
                        view.showSets(cardItem);
                    }
                }

                @Override
                public void onError(Call call, Exception e, int id) {
                    CrashLogger.getInstance().saveCatchLog(tag, e);
                }

                @Override
                public void onErrorData(String status, String message) {
                    LogUtil.error(tag, "status: " + status + ",message: " + message);
                    // These three statuses ask the view to log in again; any other status is only
                    // logged.
                    if (("98".equals(status)
                            || "97".equals(status)
                            || "99".equals(status))
                            && view != null) {
                        view.reLogin(message);
                    }
                }
            });
        } catch (Exception ex) {
            CrashLogger.getInstance().saveCatchLog(tag, ex);
        }
    }

    /**
     * Clears the update flag of the matched column and writes the whole menuKey back,
     * asynchronously, under the same menu_notice key it was read from; it does nothing without a
     * menu key, a column key or a set flag.
     */
    private void persistMenuKey() {
        if (menuKey == null || columnKey == null || !columnKey.isUpdate()) {
            return;
        }
        columnKey.setUpdate(false);
        String uid = AppManager.getInstance().getUser().getUid();
        String menuCacheKey = CacheKeys.getKey("menu_notice",uid, "home");
        Gson gson = new Gson();
        String json = gson.toJson(menuKey);
        cacheManager.asynInsertData(menuCacheKey, json);
    }

}
