/*
 * Parses the product list response: the body is logged and Gson maps it to OrderProductData. A
 * status of "0" with a non-null product list returns that list. A status of "0" without products,
 * or any other status, returns null and posts onErrorData with the status and message to the main
 * thread.
 */
package com.unicom.common.callback2;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.unicom.common.callback.ErrorDataCallback;
import com.unicom.common.model.db.Product;
import com.unicom.common.model.network.OrderProductData;
import com.unicom.common.utils.LogUtil;

import java.util.ArrayList;

import okhttp3.Response;

/**
 * 获取产品列表的回调；
 */
public abstract class OrderProductCallback extends ErrorDataCallback<ArrayList<Product>> {

    /**
     * 方法说明：网络请求完成时调用；
     *
     * @param response 网络响应；
     * @param severalId  网络连接ID；
     */
    @Override
    public ArrayList<Product> parseNetworkResponse(Response response, int severalId) throws Exception {
        ArrayList<Product> products = null;
        String result = response.body().string();
        LogUtil.e("HTTP", result);
        Gson gson = new Gson();
        // If Gson returns null, as for an empty body, the result is null and no error is reported;
        // malformed JSON throws out of this method.
        final OrderProductData data = gson.fromJson(result, OrderProductData.class);

        if (data != null && "0".equals(data.getStatus())) {
            if (data.getProducts() == null) {
                // onErrorData is posted so it runs on the main thread; the final data is captured
                // by the Runnable.
                Handler mHandler = new Handler(Looper.getMainLooper());
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        OrderProductCallback.this.onErrorData(data.getStatus(), data.getMessage());
                    }
                });
            } else {
                products = data.getProducts();
            }
        } else {
            if (data != null) {
                Handler mHandler = new Handler(Looper.getMainLooper());
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        OrderProductCallback.this.onErrorData(data.getStatus(), data.getMessage());
                    }
                });
            }
        }
        return products;
    }

}
