/*
 * Gathers app-wide constants: the image folder and a cache file suffix, a share page address, the
 * string values of the card style field, view-type ids for a multi-type list, and the system text
 * names asked of the server. Loading the class runs StorageManageUtils.getFileFolder for IMG_PATH,
 * which may create that folder on disk.
 */
package com.unicom.common.utils;

import android.text.TextUtils;

/**
 * 应用常量
 */
public class AppConstants {

    /**
     * 拍照、裁剪图片保存目录
     */
    public static String IMG_PATH = StorageManageUtils.getFileFolder("image");

    /**
     * 竖屏启动动图缓存文件名后缀
     */
    public static final String GIF_CACHE_NAME_PORT = "_port_cache.gif";

    /**
     * 分享的落地页地址
     */
    public static String SHARE_TARGET_URL = "http://tv.video.example/share/index.html";

    /**
     * 卡片样式（cardStyle）取值
     */
    public static class CartStatus {
        /**
         * Values are strings, to be compared with equals against the cardStyle text; there is no
         * constant for 1 or for 21 to 24.
         */
        public static final String CART_2 = "2";
        public static final String CART_3 = "3";
        public static final String CART_4 = "4";
        public static final String CART_5 = "5";
        public static final String CART_6 = "6";
        public static final String CART_7 = "7";
        public static final String CART_8 = "8";
        public static final String CART_9 = "9";
        public static final String CART_10 = "10";
        public static final String CART_11 = "11";
        public static final String CART_12 = "12";
        public static final String CART_13 = "13";
        public static final String CART_14 = "14";
        public static final String CART_15 = "15";
        public static final String CART_16 = "16";
        public static final String CART_17 = "17";
        public static final String CART_18 = "18";
        public static final String CART_19 = "19";
        public static final String CART_20 = "20";
        public static final String CART_25 = "25";
        public static final String CART_26 = "26";
    }

    /**
     * 栏目样式（style）
     */
    public static class StyleType {
        /**
         * 样式是否为客户端能展示的取值（数字）
         */
        public static boolean isReasonableData(String style) {
            // Only strings made wholly of ASCII digits pass: "12" and "99" pass, while "12a",
            // "-1", "" and null fail. It does not check that the value is one of the CartStatus
            // constants.
            return !TextUtils.isEmpty(style) && DeviceUtils.isNumBerStr(style);
        }
    }

    /**
     * 多类型列表的条目类型
     */
    public static class ItemViewType {
        public static final int Header = 1;
        public static final int Course = 2;
        public static final int FooterSpace = 3;
        public static final int FreeCourseOfTeacher = 4;
    }

    /**
     * 向服务器查询的系统文本名
     */
    public static class ExtraKeys {
        public static final String[] TEXT_NAMES = {"CPLOGO_TYPE", "TXT_CHARGE_CDN", "TXT_FREE_CDN", "TXT_CS_2",
                "TXT_CS_3", "TXT_CS_5", "TXT_CS_6", "TXT_CS_7", "LIVE_HIDE_COMMAND"};

        /**
         * 逗号分隔的文本名
         */
        public static String getText() {
            // Joins the names in array order with commas and no spaces, giving
            // "CPLOGO_TYPE,TXT_CHARGE_CDN,..." and so on.
            return TextUtils.join(",", TEXT_NAMES);
        }
    }
}
