/*
 * Measures the round trip time to the video server off the caller's thread and keeps it for later
 * reads. onInitInfo takes the video URL from the init info and hands measure to WorkerExecutor.
 * measure refreshes the server IP list first. It then reuses a result already stored under the
 * same host and port in the static map, which every instance shares. Otherwise it times TCP
 * connects and averages those that succeed. getRtt and getServerIps read the volatile fields that
 * the worker thread writes.
 */
package mlab.android.speedvideo.sdk.collect;

import android.net.Uri;
import android.util.Log;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import mlab.android.speedvideo.sdk.config.PlayerConfig;
import mlab.android.speedvideo.sdk.message.SDKEventMessage;
import mlab.android.speedvideo.sdk.metrics.WorkerExecutor;
import mlab.android.speedvideo.sdk.probe.resolver.HmsIpResolver;
import mlab.android.speedvideo.sdk.recorders.Recorder;

/**
 * Measures the round trip time to the video server: PlayerConfig.pingCount TCP connections to its
 * address, averaged. A server measured in the running session is not measured again.
 */
public class NetworkStats implements Recorder, RttSourceProvider, RttSource {
    private static final String TAG = NetworkStats.class.getName();
    /** RTT per server address within a session; cleared when a session completes. */
    private static final Map<String, Integer> measured = new ConcurrentHashMap<String, Integer>();

    /**
     * Stays 0 until a measurement or a stored value arrives; if every connect fails it keeps its
     * previous value.
     */
    private volatile int rtt;
    private volatile String serverIps = "";

    public NetworkStats(RecorderProvider repo) {
    }

    public static void reset() {
        measured.clear();
    }

    public final void onInitInfo(SDKEventMessage message) {
        final String url = message.getInitInfo() == null ? null : message.getInitInfo().getVideoUrl();
        // The prefix check admits both http and https; any other scheme, or a missing URL, leaves
        // rtt and serverIps untouched.
        if (url == null || !url.startsWith("http")) {
            return;
        }
        // DNS lookup and up to pingCount connects, each waiting up to connectTimeout, would block
        // the caller.
        WorkerExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                measure(url);
            }
        });
    }

    private void measure(String url) {
        Uri uri = Uri.parse(url);
        // Uri.getPort() is -1 when the URL names no port, so "host:-1" and "host:443" are stored
        // as different servers.
        String key = uri.getHost() + ":" + uri.getPort();
        // Resolved before the stored-value check, so the IP list is refreshed even when the RTT is
        // reused.
        serverIps = HmsIpResolver.resolveHmsIps(url);
        Integer known = measured.get(key);
        if (known != null) {
            rtt = known;
            return;
        }
        int port = uri.getPort() > 0 ? uri.getPort() : ("https".equals(uri.getScheme()) ? 443 : 80);
        long total = 0;
        int count = 0;
        try {
            InetAddress address = InetAddress.getByName(uri.getHost());
            for (int i = 0; i < PlayerConfig.pingCount; i++) {
                long begin = System.nanoTime();
                try (Socket socket = new Socket()) {
                    socket.connect(new InetSocketAddress(address, port), PlayerConfig.connectTimeout);
                    // Whole milliseconds, at least 1, so a 0.4 ms connect counts as 1 ms rather
                    // than 0.
                    total += Math.max(1, (System.nanoTime() - begin) / 1000000);
                    count++;
                } catch (Exception e) {
                    // lost
                }
            }
        } catch (Exception e) {
            // A failed host lookup lands here with count still 0.
            Log.d(TAG, "NetworkStats measure " + url + ": " + e);
        }
        // Only successful connects are averaged, with integer division: connects of 20 and 31 ms
        // give 25. With none, nothing is stored and the server is measured again next time.
        if (count > 0) {
            rtt = (int) (total / count);
            measured.put(key, rtt);
        }
    }

    @Override
    public Object getRttSource() {
        return this;
    }

    @Override
    public int getRtt() {
        return rtt;
    }

    /** The server's addresses, as "[ip1,ip2]". */
    public String getServerIps() {
        return serverIps;
    }
}
