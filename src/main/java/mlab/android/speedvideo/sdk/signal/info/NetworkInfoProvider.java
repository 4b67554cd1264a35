/*
 * Holds one shared snapshot of the device's network facts. init reads the facts once (type,
 * operator, data subscription, device id, DHCP server, radio description), stores them and
 * notifies every registered observer. It then registers a phone state listener on the main thread
 * so that later changes can arrive. stop undoes that registration, and a later init can register
 * again. initSignalMethods looks up the reflective SignalStrength readers separately and leaves a
 * field null where the platform lacks that reader.
 */
package mlab.android.speedvideo.sdk.signal.info;

import android.content.Context;
import android.net.DhcpInfo;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.os.Looper;
import android.telephony.PhoneStateListener;
import android.telephony.SignalStrength;
import android.telephony.SubscriptionManager;
import android.telephony.TelephonyManager;

import java.lang.reflect.Method;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import mlab.android.speedvideo.sdk.events.logging.SDKUtils;
import mlab.android.speedvideo.sdk.network.NetworkUtils;
import mlab.android.speedvideo.sdk.util.AppVersionUtil;

/**
 * Keeps the current network facts of the device (type, operator, cell, signal) and tells its
 * observers when they change: a phone state listener (CellStateListener) feeds it while a session
 * runs.
 */
public final class NetworkInfoProvider {
    /**
     * Created eagerly; every getInstance call returns this same object, and only the Context
     * overload starts it.
     */
    private static final NetworkInfoProvider instance = new NetworkInfoProvider();

    Context context;
    NetworkInfo2 networkInfo;
    TelephonyManager telephonyManager;
    /** The telephony of the SIM carrying data, when the device has several. */
    TelephonyManager simTelephonyManager;
    /**
     * Copy-on-write, so init can notify observers while others are added or removed on other
     * threads without a ConcurrentModificationException.
     */
    final List<SignalObserver> observers = new CopyOnWriteArrayList<SignalObserver>();
    private CellStateListener cellStateListener;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    /** SignalStrength readers, found by name since most are hidden; null where absent. */
    Method getDbmMethod;
    Method getLteDbmMethod;
    Method lteExtraMethod;
    Method getLteSnrMethod;
    Method getCdmaDbmMethod;
    Method cdmaExtraMethod;
    Method getEvdoDbmMethod;
    Method evdoExtraMethod;
    Method evdoSecondExtraMethod;
    Method getUmtsDbmMethod;
    Method umtsExtraMethod;
    Method umtsSecondExtraMethod;

    private NetworkInfoProvider() {
    }

    public static NetworkInfoProvider getInstance() {
        return instance;
    }

    /** The provider, started for the context when it is not yet. */
    public static NetworkInfoProvider getInstance(Context context) {
        // Only the first call with a non-null context initializes; later contexts are ignored,
        // though init can still be called directly to read the facts again.
        if (instance.context == null && context != null) {
            instance.init(context);
        }
        return instance;
    }

    public NetworkInfo2 getNetworkInfo() {
        return networkInfo;
    }

