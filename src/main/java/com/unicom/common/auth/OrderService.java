/*
 * Builds GET URLs that order or cancel subscriptions on two order backends, sends them through the
 * shared HttpRequestHelper and reports each outcome to a single OrderStatusListener. orderToKD and
 * unsubscribeToKD first set cpId and encryptKey from a channel value, and only then build their
 * URL, because the builders read those fields. orderToGD and unsubscribeToGD share one builder
 * that takes its ID and key straight from EncryptParams. orderToAPPServer posts a product ID
 * instead. Every handler treats code "0" as success, and a null or unparseable reply as a generic
 * failure.
 */
package com.unicom.common.auth;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.unicom.common.AppManager;
import com.unicom.common.callback.HttpRequestHelper;
import com.unicom.common.callback2.BaseDataCallback;
import com.unicom.common.encrypt.EncryptParams;
import com.unicom.common.model.network.BaseBean;
import com.unicom.common.model.network.OrderResponse;
import com.unicom.common.utils.Base64Utils;
import com.unicom.common.utils.CryptoUtils;
import com.unicom.common.utils.LogUtil;
import com.unicom.wotv.custom.http.callback.StringCallback;

import java.net.URLEncoder;

import okhttp3.Call;

/**
 * 计费代码
 */
public class OrderService {
    /**
     * Supplied by the constructor and used for every request.
     */
    private HttpRequestHelper httpClient;

    /**
     * Message passed to onFail when a reply is null or handling it throws.
     */
    private final String serverBusyMessage = "无法连接服务器，请稍后重试";

    /**
     * Set by orderToKD or unsubscribeToKD just before their URL is built; read by buildKdOrderUrl
     * and buildCancelOrderUrl.
     */
    private String cpId;

    /**
     * Key used to encrypt the phone number on the KD path; set alongside cpId.
     */
    private String encryptKey;

    /**
     * Captured once in the constructor; every builder encrypts it into the userid parameter.
     */
    private String userPhone = "";

    private final String logTag = OrderService.class.getSimpleName();

    /**
     * May be null; every response branch checks it before calling.
     */
    private OrderStatusListener statusListener;//订购结果回调

    /**
     * Base for the GD order and cancel URLs built by buildGdOrderUrl.
     */
    private static String orderBaseUrl = "http://news.example:8090/";

    /**
     * 友商订购请求url
     */
    private static String videoBaseUrl = "http://" + AuthenticationManager.serverAddress("203.0.113.10") + ":8092/";
    /**
     * 计费动作来源标识
     */
    private static String appType = "2";

    /**
     * The phone is read here only, so this instance keeps it even if the current user later
     * changes.
     */
    public OrderService(HttpRequestHelper client) {
        httpClient = client;
        userPhone = AppManager.getInstance().getUser().getUserPhone();
    }

