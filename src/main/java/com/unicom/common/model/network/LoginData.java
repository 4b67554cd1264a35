/*
 * Extends BaseBean with the identity returned by login: userId, uid, token, phone and province as
 * Strings, and bindWechat as an int.
 */
package com.unicom.common.model.network;

/**
 * 登录返回
 */
public class LoginData extends BaseBean {

    private String userId;
    /**
     * A separate field from userId; the class stores both and does not relate them.
     */
    private String uid;
    private String token;
    private String phone;
    private String province;
    /**
     * An int that reads 0 until set; the class defines no meaning for other values.
     */
    private int bindWechat;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public int getBindWechat() {
        return bindWechat;
    }

    public void setBindWechat(int bindWechat) {
        this.bindWechat = bindWechat;
    }
}
