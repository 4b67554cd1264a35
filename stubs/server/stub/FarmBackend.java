/*
 * Answers HTTP requests registered on a StubServer, from state kept in static in-memory
 * collections: paged news and lesson lists with details, an expert question board with replies,
 * praise counts and solved state, feedback, profile edits and logout applied to AccountBackend's
 * users, uploads kept as bytes and served back under /files/, per-user collection and cloud-disk
 * lists, the work server's login and approval counts, and an audio-album catalogue with paged
 * tracks. Handlers added through routeOn run while holding the FarmBackend class lock, and any
 * answer that is not already a StubServer.Response is sent as JSON built from its string form; the
 * four news and lesson routes skip that wrapper and lock only while filtering. Tests seed the
 * state with the add methods and clear it with reset. News, lessons, questions, replies, albums,
 * saved items and stored files all take their ids from the shared nextId counter, while experts
 * and work-server users keep the ids the caller gives.
 */
package stub;

import org.json.JSONArray;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The stub server's endpoints: farm news and
 * online lessons (api.farmnews.example, api.example), the audio-album service the SDK stand-in
 * asks (openapi.audio.example), and on api.app.example the expert questions, answers, praise and
 * experts, feedback, profile edits, file uploads, and the collection and cloud disk. Everything is
 * kept in memory and every answer is computed from it; tests put news, lessons, experts and
 * albums in with the add methods below.
 */
public final class FarmBackend {

    static final String HOST = "api.app.example";

    private static final List<JSONObject> news = new ArrayList<>();
    private static final List<JSONObject> lessons = new ArrayList<>();
    private static final Map<String, JSONObject> experts = new LinkedHashMap<>();
    private static final Map<String, JSONObject> questions = new LinkedHashMap<>();
    private static final Map<String, List<JSONObject>> replies = new LinkedHashMap<>();
    /** Praise given, as "userId>question id" and "userId>r:reply id". */
    private static final Set<String> praise = new LinkedHashSet<>();
    private static final Set<String> hiddenProfiles = new LinkedHashSet<>();
    /** Feedback received, each with its title, content and user id. */
    public static final List<Map<String, String>> feedback = new ArrayList<>();
    /** Uploaded files by their path on this server. */
    private static final Map<String, byte[]> files = new LinkedHashMap<>();
    /** Collected messages ("collection") and cloud disk files ("wopan"), by kind. */
    private static final Map<String, List<JSONObject>> saved = new LinkedHashMap<>();
    /** Albums of the audio-album service, with their tags, categories and sounds. */
    private static final List<JSONObject> albums = new ArrayList<>();
    private static final Map<Long, List<JSONObject>> tracks = new LinkedHashMap<>();
    /** The work (OA) server's members: user id to name, and the approvals waiting for them. */
    private static final Map<String, String> oaUsers = new LinkedHashMap<>();
    private static final Map<String, int[]> oaCounts = new LinkedHashMap<>();
    private static int nextId = 1;

    private FarmBackend() {
    }

    public static synchronized void addNews(String title, String webview) {
        String id = String.valueOf(nextId++);
        news.add(json("id", id, "title", title, "desc", "", "logo", "", "update_time", "2024-05-01 08:00:00",
                "webview", webview));
    }

    public static synchronized void addLesson(String title, String lecturer, String videoPath) {
        String id = String.valueOf(nextId++);
        lessons.add(json("id", id, "title", title, "desc", title, "logo", "", "video_path", videoPath,
                "video_zhujiang", lecturer, "video_duration", "10:00", "click_num", "0", "video_open_time", ""));
    }

    public static synchronized void addExpert(String id, String name, String field) {
        experts.put(id, json("ID", id, "userid", id, "UserName", name, "UserTag", "高级农艺师", "UserPhoto", "",
                "ExpertFieldName", field, "UserInfo", name + "，" + field, "PhoneOrTel", "10086", "isGroup", 0));
    }

