/*
 * Keeps a process-wide, in-memory list of groups, each with its member list, and mirrors it to
 * per-user SharedPreferences as one JSON array. syncGroupInfo fetches the groups from the server
 * on a background thread, builds a fresh list, swaps the static reference, saves it with
 * saveGroupToSharedPreferences, clears isNeedRefresh and then reports to the listener.
 * getGroupFromSharedPreferences restores the list from that storage, for example before a sync has
 * finished. Group lookups, adds and removes match by id and hold the class lock. Saving and
 * loading need AccountSession to have a logged-in user; without one, the exception is caught and
 * nothing is stored or read.
 */
package com.ralnozo.xfxc.group;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.ralnozo.xfxc.accounts.AccountSession;
import com.ralnozo.xfxc.accounts.model.UserInfo;
import com.ralnozo.network.ApiClient;
import com.ralnozo.network.IMApplication;
import com.ralnozo.xfxc.group.items.GroupBaseInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 群信息管理类
 */
public class GroupManager {
    /**
     * Public static flag that is set to false only after a fully successful sync; nothing in this
     * class sets it back to true, so other code writes it directly.
     */
    public static boolean isNeedRefresh = true;// 是否需要刷新群信息
    /**
     * Serves twice: the preferences file name is this prefix plus the user ID, and the string key
     * inside that file is this value alone. For example, user ID "42" gives file "groups42" with
     * key "groups".
     */
    private static final String GROUPS = "groups";
    /**
     * 所有群信息
     */
    private static volatile List<GroupBaseInfo> groupBaseInfos = new ArrayList<>();

    /**
     * 所有群成员信息
     */
    private static List<UserInfo> loginUsers = new ArrayList<UserInfo>();


    /**
     * Returns the current list object itself, not a copy, so changes made through it are seen by
     * every reader. A sync or restore replaces the reference, so a list fetched earlier stops
     * reflecting the stored groups.
     */
    public static List<GroupBaseInfo> getGroupBaseInfos() {
        return groupBaseInfos;
    }

    /**
     * Replaces the reference without copying it and without taking the class lock; the next save
     * persists whatever this list then holds.
     */
    public static void setGroupBaseInfos(List<GroupBaseInfo> groupBaseInfos) {
        GroupManager.groupBaseInfos = groupBaseInfos;
    }

    /**
     * Returns the live list that getMemberUser searches; this class changes it only through
     * setLoginUsers.
     */
    public static List<UserInfo> getLoginUsers() {
        return loginUsers;
    }

    public static void setLoginUsers(List<UserInfo> loginUsers) {
        GroupManager.loginUsers = loginUsers;
    }

