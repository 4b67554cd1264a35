/*
 * Fetches the sub-columns of a set over HTTP and hands them to the view as a card. The reply fills
 * the card and, when non-empty, is written to a JSON cache keyed by endpoint, user id and set id.
 * When the request ends, onAfter tells the view loading is done, prefers any cached list over the
 * reply, tags the card type and calls showCard. Error replies with certain status codes make the
 * view ask for a new login.
 */
package com.unicom.wotvvertical.ui.discover.normalV3;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.unicom.common.AppManager;
import com.unicom.common.cache.CacheKeys;
import com.unicom.common.cache.JsonCacheManager;
import com.unicom.common.cache.PlayRecordManager;
import com.unicom.common.callback.HttpRequestHelper;
import com.unicom.common.model.VideoShowConfig;
import com.unicom.common.model.db.SetContent;
import com.unicom.common.model.network.InitPortCacheMenuKey;
import com.unicom.common.utils.CrashLogger;
import com.unicom.common.utils.DeviceUtils;
import com.unicom.common.utils.LogUtil;
import com.unicom.wotvvertical.callback.SetListCallback;
import com.unicom.wotvvertical.model.network.CardItem;
import com.unicom.wotvvertical.mvp.BasePresenter;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class DiscoverPresenterImpl extends BasePresenter<DiscoverContract.View2> implements DiscoverContract.Presenter {

    private final String TAG = DiscoverPresenterImpl.class.getSimpleName();
    /**
     * Public so the fragment can cancel outstanding requests in onDestroy.
     */
    public HttpRequestHelper<DiscoverContract.View2> httpClient = new HttpRequestHelper<>(TAG);
    private PlayRecordManager helper = new PlayRecordManager();

    private JsonCacheManager cacheDao = new JsonCacheManager();
    private InitPortCacheMenuKey cacheMenuKey;

    private String setId;

    public DiscoverPresenterImpl() {

    }


    @Override
    public void loadSubColumns(String setId) {

        // One card per call, captured by the callback and filled across onResponse and onAfter.
        CardItem card = new CardItem();

        // Needs a current user, since its uid is part of the key; calls with the same user and set
        // share one entry, so a later call reads what an earlier one stored.
        final String cacheKey = CacheKeys.getKey("http://api.video.example:8090/wovideo/video/1/querySet", AppManager.getInstance().getUser().getUid(), setId);

        String[] names = new String[]{"setId"};
        // Names and values are parallel arrays: index 0 pairs the "setId" name with the argument.
        String[] values = new String[]{setId};
        try {
            httpClient.postV2("http://api.video.example:8090/wovideo/video/1/querySet", names, values, new SetListCallback() {
                @Override
                public void onResponse(Object response, int id) {
                    // The callback's parsed response is taken to be a list of SetContent.
                    handleSubColumns((List<SetContent>) response, id);
                }

                public void handleSubColumns(List<SetContent> sets, int id) {
                    // Shown even when onAfter reads the cache before the asynchronous write below.
                    card.setSubColumns(sets);
                    // Only non-empty lists are cached, so an empty reply leaves an earlier cache
                    // entry in place for onAfter to show.
                    if (DeviceUtils.isListNotEmpty(sets))
                        cacheDao.insertListData(cacheKey, sets);
                }


                @Override
                public void onAfter(int id) {
                    super.onAfter(id);
                    // The view may already be detached, hence the null checks around both view
                    // calls.
                    if (view != null) {
                        view.onRequestFinished();
                    }
                    try {
                        // 查询缓存
                        String json = cacheDao.queryCacheData(cacheKey);
                        if (!TextUtils.isEmpty(json)) {
                            Type type = new TypeToken<ArrayList<SetContent>>() {
                            }.getType();

                            List<SetContent> cards = new Gson().fromJson(json, type);
                            if (DeviceUtils.isListNotEmpty(cards)) {
                                // A non-empty cached list replaces whatever the reply put on the
                                // card.
                                card.setSubColumns(cards);
                            }
                        }
                        // The type is set even when the cache is empty. showCard then receives
                        // only the reply's sub-columns, or none and shows the no-data view.
                        card.setVideoCardType(VideoShowConfig.VIDEO_SHOW_TYPE_CLASSIFY_NOT_TITLE);
                    } catch (Exception e) {
                        // A failing cache read or parse is logged and the card is still shown with
                        // what it already has.
                        CrashLogger.getInstance().saveCatchLog(TAG, e);
                    }
                    if (view != null) {
                        view.showCard(card);
                    }
                }
                @Override
                public void onError(Call call, Exception e, int id) {
                    // Transport errors are only logged here.
                    CrashLogger.getInstance().saveCatchLog(TAG, e);
                }

                @Override
                public void onErrorData(String code, String message) {
                    LogUtil.e(TAG, "status: " + code + ",message: " + message);
                    // Only these three status codes lead to the re-login dialog; others are logged
                    // and otherwise ignored.
                    if ("98".equals(code) || "97".equals(code) || "99".equals(code)) {
                        if (view != null)
                            view.reLogin(message);
                    }
                }
            });
        } catch (Exception e) {
            // A failure while building the request is logged, and no view callback is made.
            CrashLogger.getInstance().saveCatchLog(TAG, e);
        }
    }
}
