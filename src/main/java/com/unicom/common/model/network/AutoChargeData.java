/*
 * Adds two String flags to the status and message inherited from BaseBean; todayCharge has a
 * getter but no setter.
 */
package com.unicom.common.model.network;

/**
 * 自动续费状态
 */
public class AutoChargeData extends BaseBean {

    private String isCharge;
    private String todayCharge;

    public String getIsCharge() {
        return isCharge;
    }

    public void setIsCharge(String isCharge) {
        this.isCharge = isCharge;
    }

    public String getTodayCharge() {
        return todayCharge;
    }
}
