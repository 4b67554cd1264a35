/*
 * Callback that receives the SMS verification code as a string.
 */
package com.unicom.common.base.callback;

/**
 * 收到短信验证码时回调
 */
public interface CodeValueSetter {
    void setCodeValue(String code);
}
