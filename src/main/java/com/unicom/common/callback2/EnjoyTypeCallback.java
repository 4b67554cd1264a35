/*
 * Turns a category response into a list of EnjoyTypeItem. The body is read as text, logged, and
 * parsed with Gson into an EnjoyTypeData wrapper. A status of "0" with a non-null list returns
 * that list. A status of "0" without a list, or any other status, returns null and posts
 * onErrorData with the wrapper's status and message.
 */
package com.unicom.common.callback2;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.unicom.common.callback.ErrorDataCallback;
import com.unicom.common.model.network.EnjoyTypeData;
import com.unicom.common.model.network.EnjoyTypeItem;
import com.unicom.common.utils.LogUtil;

import java.util.List;

import okhttp3.Response;

/**
 * 获取分类回调；
 */
public abstract class EnjoyTypeCallback extends ErrorDataCallback<List<EnjoyTypeItem>> {

    /**
     * 方法说明：解析分类列表；
     *
     * @param response 网络响应；
     * @param severalId  网络连接ID；
     */
    @Override
    public List<EnjoyTypeItem> parseNetworkResponse(Response response, int severalId) throws Exception {
        List<EnjoyTypeItem> items = null;
        String value = response.body().string();
        LogUtil.e("HTTP", value);

        Gson gson = new Gson();
        // Gson yields null for an empty body, which returns null with no onErrorData call;
        // malformed JSON throws out of this method.
        final EnjoyTypeData data = gson.fromJson(value, EnjoyTypeData.class);

        if (data != null && "0".equals(data.getStatus())) {
            if (data.getData() == null) {
                // Posting to the main looper runs onErrorData on the main thread whichever thread
                // parses; data is final so the Runnable can capture it.
                Handler mHandler = new Handler(Looper.getMainLooper());
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        EnjoyTypeCallback.this.onErrorData(data.getStatus(), data.getMessage());
                    }
                });
            } else {
                items = data.getData();
            }
        } else {
            if (data != null) {
                Handler mHandler = new Handler(Looper.getMainLooper());
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        EnjoyTypeCallback.this.onErrorData(data.getStatus(), data.getMessage());
                    }
                });
            }
        }
        return items;
    }
}
