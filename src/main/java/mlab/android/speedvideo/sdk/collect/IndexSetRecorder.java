/*
 * Collects device, network and resource figures into one BasicIndexSet. onInitBuffer is the entry
 * point: it takes the context from a valid event, starts CollectorThread, and registers with
 * NetworkInfoProvider and ResourceMonitor. After that, onNetworkInfoChanged keeps refining the set
 * until two readiness flags lock parts of it. onSystemStatus copies CPU and memory figures from
 * the init info. release unregisters, stops monitoring and overwrites those figures with the
 * monitor's final readings.
 */
package mlab.android.speedvideo.sdk.collect;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.RemoteException;
import android.util.Log;

import mlab.android.speedvideo.sdk.SVConfig;
import mlab.android.speedvideo.sdk.SVInitInfo;
import mlab.android.speedvideo.sdk.collect.metrics.ResourceMonitor;
import mlab.android.speedvideo.sdk.util.NetInfo;
import mlab.android.speedvideo.sdk.util.NetInfoCollector;
import mlab.android.speedvideo.sdk.events.logging.SDKUtils;
import mlab.android.speedvideo.sdk.message.SDKEventMessage;
import mlab.android.speedvideo.sdk.network.NetworkUtils;
import mlab.android.speedvideo.sdk.signal.info.NetworkInfo2;
import mlab.android.speedvideo.sdk.signal.info.NetworkInfoProvider;
import mlab.android.speedvideo.sdk.recorders.Recorder;
import mlab.android.speedvideo.sdk.signal.info.SignalObserver;

public class IndexSetRecorder implements SignalObserver, Recorder {
    private final static String logTag = IndexSetRecorder.class.getName(); 
    /**
     * Both fields are package-private because CollectorThread reads and writes them directly.
     * context stays null until onInitBuffer accepts an event.
     */
    Context context;
    BasicIndexSet indexSet;
    /**
     * Once true, network type, RSSI, codec, session id and IMEI are no longer rewritten by network
     * events.
     */
    private boolean basicInfoReady = false;    
    private boolean locationReady = false;  // server location        
    private ResourceMonitor resourceMonitor;        
    private SVInitInfo initInfo;
    /**
     * The index set exists from construction, so getIndexSet never returns null, but its fields
     * stay empty until onInitBuffer and later callbacks fill them.
     */
    public IndexSetRecorder(RecorderProvider repo)
    {        
        indexSet = new BasicIndexSet(this); 
        resourceMonitor = new ResourceMonitor();
    }
    
    public static void initStatic()
    {
      
    }
    public final IndexSet getIndexSet()
    {
        return indexSet;
    }    
        
    public final void onInitBuffer(SDKEventMessage enhancedSDKEvent)
    {
        // An invalid message means no context is taken, no collector is started and no listener is
        // registered.
        if(enhancedSDKEvent == null || enhancedSDKEvent.getContext() == null ||
            enhancedSDKEvent.getTimestamp() == 0) {
            Log.e(logTag, "UEIndexSetRecorder onInitBuffer failed, enhancedMessage not valid "); 
            return; 
        }
        // The context must be assigned before the collector thread starts, because that thread's
        // run reads recorder.context.
        context = enhancedSDKEvent.getContext();
        
        // Collect the device information in the background
        new CollectorThread(this).start();
        
        // Registering as a listener is what makes onNetworkInfoChanged start firing; release
        // removes it again.
        NetworkInfoProvider.getInstance().init(context);
        NetworkInfoProvider.getInstance().addListener(this);
        resourceMonitor.init(context);
    } 
    
