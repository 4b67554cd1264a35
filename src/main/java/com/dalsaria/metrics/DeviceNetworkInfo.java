/*
 * Scans the network interfaces for an IPv4 address and returns the first one found.
 */
package com.dalsaria.metrics;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;

/**
 * The device's IPv4 address on its network ("" when it has none).
 */
public class DeviceNetworkInfo {

    public static String getIpAddress() {
        try {
            // Returns on the first non-loopback IPv4 address in enumeration order. A device on
            // both Wi-Fi and mobile data gets whichever interface the platform lists first.
            for (NetworkInterface nif : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(nif.getInetAddresses())) {
                    if (!address.isLoopbackAddress() && address instanceof Inet4Address) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (Exception e) {
            // A failure, such as a null interface enumeration, is only printed, and the method
            // goes on to return "".
            e.printStackTrace();
        }
        return "";
    }
}
