package mlab.android.speedvideo.sdk.probe.resolver;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.URL;

import mlab.android.speedvideo.sdk.player.PlayerConfig;
import mlab.android.speedvideo.sdk.probe.ProbeResult;

/**
 * Resolves the host of a video address to its server addresses and times connections to them.
 */
public class HmsIpResolver {

    /** The server addresses of the address's host, as "[ip1,ip2]", or "" when it resolves to none. */
    public static String resolveHmsIps(String videoUrl) {
        try {
            InetAddress[] addresses = InetAddress.getAllByName(new URL(videoUrl).getHost());
            StringBuilder ips = new StringBuilder("[");
            for (int i = 0; i < addresses.length; i++) {
                ips.append(i > 0 ? "," : "").append(addresses[i].getHostAddress());
            }
            return ips.append("]").toString();
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Resolves the host and connects to each address once (PlayerConfig.timeoutMillis at most);
     * size is the packet size the probe stands for.
     */
    public ProbeResult resolve(String videoUrl, int size) throws Exception {
        URL url = new URL(videoUrl);
        int port = url.getPort() > 0 ? url.getPort() : url.getDefaultPort();
        ProbeResult result = new ProbeResult();
        result.ips = resolveHmsIps(videoUrl);
        long total = 0;
        int reached = 0;
        for (InetAddress address : InetAddress.getAllByName(url.getHost())) {
            long begin = System.nanoTime();
            try (Socket socket = new Socket()) {
                socket.connect(new InetSocketAddress(address, port), PlayerConfig.timeoutMillis);
                total += (System.nanoTime() - begin) / 1000000;
                reached++;
            } catch (Exception e) {
                // not reachable in time
            }
        }
        if (reached > 0) {
            result.avgRtt = (int) (total / reached);
        }
        return result;
    }
}
