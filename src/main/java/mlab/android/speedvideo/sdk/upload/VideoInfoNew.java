/*
 * Holds one video playback measurement record as plain fields and turns it into an upload payload.
 * Setters fill the private fields one at a time. toJSON then walks every field declared by the
 * runtime class through reflection, not through the getters, so any field added here is uploaded
 * under its exact Java name. Each non-null field becomes a name, type and value entry in a data
 * array, except negative values of the two RTT fields, which willDiscardIndex filters out.
 * toJSONQuietly wraps toJSON for callers that want null instead of a checked exception.
 */
package mlab.android.speedvideo.sdk.upload;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.Serializable;
import java.lang.reflect.Field;

/**
 * 视频数据
 */
public class VideoInfoNew implements Serializable {
    /**
     * Each getter and setter below only reads or writes its matching field, with no checks or
     * conversion. toJSON reads the fields directly through reflection, so logic added to a getter
     * would not change the uploaded payload. Only the stored field values matter.
     */
    public int getCreate_to_play_timeOTT() {
        return create_to_play_timeOTT;
    }

    public String getQuality() {
        return quality;
    }

    /**
     * Decides whether a non-null field should be left out of the upload. Only two field names are
     * checked, and only a negative value makes it return true. Every other field, and every other
     * value of these two, gives false. For example, PingNumBytesVideoServerAvgRTT = -1 gives true
     * and the entry is dropped, while 0 gives false and the entry is kept.
     */
    private boolean willDiscardIndex(String name, Object value) {
        //负值的RTT字段不上报
        if (name != null && name.equals("PingNumBytesVideoServerAvgRTT") && value != null) {
            // If a field with this name ever held a non-Integer value, the cast would throw
            // ClassCastException. The empty catch swallows it, so the field is kept and the whole
            // serialization does not fail.
            try {
                if ((Integer) value < 0) {
                    return true;
                }
            } catch (Exception e) {

            }

        } else if (name != null && name.equals("FirstReachableHopAvgRtt") && value != null) {
            try {
                if ((Integer) value < 0) {
                    return true;
                }
            } catch (Exception e) {

            }
        }
        // Reached for every other name, for a null value, and for non-negative values of the two
        // RTT fields.
        return false;
    }

    public String getTmpStartCreateTime() {
        return tmpStartCreateTime;
    }

    public String getAPN() {
        return APN;
    }

    public String getAPPVersionName() {
        return APPVersionName;
    }

    public int getAbnormalFlag() {
        return AbnormalFlag;
    }

    public String getAccessID() {
        return AccessID;
    }

    public double getBaiduLat() {
        return BaiduLat;
    }

    public double getBaiduLon() {
        return BaiduLon;
    }

    public double getBitRate() {
        return BitRate;
    }

    public long getBufferEndTime4Seconds() {
        return BufferEndTime4Seconds;
    }

    public long getBufferedDuration() {
        return BufferedDuration;
    }

    public String getCPURate() {
        return CPURate;
    }

    public String getCellID() {
        return CellID;
    }

    public int getCellSignalStrength() {
        return CellSignalStrength;
    }

    public String getCity() {
        return City;
    }

    public String getContentID() {
        return ContentID;
    }

    public String getContentName() {
        return ContentName;
    }

    public int getCountRebufTimes() {
        return CountRebufTimes;
    }

    public String getCountry() {
        return Country;
    }

    public int getCreateToPlayLatency() {
        return CreateToPlayLatency;
    }

    public long getCurrentTimeSeq() {
        return CurrentTimeSeq;
    }

    public int getDLSpeedForTotalProcessFromCreate() {
        return DLSpeedForTotalProcessFromCreate;
    }

    public int getDLSpeedForTotalProcessFromCreateUserPercept() {
        return DLSpeedForTotalProcessFromCreateUserPercept;
    }

    public int getDlSpeedForPlay() {
        return DlSpeedForPlay;
    }

    public int getDlSpeedForPlayUserPercept() {
        return DlSpeedForPlayUserPercept;
    }

    public int getENodeBID() {
        return ENodeBID;
    }

    public String getEPGCauseCode() {
        return EPGCauseCode;
    }

    public long getEPGDelay() {
        return EPGDelay;
    }

    public int getEPGSuccessFlag() {
        return EPGSuccessFlag;
    }

