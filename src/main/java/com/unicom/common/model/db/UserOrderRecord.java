/*
 * Represents one order of the user, extending ProductBase so that its product fields sit on the
 * same object as these order fields. It is a plain getter-and-setter bean with no checks, and its
 * two int fields read 0 until set.
 */
package com.unicom.common.model.db;

/**
 * 用户的订购记录；vaild：0已失效，1有效
 */
public class UserOrderRecord extends ProductBase {

    private Long id;
    private String orderId;
    private String endTime;
    /**
     * Defaults to 0, which the class comment gives as the expired state, so a record built without
     * calling setVaild counts as invalid.
     */
    private int vaild;
    private String mobile;
    private String actionTime;
    /**
     * A separate int from vaild; both are stored as given, and nothing keeps them consistent with
     * each other.
     */
    private int orderStatus;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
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

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getActionTime() {
        return actionTime;
    }

    public void setActionTime(String actionTime) {
        this.actionTime = actionTime;
    }

    public int getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
    }
}
