package stub;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the WatchDog player statistics servers (the app names the scheduling server by a
 * fixed IP, moved here with WatchDogConfig.ServerUrls.baseUrl): the scheduler gives a device its
 * TIA address (this server) and a backup, the TIA registers devices and answers with its report
 * policy (the public fields below), and takes periodic, real-time, error and crash reports from
 * registered devices. Requests need the Authorization header "Timestamp=ms,Sum=sha256hex(ms)".
 * Also answers SNTP time requests on UDP port 123.
 */
public final class TiaServer {
    private static final Pattern DEVICE = Pattern.compile("\"DeviceID\"\\s*:\\s*\"([^\"]*)\"");
    private static final Pattern AUTH = Pattern.compile("Timestamp=(\\d+),Sum=([0-9a-f]{64})");

    /** The report policy given at registration. */
    public static volatile String diagnosticReportSwitch = "1";
    public static volatile int diagnosticReportInterval = 300;
    public static volatile String realtimeSwitch = "0";
    public static volatile String errorEventSwitch = "1";
    public static volatile String crashlogSwitch = "1";

    private static final Set<String> registered = ConcurrentHashMap.newKeySet();
    /** Registrations taken, by device. */
    public static final List<String> registrations = new CopyOnWriteArrayList<>();
    /** Reports taken, as "path device body". */
    public static final List<String> reports = new CopyOnWriteArrayList<>();

    private TiaServer() {
    }

    static void register(StubServer server) {
        // The app's setting for the scheduler's fixed address points it at this server.
        com.dalsaria.metrics.WatchDogConfig.ServerUrls.baseUrl = "http://127.0.0.1:8090/MQMC/JSON/slb";
        server.route("127.0.0.1", "/MQMC/JSON/slb", request -> {
            String device = device(request);
            if (!authorized(request) || device == null) {
                return new StubServer.Response(401, "text/plain", "unauthorized".getBytes(StandardCharsets.UTF_8));
            }
            return StubServer.Response.json("{\"TIAAddress\":\"http://127.0.0.1:" + request.port
                    + "\",\"TIAAddessBackup\":\"http://127.0.0.1:" + (request.port == 8092 ? 8090 : 8092) + "\"}");
        });
        server.route("127.0.0.1", "/TIA/JSON/init", request -> {
            String device = device(request);
            if (!authorized(request) || device == null) {
                return new StubServer.Response(401, "text/plain", "unauthorized".getBytes(StandardCharsets.UTF_8));
            }
            registered.add(device);
            registrations.add(device);
            return StubServer.Response.json("{\"Device.X_DT.DiagnosticReport.Switch\":\"" + diagnosticReportSwitch + "\","
                    + "\"Device.X_DT.DiagnosticReport.Interval\":" + diagnosticReportInterval + ","
                    + "\"Device.X_DT.Realtime.Switch\":\"" + realtimeSwitch + "\","
                    + "\"Device.X_DT.ErrorEvent.Switch\":\"" + errorEventSwitch + "\","
                    + "\"Device.X_DT.Crashlog.Switch\":\"" + crashlogSwitch + "\","
                    + "\"Device.X_DT.Histogram.CPUUsageHistogram\":\"10,30,50,70,90\","
                    + "\"Device.X_DT.Histogram.RAMUsageHistogram\":\"0.2,0.4,0.6,0.8\","
                    + "\"Device.X_DT.Histogram.SignalStrengthHistogram\":\"20,40,60,80\","
                    + "\"Device.X_DT.Histogram.UpBandWidthHistogram\":\"100,500,1000,5000\","
                    + "\"Device.X_DT.Histogram.DownBandWidthHistogram\":\"100,500,1000,5000\","
                    + "\"Device.X_DT.Histogram.DownloadSpeedHistogram\":\"500,1000,2000,4000\","
                    + "\"Device.X_DT.Histogram.ChunkDelayHistogram\":\"100,500,1000,3000\","
                    + "\"Device.X_DT.Histogram.IndexDelayHistogram\":\"100,500,1000,3000\","
                    + "\"Device.X_DT.Histogram.HTTPDelayHistogram\":\"100,500,1000,3000\","
                    + "\"Device.X_DT.Histogram.SecondsHistogramOfNoData\":\"1,3,5,10\","
                    + "\"Device.X_DT.Histogram.StreamingProfileHistogram\":\"1000,2000,4000\","
                    + "\"Device.X_DT.Histogram.MediaChangeDelayHistogram\":\"500,1000,3000\"}");
        });
        for (String path : new String[]{"/TIA/JSON/Periodic", "/TIA/JSON/Realtime", "/TIA/JSON/ErrorEvent", "/TIA/JSON/CrashLog"}) {
            server.route("127.0.0.1", path, request -> {
                String device = device(request);
                if (!authorized(request)) {
                    return new StubServer.Response(401, "text/plain", "unauthorized".getBytes(StandardCharsets.UTF_8));
                }
                if (device == null || !registered.contains(device)) {
                    return new StubServer.Response(403, "text/plain", "not registered".getBytes(StandardCharsets.UTF_8));
                }
                reports.add(path + " " + device + " " + request.bodyText());
                return StubServer.Response.text("ok");
            });
        }
        listenSntp();
    }