    /** An album of a category, with its sounds (each of seconds length). */
    public static synchronized long addAlbum(int categoryId, String tag, String title, boolean paid, int sounds,
            int seconds) {
        long id = nextId++;
        albums.add(json("id", id, "category_id", categoryId, "tag_name", tag, "album_title", title,
                "album_intro", title + "的简介", "cover_url_small", "", "cover_url_middle", "", "play_count", 12000,
                "include_track_count", sounds, "is_finished", 2, "is_paid", paid));
        List<JSONObject> list = new ArrayList<>();
        for (int i = 0; i < sounds; i++) {
            list.add(json("id", id * 1000 + i, "track_title", title + " 第" + (i + 1) + "集", "cover_url_large", "",
                    "duration", seconds, "order_num", i));
        }
        tracks.put(id, list);
        return id;
    }

    /** A question a user asked, as the ask screens post it; answers its id. */
    public static synchronized String addQuestion(String userId, String context, String expertId) {
        String id = String.valueOf(nextId++);
        questions.put(id, json("ID", id, "Context", context, "AddTime", now(), "userId", userId,
                "userName", nickName(userId), "ExpertId", expertId, "cate", "0", "state", "0",
                "imgSrcs", JSONObject.NULL, "videoSrc", JSONObject.NULL));
        return id;
    }

    /** A member of the work server, with approvals waiting and copies not read. */
    public static synchronized void addOaUser(String userId, String name, int waiting, int unreadCopies) {
        oaUsers.put(userId, name);
        oaCounts.put(userId, new int[]{waiting, unreadCopies});
    }

    /** The questions asked, newest last, as the server keeps them. */
    public static synchronized List<JSONObject> questions() {
        return new ArrayList<>(questions.values());
    }

    public static synchronized List<JSONObject> replies(String questionId) {
        return new ArrayList<>(replies.getOrDefault(questionId, new ArrayList<>()));
    }

    /** Puts a message into a user's collection ("collection") or cloud disk ("wopan"). */
    public static synchronized String save(String kind, String uid, String type, String text) {
        String id = String.valueOf(nextId++);
        saved.computeIfAbsent(kind, k -> new ArrayList<>()).add(json("id", id, "uid", uid, "type", type,
                "strText", text, "length", "", "serverDate", now(), "fromid", uid, "nickname", nickName(uid),
                "headimg", "", "dName", text, "yuantu", "", "TimeStamp", System.currentTimeMillis()));
        return id;
    }

    public static synchronized List<JSONObject> saved(String kind) {
        return new ArrayList<>(saved.getOrDefault(kind, new ArrayList<>()));
    }

    /** Clears all state, for tests that need a known start. */
    public static synchronized void reset() {
        news.clear();
        lessons.clear();
        experts.clear();
        questions.clear();
        replies.clear();
        praise.clear();
        hiddenProfiles.clear();
        feedback.clear();
        files.clear();
        saved.clear();
        albums.clear();
        tracks.clear();
        oaUsers.clear();
        oaCounts.clear();
    }

