/*
 * Builds the registration body by copying the device fields from an address request.
 */
package com.dalsaria.bean;

/**
 * The registration with the TIA server: the device as the address request described it.
 */
public class RegisterTiaParams extends RequestTiaAddressParams {

    /**
     * The superclass's no-argument constructor runs first, and then the fields are copied one by
     * one. A field added to the address request must also be copied here, or it stays at its
     * default value.
     */
    public RegisterTiaParams(RequestTiaAddressParams params) {
        DeviceID = params.getDeviceID();
        DeviceType = params.getDeviceType();
        MACAddress = params.getMACAddress();
        SubscriberID = params.getSubscriberID();
        DeviceModel = params.getDeviceModel();
        DeviceSupplier = params.getDeviceSupplier();
        DeviceSoC = params.getDeviceSoC();
        IPAddress = params.getIPAddress();
        SubnetMask = params.getSubnetMask();
        DefaultGateway = params.getDefaultGateway();
        ClientVersion = params.getClientVersion();
        DeviceOS = params.getDeviceOS();
        AccessType = params.getAccessType();
        NTPServer = params.getNTPServer();
        DNSServer = params.getDNSServer();
    }
}
