/*
 * Loads the VIP column list. It uses the local database when a cached JSON marker says no update
 * is needed, and otherwise falls back to a network query. The marker (menuCache) is read from
 * JsonCacheManager under a key built from the user's uid and "vip", and the rows are stored by
 * SetContentManager under the scene "vip". Network results are filtered by style and written to
 * the database, and the view is then shown what the database holds. After a stored refresh,
 * updateMenuCache records the columns and clears the update flag, so later loads skip the network.
 */
package com.unicom.wotvvertical.ui.vip;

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

public class VipPresenter extends BasePresenter<VipContract.MenuView> implements VipContract.MenuPresenter{
    private final String TAG = VipPresenter.class.getSimpleName();
    /**
     * Public so that the fragment can cancel its request in onDestroy.
     */
    public HttpRequestHelper httpClient = new HttpRequestHelper<>(TAG);
    private SetContentManager dbHelper = new SetContentManager();
    private JsonCacheManager cacheHelper = new JsonCacheManager();
    /**
     * Kept across calls, so when no JSON is found the marker from an earlier load is reused.
     */
    private InitPortCacheMenuKey menuCache;
    private ArrayList<InitPortCacheColumnKey>  columnCacheKeys;

    @Override
    public void loadSetContents() {
        String[] names = new String[]{"setId"};
        String[] values = new String[]{"vip"};
        try {
            // Any exception from here on, such as one from the user lookup, is caught at the end
            // and only printed, and the view gets no call.
            String cacheKey = CacheKeys.getKey("menu_notice", AppManager.getInstance().getUser().getUid(), "vip");
            String jsonCache = cacheHelper.queryCacheData(cacheKey);
            if(!TextUtils.isEmpty(jsonCache)){
                menuCache  = new Gson().fromJson(jsonCache,InitPortCacheMenuKey.class);
            }
            // Shortcut: the marker is present, no update is pending and stored rows exist. If the
            // database is empty, the code still goes to the network.
            if (menuCache != null && !menuCache.isUpdate()) {
                List<SetContent> setContentList  = dbHelper.querySelectedSetContentsBySence("vip");
                if (DeviceUtils.isListNotEmpty(setContentList)) {
                    if (view != null) {
                        view.showSetContents(setContentList);
                    }
                    return;
                }
            }
            // Shared by the callback: filled from the response, then possibly replaced by database
            // rows in onAfter.
            final List<SetContent> setContentList  = new ArrayList<SetContent>();
            httpClient.postV2("http://api.example:8090/videoapi/video/1/querySet", names, values, new SetListCallback() {
                // Set only when this response was written to the database because the marker asked
                // for an update.
                private boolean stored;
                @Override
                public void onResponse(Object data, int statueCode) {
                    handleResponse((List<SetContent>) data, statueCode);
                }
                @Override
                public void onError(Call call, Exception e, int errorStatus) {
                    CrashLogger.getInstance().saveCatchLog(TAG, e);
                }
                @Override
                public void onErrorData(String errorStatus, String alertMsg) {
                    LogUtil.e(TAG, "status: " + errorStatus + ",message: " + alertMsg);
                }
                // Keeps only rows whose style passes isReasonableData; for example, 5 rows with
                // one rejected style leave 4. Rows are inserted when the marker requests an update
                // or when there is no marker. A marker without the update flag leaves the database
                // unchanged.
                public void handleResponse(List<SetContent> datas, int statueCode) {
                    //去掉无效数据
                    if (DeviceUtils.isListNotEmpty(datas)) {
                        for (int i = 0; i < datas.size(); i++) {
                            if (AppConstants.StyleType.isReasonableData(datas.get(i).getStyle())) {
                                setContentList.add(datas.get(i));
                            }
                        }
                        if(menuCache!=null&&menuCache.isUpdate()){
                            dbHelper.insertSetContents(setContentList, "vip");
                            stored = true;

                        }else if(menuCache==null){
                            dbHelper.insertSetContents(setContentList, "vip");

                        }

                    }
                }
                @Override
                public void onAfter(int statusCode) {
                    if (view != null) {
                        view.hideLoading();
                    }
                    super.onAfter(statusCode);
                    List<SetContent> cachedList  = dbHelper.querySelectedSetContentsBySence("vip");
                    if (DeviceUtils.isListNotEmpty(cachedList)) {
                        setContentList.clear();
                        for (int i = 0; i < cachedList.size(); i++) {
                            if (AppConstants.StyleType.isReasonableData(cachedList.get(i).getStyle())) {
                                setContentList.add(cachedList.get(i));
                            }
                        }
                        // The marker is only touched when stored rows exist and this response
                        // was stored, so a failed request leaves the update flag set.
                        if (stored) {
                            updateMenuCache(setContentList);
                        }
                    }
                    if (view != null) {
                        view.showSetContents(setContentList);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs only while the marker's update flag is set. It builds one column key per menu setId,
     * each flagged for update, attaches them to the marker, clears the marker's flag and writes
     * the marker back asynchronously under the same cache key. Example: 3 columns give 3 keys, and
     * the next loadSetContents serves the database.
     */
    private void updateMenuCache(List<SetContent> menuList){
        if(menuCache!=null&&menuCache.isUpdate()){
            if (columnCacheKeys==null) {
                columnCacheKeys  = new ArrayList<InitPortCacheColumnKey>();
            }
            // The list is reused across calls, so old keys are cleared first.
            if(DeviceUtils.isListNotEmpty(columnCacheKeys)){
                columnCacheKeys.clear();
            }
            for (int i = 0; i < menuList.size(); i++) {
                InitPortCacheColumnKey item = new InitPortCacheColumnKey();
                item.setSetId(menuList.get(i).getSetId());
                item.setUpdate(true);
                columnCacheKeys.add(item);
            }
            menuCache.setColumnKeys(columnCacheKeys);
            menuCache.setUpdate(false);
            String cacheKey = CacheKeys.getKey("menu_notice", AppManager.getInstance().getUser().getUid(), "vip");
            cacheHelper.asynInsertData(cacheKey, new Gson().toJson(menuCache));
        }
    }
}