    static void register(StubServer server) {
        server.route("api.farmnews.example", "/kejiao/v1.News/lists", r -> page(r, news, "1"));
        server.route("api.farmnews.example", "/kejiao/v1.News/detail", r -> detail(r, news, "1"));
        server.route("api.example", "/kejiao/v1.Video/lists", r -> page(r, lessons, 1));
        server.route("api.example", "/kejiao/v1.Video/detail", r -> detail(r, lessons, 1));

        for (String prefix : new String[]{"/", "//"}) {
            route(server, prefix + "QuestionExpert/GetQuestionList", FarmBackend::questionList);
            route(server, prefix + "QuestionExpert/DoAddQuestion", FarmBackend::addQuestion);
            route(server, prefix + "QuestionExpert/GetExpertInfo", FarmBackend::expertList);
            route(server, prefix + "Home/FileUpload", FarmBackend::upload);
        }
        route(server, "/QuestionExpert/GetQueDetailByQueId", FarmBackend::questionDetail);
        route(server, "/QuestionExpert/DoAddRequest", FarmBackend::addReply);
        route(server, "/QuestionExpert/DoEditQueClickUpInfo", r -> togglePraise(r, r.param("QueId")));
        route(server, "/QuestionExpert/DoEditReqClickUpInfo", r -> togglePraise(r, "r:" + r.param("ReqId")));
        route(server, "/QuestionExpert/DoEditQueState", FarmBackend::solve);
        route(server, "/QuestionExpert/GetUserForQueByUserId", FarmBackend::questionsAnsweredBy);
        route(server, "/QuestionExpert/GetQuestionsByUserId", FarmBackend::questionsAskedBy);
        route(server, "/QuestionExpert/GetExpertByExpertId", FarmBackend::expertDetail);
        route(server, "/QuestionExpert/GetExpertReInfoByItem", FarmBackend::expertAnswers);
        route(server, "/files/", r -> files.containsKey(r.path)
                ? StubServer.Response.bytes("application/octet-stream", files.get(r.path)) : StubServer.Response.notFound());
        route(server, "/Home/feedback", FarmBackend::addFeedback);
        route(server, "/Home/EditTuser", FarmBackend::editUser);
        route(server, "/Home/HeadImgAndroid", r -> json("options", store(r.body, "head.jpg")));
        route(server, "/Admin/IsShowUserInfo", r -> json("flag", hiddenProfiles.contains(r.param("userid"))));
        route(server, "/Admin/SetShowInfo", FarmBackend::setHidden);
        route(server, "/Home/DoEditToken", FarmBackend::logOut);
        route(server, "/Chat/DoActionChangeUserChatDate", r -> {
            ChatBackend.chatCleared(r.param("uid"));
            return json("flag", true, "msg", "聊天记录已清空");
        });
        route(server, "/Chat/InsertToCollection", r -> insertSaved(r, "collection"));
        route(server, "/Chat/CollectionByItem", r -> savedList(r, "collection"));
        route(server, "/Chat/DeleteCollection", r -> deleteSaved(r, "collection"));
        route(server, "/Chat/InsertToWoPan", r -> insertSaved(r, "wopan"));
        route(server, "/Chat/WoPanByItem", r -> savedList(r, "wopan"));
        route(server, "/Chat/DeleteWoPan", r -> deleteSaved(r, "wopan"));
        route(server, "/Home/GetWoPanInfo", r -> json("message", "云盘网页版地址：", "address", "http://wap.app.example/pan"));

        // The work server, at the address its configuration names (oaAddr http://api.app.example/oa/).
        for (String prefix : new String[]{"/oa/", "/oa//"}) {
            route(server, prefix + "Approval/DoLogin", r -> json("UserName", oaUsers.getOrDefault(r.param("userId"), ""),
                    "Flag", oaUsers.containsKey(r.param("userId")), "Enterprise", 1));
            route(server, prefix + "Approval/GetCount", r -> {
                int[] counts = oaCounts.getOrDefault(r.param("userId"), new int[2]);
                return json("ReadyCount", counts[0], "UnReadCopyCount", counts[1]);
            });
        }
        audio(server, "/categories/recommend_albums", FarmBackend::recommendAlbums);
        audio(server, "/banners/category_banners", r -> json("banners", new JSONArray()));
        audio(server, "/albums/tracks", FarmBackend::trackPage);
        audio(server, "/albums/list", r -> albumPage(r, null));
        audio(server, "/search/albums", r -> albumPage(r, r.param("q")));
    }

    private interface JsonHandler {
        Object handle(StubServer.Request request) throws Exception;
    }

    /** Answers on api.app.example under the lock that guards the state. */
    private static void route(StubServer server, String prefix, JsonHandler handler) {
        routeOn(server, HOST, prefix, handler);
    }

    private static void audio(StubServer server, String prefix, JsonHandler handler) {
        routeOn(server, "openapi.audio.example", prefix, handler);
    }

    private static void routeOn(StubServer server, String host, String prefix, JsonHandler handler) {
        server.route(host, prefix, request -> {
            Object answer;
            synchronized (FarmBackend.class) {
                answer = handler.handle(request);
            }
            return answer instanceof StubServer.Response ? (StubServer.Response) answer
                    : StubServer.Response.json(String.valueOf(answer));
        });
    }

