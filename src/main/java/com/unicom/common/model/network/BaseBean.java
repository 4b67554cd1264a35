/*
 * Supplies the status and message fields shared by the response classes that extend it, such as
 * LoginData and EnjoyTypeData, as plain String accessors.
 */
package com.unicom.common.model.network;

/**
 * 接口返回的公共字段：status为"0"表示成功
 */
public class BaseBean {

    private String status;
    private String message;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
