/*
 * Describes one order record with its id, its order and end times as Strings, a vaild int and the
 * Product that was ordered.
 */
package com.unicom.common.model.network;

import com.unicom.common.model.db.Product;

/**
 * 订购记录
 */
public class UserOrderRecordInfos {

    private String orderId;
    private String orderTime;
    private String endTime;
    /**
     * Reads 0 until set. It is kept apart from endTime, and nothing here recomputes it from that
     * time.
     */
    private int vaild;
    /**
     * Has a getter but no setter, so it is filled by some means other than this class's methods.
     */
    private Product product;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getOrderTime() {
        return orderTime;
    }

    public void setOrderTime(String orderTime) {
        this.orderTime = orderTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public int getVaild() {
        return vaild;
    }

    public void setVaild(int vaild) {
        this.vaild = vaild;
    }

    public Product getProduct() {
        return product;
    }
}
