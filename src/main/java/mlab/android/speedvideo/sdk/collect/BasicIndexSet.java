package mlab.android.speedvideo.sdk.collect;

/**
 * Plain holder of device and network fields, filled by IndexSetRecorder and CollectorThread. Each
 * field is null or 0 until it is set, and setters store values without any checks.
 */
public final class BasicIndexSet implements IndexSet {
    private String deviceModel;
    private int networkGeneration;
    private int networkTypeCode;
    private int renderResult;
    /**
     * Holds a generation label or "WiFi". IndexSetRecorder treats null and the string "null" as
     * unset.
     */
    private String networkType;
    private String osVersion;
    /**
     * Set by CollectorThread from the package and version, and by network samples; the last writer
     * wins.
     */
    private String sessionId;
    /**
     * Written by CollectorThread, by the cell info lookup and by network samples.
     */
    private String imei;
    /**
     * CollectorThread writes this field three times: first the queried address, then the local IP,
     * then the cell entry's address.
     */
    private String ipAddress;    
    private String imsi;    
    /**
     * Null or empty means unknown. Once a non-empty value is stored, IndexSetRecorder stops
     * refreshing the location fields.
     */
    private String serverIp;  
    /**
     * Derived from the network type through SDKUtils.toNetworkCode, not from the video stream.
     */
    private int videoCodec;  
    private int phoneState;
    private int simState;
    private int signalLevel;          
    /**
     * WiFi signal strength from WifiInfo.getRssi, in dBm. It is set only while WiFi is connected,
     * so otherwise it keeps its earlier value.
     */
    private int rssi;        
    private String operatorName;    
    /**
     * Holds the APN from NetInfo.
     */
    private String cityName;
    private String province;   
    private String isp;    
    /**
     * Stored as text. onSystemStatus copies it from the init info, and release replaces it with
     * the monitor's reading.
     */
    private String cpuRate;
    /**
     * Handled the same way as cpuRate.
     */
    private String memRate;   
    private String sdkVersion;  
    /**
     * Holds the subscription id as decimal text.
     */
    private String ueId;
    /**
     * Get the <code>SessionId</code> value.
     *
     */
    public final String getSessionId() {
        return sessionId;
    }

    /**
     * Set the <code>signalLevel</code> value.
     *
     * @param newSignalLevel The new SignalLevel value.
     */
    public final void setSignalLevel(final int newSignalLevel) {
        this.signalLevel = newSignalLevel;
    }

    /**
     * Set the <code>SessionId</code> value.
     *
     * @param newSessionId The new SessionId value.
     */
    public final void setSessionId(final String newSessionId) {
        this.sessionId = newSessionId;
    }

    /**
     * Get the <code>Imei</code> value.
     *
     */
    public final String getImei() {
        return imei;
    }

    /**
     * Set the <code>PhoneState</code> value.
     *
     * @param newPhoneState The new PhoneState value.
     */
    public final void setPhoneState(final int newPhoneState) {
        this.phoneState = newPhoneState;
    }

    /**
     * Set the <code>Imei</code> value.
     *
     * @param newImei The new Imei value.
     */
    public final void setImei(final String newImei) {
        this.imei = newImei;
    }

    /**
     * Get the <code>DeviceModel</code> value.
     *
     */
    public final String getDeviceModel() {
        return deviceModel;
    }

    /**
     * Set the <code>SimState</code> value.
     *
     * @param newSimState The new SimState value.
     */
    public final void setSimState(final int newSimState) {
        this.simState = newSimState;
    }

    /**
     * Set the <code>DeviceModel</code> value.
     *
     * @param newDeviceModel The new DeviceModel value.
     */
    public final void setDeviceModel(final String newDeviceModel) {
        this.deviceModel = newDeviceModel;
    }

    /**
     * Get the <code>networkType</code> value.
     *
     */
    public final String getNetworkType() {
        return networkType;
    }

    /**
     * Set the <code>networkGeneration</code> value.
     *
     * @param newNetworkGeneration The new networkGeneration value.
     */
    public final void setNetworkGeneration(
            final int newNetworkGeneration) {
        this.networkGeneration = newNetworkGeneration;
    }

    /**
     * Set the <code>networkType</code> value.
     *
     * @param newNetworkType The new networkType value.
     */
    public final void setNetworkType(final String newNetworkType) {
        this.networkType = newNetworkType;
    }

    /**
     * Get the <code>IpAddress</code> value.
     *
     */
    public final String getIpAddress() {
        return ipAddress;
    }

    /**
     * Set the <code>networkTypeCode</code> value.
     *
     * @param newNetworkTypeCode The new networkTypeCode value.
     */
    public final void setNetworkTypeCode(final int newNetworkTypeCode) {
        this.networkTypeCode = newNetworkTypeCode;
    }

    /**
     * Set the <code>IpAddress</code> value.
     *
     * @param newIpAddress The new IpAddress value.
     */
    public final void setIpAddress(final String newIpAddress) {
        this.ipAddress = newIpAddress;
    }

    /**
     * Get the <code>OperatorName</code> value.
     *
     */
    public final String getOperatorName() {
        return operatorName;
    }

    /**
     * Set the <code>videoCodec</code> value.
     *
     * @param newVideoCodec The new videoCodec value.
     */
    public final void setVideoCodec(final int newVideoCodec) {
        this.videoCodec = newVideoCodec;
    }

