package com.unicom.common.utils;

/**
 * 校验工具，同DeviceUtils
 */
public class ValidateUtils extends DeviceUtils {
}
