/*
 * Loads the card list for a media-details scene and the videos inside one card over HTTP POST, and
 * hands the results to the attached view. Both request methods build parallel parameter-name and
 * parameter-value arrays and add videoId only when it is non-empty. Each anonymous callback reads
 * the presenter's view field and checks it for null before every call, so a response that arrives
 * after the view is gone does nothing. The card request also keeps the first page of cards in a
 * JSON cache and falls back to it when the network returns nothing.
 */
package com.unicom.wotvvertical.ui.mediadetails.adapter;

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

public class CardPresenter extends BasePresenter<MediaDetailsContract.MediaDetailsView> implements MediaDetailsContract.MediaDetailsPresenter {
  private final String TAG = CardPresenter.class.getSimpleName();
  public HttpRequestHelper httpClient = new HttpRequestHelper(TAG);
  /**
   * Holds the first page of cards per cache key, so the first load can show cached cards when the
   * request yields none.
   */
  private JsonCacheManager cardCache = new JsonCacheManager();

  @Override
  public void reportCollectStatus(final String scene, final boolean isLoad, String videoId, int mCurrentPage) {
    String[] mParams;
    String[] mValues;

    String start = (mCurrentPage + 1) + "";
    String end = (mCurrentPage + 5) + "";
    LogUtil.e(TAG, "start:" + start + ", end:" + end);

    if (!TextUtils.isEmpty(videoId)) {
      mParams = new String[]{"scene", "videoId", "start", "end"};
      mValues = new String[]{scene, videoId, start, end};
    } else {
      mParams = new String[]{"scene", "start", "end"};
      mValues = new String[]{scene, start, end};
    }

    try {
      // Collects the cards from the response. It is final so the anonymous callback can fill it,
      // and onAfter reads it once the request finishes.
      final List<CardItem> values = new ArrayList<>();
      final String url = "http://api.example:8090/media/video/1/queryCards";
      // The key combines the URL, the current user's uid, the scene and "vod", so each user and
      // scene has its own cached card list.
      final String cacheKey = CacheKeys.getKey(url, AppManager.getInstance().getUser().getUid(), scene, "vod");
      //请求新数据
      httpClient.postV2(url, mParams, mValues, new CardCallback() {

        @Override
        public void onResponse(Object response, int updateType) {
          List<CardItem> mList = (List<CardItem>) response;
          handleCards(mList, updateType);
        }

        @Override
        public void onErrorData(String code, String message) {
          LogUtil.e(TAG, "status: " + code + ",message: " + message);
          // Only the status codes 98, 97 and 99 send the view into the re-login flow. Any other
          // error code is only logged.
          if (("98".equals(code) || "97".equals(code) || "99".equals(code)) && view != null) {
            view.reLogin(message);
          }
        }

        @Override
        public void onError(Call call, Exception e, int updateStatus) {
          CrashLogger.getInstance().saveCatchLog(TAG, e);
        }

        // Empty or null lists are dropped. Only the first load (isLoad false) writes to the cache,
        // so later pages never overwrite the cached first page.
        public void handleCards(List<CardItem> mList, int updateStatus) {
          if (DeviceUtils.isListNotEmpty(mList)) {
            values.addAll(mList);
            if (!isLoad) {
              cardCache.insertListData(cacheKey, mList);
            }
          }
        }

        @Override
        public void onAfter(int updateStatus) {
          // showEmptyState is called on every completion, before any cards are delivered.
          super.onAfter(updateStatus);
          if (view != null) {
            view.showEmptyState();
          }
          if (!isLoad) {
            //加载缓存数据
            if (!DeviceUtils.isListNotEmpty(values)) {
              try {
                String cacheData = cardCache.queryCacheData(cacheKey);
                if (!TextUtils.isEmpty(cacheData)) {
                  Type listType = new TypeToken<ArrayList<CardItem>>(){}.getType();
                  Gson gson = new Gson();
                  List<CardItem> mCacheItems = gson.fromJson(cacheData, listType);
                  if (DeviceUtils.isListNotEmpty(mCacheItems)) {
                    values.addAll(mCacheItems);
                  }
                }
              } catch (Exception e) {
                // A broken cache entry is logged and skipped, and setCardItems still runs below
                // with whatever values holds, possibly an empty list.
                CrashLogger.getInstance().saveCatchLog(TAG, e);
              }
            }
            if (view != null) {
              view.setCardItems(values);
            }
          } else {
            if (view != null) {
              // Pagination appends the network result only, with no cache fallback, even when the
              // list is empty.
              view.addCardItems(values);
            }
          }
        }
      });
    } catch (Exception e) {
      // If building or sending the request throws, a first load clears the view's list by passing
      // null. A failing pagination call leaves the list as it is.
      if (view != null && !isLoad) {
        view.setCardItems(null);
      }
      CrashLogger.getInstance().saveCatchLog(TAG, e);
    }

  }

