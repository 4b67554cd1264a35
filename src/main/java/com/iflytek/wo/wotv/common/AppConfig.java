/*
 * Holds the base URL that application startup reads from manifest meta-data.
 */
package com.iflytek.wo.wotv.common;

public class AppConfig {

    public static String BASE_URL="";
}
