/*
 * Plain holder for one cached response: a nullable Long id, the key and value strings, and a long
 * updateTime, each with a getter and setter. No freshness check is made here.
 */
package com.unicom.common.model.db;

/**
 * 接口返回JSON的本地缓存，key为请求地址
 */
public class JsonCache {

    private Long id;
    private String key;
    private String value;
    private long updateTime;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }
}
