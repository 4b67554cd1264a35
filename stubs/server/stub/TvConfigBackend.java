/*
 * Answers the TV config, portal and action endpoints from in-memory state, and register must run
 * first to seed two texts and bind the routes. Each request's "code" field is URL-decoded,
 * Base64-decoded, DES/CBC-decrypted and split on ";" into name=value pairs. Sign-in accepts a
 * number matching 1 followed by ten digits, makes one TvUser per number, gives it a new token each
 * time, and returns the reply encrypted the same way. The text and start-message queries answer
 * from texts, users and messages, and uploaded actions are appended to userActions.
 */
package stub;

import org.json.JSONArray;
import org.json.JSONObject;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Base64;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * The stub server's endpoints: the TV module's
 * config server. The app sends its form fields as one DES-encrypted "code" parameter
 * ("name=value;..."); the sign-in reply comes back encrypted the same way. Sign-in accepts an
 * 11-digit mobile number (the host app's account) and keeps one TV user per number; system texts and
 * start messages are answered from the state below.
 */
public final class TvConfigBackend {

    static final String CONFIG = "tv.video.example";
    static final String PORTAL = "tv.media-portal.example";
    static final String ACTIONS = "tv.portal.example";

    public static final class TvUser {
        public final String phone;
        public final String uid;
        public final String userId;
        public String token;

        TvUser(String phone, String uid, String userId) {
            this.phone = phone;
            this.uid = uid;
            this.userId = userId;
        }
    }

    /** TV users by phone number. */
    public static final Map<String, TvUser> users = new LinkedHashMap<>();
    /** System texts by name, as the server would configure them. */
    public static final Map<String, String> texts = new LinkedHashMap<>();
    /** Start messages (notice, ad, update...), each a JSON object with msgId, msgType and msgData. */
    public static final JSONArray messages = new JSONArray();

    /** User actions the app uploaded, oldest first. */
    public static final JSONArray userActions = new JSONArray();

    private static int nextId = 1000;

    private TvConfigBackend() {
    }

    static synchronized void register(StubServer server) {
        texts.put("CPLOGO_TYPE", "1");
        texts.put("TXT_CS_2", "正在为您连接电视");
        server.route(CONFIG, "/wovideo/user/2/login", TvConfigBackend::login);
        server.route(PORTAL, "/video/user/2/login", TvConfigBackend::login);
        server.route(CONFIG, "/wovideo/client/1/queryText", TvConfigBackend::queryText);
        server.route(CONFIG, "/wovideo/client/1/queryInitMessage", TvConfigBackend::queryInitMessage);
        server.route(CONFIG, "/wovideo/3.0.0/start/queryInitMessage", TvConfigBackend::queryStartMessage);
        server.route(ACTIONS, "/video/1.2.0/sendUserAction", TvConfigBackend::sendUserAction);
        server.route(PORTAL, "/video/1.1.2/serverTimeServlet", request -> StubServer.Response.json(
                new JSONObject().put("status", "0").put("message", "")
                        .put("starttime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date())).toString()));
    }

    /** The form fields the app encrypted into "code". */
    public static Map<String, String> decodeParams(StubServer.Request request) throws Exception {
        Map<String, String> fields = new LinkedHashMap<>();
        String code = request.param("code");
        if (code == null) {
            return fields;
        }
        // HttpRequestHelper URL-encodes the cipher text before the form encoding adds its own.
        String cipherText = URLDecoder.decode(code, StandardCharsets.UTF_8);
        String plain = new String(des(Cipher.DECRYPT_MODE, Base64.getDecoder().decode(cipherText)), StandardCharsets.UTF_8);
        for (String pair : plain.split(";")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                fields.put(pair.substring(0, eq), pair.substring(eq + 1));
            }
        }
        return fields;
    }

    static String encrypt(String text) throws Exception {
        return Base64.getEncoder().encodeToString(des(Cipher.ENCRYPT_MODE, text.getBytes(StandardCharsets.UTF_8)));
    }

    private static byte[] des(int mode, byte[] data) throws Exception {
        Cipher cipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
        cipher.init(mode, new SecretKeySpec(EncryptParamsShadow.APP_INFO.getBytes(StandardCharsets.UTF_8), "DES"),
                new IvParameterSpec(new byte[]{1, 2, 3, 4, 5, 6, 7, 8}));
        return cipher.doFinal(data);
    }

    private static synchronized StubServer.Response login(StubServer.Request request) throws Exception {
        Map<String, String> fields = decodeParams(request);
        String phone = fields.getOrDefault("phone", "");
        JSONObject reply = new JSONObject();
        if (!phone.matches("1\\d{10}")) {
            reply.put("status", "1").put("message", "该账号不能使用视频服务");
        } else {
            TvUser user = users.get(phone);
            if (user == null) {
                int id = nextId++;
                user = new TvUser(phone, "u" + id, "" + id);
                users.put(phone, user);
            }
            user.token = "t" + System.nanoTime();
            reply.put("status", "0").put("message", "")
                    .put("userId", user.userId).put("uid", user.uid).put("token", user.token)
                    .put("phone", user.phone).put("province", "11").put("bindWechat", 0);
        }
        return StubServer.Response.text(encrypt(reply.toString()));
    }

    private static synchronized StubServer.Response queryText(StubServer.Request request) throws Exception {
        Map<String, String> fields = decodeParams(request);
        JSONArray list = new JSONArray();
        String asked = fields.getOrDefault("textNames", "");
        for (String name : asked.split(",")) {
            if (texts.containsKey(name)) {
                list.put(new JSONObject().put("name", name).put("type", 1).put("text", texts.get(name)));
            }
        }
        return StubServer.Response.json(new JSONObject().put("status", "0").put("message", "").put("texts", list).toString());
    }

    /** Keeps the uploaded actions; a batch that is not a JSON array of actions is refused. */
    private static synchronized StubServer.Response sendUserAction(StubServer.Request request) throws Exception {
        String actions = decodeParams(request).get("userActions");
        JSONArray batch;
        try {
            batch = new JSONArray(actions);
        } catch (Exception e) {
            return StubServer.Response.json(new JSONObject().put("status", "1").put("message", "bad userActions").toString());
        }
        for (int i = 0; i < batch.length(); i++) {
            userActions.put(batch.getJSONObject(i));
        }
        return StubServer.Response.json(new JSONObject().put("status", "0").put("message", "").toString());
    }

    /** Start data: the signed-in user's profile (the app sends the user as "mobile"). */
    private static synchronized StubServer.Response queryStartMessage(StubServer.Request request) throws Exception {
        Map<String, String> fields = decodeParams(request);
        JSONObject reply = new JSONObject().put("status", "0").put("message", "");
        for (TvUser user : users.values()) {
            if (user.uid.equals(fields.get("mobile"))) {
                reply.put("userInfo", new JSONObject().put("nickName", user.phone).put("province", "11"));
            }
        }
        return StubServer.Response.json(reply.toString());
    }

    private static synchronized StubServer.Response queryInitMessage(StubServer.Request request) throws Exception {
        Map<String, String> fields = decodeParams(request);
        int known = Integer.parseInt(fields.getOrDefault("maxMsgId", "0"));
        JSONArray fresh = new JSONArray();
        int max = known;
        for (int i = 0; i < messages.length(); i++) {
            JSONObject message = messages.getJSONObject(i);
            if (message.getInt("msgId") > known) {
                fresh.put(message);
                max = Math.max(max, message.getInt("msgId"));
            }
        }
        return StubServer.Response.json(new JSONObject().put("status", "0").put("message", "")
                .put("maxMsgId", max).put("messageList", fresh).toString());
    }
}
