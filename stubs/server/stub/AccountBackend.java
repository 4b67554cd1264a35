package stub;

import org.json.JSONArray;
import org.json.JSONObject;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.imageio.ImageIO;

/**
 * The stub server's endpoints: accounts (login,
 * registration, SMS codes, password changes, computer login by QR code), the splash ad list, the
 * update server, the proxy setting, the home page's settings and weather, and the web pages those
 * open. State is kept in memory; the SMS that a code request would send is kept in {@link #sms}.
 */
public final class AccountBackend {

    static final String API = "api.app.example";
    static final String UPDATE = "update.app.example";

    public static final class User {
        public final String id;
        public final String login;
        public String password;
        public String nickName;
        public int gender = 0;
        public String headImg = "";
        public String signature = "";
        public String token = "";
        public String pushToken = "";
        public String phoneModel = "";

        User(String id, String login, String password, String nickName) {
            this.id = id;
            this.login = login;
            this.password = password;
            this.nickName = nickName;
        }
    }

    private static final class Code {
        final String phone;
        final String code;
        final boolean registration;

        Code(String phone, String code, boolean registration) {
            this.phone = phone;
            this.code = code;
            this.registration = registration;
        }
    }

    /** Users by login name (their phone number): the one user directory of all the parts' backends. */
    public static final Map<String, User> users = new LinkedHashMap<>();
    /** The last SMS text sent to each phone. */
    public static final Map<String, String> sms = new LinkedHashMap<>();
    /** Computer-login QR tokens and their state: 0 shown, 1 scanned, 2 cancelled, 3 confirmed. */
    public static final Map<String, Integer> qrStatus = new LinkedHashMap<>();
    /** Who scanned each QR token. */
    public static final Map<String, String> qrUser = new LinkedHashMap<>();
    /** Companies the login dialog can be pointed at: name to push socket "host:port". */
    public static final Map<String, String> companies = new LinkedHashMap<>();
    /** The splash ads, as the ad list returns them. */
    public static final List<JSONObject> ads = new ArrayList<>();
    /** Settings of the home page's entries by id ("Home/getsysAttrbutes"). */
    public static final Map<String, JSONObject> sysAttributes = new LinkedHashMap<>();
    /** The proxy setting the app asks for at start. */
    public static JSONObject proxy;
    /** The newest version the update server offers. */
    public static int versionCode = 1;
    public static String versionName = "1.0";
    public static String versionRemark = "";
    public static String temperature = "25";

    private static final Map<String, Code> codes = new LinkedHashMap<>();
    private static final Set<String> verifiedPhones = new HashSet<>();
    private static final SecureRandom random = new SecureRandom();
    private static int nextUserId = 10000;
    private static int nextSendId = 1;

    private AccountBackend() {
    }

