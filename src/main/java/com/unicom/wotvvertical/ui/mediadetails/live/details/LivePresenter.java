/*
 * Fetches the live details cards and later pages of one card over HTTP and passes the results to
 * the attached view. loadCards posts the scene and an optional video id, caches a non-empty
 * response under a key built from the user id and scene, reads that cache back when nothing was
 * collected, flattens the live cards into single items and calls showCards. loadCardContent
 * requests a start-to-end slice of one card and calls appendVideos. Status 97, 98 or 99 in either
 * request ends in reLogin, and every callback checks the view for null because it may be detached.
 */
package com.unicom.wotvvertical.ui.mediadetails.live.details;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.unicom.common.AppManager;
import com.unicom.common.cache.CacheKeys;
import com.unicom.common.cache.JsonCacheManager;
import com.unicom.common.callback.HttpRequestHelper;
import com.unicom.common.model.VideoShowConfig;
import com.unicom.common.model.db.Video;
import com.unicom.common.utils.AppConstants;
import com.unicom.common.utils.CrashLogger;
import com.unicom.common.utils.DeviceUtils;
import com.unicom.common.utils.LogUtil;
import com.unicom.wotvvertical.callback.CardCallback;
import com.unicom.wotvvertical.callback.CardListCallback;
import com.unicom.wotvvertical.model.network.CardItem;
import com.unicom.wotvvertical.mvp.BasePresenter;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class LivePresenter extends BasePresenter<MediaDetailsLiveContract.View2> implements MediaDetailsLiveContract.Presenter {

    private final String TAG = LivePresenter.class.getSimpleName();
    /**
     * Public because LiveFragment.onDestroy reaches in to cancel pending requests.
     */
    public HttpRequestHelper httpClient = new HttpRequestHelper<>(TAG);
    private JsonCacheManager cardCache = new JsonCacheManager();

    @Override
    public void loadCards(String scene, boolean isCache, String cid) {
        // A cache-only request does nothing here; callers in this package always pass false.
        if (isCache) {
            return;
        }
        String[] keys;
        String[] values;
        // keys and values are parallel arrays; videoId is sent only when cid is not empty.
        if (!TextUtils.isEmpty(cid)) {
            keys = new String[]{"scene", "videoId"};
            values = new String[]{scene, cid};
        } else {
            keys = new String[]{"scene"};
            values = new String[]{scene};
        }
        try {
            // Collects the response inside the callbacks; onAfter then reads it, falls back to the
            // cache if it is empty, and clears it once the view has its copy.
            List<CardItem> cards = new ArrayList<>();
            // The key includes the user id and the literal live, so cached cards are kept apart
            // per user and from other card scenes.
            String cacheKey = CacheKeys.getKey("http://tv.example:8090/api/video/1/queryCards", AppManager.getInstance().getUser().getUid(), scene, "live");
            httpClient.postV2("http://tv.example:8090/api/video/1/queryCards", keys, values, new CardCallback() {
                @Override
                public void onResponse(Object response, int id) {
                    handleCards((List<CardItem>) response, id);
                }

                @Override
                public void onErrorData(String status, String message) {
                    LogUtil.error(TAG, "status: " + status + ",message: " + message);
                    if (view != null) {
                        // Shows the empty view for any status error; statuses 97, 98 and 99 also
                        // ask the view to log in again.
                        view.showEmpty(true);
                    }
                    if ("98".equals(status) || "97".equals(status) || "99".equals(status)) {
                        if (view != null) {
                            view.reLogin(message);
                        }
                    }
                }

                @Override
                public void onError(Call call, Exception e, int id) {
                    LogUtil.errorWithException(TAG, e);
                    if (view != null) {
                        view.showEmpty(true);
                    }
                }

                public void handleCards(List<CardItem> cardItems, int id) {
                    if (DeviceUtils.isListNotEmpty(cardItems)) {
                        cards.addAll(cardItems);
                        // Only a non-empty response overwrites the cache, so an empty reply keeps
                        // the last good cards for the fallback in onAfter.
                        cardCache.insertListData(cacheKey, cards);
                    }
                }

                @Override
                public void onAfter(int id) {
                    super.onAfter(id);
                    if (view != null) {
                        // Only dismisses the loading dialog on the view side; the list or empty
                        // view is chosen by showCards below.
                        view.showEmpty(false);
                    }
                    String cardId = null;
                    String cardStyle = null;
                    // When the response left nothing in cards, the last cached JSON for the same
                    // key is parsed into CardItems; a parse failure is logged and leaves cards
                    // empty.
                    if (!DeviceUtils.isListNotEmpty(cards)) {
                        try {
                            String cacheData = cardCache.queryCacheData(cacheKey);
                            if (!TextUtils.isEmpty(cacheData)) {
                                Type type = new TypeToken<ArrayList<CardItem>>() {
                                }.getType();
                                List<CardItem> cardItems = new Gson().fromJson(cacheData, type);
                                if (DeviceUtils.isListNotEmpty(cardItems)) {
                                    cards.addAll(cardItems);
                                }
                            }
                        } catch (Exception e) {
                            CrashLogger.getInstance().saveCatchLog(TAG, e);
                        }
                    }
                    List<VideoShowConfig> videos = new ArrayList<>();
                    if (DeviceUtils.isListNotEmpty(cards)) {
                        for (int i = 0; i < cards.size(); i++) {
                            // Cards of style CART_6 are split into their contents, each tagged as
                            // a live details item; every other card is added whole.
                            if (AppConstants.CartStatus.CART_6.equals(cards.get(i).getCardStyle())) {
                                if (DeviceUtils.isListNotEmpty(cards.get(i).getContents())) {
                                    for (int j = 0; j < cards.get(i).getContents().size(); j++) {
                                        cards.get(i).getContents().get(j).setVideoCardType(VideoShowConfig.VIDEO_SHOW_VIDEO_DETAILS_LIVE);
                                        videos.add(cards.get(i).getContents().get(j)); // 把直播卡片分离出来
                                    }
                                }
                            } else {
                                videos.add(cards.get(i));
                            }

                        }
                        // Paging always uses the first card, even when that card was split into
                        // its contents, e.g. a CART_6 card with 4 contents gives 4 items and its
                        // own id.
                        cardId = cards.get(0).getCardId();
                        cardStyle = cards.get(0).getCardStyle();
                    }
                    // Emptied so the list captured by this callback keeps no data after it is
                    // handed on.
                    cards.clear();
                    if (view != null) {
                        // Called with an empty list when neither the response nor the cache had
                        // cards, which makes the view show its empty state.
                        view.showCards(videos, cardId, cardStyle);
                    }
                }
            });
        } catch (Exception e) {
            CrashLogger.getInstance().saveCatchLog(TAG, e);
        }
    }

    @Override
    public void loadCardContent(String cardId, final int start, int end, final String cardStyle, String cid) {
        // Logs the requested range at error level.
        LogUtil.error(TAG, "start:" + start + ", end:" + end);
        String[] keys;
        String[] values;
        if (!TextUtils.isEmpty(cid)) {
            // The request carries the card id, the start and end range, repeated as 0, and the
            // video id only when cid is not empty.
            keys = new String[]{"cardId", "start", "end", "repeated", "videoId"};
            values = new String[]{cardId, start + "", end + "", "0", cid};
        } else {
            keys = new String[]{"cardId", "start", "end", "repeated"};
            values = new String[]{cardId, start + "", end + "", "0"};
        }
        try {
            httpClient.postV2("http://tv.example:8090/api/video/1/queryCardContent", keys, values, new CardListCallback(cardStyle) {
                @Override
                public void onResponse(Object response, int id) {
                    handleContent((List<Video>) response, id);
                }

                @Override
                public void onErrorData(String status, String message) {
                    LogUtil.error(TAG, "status: " + status + ",message: " + message);
                    // Only statuses 97, 98 and 99 reach the view here; other status errors and
                    // network errors are logged only.
                    if ("98".equals(status) || "97".equals(status) || "99".equals(status)) {
                        if (view != null) {
                            view.reLogin(message);
                        }
                    }
                }

                @Override
                public void onError(Call call, Exception e, int id) {
                    LogUtil.errorWithException(TAG, e);
                }

                public void handleContent(List<Video> videoList, int id) {
                    if (DeviceUtils.isListNotEmpty(videoList)) {
                        for (int i = 0; i < videoList.size(); i++) {
                            // Tags every returned item as a live details item so the fragment's
                            // all-live check still passes for the next page.
                            videoList.get(i).setVideoCardType(VideoShowConfig.VIDEO_SHOW_VIDEO_DETAILS_LIVE);
                        }
                    }
                    if (view != null) {
                        // Forwards null or empty lists too; appendVideos treats them as the end of
                        // the card.
                        view.appendVideos(videoList, cardStyle);
                    }
                }
            });
        } catch (Exception e) {
            CrashLogger.getInstance().saveCatchLog(TAG, e);
        }
    }
}