    /**
     * Returns null when the context is null or when collect throws RemoteException; otherwise it
     * returns the collector's result.
     */
    public static NetInfo queryDeviceInfo(Context appContext)
    {
        NetInfo netInfo = null;
        if(appContext == null) {
            Log.e(logTag, "\u947e\u5cf0\u5f47\u95c8\u6b10\ufffd\u4f77\u4fca\u93ad\u758context\u6d7c\u72b2\u5f2c\u6fb6\u8fab\u89e6"); 
            return netInfo; 
        }

        NetInfoCollector collector = new NetInfoCollector(appContext);

        try {
        	netInfo = collector.collect();
        } catch (RemoteException e) {
        	e.printStackTrace();
        	Log.e(logTag, "\u93b5\u5b2b\u6e80\u9369\u70d8\u6e70\u6dc7\u2103\u4f05\u947e\u5cf0\u5f47\u6fb6\u8fab\u89e6", e);
        }

        return netInfo;
    }
    
    /**
     * The location block runs while no server IP is known, or on every event when location
     * permission is configured. The basic block runs until a usable network type has been
     * recorded.
     */
    @Override
    public final void onNetworkInfoChanged(NetworkInfo2 nwEvent) {
        // Location related fields are refreshed until a server IP is known,
        // or on every sample when location permission is enabled
        if(SVConfig.OBTAIN_PERMISSION_LOCATION 
                || !locationReady) {            
            indexSet.setServerIp(nwEvent.getServerIp());
            indexSet.setDeviceModel(NetworkUtils.getInstance().queryDeviceModel(context, nwEvent.getSubscriptionId()+""));
            if(!basicInfoReady) {
                indexSet.setNetworkType(NetworkUtils.getInstance().queryNetworkType(context, nwEvent.getSubscriptionId()+""));
            }
            indexSet.setUeId(nwEvent.getSubscriptionId()+"");
        }
        
        // A null or empty server IP leaves locationReady false, so the next event retries the
        // location fields.
        if(indexSet.getServerIp() != null && !indexSet.getServerIp().equals("")) {
            locationReady = true;
        }
        
        if(!basicInfoReady) {
            indexSet.setNetworkType(SDKUtils.toNetworkGeneration(nwEvent.getNetworkType()));
            if(NetworkUtils.getInstance().isWifiConnected(context)) {
                indexSet.setNetworkType("WiFi");
                WifiManager wifiManage = null;
                WifiInfo wifiInfo = null;
                wifiManage = (WifiManager) context.getSystemService(Context.WIFI_SERVICE); 
                wifiInfo = wifiManage != null ? wifiManage.getConnectionInfo() : null;                                    
                
                if(wifiInfo != null) {
                    indexSet.setRssi(wifiInfo.getRssi());
                }
            }            
            indexSet.setVideoCodec(SDKUtils.toNetworkCode(indexSet.getNetworkType()));
            indexSet.setSessionId(nwEvent.getSessionId());       
            indexSet.setImei(nwEvent.getImei());            
                    
            // Until the type is neither null nor the text "null", every event rewrites network
            // type, RSSI, codec, session id and IMEI.
            if(indexSet.getNetworkType() != null && !indexSet.getNetworkType().equals("null")) {
                basicInfoReady = true;
            }
        }
    }

    /**
     * These string figures hold only until release, which replaces them with the resource
     * monitor's readings.
     */
    public final void onSystemStatus(SDKEventMessage enhancedSDKEvent) {        
        initInfo = enhancedSDKEvent.getInitInfo();
        indexSet.setCpuRate(initInfo.getCPURate());
        indexSet.setMemRate(initInfo.getMemRate());        
    }
    
    public final void release()
    {
        // The listener is removed before the provider stops, so no further network events reach
        // this recorder.
        NetworkInfoProvider.getInstance().removeListener(this);
        NetworkInfoProvider.getInstance().stop();
        
        // The monitor is stopped before it is read, so the rates written are its final values,
        // converted to strings.
        resourceMonitor.stop();
        indexSet.setCpuRate(String.valueOf(resourceMonitor.getCpuRate()));
        indexSet.setMemRate(String.valueOf(resourceMonitor.getMemRate()));
        
    }
}