    static void register(StubServer server) {
        reset();
        server.route(API, "/Home/DoLogin", request -> login(request.param("login"), request.param("password")));
        server.route(API, "/IMpro/NewSendMemberCodeForSMS", request -> sendCode(request.param("Phone"), true));
        server.route(API, "/IMpro/NewSendMemberPwdCodeForSMS", request -> sendCode(request.param("Phone"), false));
        server.route(API, "/IMpro/SubCheckMemberSMSCode", request -> checkCode(request.param("SendID"),
                request.param("Phone"), request.param("Code")));
        server.route(API, "/Admin/DoExecuteRegMember", request -> registerMember(request.param("login"),
                request.param("pwd"), request.param("sendId"), request.param("code")));
        server.route(API, "/Admin/EditPwd", request -> resetPassword(request.param("phone"), request.param("pwd")));
        server.route(API, "/home/UpUserInfoPwd", request -> changePassword(request.param("login"),
                request.param("oldPwd"), request.param("newPwd")));
        server.route(API, "/Home/SelectQRCodeByToken", request -> selectQrCode(request.param("token")));
        server.route(API, "/Home/UpdQRCodeByToken", request -> updateQrCode(request.param("token"),
                request.param("userid"), request.param("status")));
        server.route(API, "/Home/GetUserLoginToken", request -> loginToken(request.param("userid")));
        server.route(API, "/Home/DoEditPhoneModel", request -> phoneModel(request.param("uid"),
                request.param("token"), request.param("phoneModel")));
        server.route(API, "/Home/GetBaseSetting", request -> baseSetting(request.param("com")));
        server.route(API, "/Home/AdvertsList", request -> {
            synchronized (AccountBackend.class) {
                return StubServer.Response.json(new JSONObject().put("options", new JSONArray(ads)).toString());
            }
        });
        server.route(API, "/Home/ProxyAttribute", request -> {
            synchronized (AccountBackend.class) {
                return StubServer.Response.json(proxy.toString());
            }
        });
        server.route(API, "/Home/getsysAttrbutes", request -> {
            synchronized (AccountBackend.class) {
                JSONObject option = sysAttributes.get(request.param("id"));
                return StubServer.Response.json(new JSONObject().put("option",
                        option == null ? JSONObject.NULL : option).toString());
            }
        });
        // The reply is built from the temperature field with Img fixed at 1, so the home page
        // shows the same weather on every call, whereas a forecast service reports current
        // conditions.
        server.route(API, "/Home/TopWeatherForecast", request -> StubServer.Response.json(
                new JSONObject().put("Temp", temperature).put("Img", 1).toString()));
        server.route(API, "/ad/", request -> StubServer.Response.bytes("image/png", png(request.path)));
        server.route(API, "/pages/", AccountBackend::page);
        server.route(UPDATE, "/Home/GetAppVersion", request -> {
            synchronized (AccountBackend.class) {
                return StubServer.Response.json(new JSONObject().put("AD_VersionCode", versionCode)
                        .put("AD_VersionName", versionName).put("AD_Remark", versionRemark)
                        .put("AD_URL", "http://" + UPDATE + "/download/app-" + versionCode + ".apk").toString());
            }
        });
        // The body is the text "package " followed by the request path, sent under the APK content
        // type; it is not a zip archive, so Android's package installer cannot parse it as it
        // would a real APK.
        server.route(UPDATE, "/download/", request -> StubServer.Response.bytes(
                "application/vnd.android.package-archive",
                ("package " + request.path).getBytes(StandardCharsets.UTF_8)));
    }

