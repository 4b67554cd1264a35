/*
 * Loads the list of sets for the "home" scene, either from the local database or from the network.
 * loadSetContents reads a per-user cached menu key. If that key exists, is not flagged for update
 * and the database holds home sets, it shows them and skips the request. Otherwise it posts
 * querySet, keeps only entries whose style passes isReasonableData, and stores them when the key
 * is missing or flagged. In onAfter it reloads from the database, filters again and sends the
 * result to the view. After a flagged key's data is stored, saveColumnKeys writes the key back
 * with update cleared, so the next load can use the database.
 */
package com.unicom.wotvvertical.ui.index;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.unicom.common.AppManager;
import com.unicom.common.cache.CacheKeys;
import com.unicom.common.cache.JsonCacheManager;
import com.unicom.common.cache.SetContentManager;
import com.unicom.common.callback.HttpRequestHelper;
import com.unicom.common.model.db.SetContent;
import com.unicom.common.model.network.InitPortCacheColumnKey;
import com.unicom.common.model.network.InitPortCacheMenuKey;
import com.unicom.common.utils.AppConstants;
import com.unicom.common.utils.CrashLogger;
import com.unicom.common.utils.DeviceUtils;
import com.unicom.common.utils.LogUtil;
import com.unicom.wotvvertical.callback.SetListCallback;
import com.unicom.wotvvertical.mvp.BasePresenter;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class IndexPresenterImpl extends BasePresenter<IndexContract.IndexView>
        implements IndexContract.IndexPresenter {
    private final String TAG = IndexPresenterImpl.class.getSimpleName();

    public HttpRequestHelper client = new HttpRequestHelper(TAG);

    private SetContentManager setContentDao = new SetContentManager();
    private JsonCacheManager cacheManager = new JsonCacheManager();

    /**
     * Kept across calls and only replaced when the cache string is non-empty, so an empty cache
     * leaves any key from an earlier call in place.
     */
    private InitPortCacheMenuKey menuKey;

    @Override
    public void loadSetContents() {

        String[] keys = {"setId"};
        String[] values = {"home"};
        try {
            // The key combines "menu_notice", the current user's uid and "home"; any exception
            // here or while setting up the request is logged by the catch below, and nothing
            // reaches the view.
            String cacheKey = CacheKeys.getKey("menu_notice", AppManager.getInstance().getUser().getUid(), "home");
            final String cache = cacheManager.queryCacheData(cacheKey);
            if(!TextUtils.isEmpty(cache))
            {
                menuKey=new Gson().fromJson(cache,InitPortCacheMenuKey.class);
            }
            // The request is skipped only when the key exists, is not flagged and the database has
            // home sets; a missing key, a flagged key or an empty database all fall through to the
            // network.
            if(menuKey!=null&&!menuKey.isUpdate()) {
                List<SetContent> setContents = setContentDao.querySelectedSetContentsBySence("home");
                if (DeviceUtils.isListNotEmpty(setContents)) {
                    if (view != null) {
                        view.onSetContentsLoaded(setContents);
                    }
                    return;
                }
            }
            // Shared with the callback: handleSetContents fills it from the response, and onAfter
            // may clear it and refill it from the database.
            final List<SetContent> originalSetContents = new ArrayList<SetContent>();
            client.postV2("http://video.example:8090/wovideo/video/1/querySet", keys, values, new SetListCallback() {
                // Set only when the response was inserted because the key was flagged; an insert
                // made for a missing key leaves it false, so saveColumnKeys is not called.
                private boolean stored;
                public void handleSetContents(List<SetContent> list,int i)
                {
                    if (DeviceUtils.isListNotEmpty(list)) {
                        for (int j = 0; j < list.size(); j++) {
                            if (AppConstants.StyleType.isReasonableData(list.get(j).getStyle())) {
                                originalSetContents.add(list.get(j));
                            }
                        }
                        // With update true the rows are inserted and stored is set; with no key
                        // they are inserted only; with a key whose update is false nothing is
                        // inserted, a case reached only when the database had no home sets.
                        if (menuKey != null && menuKey.isUpdate()) {
                            setContentDao.insertSetContents(originalSetContents,"home");
                            stored = true;
                        }else if(menuKey==null){
                            setContentDao.insertSetContents(originalSetContents,"home");
                        }
                    }
                }
                @Override
                public void onResponse(Object o, int i) {
                    handleSetContents((List<SetContent>) o,i);
                }


                @Override
                public void onError(Call call, Exception e, int i) {
                    CrashLogger.getInstance().saveCatchLog(TAG, e);
                }

                @Override
                public void onAfter(int i) {
                    super.onAfter(i);
                    // The finished signal goes to the view before the list itself.
                    if (view != null) {
                        view.onRequestFinished();
                    }
                    // The view is shown what the database holds rather than the raw response; if
                    // the database is empty, the list keeps the filtered response entries, or
                    // stays empty.
                    List<SetContent> setContents = setContentDao.querySelectedSetContentsBySence("home");
                    if (DeviceUtils.isListNotEmpty(setContents)) {
                        originalSetContents.clear();
                        for (int j = 0; j < setContents.size(); j++) {
                            if (AppConstants.StyleType.isReasonableData(setContents.get(j).getStyle())) {
                                originalSetContents.add(setContents.get(j));
                            }
                        }
                        // Only after this response was stored, so a failed request leaves the
                        // update flag set.
                        if (stored) {
                            saveColumnKeys(originalSetContents);
                        }
                    }
                    if (view != null) {
                        view.onSetContentsLoaded(originalSetContents);
                    }
                }

                @Override
                public void onErrorData(String status, String message) {
                    LogUtil.e(TAG, "status: " + status + ",message: " + message);
                    // Statuses 97, 98 and 99 ask the view to log in again with the server's
                    // message.
                    if ("98".equals(status) || "97".equals(status) || "99".equals(status)) {
                        if (view != null) {
                            view.reLogin(message);

                        }
                    }
                }
            });
        } catch (Exception e) {
            CrashLogger.getInstance().saveCatchLog(TAG, e);
        }
    }

    /**
     * Reused by each save; cleared and refilled rather than replaced.
     */
    private ArrayList<InitPortCacheColumnKey> columnKeys;

    private void saveColumnKeys(List<SetContent> setContents)
    {
        // Only a flagged key is rewritten; with no key there is nothing to update.
        if(menuKey==null||!menuKey.isUpdate()) {
            return;
        }
        if(columnKeys==null) {
            columnKeys=new ArrayList<>();
        }
        if(DeviceUtils.isListNotEmpty(columnKeys)) {
            columnKeys.clear();
        }
        // Each set gets a column key flagged for update; for example, sets A, B and C produce
        // three keys with update true, while the menu key itself is set to update false.
        for(int i=0;i<setContents.size();i++) {
            InitPortCacheColumnKey columnKey = new InitPortCacheColumnKey();
            columnKey.setSetId(setContents.get(i).getSetId());
            columnKey.setUpdate(true);
            columnKeys.add(columnKey);
        }
        menuKey.setColumnKeys(columnKeys);
        menuKey.setUpdate(false);
        String key=CacheKeys.getKey("menu_notice",AppManager.getInstance().getUser().getUid(), "home");
        // Written under the same key that loadSetContents reads, so the next call sees update
        // false and can serve the sets from the database.
        cacheManager.asynInsertData(key,new Gson().toJson(menuKey));
    }

    @Override
    public void showCachedSetContents() {
        if (view != null) {
            // Hands over the database rows as stored, without the isReasonableData filtering
            // applied in loadSetContents.
            view.onCachedSetContentsLoaded(setContentDao.querySelectedSetContentsBySence("home"));
        }
    }

}