    public int getFirstBufRxBytesFromCreate() {
        return FirstBufRxBytesFromCreate;
    }

    public int getFirstBufRxBytesFromCreateOTT() {
        return FirstBufRxBytesFromCreateOTT;
    }

    public int getFirstReachableHopAvgRtt() {
        return FirstReachableHopAvgRtt;
    }

    public String getFirstReachableHopIp() {
        return FirstReachableHopIp;
    }

    public double getGPSLatitude() {
        return GPSLatitude;
    }

    public double getGPSLongitude() {
        return GPSLongitude;
    }

    public int getHeight() {
        return Height;
    }

    public String getIMEI() {
        return IMEI;
    }

    public String getIMSI() {
        return IMSI;
    }

    public int getInitBufPeekThr() {
        return InitBufPeekThr;
    }

    public double getInitEndDLSpeed() {
        return InitEndDLSpeed;
    }

    public double getInitPeekDLSpeed4Seconds() {
        return InitPeekDLSpeed4Seconds;
    }

    public int getInitialBufferingDownlinkRateUserperceived4Seconds() {
        return InitialBufferingDownlinkRateUserperceived4Seconds;
    }

    public int getInitialBufferingDurationUserPercept4Seconds() {
        return InitialBufferingDurationUserPercept4Seconds;
    }

    public String getLAC() {
        return LAC;
    }

    public int getLocalCellID() {
        return LocalCellID;
    }

    public String getMCC() {
        return MCC;
    }

    public String getMNC() {
        return MNC;
    }

    public long getMaxSingleRebufLatency() {
        return MaxSingleRebufLatency;
    }

    public String getMemRate() {
        return MemRate;
    }

    public String getNetworkInfoDetail() {
        return NetworkInfoDetail;
    }

    public String getNetworkOperatorName() {
        return NetworkOperatorName;
    }

    public String getNetworkType() {
        return NetworkType;
    }

    public int getNetworkTypeSeq() {
        return NetworkTypeSeq;
    }

    public String getNumBytesVideoServerIPs() {
        return NumBytesVideoServerIPs;
    }

    public String getOSNum() {
        return OSNum;
    }

    public String getOriginalURL() {
        return OriginalURL;
    }

    public String getPLMN() {
        return PLMN;
    }

    public long getPauseDurationWholeStage() {
        return PauseDurationWholeStage;
    }

    public double getPeekDlSpeed() {
        return PeekDlSpeed;
    }

    public int getPingNumBytesVideoServerAvgRTT() {
        return PingNumBytesVideoServerAvgRTT;
    }

    public long getPlayRxBytes() {
        return PlayRxBytes;
    }

    public boolean getPlaySuccessFlag() {
        return PlaySuccessFlag;
    }

    public int getPlaySuccessFlagSeq() {
        return PlaySuccessFlagSeq;
    }

    public String getProvince() {
        return Province;
    }

    public String getRebufferInfo() {
        return RebufferInfo;
    }

    public String getSDKEventFullInfo() {
        return SDKEventFullInfo;
    }

    public int getSINR() {
        return SINR;
    }

    public double getSLoading4Seconds() {
        return SLoading4Seconds;
    }

    public double getSQuality4Seconds() {
        return SQuality4Seconds;
    }

    public double getSStalling4Seconds() {
        return SStalling4Seconds;
    }

    public int getSeekCount() {
        return SeekCount;
    }

    public long getSeekDelay() {
        return SeekDelay;
    }

    public long getStallingDurationWholeStage() {
        return StallingDurationWholeStage;
    }

    public double getStallingRatio() {
        return StallingRatio;
    }

    public long getStartCreateTime() {
        return StartCreateTime;
    }

    public long getStartCreateTimeSeq() {
        return StartCreateTimeSeq;
    }

    public long getStartPlayTime() {
        return StartPlayTime;
    }

    public long getStopPlayTime() {
        return StopPlayTime;
    }

    public String getStreet() {
        return Street;
    }

    public long getTotalPlayDuration() {
        return TotalPlayDuration;
    }

    public long getTotalPlayDurationWholeStage() {
        return TotalPlayDurationWholeStage;
    }

    public long getTotalRebufLatency() {
        return TotalRebufLatency;
    }

    public long getTotalRxBytes() {
        return TotalRxBytes;
    }

    public long getTotalRxBytesWholeStage() {
        return TotalRxBytesWholeStage;
    }

