/*
 * Plain holder for one pending report: a nullable Long id, the params string and a long timestamp,
 * each with a getter and setter.
 */
package com.unicom.common.model.db;

/**
 * 待上报的周期统计参数
 */
public class CycleReportParams {

    private Long id;
    private String params;
    private long timeStamp;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getParams() {
        return params;
    }

    public void setParams(String params) {
        this.params = params;
    }

    public long getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(long timeStamp) {
        this.timeStamp = timeStamp;
    }
}
