/*
 * Loads the banner list for the current user over HTTP and falls back to a locally cached JSON
 * copy when the request yields nothing. A single bannerList captured by the callback collects the
 * results. A non-empty response is added to it and written to the cache under a key built from the
 * URL and the user id. onAfter reads the cache only while the list is still empty, then passes the
 * list to the view, and certain error statuses send the view to re-login.
 */
package com.unicom.wotvvertical.ui.discover;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.unicom.common.AppManager;
import com.unicom.common.cache.CacheKeys;
import com.unicom.common.cache.JsonCacheManager;
import com.unicom.common.callback.HttpRequestHelper;
import com.unicom.common.utils.CrashLogger;
import com.unicom.common.utils.DeviceUtils;
import com.unicom.common.utils.LogUtil;
import com.unicom.wotvvertical.callback.ResultCallback;
import com.unicom.wotvvertical.model.network.DiscoverBanner;
import com.unicom.wotvvertical.mvp.BasePresenter;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class DiscoverPresenter extends BasePresenter<DiscoverContract.View2> implements DiscoverContract.Presenter {
    private final String TAG = DiscoverPresenter.class.getSimpleName();
    /**
     * Public so that the fragment can cancel its requests in onDestroy.
     */
    public HttpRequestHelper httpClient = new HttpRequestHelper(TAG);
    private JsonCacheManager bannerCache = new JsonCacheManager();


    @Override
    public void loadBanners() {
        try {
            String url = "http://api.example:8090/video/user/1/queryBanner";
            // The key includes the user id, so each user has a separate cache entry.
            String key = CacheKeys.getKey(url, AppManager.getInstance().getUser().getUid());
            List<DiscoverBanner> bannerList = new ArrayList<>();
            httpClient.postV2(url, new ResultCallback<List<DiscoverBanner>>() {
                @Override
                public void onResponse(List<DiscoverBanner> response, int id) {
                    handleBanners(response, id);
                }

                @Override
                public void onError(Call call, Exception e, int id) {
                    CrashLogger.getInstance().saveCatchLog(TAG, e);
                }

                // An empty or null response is neither kept nor cached, so any earlier cached list
                // survives for the onAfter fallback.
                public void handleBanners(List<DiscoverBanner> response, int id) {
                    if (DeviceUtils.isListNotEmpty(response)) {
                        bannerList.addAll(response);
                        bannerCache.insertListData(key, response);
                    }
                }

                @Override
                public void onErrorData(String status, String message) {
                    LogUtil.e(TAG, "status: " + status + ",message: " + message);
                    // Only statuses 98, 97 and 99 lead to re-login; any other status is only
                    // logged.
                    if ("98".equals(status) || "97".equals(status) || "99".equals(status)) {
                        if (view != null) {
                            view.reLogin(message);
                        }
                    }
                }

                @Override
                public void onAfter(int id) {
                    super.onAfter(id);
                    // For example, a failed request or an empty response leaves bannerList empty,
                    // so the cached JSON is parsed as an ArrayList of DiscoverBanner and used. A
                    // cache that fails to parse is logged, and the view still gets the empty list,
                    // which it shows as no data.
                    if (!DeviceUtils.isListNotEmpty(bannerList)) {
                        try {
                            String result = bannerCache.queryCacheData(key);
                            if (!TextUtils.isEmpty(result)) {
                                Type type = new TypeToken<ArrayList<DiscoverBanner>>() {
                                }.getType();
                                List<DiscoverBanner> banners = new Gson().fromJson(result, type);
                                if (DeviceUtils.isListNotEmpty(banners)) {
                                    bannerList.addAll(banners);
                                }
                            }
                        } catch (Exception e) {
                            CrashLogger.getInstance().saveCatchLog(TAG, e);
                        }
                    }
                    if (view != null) {
                        view.showBanners(bannerList);
                    }
                }
            });
        } catch (Exception e) {
            // Failures while building the request, such as getUser() returning null, end in
            // showBanners(null), which the fragment handles like an empty list.
            CrashLogger.getInstance().saveCatchLog(TAG, e);
            if (view != null) {
                view.showBanners(null);
            }
        }
    }
}