    public String getUEIP() {
        return UEIP;
    }

    public String getUEModel() {
        return UEModel;
    }

    public int getUEResolution() {
        return UEResolution;
    }

    public double getVMOS4Seconds() {
        return VMOS4Seconds;
    }

    public String getVMOSFullInfo() {
        return VMOSFullInfo;
    }

    public long getVideoAccessDelay() {
        return VideoAccessDelay;
    }

    public long getVideoDuration() {
        return VideoDuration;
    }

    public String getVideoEncoding() {
        return VideoEncoding;
    }

    public String getVideoFormat() {
        return VideoFormat;
    }

    public String getVideoHMSIPs() {
        return VideoHMSIPs;
    }

    public String getVideoServerISPName() {
        return VideoServerISPName;
    }

    public long getVideoSize() {
        return VideoSize;
    }

    public String getVideoSourceType() {
        return VideoSourceType;
    }

    public String getVideoURL() {
        return VideoURL;
    }

    public String getVipUserId() {
        return VipUserId;
    }

    public int getWiFiSignalStrength() {
        return WiFiSignalStrength;
    }

    public int getWidth() {
        return Width;
    }

    public void setAPN(String APN) {
        this.APN = APN;
    }

    public void setAPPVersionName(String APPVersionName) {
        this.APPVersionName = APPVersionName;
    }

    public void setAbnormalFlag(int abnormalFlag) {
        AbnormalFlag = abnormalFlag;
    }

    public void setAccessID(String accessID) {
        AccessID = accessID;
    }

    public void setBaiduLat(double baiduLat) {
        BaiduLat = baiduLat;
    }

    public void setBaiduLon(double baiduLon) {
        BaiduLon = baiduLon;
    }

    public void setBitRate(double bitRate) {
        BitRate = bitRate;
    }

    public void setBufferEndTime4Seconds(long bufferEndTime4Seconds) {
        BufferEndTime4Seconds = bufferEndTime4Seconds;
    }

    public void setBufferedDuration(long bufferedDuration) {
        BufferedDuration = bufferedDuration;
    }

    public void setCPURate(String CPURate) {
        this.CPURate = CPURate;
    }

    public void setCellID(String cellID) {
        CellID = cellID;
    }

    public void setCellSignalStrength(int cellSignalStrength) {
        CellSignalStrength = cellSignalStrength;
    }

    public void setCity(String city) {
        City = city;
    }

    public void setContentID(String contentID) {
        ContentID = contentID;
    }

    public void setContentName(String contentName) {
        ContentName = contentName;
    }

    public void setCountRebufTimes(int countRebufTimes) {
        CountRebufTimes = countRebufTimes;
    }

    public void setCountry(String country) {
        Country = country;
    }

    public void setCreateToPlayLatency(int createToPlayLatency) {
        CreateToPlayLatency = createToPlayLatency;
    }

    public void setCreate_to_play_timeOTT(int create_to_play_timeOTT) {
        this.create_to_play_timeOTT = create_to_play_timeOTT;
    }

    public void setCurrentTimeSeq(long currentTimeSeq) {
        CurrentTimeSeq = currentTimeSeq;
    }

    public void setDLSpeedForTotalProcessFromCreate(int DLSpeedForTotalProcessFromCreate) {
        this.DLSpeedForTotalProcessFromCreate = DLSpeedForTotalProcessFromCreate;
    }

    public void setDLSpeedForTotalProcessFromCreateUserPercept(int DLSpeedForTotalProcessFromCreateUserPercept) {
        this.DLSpeedForTotalProcessFromCreateUserPercept = DLSpeedForTotalProcessFromCreateUserPercept;
    }

    public void setDlSpeedForPlay(int DlSpeedForPlay) {
        this.DlSpeedForPlay = DlSpeedForPlay;
    }

    public void setDlSpeedForPlayUserPercept(int DlSpeedForPlayUserPercept) {
        this.DlSpeedForPlayUserPercept = DlSpeedForPlayUserPercept;
    }

    public void setENodeBID(int ENodeBID) {
        this.ENodeBID = ENodeBID;
    }

    public void setEPGCauseCode(String EPGCauseCode) {
        this.EPGCauseCode = EPGCauseCode;
    }

    public void setEPGDelay(long EPGDelay) {
        this.EPGDelay = EPGDelay;
    }

