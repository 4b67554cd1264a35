package stub;

import org.json.JSONArray;
import org.json.JSONObject;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The stub server's endpoints: the TV module's
 * video details and share texts, the person centre's columns, suggestions, the version check,
 * profile updates, the player's hot list, programme bookings and the multi-screen menus and
 * columns. They answer from the catalog below, kept in memory; the app's encrypted form fields
 * are read with TvAuthBackend.appParams.
 */
public final class TvDetailsBackend {

    /** Video details by cid: a VideoInfo's JSON ("name", episodes under "videoContent"). */
    public static final Map<String, JSONObject> videos = new LinkedHashMap<>();
    /** The person centre's columns (column_id, column_name, logo1, content). */
    public static final List<JSONObject> personColumns = new ArrayList<>();
    /** Suggestions received: {"userId", "content"}. */
    public static final List<JSONObject> suggestions = new ArrayList<>();
    /** Profile updates received: the fields of each updateUserInfo. */
    public static final List<Map<String, String>> profiles = new ArrayList<>();
    /** Avatar uploads received: their sizes in bytes. */
    public static final List<Integer> avatars = new ArrayList<>();
    /** Programme bookings received: cid, time, programId, programName. */
    public static final List<Map<String, String>> bookings = new ArrayList<>();
    /** The newest client version the version check answers with. */
    public static JSONObject version;
    /** The multi-screen menus: menuId, menuName and their columns. */
    public static final JSONArray menus = new JSONArray();
    /** Each multi-screen column's videos. */
    public static final Map<String, List<JSONObject>> columnVideos = new LinkedHashMap<>();

    private static int nextLogo = 1;

    private TvDetailsBackend() {
    }

