/*
 * Turns a response body into a list of app text items, using a Gson that reads AppTextInfos
 * through AppTextInfosDeserializer. Only a status of "0" with a non-null item list returns data.
 * Unless an exception is thrown, every other outcome returns null, and whenever a result object
 * was parsed, its status and message go to onErrorData on the main thread.
 */
package com.unicom.common.callback2;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.unicom.common.callback.ErrorDataCallback;
import com.unicom.common.model.network.AppTextInfos;
import com.unicom.common.model.network.AppTextInfosDeserializer;
import com.unicom.common.model.network.AppTextItem;
import com.unicom.common.utils.CrashLogger;
import com.unicom.common.utils.LogUtil;

import java.util.List;

import okhttp3.Response;

public abstract class AppTextCallback extends ErrorDataCallback<List<AppTextItem>> {

    private final String tag = AppTextCallback.class.getSimpleName();

    @Override
    public List<AppTextItem> parseNetworkResponse(Response response, int id) throws Exception {

        String json = response.body().string();
        LogUtil.e("HTTP", json);

        Gson gson = new GsonBuilder()
                .registerTypeAdapter(AppTextInfos.class, new AppTextInfosDeserializer())
                .create();

        try {
            final AppTextInfos appTextInfos = gson.fromJson(json, AppTextInfos.class);
            // A null status fails this check and lands in the error branch with a null code.
            if (appTextInfos!=null&&"0".equals(appTextInfos.getStatus())){

                if (appTextInfos.getAppTextItems()==null){
                    // Status "0" without items still counts as an error, reported with code "0".
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            onErrorData(appTextInfos.getStatus(), appTextInfos.getMessage());
                        }
                    });
                    return null;
                }

                return appTextInfos.getAppTextItems();
            }else if (appTextInfos!=null) {

                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        onErrorData(appTextInfos.getStatus(), appTextInfos.getMessage());
                    }
                });

            }
        } catch (Exception e) {
            // Parse errors are logged and then rethrown so the error callback is called.
            CrashLogger.getInstance().saveCatchLog(tag, e);
            throw e;
        }

        // Reached for any status other than "0", or when Gson yields null, in which case
        // onErrorData is not called.
        return null;
    }
}