    public void setEPGSuccessFlag(int EPGSuccessFlag) {
        this.EPGSuccessFlag = EPGSuccessFlag;
    }

    public void setFirstBufRxBytesFromCreate(int FirstBufRxBytesFromCreate) {
        this.FirstBufRxBytesFromCreate = FirstBufRxBytesFromCreate;
    }

    public void setFirstBufRxBytesFromCreateOTT(int FirstBufRxBytesFromCreateOTT) {
        this.FirstBufRxBytesFromCreateOTT = FirstBufRxBytesFromCreateOTT;
    }

    public void setFirstReachableHopAvgRtt(int firstReachableHopAvgRtt) {
        FirstReachableHopAvgRtt = firstReachableHopAvgRtt;
    }

    public void setFirstReachableHopIp(String firstReachableHopIp) {
        FirstReachableHopIp = firstReachableHopIp;
    }

    public void setGPSLatitude(double GPSLatitude) {
        this.GPSLatitude = GPSLatitude;
    }

    public void setGPSLongitude(double GPSLongitude) {
        this.GPSLongitude = GPSLongitude;
    }

    public void setHeight(int height) {
        this.Height = height;
    }

    public void setIMEI(String IMEI) {
        this.IMEI = IMEI;
    }

    public void setIMSI(String IMSI) {
        this.IMSI = IMSI;
    }

    public void setInitBufPeekThr(int initBufPeekThr) {
        InitBufPeekThr = initBufPeekThr;
    }

    public void setInitEndDLSpeed(double initEndDLSpeed) {
        InitEndDLSpeed = initEndDLSpeed;
    }

    public void setInitPeekDLSpeed4Seconds(double initPeekDLSpeed4Seconds) {
        InitPeekDLSpeed4Seconds = initPeekDLSpeed4Seconds;
    }

    public void setInitialBufferingDownlinkRateUserperceived4Seconds(int initialBufferingDownlinkRateUserperceived4Seconds) {
        InitialBufferingDownlinkRateUserperceived4Seconds = initialBufferingDownlinkRateUserperceived4Seconds;
    }

    public void setInitialBufferingDurationUserPercept4Seconds(int initialBufferingDurationUserPercept4Seconds) {
        InitialBufferingDurationUserPercept4Seconds = initialBufferingDurationUserPercept4Seconds;
    }

    public void setLAC(String LAC) {
        this.LAC = LAC;
    }

    public void setLocalCellID(int localCellID) {
        LocalCellID = localCellID;
    }

    public void setMCC(String MCC) {
        this.MCC = MCC;
    }

    public void setMNC(String MNC) {
        this.MNC = MNC;
    }

    public void setMaxSingleRebufLatency(long maxSingleRebufLatency) {
        MaxSingleRebufLatency = maxSingleRebufLatency;
    }

    public void setMemRate(String memRate) {
        MemRate = memRate;
    }

    public void setNetworkInfoDetail(String networkInfoDetail) {
        NetworkInfoDetail = networkInfoDetail;
    }

    public void setNetworkOperatorName(String networkOperatorName) {
        NetworkOperatorName = networkOperatorName;
    }

    public void setNetworkType(String networkType) {
        NetworkType = networkType;
    }

    public void setNetworkTypeSeq(int networkTypeSeq) {
        NetworkTypeSeq = networkTypeSeq;
    }

    public void setNumBytesVideoServerIPs(String numBytesVideoServerIPs) {
        NumBytesVideoServerIPs = numBytesVideoServerIPs;
    }

    public void setOSNum(String OSNum) {
        this.OSNum = OSNum;
    }

    public void setOriginalURL(String originalURL) {
        OriginalURL = originalURL;
    }

    public void setPLMN(String PLMN) {
        this.PLMN = PLMN;
    }

    public void setPauseDurationWholeStage(long pauseDurationWholeStage) {
        PauseDurationWholeStage = pauseDurationWholeStage;
    }

    public void setPeekDlSpeed(double peekDlSpeed) {
        PeekDlSpeed = peekDlSpeed;
    }

    public void setPingNumBytesVideoServerAvgRTT(int pingNumBytesVideoServerAvgRTT) {
        PingNumBytesVideoServerAvgRTT = pingNumBytesVideoServerAvgRTT;
    }

