package com.iqiyi.android.dlna.sdk.controlpoint;

import com.iqiyi.android.dlna.sdk.stddmrcontroller.StdDmrFunctionContentProcessor;

import org.cybergarage.upnp.Device;
import org.cybergarage.upnp.DeviceList;
import org.cybergarage.upnp.device.DeviceChangeListener;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the DLNA SDK's control point (an SSDP search and UPnP control engine, which no
 * registry serves). There is no multicast network here: the devices on the network are those
 * announced with {@link #announce} (a device's SSDP alive message); a started control point finds
 * them, reports each to its listeners, and sends messages to the current device. Commands of the
 * standard DLNA flavor go through the SDK's StdDmrFunctionContentProcessor.
 */
public class MediaControlPoint {
    private static final List<Device> NETWORK = new CopyOnWriteArrayList<>();
    private static final List<MediaControlPoint> RUNNING = new CopyOnWriteArrayList<>();

    private final DeviceList deviceList = new DeviceList();
    private final List<DeviceChangeListener> listeners = new ArrayList<>();
    private NotifyMessageListener notifyMessageListener;
    private Device currentDevice;
    private DeviceType findDeviceType = DeviceType.MEDIA_QIYI;
    private long maxDelayTolerateTime;
    private int searchMx;
    private boolean realTime;
    private boolean nmprMode;
    private boolean externalApp;
    private boolean dmcSleep;

    /** A device joins the network; running control points find it at once. */
    public static void announce(Device device) {
        NETWORK.add(device);
        for (MediaControlPoint point : RUNNING) {
            point.found(device);
        }
    }

    /** A device leaves the network (its SSDP byebye). */
    public static void byebye(Device device) {
        NETWORK.remove(device);
        for (MediaControlPoint point : RUNNING) {
            point.lost(device);
        }
    }

    public void setMaxDelayTolerateTime(long time) {
        maxDelayTolerateTime = time;
    }

    public void setOpenRealTimeFunction(boolean open) {
        realTime = open;
    }

    public void setNMPRMode(boolean mode) {
        nmprMode = mode;
    }

    public void setFindDeviceType(DeviceType type) {
        findDeviceType = type;
    }

    public void setExternalApp(boolean external) {
        externalApp = external;
    }

    public void setSearchMx(int mx) {
        searchMx = mx;
    }

    public void setReceiveNotifyMessageListener(NotifyMessageListener listener) {
        notifyMessageListener = listener;
    }

    public synchronized void addDeviceChangeListener(DeviceChangeListener listener) {
        listeners.add(listener);
    }

    /** Searches the network: every device there is added, or updated when already known. */
    public void start() {
        if (!RUNNING.contains(this)) {
            RUNNING.add(this);
        }
        for (Device device : NETWORK) {
            found(device);
        }
    }

    public synchronized void stop() {
        RUNNING.remove(this);
        deviceList.clear();
        currentDevice = null;
    }

    public DeviceList getDeviceList() {
        return deviceList;
    }

    public synchronized void setCurrentDevice(Device device, boolean connect) {
        currentDevice = device != null && deviceList.contains(device) ? device : null;
    }

    public synchronized Device getCurrentDevice() {
        return currentDevice;
    }

    /** Sends a message to the current device and returns its answer, or "fail" without one. */
    public String sendMessage(String message, boolean waitResult) {
        Device device = getCurrentDevice();
        if (device == null || message == null) {
            return "fail";
        }
        if (StdDmrFunctionContentProcessor.isStdDmrCommand(message)) {
            return StdDmrFunctionContentProcessor.processFunctionContent(device, message).toString();
        }
        return device.receiveMessage(message);
    }

    /** Sends a one-byte key to the current device. */
    public boolean sendMessage(byte key) {
        Device device = getCurrentDevice();
        return device != null && device.receiveKey(key);
    }

    public void NotifyDmcSleep(boolean sleep) {
        dmcSleep = sleep;
    }

    public boolean subscribePrivateService() {
        return getCurrentDevice() != null;
    }

    public boolean unsubscribePrivateService() {
        return getCurrentDevice() != null;
    }

    private void found(Device device) {
        List<DeviceChangeListener> targets;
        boolean known;
        synchronized (this) {
            known = deviceList.contains(device);
            if (!known) {
                deviceList.add(device);
            }
            targets = new ArrayList<>(listeners);
        }
        for (DeviceChangeListener listener : targets) {
            if (known) {
                listener.deviceUpdated(device);
            } else {
                listener.deviceAdded(device);
            }
        }
    }

    private void lost(Device device) {
        List<DeviceChangeListener> targets;
        synchronized (this) {
            if (!deviceList.remove(device)) {
                return;
            }
            if (device == currentDevice) {
                currentDevice = null;
            }
            targets = new ArrayList<>(listeners);
        }
        for (DeviceChangeListener listener : targets) {
            listener.deviceRemoved(device);
        }
    }
}
