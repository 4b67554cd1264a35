/*
 * Runs once in the background and fills the recorder's shared BasicIndexSet with device, operator,
 * address and network details. It reads the recorder's context, so onInitBuffer must assign that
 * context before this thread starts. The values arrive in layers. First come the basic device and
 * telephony values. Then province and ISP are looked up from the first IP address, after which the
 * address is replaced with the local IP. Last, when cell info is supported and an entry matches,
 * the cell entry overrides IMEI, IP and network type. onNetworkInfoChanged writes several of the
 * same fields, so whichever writer runs last decides their value.
 */
package mlab.android.speedvideo.sdk.collect;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;

import mlab.android.speedvideo.sdk.SVConfig;
import mlab.android.speedvideo.sdk.util.AppVersionUtil;
import mlab.android.speedvideo.sdk.util.NetInfo;
import mlab.android.speedvideo.sdk.device.NetworkStatusUtils;
import mlab.android.speedvideo.sdk.events.logging.SDKUtils;
import mlab.android.speedvideo.sdk.network.NetworkUtils;
import mlab.android.speedvideo.sdk.network.info.CellInfo;
import mlab.android.speedvideo.sdk.network.info.CellInfoHelper;

final class CollectorThread extends Thread {
    private IndexSetRecorder recorder;    
    CollectorThread(IndexSetRecorder recorder)
    {
        super();
        this.recorder = recorder;
    }
    
    @Override
    public final void run() {
        super.run();
        
        // The session id is the package name and its version name joined by an underscore, for
        // example "pkg_1.0". onNetworkInfoChanged may replace it later.
        recorder.indexSet.setSessionId(recorder.context.getPackageName() + "_"
                + AppVersionUtil.getVersionName(recorder.context,
                        recorder.context.getPackageName()));
        
        recorder.indexSet.setImei(NetworkUtils.getInstance().getImei(recorder.context));
        // IMSI is collected only when the config flag allows it; otherwise the field stays null.
        if(SVConfig.ENABLE_USER_IMSI_DATA_OBTAIN) {
            recorder.indexSet.setImsi(NetworkUtils.getInstance().getImsi(recorder.context));
        }
        
        recorder.indexSet.setDeviceModel(Build.MODEL);
        recorder.indexSet.setOsVersion(Build.VERSION.RELEASE);
        recorder.indexSet.setIpAddress(NetworkUtils.getInstance().queryIpAddress(recorder.context));
        recorder.indexSet.setOperatorName(SDKUtils.sanitizeValue(NetworkUtils.getInstance().getOperatorName(recorder.context)));
        recorder.indexSet.setSdkVersion(NetworkUtils.getInstance().getSdkVersion());
        // Set province, isp, cityName etc. network information
        NetInfo netCommonInfo  = recorder.queryDeviceInfo(recorder.context);
        recorder.indexSet.setCityName(netCommonInfo.getApn());        
        // Province and ISP must be looked up before the next step replaces the IP, because they
        // are keyed on the address set just above rather than on the local IP.
        recorder.indexSet.setProvince(NetworkUtils.queryProvince(recorder.indexSet.getIpAddress()));
        recorder.indexSet.setIsp(NetworkUtils.queryIsp(recorder.indexSet.getIpAddress()));
        
        // The address used for the lookups is replaced here, so the IP reported later is the local
        // one unless the cell info supplies another.
        recorder.indexSet.setIpAddress(NetworkStatusUtils.getLocalIp(recorder.context));
        
        // Reset IMEI, ip and networkType from the cell info when it is available
        if(CellInfoHelper.isSupported(recorder.context)) {
            CellInfoHelper cellUtil = new CellInfoHelper();
            CellInfo info = CellInfoHelper.getCellInfo(recorder.context);
            // findIndex returns -1 when no entry matches this device; in that case the IMEI, IP
            // and network type set earlier stay unchanged.
            int rightId = info.findIndex(recorder.context);
            if(rightId != -1) {
                recorder.indexSet.setImei(info.getImeiAt(rightId));                         
                recorder.indexSet.setIpAddress(info.getIpAddressAt(rightId));    
                recorder.indexSet.setNetworkType(SDKUtils.toNetworkGeneration(info.getNetworkTypeAt(rightId)));
                
                // An active Wi-Fi connection overrides the generation label from the cell entry,
                // and only then is the RSSI read from the Wi-Fi connection info.
                if(NetworkUtils.getInstance().isWifiConnected(recorder.context)) {
                    recorder.indexSet.setNetworkType("WiFi");
                    WifiManager wifiManage = null;
                    WifiInfo wifiInfo = null;
                    wifiManage = (WifiManager) recorder.context.getSystemService(Context.WIFI_SERVICE);                
                    wifiInfo = wifiManage != null ? wifiManage.getConnectionInfo() : null;                
                    if(wifiInfo != null) {
                        recorder.indexSet.setRssi(wifiInfo.getRssi());
                    }
                }
                // videoCodec is derived from the final networkType string, so this must follow the
                // Wi-Fi override above.
                recorder.indexSet.setVideoCodec(SDKUtils.toNetworkCode(recorder.indexSet.getNetworkType()));
            }
        }       
   }    
}
