package com.baidu.mapapi.map;

/**
 * Stand-in for the Baidu map SDK, which no registry serves: what BaiduMap.addOverlay draws.
 */
public abstract class OverlayOptions {
    abstract Overlay newOverlay(BaiduMap map);
}