    private static JSONObject json(Object... keyValues) {
        JSONObject o = new JSONObject();
        try {
            for (int i = 0; i < keyValues.length; i += 2) {
                o.put((String) keyValues[i], keyValues[i + 1]);
            }
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        return o;
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    /** The user's nickname in the user directory (AccountBackend's accounts). */
    private static String nickName(String uid) {
        AccountBackend.User user = AccountBackend.userById(uid);
        return user == null ? uid : user.nickName;
    }

    /** A page of news or lessons: the JSON body's "limit", "p" (from 1) and "key" (words in the title). */
    private static StubServer.Response page(StubServer.Request r, List<JSONObject> items, Object ok) throws Exception {
        JSONObject body = new JSONObject(r.bodyText());
        int limit = Integer.parseInt(body.optString("limit", "5"));
        int p = Integer.parseInt(body.optString("p", "1"));
        String key = body.optString("key", "");
        List<JSONObject> found = new ArrayList<>();
        synchronized (FarmBackend.class) {
            for (JSONObject item : items) {
                if (item.getString("title").contains(key)) {
                    found.add(item);
                }
            }
        }
        JSONArray lists = new JSONArray();
        for (int i = (p - 1) * limit; i < Math.min(found.size(), p * limit); i++) {
            lists.put(found.get(i));
        }
        return StubServer.Response.json(json("code", ok, "data", json("totalRows", found.size(), "lists", lists)).toString());
    }

    private static StubServer.Response detail(StubServer.Request r, List<JSONObject> items, Object ok) throws Exception {
        String id = new JSONObject(r.bodyText()).optString("id");
        synchronized (FarmBackend.class) {
            for (JSONObject item : items) {
                if (item.getString("id").equals(id)) {
                    return StubServer.Response.json(json("code", ok, "data", item).toString());
                }
            }
        }
        return StubServer.Response.json(json("code", "0", "msg", "not found").toString());
    }

    /** A question as the lists show it, for the user who asks. */
    private static JSONObject questionJson(JSONObject q, String userId) throws Exception {
        String id = q.getString("ID");
        int clickUp = 0;
        for (String p : praise) {
            clickUp += p.endsWith(">" + id) ? 1 : 0;
        }
        JSONObject o = new JSONObject(q.toString());
        o.put("clickUpNum", String.valueOf(clickUp));
        o.put("answerNum", String.valueOf(replies.getOrDefault(id, new ArrayList<>()).size()));
        o.put("isClickUp", praise.contains(userId + ">" + id) ? 1 : 0);
        return o;
    }

    private static Object questionList(StubServer.Request r) throws Exception {
        String search = r.param("searchContent");
        JSONArray list = new JSONArray();
        List<JSONObject> all = new ArrayList<>(questions.values());
        for (int i = all.size() - 1; i >= 0; i--) {
            if (search == null || all.get(i).getString("Context").contains(search)) {
                list.put(questionJson(all.get(i), r.param("userId")));
            }
        }
        return json("list", list, "token", r.param("token") == null ? "" : r.param("token"));
    }

    private static Object addQuestion(StubServer.Request r) throws Exception {
        String context = r.param("context");
        if (context == null || context.trim().isEmpty()) {
            return json("flag", false, "options", "问题内容不能为空");
        }
        String id = String.valueOf(nextId++);
        String userId = r.param("userId");
        String img = r.param("imgSrcs");
        String video = r.param("videoSrc");
        questions.put(id, json("ID", id, "Context", context, "AddTime", now(), "userId", userId,
                "userName", nickName(userId), "ExpertId", r.param("expertId") == null ? "" : r.param("expertId"),
                "cate", r.param("cate"), "state", "0",
                "imgSrcs", img == null || img.isEmpty() ? JSONObject.NULL : img,
                "videoSrc", video == null || video.isEmpty() ? JSONObject.NULL : video));
        return json("flag", true, "options", "");
    }

    private static Object questionDetail(StubServer.Request r) throws Exception {
        JSONObject q = questions.get(r.param("queId"));
        if (q == null) {
            return json("options", "问题不存在");
        }
        String userId = r.param("userId");
        JSONObject model = questionJson(q, userId);
        JSONArray reqList = new JSONArray();
        for (JSONObject reply : replies.getOrDefault(q.getString("ID"), new ArrayList<>())) {
            JSONObject o = new JSONObject(reply.toString());
            int clickUp = 0;
            for (String p : praise) {
                clickUp += p.endsWith(">r:" + reply.getString("reqID")) ? 1 : 0;
            }
            o.put("reqClickUpNum", String.valueOf(clickUp));
            o.put("reqIsClickUp", praise.contains(userId + ">r:" + reply.getString("reqID")) ? 1 : 0);
            reqList.put(o);
        }
        model.put("reqList", reqList);
        return json("options", "", "model", model);
    }

    private static Object addReply(StubServer.Request r) throws Exception {
        String queId = r.param("queId");
        String content = r.param("reqContent");
        if (!questions.containsKey(queId)) {
            return json("flag", false, "options", "问题不存在");
        }
        if (content == null || content.trim().isEmpty()) {
            return json("flag", false, "options", "回复内容不能为空");
        }
        String from = r.param("FromUserId");
        String to = r.param("ToUserId");
        String expertId = r.param("ExpertId");
        boolean fromExpert = experts.containsKey(from) || (expertId != null && experts.containsKey(expertId));
        String img = r.param("reqImgSrcs");
        replies.computeIfAbsent(queId, k -> new ArrayList<>()).add(json("reqID", String.valueOf(nextId++),
                "reqAddTime", now(), "reqContent", content, "reqFromUserId", from, "reqFromUserName", nickName(from),
                "reqFromIsExpert", fromExpert ? 1 : 0, "reqToUserId", to, "reqToUserName", "0".equals(to) ? "" : nickName(to),
                "reqToIsExpert", experts.containsKey(to) ? 1 : 0, "expertId", expertId == null ? "0" : expertId,
                "reqImgSrcs", img == null || img.isEmpty() ? JSONObject.NULL : img));
        return json("flag", true, "options", "");
    }

    private static Object togglePraise(StubServer.Request r, String target) {
        String key = r.param("userId") + ">" + target;
        if ("1".equals(r.param("clickUpState"))) {
            praise.add(key);
        } else {
            praise.remove(key);
        }
        return json("flag", true, "options", "", "cliUpState", praise.contains(key) ? 1 : 0);
    }

    private static Object solve(StubServer.Request r) throws Exception {
        JSONObject q = questions.get(r.param("QueId"));
        if (q == null) {
            return json("flag", false, "options", "问题不存在");
        }
        q.put("state", r.param("state"));
        return json("flag", true, "options", "");
    }

    private static Object questionsAskedBy(StubServer.Request r) throws Exception {
        JSONArray list = new JSONArray();
        for (JSONObject q : questions.values()) {
            if (q.getString("userId").equals(r.param("userId"))) {
                list.put(questionJson(q, r.param("userId")));
            }
        }
        return json("list", list);
    }

    /** Questions put to this user as an expert, or that the user answered. */
    private static Object questionsAnsweredBy(StubServer.Request r) throws Exception {
        JSONArray list = new JSONArray();
        for (JSONObject q : questions.values()) {
            if (q.getString("ExpertId").equals(r.param("userId"))) {
                list.put(questionJson(q, r.param("userId")));
                continue;
            }
            for (JSONObject reply : replies.getOrDefault(q.getString("ID"), new ArrayList<>())) {
                if (reply.getString("reqFromUserId").equals(r.param("userId"))) {
                    list.put(questionJson(q, r.param("userId")));
                    break;
                }
            }
        }
        return json("list", list);
    }

    private static Object expertList(StubServer.Request r) throws Exception {
        String search = r.param("searchContent");
        JSONArray list = new JSONArray();
        for (JSONObject e : experts.values()) {
            if (search == null || e.getString("UserName").contains(search) || e.getString("ExpertFieldName").contains(search)) {
                list.put(e);
            }
        }
        return json("options", "", "list", list);
    }

    private static Object expertDetail(StubServer.Request r) throws Exception {
        JSONObject e = experts.get(r.param("expertId"));
        if (e == null) {
            return json("options", "专家不存在");
        }
        JSONArray queList = new JSONArray();
        for (JSONObject q : questions.values()) {
            if (q.getString("ExpertId").equals(e.getString("ID"))) {
                queList.put(questionJson(q, ""));
            }
        }
        JSONObject model = new JSONObject(e.toString());
        model.put("queList", queList);
        return json("model", model);
    }

    private static Object expertAnswers(StubServer.Request r) throws Exception {
        JSONArray list = new JSONArray();
        for (JSONObject reply : replies.getOrDefault(r.param("queId"), new ArrayList<>())) {
            JSONObject e = experts.get(reply.getString("reqFromUserId"));
            if (e != null || reply.getString("expertId").equals(r.param("expertId"))) {
                list.put(json("AddTime", reply.get("reqAddTime"), "ReqID", reply.get("reqID"), "ExpertPhoto", "",
                        "ReqContent", reply.get("reqContent"), "ExpertName", reply.get("reqFromUserName"),
                        "reqImgSrcs", reply.get("reqImgSrcs")));
            }
        }
        return json("list", list);
    }

    /** Keeps the file part of a multipart upload (or the whole body) and answers its address. */
    private static Object upload(StubServer.Request r) {
        String name = "upload.bin";
        byte[] data = r.body;
        String text = new String(r.body, StandardCharsets.ISO_8859_1);
        int header = text.indexOf("filename=\"");
        if (header >= 0) {
            name = text.substring(header + 10, text.indexOf('"', header + 10));
            int start = text.indexOf("\r\n\r\n", header) + 4;
            String boundary = text.substring(0, text.indexOf("\r\n"));
            int end = text.indexOf("\r\n" + boundary, start);
            data = text.substring(start, end).getBytes(StandardCharsets.ISO_8859_1);
        }
        return StubServer.Response.text(store(data, name));
    }

    private static String store(byte[] data, String name) {
        String path = "/files/" + (nextId++) + "/" + name;
        files.put(path, data);
        return "http://" + HOST + path;
    }

    private static Object addFeedback(StubServer.Request r) {
        Map<String, String> f = new LinkedHashMap<>();
        f.put("title", r.param("title"));
        f.put("content", r.param("content"));
        f.put("userid", r.param("userid"));
        if (f.get("content") == null || f.get("content").trim().isEmpty()) {
            return json("flag", false, "msg", "意见内容不能为空");
        }
        feedback.add(f);
        return json("flag", true, "msg", "");
    }

    /** Edits the user's entry of the user directory (AccountBackend's accounts). */
    private static Object editUser(StubServer.Request r) {
        synchronized (AccountBackend.class) {
            AccountBackend.User user = AccountBackend.userById(r.param("id"));
            if (user == null) {
                return json("options", "用户不存在");
            }
            user.nickName = r.param("nickname") != null ? r.param("nickname") : user.nickName;
            user.gender = r.param("gender") != null ? Integer.parseInt(r.param("gender")) : user.gender;
            user.signature = r.param("Signature") != null ? r.param("Signature") : user.signature;
            user.headImg = r.param("headimg") != null ? r.param("headimg") : user.headImg;
        }
        return json("options", "Success");
    }

    /** Logging out empties the user's login token (AccountBackend's users). */
    private static Object logOut(StubServer.Request r) {
        boolean found = false;
        synchronized (AccountBackend.class) {
            for (AccountBackend.User user : AccountBackend.users.values()) {
                if (user.id.equals(r.param("userid"))) {
                    user.token = "";
                    found = true;
                }
            }
        }
        return json("flag", found);
    }

    private static Object setHidden(StubServer.Request r) {
        if ("1".equals(r.param("state")) || "true".equals(r.param("state"))) {
            hiddenProfiles.add(r.param("userid"));
        } else {
            hiddenProfiles.remove(r.param("userid"));
        }
        return json("flag", true, "msg", "设置成功");
    }

    private static Object insertSaved(StubServer.Request r, String kind) throws Exception {
        String id = save(kind, r.param("uid"), r.param("type"), r.param("strText"));
        JSONObject item = saved.get(kind).get(saved.get(kind).size() - 1);
        item.put("fromid", r.param("fromid")).put("nickname", nickName(r.param("fromid")))
                .put("length", r.param("length") == null ? "" : r.param("length"))
                .put("yuantu", r.param("yt") == null ? "" : r.param("yt"));
        return json("flag", true, "msg", "wopan".equals(kind) ? "已存入云盘" : "收藏成功", "id", id);
    }

    private static Object savedList(StubServer.Request r, String kind) throws Exception {
        JSONArray list = new JSONArray();
        List<JSONObject> items = saved.getOrDefault(kind, new ArrayList<>());
        for (int i = items.size() - 1; i >= 0; i--) {
            if (items.get(i).getString("uid").equals(r.param("uid"))) {
                list.put(items.get(i));
            }
        }
        return json("collectionList", list);
    }

    private static Object deleteSaved(StubServer.Request r, String kind) throws Exception {
        List<JSONObject> items = saved.getOrDefault(kind, new ArrayList<>());
        for (JSONObject item : items) {
            if (item.getString("id").equals(r.param("id"))) {
                items.remove(item);
                return json("flag", true, "msg", "删除成功");
            }
        }
        return json("flag", false, "msg", "记录不存在");
    }

    private static Object recommendAlbums(StubServer.Request r) throws Exception {
        int category = Integer.parseInt(r.param("category_id"));
        int count = Integer.parseInt(r.param("display_count") == null ? "3" : r.param("display_count"));
        Map<String, JSONArray> byTag = new LinkedHashMap<>();
        for (JSONObject a : albums) {
            if (a.getInt("category_id") == category) {
                JSONArray tagged = byTag.computeIfAbsent(a.getString("tag_name"), k -> new JSONArray());
                if (tagged.length() < count) {
                    tagged.put(a);
                }
            }
        }
        JSONArray list = new JSONArray();
        for (Map.Entry<String, JSONArray> e : byTag.entrySet()) {
            list.put(json("category_id", category, "tag_name", e.getKey(), "display_tag_name", e.getKey(),
                    "albums", e.getValue()));
        }
        return json("list", list);
    }

    private static Object albumPage(StubServer.Request r, String words) throws Exception {
        String category = r.param("category_id");
        String tag = r.param("tag_name");
        JSONArray found = new JSONArray();
        for (JSONObject a : albums) {
            if ((category == null || "0".equals(category) || String.valueOf(a.getInt("category_id")).equals(category))
                    && (tag == null || a.getString("tag_name").equals(tag))
                    && (words == null || a.getString("album_title").contains(words))) {
                found.put(a);
            }
        }
        return json("total_page", 1, "albums", found);
    }

    private static Object trackPage(StubServer.Request r) throws Exception {
        long albumId = Long.parseLong(r.param("album_id"));
        int page = Integer.parseInt(r.param("page") == null ? "1" : r.param("page"));
        int count = Integer.parseInt(r.param("count"));
        List<JSONObject> all = tracks.get(albumId);
        if (all == null) {
            return StubServer.Response.notFound();
        }
        JSONArray list = new JSONArray();
        for (int i = (page - 1) * count; i < Math.min(all.size(), page * count); i++) {
            list.put(all.get(i));
        }
        String intro = "";
        for (JSONObject a : albums) {
            if (a.getLong("id") == albumId) {
                intro = a.getString("album_intro");
            }
        }
        return json("album_intro", intro, "total_page", (all.size() + count - 1) / count, "tracks", list);
    }
}
