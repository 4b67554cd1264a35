/*
 * A plain holder for one entry of the cast device menu. The int type decides which other fields
 * matter. Real device entries carry an SDK device object: CastDeviceInfo for TYPE_HPPLAY_DEVICE
 * and a upnp Device for TYPE_IQIYI_DEVICE. Placeholder and scan entries carry a title and an icon
 * resource instead.
 */
package com.unicom.common.screencontroler;

import com.hpplay.model.CastDeviceInfo;

import org.cybergarage.upnp.Device;

public class CastDevice {
    /**
     * Menu entry kinds. The two _NONE codes mark the single placeholder added when that backend's
     * discovery finds nothing. TYPE_SCAN marks the QR-scan entry.
     */
    public static final int TYPE_IQIYI_DEVICE = 1;
    public static final int TYPE_HPPLAY_DEVICE = 2;
    public static final int TYPE_IQIYI_NONE = 3;
    public static final int TYPE_HPPLAY_NONE = 4;
    public static final int TYPE_SCAN = 5;

    private int type;
    private int iconRes;
    private String title;
    private CastDeviceInfo hpplayDevice;
    private Device upnpDevice;
    private boolean enabled;

    public Device getUpnpDevice() {
        return upnpDevice;
    }

    public void setUpnpDevice(Device upnpDevice) {
        this.upnpDevice = upnpDevice;
    }

    public CastDeviceInfo getHpplayDevice() {
        return hpplayDevice;
    }

    public void setHpplayDevice(CastDeviceInfo hpplayDevice) {
        this.hpplayDevice = hpplayDevice;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getIconRes() {
        return iconRes;
    }

    public void setIconRes(int iconRes) {
        this.iconRes = iconRes;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
