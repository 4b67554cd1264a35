package mlab.android.speedvideo.sdk.collect.metrics;

import android.content.Context;
import android.os.Process;

import mlab.android.speedvideo.sdk.events.logging.SDKUtils;
import mlab.android.speedvideo.sdk.util.CpuMemoryMonitor;

/**
 * The app's CPU usage (percent since the session started) and the device's memory in use
 * (fraction), read when the session stops.
 */
public class ResourceMonitor {
    private Context context;
    private CpuMemoryMonitor cpu;
    private double cpuRate;
    private double memRate;

    public final void init(Context context) {
        this.context = context;
        cpu = new CpuMemoryMonitor(context, Process.myPid(), "");
        try {
            // the first reading is the baseline the usage at stop is measured from
            cpu.getCpuUsage();
        } catch (Exception e) {
            cpu = null;
        }
    }

    public final void stop() {
        if (cpu == null) {
            return;
        }
        try {
            double usage = cpu.getCpuUsage();
            cpuRate = Double.isNaN(usage) || Double.isInfinite(usage) ? 0 : SDKUtils.round(usage, 2);
        } catch (Exception e) {
            cpuRate = 0;
        }
        long total = SDKUtils.getTotalMemoryKb();
        long available = SDKUtils.getAvailableMemoryKb(context);
        memRate = total > 0 && available >= 0 ? SDKUtils.round((double) (total - available) / total, 2) : 0;
    }

    public final double getCpuRate() {
        return cpuRate;
    }

    public final double getMemRate() {
        return memRate;
    }
}