    public void setPlayRxBytes(long playRxBytes) {
        PlayRxBytes = playRxBytes;
    }

    public void setPlaySuccessFlag(boolean playSuccessFlag) {
        PlaySuccessFlag = playSuccessFlag;
    }

    public void setPlaySuccessFlagSeq(int playSuccessFlagSeq) {
        PlaySuccessFlagSeq = playSuccessFlagSeq;
    }

    public void setProvince(String province) {
        Province = province;
    }

    public void setQuality(String quality) {
        this.quality = quality;
    }

    public void setRebufferInfo(String rebufferInfo) {
        RebufferInfo = rebufferInfo;
    }

    public void setSDKEventFullInfo(String SDKEventFullInfo) {
        this.SDKEventFullInfo = SDKEventFullInfo;
    }

    public void setSINR(int SINR) {
        this.SINR = SINR;
    }

    public void setSLoading4Seconds(double SLoading4Seconds) {
        this.SLoading4Seconds = SLoading4Seconds;
    }

    public void setSQuality4Seconds(double SQuality4Seconds) {
        this.SQuality4Seconds = SQuality4Seconds;
    }

    public void setSStalling4Seconds(double SStalling4Seconds) {
        this.SStalling4Seconds = SStalling4Seconds;
    }

    public void setSeekCount(int seekCount) {
        SeekCount = seekCount;
    }

    public void setSeekDelay(long seekDelay) {
        SeekDelay = seekDelay;
    }

    public void setStallingDurationWholeStage(long stallingDurationWholeStage) {
        StallingDurationWholeStage = stallingDurationWholeStage;
    }

    public void setStallingRatio(double stallingRatio) {
        StallingRatio = stallingRatio;
    }

    public void setStartCreateTime(long startCreateTime) {
        StartCreateTime = startCreateTime;
    }

    public void setStartCreateTimeSeq(long startCreateTimeSeq) {
        StartCreateTimeSeq = startCreateTimeSeq;
    }

    public void setStartPlayTime(long startPlayTime) {
        StartPlayTime = startPlayTime;
    }

    public void setStopPlayTime(long stopPlayTime) {
        StopPlayTime = stopPlayTime;
    }

    public void setStreet(String street) {
        Street = street;
    }

    public void setTmpStartCreateTime(String tmpStartCreateTime) {
        this.tmpStartCreateTime = tmpStartCreateTime;
    }

    public void setTotalPlayDuration(long totalPlayDuration) {
        TotalPlayDuration = totalPlayDuration;
    }

    public void setTotalPlayDurationWholeStage(long totalPlayDurationWholeStage) {
        TotalPlayDurationWholeStage = totalPlayDurationWholeStage;
    }

    public void setTotalRebufLatency(long totalRebufLatency) {
        TotalRebufLatency = totalRebufLatency;
    }

    public void setTotalRxBytes(long totalRxBytes) {
        TotalRxBytes = totalRxBytes;
    }

    public void setTotalRxBytesWholeStage(long totalRxBytesWholeStage) {
        TotalRxBytesWholeStage = totalRxBytesWholeStage;
    }

    public void setUEIP(String UEIP) {
        this.UEIP = UEIP;
    }

    public void setUEModel(String UEModel) {
        this.UEModel = UEModel;
    }

    public void setUEResolution(int UEResolution) {
        this.UEResolution = UEResolution;
    }

    public void setVMOS4Seconds(double VMOS4Seconds) {
        this.VMOS4Seconds = VMOS4Seconds;
    }

    public void setVMOSFullInfo(String VMOSFullInfo) {
        this.VMOSFullInfo = VMOSFullInfo;
    }

    public void setVideoAccessDelay(long videoAccessDelay) {
        VideoAccessDelay = videoAccessDelay;
    }

    public void setVideoDuration(long videoDuration) {
        VideoDuration = videoDuration;
    }

    public void setVideoEncoding(String videoEncoding) {
        VideoEncoding = videoEncoding;
    }

    public void setVideoFormat(String videoFormat) {
        VideoFormat = videoFormat;
    }

    public void setVideoHMSIPs(String videoHMSIPs) {
        VideoHMSIPs = videoHMSIPs;
    }

    public void setVideoServerISPName(String videoServerISPName) {
        VideoServerISPName = videoServerISPName;
    }

    public void setVideoSize(long videoSize) {
        VideoSize = videoSize;
    }

