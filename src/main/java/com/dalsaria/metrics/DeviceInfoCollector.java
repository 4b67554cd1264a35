/*
 * Gathers device and network details into one RequestTiaAddressParams object. The constructor
 * fills the device fields once: ID, model, OS release, manufacturer, hardware, app version and
 * Wi-Fi MAC. buildRequestParams later adds access type, IP address, gateway, subnet mask and DNS
 * server, and returns the object.
 */
package com.dalsaria.metrics;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.DhcpInfo;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;

import com.unicom.common.utils.CrashLogger;
import com.unicom.common.utils.DeviceUtils;
import com.dalsaria.bean.RequestTiaAddressParams;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.LineNumberReader;

/**
 * 收集请求TIA服务器(设备信息)
 */
public class DeviceInfoCollector {
    private TelephonyManager telephonyManager;
    private Context context;
    private String logTag = DeviceInfoCollector.class.getSimpleName();

    /**
     * Single request object that every fill method writes into; buildRequestParams returns this
     * same instance on each call, so a later call overwrites fields of an object already handed
     * out.
     */
    private RequestTiaAddressParams requestParams = new RequestTiaAddressParams();

    public DeviceInfoCollector(Context context) {
        try {
            this.context = context;
            telephonyManager = (TelephonyManager) context.getApplicationContext().getSystemService(Context.TELEPHONY_SERVICE);
            fillDeviceInfo();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void fillDeviceInfo() {
        //设备ID
        try {
            // Kept in its own try block so a failing device-ID lookup does not stop the remaining
            // fields from being filled.
            requestParams.setDeviceID(DeviceUtils.getDeviceId(context));
        } catch (Exception e) {
            e.printStackTrace();
        }
        //终端型号
        requestParams.setDeviceModel(android.os.Build.MODEL);
        //设备类型
        requestParams.setDeviceType("android");
        //应用版本
        requestParams.setClientVersion(getAppVersion());
        //终端OS版本
        requestParams.setDeviceOS("android" + android.os.Build.VERSION.RELEASE);
        //设备供应商
        requestParams.setDeviceSupplier(android.os.Build.MANUFACTURER);
        //SOC信息
        requestParams.setDeviceSoC(android.os.Build.HARDWARE);
        //获取Mac地址
        requestParams.setMACAddress(getMacAddress());
    }

    /**
     * 更新mac地址
     */
    public String getMacAddress() {
        String str = "";
        String mac = null;
        Process pp = null;
        LineNumberReader input = null;
        try {
            // Reads the wlan0 interface address from sysfs by running cat in a separate process;
            // that process's standard output is the MAC text.
            pp = Runtime.getRuntime().exec("cat /sys/class/net/" + "wlan0" + "/address ");
            InputStreamReader ir = new InputStreamReader(pp.getInputStream());
            input = new LineNumberReader(ir);
            // str starts as an empty string so the loop is entered; it stops at the first line
            // read or when readLine returns null at end of output.
            for (; null != str; ) {
                str = input.readLine();
                if (str != null) {
                    mac = str.trim();// 去空格
                    break;
                }
            }
        } catch (IOException ex) {
            ex.printStackTrace();
        } finally {
            if (input != null) {
                try {
                    input.close();
                } catch (IOException ignored) {
                }
            }
            if (pp != null) {
                pp.destroy();
            }
        }
        // Null when the process prints nothing or an IOException occurs; otherwise the first
        // output line, trimmed.
        return mac;
    }

    /**
     * 更新应用版本
     */
    public String getAppVersion() {
        String ver = "";
        try {
            PackageManager manager = context.getApplicationContext().getPackageManager();
            ver = manager == null ? "" : manager.getPackageInfo(context.getApplicationContext().getPackageName(), 0).versionName;
        } catch (Exception e) {
            CrashLogger.getInstance().saveCatchLog(logTag, e);
        }
        // Never returns null: a missing package manager, a lookup exception (logged via
        // CrashLogger) or a null versionName all give an empty string.
        return ver == null ? "" : ver;
    }

    /**
     * 填充网络信息
     */
    public void fillNetworkInfo() {
        WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        // DhcpInfo holds each address as an int; widening to long keeps the same low 32 bits,
        // which are all formatIpAddress reads.
        DhcpInfo dhcpInfo = wifiManager.getDhcpInfo();
        long gateWay = dhcpInfo.gateway;
        requestParams.setDefaultGateway(formatIpAddress(gateWay));
        long netmask = dhcpInfo.netmask;
        requestParams.setSubnetMask(formatIpAddress(netmask));
        long dns1 = dhcpInfo.dns1;
        long dns2 = dhcpInfo.dns2;
        requestParams.setDNSServer(formatIpAddress(dns1));
        formatIpAddress(dns2);
    }


    // 将获取的int转为真正的ip地址
    String formatIpAddress(long ipInt) {
        StringBuffer sb = new StringBuffer();
        sb.append(String.valueOf((int) (ipInt & 0xFF))).append('.').append(String.valueOf((int) ((ipInt >> 8) & 0xFF))).append('.').append(String.valueOf((int) ((ipInt >> 16) & 0xFF))).append('.').append(String.valueOf((int) ((ipInt >> 24) & 0xFF)));
        return sb.toString();
    }

    public RequestTiaAddressParams buildRequestParams() {
        requestParams.setAccessType(AccessTypeInfo.getAccessType());
        requestParams.setIPAddress(DeviceNetworkInfo.getIpAddress());
        fillNetworkInfo();
        return requestParams;
    }
}
