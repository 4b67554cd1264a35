/*
 * Samples CPU load, memory use, signal level and this app's upload and download rates every ten
 * seconds on a Timer, appending each value with a trailing comma to its own StringBuilder. The
 * constructor runs resetCounters first to take traffic baselines, register the signal listener and
 * create the buffers, so they exist before the first sample. The timer task's appends,
 * resetCounters, clearLogs and the getters all lock this object, so a read or reset cannot land in
 * the middle of one sample's appends. Getters return a log without its trailing comma.
 */
package com.dalsaria.metrics;

import android.app.ActivityManager;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.TrafficStats;
import android.telephony.PhoneStateListener;
import android.telephony.SignalStrength;
import android.telephony.TelephonyManager;
import android.text.format.Formatter;

import com.devbrackets.android.exomedia.c.ErrorLogger;
import com.unicom.common.AppManager;
import com.unicom.common.utils.LogUtil;
import com.dalsaria.bean.RegisterTiaResponse;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.text.DecimalFormat;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 采样数据
 */
public class NetworkStatsSampler {
    private String logTag = "SimplingPerSecondUtils";
    private long totalMemory;
    /**
     * Sampling interval in milliseconds and also the divisor that turns a byte delta into a
     * per-second rate, so both uses rely on the timer firing at this same period.
     */
    private long samplePeriod = 10000;
    private StringBuilder memoryLog;
    private StringBuilder cpuLog;
    private StringBuilder uploadRateLog;
    private StringBuilder downloadRateLog;
    private StringBuilder signalLog;
    private Context context;
    private Timer timer;
    private PhoneStateListener signalListener;
    /**
     * Latest value delivered by the phone-state listener; null until the first callback, and each
     * sample reads whatever is current.
     */
    private SignalStrength signalStrength;
    private TelephonyManager telephonyManager;
    private TimerTask sampleTask;
    /**
     * Traffic totals from the previous sample or from resetCounters, used as the baseline for the
     * next rate.
     */
    private long lastTxBytes;
    private long lastRxBytes;
    private int uid;

    private RegisterTiaResponse registerResponse;
    public NetworkStatsSampler(Context context) {
        this.context = context;
        resetCounters();
        timer = new Timer();
        sampleTask = new TimerTask() {
            @Override
            public void run() {

                //cpu
                double cpuValue = readCpuUsage() * 1.0 / 100D;
                // CPU is read before taking the lock because readCpuUsage waits on an external
                // process; every append below happens under the same monitor the getters and
                // clearLogs use.
                synchronized (NetworkStatsSampler.this) {
                cpuLog.append(cpuValue + ",");
                // Offset by 100 so -85 dBm is logged as 15; with no signal reading yet
                // getSignalDbm returns 0 and 100 is logged.
                int signal = getSignalDbm(signalStrength) + 100;
                signalLog.append(signal+",");

                //memory
                long availableMemory = readAvailableMemory();
                // Fraction of total memory in use: 4 GB total with 1 GB available gives 0.75,
                // logged as "0.75". A total of 0 from a failed read makes this double division
                // non-finite rather than throwing.
                double memoryUsage = (totalMemory - availableMemory)*1.0 / totalMemory;
                String memory = new DecimalFormat("0.00").format(memoryUsage);
                memoryLog.append(memory + ",");

                long uploadRate = readUploadRate();
                uploadRateLog.append(uploadRate + ",");

                long downloadRate = readDownloadRate();
                downloadRateLog.append(downloadRate + ",");
                }

            }
        };
        // First run comes one period after construction, then once per period, on the Timer's own
        // background thread.
        timer.schedule(sampleTask, samplePeriod, samplePeriod);

    }

    /**
     * Re-baselines traffic so the next sample's rates count only bytes moved after this call,
     * replaces all five buffers with new empty ones and re-reads total memory.
     */
    public synchronized void resetCounters() {
        uid = AppManager.getInstance().getApplicationContext().getApplicationInfo().uid;
        lastRxBytes = TrafficStats.getUidRxBytes(uid);
        lastTxBytes = TrafficStats.getUidTxBytes(uid);
        //注册手机信号监听
        registerSignalListener();
        cpuLog = new StringBuilder();
        memoryLog = new StringBuilder();
        signalLog = new StringBuilder();
        uploadRateLog = new StringBuilder();
        downloadRateLog = new StringBuilder();
        //读内存
        totalMemory = readTotalMemory();
    }

