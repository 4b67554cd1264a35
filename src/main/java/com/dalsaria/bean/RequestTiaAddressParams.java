/*
 * Gathers the fields that describe one device: its identity, hardware, network setup and software,
 * all held as strings. The class only stores values. It fills in, checks and formats nothing, so
 * each field stays null until its setter runs.
 */
package com.dalsaria.bean;

/**
 * The fields are protected rather than private, so a subclass can read or write them directly
 * without going through the setters.
 */
public class RequestTiaAddressParams {

    protected String DeviceID;

    protected String DeviceType;

    protected String MACAddress;

    protected String SubscriberID;

    protected String DeviceModel;

    protected String DeviceSupplier;

    protected String DeviceSoC;

    protected String IPAddress;

    protected String SubnetMask;

    protected String DefaultGateway;

    protected String ClientVersion;

    protected String DeviceOS;

    protected String AccessType;

    protected String NTPServer;

    protected String DNSServer;

    /**
     * Each getter returns the stored string unchanged, and each setter overwrites it, accepting
     * null or an empty string without complaint.
     */
    public String getDeviceID() {
        return DeviceID;
    }

    public void setDeviceID(String value) {
        this.DeviceID = value;
    }

    public String getDeviceType() {
        return DeviceType;
    }

    public void setDeviceType(String value) {
        this.DeviceType = value;
    }

    public String getMACAddress() {
        return MACAddress;
    }

    public void setMACAddress(String value) {
        this.MACAddress = value;
    }

    public String getSubscriberID() {
        return SubscriberID;
    }

    public void setSubscriberID(String value) {
        this.SubscriberID = value;
    }

    public String getDeviceModel() {
        return DeviceModel;
    }

    public void setDeviceModel(String value) {
        this.DeviceModel = value;
    }

    public String getDeviceSupplier() {
        return DeviceSupplier;
    }

    public void setDeviceSupplier(String value) {
        this.DeviceSupplier = value;
    }

    public String getDeviceSoC() {
        return DeviceSoC;
    }

    public void setDeviceSoC(String value) {
        this.DeviceSoC = value;
    }

    public String getIPAddress() {
        return IPAddress;
    }

    public void setIPAddress(String value) {
        this.IPAddress = value;
    }

    public String getSubnetMask() {
        return SubnetMask;
    }

    public void setSubnetMask(String value) {
        this.SubnetMask = value;
    }

    public String getDefaultGateway() {
        return DefaultGateway;
    }

    public void setDefaultGateway(String value) {
        this.DefaultGateway = value;
    }

    public String getClientVersion() {
        return ClientVersion;
    }

    public void setClientVersion(String value) {
        this.ClientVersion = value;
    }

    public String getDeviceOS() {
        return DeviceOS;
    }

    public void setDeviceOS(String value) {
        this.DeviceOS = value;
    }

    public String getAccessType() {
        return AccessType;
    }

    public void setAccessType(String value) {
        this.AccessType = value;
    }

    public String getNTPServer() {
        return NTPServer;
    }

    public void setNTPServer(String value) {
        this.NTPServer = value;
    }

    public String getDNSServer() {
        return DNSServer;
    }

    public void setDNSServer(String value) {
        this.DNSServer = value;
    }
}