    /**
     * Scans linearly and returns the first group whose id equals the argument, or null. A null
     * argument throws on equals, the catch swallows it, and the result is null.
     */
    public synchronized static GroupBaseInfo getGroupBaseInfo(String groupGtoken) {
        try {
            for (int i = 0; i < groupBaseInfos.size(); i++) {
                if (groupGtoken.equals(groupBaseInfos.get(i).getId())) {
                    return groupBaseInfos.get(i);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Adds the group only if no entry has the same id, so ids stay unique. Only memory changes; it
     * needs a later saveGroupToSharedPreferences call to survive a restart.
     */
    public synchronized static void addGroupBaseInfo(GroupBaseInfo group) {
        try {
            boolean exists = false;
            for (int i = 0; i < groupBaseInfos.size(); i++) {
                if (group.getId().equals(groupBaseInfos.get(i).getId())) {
                    exists = true;
                    break;
                }
            }
            if (!exists) {
                groupBaseInfos.add(group);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Finds the first matching index, then removes by that index, so at most one entry goes. Like
     * add, this changes only memory.
     */
    public synchronized static void removeGroupBaseInfo(String groupGtoken) {
        try {
            int del = -1;
            for (int i = 0; i < groupBaseInfos.size(); i++) {
                if (groupGtoken.equals(groupBaseInfos.get(i).getId())) {
                    del = i;
                    break;
                }
            }
            if (del >= 0) {
                groupBaseInfos.remove(del);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Compares userName with each member's ID, not with the login name. Unlike the group methods,
     * it does not take the class lock. A null userName is caught and gives null.
     */
    public static UserInfo getMemberUser(String userName) {
        try {
            for (int i = 0; i < loginUsers.size(); i++) {
                if (userName.equals(loginUsers.get(i).getID())) {
                    return loginUsers.get(i);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }


    /**
     * The lock covers only starting the thread. The network call and parsing run unlocked, so two
     * overlapping syncs can both finish, and the last one to assign wins. The listener runs on the
     * background thread. It is called with false when the response is empty or when parsing throws.
     */
    public synchronized static void syncGroupInfo(final GroupMainActivity.GroupSyncListener syncGroupInterface) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // The request carries the logged-in user's ID. If there is no logged-in user,
                    // the exception is thrown inside run and reaches the catch, which reports
                    // false.
                    String strResult = ApiClient.sendUrl("Chat/GetGroupMemberListByItem" + "?userid=" + AccountSession.getLoginUser().getID());
                    if (!TextUtils.isEmpty(strResult)) {
                        JSONObject responseJson = new JSONObject(strResult);
                        // getBoolean throws when "flag" is missing, which ends in the catch. A
                        // false flag reports failure and leaves the stored groups untouched.
                        boolean flag = responseJson.getBoolean("flag");
                        if (flag) {
                            JSONArray groupArray = responseJson.getJSONArray("options");
                            // Groups are built into a separate list, so readers keep the old
                            // groups until the one assignment below. A bad field in any entry
                            // aborts the whole sync and keeps the previous list.
                            List<GroupBaseInfo> groupBaseInfos_temp = new ArrayList<GroupBaseInfo>();
                            GroupBaseInfo groupInfo;
                            for (int i = 0; i < groupArray.length(); i++) {
                                JSONObject groupInfoJson = groupArray.getJSONObject(i);
                                // Each entry keeps its group fields under "_groupinfo" and its
                                // members under "loguserList". Every getString or getInt here is
                                // required and fails the whole sync when its field is missing.
                                JSONObject groupInfoJson_temp = groupInfoJson.getJSONObject("_groupinfo");
                                groupInfo = new GroupBaseInfo();
                                groupInfo.setGroupMainID(groupInfoJson_temp.getString("T_User_id"));
                                groupInfo.setGroupNum(groupInfoJson_temp.getString("login"));
                                groupInfo.setId(groupInfoJson_temp.getString("id"));
                                groupInfo.setMaxPeople(groupInfoJson_temp.getInt("maxPeople"));
                                groupInfo.setNickName(groupInfoJson_temp.getString("nickname"));
                                groupInfo.setRemark(groupInfoJson_temp.getString("remark"));
                                groupInfo.setServerHeadImg(groupInfoJson_temp.getString("headimg"));
                                groupInfo.setSignature(groupInfoJson_temp.getString("signature"));
                                // gtype and gState are optional: when a field is absent or JSON
                                // null, its setter is skipped and the GroupBaseInfo default stays.
                                if (groupInfoJson_temp.has("gtype")&&!groupInfoJson_temp.isNull("gtype"))
                                groupInfo.setGtype(groupInfoJson_temp.getInt("gtype"));
                                if (groupInfoJson_temp.has("gState")&&!groupInfoJson_temp.isNull("gState"))
                                groupInfo.setNotDisturb(groupInfoJson_temp.getBoolean("gState"));

                                List<UserInfo> memberUsers = new ArrayList<UserInfo>();
                                UserInfo memberUser;
                                JSONArray memArray = groupArray.getJSONObject(i).getJSONArray("loguserList");
                                for (int j = 0; j < memArray.length(); j++) {
                                    JSONObject memJson = memArray.getJSONObject(j);
                                    memberUser = new UserInfo();
                                    // Server member keys are capitalized, unlike the camelCase
                                    // keys of the saved copy. Display is read with optInt, so a
                                    // missing value becomes 0 instead of failing the sync.
                                    memberUser.setGender(memJson.getInt("Gender"));
                                    memberUser.setHeadImg(memJson.getString("HeadImg"));
                                    memberUser.setID(memJson.getString("ID"));
                                    memberUser.setLoginName(memJson.getString("Account"));
                                    memberUser.setLoginToken(memJson.getString("Token"));
                                    memberUser.setNickName(memJson.getString("NickName"));
                                    memberUser.setRemark(memJson.getString("Remark"));
                                    memberUser.setDisplay(memJson.optInt("Display"));
                                    memberUser.setSignature(memJson.getString("Signature"));
                                    memberUsers.add(memberUser);
                                }
                                groupInfo.setMemberUsers(memberUsers);
                                groupBaseInfos_temp.add(groupInfo);
                            }
                            // The swap must come before saving, because
                            // saveGroupToSharedPreferences serializes the static list, not this
                            // local one.
                            groupBaseInfos = groupBaseInfos_temp;
                            // Saving runs on this background thread with the application context,
                            // because no Context is passed into the sync.
                            GroupManager.saveGroupToSharedPreferences(IMApplication.getInstance().getApplicationContext());
                            // Cleared only on full success; an empty response, a false flag or an
                            // exception leave it as it was.
                            isNeedRefresh = false;
                            // The listener runs after the save, so a true result means the
                            // persisted copy already matches memory.
                            if (syncGroupInterface != null) syncGroupInterface.syncFinish(true);
                        } else {
                            if (syncGroupInterface != null) syncGroupInterface.syncFinish(false);
                        }
                    } else {
                        if (syncGroupInterface != null) syncGroupInterface.syncFinish(false);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    if (syncGroupInterface != null) syncGroupInterface.syncFinish(false);
                }
            }
        }).start();
    }


    /**
     * Serializes every group and its members into one JSON string. The for-each reads the static
     * reference once, so a concurrent swap by a sync does not affect this pass. The key names
     * written here must match the ones getGroupFromSharedPreferences reads.
     */
    public synchronized static void saveGroupToSharedPreferences(Context context) {
        try {
            JSONArray groupArray = new JSONArray();
            for (GroupBaseInfo group : groupBaseInfos) {
                JSONObject groupJson = new JSONObject();
                // On Android, put with a null value leaves the key out. When
                // getGroupFromSharedPreferences later calls getString on that missing key, it
                // throws, and the whole restore is skipped.
                groupJson.put("id", group.getId());
                groupJson.put("groupNum", group.getGroupNum());
                groupJson.put("nickName", group.getNickName());
                groupJson.put("serverHeadImg", group.getServerHeadImg());
                groupJson.put("localHeadImg", group.getLocalHeadImg());
                groupJson.put("signature", group.getSignature());
                groupJson.put("groupMainID", group.getGroupMainID());
                groupJson.put("remark", group.getRemark());
                // gtype and notDisturb are always written here, while the loader treats them as
                // optional.
                groupJson.put("gtype", group.getGtype());
                groupJson.put("notDisturb", group.isNotDisturb());

                JSONArray memberArray = new JSONArray();
                List<UserInfo> memberUsers = group.getMemberUsers();
                // A group with no member list still gets an empty array, so the loader's required
                // "memberUsers" lookup succeeds.
                if (memberUsers != null) {
                    for (UserInfo memberUser : memberUsers) {
                        JSONObject memJson = new JSONObject();
                        memJson.put("ID", memberUser.getID());
                        memJson.put("gender", memberUser.getGender());
                        memJson.put("loginName", memberUser.getLoginName());
                        memJson.put("nickName", memberUser.getNickName());
                        memJson.put("remark", memberUser.getRemark());
                        memJson.put("Display", memberUser.getDisplay());
                        memJson.put("headImg", memberUser.getServiceHeadImg());
                        memJson.put("localHeadImg", memberUser.getLocalHeadImg());
                        memJson.put("sortKey", memberUser.getSortKey());
                        memJson.put("signature", memberUser.getSignature());
                        memJson.put("loginToken", memberUser.getLoginToken());
                        memJson.put("pinYinName", memberUser.getPinYinName());
                        memberArray.put(memJson);
                    }
                }
                groupJson.put("memberUsers", memberArray);
                groupArray.put(groupJson);
            }
            String groupJsonString = groupArray.toString();
            SharedPreferences mySharedPreferences = context.getSharedPreferences(GROUPS + AccountSession.getLoginUser().getID(), Context.MODE_PRIVATE);
            SharedPreferences.Editor edit = mySharedPreferences.edit();
            edit.putString(GROUPS, groupJsonString);
            // commit writes synchronously, so this call blocks until the string is stored.
            edit.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Not synchronized. It builds a complete list first and only assigns it at the end. Any parse
     * error, including a missing or malformed stored string, is caught and leaves the current list
     * as it was.
     */
    public static void getGroupFromSharedPreferences(Context context) {
        try {
            SharedPreferences sharedPreferences = context.getSharedPreferences(GROUPS + AccountSession.getLoginUser().getID(), Context.MODE_PRIVATE);
            String jsonString = sharedPreferences.getString(GROUPS, "");
            List<GroupBaseInfo> groups = new ArrayList<GroupBaseInfo>();
            JSONArray jsonArray = new JSONArray(jsonString);
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                GroupBaseInfo group = new GroupBaseInfo();
                group.setGroupNum(jsonObject.getString("groupNum"));
                group.setNickName(jsonObject.getString("nickName"));
                group.setServerHeadImg(jsonObject.getString("serverHeadImg"));
                group.setLocalHeadImg(jsonObject.getString("localHeadImg"));
                group.setSignature(jsonObject.getString("signature"));
                group.setGroupMainID(jsonObject.getString("groupMainID"));
                group.setRemark(jsonObject.getString("remark"));
                group.setId(jsonObject.getString("id"));
                // Mirrors the server parse: gtype and notDisturb are applied only when present and
                // not null.
                if (jsonObject.has("gtype")&&!jsonObject.isNull("gtype"))
                group.setGtype(jsonObject.getInt("gtype"));
                if (jsonObject.has("notDisturb")&&!jsonObject.isNull("notDisturb"))
                group.setNotDisturb(jsonObject.getBoolean("notDisturb"));

                List<UserInfo> memberUsers = new ArrayList<UserInfo>();
                // Required key; the saver writes it for every group, even when the group has no
                // members.
                JSONArray memberArray = jsonObject.getJSONArray("memberUsers");
                for (int j = 0; j < memberArray.length(); j++) {
                    JSONObject memJson = memberArray.getJSONObject(j);
                    UserInfo memberUser = new UserInfo();
                    memberUser.setGender(memJson.getInt("gender"));
                    memberUser.setHeadImg(memJson.getString("headImg"));
                    memberUser.setID(memJson.getString("ID"));
                    memberUser.setLocalHeadImg(memJson.getString("localHeadImg"));
                    memberUser.setLoginName(memJson.getString("loginName"));
                    memberUser.setLoginToken(memJson.getString("loginToken"));
                    memberUser.setNickName(memJson.getString("nickName"));
                    memberUser.setPinYinName(memJson.getString("pinYinName"));
                    memberUser.setRemark(memJson.getString("remark"));
                    // Display falls back to 0 through optInt. Every other member field must be
                    // present, or the whole restore is dropped.
                    memberUser.setDisplay(memJson.optInt("Display"));
                    memberUser.setSignature(memJson.getString("signature"));
                    memberUser.setSortKey(memJson.getString("sortKey"));
                    memberUsers.add(memberUser);
                }
                group.setMemberUsers(memberUsers);
                groups.add(group);
            }
            // An empty stored array does not replace memory. For example, stored "[]" gives
            // groups.size() of 0, so any groups already loaded stay.
            if (groups.size() > 0) {
                groupBaseInfos = groups;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