  @Override
  public void reportPlayRecord(String cardId, final int start, int end, final String cardType, String videoId) {
    LogUtil.e(TAG, "start:" + start + ", end:" + end);
    String[] mParams;
    String[] mValues;
    if (!TextUtils.isEmpty(videoId)) {
      mParams = new String[]{"cardId", "start", "end", "repeated", "videoId"};
      mValues = new String[]{cardId, start + "", end + "", "0", videoId};
    } else {
      mParams = new String[]{"cardId", "start", "end", "repeated"};
      mValues = new String[]{cardId, start + "", end + "", "0"};
    }
    try {
      httpClient.postV2("http://api.example:8090/media/video/1/queryCardContent", mParams, mValues, new CardListCallback(cardType) {

        @Override
        public void onResponse(Object response, int updateType) {
          List<Video> mList = (List<Video>) response;
          handleVideos(mList, updateType);
        }

        @Override
        public void onError(Call call, Exception e, int updateStatus) {
          LogUtil.e(TAG, e);
        }

        public void handleVideos(List<Video> mList, int updateStatus) {
          // Nothing reaches a detached view. When attached, the view receives mList even if it is
          // null or empty.
          if (view != null) {
            if (DeviceUtils.isListNotEmpty(mList)) {
              for (int i = 0; i < mList.size(); i++) {
                // The style depends only on cardType: CART_10, 12 and 13 get LAND, CART_25 gets
                // LAND_NOT_DESC, CART_6 gets LIVE, and every other type, including 14, 8 and 11,
                // gets PORT.
                if (AppConstants.CartStatus.CART_14.equals(cardType)) {
                  mList.get(i).setVideoCardType(VideoShowConfig.VIDEO_SHOW_COLUMN_DETAILS_PORT);
                } else if (AppConstants.CartStatus.CART_8.equals(cardType) || AppConstants.CartStatus.CART_11.equals(cardType)) {
                  mList.get(i).setVideoCardType(VideoShowConfig.VIDEO_SHOW_COLUMN_DETAILS_PORT);
                } else if (AppConstants.CartStatus.CART_10.equals(cardType) || AppConstants.CartStatus.CART_12.equals(cardType)
                    || AppConstants.CartStatus.CART_13.equals(cardType)) {
                  mList.get(i).setVideoCardType(VideoShowConfig.VIDEO_SHOW_COLUMN_DETAILS_LAND);
                } else if (AppConstants.CartStatus.CART_25.equals(cardType)) {
                  mList.get(i).setVideoCardType(VideoShowConfig.VIDEO_SHOW_COLUMN_DETAILS_LAND_NOT_DESC);
                } else if (AppConstants.CartStatus.CART_6.equals(cardType)) {
                  mList.get(i).setVideoCardType(VideoShowConfig.VIDEO_SHOW_VIDEO_DETAILS_LIVE);
                } else {
                  mList.get(i).setVideoCardType(VideoShowConfig.VIDEO_SHOW_COLUMN_DETAILS_PORT);
                }
              }
            }
            // A start of 1 marks the first page, so that request replaces the list and any later
            // range is appended.
            if (start == 1) {
              view.setVideos(mList, cardType);
            } else {
              view.addVideos(mList, cardType);
            }
          }
        }

        @Override
        public void onErrorData(String code, String message) {
          LogUtil.e(TAG, "status: " + code + ",message: " + message);
          if (("98".equals(code) || "97".equals(code) || "99".equals(code)) && view != null) {
            view.reLogin(message);
          }
        }
      });
    } catch (Exception e) {
      CrashLogger.getInstance().saveCatchLog(TAG, e);
    }
  }
}