    static synchronized void register(StubServer server) {
        try {
            catalog();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        server.route("video.example", "/vod/video/1/queryVideo", TvDetailsBackend::queryVideo);
        server.route("tv.example", "/video/client/1/getShareInfo", TvDetailsBackend::getShareInfo);
        server.route("portal.example", "/video/3.0.0/user/queryPersonalCenter",
                r -> json(ok().put("data", new JSONArray(personColumns))));
        server.route("tv.example", "/video/1.1.2/userSuggest", TvDetailsBackend::userSuggest);
        server.route("api.example", "/video/client/1/checkVersion", r -> json(ok().put("versionInfo", version)));
        server.route("video-api.example", "/wovideo/1.1.2/updateUserInfo", TvDetailsBackend::updateUserInfo);
        server.route("video-api.example", "/wovideo/backstage/uploadUserLogo", TvDetailsBackend::uploadUserLogo);
        server.route("video.example", "/wovideo/3.0.0/video/queryHotLive", TvDetailsBackend::queryHotLive);
        for (String host : new String[]{"tv.example", "api.example", "tv.videoportal.example"}) {
            server.route(host, "/wovideo/3.0.0/record/orderVideo", TvDetailsBackend::orderVideo);
        }
        server.route("tv.media.example", "/tvvideo/3.0.0/start/queryMenus", r -> json(ok().put("menus", menus)));
        server.route("tv.media.example", "/tvvideo/3.0.0/video/queryColumnContent", TvDetailsBackend::queryColumnContent);
    }

    /**
     * A film with one episode, a series with three, and the related cards of the details page;
     * the media server (TvAuthBackend) gets a play address for each episode.
     */
    private static void catalog() throws Exception {
        JSONObject film = video("p8film", "试看影片", "2").put("contentServiceIDs", "svc-p8film")
                .put("director", "导演甲").put("actor", "演员乙").put("region", "内地").put("sort", "剧情")
                .put("onlinetime", "2024-01-01 08:00:00").put("mark", 86);
        film.put("videoContent", new JSONArray().put(episode("p8film", "p8film", 1, "试看影片")));
        videos.put("p8film", film);
        JSONObject series = video("p8series", "三集剧", "2").put("epsoideNum", 3);
        JSONArray episodes = new JSONArray();
        for (int i = 1; i <= 3; i++) {
            episodes.put(episode("p8series", "p8series_" + i, i, "三集剧 第" + i + "集"));
        }
        series.put("videoContent", episodes);
        videos.put("p8series", series);
        for (JSONObject v : videos.values()) {
            JSONArray list = v.getJSONArray("videoContent");
            for (int i = 0; i < list.length(); i++) {
                String cid = list.getJSONObject(i).getString("cid");
                TvAuthBackend.addMedia(cid, "http://cdn.tv.example:8080/" + cid + "/500.mp4?");
            }
        }
        TvAuthBackend.addProduct("{\"productId\":\"p8-pack\",\"name\":\"影片包\",\"price\":\"5\",\"spid\":\"sp-p8\","
                + "\"contentServiceID\":\"svc-p8film\",\"orderMethod\":1,\"freeLevel\":0,\"contentLevel\":2}");
        // the details page's cards (scene "page:video"), one of each item type it shows
        List<JSONObject> related = new ArrayList<>();
        for (int i = 1; i <= 6; i++) {
            related.add(video("p8r" + i, "推荐影片" + i, "2").put("mark", 90 - i).put("watchs", 1000 * i));
        }
        String[][] cards = {{"related", "相关推荐", "1"}, {"banner", "焦点", "2"}, {"ranking", "排行榜", "23"},
                {"high", "高分", "9"}, {"news", "新闻", ""}};
        List<JSONObject> scene = new ArrayList<>();
        for (String[] c : cards) {
            JSONObject card = new JSONObject().put("cardId", c[0]).put("cardName", c[1]).put("cardStyle", c[2]).put("cardSize", 6);
            scene.add(c[2].isEmpty() ? card.put("videoCardType", 14) : card);
            TvPortalBackend.cardContents.put(c[0], related);
        }
        TvPortalBackend.cards.put("page:video", scene);

        String[][] columns = {{"100", "会员管理"}, {"101", "我的收藏"}, {"102", "观看历史"}, {"103", "分享好友"},
                {"104", "设置"}, {"106", "意见反馈"}, {"107", "关于"}};
        for (String[] c : columns) {
            personColumns.add(new JSONObject().put("column_id", c[0]).put("column_name", c[1]).put("logo1", ""));
        }
        // versionNumber is the build number the app compares with its own; versionCode the name it shows
        version = new JSONObject().put("versionNumber", "2").put("versionCode", "2.0.0").put("versionName", "2.0.0")
                .put("versionUrl", "http://update.app.example/tv/2.0.0.apk").put("versionText", "新版本");

        menus.put(menu("2", "直播", column("live", "直播频道", "1")));
        menus.put(menu("4", "电影", column("movie", "电影", "2")));
        menus.put(menu("5", "电视剧", column("series", "电视剧", "2")));
        // a live channel's address is its path on the CDN: the app's request to the broadband CDN's
        // dispatcher puts it under fifa/live/pltv, and the edge address it gets back under live/pltv
        List<JSONObject> channels = new ArrayList<>();
        for (int i = 1; i <= 4; i++) {
            channels.add(video("p8ch" + i, "频道" + i, "1").put("logo", "http://tv.example/logo/" + i + ".png"));
            TvAuthBackend.addMedia("p8ch" + i, "http://cdn.tv.example:8080/p8ch" + i + "/index.m3u8?");
        }
        columnVideos.put("live", channels);
        TvPortalBackend.liveChannels.addAll(channels);
        // the replay channels of TvPortalBackend's catalog are live channels of the media server too
        for (JSONObject set : TvPortalBackend.sets.get("tvback")) {
            for (JSONObject channel : TvPortalBackend.setContents.get(set.getString("setId"))) {
                String cid = channel.getString("cid");
                TvAuthBackend.addMedia(cid, "http://cdn.tv.example:8080/" + cid + "/index.m3u8?");
            }
        }
        columnVideos.put("movie", new ArrayList<>(TvPortalBackend.setContents.get("movie")));
        List<JSONObject> series2 = new ArrayList<>();
        series2.add(new JSONObject(videos.get("p8series").toString()));
        series2.add(new JSONObject(videos.get("p8film").toString()));
        columnVideos.put("series", series2);
    }

    static JSONObject video(String cid, String name, String videoType) throws Exception {
        return new JSONObject().put("cid", cid).put("name", name).put("videoType", videoType).put("goToWhere", 1)
                .put("description", name + "简介").put("screenShotUrl", "http://tv.example/shot/" + cid + ".jpg");
    }

    static JSONObject episode(String superCid, String cid, int order, String name) throws Exception {
        return new JSONObject().put("superCid", superCid).put("cid", cid).put("order", order).put("name", name)
                .put("duration", 45);
    }

    private static JSONObject menu(String id, String name, JSONObject column) throws Exception {
        return new JSONObject().put("menuId", id).put("menuName", name).put("columns", new JSONArray().put(column));
    }

    private static JSONObject column(String id, String name, String style) throws Exception {
        return new JSONObject().put("column_id", id).put("column_name", name).put("column_style", style);
    }

    private static synchronized StubServer.Response queryVideo(StubServer.Request r) throws Exception {
        JSONObject info = details(TvAuthBackend.appParams(r).get("cid"));
        if (info == null) {
            return json(new JSONObject().put("status", "4").put("message", "该影片已下线"));
        }
        return json(ok().put("videoInfo", info));
    }

    /** A video's share text: its name and description, its picture and the share page's address. */
    private static synchronized StubServer.Response getShareInfo(StubServer.Request r) throws Exception {
        String cid = TvAuthBackend.appParams(r).get("cid");
        JSONObject info = details(cid);
        if (info == null) {
            return json(new JSONObject().put("status", "4").put("message", "该影片已下线"));
        }
        return json(ok().put("title", info.optString("name")).put("desc", info.optString("description"))
                .put("icon", info.optString("screenShotUrl", info.optString("screenUrl")))
                .put("url", "http://tv.video.example/share/index.html?cid=" + cid));
    }

    /**
     * The details of a video, null for one the catalog lacks. The videos of TvPortalBackend's catalog
     * come as films of one episode, its replay channels and the multi-screen live channels as live
     * channels.
     */
    private static JSONObject details(String cid) throws Exception {
        JSONObject info = videos.get(cid);
        List<List<JSONObject>> lists = new ArrayList<>(TvPortalBackend.setContents.values());
        lists.add(columnVideos.get("live"));
        for (List<JSONObject> list : lists) {
            for (JSONObject v : list) {
                if (info == null && v.optString("cid").equals(cid)) {
                    String name = v.optString("name");
                    boolean live = "6".equals(v.optString("videoType")) || "1".equals(v.optString("videoType"));
                    info = new JSONObject(v.toString()).put("goToWhere", live ? 2 : 1)
                            .put("videoType", live ? "1" : "2")
                            .put("videoContent", new JSONArray().put(episode(cid, cid, 1, name)));
                }
            }
        }
        return info;
    }

    private static synchronized StubServer.Response userSuggest(StubServer.Request r) throws Exception {
        Map<String, String> f = TvAuthBackend.appParams(r);
        String content = extra(f, "suggestContent").trim();
        if (content.isEmpty()) {
            return json(new JSONObject().put("status", "1").put("message", "建议内容不能为空"));
        }
        suggestions.add(new JSONObject().put("userId", f.get("userId")).put("content", content));
        return json(ok().put("message", "提交成功，感谢您的建议"));
    }

    private static synchronized StubServer.Response updateUserInfo(StubServer.Request r) throws Exception {
        Map<String, String> f = TvAuthBackend.appParams(r);
        f.put("nickName", extra(f, "nickName"));
        if (f.get("nickName").trim().isEmpty()) {
            return json(new JSONObject().put("status", "1").put("message", "昵称不能为空"));
        }
        profiles.add(f);
        return json(ok().put("message", "修改成功"));
    }

    /** Keeps the picture's size and answers with the address it now has. */
    private static synchronized StubServer.Response uploadUserLogo(StubServer.Request r) throws Exception {
        if (r.body.length == 0) {
            return json(new JSONObject().put("status", "1").put("message", "没有图片"));
        }
        avatars.add(r.body.length);
        return json(ok().put("userHeadLogo", "http://tv.example/avatar/" + nextLogo++ + ".jpg"));
    }

    /** The live channels of the multi-screen live column. */
    private static synchronized StubServer.Response queryHotLive(StubServer.Request r) throws Exception {
        return json(ok().put("videos", new JSONArray(columnVideos.get("live"))));
    }

    private static synchronized StubServer.Response orderVideo(StubServer.Request r) throws Exception {
        Map<String, String> f = TvAuthBackend.appParams(r);
        if (f.getOrDefault("programId", "").isEmpty()) {
            return json(new JSONObject().put("status", "1").put("message", "节目不存在"));
        }
        Map<String, String> booking = new LinkedHashMap<>();
        for (String key : new String[]{"cid", "time", "programId", "programName"}) {
            booking.put(key, f.get(key));
        }
        bookings.add(booking);
        return json(ok().put("message", "预约成功"));
    }

    /** A column's videos, page "page" (1-based) of "size". */
    private static synchronized StubServer.Response queryColumnContent(StubServer.Request r) throws Exception {
        Map<String, String> f = TvAuthBackend.appParams(r);
        List<JSONObject> list = columnVideos.getOrDefault(f.get("column_id"), List.of());
        int page = Integer.parseInt(f.getOrDefault("page", "1"));
        int size = Integer.parseInt(f.getOrDefault("size", "9"));
        JSONArray content = new JSONArray();
        for (int i = (page - 1) * size; i < Math.min(list.size(), page * size); i++) {
            content.put(list.get(i));
        }
        return json(ok().put("content", content));
    }

    /** A field the app sends beside its encrypted ones, URL-encoded once more. */
    private static String extra(Map<String, String> f, String name) {
        return URLDecoder.decode(f.getOrDefault(name, ""), StandardCharsets.UTF_8);
    }

    private static JSONObject ok() throws Exception {
        return new JSONObject().put("status", "0").put("message", "");
    }

    private static StubServer.Response json(JSONObject o) {
        return StubServer.Response.json(o.toString());
    }
}
