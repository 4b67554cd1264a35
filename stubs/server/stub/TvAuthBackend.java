/*
 * Serves the TV module's sign-in, ordering, play-address and screen-control routes from static
 * in-memory maps that tests seed through openAccount, refuse, addTvBox, addProduct and addMedia.
 * register must run first: it maps fixed addresses to host names through system properties, then
 * installs every route. Sign-in is a chain: authorize stores a one-time EncryToken per user, and
 * the token grant checks it against the 3DES-decrypted authinfo and issues an expiring access
 * token that the interEpg route checks. VSP Authenticate opens a session that later requests find
 * by searching their Cookie header, and each new user token also becomes an XMPP account. Orders
 * are stored only while paid is true.
 */
package stub;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ThreadLocalRandom;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * The stub server's endpoints for the TV module's sign-in, ordering, play addresses and
 * screen control, with their state in memory:
 * <ul>
 * <li>the live program lists (program.tv.example), from TvPortalBackend's day programme files;</li>
 * <li>sign-in: EDS (eds.tv.example, eds2.tv.example) naming the EPG, the EPG's OAuth tokens with
 * their lifetime and refresh (epg.tv.example), account opening (account.example), the VSP session
 * servers (route.tv.example, vsp.tv.example) with the screen control's TV boxes, QR binding and
 * bookmarks;</li>
 * <li>ordering (api.example, news.example and the partner order interface on eds.tv.example): the
 * orders, the product catalog and the packs it recommends (tv.media-app.example), and the order
 * panels' SMS codes (media-api.example, order-api.example). It is a billing
 * stand-in: an order is unpaid and refused unless {@link #paid} is set, which only tests do;</li>
 * <li>media and CDN (media.example, news.media.example, the EPG): play addresses of the media
 * catalog.</li>
 * </ul>
 * The code's fixed server addresses are pointed at these host names by the app's setting
 * (system properties "wotv.server." + address), set here when the server starts.
 */
public final class TvAuthBackend {

    /** The billing stand-in: false answers every order as unpaid. */
    public static volatile boolean paid = false;
    /** Lifetime of an EPG play token, in seconds. */
    public static volatile long tokenLifetime = 7200;

    private static final String OK = "000000000";
    private static final Gson GSON = new Gson();
    private static final String HW_KEY = EncryptParamsShadow.KD_INFO;

    static final Set<String> openAccounts = ConcurrentHashMap.newKeySet();
    static final Set<String> refusedUsers = ConcurrentHashMap.newKeySet();
    private static final Map<String, String> encryTokens = new ConcurrentHashMap<>();
    private static final Map<String, Long> accessTokens = new ConcurrentHashMap<>();
    private static final Map<String, String> refreshTokens = new ConcurrentHashMap<>();
    private static final Map<String, String> sessions = new ConcurrentHashMap<>();
    private static final Map<String, String> tvBoxes = new ConcurrentHashMap<>();
    private static final Map<String, Set<String>> bindings = new ConcurrentHashMap<>();
    private static final Map<String, List<String>> bookmarks = new ConcurrentHashMap<>();
    private static final List<JsonObject> products = new CopyOnWriteArrayList<>();
    private static final Map<String, List<JsonObject>> orders = new ConcurrentHashMap<>();
    private static final Map<String, List<String>> media = new ConcurrentHashMap<>();
    /** The last SMS code sent to each phone number for an order. */
    public static final Map<String, String> codes = new ConcurrentHashMap<>();

    private TvAuthBackend() {
    }

    /** A user whose account the operator has opened for play tokens. */
    public static void openAccount(String user) {
        openAccounts.add(user);
    }

    /** A user the operator refuses play tokens and accounts. */
    public static void refuse(String user) {
        refusedUsers.add(user);
    }

    /** A TV box of a subscriber, reached over XMPP under deviceToken. */
    public static void addTvBox(String subscriberId, String deviceToken) {
        tvBoxes.put(subscriberId, deviceToken);
    }

    /** A product of the catalog (the Product fields as JSON). */
    public static void addProduct(String productJson) {
        products.add(JsonParser.parseString(productJson).getAsJsonObject());
    }

    /** A video of the media catalog: its play addresses, lowest bit rate first. */
    public static void addMedia(String cid, String... urls) {
        media.put(cid, List.of(urls));
    }

    static void register(StubServer server) {
        for (String[] address : new String[][]{{"203.0.113.10", "eds.tv.example"}, {"203.0.113.11", "eds2.tv.example"},
                {"203.0.113.12", "route.tv.example"}, {"203.0.113.13", "vsp.tv.example"}, {"203.0.113.20", "vsp.tv.example"},
                {"203.0.113.43", "program.tv.example"}, {"203.0.113.198", "cdn.tv.example"}}) {
            System.setProperty("wotv.server." + address[0], address[1]);
        }
        registerConfig(server);
        registerSignIn(server);
        registerVsp(server);
        registerOrders(server);
        registerMedia(server);
    }

    // ---------------------------------------------------------------- program lists

    private static void registerConfig(StubServer server) {
        // the day programme files of TvPortalBackend's programme source, for every live channel
        StubServer.Handler programs = TvPortalBackend::programFile;
        server.route("program.tv.example", "/service/program/", programs);
        server.route("program.tv.example", "/service/v6program/", programs);
    }

    // ---------------------------------------------------------------- EDS, EPG, accounts

    private static void registerSignIn(StubServer server) {
        StubServer.Handler eds = r -> {
            JsonObject o = new JsonObject();
            o.addProperty("epgurl", "http://epg.tv.example:8082/EPG/jsp/index.jsp?UserID=" + r.param("UserID"));
            return json(o);
        };
        server.route("eds.tv.example", "/EDS/jsp/AuthenticationURL", eds);
        server.route("eds2.tv.example", "/EDS/jsp/AuthenticationURL", eds);
        server.route("epg.tv.example", "/EPG/oauth/v2/authorize", r -> {
            String user = r.param("userid");
            if (!"EncryToken".equals(r.param("response_type")) || user == null || user.isEmpty()) {
                return error(400, "invalid_request");
            }
            String token = UUID.randomUUID().toString().replace("-", "");
            encryTokens.put(user, token);
            JsonObject o = new JsonObject();
            o.addProperty("EncryToken", token);
            return json(o);
        });
        server.route("epg.tv.example", "/EPG/oauth/v2/token", r -> {
            String user;
            if ("refresh_token".equals(r.param("grant_type"))) {
                user = refreshTokens.remove(String.valueOf(r.param("refresh_token")));
                if (user == null) {
                    return error(400, "invalid_grant");
                }
            } else if ("EncryToken".equals(r.param("grant_type"))) {
                String[] auth = tripleDesDecrypt(r.param("authinfo"), HW_KEY).split("\\$");
                user = r.param("UserID");
                if (auth.length < 3 || !user.equals(auth[2]) || !auth[1].equals(encryTokens.remove(user))) {
                    return error(400, "invalid_grant");
                }
                if (refusedUsers.contains(user)) {
                    return error(400, "access_denied");
                }
                if (!openAccounts.contains(user)) {
                    return error(400, "user_notexist");
                }
            } else {
                return error(400, "unsupported_grant_type");
            }
            String access = UUID.randomUUID().toString();
            String refresh = UUID.randomUUID().toString();
            accessTokens.put(access, System.currentTimeMillis() + tokenLifetime * 1000);
            refreshTokens.put(refresh, user);
            JsonObject o = new JsonObject();
            o.addProperty("access_token", access);
            o.addProperty("refresh_token", refresh);
            o.addProperty("expires_in", tokenLifetime);
            return json(o);
        });
        server.route("epg.tv.example", "/EPG/interEpg/", r -> {
            Long expiry = accessTokens.get(String.valueOf(r.headers.getOrDefault("Authorization", List.of("")).get(0)));
            if (expiry == null || expiry < System.currentTimeMillis()) {
                return error(401, "invalid_token");
            }
            JsonObject body = JsonParser.parseString(r.bodyText()).getAsJsonObject();
            String cid = body.has("cid") ? body.get("cid").getAsString() : body.get("channelcodes").getAsString();
            List<String> urls = media.get(cid);
            if (urls == null) {
                return error(400, "content_not_found");
            }
            return json(playAddresses(urls, r.path.contains("channellist") ? "channellist" : "videourls"));
        });
        StubServer.Handler open = r -> {
            String mobile = appParams(r).getOrDefault("mobile", "");
            if (mobile.isEmpty() || refusedUsers.contains(mobile)) {
                JsonObject o = status("1", "开户失败");
                o.addProperty("businessCode", "01");
                return json(o);
            }
            openAccounts.add(mobile);
            JsonObject o = status("0", "ok");
            o.addProperty("businessCode", "00");
            return json(o);
        };
        server.route("account.example", "/video/3.0.0/huawei/openAccount", open);
        server.route("account.example", "/video/3.0.0/huawei/openV6Account", open);
    }

    // ---------------------------------------------------------------- VSP and screen control

    private static void registerVsp(StubServer server) {
        StubServer.Handler route = r -> {
            JsonObject o = result(OK);
            o.addProperty("vspURL", "http://vsp.tv.example:33200");
            o.addProperty("vspHttpsURL", "https://vsp.tv.example:33200");
            return json(o);
        };
        server.route("route.tv.example", "/EDS/V3/LoginRoute", route);
        server.route("eds.tv.example", "/EDS/V3/LoginRoute", route);
        server.route("vsp.tv.example", "/VSP/V3/Login", r -> json(result(OK)));
        server.route("vsp.tv.example", "/VSP/V3/Authenticate", r -> {
            JsonObject basic = body(r).getAsJsonObject("authenticateBasic");
            String user = basic == null ? "" : basic.get("userID").getAsString();
            if (!openAccounts.contains(user) || refusedUsers.contains(user)) {
                return json(result("157021001"));
            }
            String session = UUID.randomUUID().toString();
            sessions.put(session, user);
            JsonObject o = result(OK);
            o.addProperty("jSessionID", session);
            o.addProperty("csrfToken", "csrf-" + session);
            o.addProperty("userToken", newUserToken(user));
            o.addProperty("deviceID", "phone-" + user);
            o.addProperty("subscriberID", user);
            o.addProperty("profileID", "profile-" + user);
            return json(o);
        });
        server.route("vsp.tv.example", "/VSP/V3/", r -> {
            String user = sessionUser(r);
            if (user == null) {
                return json(result("125023001"));
            }
            JsonObject body = body(r);
            JsonObject o = result(OK);
            switch (r.path.substring("/VSP/V3/".length())) {
                case "OnLineHeartbeat":
                    o.addProperty("nextCallInterval", "900");
                    o.addProperty("userToken", newUserToken(user));
                    break;
                case "PlayVOD":
                case "PlayChannel": {
                    String id = r.path.endsWith("VOD") ? string(body, "VODID") : string(body, "channelID");
                    List<String> urls = media.get(id);
                    if (urls == null) {
                        return json(result("144020008"));
                    }
                    o.addProperty("playURL", urls.get(0));
                    break;
                }
                case "QueryCustomizeConfig": {
                    JsonObject config = new JsonObject();
                    config.addProperty("OTTIMPURL", "xmpp://127.0.0.1:" + XmppServer.PORT);
                    config.addProperty("OTTIMPIP", "127.0.0.1");
                    config.addProperty("OTTIMPPort", XmppServer.PORT);
                    config.addProperty("IMDomain", "tv.example");
                    JsonArray list = new JsonArray();
                    list.add(config);
                    o.add("configurations", list);
                    break;
                }
                case "ReportQrCodeAuthenticateStatus": {
                    String subscriber = string(JsonParser.parseString(string(body, "QRCode")).getAsJsonObject(), "subscriberId");
                    if (!tvBoxes.containsKey(subscriber)) {
                        return json(result("157022001"));
                    }
                    break;
                }
                case "QueryBindedSubscriber":
                    o.add("bindedSubscribers", GSON.toJsonTree(bindings.getOrDefault(user, Set.of())));
                    break;
                case "BindSubscriber": {
                    String target = string(body, "targetSubscriberId");
                    if (!tvBoxes.containsKey(target)) {
                        return json(result("157022001"));
                    }
                    bindings.computeIfAbsent(user, u -> ConcurrentHashMap.newKeySet()).add(target);
                    break;
                }
                case "QueryDeviceList": {
                    JsonArray devices = new JsonArray();
                    for (String subscriber : bindings.getOrDefault(user, Set.of())) {
                        JsonObject device = new JsonObject();
                        device.addProperty("deviceToken", tvBoxes.get(subscriber));
                        device.addProperty("onlineState", "1");
                        devices.add(device);
                    }
                    o.add("devices", devices);
                    break;
                }
                case "QueryBookmarkForThirdDevice": {
                    JsonArray list = new JsonArray();
                    for (String item : bookmarks.getOrDefault(user, List.of())) {
                        JsonObject vod = new JsonObject();
                        vod.addProperty("ID", item);
                        JsonObject mark = new JsonObject();
                        mark.addProperty("bookmarkType", "VOD");
                        mark.add("VOD", vod);
                        list.add(mark);
                    }
                    o.add("bookmarks", list);
                    break;
                }
                case "CreateBookmarkForThirdDevice":
                    for (Object mark : GSON.fromJson(body.get("bookmarks"), List.class)) {
                        bookmarks.computeIfAbsent(user, u -> new CopyOnWriteArrayList<>()).add(0, (String) ((Map<?, ?>) mark).get("itemID"));
                    }
                    break;
                case "DeleteBookmark":
                    for (Object ids : GSON.fromJson(body.get("itemIDs"), List.class)) {
                        bookmarks.getOrDefault(user, new ArrayList<>()).removeAll(List.of(((String) ids).split(",")));
                    }
                    break;
                default:
                    return StubServer.Response.notFound();
            }
            return json(o);
        });
    }

    private static String newUserToken(String user) {
        String token = UUID.randomUUID().toString();
        XmppServer.instance().addAccount(user, token);
        return token;
    }

    private static String sessionUser(StubServer.Request r) {
        String cookie = String.valueOf(r.headers.getOrDefault("Cookie", List.of("")).get(0));
        for (Map.Entry<String, String> session : sessions.entrySet()) {
            if (cookie.contains(session.getKey())) {
                return session.getValue();
            }
        }
        return null;
    }

    // ---------------------------------------------------------------- orders and billing

    private static void registerOrders(StubServer server) {
        server.route("api.example", "/video/3.0.0/charge/queryOrderRecord", r -> {
            JsonObject o = status("0", "ok");
            o.add("orders", GSON.toJsonTree(orders.getOrDefault(appParams(r).get("mobile"), List.of())));
            return json(o);
        });
        // the VIP order page asks the media host for the user's orders and all products
        server.route("media.example", "/video/3.0.0/charge/queryOrderRecord", r -> {
            JsonObject o = status("0", "ok");
            o.add("orders", GSON.toJsonTree(orders.getOrDefault(appParams(r).get("mobile"), List.of())));
            return json(o);
        });
        server.route("media.example", "/video/3.0.0/charge/queryProducts", r -> {
            JsonObject o = status("0", "ok");
            o.add("products", GSON.toJsonTree(products));
            return json(o);
        });
        // the main screen's recommended packs: the products of the catalog the user has not ordered
        server.route("tv.media-app.example", "/wovideo/3.0.0/charge/queryRecommendProducts", r -> {
            List<JsonObject> ordered = orders.getOrDefault(appParams(r).getOrDefault("mobile", ""), List.of());
            JsonArray list = new JsonArray();
            for (JsonObject product : products) {
                if (ordered.stream().noneMatch(order -> product.equals(order.get("product")))) {
                    list.add(product);
                }
            }
            JsonObject o = status("0", "ok");
            o.add("products", list);
            return json(o);
        });
        server.route("api.example", "/video/3.0.0/charge/queryRelateProducts", r -> {
            Map<String, String> p = appParams(r);
            List<String> ids = new ArrayList<>();
            ids.addAll(List.of(p.getOrDefault("videoContentServiceID", "").split(";")));
            ids.addAll(List.of(p.getOrDefault("videoFreeServiceID", "").split(";")));
            JsonArray list = new JsonArray();
            for (JsonObject product : products) {
                if (ids.contains(string(product, "contentServiceID")) || ids.contains(string(product, "freeServiceID"))) {
                    list.add(product);
                }
            }
            JsonObject o = status("0", "ok");
            o.add("products", list);
            return json(o);
        });
        server.route("api.example", "/wovideo/3.0.0/charge/orderProduct", r -> {
            Map<String, String> p = appParams(r);
            JsonObject product = product("productId", p.get("productId"));
            if (product == null) {
                return json(status("2", "产品不存在"));
            }
            if (!paid) {
                return json(status("1", "未完成支付"));
            }
            addOrder(p.get("mobile"), product);
            return json(status("0", "订购成功"));
        });
        StubServer.Handler partner = r -> {
            String phone = tripleDesDecrypt(r.param("userid"), HW_KEY);
            JsonObject product = product("spid", r.param("spid"));
            JsonObject o = new JsonObject();
            if (product == null || phone.isEmpty()) {
                o.addProperty("resultcode", "2");
                o.addProperty("errorinfo", "参数错误");
            } else if (r.path.endsWith("cancelOrder.do") || "1".equals(r.param("type"))) {
                orders.getOrDefault(phone, new ArrayList<>()).removeIf(order -> r.param("spid").equals(string(order.getAsJsonObject("product"), "spid")));
                o.addProperty("resultcode", "0");
            } else if (!paid) {
                o.addProperty("resultcode", "1");
                o.addProperty("errorinfo", "未完成支付");
            } else {
                addOrder(phone, product);
                o.addProperty("resultcode", "0");
            }
            return json(o);
        };
        server.route("eds.tv.example", "/videoif/", partner);
        server.route("news.example", "/wohut-wotvorder/order/wotvorder", partner);
        // the order panels' SMS code: sent to the phone, then checked (once) before the order
        for (String host : new String[]{"media-api.example", "order-api.example"}) {
            server.route(host, "/wovideo/1.1.2/sendMessage", r -> {
                String mobile = appParams(r).getOrDefault("mobile", "");
                if (!mobile.matches("1\\d{10}")) {
                    return json(status("1", "手机号码格式不正确"));
                }
                codes.put(mobile, String.valueOf(ThreadLocalRandom.current().nextInt(100000, 1000000)));
                return json(status("0", "验证码已发送"));
            });
            server.route(host, "/wovideo/3.0.0/checkMessageCode", r -> {
                Map<String, String> p = appParams(r);
                return json(codes.remove(p.getOrDefault("mobile", ""), p.get("messagecode")) ? status("0", "ok") : status("1", "验证码错误"));
            });
        }
    }

    private static JsonObject product(String key, String value) {
        for (JsonObject product : products) {
            if (value != null && value.equals(string(product, key))) {
                return product;
            }
        }
        return null;
    }

    private static void addOrder(String phone, JsonObject product) {
        JsonObject order = new JsonObject();
        order.addProperty("orderId", UUID.randomUUID().toString());
        order.addProperty("orderTime", String.valueOf(System.currentTimeMillis()));
        order.addProperty("endTime", "");
        order.addProperty("vaild", 1);
        order.add("product", product);
        orders.computeIfAbsent(phone, k -> new CopyOnWriteArrayList<>()).add(order);
    }

    // ---------------------------------------------------------------- media and CDN

    private static void registerMedia(StubServer server) {
        server.route("news.media.example", "/wovideo/auth/authURL", r -> {
            List<String> urls = playUrls(appParams(r).get("cid"));
            return urls == null ? error(400, "content_not_found") : json(playAddresses(urls, "videourls"));
        });
        server.route("media.example", "/wovideo/video/1/queryMediaParams", r -> {
            String cid = appParams(r).get("cid");
            if (!media.containsKey(cid)) {
                return json(status("1", "暂时无法获取媒资信息"));
            }
            JsonObject info = new JsonObject();
            info.addProperty("vodid", cid);
            info.addProperty("media_id", "media-" + cid);
            JsonObject o = status("0", "ok");
            o.add("v6_media", info);
            return json(o);
        });
        // the broadband CDN's dispatcher: a signed request for a catalog video or a programme gets its edge address
        server.route("dir.cdn.example", "/fifa/", r -> {
            JsonObject o = new JsonObject();
            String cid = String.valueOf(r.param("videoid"));
            if (playUrls(cid) == null || r.param("spkey") == null || r.param("spid") == null) {
                o.addProperty("resultcode", "1");
                o.addProperty("errorinfo", "dispatch refused");
            } else {
                o.addProperty("resultcode", "0");
                o.addProperty("isvideo", "1");
                o.addProperty("url", "http://cdn.tv.example:8080" + r.path.substring("/fifa".length())
                        + "?videoid=" + cid + "&spid=" + r.param("spid") + "&edge=1");
            }
            return json(o);
        });
    }

    /**
     * The play addresses of a video of the media catalog, or of a programme of a live channel's day
     * programme file ("channel_yyyyMMdd_k", k 0 to 11): the programme's path under its channel on the CDN.
     */
    private static List<String> playUrls(String cid) {
        String[] programme = String.valueOf(cid).split("_");
        for (org.json.JSONObject channel : TvPortalBackend.liveChannels) {
            if (programme.length == 3 && programme[0].equals(channel.optString("cid"))
                    && programme[1].matches("\\d{8}") && programme[2].matches("\\d|1[01]")) {
                return List.of("http://cdn.tv.example:8080/" + programme[0] + "/" + cid + "/index.m3u8?");
            }
        }
        return media.get(cid);
    }

    private static JsonObject playAddresses(List<String> urls, String key) {
        JsonArray list = new JsonArray();
        for (int i = 0; i < urls.size(); i++) {
            JsonObject item = new JsonObject();
            item.addProperty(key.equals("videourls") ? "playurl" : "channelurl", urls.get(i));
            item.addProperty("bitrate", String.valueOf(500 * (i + 1)));
            list.add(item);
        }
        JsonObject o = new JsonObject();
        o.add(key, list);
        return o;
    }

    // ---------------------------------------------------------------- helpers

    /** The app's parameters: plain ones and those it encrypts into "code". */
    static Map<String, String> appParams(StubServer.Request r) throws Exception {
        Map<String, String> params = new LinkedHashMap<>(r.params());
        params.putAll(TvConfigBackend.decodeParams(r));
        return params;
    }

    /** The app's 3DES (hex, key zero-padded to 24 bytes); "" when it can't be read. */
    static String tripleDesDecrypt(String hex, String key) {
        try {
            byte[] k = new byte[24];
            byte[] kb = key.getBytes(StandardCharsets.UTF_8);
            System.arraycopy(kb, 0, k, 0, Math.min(24, kb.length));
            byte[] data = new byte[hex.length() / 2];
            for (int i = 0; i < data.length; i++) {
                data[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
            }
            Cipher cipher = Cipher.getInstance("DESede/ECB/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(k, "DESede"));
            return new String(cipher.doFinal(data), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return "";
        }
    }

    private static JsonObject body(StubServer.Request r) {
        String text = r.bodyText();
        return text.isEmpty() ? new JsonObject() : JsonParser.parseString(text).getAsJsonObject();
    }

    private static String string(JsonObject o, String key) {
        return o != null && o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }

    private static JsonObject status(String status, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("status", status);
        o.addProperty("message", message);
        return o;
    }

    private static JsonObject result(String code) {
        JsonObject result = new JsonObject();
        result.addProperty("retCode", code);
        JsonObject o = new JsonObject();
        o.add("result", result);
        return o;
    }

    private static StubServer.Response json(JsonObject o) {
        return StubServer.Response.json(o.toString());
    }

    private static StubServer.Response error(int status, String error) {
        JsonObject o = new JsonObject();
        o.addProperty("error", error);
        return new StubServer.Response(status, "application/json", o.toString().getBytes(StandardCharsets.UTF_8));
    }
}
