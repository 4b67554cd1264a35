package com.unicom.common.model.network;

/**
 * 发送短信验证码返回
 */
public class CheckCodeData extends BaseBean {

}
