package org.cybergarage.upnp.ssdp;

/**
 * Stand-in for the UPnP stack's SSDP packet: the announcement a device was found by, with the
 * address it came from.
 */
public class SSDPPacket {
    private final String remoteAddress;

    public SSDPPacket(String remoteAddress) {
        this.remoteAddress = remoteAddress;
    }

    public String getRemoteAddress() {
        return remoteAddress;
    }
}