    private static String device(StubServer.Request request) {
        Matcher m = DEVICE.matcher(request.bodyText());
        return m.find() ? m.group(1) : null;
    }

    private static boolean authorized(StubServer.Request request) throws Exception {
        List<String> values = request.headers.get("Authorization");
        Matcher m = values == null ? null : AUTH.matcher(values.get(0));
        if (m == null || !m.matches()) {
            return false;
        }
        byte[] digest = MessageDigest.getInstance("SHA-256").digest(m.group(1).getBytes(StandardCharsets.UTF_8));
        StringBuilder hex = new StringBuilder();
        for (byte b : digest) {
            hex.append(String.format("%02x", b & 0xff));
        }
        return hex.toString().equals(m.group(2));
    }

    /** SNTP (RFC 4330) server: answers each request with this machine's time. */
    private static void listenSntp() {
        final DatagramSocket socket;
        try {
            socket = new DatagramSocket(123, InetAddress.getByName("127.0.0.1"));
        } catch (Exception e) {
            throw new IllegalStateException("sntp stub can't listen on port 123", e);
        }
        Thread thread = new Thread(() -> {
            byte[] buffer = new byte[48];
            while (true) {
                try {
                    DatagramPacket request = new DatagramPacket(buffer, buffer.length);
                    socket.receive(request);
                    long received = System.currentTimeMillis();
                    // Only the version bits of the request, server mode, stratum 1 and the three
                    // timestamps are filled in; the reference identifier, reference timestamp,
                    // poll, precision, root delay and root dispersion stay zero. A real stratum-1
                    // SNTP server names its reference source in the identifier and gives the time
                    // its clock was last set, so a client that checks those fields may reject
                    // these replies.
                    byte[] reply = new byte[48];
                    reply[0] = (byte) ((buffer[0] & 0x38) | 4);
                    reply[1] = 1;
                    System.arraycopy(buffer, 40, reply, 24, 8);
                    writeTime(reply, 32, received);
                    writeTime(reply, 40, System.currentTimeMillis());
                    socket.send(new DatagramPacket(reply, reply.length, request.getSocketAddress()));
                } catch (Exception e) {
                    return;
                }
            }
        }, "sntp-stub");
        thread.setDaemon(true);
        thread.start();
    }

    private static void writeTime(byte[] buffer, int offset, long millis) {
        long seconds = millis / 1000 + 2208988800L;
        long fraction = (millis % 1000) * 0x100000000L / 1000;
        for (int i = 0; i < 4; i++) {
            buffer[offset + i] = (byte) (seconds >> (24 - 8 * i));
            buffer[offset + 4 + i] = (byte) (fraction >> (24 - 8 * i));
        }
    }
}
