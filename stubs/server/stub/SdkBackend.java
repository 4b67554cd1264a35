package stub;

import org.json.JSONArray;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * The stub server's endpoints: the crash
 * reporter's upload server, the voice search pages' Weex bundle server and the audio track file
 * server.
 */
public final class SdkBackend {

    /** Crash reports received, with their stack traces decoded. */
    public static final List<String> crashTraces = new ArrayList<>();

    /** Weex bundles the page server holds, by path under /wotv/. */
    public static final Map<String, String> bundles = new ConcurrentHashMap<>();

    /** Audio files the track file server holds, by track id, with their track's fields. */
    public static final Map<Long, JSONObject> tracks = new ConcurrentHashMap<>();
    public static final Map<Long, byte[]> files = new ConcurrentHashMap<>();
    /** Files whose requests wait until their latch opens. */
    public static final Map<Long, CountDownLatch> held = new ConcurrentHashMap<>();

    /** Puts a track of an album with its audio file on the track file server. */
    public static void putTrack(long id, String title, long albumId, byte[] data) throws Exception {
        tracks.put(id, new JSONObject().put("id", id).put("track_title", title).put("album_id", albumId)
                .put("album_title", "album " + albumId).put("download_size", data.length)
                .put("download_url", "http://download.audio.example/files/" + id + ".mp3"));
        files.put(id, data);
    }

    private SdkBackend() {
    }

    static void register(StubServer server) {
        server.route("crash.voice.example", "/crash/upload", SdkBackend::crashUpload);
        server.route("download.audio.example", "/tracks/get_batch", request -> {
            JSONArray found = new JSONArray();
            for (String id : request.param("ids").split(",")) {
                JSONObject track = tracks.get(Long.parseLong(id));
                if (track != null) {
                    found.put(track);
                }
            }
            return StubServer.Response.json(new JSONObject().put("tracks", found).toString());
        });
        server.route("download.audio.example", "/files/", SdkBackend::trackFile);
        server.route("weex.voice.example", "/wotv/", request -> {
            String bundle = bundles.get(request.path.substring("/wotv/".length()));
            return bundle == null ? StubServer.Response.notFound()
                    : new StubServer.Response(200, "application/javascript; charset=utf-8",
                    bundle.getBytes(StandardCharsets.UTF_8));
        });
    }

    /** A track's file, or its rest from the offset of a "Range: bytes=N-" request. */
    private static StubServer.Response trackFile(StubServer.Request request) throws Exception {
        long id = Long.parseLong(request.path.substring("/files/".length()).replace(".mp3", ""));
        CountDownLatch latch = held.get(id);
        if (latch != null) {
            latch.await(10, TimeUnit.SECONDS);
        }
        byte[] data = files.get(id);
        if (data == null) {
            return StubServer.Response.notFound();
        }
        List<String> range = request.headers.get("Range");
        if (range == null) {
            return StubServer.Response.bytes("audio/mpeg", data);
        }
        int from = Integer.parseInt(range.get(0).replaceAll("bytes=(\\d+)-.*", "$1"));
        return new StubServer.Response(206, "audio/mpeg", Arrays.copyOfRange(data, from, data.length));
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
