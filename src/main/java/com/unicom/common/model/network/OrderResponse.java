/*
 * Holds an order result as plain strings: result code, error text, user and video ids, and order
 * and end times. None of them is parsed or checked here.
 */
package com.unicom.common.model.network;

public class OrderResponse {
    private String endtime;
    private String errorinfo;
    private String userid;
    private String resultcode;
    private String videoid;

    /**
     * The accessors are named getOrderTime and setOrderTime, but field-based JSON mapping uses the
     * field name, so the key read is "ordertime".
     */
    private String ordertime;

    public String getEndtime() {
        return endtime;
    }

    public void setEndtime(String endtime) {
        this.endtime = endtime;
    }

    public String getErrorinfo() {
        return errorinfo;
    }

    public void setErrorinfo(String errorinfo) {
        this.errorinfo = errorinfo;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getResultcode() {
        return resultcode;
    }

    public void setResultcode(String resultcode) {
        this.resultcode = resultcode;
    }

    public String getVideoid() {
        return videoid;
    }

    public void setVideoid(String videoid) {
        this.videoid = videoid;
    }

    public String getOrderTime() {
        return ordertime;
    }

    public void setOrderTime(String ordertime) {
        this.ordertime = ordertime;
    }
}
