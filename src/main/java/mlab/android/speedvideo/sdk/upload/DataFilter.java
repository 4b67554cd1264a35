/*
 * Decides from a record's JSON text whether it should be uploaded. Each public method parses the
 * text into a fresh DataMapper. forceCheckDataValid rejects a record whose city or province
 * contains a given marker string. checkDataQualified requires the record to pass eight range
 * checks, and each check logs the offending value at error level when it fails.
 */
package mlab.android.speedvideo.sdk.upload;

import android.util.Log;

import mlab.android.speedvideo.sdk.SVConfig;

public class DataFilter {

    private static final String TAG = DataFilter.class.getName();

    public static boolean forceCheckDataValid(String data){
        DataMapper mapper = new DataMapper(data);
        if(mapper.getCity() != null && mapper.getCity().contains("\u951f\ufffd")){
            Log.e(TAG , "DataFilter forceCheckDataValid: city info contains \u951f\ufffd, will discard this record not upload" + mapper.getCity());
            return false;
        }
        if(mapper.getProvince() != null && mapper.getProvince().contains("\u951f\ufffd")){
            Log.e(TAG , "DataFilter forceCheckDataValid: province info contains \u951f\ufffd, will discard this record not upload: " + mapper.getProvince());
            return false;
        }
        return true;
    }

    public static boolean checkDataQualified(String data){
        DataMapper mapper = new DataMapper(data);
        // The && operator evaluates the checks left to right and stops at the first false one, so
        // only that failure is logged.
        if(_checkNetworkType(mapper) && _checkPlaySuccess(mapper) &&
                _checkInitialBufferDuration(mapper) && _checkRTT(mapper) &&
                _checkFirstReachableHopRTT(mapper) && _checkInitPeek(mapper) &&
                _checkPeek(mapper) && _checkVMOS(mapper)){
            return true;
        }
        return false;
    }

    private static boolean _checkNetworkType(DataMapper mapper){
        String type = mapper.getNetworkType();
        // Only the exact upper-case labels 4G, 3G and 2G are accepted, while wifi matches in any
        // case. A null type is rejected.
        if(type != null && (type.equals("4G") || type.equals("3G") || type.equals("2G") || type.toLowerCase().equals("wifi"))) {
            return true;
        }
        Log.e(TAG , "DataFilter _checkNetworkType: " + type);
        return false;
    }

    private static boolean _checkPlaySuccess(DataMapper mapper){
        if(mapper.getPlaySuccessFlag()){
            return true;
        }
        Log.e(TAG , "DataFilter _checkPlaySuccess  playFailed");
        return false;
    }

    private static boolean _checkInitialBufferDuration(DataMapper mapper){
        long duration = mapper.getCreateToPlayLatency();
        // The create-to-play latency must be strictly between 160 and 60000. For example, 160 and
        // 60000 are both rejected, while 161 passes.
        if(duration <= 160 || duration >= 60000){
            Log.e(TAG , "DataFilter _checkInitialBufferDuration: " + duration);
            return false;
        }
        return true;
    }

    private static boolean _checkRTT(DataMapper mapper){
        int rtt = mapper.getPingNumBytesVideoServerAvgRTT();
        if(rtt < 10 || rtt >= 525){
            Log.e(TAG , "DataFilter _checkRTT: " + rtt);
            return false;
        }
        return true;
    }

    private static boolean _checkFirstReachableHopRTT(DataMapper mapper){
        int rtt = mapper.getFirstReachableHopAvgRtt();
        // An out-of-range first-hop RTT (0 or less, or 525 or more) fails the record only when
        // SVConfig.ENABLE_FIRST_REACHABLE_HOP_MEASURE is on. Otherwise the value is ignored.
        if(rtt <= 0 || rtt >= 525){
            if(SVConfig.ENABLE_FIRST_REACHABLE_HOP_MEASURE) {
                Log.e(TAG, "DataFilter _checkFirstReachableHopRTT: " + rtt);
                return false;
            }
        }
        return true;
    }

    private static boolean _checkInitPeek(DataMapper mapper){
        double init_peek = mapper.getInitPeekDLSpeed4Seconds();
        // The range is written as a negation so that NaN also fails. The peak must be above 0 and
        // below 307200 (300 * 1024).
        if(!(init_peek > 0 && init_peek < 300 * 1024)) {
            Log.e(TAG, "DataFilter _checkInitPeek: " + init_peek);
            return false;
        }
        return true;
    }

    private static boolean _checkPeek(DataMapper mapper){
        double peek = mapper.getPeekDlSpeed();
        // This has the same form as the initial peak check but a tighter upper bound of 102400
        // (100 * 1024).
        if(!(peek > 0 && peek < 100 * 1024)) {
            Log.e(TAG, "DataFilter _checkPeek: " + peek);
            return false;
        }
        return true;
    }

    private static boolean _checkVMOS(DataMapper mapper){
        double vmos = mapper.getVMOS4Seconds();
        // VMOS is accepted in the closed range 1 to 5, and NaN is rejected.
        if(!(vmos >= 1 && vmos <= 5)) {
            Log.e(TAG, "DataFilter _checkVMOS: " + vmos);
            return false;
        }
        return true;
    }
}
