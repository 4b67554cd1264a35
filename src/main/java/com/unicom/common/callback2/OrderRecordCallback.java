/*
 * Parses an order-record response into a list of UserOrderRecord rows. The body is logged and
 * mapped with Gson to UserOrderRecordData. When the status is "0" and an orders list exists, each
 * entry and its product fields are flattened into a record stamped with the current user's phone.
 * A status other than "0", or a missing orders list, is reported through onErrorData posted to the
 * main looper, and the method returns null. Read and parse exceptions are not caught here.
 */
package com.unicom.common.callback2;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.unicom.common.AppManager;
import com.unicom.common.callback.ErrorDataCallback;
import com.unicom.common.model.db.UserOrderRecord;
import com.unicom.common.model.network.UserOrderRecordData;
import com.unicom.common.utils.DeviceUtils;
import com.unicom.common.utils.LogUtil;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Response;

public abstract class OrderRecordCallback extends ErrorDataCallback<List<UserOrderRecord>> {
    @Override
    public List<UserOrderRecord> parseNetworkResponse(Response response, int id) throws Exception {
        String body = response.body().string();
        LogUtil.error("HTTP",body);
        final UserOrderRecordData data = new Gson().fromJson(body,UserOrderRecordData.class);
        //返回正常数据对象
        List<UserOrderRecord> orderTypes = null;
        // "0" is the only success status. A null data (Gson returns null for an empty body) falls
        // to the else branch and returns null with no onErrorData call.
        if(data != null && "0".equals(data.getStatus())){
            if(data.getOrders() == null) {
                // Posting to the main looper runs onErrorData on the UI thread after this method
                // has already returned null. The status passed here is always "0", because the
                // success check has passed.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        onErrorData(data.getStatus(),data.getMessage());
                    }
                });
            } else {
                // A non-null orders list gives a non-null result, so an empty list returns an
                // empty ArrayList, not null.
                orderTypes = new ArrayList<>();
                if(DeviceUtils.isListNotEmpty(data.getOrders())) {
                    //遇到订单号为空的记录时停止解析
                    for(int i = 0; i < data.getOrders().size(); i ++) {
                        // Valid entries after the first blank orderId are also dropped. For orders
                        // [A, "", C], only A is returned.
                        if(TextUtils.isEmpty(data.getOrders().get(i).getOrderId())) {
                            break;
                        }
                        UserOrderRecord record = new UserOrderRecord();
                        record.setOrderTime(data.getOrders().get(i).getOrderTime());
                        record.setEndTime(data.getOrders().get(i).getEndTime());
                        record.setOrderId(data.getOrders().get(i).getOrderId());
                        record.setVaild(data.getOrders().get(i).getVaild());
                        // The phone comes from the user AppManager holds at parse time, not from
                        // the response.
                        record.setMobile(AppManager.getInstance().getUser().getUserPhone());
                        // Without a product object, the record carries only order time, end time,
                        // ID, validity flag and phone.
                        if(data.getOrders().get(i).getProduct() != null) {
                            record.setProductId(data.getOrders().get(i).getProduct().getProductId());
                            record.setName(data.getOrders().get(i).getProduct().getName());
                            record.setNick(data.getOrders().get(i).getProduct().getNick());
                            record.setPrice(data.getOrders().get(i).getProduct().getPrice());
                            record.setPriceMark(data.getOrders().get(i).getProduct().getPriceMark());
                            record.setCornerMark(data.getOrders().get(i).getProduct().getCornerMark());
                            record.setDetail(data.getOrders().get(i).getProduct().getDetail());
                            record.setContentServiceID(data.getOrders().get(i).getProduct().getContentServiceID());
                            record.setFreeServiceID(data.getOrders().get(i).getProduct().getFreeServiceID());
                            record.setValidTime(data.getOrders().get(i).getProduct().getValidTime());
                            record.setContentLevel(data.getOrders().get(i).getProduct().getContentLevel());
                            record.setFreeLevel(data.getOrders().get(i).getProduct().getFreeLevel());
                            record.setStatus(data.getOrders().get(i).getProduct().isStatus());
                            record.setOrderMethod(data.getOrders().get(i).getProduct().getOrderMethod());
                            record.setSpid(data.getOrders().get(i).getProduct().getSpid());
                            record.setPrivilegeList(data.getOrders().get(i).getProduct().getPrivilegeList());
                            record.setType(data.getOrders().get(i).getProduct().getType());
                        }
                        orderTypes.add(record);
                    }
                }
            }
        } else {
            if(data != null) {
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        onErrorData(data.getStatus(), data.getMessage());
                    }
                });
            }
        }
        return orderTypes;
    }
}
