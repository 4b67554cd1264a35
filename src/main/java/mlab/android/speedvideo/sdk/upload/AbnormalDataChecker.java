/*
 * Screens a single VideoInfoNew measurement record for values that are missing, empty, zero or out
 * of range, and stops at the first check that fails. checkDataAbnormal runs the checks in a fixed
 * order and hands the failing check's code to reportAbnormal, which logs it at debug level and
 * turns it into the result 1. A record that passes every check yields 0. The cellular-only fields
 * are checked only when the network type does not mention wifi.
 */
package mlab.android.speedvideo.sdk.upload;

import android.util.Log;

public class AbnormalDataChecker {

    private static final String TAG = AbnormalDataChecker.class.getName();

    /**
     * Returns 1 for an abnormal record and 0 otherwise, so callers compare an int rather than a
     * boolean. The record itself must not be null. Each string's null check comes before its
     * equals call, so an absent value gets its own code instead of throwing.
     */
    public static int checkDataAbnormal(VideoInfoNew videoInfo)
    {
        // the first failed condition reports its condition line number
        if (videoInfo.getVMOS4Seconds() <= 0.0) return reportAbnormal(23);
        if (videoInfo.getSQuality4Seconds() <= 0.0) return reportAbnormal(24);
        if (videoInfo.getSLoading4Seconds() <= 0.0) return reportAbnormal(25);
        if (videoInfo.getSStalling4Seconds() <= 0.0) return reportAbnormal(26);
        // Bit rate must fall between 100 and 5000 inclusive. For example, 5000 passes, 5001 fails
        // with code 27 and 99 fails with code 28.
        if (videoInfo.getBitRate() > 5000) return reportAbnormal(27);
        if (videoInfo.getBitRate() < 100) return reportAbnormal(28);
        if (videoInfo.getQuality() == null) return reportAbnormal(29);
        if (videoInfo.getQuality().equals("")) return reportAbnormal(30);
        if (videoInfo.getTotalPlayDuration() <= 0) return reportAbnormal(31);
        if (videoInfo.getHeight() <= 0) return reportAbnormal(32);
        if (videoInfo.getWidth() <= 0) return reportAbnormal(33);
        if (videoInfo.getInitialBufferingDurationUserPercept4Seconds() <= 0) return reportAbnormal(34);
        if (videoInfo.getIMEI() == null) return reportAbnormal(35);
        if (videoInfo.getIMEI().equals("")) return reportAbnormal(36);
        if (videoInfo.getNetworkType() == null) return reportAbnormal(37);
        if (videoInfo.getNetworkType().equals("")) return reportAbnormal(38);
        // The match ignores case and looks for a substring, so a type such as WIFI or Wifi skips
        // the cellular block. Any other type, including 4G, must carry every subscriber and cell
        // field below.
        if (!videoInfo.getNetworkType().toLowerCase().contains("wifi"))
        {
            // Any one missing cell field gives the single code 39, so the log does not say which
            // field failed. A signal strength of -1 or higher, and an ENodeB or local cell ID of
            // -1, count as absent here.
            if (videoInfo.getIMSI() == null || videoInfo.getIMSI().equals("")
                    || videoInfo.getPLMN() == null || videoInfo.getPLMN().equals("")
                    || videoInfo.getNetworkOperatorName() == null || videoInfo.getNetworkOperatorName().equals("")
                    || videoInfo.getLAC() == null || videoInfo.getLAC().equals("")
                    || videoInfo.getCellSignalStrength() >= -1
                    || videoInfo.getENodeBID() == -1
                    || videoInfo.getLocalCellID() == -1
                    || videoInfo.getSINR() == 65535) return reportAbnormal(39);
        }
        // The RTT must lie between 0 and 300 inclusive. A negative value gets code 40 and a larger
        // one gets code 41.
        if (videoInfo.getPingNumBytesVideoServerAvgRTT() < 0) return reportAbnormal(40);
        if (videoInfo.getPingNumBytesVideoServerAvgRTT() > 300) return reportAbnormal(41);
        if (videoInfo.getDlSpeedForPlay() <= 0) return reportAbnormal(42);
        if (videoInfo.getDlSpeedForPlayUserPercept() <= 0) return reportAbnormal(43);
        if (videoInfo.getDLSpeedForTotalProcessFromCreate() <= 0) return reportAbnormal(44);
        if (videoInfo.getDLSpeedForTotalProcessFromCreateUserPercept() <= 0) return reportAbnormal(45);
        if (videoInfo.getPeekDlSpeed() <= 0) return reportAbnormal(46);
        if (videoInfo.getInitialBufferingDownlinkRateUserperceived4Seconds() <= 0) return reportAbnormal(47);
        if (videoInfo.getInitPeekDLSpeed4Seconds() <= 0) return reportAbnormal(48);
        if (videoInfo.getCountry() == null) return reportAbnormal(49);
        if (videoInfo.getCountry().equals("")) return reportAbnormal(50);
        if (videoInfo.getProvince() == null) return reportAbnormal(51);
        if (videoInfo.getProvince().equals("")) return reportAbnormal(52);
        if (videoInfo.getCity() == null) return reportAbnormal(53);
        if (videoInfo.getCity().equals("")) return reportAbnormal(54);
        // A coordinate is rejected only when it is exactly zero, so negative longitudes and
        // latitudes pass.
        if (videoInfo.getGPSLongitude() == 0) return reportAbnormal(55);
        if (videoInfo.getGPSLatitude() == 0) return reportAbnormal(56);
        if (videoInfo.getPlaySuccessFlag() == false) return reportAbnormal(57);
        // Rebuffer latencies are required only when at least one rebuffer was counted, so a record
        // with zero rebuffers may carry zero latencies.
        if (videoInfo.getCountRebufTimes() > 0)
        {
            if (videoInfo.getMaxSingleRebufLatency() <= 0 || videoInfo.getTotalRebufLatency() <= 0) return reportAbnormal(58);
        }
        if (videoInfo.getNumBytesVideoServerIPs() == null) return reportAbnormal(59);
        if (videoInfo.getNumBytesVideoServerIPs().equals("")) return reportAbnormal(60);
        if (videoInfo.getVideoServerISPName() == null) return reportAbnormal(61);
        if (videoInfo.getVideoServerISPName().equals("")) return reportAbnormal(62);
        if (videoInfo.getStartPlayTime() <= 0) return reportAbnormal(69);
        if (videoInfo.getTotalRxBytes() <= 0) return reportAbnormal(70);
        if (videoInfo.getPlayRxBytes() <= 0) return reportAbnormal(71);
        if (videoInfo.getFirstBufRxBytesFromCreateOTT() <= 0) return reportAbnormal(72);
        if (videoInfo.getStopPlayTime() <= 0) return reportAbnormal(73);
        if (videoInfo.getCreate_to_play_timeOTT() <= 0) return reportAbnormal(74);
        if (videoInfo.getInitEndDLSpeed() <= 0) return reportAbnormal(75);
        if (videoInfo.getCreateToPlayLatency() <= 0) return reportAbnormal(76);
        if (videoInfo.getFirstBufRxBytesFromCreate() <= 0) return reportAbnormal(77);
        if (videoInfo.getBufferEndTime4Seconds() <= 0) return reportAbnormal(78);
        if (videoInfo.getVideoURL() == null) return reportAbnormal(79);
        if (videoInfo.getVideoURL().equals("")) return reportAbnormal(80);
        if (videoInfo.getInitBufPeekThr() <= 0) return reportAbnormal(81);
        if (videoInfo.getCellID() == null) return reportAbnormal(82);
        if (videoInfo.getCellID().equals("")) return reportAbnormal(83);

        return 0;
    }

    /**
     * Every failing check exits through here. The method logs the code and always returns 1, which
     * checkDataAbnormal passes straight back.
     */
    private static int reportAbnormal(int conditionLine)
    {
        Log.d(TAG, "AbnormalDataChecker checkDataAbnormal return true, condition line count: " + conditionLine);
        return 1;
    }
}
