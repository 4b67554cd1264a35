/*
 * Adds the userHeadLogo String to BaseBean, readable only through its getter.
 */
package com.unicom.common.model.network;

/**
 * 上传头像返回
 */
public class UploadAvatarBackData extends BaseBean {

    private String userHeadLogo;

    public String getUserHeadLogo() {
        return userHeadLogo;
    }
}