    /** Reads the network facts now and listens for their changes. */
    public synchronized void init(Context context) {
        // The application context is kept instead of the caller's, because this singleton outlives
        // any single activity or service.
        this.context = context.getApplicationContext();
        telephonyManager = (TelephonyManager) this.context.getSystemService(Context.TELEPHONY_SERVICE);
        simTelephonyManager = null;
        // On a multi-SIM device this manager is bound to the default data subscription; otherwise
        // it stays null from the line above.
        if (telephonyManager != null && TelephonyUtils.isMultiSimEnabled(this.context)) {
            simTelephonyManager = telephonyManager.createForSubscriptionId(SubscriptionManager.getDefaultDataSubscriptionId());
        }
        NetworkInfoSource source = TelephonyUtils.createProvider(this.context);
        NetworkInfo2 info = new NetworkInfo2();
        int typeCode = NetworkUtils.getNetworkType(this.context);
        info.setTypeCode(typeCode);
        info.setNetworkType(SDKUtils.getNetworkTypeName(typeCode));
        info.setNetworkName(source.getOperatorName(this.context));
        info.setSubscriptionId(SubscriptionManager.getDefaultDataSubscriptionId());
        info.setImei(NetworkUtils.getInstance().getImei(this.context));
        // The session id is the package name and the app's version name joined by "_".
        info.setSessionId(this.context.getPackageName() + "_" + AppVersionUtil.getVersionName(this.context, this.context.getPackageName()));
        info.setServerIp(dhcpServer(this.context));
        info.setDescription(source.getTechnologyName(typeCode) + "," + source.getRadioName(source.getPhoneType(this.context)));
        networkInfo = info;
        for (SignalObserver observer : observers) {
            observer.onNetworkInfoChanged(info);
        }
        // Registration is posted to the main looper and checked again there under the lock.
        // Another init or a stop may run between the post and its execution, and this check keeps
        // two listeners from being registered.
        if (telephonyManager != null && cellStateListener == null) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    synchronized (NetworkInfoProvider.this) {
                        if (cellStateListener == null && telephonyManager != null) {
                            cellStateListener = new CellStateListener(NetworkInfoProvider.this, 0);
                            try {
                                telephonyManager.listen(cellStateListener,
                                        PhoneStateListener.LISTEN_SIGNAL_STRENGTHS | PhoneStateListener.LISTEN_CELL_LOCATION);
                            } catch (SecurityException e) {
                                // without the phone state permission only the facts read above are known
                                cellStateListener = null;
                            }
                        }
                    }
                }
            });
        }
    }

    /** The address of the DHCP server of the Wi-Fi network, or "" off Wi-Fi. */
    private static String dhcpServer(Context context) {
        try {
            WifiManager wifi = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
            DhcpInfo dhcp = wifi == null ? null : wifi.getDhcpInfo();
            if (dhcp == null || dhcp.serverAddress == 0) {
                return "";
            }
            // serverAddress holds the first octet in its lowest byte, so 0x0101A8C0 becomes
            // 192.168.1.1. Masking with 0xff after each shift drops the sign bits of the top byte.
            int a = dhcp.serverAddress;
            return (a & 0xff) + "." + (a >> 8 & 0xff) + "." + (a >> 16 & 0xff) + "." + (a >> 24 & 0xff);
        } catch (Exception e) {
            return "";
        }
    }

    public void addListener(SignalObserver observer) {
        // The contains check keeps an observer from being registered, and notified, twice.
        if (!observers.contains(observer)) {
            observers.add(observer);
        }
    }

    public void removeListener(SignalObserver observer) {
        observers.remove(observer);
    }

    /** Stops listening to the phone state. */
    public synchronized void stop() {
        // The field is cleared under the lock at once, so a following init sees no listener and
        // registers anew. The unregister is posted to the same main looper, so it runs before that
        // new registration does.
        final CellStateListener listener = cellStateListener;
        cellStateListener = null;
        if (listener != null && telephonyManager != null) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    telephonyManager.listen(listener, PhoneStateListener.LISTEN_NONE);
                }
            });
        }
    }

    /** Looks up the SignalStrength readers this platform has. */
    void initSignalMethods() {
        // Each lookup is independent, so a missing method nulls only its own field.
        getDbmMethod = find("getDbm");
        getLteDbmMethod = find("getLteDbm");
        lteExtraMethod = find("getLteRsrq");
        getLteSnrMethod = find("getLteRssnr");
        getCdmaDbmMethod = find("getCdmaDbm");
        cdmaExtraMethod = find("getCdmaEcio");
        getEvdoDbmMethod = find("getEvdoDbm");
        evdoExtraMethod = find("getEvdoEcio");
        evdoSecondExtraMethod = find("getEvdoSnr");
        getUmtsDbmMethod = find("getWcdmaDbm");
        umtsExtraMethod = find("getWcdmaRscp");
        umtsSecondExtraMethod = find("getWcdmaEcio");
    }

    private static Method find(String name) {
        // Any failure here, including a method this platform lacks, gives null instead of an
        // exception to the caller.
        try {
            Method method = SignalStrength.class.getMethod(name);
            method.setAccessible(true);
            return method;
        } catch (Exception e) {
            return null;
        }
    }
}
