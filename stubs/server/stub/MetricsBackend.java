package stub;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The stub server's endpoints: the SDK
 * licence server of the remote-control XMPP client (it refuses every licence), the XMPP server
 * itself ({@link XmppServer}), the view tracking server (irs01.com), and the playback quality
 * measurement upload server (upload.example, videorecords.example), and the player statistics
 * servers ({@link TiaServer}).
 */
final class MetricsBackend {

    private static final Pattern LICENSE_TYPE = Pattern.compile("\"licenseType\"\\s*:\\s*\"([^\"]*)\"");

    /** Tracking sessions: session id to the device that signed in. */
    private static final Map<String, String> trackingSessions = new ConcurrentHashMap<>();

    /** Measurement records taken. */
    private static final java.util.List<String> measurementRecords = new java.util.concurrent.CopyOnWriteArrayList<>();

    private MetricsBackend() {
    }

    static void register(StubServer server) {
        // The platform's VSP licence interface: no licence is ever granted to this SDK.
        server.route("127.0.0.1", "/VSP/V3/AuthenticateSDKLicense", request -> {
            Matcher m = LICENSE_TYPE.matcher(request.bodyText());
            String type = m.find() ? m.group(1) : "";
            return StubServer.Response.json("{\"result\":{\"retCode\":\"157022007\",\"retMsg\":\"no licence of type "
                    + type + " is granted to this SDK\"}}");
        });
        // View tracking: a device signs in for a channel and gets a session; its event reports
        // count only under a session it was given. Play reports (/hvt) are kept as they come.
        server.route("irs01.com", "/sdk/login", request -> {
            String channel = request.param("channel");
            String device = request.param("did");
            if (channel == null || channel.isEmpty() || device == null) {
                return StubServer.Response.json("{\"code\":1,\"msg\":\"channel and device are required\"}");
            }
            String sid = UUID.randomUUID().toString();
            trackingSessions.put(sid, device);
            return StubServer.Response.json("{\"code\":0,\"sid\":\"" + sid + "\"}");
        });
        server.route("irs01.com", "/sdk/report", request -> {
            String sid = request.param("sid");
            if (sid == null || !trackingSessions.containsKey(sid) || request.param("event") == null) {
                return StubServer.Response.json("{\"code\":401,\"msg\":\"unknown session\"}");
            }
            return StubServer.Response.json("{\"code\":0}");
        });
        server.route("irs01.com", "/hvt", request -> StubServer.Response.text(request.param("type") == null ? "no type" : "ok"));
        // Playback quality records: a form field videoTestData with the record
        // {"data":[{"name","type","value"}...],"table":...}; the server keeps the valid ones.
        StubServer.Handler records = request -> {
            String record = request.param("videoTestData");
            if (record == null || !record.trim().startsWith("{") || !record.contains("\"data\":[") || !record.contains("\"table\"")) {
                return StubServer.Response.json("{\"result\":\"invalid record\"}");
            }
            measurementRecords.add(record);
            return StubServer.Response.json("{\"result\":\"success\",\"records\":" + measurementRecords.size() + "}");
        };
        server.route("upload.example", "/remoteqoe/global_center_new/WebApiVideoRecordsUpload/upload", records);
        server.route("videorecords.example", "/remoteqoe/global_center_new/WebApiVideoRecordsUpload/upload", records);
        // The app's upload address is a fixed IP: its setting points it here.
        System.setProperty(mlab.android.speedvideo.sdk.SpeedSDKAgent.UPLOAD_URL_PROPERTY,
                "http://upload.example/remoteqoe/global_center_new/WebApiVideoRecordsUpload/upload");
        TiaServer.register(server);
        XmppServer.instance().listen();
    }
}
