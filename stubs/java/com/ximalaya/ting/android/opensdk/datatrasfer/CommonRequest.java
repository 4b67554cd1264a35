/*
 * Every request goes through get, which builds a query from app_secret (set by init on the shared
 * instance, and the text "null" before init), count=defaultPagesize unless params has count, and
 * each param URL-encoded. A new thread fetches SERVER plus path, and Gson parses a 200 body into
 * the type. On the main looper the callback gets onSuccess with a non-null result, or else onError
 * with the status (0 if none arrived) and the body or exception message.
 */
package com.ximalaya.ting.android.opensdk.datatrasfer;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.ximalaya.ting.android.opensdk.model.album.AlbumList;
import com.ximalaya.ting.android.opensdk.model.album.CategoryRecommendAlbumsList;
import com.ximalaya.ting.android.opensdk.model.banner.CategoryBannerList;
import com.ximalaya.ting.android.opensdk.model.track.TrackList;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

/**
 * Stand-in for the audio-album SDK, which no registry serves: called members only.
 * The SDK's data requests: each asks the album service (SERVER) over HTTP with the given
 * parameters and hands the parsed answer, or the error, to the callback on the main thread.
 */
public class CommonRequest {

    /** The album service's address. */
    public static String SERVER = "http://openapi.audio.example";

    private static CommonRequest instance;
    private static int defaultPagesize = 20;

    private String appSecret;

    public static CommonRequest getInstanse() {
        if (instance == null) {
            instance = new CommonRequest();
        }
        return instance;
    }

    public void init(Context context, String appSecret) {
        this.appSecret = appSecret;
    }

    /** The count of a page when a request names none. */
    public void setDefaultPagesize(int size) {
        defaultPagesize = size;
    }

    public static void getCategoryRecommendAlbums(Map<String, String> params, IDataCallBack<CategoryRecommendAlbumsList> callBack) {
        get("/categories/recommend_albums", params, CategoryRecommendAlbumsList.class, callBack);
    }

    public static void getCategoryBannerList(Map<String, String> params, IDataCallBack<CategoryBannerList> callBack) {
        get("/banners/category_banners", params, CategoryBannerList.class, callBack);
    }

    public static void getTracks(Map<String, String> params, IDataCallBack<TrackList> callBack) {
        get("/albums/tracks", params, TrackList.class, callBack);
    }

    /** The albums of a category, of one tag when "tag_name" is given. */
    public static void getAlbumList(Map<String, String> params, IDataCallBack<AlbumList> callBack) {
        get("/albums/list", params, AlbumList.class, callBack);
    }

    /** The albums whose title holds "q", within "category_id" when given. */
    public static void getSearchedAlbums(Map<String, String> params, IDataCallBack<AlbumList> callBack) {
        get("/search/albums", params, AlbumList.class, callBack);
    }

    private static <T> void get(final String path, final Map<String, String> params, final Class<T> type,
                                final IDataCallBack<T> callBack) {
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                int code = 0;
                String message;
                T result = null;
                try {
                    StringBuilder query = new StringBuilder("?app_secret=");
                    query.append(URLEncoder.encode(String.valueOf(getInstanse().appSecret), "UTF-8"));
                    if (!params.containsKey("count")) {
                        query.append("&count=").append(defaultPagesize);
                    }
                    for (Map.Entry<String, String> e : params.entrySet()) {
                        query.append('&').append(URLEncoder.encode(e.getKey(), "UTF-8")).append('=')
                                .append(URLEncoder.encode(String.valueOf(e.getValue()), "UTF-8"));
                    }
                    HttpURLConnection connection = (HttpURLConnection) new URL(SERVER + path + query).openConnection();
                    code = connection.getResponseCode();
                    InputStream in = code == HttpURLConnection.HTTP_OK ? connection.getInputStream() : connection.getErrorStream();
                    ByteArrayOutputStream body = new ByteArrayOutputStream();
                    byte[] buffer = new byte[4096];
                    for (int n; in != null && (n = in.read(buffer)) > 0; ) {
                        body.write(buffer, 0, n);
                    }
                    message = body.toString("UTF-8");
                    if (code == HttpURLConnection.HTTP_OK) {
                        result = new Gson().fromJson(message, type);
                    }
                } catch (Exception e) {
                    message = String.valueOf(e.getMessage());
                }
                final T answer = result;
                final int errorCode = code;
                final String errorMessage = message;
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        if (answer != null) {
                            callBack.onSuccess(answer);
                        } else {
                            callBack.onError(errorCode, errorMessage);
                        }
                    }
                });
            }
        }).start();
    }
}
