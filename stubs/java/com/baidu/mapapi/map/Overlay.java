package com.baidu.mapapi.map;

/**
 * Stand-in for the Baidu map SDK, which no registry serves: something drawn on a map.
 */
public abstract class Overlay {
    final BaiduMap map;

    Overlay(BaiduMap map) {
        this.map = map;
    }

    public void remove() {
        map.removeOverlay(this);
    }
}
