package com.unicom.common.utils;

/**
 * 请求参数的DES加密，同DesUtil
 */
public class EncryptUtils extends DesUtil {
}
