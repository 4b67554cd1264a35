/*
 * Holds a WeChat user's profile: openid, nickname, avatar URL, sex and province, all Strings with
 * setters and getters.
 */
package com.unicom.common.model.network;

/**
 * 微信用户信息
 */
public class Wechat {

    /**
     * Each field is null until set, and none is checked.
     */
    private String openid;
    private String nickname;
    private String headimgurl;
    /**
     * A String, so its encoding is whatever value the setter receives.
     */
    private String sex;
    private String province;

    public String getOpenid() {
        return openid;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }

    public String getNickanme() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getHeadimgurl() {
        return headimgurl;
    }

    public void setHeadimgurl(String headimgurl) {
        this.headimgurl = headimgurl;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }
}
