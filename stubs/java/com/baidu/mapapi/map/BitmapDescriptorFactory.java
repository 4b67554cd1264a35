package com.baidu.mapapi.map;

/**
 * Stand-in for the Baidu map SDK, which no registry serves: makes marker icons.
 */
public class BitmapDescriptorFactory {

    public static BitmapDescriptor fromResource(int resourceId) {
        return new BitmapDescriptor(resourceId);
    }
}