    public void setVideoSourceType(String videoSourceType) {
        VideoSourceType = videoSourceType;
    }

    public void setVideoURL(String videoURL) {
        VideoURL = videoURL;
    }

    public void setVipUserId(String vipUserId) {
        VipUserId = vipUserId;
    }

    public void setWiFiSignalStrength(int WiFiSignalStrength) {
        this.WiFiSignalStrength = WiFiSignalStrength;
    }

    public void setWidth(int width) {
        this.Width = width;
    }

    /**
     * 通过反射把所有字段转成上报用的JSON，空值和需丢弃的字段不放入data数组
     */
    public String toJSON() throws IllegalAccessException {
        // getClass() returns the runtime class, so the walk covers only fields declared by that
        // exact class, private ones included. The Java API does not promise that getDeclaredFields
        // returns them in source order, so the order of entries in data cannot be relied on.
        Field[] declaredFields = getClass().getDeclaredFields();
        // object is the outer payload, and array collects one small object per reported field.
        JsonObject object = new JsonObject();
        JsonArray array = new JsonArray();
        for (Field field : declaredFields) {
            // Each entry records the Java field name, such as "SeekCount", and the simple type
            // name, such as "int", "long", "double", "boolean" or "String". Renaming or retyping a
            // field therefore changes what the receiver sees.
            JsonObject item = new JsonObject();
            item.addProperty("name", field.getName());
            item.addProperty("type", field.getType().getSimpleName());
            // Only String fields can be null here. Primitive fields come back from Field.get as
            // boxed wrappers, so an int that was never set still reads as 0 and is reported. A
            // null entry is built but never added to array, so unset strings are absent from data.
            // When the runtime class is VideoInfoNew itself, Field.get reads these private fields
            // without setAccessible, because the call comes from the declaring class.
            if (field.get(this) == null) {
                item.add("value", null);
            } else {
                // Every value is stored as a JSON string built by String.valueOf: 0.0 becomes
                // "0.0", false becomes "false" and -1 becomes "-1". The value is written before
                // the discard check, so that check decides whether the whole entry is kept.
                item.addProperty("value", String.valueOf(field.get(this)));
                // A discarded entry has its value reset to null but, as in the null case, it is
                // not added to array. The field is therefore missing from data altogether.
                if (willDiscardIndex(field.getName(), field.get(this))) {
                    item.add("value", null);
                } else {
                    array.add(item);
                }
            }
        }
        // The payload shape is
        // {"data":[{"name":...,"type":...,"value":...},...],"table":...,"database":...}. Gson's
        // JsonObject keeps insertion order, so data comes first.
        object.add("data", array);
        // The table and database names are fixed strings, so every record from this class is
        // addressed to the same destination whatever its contents.
        object.addProperty("table", "clean_videoinfocollection_export");
        object.addProperty("database", "remoteqoe");
        // Gson's toString produces compact single-line JSON, with string values escaped.
        return object.toString();
    }

    /**
     * Returns the same payload as toJSON. An IllegalAccessException is printed as a stack trace
     * and turned into a null return, so callers must check for null before uploading.
     */
    public String toJSONQuietly() {
        String json;
        try {
            json = toJSON();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
            json = null;
        }
        return json;
    }

    public void wash() {
    }

