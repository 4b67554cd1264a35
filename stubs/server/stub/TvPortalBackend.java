package stub;

import org.json.JSONArray;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;

/**
 * The stub server's endpoints: the TV module's
 * portal and video servers. They answer from one catalog kept in memory: column trees (querySet),
 * each column's videos (querySetContent), each scene's cards (queryCards) and each card's videos
 * (queryCardContent), banners, the filter's tags and the filtered videos, the replay channels'
 * day program files, the interests list, and sign-in by SMS code. The app sends its form fields
 * DES-encrypted in "code" (TvConfigBackend.decodeParams reads them); sign-in replies come back
 * encrypted the same way.
 */
public final class TvPortalBackend {

    static final String PORTAL = "video.example";
    static final String MEDIA = "media.example";
    static final String TV = "tv.example";

    /** Column trees: a column's id to its sub-columns, each a JSON object of SetContent fields. */
    public static final Map<String, List<JSONObject>> sets = new LinkedHashMap<>();
    /** A column's videos (or a replay set's channels), each a JSON object of Video fields. */
    public static final Map<String, List<JSONObject>> setContents = new LinkedHashMap<>();
    /** The live channels the day programme files cover: the replay channels and TvDetailsBackend's. */
    public static final List<JSONObject> liveChannels = new ArrayList<>();
    /** A scene's cards, each a JSON object of CardItem fields without contents. */
    public static final Map<String, List<JSONObject>> cards = new LinkedHashMap<>();
    /** A card's videos. */
    public static final Map<String, List<JSONObject>> cardContents = new LinkedHashMap<>();
    public static final List<JSONObject> banners = new ArrayList<>();
    /** The filter's sort rows: row name to its choices; every video carries one choice per row. */
    public static final Map<String, List<String>> sorts = new LinkedHashMap<>();
    /** The last SMS code sent to each phone number. */
    public static final Map<String, String> codes = new LinkedHashMap<>();

    private static final Random random = new Random();
    private static int nextUser = 5000;

    private TvPortalBackend() {
    }

