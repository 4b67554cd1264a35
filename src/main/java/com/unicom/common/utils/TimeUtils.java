package com.unicom.common.utils;

/**
 * 时间工具，同DateUtils
 */
public class TimeUtils extends DateUtils {
}
