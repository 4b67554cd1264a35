package org.cybergarage.upnp;

import org.cybergarage.upnp.ssdp.SSDPPacket;
import org.json.JSONException;
import org.json.JSONObject;

import java.net.URI;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the UPnP stack's device (a modified CyberLink for Java, which no registry
 * serves) and, since no TV box can be had here, for the media renderer it describes: it keeps
 * what it was sent (the private message protocol of the casting dongle, its one-byte keys and the
 * standard AVTransport/RenderingControl actions) and answers from its playback state.
 */
public class Device {
    public static final String MEDIA_RENDERER = "urn:schemas-upnp-org:device:MediaRenderer:1";

    private final String uuid;
    private String friendlyName;
    private final String location;
    private final String deviceType;
    private final String manufacturer;
    private final int deviceName;
    /**
     * The icon list starts empty and nothing here fills it, where the stack reads the icons from
     * the device description; getIconUrl then gives "" and getSmallestIcon null unless a caller
     * adds icons.
     */
    private final IconList iconList = new IconList();
    private final List<Service> services = new ArrayList<>();

    /** What the device received, oldest first: messages as sent, keys as "key:N", actions by name. */
    public final List<String> received = new CopyOnWriteArrayList<>();
    private String mediaUrl = "";
    private String transportState = "NO_MEDIA_PRESENT";
    private int position;
    private int volume = 50;

    /**
     * A renderer announced at location (its description address) with the given model code
     * (a DeviceName value) and manufacturer.
     */
    public Device(String uuid, String friendlyName, String location, int deviceName, String manufacturer) {
        this.uuid = uuid;
        this.friendlyName = friendlyName;
        this.location = location;
        this.deviceType = MEDIA_RENDERER;
        this.deviceName = deviceName;
        this.manufacturer = manufacturer;
        // Each device gets exactly these two services, whatever it announces, where the stack
        // builds the service list from the device description.
        services.add(new Service(this, "urn:schemas-upnp-org:service:AVTransport:1"));
        services.add(new Service(this, "urn:schemas-upnp-org:service:RenderingControl:1"));
    }

    public String getUUID() {
        return uuid;
    }

    public String getFriendlyName() {
        return friendlyName;
    }

    public String getLocation() {
        return location;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public String getManufacture() {
        return manufacturer;
    }

    public int getDeviceName() {
        return deviceName;
    }

    public int getQiyiDeviceVersion() {
        return deviceName;
    }

    public IconList getIconList() {
        return iconList;
    }

    public String getIconUrl() {
        return iconList.isEmpty() ? "" : iconList.getIcon(0).getURL();
    }

    public Icon getSmallestIcon() {
        Icon smallest = null;
        for (Icon icon : iconList) {
            if (smallest == null || icon.getWidth() < smallest.getWidth()) {
                smallest = icon;
            }
        }
        return smallest;
    }

    /**
     * Built anew from the host of location on each call, where the stack returns the packet the
     * device was discovered by; a location that does not parse gives null.
     */
    public SSDPPacket getSSDPPacket() {
        try {
            return new SSDPPacket(new URI(location).getHost());
        } catch (Exception e) {
            return null;
        }
    }

    /** The service whose type or id contains serviceTag, e.g. "AVTransport". */
    public Service getService(String serviceTag) {
        for (Service service : services) {
            if (service.getServiceType().contains(serviceTag)) {
                return service;
            }
        }
        return null;
    }

    /** A message of the dongle's private protocol; the answer is JSON. */
    public synchronized String receiveMessage(String message) {
        received.add(message);
        JSONObject answer = new JSONObject();
        try {
            JSONObject msg = new JSONObject(message);
            String type = msg.optString("type");
            JSONObject value = msg.optJSONObject("value");
            JSONObject result = new JSONObject();
            if ("control".equals(type) && "pushnetvideo".equals(msg.optString("control")) && value != null) {
                mediaUrl = value.optString("url");
                position = parseInt(value.optString("history"));
                transportState = mediaUrl.isEmpty() ? "NO_MEDIA_PRESENT" : "PLAYING";
                result.put("result", !mediaUrl.isEmpty());
            } else if ("seek".equals(type) && value != null) {
                position = parseInt(value.optString("time_stamp"));
                result.put("result", true);
            } else if ("sync".equals(type)) {
                result.put("play_position", String.valueOf(position));
                result.put("play_state", transportState);
                result.put("play_duration", "0");
            } else if ("rename".equals(type) && value != null) {
                friendlyName = value.optString("new_name");
                result.put("result", true);
            } else if ("getmirrorport".equals(type)) {
                result.put("mirror_port", "-1");
            } else {
                result.put("result", "setmirrorquality".equals(type));
            }
            answer.put("type", type);
            answer.put("value", result);
        } catch (JSONException e) {
            return "fail";
        }
        return answer.toString();
    }

    /** A one-byte key of the private protocol: 50 pause, 51 stop, 53/54 seek, 55/56 volume. */
    public synchronized boolean receiveKey(byte key) {
        received.add("key:" + key);
        if (key == 50) {
            transportState = "PAUSED_PLAYBACK";
        } else if (key == 51) {
            transportState = "STOPPED";
        } else if (key == 53 || key == 54) {
            position = Math.max(0, position + (key == 54 ? 10 : -10));
        } else if (key == 55 || key == 56) {
            volume = Math.max(0, Math.min(100, volume + (key == 55 ? 5 : -5)));
        } else {
            return false;
        }
        return true;
    }

    /** A standard UPnP action: its in-arguments set, its out-arguments filled on success. */
    synchronized boolean perform(Action action) {
        String name = action.getName();
        received.add(name);
        switch (name) {
            case "SetAVTransportURI":
                mediaUrl = action.getArgumentValue("CurrentURI");
                transportState = "STOPPED";
                return true;
            case "Play":
                if (mediaUrl == null || mediaUrl.isEmpty()) {
                    return false;
                }
                transportState = "PLAYING";
                return true;
            case "Pause":
                transportState = "PAUSED_PLAYBACK";
                return true;
            case "Stop":
                transportState = "STOPPED";
                return true;
            case "Seek":
                position = parseTime(action.getArgumentValue("Target"));
                return true;
            case "GetPositionInfo":
                action.setArgumentValue("RelTime", String.format("%02d:%02d:%02d", position / 3600, position / 60 % 60, position % 60));
                return true;
            case "GetTransportInfo":
                action.setArgumentValue("CurrentTransportState", transportState);
                return true;
            case "GetMediaInfo":
                action.setArgumentValue("CurrentURI", mediaUrl);
                // The duration is always 00:00:00 here, where a renderer reports the length of the
                // current media.
                action.setArgumentValue("MediaDuration", "00:00:00");
                return true;
            case "GetVolume":
                action.setArgumentValue("CurrentVolume", String.valueOf(volume));
                return true;
            case "SetVolume":
                volume = parseInt(action.getArgumentValue("DesiredVolume"));
                return true;
            default:
                return false;
        }
    }

    private static int parseInt(String s) {
        try {
            return Integer.parseInt(s.trim());
        } catch (Exception e) {
            return 0;
        }
    }

    private static int parseTime(String s) {
        int seconds = 0;
        if (s != null) {
            for (String part : s.split(":")) {
                seconds = seconds * 60 + parseInt(part);
            }
        }
        return seconds;
    }
}