    /**
     * Every field below is picked up by toJSON by its name. Of the fields left at their default,
     * only the null Strings are omitted. Primitives that were never set are still sent as "0",
     * "0.0" or "false".
     */
    private String AccessID;//准入请求ID
    private String IMEI;//用户设备IMEI
    private String IMSI;//用户卡或虚拟号ID
    private String PLMN;//接入信息：PLMN 国家码+网络码
    private String LAC;//接入信息：LAC
    private int ENodeBID;//接入信息：ENodeB ID
    private int LocalCellID;//接入信息：LocalCellID
    private String CellID;//接入信息：CellID
    private int CellSignalStrength;//接入信息：小区信号强度
    private String NetworkOperatorName;//接入信息：NetworkOperatorName
    private String APN;//接入信息：APN
    private String UEIP;//接入信息：UE IP
    private String UEModel;//接入信息：UE Model 型号
    private String OSNum;//接入信息：操作系统版本号
    /**
     * Set explicitly to 0, which is also the int default, so an untouched record reports "0".
     */
    private int AbnormalFlag = 0;//接入信息：非法位置，服务停止，非漫游
    private String CPURate;//接入信息 : CPU占用率
    private String MemRate;//接入信息 : 内存占用率
    private long StartCreateTimeSeq;//视频相关信息：创建开始拨测的请求时间 Milliseconds
    private long StartPlayTime;//视频相关信息：准备开始播放视频时间 Milliseconds
    /**
     * Reported with type "boolean" and value "true" or "false". A record that never sets it
     * uploads "false".
     */
    private boolean PlaySuccessFlag;//视频相关信息：播放成功标志
    private int PlaySuccessFlagSeq;//视频相关信息：播放成功标志序列
    private long StopPlayTime;//视频相关信息：停止拨测的时间 Milliseconds
    private long CurrentTimeSeq;//视频相关信息：当前时间 Milliseconds
    private int WiFiSignalStrength;//视频相关信息：WiFi信号强度
    private String ContentID;//视频相关信息：内容ID
    private String VideoSourceType;//视频相关信息：电影来源类型，在线或本地，WIFI/3G/4G
    private String OriginalURL;//视频相关信息：视频地址
    private long PlayRxBytes;//视频相关信息：从开始播放至拨测结束的总流量
    private String MCC;//接入信息：MCC
    private String MNC;//接入信息：MNC
    private String NetworkType;//接入信息：网络类型
    private int NetworkTypeSeq;//接入信息：网络类型序列
    private String NetworkInfoDetail;//接入信息：网络制式类型
    private int SINR;//接入信息：SINR
    /**
     * The coordinates are doubles that default to 0.0. Primitives are never dropped, so a record
     * with no position still uploads "0.0" for each of these four fields.
     */
    private double BaiduLat;//位置信息：百度地图的纬度
    private double BaiduLon;//位置信息：百度地图的经度
    private double GPSLatitude;//位置信息：GPS的纬度
    private double GPSLongitude;//位置信息：GPS的经度
    private String Country;//位置信息: 国家
    private String Province;//位置信息: 省份
    private String City;//位置信息: 市区
    private String Street;//位置信息: 街道
    private int UEResolution;//视频相关信息：视频分辨率
    /**
     * Stored as one string, not a list, so toJSON sends the bracketed text exactly as it was set.
     */
    private String NumBytesVideoServerIPs;//视频相关信息：视频服务器IP，格式如 [ip1,ip2,ip3,ip4,ip5]
    /**
     * One of only two fields filtered by willDiscardIndex: a negative value removes it from the
     * upload, while an unset value of 0 is still sent. The check matches the name string, so
     * renaming this field would end the filtering.
     */
    private int PingNumBytesVideoServerAvgRTT;//视频相关信息：视频服务器平均RTT
    private String FirstReachableHopIp;//视频相关信息：拨测点网关IP
    /**
     * A negative value here is dropped by willDiscardIndex, which matches on this exact field
     * name, so the name and that check must change together.
     */
    private int FirstReachableHopAvgRtt;//视频相关信息：拨测点网关平均时延
    private int CreateToPlayLatency;//视频时延相关信息：从发起开始至可以开始播放的时间
    private int DLSpeedForTotalProcessFromCreate;//视频时延相关信息：从启动开始至今的下载速率
    private int DLSpeedForTotalProcessFromCreateUserPercept;//视频时延相关信息：启动卡顿消失到当前时刻的下载速率（用户感知，下载速率计算时间排除卡顿时间段）
    private double BitRate;//视频时延相关信息：从发起开始至缓冲结束这个时间区间内视频峰值码率
    private double PeekDlSpeed;//视频时延相关信息：从发起开始至缓冲结束这个时间区间内下行速率峰值
    private long TotalRxBytes;//视频时延相关信息：当前时间点之前总共下载的流量
    private int DlSpeedForPlay;//视频时延相关信息：从缓冲结束至下载启动卡顿结束时的下载速率
    private int DlSpeedForPlayUserPercept;//视频时延相关信息：从缓冲结束至下载启动卡顿结束时的下载速率（用户感知，计算下载速率时，时间排除卡顿时间、启动时延）
    private int InitialBufferingDownlinkRateUserperceived4Seconds;//视频时延相关信息：4s内初始缓冲下行速率（用户感知）
    private int InitialBufferingDurationUserPercept4Seconds;//视频时延相关信息：4s内初始缓冲时长（用户感知）
    private double InitEndDLSpeed;//详见DlSpeedForPlay，4s时刻的数据
    private double StallingRatio;//视频时延相关信息：卡顿占比 公式：卡顿总时间 / 播放总时间
    /**
     * The explicit initializers on CountRebufTimes and TotalRebufLatency equal the defaults, so
     * both report 0 until set.
     */
    private int CountRebufTimes = 0;//视频时延相关信息：当前卡顿的次数
    private long TotalRebufLatency = 0L;//视频时延相关信息：当前卡顿总时长
    private long MaxSingleRebufLatency;//视频时延相关信息：最长单次卡顿时间
    private int InitBufPeekThr;//视频时延相关信息：从发起开始至缓冲结束这个时间区间以及初始缓冲阶段之前任意连续5秒下载速率最大
    private double InitPeekDLSpeed4Seconds;//视频时延相关信息：4 秒内峰值速率
    private int FirstBufRxBytesFromCreate;//视频时延相关信息：初始缓冲下载流量，字节数
    private long BufferedDuration;//视频时延相关信息：初始缓冲播放视频时长
    /**
     * The -1 value described here is uploaded as "-1", because willDiscardIndex filters only the
     * two RTT fields.
     */
    private long BufferEndTime4Seconds;//视频时延相关信息：初始缓冲播放超时（取值为 -1 的情况表示初始缓冲没有结束）
    private long PauseDurationWholeStage;//视频时延相关信息：整个阶段的暂停时长
    /**
     * A zero SeekDelay or SeekCount is sent as "0", not omitted.
     */
    private long SeekDelay;//视频时延相关信息：单次拖动时延（不拖动时延为 0）
    private int SeekCount;//视频时延相关信息：累计拖动次数（不拖动为 0）
    private long StallingDurationWholeStage;//视频时延相关信息：总卡顿时间
    private double VMOS4Seconds;//视频时延相关信息：从发起开始到t时刻，平均的MOS得分
    private double SLoading4Seconds;//视频时延相关信息：从发起开始到t时刻，初始缓冲卡顿、拖动之后卡顿得分
    private double SStalling4Seconds;//视频时延相关信息：从发起开始到t时刻，卡顿的平均得分
    private double SQuality4Seconds;//视频时延相关信息：从发起开始到t时刻，播放体验得分
    /**
     * The three EPG fields are uploaded like the others. The two primitives are always sent, and
     * EPGCauseCode is left out while it is null.
     */
    private int EPGSuccessFlag;
    private long EPGDelay;
    private String EPGCauseCode;
    private String VipUserId;//VIP编号
    private String APPVersionName;//APP的versionName
    /**
     * Each of these full-info strings is uploaded as a single text value. toJSON does not parse or
     * nest them, so any JSON inside them arrives as an escaped string.
     */
    private String SDKEventFullInfo;//SDK事件全量信息 全量事件
    private String VMOSFullInfo;//SDK层VMOS全量上报指标 全量VMOS
    private String RebufferInfo;//SDK层Rebuffer事件全量上报指标 全量 Rebuffer
    private long TotalRxBytesWholeStage;//WholeStage前缀是指从视频开始播放算起 流量
    private long TotalPlayDuration;//播放时长
    private long TotalPlayDurationWholeStage;//WholeStage前缀是指从视频开始播放算起 播放时长
    private String ContentName;//内容名称
    private long StartCreateTime;
    private String VideoServerISPName;//视频服务器的归属运营商
    private int FirstBufRxBytesFromCreateOTT;
    /**
     * The name contains underscores, and toJSON reports it exactly as create_to_play_timeOTT with
     * type "int".
     */
    private int create_to_play_timeOTT;
    private String VideoEncoding;
    private String VideoHMSIPs;
    private long VideoAccessDelay;
    private long VideoDuration;
    private long VideoSize;
    private String VideoURL;

    /**
     * This String is serialized and uploaded whenever it is non-null, alongside the long
     * StartCreateTime, which is always sent.
     */
    private String tmpStartCreateTime;
    /**
     * Width and Height default to 0 and are always sent, even if the setters were never called.
     */
    private int Width;
    private int Height;
    private String VideoFormat;

    /**
     * The lowercase name is uploaded as "quality", because the JSON keys follow each field's Java
     * spelling as written.
     */
    private String quality;
}
