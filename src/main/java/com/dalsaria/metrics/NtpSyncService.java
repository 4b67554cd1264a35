/*
 * Fetches the current time from a fixed list of NTP servers on a new background thread, trying
 * them in order until one answers. queryServer reports each successful time and server to the
 * registered listener. If every server fails, the listener gets -1 with the last server's name.
 * The volatile stopped flag, set by stopSync, ends the pass between servers, and startSync resets
 * it so the same instance can sync again.
 */
package com.dalsaria.metrics;

import com.unicom.common.utils.LogUtil;

public class NtpSyncService {

    /**
     * Called on the background sync thread, not on the thread that called startSync.
     */
    public interface NtpSyncListener {

        public void onTimeSynced(long time, String server);
    }

    private NtpSyncListener listener;

    /**
     * Per-server query timeout in milliseconds: 30,000.
     */
    private final int timeoutMs = 30 * 1000;

    private final String tag = NtpSyncService.class.getSimpleName();

    /**
     * Volatile so that a stopSync from another thread is seen by the running loop.
     */
    private volatile boolean stopped = false;

    private SntpClient client;

    /**
     * Queried in array order, so earlier entries are tried first.
     */
    private String[] servers = {
            "dns1.synet.edu.cn",
            "news.neu.edu.cn",
            "dns.sjtu.edu.cn",
            "dns2.synet.edu.cn",
            "ntp.glnet.edu.cn",
            "ntp-sz.chl.la",
            "ntp.gwadar.cn",
            "cn.pool.ntp.org"
    };

    public void startSync() {

        stopped = false;
        new Thread() {
            @Override
            public void run() {
                try {
                    // stopSync is called in both exits of the pass, so the loop runs once. Each
                    // startSync resets stopped, so later starts on this instance run a new pass.
                    while (!stopped) {
                        for (int i = 0; i < servers.length && !stopped; i++) {
                            long time = queryServer(servers[i]);
                            // -1 marks a failed query; on success queryServer has already notified
                            // the listener, so only stopping is left here.
                            if (time != -1) {
                                stopSync();
                                break;
                            } else if (i == servers.length - 1) {
                                stopSync();
                                if (listener != null) {
                                    listener.onTimeSynced(-1, servers[i]);
                                }
                            }

                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }.start();
    }

    public void stopSync() {
        this.stopped = true;
    }

    /**
     * 向NTP服务器查询时间
     * 
     * @param server NTP服务器地址
     * @return 返回获取的UTC时间，失败时返回-1
     */
    private long queryServer(String server) {
        LogUtil.i(tag, "get time from " + server);
        // A fresh client per query, kept in the field, so client holds the most recent attempt.
        client = new SntpClient();
        long time = -1;
        if (client.requestTime(server, timeoutMs)) {
            time = client.getNtpTime();
            if (listener != null) {
                listener.onTimeSynced(time, server);
            }
        }
        return time;

    }

    public void setListener(NtpSyncListener listener) {
        this.listener = listener;
    }

}
