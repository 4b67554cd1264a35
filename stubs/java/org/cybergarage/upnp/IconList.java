package org.cybergarage.upnp;

import java.util.Vector;

/**
 * Stand-in for the UPnP stack's list of a device's icons.
 */
public class IconList extends Vector<Icon> {
    public Icon getIcon(int n) {
        return get(n);
    }
}