    /**
     * 友商订购 拼接cpid,spid,orderType,整合内容等
     *
     * @param orderType：0,单剧集订购；1，整剧集订购；2，直播访问；
     */
    private String buildKdOrderUrl(int orderType, String spId, String videoId,
                                   String videoName) {
        // orderType 0 becomes ordertype 2 with a Base64 video name. Any other orderType becomes
        // ordertype 0, and the name is passed as given.
        String orderTypeValue = "";//用于标识订购的单剧集还是整剧集
        String encryptedPhone = "";//加密后用户手机号码
        try {
            // Encrypts with the key chosen by the caller, then URL-encodes the result. On failure
            // the value is null and userid is left out.
            encryptedPhone = CryptoUtils.encode(userPhone, encryptKey);
            encryptedPhone = URLEncoder.encode(encryptedPhone, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
            encryptedPhone = null;
        }
        if (orderType == 0) {
            orderTypeValue = "2";//0:单个视频订购
            try {
                // Spaces are stripped before encoding, and stripped again from the encoded text.
                videoName = Base64Utils.encodeBase64String(videoName.replace(" ", "").getBytes());
                videoName = videoName.replace(" ", "");
                LogUtil.e(logTag, "视频名称：" + videoName);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            orderTypeValue = "0";
        }

        // Every parameter is written with a trailing '&', and the last one is cut off at the end.
        // cpid and spid are always present, so the buffer is never empty.
        StringBuffer buffer = new StringBuffer();
        buffer.append("cpid=" + this.cpId + "&");
        buffer.append("spid=" + spId + "&");
        if (!TextUtils.isEmpty(orderTypeValue)) {
            buffer.append("ordertype=" + orderTypeValue + "&");
        }

        // For orderType 1 the video ID is never sent.
        if (!TextUtils.isEmpty(videoId) && orderType != 1) {// 整剧订购与剧集ID无关
            buffer.append("videoid=" + videoId + "&");
        }

        if (!TextUtils.isEmpty(videoName)) {
            buffer.append("videoname=" + videoName + "&");
        }

        if (!TextUtils.isEmpty(encryptedPhone)) {
            buffer.append("userid=" + encryptedPhone + "&");
        }

        if (!TextUtils.isEmpty(OrderService.appType)) {
            buffer.append("apptype=" + OrderService.appType + "&");
        }

        // Example: "cpid=A&spid=B&apptype=2&" becomes "cpid=A&spid=B&apptype=2".
        String paramString = buffer.substring(0, buffer.length() - 1);
        String requestString = videoBaseUrl + "videoif/order.do?"
                + paramString;
        return requestString;
    }

    /**
     * 友商退订 拼接cpid,spid等
     */
    private String buildCancelOrderUrl(String spId) {
        // Stays null if encryption fails, which leaves userid out.
        String encryptedPhone = null;
        try {
            encryptedPhone = CryptoUtils.encode(userPhone, encryptKey);
            encryptedPhone = URLEncoder.encode(encryptedPhone, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
        }

        StringBuffer buffer = new StringBuffer();
        buffer.append("cpid=" + cpId + "&");
        buffer.append("spid=" + spId + "&");
        if (!TextUtils.isEmpty(encryptedPhone)) {
            buffer.append("userid=" + encryptedPhone + "&");
        }

        if (!TextUtils.isEmpty(OrderService.appType)) {
            buffer.append("apptype=" + OrderService.appType + "&");
        }

        String paramString = buffer.substring(0, buffer.length() - 1);
        // Only cpid, spid, userid and apptype are sent; there is no order type or video.
        String requestString = videoBaseUrl + "videoif/cancelOrder.do?" + paramString;
        return requestString;
    }

    /**
     * 沃视频订购/退订 拼接cpid,spid,orderType,
     *
     * @param orderType 0，单剧集订购 1，直播访问 2，整剧集订购
     * @param unOrder   false代表订购，true代表退订
     * @param orderId   退订时：订购返回的订单ID
     * @param orderTime 退订时：订单时间
     */
    private String buildGdOrderUrl(int orderType, String spId, String videoId,
                                   String videoName, String endTime, boolean unOrder, String orderId, String orderTime) {
        // orderType 0, 1 and 2 map to the same digit. Any other value leaves ordertype out.
        String orderTypeValue = null;//用于标识订购的单剧集还是整剧集
        String type = null;//0订购,1退订
        if (!unOrder) {
            type = "0";
        } else {
            type = "1";
        }

        String encryptedPhone = null;//加密后用户手机号码
        try {
            // Uses EncryptParams.getKDInfo() directly rather than the encryptKey field, so this
            // path does not depend on an earlier KD call.
            encryptedPhone = CryptoUtils.encode(userPhone, EncryptParams.getKDInfo());
            encryptedPhone = URLEncoder.encode(encryptedPhone, "UTF-8");
        } catch (Exception e1) {
            e1.printStackTrace();
            encryptedPhone = null;
        }
        if (orderType == 0) {
            orderTypeValue = "0";//0:单个视频订购
            //对视频名称进行Base64加密编码
            try {
                // Only single-video orders get a Base64 name, with spaces stripped before and
                // after encoding.
                videoName = Base64Utils.encodeBase64String(videoName.replace(" ", "").getBytes());
                videoName = videoName.replace(" ", "");
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (orderType == 1) {
            orderTypeValue = "1";
        } else if (orderType == 2) {
            orderTypeValue = "2";
        }

        StringBuffer buffer = new StringBuffer();
        // cpid always comes from EncryptParams.getCPID() here, whatever channel the KD path last
        // selected.
        buffer.append("cpid=" + EncryptParams.getCPID() + "&");
        buffer.append("spid=" + spId + "&");
        if (!TextUtils.isEmpty(orderTypeValue)) {
            buffer.append("ordertype=" + orderTypeValue + "&");
        }

        if (!TextUtils.isEmpty(videoId)) {
            buffer.append("videoid=" + videoId + "&");
        }

        if (!TextUtils.isEmpty(videoName)) {
            buffer.append("videoname=" + videoName + "&");
        }

        if (!TextUtils.isEmpty(encryptedPhone)) {
            buffer.append("userid=" + encryptedPhone + "&");
        }

        if (!TextUtils.isEmpty(OrderService.appType)) {
            buffer.append("apptype=" + OrderService.appType + "&");
        }

        if (!TextUtils.isEmpty(type)) {
            buffer.append("type=" + type + "&");
        }

        // endtime, orderid and ordertime are each appended only when non-empty. orderToGD passes
        // "" for ordertime, so an order never sends it.
        if (!TextUtils.isEmpty(endTime)) {
            buffer.append("endtime=" + endTime + "&");
        }

        if (!TextUtils.isEmpty(orderId)) {
            buffer.append("orderid=" + orderId + "&");
        }

        if (!TextUtils.isEmpty(orderTime)) {
            buffer.append("ordertime=" + orderTime + "&");
        }

        // Drops the final '&'. cpid, spid and type are always written, so there is always one to
        // drop.
        String paramString = buffer.substring(0, buffer.length() - 1);

        String requestString = orderBaseUrl + "wohut-wotvorder/order/wotvorder?" + paramString;
        System.out.println(paramString);
        return requestString;
    }

    /**
     * 计费订购请求
     */
    public void orderToKD(int cribe, int type, String spId, String id, String name) {
        // Channel 5 selects the alternate CP ID and key pair; any other value selects the default
        // pair.
        if (cribe == 5) {
            this.cpId = EncryptParams.getCSCPID();
            this.encryptKey = EncryptParams.getKDCSInfo();
        } else {
            this.cpId = EncryptParams.getCPID();
            this.encryptKey = EncryptParams.getKDInfo();
        }
        // Must follow the assignments above, because the builder reads cpId and encryptKey.
        String requestUrl = buildKdOrderUrl(type, spId, id, name);
        httpClient.get(requestUrl, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // Network errors are only printed; the listener is not called.
                e.printStackTrace();
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    LogUtil.e(logTag, response);
                    // A reply with resultcode "0" calls onSuccess with an empty time. Any other
                    // code calls onFail with the server's code and error text. A null reply or a
                    // parse exception calls onFail with serverBusyMessage.
                    OrderResponse orderResponse = new Gson().fromJson(response, OrderResponse.class);
                    if (orderResponse != null) {
                        if ("0".equals(orderResponse.getResultcode())) {
                            if (statusListener != null) {
                                statusListener.onSuccess("");
                            }
                        } else {
                            if (statusListener != null) {
                                statusListener.onFail(orderResponse.getResultcode(), orderResponse.getErrorinfo());
                            }
                        }
                    } else {
                        if (statusListener != null) {
                            statusListener.onFail("", serverBusyMessage);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    if (statusListener != null) {
                        statusListener.onFail("", serverBusyMessage);
                    }
                }
            }
        });
    }

    public void unsubscribeToKD(int chribe, String orderId) {
        // Uses the same channel selection as orderToKD, and must also run before the URL is built.
        if (chribe == 5) {
            this.cpId = EncryptParams.getCSCPID();
            this.encryptKey = EncryptParams.getKDCSInfo();
        } else {
            this.cpId = EncryptParams.getCPID();
            this.encryptKey = EncryptParams.getKDInfo();
        }
        // The orderId argument is sent as the spid parameter.
        String requestUrl = buildCancelOrderUrl(orderId);
        httpClient.get(requestUrl, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                e.printStackTrace();
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    LogUtil.e(logTag, response);
                    OrderResponse orderResponse = new Gson().fromJson(response, OrderResponse.class);
                    if (orderResponse != null) {
                        if ("0".equals(orderResponse.getResultcode())) {
                            if (statusListener != null) {
                                // A successful cancellation calls onUnsubscribeSuccess, not
                                // onSuccess.
                                statusListener.onUnsubscribeSuccess();
                            }
                        } else {
                            if (statusListener != null) {
                                statusListener.onFail(orderResponse.getResultcode(), orderResponse.getErrorinfo());//订购失败回调
                            }
                        }
                    } else {
                        if (statusListener != null) {
                            statusListener.onFail("", serverBusyMessage);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    if (statusListener != null) {
                        statusListener.onFail("", serverBusyMessage);
                    }
                }
            }
        });

    }

    // 沃点播订购
    public void orderToGD(int orderType, String spId, String videoId, String videoName, String number, String endTime) {
        // number goes into the orderid slot, unOrder is false so type=0 is sent, and ordertime is
        // empty.
        String requestUrl = buildGdOrderUrl(orderType, spId, videoId, videoName, endTime, false, number, "");
        httpClient.get(requestUrl, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                e.printStackTrace();
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    LogUtil.e(logTag, response);
                    OrderResponse orderResponse = new Gson().fromJson(response, OrderResponse.class);
                    if (orderResponse != null) {
                        if ("0".equals(orderResponse.getResultcode())) {
                            if (statusListener != null) {
                                // Passes the server's order time, whereas the KD and app-server
                                // paths pass an empty string.
                                statusListener.onSuccess(orderResponse.getOrderTime());
                            }
                        } else {
                            if (statusListener != null) {
                                statusListener.onFail(orderResponse.getResultcode(), orderResponse.getErrorinfo());
                            }
                        }
                    } else {
                        if (statusListener != null) {
                            statusListener.onFail("", serverBusyMessage);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    if (statusListener != null) {
                        statusListener.onFail("", serverBusyMessage);
                    }
                }
            }
        });
    }

    public void unsubscribeToGD(String spId, String orderId, String endTime, String time) {
        // Sends ordertype=1 and type=1 with no video ID or name, plus whichever of endTime,
        // orderId and time are non-empty.
        String requestUrl = buildGdOrderUrl(1, spId, null, null, endTime, true, orderId, time);
        httpClient.get(requestUrl, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                e.printStackTrace();
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    LogUtil.e(logTag, response);
                    OrderResponse orderResponse = new Gson().fromJson(response, OrderResponse.class);
                    if (orderResponse != null) {
                        if ("0".equals(orderResponse.getResultcode())) {
                            if (statusListener != null) {
                                statusListener.onUnsubscribeSuccess();
                            }
                        } else {
                            if (statusListener != null) {
                                statusListener.onFail(orderResponse.getResultcode(), orderResponse.getErrorinfo());
                            }
                        }
                    } else {
                        if (statusListener != null) {
                            statusListener.onFail("", serverBusyMessage);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    if (statusListener != null) {
                        statusListener.onFail("", serverBusyMessage);
                    }
                }
            }
        });
    }

    /**
     * APP系统内部产品订购
     *
     * @param productId
     */
    public void orderToAPPServer(String productId) {
        // Parallel arrays: each key is posted with the value at the same index.
        String[] keys = new String[]{"productId"};
        String[] values = new String[]{productId};
        try {
            this.httpClient.post("http://api.example:8090/wovideo/3.0.0/charge/orderProduct", keys, values, new BaseDataCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    e.printStackTrace();
                }

                @Override
                public void onResponse(BaseBean response, int id) {
                    try {
                        if (response != null) {
                            // Here success is read from the status field of the base response, not
                            // from a resultcode.
                            if ("0".equals(response.getStatus())) {
                                if (statusListener != null) {
                                    statusListener.onSuccess("");//订购成功回调
                                }
                            } else {
                                if (statusListener != null) {
                                    statusListener.onFail(response.getStatus(), response.getMessage());//订购失败回调
                                }
                            }
                        } else {
                            if (statusListener != null) {
                                statusListener.onFail("", "无法连接服务器，请稍后重试");//系统异常，订购失败回调
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        if (statusListener != null) {
                            statusListener.onFail("", "无法连接服务器，请稍后重试");//系统异常，订购失败回调
                        }
                    }
                }
            });
        } catch (Exception e) {
            // Catches only exceptions thrown while issuing the post itself; the listener is not
            // told.
            e.printStackTrace();
        }
    }

    /**
     * 订购/退订结果监听器
     *
     * @param listener
     */
    public void setOnOrderStatusListener(OrderStatusListener listener) {
        // Replaces any earlier listener; one listener receives the results of every request this
        // instance sends.
        this.statusListener = listener;
    }


    /**
     * 订购/退订结果监听器
     */
    public interface OrderStatusListener {
        /**
         * time is the server's order time on the GD order path and an empty string elsewhere.
         */
        void onSuccess(String time);


        /**
         * Called when a cancellation on either backend returns code "0".
         */
        void onUnsubscribeSuccess();

        /**
         * 订购失败回调
         *
         * @param code:失败代码
         * @param message:业务提示信息
         */
        void onFail(String code, String message);
    }

    public static final class EmptyMarker {
    }
}