    static synchronized void register(StubServer server) {
        try {
            catalog();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        for (String host : new String[]{PORTAL, MEDIA, TV, "api.example", "api.video.example", "api.media.example",
                "tv.media.example", "tv.videoportal.example"}) {
            for (String prefix : new String[]{"/wovideo/video/1/", "/api/video/1/", "/vod/video/1/", "/video/video/1/",
                    "/media/video/1/", "/videoapi/video/1/", "/mediaservice/video/1/", "/mediaapi/video/1/"}) {
                server.route(host, prefix + "querySet", TvPortalBackend::querySet);
                server.route(host, prefix + "querySetContent", TvPortalBackend::querySetContent);
                server.route(host, prefix + "queryCards", TvPortalBackend::queryCards);
                server.route(host, prefix + "queryCardContent", TvPortalBackend::queryCardContent);
            }
        }
        server.route("api.example", "/video/user/1/queryBanner", r -> json(ok().put("banners", new JSONArray(banners))));
        server.route(MEDIA, "/api/video/1/queryEplSchedule", TvPortalBackend::querySchedule);
        server.route(PORTAL, "/wovideo/video/1/querySeekFace", TvPortalBackend::querySeekFace);
        server.route(PORTAL, "/wovideo/video/1/seekContent", TvPortalBackend::seekContent);
        // the program files and the privilege list of the config server at 203.0.113.10, which
        // the system property set in TvAuthBackend points at eds.tv.example
        server.route("eds.tv.example", "/service/program/", TvPortalBackend::programFile);
        server.route("eds.tv.example", "/service/v6program/", TvPortalBackend::programFile);
        server.route("eds.tv.example", "/service/chargelogo/privilege.txt", r -> StubServer.Response.text(
                new JSONArray().put(new JSONObject().put("privilegeId", "p1").put("privilegeName", "会员片库"))
                        .put(new JSONObject().put("privilegeId", "p2").put("privilegeName", "免广告")).toString()));
        server.route("tv.media-app.example", "/wovideo/1.2.0/queryPersonalOptions", r -> {
            JSONArray data = new JSONArray();
            for (String genre : sorts.get("类型")) {
                data.put(new JSONObject().put("id", "like_" + genre).put("name", genre));
            }
            return json(ok().put("data", data));
        });
        server.route("tv.videoservice.example", "/video/1.1.2/sendMessage", TvPortalBackend::sendMessage);
        server.route("tv.video-service.example", "/wovideo/1.1.2/sendMessage", TvPortalBackend::sendMessage);
        server.route("tv.videoservice.example", "/video/user/2/login", TvPortalBackend::login);
        server.route("tv.video-service.example", "/wovideo/user/2/bindAccount", TvPortalBackend::bindAccount);
    }

    /** The catalog the servers answer from; tests may change it. */
    private static void catalog() throws Exception {
        sorts.put("类型", List.of("喜剧", "动作", "爱情"));
        sorts.put("地区", List.of("内地", "香港", "美国", "日本"));
        sets.put("home", List.of(set("rec", "推荐", "1", 0), set("movie", "电影", "1", 1),
                set("tvback", "回看", "9", 0), set("edu", "教育", "4", 0)));
        sets.put("vip", List.of(set("vipmovie", "VIP电影", "1", 0), set("vipseries", "VIP剧集", "1", 0)));
        sets.put("look", List.of(set("hot", "热门", "2", 0), set("fun", "搞笑", "2", 0)));
        sets.put("tvback", List.of(set("cctv", "央视", "1", 0), set("ws", "卫视", "1", 0)));
        sets.put("edu", List.of(set("math", "数学", "1", 0), set("english", "英语", "1", 0)));
        List<JSONObject> movies = new ArrayList<>();
        for (int i = 1; i <= 27; i++) {
            movies.add(video("m" + i, "电影" + i, sorts.get("类型").get(i % 3), sorts.get("地区").get(i / 3 % 3), (i * 7 % 27 + 1) * 100, i));
            TvAuthBackend.addMedia("m" + i, "http://cdn.tv.example:8080/m" + i + "/500.mp4?");
        }
        setContents.put("movie", movies);
        setContents.put("hot", movies.subList(0, 15));
        setContents.put("fun", movies.subList(15, 27));
        setContents.put("cctv", List.of(channel("cctv1", "CCTV-1"), channel("cctv5", "CCTV-5")));
        setContents.put("ws", List.of(channel("hunan", "湖南卫视"), channel("zhejiang", "浙江卫视")));
        liveChannels.addAll(setContents.get("cctv"));
        liveChannels.addAll(setContents.get("ws"));
        for (String scene : new String[]{"rec", "movie", "vipmovie", "vipseries", "math", "english"}) {
            List<JSONObject> list = new ArrayList<>();
            for (int i = 1; i <= 8; i++) {
                String cardId = scene + "_card" + i;
                list.add(new JSONObject().put("cardId", cardId).put("cardName", scene + "卡片" + i)
                        .put("cardStyle", i % 2 == 0 ? "1" : "4").put("cardSize", 6));
                cardContents.put(cardId, movies.subList(i, i + 12));
            }
            cards.put(scene, list);
        }
        for (int i = 1; i <= 3; i++) {
            banners.add(new JSONObject().put("bannerTitle", "活动" + i).put("bannerPoster", "http://tv.example/banner" + i + ".jpg")
                    .put("bannerH5", "http://tv.example/activity" + i + ".html"));
        }
    }

    private static JSONObject set(String id, String name, String style, int hasSeekface) throws Exception {
        return new JSONObject().put("setId", id).put("name", name).put("style", style).put("sence", id)
                .put("hasSeekface", hasSeekface);
    }

    private static JSONObject video(String cid, String name, String genre, String area, int watchs, int day) throws Exception {
        return new JSONObject().put("cid", cid).put("name", name).put("videoType", "2").put("goToWhere", 1).put("description", genre + "/" + area)
                .put("sort", genre).put("tags", genre + " " + area).put("watchs", watchs)
                .put("onlinetime", String.format(Locale.ROOT, "2024-01-%02d 08:00:00", day))
                .put("screenUrl", "http://tv.example/poster/" + cid + ".jpg");
    }

    private static JSONObject channel(String cid, String name) throws Exception {
        return new JSONObject().put("cid", cid).put("name", name).put("videoType", "6").put("playType", "1")
                .put("goToWhere", 2);
    }

    private static JSONObject ok() throws Exception {
        return new JSONObject().put("status", "0").put("message", "");
    }

    private static int num(Map<String, String> fields, String name, int otherwise) {
        try {
            return Integer.parseInt(fields.get(name));
        } catch (Exception e) {
            return otherwise;
        }
    }

    /** Items from..to of a list, 1-based and inclusive as the card and filter servers count. */
    private static JSONArray window(List<JSONObject> list, int from, int to) throws Exception {
        JSONArray page = new JSONArray();
        for (int i = Math.max(from, 1); i <= Math.min(to, list.size()); i++) {
            page.put(list.get(i - 1));
        }
        return page;
    }

    private static synchronized StubServer.Response querySet(StubServer.Request r) throws Exception {
        String setId = TvConfigBackend.decodeParams(r).get("setId");
        List<JSONObject> children = sets.get(setId);
        if (children == null) {
            return json(new JSONObject().put("status", "1").put("message", "栏目不存在"));
        }
        return json(ok().put("sets", new JSONArray(children)));
    }

    /** A column's videos from "start" (1-based), "count" of them. */
    private static synchronized StubServer.Response querySetContent(StubServer.Request r) throws Exception {
        Map<String, String> f = TvConfigBackend.decodeParams(r);
        List<JSONObject> list = setContents.getOrDefault(f.get("setId"), List.of());
        int start = num(f, "start", 1);
        return json(ok().put("contents", window(list, start, start + num(f, "count", list.size()) - 1)));
    }

    private static synchronized StubServer.Response queryCards(StubServer.Request r) throws Exception {
        Map<String, String> f = TvConfigBackend.decodeParams(r);
        List<JSONArray> out = new ArrayList<>();
        JSONArray page = window(cards.getOrDefault(f.get("scene"), List.of()), num(f, "start", 1), num(f, "end", 5));
        for (int i = 0; i < page.length(); i++) {
            JSONObject card = new JSONObject(page.getJSONObject(i).toString());
            List<JSONObject> videos = cardContents.getOrDefault(card.optString("cardId"), List.of());
            card.put("contents", window(videos, 1, card.optInt("cardSize")));
            page.put(i, card);
        }
        return json(ok().put("cards", page));
    }

    /** A card's videos from "start" to "end" (1-based, inclusive). */
    private static synchronized StubServer.Response queryCardContent(StubServer.Request r) throws Exception {
        Map<String, String> f = TvConfigBackend.decodeParams(r);
        List<JSONObject> list = cardContents.getOrDefault(f.get("cardId"), List.of());
        return json(ok().put("contents", window(list, num(f, "start", 1), num(f, "end", list.size()))));
    }

    private static StubServer.Response querySchedule(StubServer.Request r) throws Exception {
        JSONArray schedules = new JSONArray();
        long now = System.currentTimeMillis();
        SimpleDateFormat time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT);
        for (int i = -1; i <= 1; i++) {
            long start = now + i * 3 * 3600_000L;
            schedules.put(new JSONObject().put("turn", "第" + (i + 2) + "轮").put("teamA", "A队").put("teamB", "B队")
                    .put("startTime", time.format(start)).put("endTime", time.format(start + 2 * 3600_000L))
                    .put("state", i < 0 ? 2 : i == 0 ? 1 : 0));
        }
        return json(ok().put("schedules", schedules));
    }

