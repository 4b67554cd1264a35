package stub;

import org.json.JSONArray;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/**
 * The stub server's endpoints, on
 * api.app.example: the chat messages between users and in groups (stored when sent, fetched by
 * token, offline, as history; recalled, cleared), whether two users are friends, and the password check before fetching history.
 * It also starts the push server (ChatPushServer) that relays the signalling frames. Everything is
 * kept in memory and every answer is computed from it.
 */
public final class ChatBackend {

    static final String HOST = "api.app.example";

    /** One message as the server keeps it. */
    public static final class Message {
        public final String token = UUID.randomUUID().toString().replace("-", "");
        public final String from;
        /** The friend's ID, or the group's for a group message. */
        public final String to;
        public final boolean group;
        public final String type;
        public final String text;
        public final String length;
        public final String original;
        final long time = System.currentTimeMillis();
        final String date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(time));
        /** Users who have fetched it. */
        final Set<String> fetched = new LinkedHashSet<>();

        Message(String from, String to, boolean group, String type, String text, String length, String original) {
            this.from = from;
            this.to = to;
            this.group = group;
            this.type = type;
            this.text = text;
            this.length = length;
            this.original = original;
            fetched.add(from);
        }

        /**
         * In the server's fields: a one-to-one message belongs to its recipient (UserID) and was
         * left by FriendID; a group message has its sender as UserID and the group as FriendID.
         */
        JSONObject json() throws Exception {
            return new JSONObject().put("UserID", group ? from : to).put("FriendID", group ? to : from)
                    .put("Type", type).put("StrText", text).put("Length", length).put("yuantu", original)
                    .put("ServerDate", date).put("TimeStmp", time).put("Token", token);
        }
    }

    public static final List<Message> messages = new ArrayList<>();
    /** Per user, the time up to which the chat history was cleared (chatCleared). */
    private static final Map<String, String> clearedUntil = new LinkedHashMap<>();
    private static ChatPushServer pushServer;

    private ChatBackend() {
    }

    static void register(StubServer server) {
        pushServer = ChatPushServer.start();
        route(server, "/Chat/LeaveMessagePost", r -> post(r.param("userid"), r.param("friendid"), false, r));
        route(server, "/Chat/AddT_U_GroupLyPost", r -> post(r.param("userid"), r.param("groupid"), true, r));
        route(server, "/Chat/GetLeaveMessageListByToken", r -> {
            List<Message> found = byToken(r.param("token"));
            for (Message m : found) {
                if ("false".equals(r.param("isour"))) {
                    m.fetched.add(m.to);
                }
            }
            return options(found);
        });
        route(server, "/Chat/GetLeaveMessageByUserid", r -> options(unfetched(r, r.param("userid"), null)));
        route(server, "/Chat/GetChatGroupLyOffLineMessage", r -> options(unfetched(r, r.param("uid"), "")));
        route(server, "/Chat/GetGroupLyByUidAndGid", r -> options(unfetched(r, r.param("uid"), r.param("gid"))));
        route(server, "/Chat/GetChatRecord", ChatBackend::history);
        route(server, "/Chat/DelChatRecord", r -> {
            String user = r.param("userid");
            String friend = r.param("friendid");
            messages.removeIf(m -> !m.group && (m.from.equals(user) && m.to.equals(friend)
                    || m.from.equals(friend) && m.to.equals(user)));
            return new JSONObject().put("flag", true);
        });
        route(server, "/Chat/GetUserDeleteDateByUser", r -> new JSONObject().put("option",
                clearedUntil.containsKey(r.param("uid")) ? clearedUntil.get(r.param("uid")) : ""));
        route(server, "/Chat/P2PCancelMessageByToken", r -> recall(r.param("token")));
        route(server, "/Chat/CancelGroupMessageByToken", r -> recall(r.param("token")));
        route(server, "/admin/IsFriends", r -> new JSONObject().put("flag", FriendsBackend.areFriends(r.param("userid"), r.param("friendid"))));
        route(server, "/Admin/VerificationUserPwd", r -> new JSONObject().put("flag", passwordMatches(r.param("userid"), r.param("pwd"))));
    }

    /** The push server, for tests that look at the frames it relayed. */
    public static ChatPushServer pushServer() {
        return pushServer;
    }

    /** The user cleared all chat history now (the settings' "clear chat records" asks for it). */
    public static synchronized void chatCleared(String userId) {
        clearedUntil.put(userId, new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
    }

    public static synchronized void reset() {
        messages.clear();
        clearedUntil.clear();
    }

    private interface JsonHandler {
        Object handle(StubServer.Request request) throws Exception;
    }

    private static void route(StubServer server, String prefix, JsonHandler handler) {
        server.route(HOST, prefix, request -> {
            Object answer;
            synchronized (ChatBackend.class) {
                answer = handler.handle(request);
            }
            return StubServer.Response.json(String.valueOf(answer));
        });
    }

    /**
     * Stores a message sent to a friend or a group. A sender who is not the friend's friend (or not
     * in the group) gets the token "DELETE" and nothing is stored; a message to oneself (the file
     * transfer entry) always goes through.
     */
    private static JSONObject post(String from, String to, boolean group, StubServer.Request r) throws Exception {
        boolean allowed = group ? isMember(from, to) : from.equals(to) || FriendsBackend.areFriends(from, to);
        if (!allowed) {
            return new JSONObject().put("token", "DELETE").put("serDate", "").put("TimeStmp", 0).put("flag", false);
        }
        Message m = new Message(from, to, group, r.param("type"), text(r.param("strText")), text(r.param("length")),
                text(r.param("yt")));
        messages.add(m);
        return new JSONObject().put("token", m.token).put("serDate", m.date).put("TimeStmp", m.time).put("flag", true);
    }

    private static boolean isMember(String user, String group) {
        Set<String> members = FriendsBackend.groupMembers(group);
        return members != null && members.contains(user);
    }

    private static List<Message> byToken(String token) {
        List<Message> found = new ArrayList<>();
        for (Message m : messages) {
            if (m.token.equals(token)) {
                found.add(m);
            }
        }
        return found;
    }

    /**
     * Messages the user has not fetched yet: one-to-one ones sent to the user (group null), those
     * of the user's groups (group ""), or those of one group. Only a request carrying the user's
     * login token (apptoken) gets them, and they are marked fetched unless it says isUp=false.
     */
    private static List<Message> unfetched(StubServer.Request r, String user, String group) {
        List<Message> found = new ArrayList<>();
        for (Message m : messages) {
            boolean mine = group == null ? !m.group && m.to.equals(user)
                    : m.group && (group.isEmpty() ? isMember(user, m.to) : m.to.equals(group));
            if (mine && tokenMatches(user, r.param("apptoken"))
                    && ("false".equals(r.param("isUp")) ? !m.fetched.contains(user) : m.fetched.add(user))) {
                found.add(m);
            }
        }
        return found;
    }

    /** The one-to-one messages between userid and friendid older than the message token. */
    private static JSONObject history(StubServer.Request r) throws Exception {
        String user = r.param("userid");
        String friend = r.param("friendid");
        long before = Long.MAX_VALUE;
        for (Message m : byToken(r.param("token"))) {
            before = m.time;
        }
        List<Message> found = new ArrayList<>();
        for (Message m : messages) {
            if (!m.group && m.time < before && (m.from.equals(user) && m.to.equals(friend)
                    || m.from.equals(friend) && m.to.equals(user))) {
                found.add(m);
            }
        }
        JSONObject answer = options(found);
        return answer.put("msg", found.isEmpty() ? "没有更多聊天记录" : "");
    }

    private static JSONObject recall(String token) throws Exception {
        boolean removed = messages.removeAll(byToken(token));
        return new JSONObject().put("flag", removed).put("msg", removed ? "已撤回" : "撤回失败");
    }

    private static boolean passwordMatches(String userId, String password) {
        synchronized (AccountBackend.class) {
            for (AccountBackend.User u : AccountBackend.users.values()) {
                if (u.id.equals(userId)) {
                    return u.password.equals(password);
                }
            }
        }
        return false;
    }

    /** Whether the user signed in to the push server with this token (the one the login gave). */
    static boolean tokenMatches(String userId, String token) {
        synchronized (AccountBackend.class) {
            for (AccountBackend.User u : AccountBackend.users.values()) {
                if (u.id.equals(userId)) {
                    return !u.token.isEmpty() && u.token.equals(token);
                }
            }
        }
        return false;
    }

    private static JSONObject options(List<Message> found) throws Exception {
        JSONArray array = new JSONArray();
        for (Message m : found) {
            array.put(m.json());
        }
        return new JSONObject().put("options", array);
    }

    private static String text(String value) {
        return value == null ? "" : value;
    }
}
