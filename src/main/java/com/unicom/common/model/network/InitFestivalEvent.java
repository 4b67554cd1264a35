/*
 * Holds a boolean red-pack flag and a remaining exchange count.
 */
package com.unicom.common.model.network;

import java.io.Serializable;

/**
 * 初始化获取初始化事件(节日金币)
 */
public class InitFestivalEvent implements Serializable {
    private static final long serialVersionUID = 1L;

    private boolean redPack;//是否有节日红包
    /**
     * As a primitive int, this reads 0, not null, when no value was ever set.
     */
    private int exchangeCount;   //剩余兑换次数

    public boolean isRedPack() {
        return redPack;
    }

    public void setRedPack(boolean redPack) {
        this.redPack = redPack;
    }

    public int getExchangeCount() {
        return exchangeCount;
    }

    public void setExchangeCount(int exchangeCount) {
        this.exchangeCount = exchangeCount;
    }
}
