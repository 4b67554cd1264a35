/*
 * Pairs a setId string with an update flag that reads false until set, so a freshly built key does
 * not ask for a new request.
 */
package com.unicom.common.model.network;

/**
 * 栏目缓存标记：update为true时需要重新请求
 */
public class InitPortCacheColumnKey {

    private String setId;
    private boolean update;

    public String getSetId() {
        return setId;
    }

    public void setSetId(String setId) {
        this.setId = setId;
    }

    public boolean isUpdate() {
        return update;
    }

    public void setUpdate(boolean update) {
        this.update = update;
    }
}
