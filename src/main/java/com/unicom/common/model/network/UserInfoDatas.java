/*
 * Wraps a UserInfo object with the status and message from BaseBean; userInfo is null until set.
 */
package com.unicom.common.model.network;

/**
 * 用户信息返回
 */
public class UserInfoDatas extends BaseBean {

    private UserInfo userInfo;

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
    }
}
