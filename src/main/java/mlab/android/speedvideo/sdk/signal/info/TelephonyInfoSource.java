/*
 * Implements NetworkInfoSource with the platform TelephonyManager, fetched once at construction,
 * plus fixed mappings from codes to names. A device without telephony gives a null manager, which
 * the phone-type and operator-name readers treat as none.
 */
package mlab.android.speedvideo.sdk.signal.info;

import android.content.Context;
import android.telephony.TelephonyManager;

import mlab.android.speedvideo.sdk.events.logging.SDKUtils;

/**
 * Network facts read from the platform's TelephonyManager.
 */
final class TelephonyInfoSource implements NetworkInfoSource {
    private final TelephonyManager telephonyManager;

    TelephonyInfoSource(Context context) {
        telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
    }

    @Override
    public int getPhoneType(Context context) {
        return telephonyManager == null ? TelephonyManager.PHONE_TYPE_NONE : telephonyManager.getPhoneType();
    }

    @Override
    public String getNetworkTypeName(int networkType) {
        return SDKUtils.getNetworkTypeName(networkType);
    }

    @Override
    public String getOperatorName(Context context) {
        String name = telephonyManager == null ? null : telephonyManager.getNetworkOperatorName();
        // A null name becomes "", so callers can join it into text without a check.
        return name == null ? "" : name;
    }

    /** ASU (0..31) to dBm; 99 means unknown. */
    @Override
    public int toDbm(int asu) {
        // For example, asu 20 gives -113 + 40 = -73 dBm, and the range 0..31 spans -113 to -51.
        return asu == 99 ? 65535 : -113 + 2 * asu;
    }

    /** The network generation of a network type, e.g. 13 gives 4G. */
    @Override
    public String getTechnologyName(int networkType) {
        // The type is first named and then grouped into a generation by SDKUtils.
        return SDKUtils.toNetworkGeneration(SDKUtils.getNetworkTypeName(networkType));
    }

    @Override
    public String getBandName(int band) {
        // Band 3 gives "B3"; the number is not checked.
        return "B" + band;
    }

    /** The operator of a mobile network code of China (MCC 460). */
    @Override
    public String getCarrierName(int mnc) {
        switch (mnc) {
            case 0: case 2: case 4: case 7: case 8:
                return "China Mobile";
            case 1: case 6: case 9:
                return "China Unicom";
            case 3: case 5: case 11:
                return "China Telecom";
            default:
                // Any code not listed above gives "".
                return "";
        }
    }

    @Override
    public String getRadioName(int phoneType) {
        switch (phoneType) {
            case TelephonyManager.PHONE_TYPE_GSM:
                return "GSM";
            case TelephonyManager.PHONE_TYPE_CDMA:
                return "CDMA";
            case TelephonyManager.PHONE_TYPE_SIP:
                return "SIP";
            default:
                // PHONE_TYPE_NONE, which getPhoneType returns when there is no manager, also ends
                // here.
                return "NONE";
        }
    }
}
