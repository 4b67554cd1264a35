package com.baidu.mapapi.map;

/**
 * Stand-in for the Baidu map SDK, which no registry serves: an icon for a marker, by resource id.
 */
public class BitmapDescriptor {
    final int resourceId;

    BitmapDescriptor(int resourceId) {
        this.resourceId = resourceId;
    }
}