    /**
     * 获取手机信号强度
     */
    public void registerSignalListener() {
        try {
            // This guard registers the listener only once per instance even if resetCounters runs
            // many times.
            if (signalListener == null) {
                signalListener = new PhoneStateListener() {
                    @Override
                    public void onSignalStrengthsChanged(SignalStrength signalStrength) {
                        super.onSignalStrengthsChanged(signalStrength);
                        NetworkStatsSampler.this.signalStrength = signalStrength;

                    }
                };
                telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                if (telephonyManager != null) {
                    telephonyManager.listen(signalListener, PhoneStateListener.LISTEN_SIGNAL_STRENGTHS);
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取信号强度
     */
    public Integer getSignalDbm(SignalStrength signalStrength) {
        // Null means no callback has arrived yet, so 0 is returned without any reflection.
        if (signalStrength == null)
            return 0;
        Integer dbm = 0;
        try {
            ConnectivityManager m = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            // The getter is chosen by comparing this type against TelephonyManager network-type
            // constants; types in none of the listed groups use getDbm.
            int type = m.getActiveNetworkInfo().getType();
            Class<?> clazz = Class.forName("android.telephony.SignalStrength");

            Method lteDbmMethod = clazz.getMethod("getLteDbm");
            Method cdmaDbmMethod = clazz.getMethod("getCdmaDbm");
            Method evdoDbmMethod = clazz.getMethod("getEvdoDbm");
            Method getDbmMethod = clazz.getMethod("getDbm");

            lteDbmMethod.setAccessible(true);
            cdmaDbmMethod.setAccessible(true);
            evdoDbmMethod.setAccessible(true);
            cdmaDbmMethod.setAccessible(true);
            getDbmMethod.setAccessible(true);

            if (type == TelephonyManager.NETWORK_TYPE_LTE) {
                dbm = (Integer) lteDbmMethod.invoke(signalStrength);
            } else if (type == TelephonyManager.NETWORK_TYPE_CDMA
                    || type == TelephonyManager.NETWORK_TYPE_1xRTT) {
                dbm = (Integer) cdmaDbmMethod.invoke(signalStrength);
            } else if (type == TelephonyManager.NETWORK_TYPE_EVDO_0
                    || type == TelephonyManager.NETWORK_TYPE_EVDO_A
                    || type == TelephonyManager.NETWORK_TYPE_EVDO_B
                    || type == TelephonyManager.NETWORK_TYPE_EHRPD) {
                dbm = (Integer) evdoDbmMethod.invoke(signalStrength);
            } else if (type == TelephonyManager.NETWORK_TYPE_UMTS
                    || type == TelephonyManager.NETWORK_TYPE_HSDPA
                    || type == TelephonyManager.NETWORK_TYPE_HSUPA
                    || type == TelephonyManager.NETWORK_TYPE_HSPA
                    || type == TelephonyManager.NETWORK_TYPE_HSPAP) {
                dbm = (Integer) cdmaDbmMethod.invoke(signalStrength);
            } else {
                dbm = (Integer) getDbmMethod.invoke(signalStrength);
            }

            //特殊情况
            if (dbm < -120 || dbm > -44) {
                // A type-specific reading outside -120 to -44 dBm is replaced by the generic
                // getDbm value.
                dbm = (Integer) getDbmMethod.invoke(signalStrength);
            }
        } catch (Exception e) {
            ErrorLogger.e(logTag, e.toString());
        }
        // After a caught exception this returns whatever dbm held then, which is 0 if the failure
        // came before any getter ran.
        return dbm;
    }

    private int readCpuUsage() {
        StringBuilder tv = new StringBuilder();
        Process process = null;


        try {
            process = Runtime.getRuntime().exec("top -n 1");

            BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()));
            String line;
            while ((line = reader.readLine()) != null) {
                if (line.trim().length() < 1) {
                    continue;
                }
                String[] cpuIndex = line.split("%");
                tv.append("USER:" + cpuIndex[0] + "\n");
                String[] user = cpuIndex[0].split("User");
                String[] system = cpuIndex[1].split("System");
                tv.append("CPU:" + user[1].trim() + " length:" + user[1].trim().length() + "\n");
                tv.append("SYS:" + system[1].trim() + " length:" + system[1].trim().length() + "\n");

                // Sums the numbers after "User" and "System" on the first non-blank line of top's
                // output: "User 5%, System 3%, ..." splits on % into "User 5" and ", System 3",
                // giving 5 + 3 = 8, later logged as 0.08. A line without that shape throws, and
                // the method returns 0.
                return Integer.parseInt(user[1].trim()) + Integer.parseInt(system[1].trim());
            }


        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (process != null) {
                process.destroy();
            }

        }
        return 0;

    }

    private static final String MEMORY_FILE_PATH = "/proc/meminfo";

    /**
     * 读取可用内存
     */
    private long readAvailableMemory() {
        ActivityManager am = (ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
        am.getMemoryInfo(mi);
        LogUtil.error(logTag, "可用内存大小：" + Formatter.formatFileSize(context, mi.availMem));
        // Bytes currently available according to ActivityManager; combined with the /proc/meminfo
        // total to get the usage fraction.
        return mi.availMem;
    }

    /**
     * 读取总内存
     */
    private long readTotalMemory() {
        // 系统内存信息文件
        long totalMemory = 0;
        try {
            FileReader fr = new FileReader(MEMORY_FILE_PATH);
            BufferedReader br = new BufferedReader(fr, 8192);
            String str = br.readLine();
            // Only the first line is read: for "MemTotal:  3882000 kB" the whitespace split puts
            // the kB count at index 1, which is then multiplied by 1024 to get bytes.
            String[] array = str.split("\\s+");
            for (String s : array) {
                LogUtil.error(str, s + "\t");
            }
            // 获得系统总内存，单位是KB，乘以1024转换为Byte
            totalMemory = Long.valueOf(array[1]) * 1024;
            br.close();
        } catch (IOException e) {

        }
        LogUtil.error(logTag, "系统总内存大小：" + Formatter.formatFileSize(context, totalMemory));
        // Stays 0 when the file cannot be read, since the IOException is swallowed.
        return totalMemory;
    }

    /**
     * 上传速度
     */
    private long readUploadRate() {
        //获得总共的发送字节数，速率
        long newValue = TrafficStats.getUidTxBytes(uid);
        // Multiplying before dividing keeps sub-millisecond precision. 250000 bytes over
        // 10000 ms gives 25000 B/s, and 9999 bytes gives 999.
        long totalRate = (newValue - lastTxBytes) * 1000 / samplePeriod;
        // The baseline moves forward each sample so the next rate covers only the following
        // period.
        lastTxBytes = newValue;
        return totalRate;
    }

    /**
     * 下载速度
     */
    private long readDownloadRate() {
        //获得总共的接收字节数，速率
        long newValue = TrafficStats.getUidRxBytes(uid);
        // Same calculation as readUploadRate, applied to received bytes.
        long totalRate = (newValue - lastRxBytes) * 1000 / samplePeriod;
        lastRxBytes = newValue;
        return totalRate;
    }

    /**
     * Empties the buffers in place but keeps the traffic baselines, unlike resetCounters, which
     * also re-baselines and re-reads total memory.
     */
    public synchronized void clearLogs() {

        try {
            if (memoryLog != null) {
                memoryLog.delete(0, memoryLog.length());
            }
            if (cpuLog != null) {
                cpuLog.delete(0, cpuLog.length());
            }
            if (signalLog != null) {
                signalLog.delete(0, signalLog.length());
            }
            if (uploadRateLog != null) {
                uploadRateLog.delete(0, uploadRateLog.length());
            }
            if (downloadRateLog != null) {
                downloadRateLog.delete(0, downloadRateLog.length());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public synchronized String getCpuLog() {
        // Drops the trailing comma, so "0.05,0.08," becomes "0.05,0.08" and an empty buffer gives
        // an empty string; the other four getters do the same for their buffers.
        return (cpuLog.length() > 0) ? cpuLog.substring(0, cpuLog.length() - 1) : "";
    }

    public synchronized String getMemoryLog() {
        return (memoryLog.length() > 0) ? memoryLog.substring(0, memoryLog.length() - 1) : "";
    }

    public synchronized String getSignalLog() {
        return (signalLog.length() > 0) ? signalLog.substring(0, signalLog.length() - 1) : "";
    }

    public synchronized String getUploadRateLog() {
        return (uploadRateLog.length() > 0) ? uploadRateLog.substring(0, uploadRateLog.length() - 1) : "";
    }

    public synchronized String getDownloadRateLog() {
        return (downloadRateLog.length() > 0) ? downloadRateLog.substring(0, downloadRateLog.length() - 1) : "";
    }
}
