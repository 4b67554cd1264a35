/*
 * Pairs a table name with a record id. Only tableName has accessors, so recordId cannot be reached
 * through methods.
 */
package com.unicom.common.model.network;

/**
 * 未上传的用户行为
 */
public class UserActionUnUploadItem {

    private String tableName;
    private String recordId;

    public String getTableName() {
        return tableName;
    }

    public void setTableName(String tableName) {
        this.tableName = tableName;
    }
}
