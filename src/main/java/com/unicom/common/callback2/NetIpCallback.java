/*
 * Parses the network address response into NetIPInfo. The body is logged, an empty body returns
 * null at once, and otherwise Gson fills a NetIPData wrapper. A code of "0" with data returns that
 * data. A code of "0" without data, or any other code, posts onErrorData with the code and a fixed
 * unknown-error message to the main thread and returns null.
 */
package com.unicom.common.callback2;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.unicom.common.callback.ErrorDataCallback;
import com.unicom.common.model.network.NetIPData;
import com.unicom.common.model.network.NetIPInfo;
import com.unicom.common.utils.LogUtil;

import okhttp3.Response;

/**
 * 获取网络地址回调；
 */
public abstract class NetIpCallback extends ErrorDataCallback<NetIPInfo> {

    /**
     * 方法说明：解析网络地址信息；
     *
     * @param response 网络响应；
     * @param severalId  网络连接ID；
     */
    @Override
    public NetIPInfo parseNetworkResponse(Response response, int severalId) throws Exception {
        NetIPInfo dataInfo = null;
        // Every exception inside, from reading or parsing, is caught and ends in a null result
        // with no error callback.
        try {
            String value = response.body().string();
            LogUtil.e("HTTP", value);
            if (TextUtils.isEmpty(value)) return null;
            final NetIPData data = new Gson().fromJson(value, NetIPData.class);
            if (data != null && "0".equals(data.getCode())) {
                if (data.getData() == null) {
                    // The post makes onErrorData run on the main thread; data is final so the
                    // Runnable can read it.
                    Handler mHandler = new Handler(Looper.getMainLooper());
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            NetIpCallback.this.onErrorData(data.getCode(), "未知错误");
                        }
                    });
                } else {
                    dataInfo = data.getData();
                }
            } else {
                if (data != null) {
                    Handler mHandler = new Handler(Looper.getMainLooper());
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            NetIpCallback.this.onErrorData(data.getCode(), "未知错误");
                        }
                    });
                }
            }
        } catch (Exception e) {
            // 解析失败时返回null
        }
        return dataInfo;
    }

}
