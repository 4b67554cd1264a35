package stub;

import org.json.JSONArray;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The stub server's endpoints, on
 * api.app.example: the user directory (AccountBackend's accounts), friendships and friend requests,
 * work groups and their members, the company contacts tree, notices, friend-zone posts, and a
 * group's chat history for one member (ChatBackend keeps the messages). Everything is kept in memory
 * and every answer is computed from it; tests put users, contacts and notices in with the add
 * methods below.
 */
public final class FriendsBackend {

    static final String HOST = "api.app.example";

    /** One work group. */
    public static final class Group {
        final String id;
        final String ownerId;
        String nickName;
        final Set<String> members = new LinkedHashSet<>();
        final Set<String> notDisturb = new LinkedHashSet<>();

        Group(String id, String ownerId, String nickName) {
            this.id = id;
            this.ownerId = ownerId;
            this.nickName = nickName;
        }
    }

    /** Members a group may hold. */
    static final int MAX_PEOPLE = 50;

    /** Friendships, each stored both ways as "a>b". */
    private static final Set<String> friends = new LinkedHashSet<>();
    /** Pending requests "from>to", with the recipients who have not looked at them yet. */
    private static final Set<String> requests = new LinkedHashSet<>();
    private static final Set<String> unseenRequests = new LinkedHashSet<>();
    private static final Map<String, Group> groups = new LinkedHashMap<>();
    private static int nextGroupId = 1001;
    /** The company contacts tree in the server's field names, with its change time. */
    private static final List<JSONObject> contacts = new ArrayList<>();
    private static long contactsTime = 0;
    private static final List<JSONObject> notices = new ArrayList<>();
    private static final Set<String> noticesRead = new LinkedHashSet<>();
    /** When a member ("group>user") cleared the group's chat history. */
    private static final Map<String, Long> groupHistoryCleared = new LinkedHashMap<>();
    /** Friend-zone posts received, and the pictures uploaded for them. */
    public static final List<Map<String, String>> posts = new ArrayList<>();
    public static final List<byte[]> ringImages = new ArrayList<>();

    private FriendsBackend() {
    }

    /** A user of the directory, which AccountBackend keeps with the accounts. */
    public static synchronized void addUser(String id, String account, String nickName) {
        AccountBackend.putUser(id, account, nickName);
    }

    public static synchronized void makeFriends(String a, String b) {
        friends.add(a + ">" + b);
        friends.add(b + ">" + a);
    }

    /** A work group of the given members (the owner first); returns its id. */
    public static synchronized String addGroup(String name, String... memberIds) {
        Group g = new Group(String.valueOf(nextGroupId++), memberIds[0], name);
        for (String id : memberIds) {
            g.members.add(id);
        }
        groups.put(g.id, g);
        return g.id;
    }

    /** A friend request from one user to another, not yet looked at. */
    public static synchronized void addRequest(String from, String to) {
        requests.add(from + ">" + to);
        unseenRequests.add(from + ">" + to);
    }

    /**
     * Adds a node of the company contacts tree: userId 0 is a department, treeId its parent
     * ("0" for the company itself).
     */
    public static synchronized void addContact(String id, String treeId, int userId, String company,
            String department, String nickName, String phone, String position, int seq) {
        JSONObject c = new JSONObject();
        try {
            c.put("id", id).put("t_U_Contacts_Tree_id", treeId).put("t_U_User_id", userId)
                    .put("company", company).put("department", department).put("nickname", nickName)
                    .put("phone", phone).put("position", position).put("seq", seq)
                    .put("tel", "").put("letter", "").put("mail", "").put("remark", "").put("img", "")
                    .put("subdate", "");
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        contacts.add(c);
        contactsTime = System.currentTimeMillis();
    }

    public static synchronized void addNotice(String id, String title, String date, String url) {
        try {
            notices.add(new JSONObject().put("id", id).put("title", title).put("date", date).put("pathurl", url));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Clears all state, for tests that need a known start. */
    public static synchronized void reset() {
        friends.clear();
        requests.clear();
        unseenRequests.clear();
        groups.clear();
        contacts.clear();
        contactsTime = 0;
        notices.clear();
        noticesRead.clear();
        groupHistoryCleared.clear();
        posts.clear();
        ringImages.clear();
    }

    public static synchronized boolean areFriends(String a, String b) {
        return friends.contains(a + ">" + b);
    }

    public static synchronized boolean hasRequest(String from, String to) {
        return requests.contains(from + ">" + to);
    }

    public static synchronized boolean noticeRead(String userId, String noticeId) {
        return noticesRead.contains(userId + ">" + noticeId);
    }

    public static synchronized Set<String> groupMembers(String groupId) {
        Group g = groups.get(groupId);
        return g == null ? null : new LinkedHashSet<>(g.members);
    }

    public static synchronized String groupName(String groupId) {
        Group g = groups.get(groupId);
        return g == null ? null : g.nickName;
    }

    static void register(StubServer server) {
        route(server, "/Admin/GetFrindsList", FriendsBackend::friendList);
        route(server, "/Admin/GetFriendsList", FriendsBackend::requestList);
        route(server, "/Admin/IsReadFlag", FriendsBackend::requestFlag);
        route(server, "/Admin/DoChangeUserIsReadFlag", FriendsBackend::requestsSeen);
        route(server, "/Admin/SelFrind", FriendsBackend::findUser);
        route(server, "/Admin/GetInfo", r -> new JSONObject().put("options", userJson(AccountBackend.userById(r.param("userid")))));
        route(server, "/Admin/ApplyFriend", FriendsBackend::applyFriend);
        route(server, "/Admin/RemoveApplyFriendListUserInfo", FriendsBackend::refuseRequest);
        route(server, "/Admin/DelFriend", FriendsBackend::deleteFriend);
        route(server, "/Admin/GetContactsModel", FriendsBackend::contactModel);
        route(server, "/Chat/GetGroupMemberListByItem", FriendsBackend::groupList);
        route(server, "/Chat/GetGroupMemberList", FriendsBackend::groupList);
        route(server, "/Chat/AddGroupLy", FriendsBackend::createGroup);
        route(server, "/Chat/InsertIntoGroupUser", FriendsBackend::addMembers);
        route(server, "/Chat/RemoveGroupMemberInfo", FriendsBackend::removeMembers);
        route(server, "/Chat/EditGroupNameByid", FriendsBackend::renameGroup);
        route(server, "/Chat/OutGroupByUserid", FriendsBackend::leaveGroup);
        route(server, "/Chat/DeleGroupInfo", FriendsBackend::deleteGroup);
        route(server, "/Chat/DoSetUserGroupChatState", FriendsBackend::notDisturb);
        // ChatBackend's handlers take its lock before this class's, so this one does too
        server.route(HOST, "/Chat/GetGroupChatMessage", request -> {
            synchronized (ChatBackend.class) {
                return StubServer.Response.json(String.valueOf(groupHistory(request)));
            }
        });
        route(server, "/Chat/DoGroupUserDeledate", r -> {
            groupHistoryCleared.put(r.param("gid") + ">" + r.param("uid"), System.currentTimeMillis());
            return new JSONObject().put("flag", true);
        });
        route(server, "/Home/GetContactUpTimestamp", r -> contactsTime);
        route(server, "/Chat/GetContactInfo", FriendsBackend::contactList);
        route(server, "/admin/GetContactsList", FriendsBackend::companyEntry);
        route(server, "/Home/NoticeReadList", FriendsBackend::noticeList);
        route(server, "/Home/NoticeIsReadInsertDate", r -> {
            noticesRead.add(r.param("uid") + ">" + r.param("ggid"));
            return new JSONObject().put("flag", true);
        });
        route(server, "/Home/GetGongGaoIsRead", FriendsBackend::noticeFlag);
        route(server, "/Comment/InsertRingInfo", FriendsBackend::insertPost);
        route(server, "/Home/FileUploadRingImg", FriendsBackend::uploadRingImages);
    }

    private interface JsonHandler {
        Object handle(StubServer.Request request) throws Exception;
    }

    /** Answers under the lock that guards the state; a JSON value or a number as text. */
    private static void route(StubServer server, String prefix, JsonHandler handler) {
        server.route(HOST, prefix, request -> {
            Object answer;
            synchronized (FriendsBackend.class) {
                answer = handler.handle(request);
            }
            return answer instanceof StubServer.Response ? (StubServer.Response) answer
                    : StubServer.Response.json(String.valueOf(answer));
        });
    }

    private static Object userJson(AccountBackend.User u) throws Exception {
        if (u == null) {
            return JSONObject.NULL;
        }
        return new JSONObject().put("ID", u.id).put("Account", u.login).put("NickName", u.nickName)
                .put("HeadImg", u.headImg).put("Gender", u.gender).put("Remark", "").put("Signature", u.signature)
                .put("Display", 0).put("Token", "");
    }

    /** A user as the friend lists name the fields. */
    private static JSONObject friendJson(AccountBackend.User u) throws Exception {
        return new JSONObject().put("FriendID", u.id).put("Account", u.login).put("FNickName", u.nickName)
                .put("FHeadImg", u.headImg).put("Remark", "").put("Signature", u.signature).put("Display", 0);
    }

    /** The user of the directory, or one named by the id alone. */
    private static AccountBackend.User user(String id) {
        AccountBackend.User u = AccountBackend.userById(id);
        return u != null ? u : new AccountBackend.User(id, id, "", id);
    }

    private static List<AccountBackend.User> directory() {
        synchronized (AccountBackend.class) {
            return new ArrayList<>(AccountBackend.users.values());
        }
    }

    private static JSONObject result(boolean flag, String message) throws Exception {
        return new JSONObject().put("flag", flag).put("options", message).put("msg", message);
    }

    private static Object friendList(StubServer.Request r) throws Exception {
        String me = r.param("userid");
        JSONArray list = new JSONArray();
        for (AccountBackend.User u : directory()) {
            if (areFriends(me, u.id)) {
                list.put(friendJson(u));
            }
        }
        return new JSONObject().put("options", list);
    }

    private static Object requestList(StubServer.Request r) throws Exception {
        String me = r.param("userid");
        JSONArray list = new JSONArray();
        for (String request : requests) {
            String[] fromTo = request.split(">");
            if (fromTo[1].equals(me)) {
                list.put(friendJson(user(fromTo[0])));
            }
        }
        return new JSONObject().put("options", list);
    }

    private static Object requestFlag(StubServer.Request r) throws Exception {
        boolean unseen = false;
        for (String request : unseenRequests) {
            unseen |= request.endsWith(">" + r.param("uid"));
        }
        return new JSONObject().put("flag", unseen);
    }

    private static Object requestsSeen(StubServer.Request r) throws Exception {
        unseenRequests.removeIf(request -> request.endsWith(">" + r.param("uid")));
        return new JSONObject().put("flag", true);
    }

    /** Looks a user up by account (work number or phone) or by nickname. */
    private static Object findUser(StubServer.Request r) throws Exception {
        String login = r.param("login");
        AccountBackend.User found = null;
        for (AccountBackend.User u : directory()) {
            if (login != null && !login.isEmpty() && (login.equals(u.login) || login.equals(u.nickName))) {
                found = u;
                break;
            }
        }
        return new JSONObject().put("options", userJson(found));
    }

    /**
     * A request to someone who already asked me accepts theirs (status 1, now friends); otherwise
     * a new request is left for them (status 2).
     */
    private static Object applyFriend(StubServer.Request r) throws Exception {
        String me = r.param("userid");
        String other = r.param("friendid");
        if (me == null || me.equals(other)) {
            return result(false, "不能添加自己为同事");
        }
        if (AccountBackend.userById(other) == null) {
            return result(false, "用户不存在");
        }
        if (areFriends(me, other)) {
            return result(false, "已经是同事").put("status", 0);
        }
        if (requests.remove(other + ">" + me)) {
            unseenRequests.remove(other + ">" + me);
            makeFriends(me, other);
            return result(true, "已添加为同事").put("status", 1);
        }
        addRequest(me, other);
        return result(true, "已发送同事验证申请").put("status", 2);
    }

    private static Object refuseRequest(StubServer.Request r) throws Exception {
        boolean removed = requests.remove(r.param("fuid") + ">" + r.param("uid"));
        unseenRequests.remove(r.param("fuid") + ">" + r.param("uid"));
        return result(removed, removed ? "已删除" : "没有此申请");
    }

    private static Object deleteFriend(StubServer.Request r) throws Exception {
        String me = r.param("userid");
        String other = r.param("friendid");
        boolean was = friends.remove(me + ">" + other);
        friends.remove(other + ">" + me);
        return result(was, was ? "删除成功" : "不是同事");
    }

    /** The member's company, department and position from the contacts tree. */
    private static Object contactModel(StubServer.Request r) throws Exception {
        for (JSONObject c : contacts) {
            if (String.valueOf(c.getInt("t_U_User_id")).equals(r.param("userid"))) {
                JSONObject depart = contact(c.getString("t_U_Contacts_Tree_id"));
                return new JSONObject().put("option", new JSONObject().put("companyname", c.getString("company"))
                        .put("department", depart == null ? "" : depart.getString("department"))
                        .put("pos", c.getString("position")));
            }
        }
        return new JSONObject().put("option", JSONObject.NULL);
    }

    /** The whole tree; "con" counts the entries under each node. */
    private static Object contactList(StubServer.Request r) throws Exception {
        JSONArray list = new JSONArray();
        for (JSONObject c : contacts) {
            list.put(new JSONObject(c.toString()).put("con", childCount(c.getString("id"))));
        }
        return new JSONObject().put("list", list);
    }

    private static int childCount(String id) throws Exception {
        int count = 0;
        for (JSONObject c : contacts) {
            count += c.getString("t_U_Contacts_Tree_id").equals(id) ? 1 : 0;
        }
        return count;
    }

    private static JSONObject contact(String id) throws Exception {
        for (JSONObject c : contacts) {
            if (c.getString("id").equals(id)) {
                return c;
            }
        }
        return null;
    }

    /** The company record, with the department of the asking user as DepartID. */
    private static Object companyEntry(StubServer.Request r) throws Exception {
        JSONArray list = new JSONArray();
        String departId = "";
        for (JSONObject c : contacts) {
            if (String.valueOf(c.getInt("t_U_User_id")).equals(r.param("uid"))) {
                departId = c.getString("t_U_Contacts_Tree_id");
            }
        }
        for (JSONObject c : contacts) {
            if (c.getString("t_U_Contacts_Tree_id").equals(r.param("tid"))) {
                JSONObject depart = contact(departId);
                list.put(new JSONObject().put("ID", c.getString("id")).put("Company", c.getString("company"))
                        .put("DepartName", depart == null ? "" : depart.getString("department"))
                        .put("DepartID", departId).put("Fixed", "").put("Mail", "")
                        .put("NickName", c.getString("nickname")).put("Phone", c.getString("phone"))
                        .put("Position", c.getString("position")).put("Img", "").put("Subdate", "")
                        .put("UserId", c.getInt("t_U_User_id")).put("Cou", childCount(c.getString("id"))));
                break;
            }
        }
        return new JSONObject().put("options", list);
    }

    private static JSONObject groupJson(Group g) throws Exception {
        JSONArray members = new JSONArray();
        for (String id : g.members) {
            members.put(userJson(user(id)));
        }
        JSONObject info = new JSONObject().put("id", g.id).put("T_User_id", g.ownerId).put("login", g.id)
                .put("maxPeople", MAX_PEOPLE).put("nickname", g.nickName).put("remark", "").put("headimg", "")
                .put("signature", "").put("gtype", 0);
        return new JSONObject().put("_groupinfo", info).put("loguserList", members);
    }

    /** The user's groups, or the one group of "groupid" if the user is in it. */
    private static Object groupList(StubServer.Request r) throws Exception {
        String me = r.param("userid");
        String only = r.param("groupid");
        JSONArray list = new JSONArray();
        for (Group g : groups.values()) {
            if (g.members.contains(me) && (only == null || g.id.equals(only))) {
                JSONObject json = groupJson(g);
                json.getJSONObject("_groupinfo").put("gState", g.notDisturb.contains(me));
                list.put(json);
            }
        }
        return new JSONObject().put("flag", true).put("options", list);
    }

    private static List<String> ids(String joined) {
        List<String> ids = new ArrayList<>();
        for (String id : (joined == null ? "" : joined).split(",")) {
            if (!id.isEmpty()) {
                ids.add(id);
            }
        }
        return ids;
    }

    /**
     * Only the creator's friends can be put in a group: the others come back in "Ids". A group
     * needs its creator and two others, and holds at most MAX_PEOPLE.
     */
    private static Object createGroup(StubServer.Request r) throws Exception {
        String me = r.param("userid");
        JSONArray refused = new JSONArray();
        Group g = new Group(String.valueOf(nextGroupId), me, "");
        g.members.add(me);
        for (String id : ids(r.param("memberIds"))) {
            if (id.equals(me)) {
                continue;
            }
            if (areFriends(me, id)) {
                g.members.add(id);
            } else {
                refused.put(id);
            }
        }
        if (g.members.size() < 3) {
            return result(false, "工作组至少需要三人").put("Ids", refused);
        }
        if (g.members.size() > MAX_PEOPLE) {
            return result(false, "工作组人数不能超过" + MAX_PEOPLE + "人").put("Ids", refused);
        }
        StringBuilder name = new StringBuilder();
        for (String id : g.members) {
            name.append(name.length() == 0 ? "" : "、").append(user(id).nickName);
        }
        g.nickName = name.toString();
        nextGroupId++;
        groups.put(g.id, g);
        return new JSONObject().put("flag", true).put("msg", "").put("Ids", refused)
                .put("options", groupJson(g).getJSONObject("_groupinfo"));
    }

    private static Object addMembers(StubServer.Request r) throws Exception {
        Group g = groups.get(r.param("gid"));
        String me = r.param("uid");
        JSONArray refused = new JSONArray();
        JSONArray exist = new JSONArray();
        if (g == null || !g.members.contains(me)) {
            return result(false, "工作组不存在").put("Ids", refused).put("existIds", exist);
        }
        List<String> added = new ArrayList<>();
        for (String id : ids(r.param("memberIds"))) {
            if (g.members.contains(id)) {
                exist.put(id);
            } else if (!areFriends(me, id)) {
                refused.put(id);
            } else {
                added.add(id);
            }
        }
        if (g.members.size() + added.size() > MAX_PEOPLE) {
            return result(false, "工作组人数不能超过" + MAX_PEOPLE + "人").put("Ids", refused).put("existIds", exist);
        }
        g.members.addAll(added);
        return new JSONObject().put("flag", true).put("msg", "").put("Ids", refused).put("existIds", exist);
    }

    /** Only the owner removes members, and never himself. */
    private static Object removeMembers(StubServer.Request r) throws Exception {
        Group g = groups.get(r.param("gid"));
        String me = r.param("uid");
        if (g == null || !g.ownerId.equals(me)) {
            return result(false, "只有群主可以移除成员");
        }
        List<String> ids = ids(r.param("memberIds"));
        if (ids.isEmpty() || ids.contains(me)) {
            return result(false, "请选择要移除的成员");
        }
        g.members.removeAll(ids);
        return result(true, "");
    }

    private static Object renameGroup(StubServer.Request r) throws Exception {
        Group g = groups.get(r.param("gid"));
        String name = r.param("nickname");
        if (g == null || name == null || name.trim().isEmpty()) {
            return result(false, "修改失败");
        }
        g.nickName = name.trim();
        return result(true, "修改成功");
    }

    private static Object leaveGroup(StubServer.Request r) throws Exception {
        Group g = groups.get(r.param("gid"));
        boolean left = g != null && g.members.remove(r.param("uid"));
        return result(left, left ? "已退出工作组" : "不在工作组中");
    }

    private static Object deleteGroup(StubServer.Request r) throws Exception {
        boolean deleted = groups.remove(r.param("gid")) != null;
        return result(deleted, deleted ? "工作组已解散" : "工作组不存在");
    }

    private static Object notDisturb(StubServer.Request r) throws Exception {
        Group g = groups.get(r.param("groupid"));
        if (g == null) {
            return result(false, "工作组不存在");
        }
        if ("true".equals(r.param("state")) || "1".equals(r.param("state"))) {
            g.notDisturb.add(r.param("userid"));
        } else {
            g.notDisturb.remove(r.param("userid"));
        }
        return result(true, "");
    }

    /**
     * The group's messages older than the message token (all of them for an unknown token), back
     * to when the user cleared the group's history.
     */
    private static Object groupHistory(StubServer.Request r) throws Exception {
        String group = r.param("groupid");
        long after;
        synchronized (FriendsBackend.class) {
            Long cleared = groupHistoryCleared.get(group + ">" + r.param("userid"));
            after = cleared == null ? Long.MIN_VALUE : cleared;
        }
        long before = Long.MAX_VALUE;
        for (ChatBackend.Message m : ChatBackend.messages) {
            before = m.token.equals(r.param("token")) ? m.time : before;
        }
        JSONArray list = new JSONArray();
        for (ChatBackend.Message m : ChatBackend.messages) {
            if (m.group && m.to.equals(group) && m.time < before && m.time > after) {
                list.put(m.json());
            }
        }
        return new JSONObject().put("options", list).put("msg", list.length() == 0 ? "没有更多聊天记录" : "");
    }

    private static Object noticeList(StubServer.Request r) throws Exception {
        JSONArray list = new JSONArray();
        for (JSONObject n : notices) {
            list.put(new JSONObject(n.toString()).put("isread", noticesRead.contains(r.param("uid") + ">" + n.getString("id"))));
        }
        return new JSONObject().put("option", list);
    }

    private static Object noticeFlag(StubServer.Request r) throws Exception {
        int unread = 0;
        for (JSONObject n : notices) {
            unread += noticesRead.contains(r.param("uid") + ">" + n.getString("id")) ? 0 : 1;
        }
        return new JSONObject().put("flag", unread > 0).put("count", unread);
    }

    /** A post needs text or pictures. */
    private static Object insertPost(StubServer.Request r) throws Exception {
        Map<String, String> post = r.params();
        String text = post.get("strText");
        boolean hasPictures = "0103".equals(post.get("type"));
        if ((text == null || text.trim().isEmpty()) && !hasPictures) {
            return result(false, "内容不能为空");
        }
        posts.add(post);
        return result(true, "发表成功");
    }

    /** Keeps each uploaded part and answers their addresses, comma-separated, in order. */
    private static Object uploadRingImages(StubServer.Request r) throws Exception {
        String type = r.headers.get("Content-type").get(0);
        String boundary = "--" + type.replaceAll(".*boundary=([^;]+).*", "$1");
        byte[] body = r.body;
        String text = new String(body, StandardCharsets.ISO_8859_1);
        StringBuilder urls = new StringBuilder();
        int at = text.indexOf(boundary);
        while (at >= 0) {
            int start = text.indexOf("\r\n\r\n", at);
            int next = text.indexOf(boundary, at + boundary.length());
            if (start < 0 || next < 0) {
                break;
            }
            byte[] part = new byte[next - 2 - (start + 4)];
            System.arraycopy(body, start + 4, part, 0, part.length);
            ringImages.add(part);
            urls.append(urls.length() == 0 ? "" : ",").append("http://" + HOST + "/ring/" + ringImages.size() + ".jpg");
            at = next;
        }
        return StubServer.Response.text(urls.toString());
    }
}
