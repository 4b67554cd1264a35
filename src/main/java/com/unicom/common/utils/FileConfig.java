package com.unicom.common.utils;

/**
 * 文件路径配置，同AppConstants
 */
public class FileConfig extends AppConstants {
}
