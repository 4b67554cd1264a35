package stub;

import org.json.JSONArray;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The stub server's endpoints for part P10 of the app (README.md lists the parts): the crash
 * reporter's upload server, the voice search pages' Weex bundle server and the audio track file
 * server.
 */
public final class P10Backend {

    /** Crash reports received, with their stack traces decoded. */
    public static final List<String> crashTraces = new ArrayList<>();

    /** Weex bundles the page server holds, by path under /wotv/. */
    public static final Map<String, String> bundles = new ConcurrentHashMap<>();

    private P10Backend() {
    }

    static void register(StubServer server) {
        server.route("crash.voice.example", "/crash/upload", P10Backend::crashUpload);
        server.route("weex.voice.example", "/wotv/", request -> {
            String bundle = bundles.get(request.path.substring("/wotv/".length()));
            return bundle == null ? StubServer.Response.notFound()
                    : new StubServer.Response(200, "application/javascript; charset=utf-8",
                    bundle.getBytes(StandardCharsets.UTF_8));
        });
    }

    private static StubServer.Response crashUpload(StubServer.Request request) throws Exception {
        JSONArray reports = new JSONArray(request.bodyText());
        synchronized (crashTraces) {
            for (int i = 0; i < reports.length(); i++) {
                JSONObject report = reports.getJSONObject(i);
                crashTraces.add(new String(Base64.getDecoder().decode(report.getString("stackTrace")),
                        StandardCharsets.UTF_8));
            }
        }
        return StubServer.Response.json(new JSONObject().put("ret", 0).put("count", reports.length()).toString());
    }
}