    /** Back to the state the server starts with: one user, one ad, one company, proxy off. */
    public static synchronized void reset() {
        try {
            resetState();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static void resetState() throws Exception {
        users.clear();
        sms.clear();
        codes.clear();
        verifiedPhones.clear();
        qrStatus.clear();
        qrUser.clear();
        companies.clear();
        ads.clear();
        sysAttributes.clear();
        nextUserId = 10000;
        addUser("13800138000", "123456", "测试用户");
        companies.put("xfxc", "127.0.0.1:8991");
        ads.add(new JSONObject().put("Asmt_Adds", "http://" + API + "/ad/1.png").put("Asmt_ComID", 1)
                .put("Asmt_Type", 1).put("Asmt_URL", "http://" + API + "/pages/ad1.html").put("Asmt_Times", 3)
                .put("Asmt_Title", "广告"));
        sysAttributes.put("1", new JSONObject().put("msg", "").put("isopen", true).put("attrname", "流量订购")
                .put("path", "http://" + API + "/pages/flow.html"));
        sysAttributes.put("2", new JSONObject().put("msg", "暂未开放").put("isopen", false).put("attrname", "")
                .put("path", ""));
        proxy = new JSONObject().put("isProxy", 0).put("ProxyUrl", "").put("ProxyPort", "");
        versionCode = 1;
        versionName = "1.0";
        versionRemark = "";
    }

    public static synchronized User addUser(String login, String password, String nickName) {
        User user = new User(String.valueOf(nextUserId++), login, password, nickName);
        users.put(login, user);
        return user;
    }

    /** A user of a fixed id, as tests put one in (no password), unless the directory has that id already. */
    public static synchronized User putUser(String id, String login, String nickName) {
        User user = userById(id);
        if (user == null) {
            user = new User(id, login, "", nickName);
            users.put(login, user);
        }
        return user;
    }

    /** A QR code a computer shows for logging in; returns its token. */
    public static synchronized String newQrToken() {
        String token = Long.toHexString(random.nextLong());
        qrStatus.put(token, 0);
        return token;
    }

    private static synchronized StubServer.Response login(String login, String password) throws Exception {
        User user = login == null ? null : users.get(login);
        if (user == null || !user.password.equals(password)) {
            return StubServer.Response.json(new JSONObject().put("options", JSONObject.NULL)
                    .put("msg", "用户名或密码错误").toString());
        }
        user.token = Long.toHexString(random.nextLong());
        JSONObject options = new JSONObject().put("ID", user.id).put("NickName", user.nickName).put("Gender", user.gender)
                .put("HeadImg", user.headImg).put("Remark", "").put("Signature", user.signature).put("Token", user.token);
        return StubServer.Response.json(new JSONObject().put("options", options).put("msg", "").toString());
    }

    private static synchronized StubServer.Response sendCode(String phone, boolean registration) throws Exception {
        JSONObject reply = new JSONObject();
        if (phone == null || !phone.matches("1\\d{10}")) {
            return StubServer.Response.json(reply.put("options", "手机号格式不正确").put("SendID", "0").toString());
        }
        if (registration && users.containsKey(phone)) {
            return StubServer.Response.json(reply.put("options", "该手机号已注册").put("SendID", "0").toString());
        }
        if (!registration && !users.containsKey(phone)) {
            return StubServer.Response.json(reply.put("options", "该手机号未注册").put("SendID", "0").toString());
        }
        String code = String.format("%04d", random.nextInt(10000));
        String sendId = String.valueOf(nextSendId++);
        codes.put(sendId, new Code(phone, code, registration));
        sms.put(phone, "您的验证码是" + code + "，5分钟内有效。");
        return StubServer.Response.json(reply.put("options", "").put("SendID", sendId).toString());
    }

    private static boolean codeMatches(String sendId, String phone, String code, boolean registration) {
        Code sent = sendId == null ? null : codes.get(sendId);
        return sent != null && sent.registration == registration && sent.phone.equals(phone) && sent.code.equals(code);
    }

    private static synchronized StubServer.Response checkCode(String sendId, String phone, String code)
            throws Exception {
        if (!codeMatches(sendId, phone, code, false)) {
            return StubServer.Response.json(new JSONObject().put("options", "验证码错误").toString());
        }
        codes.remove(sendId);
        verifiedPhones.add(phone);
        return StubServer.Response.json(new JSONObject().put("options", "").toString());
    }

    private static synchronized StubServer.Response registerMember(String login, String password, String sendId,
            String code) throws Exception {
        JSONObject reply = new JSONObject();
        if (login == null || users.containsKey(login)) {
            return StubServer.Response.json(reply.put("flag", false).put("msg", "该手机号已注册").toString());
        }
        if (!codeMatches(sendId, login, code, true)) {
            return StubServer.Response.json(reply.put("flag", false).put("msg", "验证码错误").toString());
        }
        if (password == null || password.isEmpty()) {
            return StubServer.Response.json(reply.put("flag", false).put("msg", "密码不能为空").toString());
        }
        codes.remove(sendId);
        addUser(login, password, login);
        return StubServer.Response.json(reply.put("flag", true).put("msg", "注册成功").toString());
    }

    private static synchronized StubServer.Response resetPassword(String phone, String password) throws Exception {
        JSONObject reply = new JSONObject();
        User user = phone == null ? null : users.get(phone);
        if (user == null || !verifiedPhones.remove(phone)) {
            return StubServer.Response.json(reply.put("flag", false).put("msg", "请先验证手机号").toString());
        }
        user.password = password;
        return StubServer.Response.json(reply.put("flag", true).put("msg", "密码修改成功").toString());
    }

    private static synchronized StubServer.Response changePassword(String login, String oldPassword,
            String newPassword) throws Exception {
        JSONObject reply = new JSONObject();
        User user = login == null ? null : users.get(login);
        if (user == null || !user.password.equals(oldPassword)) {
            return StubServer.Response.json(reply.put("flag", false).put("msg", "原密码错误").toString());
        }
        user.password = newPassword;
        return StubServer.Response.json(reply.put("flag", true).put("msg", "密码修改成功").toString());
    }

    private static synchronized StubServer.Response selectQrCode(String token) throws Exception {
        Integer status = token == null ? null : qrStatus.get(token);
        if (status == null) {
            return StubServer.Response.json(new JSONObject().put("flag", false).toString());
        }
        return StubServer.Response.json(new JSONObject().put("flag", true)
                .put("model", new JSONObject().put("status", status)).toString());
    }

    /** The phone moves a token on: scanned (1) from shown, then confirmed (3) or cancelled (2). */
    private static synchronized StubServer.Response updateQrCode(String token, String userId, String status)
            throws Exception {
        Integer current = token == null ? null : qrStatus.get(token);
        int next = status == null || !status.matches("[123]") ? -1 : Integer.parseInt(status);
        boolean ok = current != null && userById(userId) != null && (next == 1 ? current == 0
                : next > 1 && current == 1 && userId.equals(qrUser.get(token)));
        if (ok) {
            qrStatus.put(token, next);
            qrUser.put(token, userId);
        }
        return StubServer.Response.json(new JSONObject().put("flag", ok).toString());
    }

    public static synchronized User userById(String id) {
        for (User user : users.values()) {
            if (user.id.equals(id)) {
                return user;
            }
        }
        return null;
    }

    /** The token of the user's latest login, which tells a phone whether it is still the one logged in. */
    private static synchronized StubServer.Response loginToken(String userId) throws Exception {
        User user = userById(userId);
        return StubServer.Response.json(user == null ? new JSONObject().put("flag", false).toString()
                : new JSONObject().put("flag", true).put("token", user.token).toString());
    }

    /** Where a user's pushes go: the phone's push token and its maker. */
    private static synchronized StubServer.Response phoneModel(String userId, String pushToken, String model)
            throws Exception {
        User user = userById(userId);
        if (user != null) {
            user.pushToken = pushToken;
            user.phoneModel = model;
        }
        return StubServer.Response.json(new JSONObject().put("flag", user != null).toString());
    }

    private static synchronized StubServer.Response baseSetting(String company) throws Exception {
        String socket = company == null ? null : companies.get(company);
        if (socket == null) {
            return StubServer.Response.json(new JSONObject().put("IsOver", false).put("msg", "公司不存在").toString());
        }
        String[] hostPort = socket.split(":");
        return StubServer.Response.json(new JSONObject().put("IsOver", true).put("msg", "")
                .put("BaseSet", new JSONObject().put("socketIP", hostPort[0])
                        .put("socketPoint", Integer.parseInt(hostPort[1]))).toString());
    }

    private static StubServer.Response page(StubServer.Request request) {
        String name = request.path.substring("/pages/".length());
        return StubServer.Response.html("<html><head><title>" + name + "</title></head><body><h1>" + name
                + "</h1></body></html>");
    }

    /** A small picture whose colour comes from its address. */
    private static byte[] png(String path) throws Exception {
        BufferedImage image = new BufferedImage(64, 32, BufferedImage.TYPE_INT_RGB);
        Color color = Color.getHSBColor((path.hashCode() & 0xff) / 255f, 0.6f, 0.9f);
        for (int x = 0; x < 64; x++) {
            for (int y = 0; y < 32; y++) {
                image.setRGB(x, y, color.getRGB());
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }
}