    /** The filter rows of a menu: the ranks, then one row per sort with its choices. */
    private static synchronized StubServer.Response querySeekFace(StubServer.Request r) throws Exception {
        if (!setContents.containsKey(TvConfigBackend.decodeParams(r).get("faceId"))) {
            return json(new JSONObject().put("status", "1").put("message", "没有筛选项"));
        }
        JSONArray rows = new JSONArray();
        for (Map.Entry<String, List<String>> sort : sorts.entrySet()) {
            JSONArray tags = new JSONArray();
            for (String tag : sort.getValue()) {
                tags.put(new JSONObject().put("name", tag));
            }
            rows.put(new JSONObject().put("name", sort.getKey()).put("tags", tags));
        }
        JSONArray rank = new JSONArray().put(new JSONObject().put("name", "最热")).put(new JSONObject().put("name", "最新"));
        return json(ok().put("rank", rank).put("sorts", rows));
    }

    /**
     * The menu's videos that carry every chosen tag ("sortChoice": one word per row, the row's own
     * name meaning any), most watched or newest first ("rankChoice"), items start..end (1-based).
     */
    private static synchronized StubServer.Response seekContent(StubServer.Request r) throws Exception {
        Map<String, String> f = TvConfigBackend.decodeParams(r);
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject video : setContents.getOrDefault(f.get("setId"), List.of())) {
            boolean match = true;
            for (String choice : f.getOrDefault("sortChoice", "").trim().split("\\s+")) {
                if (!choice.isEmpty() && !sorts.containsKey(choice)
                        && !List.of(video.optString("tags").split(" ")).contains(choice)) {
                    match = false;
                }
            }
            if (match) {
                found.add(video);
            }
        }
        found.sort("最新".equals(f.get("rankChoice")) ? Comparator.comparing((JSONObject v) -> v.optString("onlinetime")).reversed()
                : Comparator.comparing((JSONObject v) -> v.optInt("watchs")).reversed());
        return json(ok().put("contents", window(found, num(f, "start", 1), num(f, "end", 12))));
    }

    /**
     * A day's program file ("yyyyMMddprogram.txt"): every live channel's programs, one each two
     * hours; those over are replays (uiType 1), the one on air is live (2), the later ones can be
     * booked (3). The config server's program lists (TvAuthBackend) answer with it too.
     */
    static synchronized StubServer.Response programFile(StubServer.Request r) throws Exception {
        String name = r.path.substring(r.path.lastIndexOf('/') + 1);
        Calendar day = Calendar.getInstance();
        day.setTime(new SimpleDateFormat("yyyyMMdd", Locale.ROOT).parse(name.substring(0, 8)));
        long now = System.currentTimeMillis();
        JSONArray file = new JSONArray();
        for (JSONObject channel : liveChannels) {
            JSONArray programs = new JSONArray();
            for (int k = 0; k < 12; k++) {
                long start = day.getTimeInMillis() + k * 2 * 3600_000L;
                long end = start + 2 * 3600_000L;
                programs.put(new JSONObject().put("cid", channel.optString("cid") + "_" + name.substring(0, 8) + "_" + k)
                        .put("name", channel.optString("name") + " 节目" + (k + 1)).put("playType", "1")
                        .put("startTime", start).put("endTime", end).put("uiType", end <= now ? 1 : start <= now ? 2 : 3));
            }
            file.put(new JSONObject().put("id", channel.optString("cid")).put("name", channel.optString("name"))
                    .put("liveChannelPrograms", programs));
        }
        return StubServer.Response.text(file.toString());
    }

    private static synchronized StubServer.Response sendMessage(StubServer.Request r) throws Exception {
        String mobile = TvConfigBackend.decodeParams(r).getOrDefault("mobile", "");
        if (!mobile.matches("1\\d{10}")) {
            return json(new JSONObject().put("status", "1").put("message", "手机号码格式不正确"));
        }
        String code = String.valueOf(100000 + random.nextInt(900000));
        codes.put(mobile, code);
        return json(ok().put("message", "验证码已发送"));
    }

    /**
     * Sign-in: method 1 is a guest, 2 a number with the SMS code last sent to it, 3 a number with
     * the code the user texted to the service number (taken as received when it has six digits).
     */
    private static synchronized StubServer.Response login(StubServer.Request r) throws Exception {
        Map<String, String> f = TvConfigBackend.decodeParams(r);
        String phone = f.getOrDefault("phone", "");
        String method = f.get("method");
        if ("1".equals(method)) {
            int id = nextUser++;
            return encrypted(ok().put("userId", "" + id).put("uid", "g" + id).put("token", "t" + System.nanoTime()).put("phone", ""));
        }
        boolean valid = "3".equals(method) ? f.getOrDefault("message_code", "").matches("\\d{6}") : codeMatches(f);
        return encrypted(valid ? userReply(phone, 0) : new JSONObject().put("status", "1").put("message", "验证码错误"));
    }

    /** Binds a number to the signed-in account (methods 1 and 3) once the SMS code matches. */
    private static synchronized StubServer.Response bindAccount(StubServer.Request r) throws Exception {
        Map<String, String> f = TvConfigBackend.decodeParams(r);
        return encrypted(codeMatches(f) ? userReply(f.get("phone"), 1).put("message", "绑定成功")
                : new JSONObject().put("status", "1").put("message", "验证码错误"));
    }

    private static boolean codeMatches(Map<String, String> f) {
        String phone = f.getOrDefault("phone", "");
        boolean match = codes.containsKey(phone) && codes.get(phone).equals(f.get("verification_code"));
        if (match) {
            codes.remove(phone);
        }
        return match;
    }

    /** The TV user TvConfigBackend keeps for the number, made on its first sign-in. */
    private static JSONObject userReply(String phone, int bindWechat) throws Exception {
        TvConfigBackend.TvUser user = TvConfigBackend.users.get(phone);
        if (user == null) {
            int id = nextUser++;
            user = new TvConfigBackend.TvUser(phone, "u" + id, "" + id);
            TvConfigBackend.users.put(phone, user);
        }
        user.token = "t" + System.nanoTime();
        return ok().put("userId", user.userId).put("uid", user.uid).put("token", user.token).put("phone", phone)
                .put("province", "11").put("bindWechat", bindWechat);
    }

    private static StubServer.Response encrypted(JSONObject reply) throws Exception {
        return StubServer.Response.text(TvConfigBackend.encrypt(reply.toString()));
    }

    private static StubServer.Response json(JSONObject o) {
        return StubServer.Response.json(o.toString());
    }
}