    /**
     * Set the <code>OperatorName</code> value.
     *
     * @param newOperatorName The new OperatorName value.
     */
    public final void setOperatorName(final String newOperatorName) {
        this.operatorName = newOperatorName;
    }

    /**
     * Get the <code>ServerIp</code> value.
     *
     */
    public final String getServerIp() {
        return serverIp;
    }

    /**
     * Set the <code>rssi</code> value.
     *
     * @param newRssi The new rssi value.
     */
    public final void setRssi(final int newRssi) {
        this.rssi = newRssi;
    }

    /**
     * Set the <code>ServerIp</code> value.
     *
     * @param newServerIp The new ServerIp value.
     */
    public final void setServerIp(final String newServerIp) {
        this.serverIp = newServerIp;
    }

    /**
     * Get the <code>signalLevel</code> value.
     *
     */
    public final int getSignalLevel() {
        return signalLevel;
    }
    
    /**
     * Set the <code>OsVersion</code> value.
     *
     * @param newOsVersion The new OsVersion value.
     */
    public final void setOsVersion(final String newOsVersion) {
        this.osVersion = newOsVersion;
    }

    
    /**
     * Get the <code>PhoneState</code> value.
     *
     */
    public final int getPhoneState() {
        return phoneState;
    }
    
    /**
     * Set the <code>Imsi</code> value.
     *
     * @param newImsi The new Imsi value.
     */
    public final void setImsi(final String newImsi) {
        this.imsi = newImsi;
    }

    /**
     * Get the <code>SimState</code> value.
     *
     */
    public final int getSimState() {
        return simState;
    }
    /**
     * Set the <code>SdkVersion</code> value.
     *
     * @param newSdkVersion The new SdkVersion value.
     */
    public final void setSdkVersion(final String newSdkVersion) {
        this.sdkVersion = newSdkVersion;
    }

    /**
     * Get the <code>NetworkGeneration</code> value.
     *
     */
    public final int getNetworkGeneration() {
        return networkGeneration;
    }
    
    /**
     * Set the <code>CityName</code> value.
     *
     * @param newCityName The new CityName value.
     */
    public final void setCityName(final String newCityName) {
        this.cityName = newCityName;
    }

    /**
     * Get the <code>OsVersion</code> value.
     *
     */
    public final String getOsVersion() {
        return osVersion;
    }

    /**
     * Set the <code>Province</code> value.
     *
     * @param newProvince The new Province value.
     */
    public final void setProvince(final String newProvince) {
        this.province = newProvince;
    }

    /**
     * Get the <code>Imsi</code> value.
     *
     */
    public final String getImsi() {
        return imsi;
    }

    /**
     * Set the <code>isp</code> value.
     *
     * @param newIsp The new isp value.
     */
    public final void setIsp(final String newIsp) {
        this.isp = newIsp;
    }
    /**
     * Get the <code>SdkVersion</code> value.
     * @return a <code>String</code> value
     */
    public final String getSdkVersion() {
        return sdkVersion;
    }
    
    /**
     * Takes the subscription id as text, e.g. "1".
     */
    public final void setUeId(final String newUeId) {
        this.ueId = newUeId;
    }
    
    /**
     * Get the <code>CityName</code> value.
     * @return a <code>String</code> value
     */
    public final String getCityName() {
        return cityName;
    }

    /**
     * Set the <code>mem_rate</code> value.
     *
     * @param newMem_rate The new mem_rate value.
     */
    public final void setMemRate(final String newMem_rate) {
        this.memRate = newMem_rate;
    }

    /**
     * Get the <code>Province</code> value.
     * @return a <code>String</code> value
     */
    public final String getProvince() {
        return province;
    }

    /**
     * Set the <code>cpu_rate</code> value.
     *
     * @param newCpu_rate The new cpu_rate value.
     */
    public final void setCpuRate(final String newCpu_rate) {
        this.cpuRate = newCpu_rate;
    }

    /**
     * Get the <code>Isp</code> value.
     * @return a <code>String</code> value
     */
    public final String getIsp() {
        return isp;
    }

    /**
     * Get the <code>NetworkTypeCode</code> value.
     * @return an <code>int</code> value
     */
    public final int getNetworkTypeCode() {
        return networkTypeCode;
    }
    
    /**
     * Get the <code>UeId</code> value.
     * @return a <code>String</code> value
     */
    public final String getUeId() {
        return ueId;
    }

    /**
     * Get the <code>VideoCodec</code> value.
     * @return an <code>int</code> value
     */
    public final int getVideoCodec() {
        return videoCodec;
    }

    /**
     * Get the <code>mem_rate</code> value.
     * @return a <code>String</code> value
     */
    public final String getMemRate() {
        return memRate;
    }

    /**
     * Get the <code>cpu_rate</code> value.
     * @return a <code>String</code> value
     */
    public final String getCpuRate() {
        return cpuRate;
    }

    /**
     * Get the <code>Rssi</code> value.
     * @return an <code>int</code> value
     */
    public final int getRssi() {
        return rssi;
    }    

    /**
     * Creates a new <code>BasicIndexSet</code> instance.
     *
     */
    public BasicIndexSet(IndexSetRecorder recorder) {
    }
}
