/*
 * Adds a starttime String to BaseBean, readable only through its getter.
 */
package com.unicom.common.model.network;

/**
 * 服务器时间
 */
public class TimeData extends BaseBean {

    private String starttime;

    public String getStarttime() {
        return starttime;
    }
}
