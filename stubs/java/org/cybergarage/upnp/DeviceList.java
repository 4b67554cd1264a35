package org.cybergarage.upnp;

import java.util.Vector;

/**
 * Stand-in for the UPnP stack's list of the devices a control point knows.
 */
public class DeviceList extends Vector<Device> {
    public Device getDevice(int n) {
        return n >= 0 && n < size() ? get(n) : null;
    }
}
