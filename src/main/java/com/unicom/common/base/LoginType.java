package com.unicom.common.base;

/**
 * 登录类型
 * 
 */
public enum LoginType {
    /** 没登录 **/
    LOGIN_TYPE_NULL,
    /** 随便看看 **/
    LOGIN_TYPE_BROWSE,
    /** 授权登录 **/
    LOGIN_TYPE_AUTH,
    /**
     * Constant order sets ordinal(), so inserting one shifts every later ordinal.
     */
    LOGIN_TYPE_AUTH_UPLOAD,
    /** 微信登录 **/
    LOGIN_TYPE_WEIXIN,
    /** QQ登录 **/
    LOGIN_TYPE_QQ,
    /** 新浪微博 **/
    LOGIN_TYPE_SINA,
    /** 账号登录 **/
    LOGIN_TYPE_ACCOUNT,
    /** 受邀用户登录 **/
    LOGIN_TYPE_INVITE,
}
