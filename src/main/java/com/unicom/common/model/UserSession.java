/*
 * Keeps the signed-in user's login state and profile in memory and mirrors changes into a
 * preferences store opened under the name "wo_user_info". The constructor loads all fields once,
 * decoding the identity values (login id and type, user key, phone, token, uid, open id) through
 * DesUtil, while profile values, flags and numbers are kept unencoded. Setters that write do so to
 * the store first and then to the field. The encoding setters catch their own errors, so on
 * failure the field changes but the stored value does not. logout resets most fields through these
 * same setters.
 */
package com.unicom.common.model;

import android.content.Context;
import android.text.TextUtils;

import com.unicom.common.utils.CrashLogger;
import com.unicom.common.utils.DesUtil;
import com.unicom.common.utils.SharedPreferencesUtils;

public class UserSession {
    /**
     * Created once in the constructor and used by every setter that writes.
     */
    private SharedPreferencesUtils prefs;

    private String loginId;// 登录ID
    private String loginType; // 登录类型
    private boolean logined;
    private String userKey;
    /**
     * Persisted, encoded, under the "user_device_id" key.
     */
    private String userPhone;
    private String userToken;
    /**
     * May be empty; getUid then falls back to userPhone.
     */
    private String uid;
    private String userSex;// 性别
    private String userNickName;// 用户名称
    private String userAvatar;// 用户头像
    private String cdnType;
    private String province;
    private String openId;// openId
    private int bindWechat;
    private String inviteCode;// 邀请码
    private String chargeStatus;// 会员充值状态
    private String streamFreeAlert;// 流量包提示
    private boolean is130Package;

    public UserSession(Context context) {
        prefs = new SharedPreferencesUtils(context, "wo_user_info");
        try {
            // Encoded values are read with an empty default and then decoded. A decode failure, or
            // a stored value of the wrong type that breaks a cast, lands in the catch below.
            loginId = DesUtil.aesDecodeContent((String) prefs.get("login_id", ""));
            loginType = DesUtil.aesDecodeContent((String) prefs.get("login_type", ""));
            // An empty decoded type becomes "0" on load, though setLoginType(null) can still store
            // an empty one.
            if ("".equals(loginType)) {
                loginType = "0";
            }
            userKey = DesUtil.aesDecodeContent((String) prefs.get("login_user_key", ""));
            logined = (boolean) prefs.get("login_status", false);
            userPhone = DesUtil.aesDecodeContent((String) prefs.get("user_device_id", ""));
            userToken = DesUtil.aesDecodeContent((String) prefs.get("token", ""));
            uid = DesUtil.aesDecodeContent((String) prefs.get("uid", ""));
            openId = DesUtil.aesDecodeContent((String) prefs.get("bind_open_id", ""));
            // The nickname's default is the already decoded phone, so a user with no stored
            // nickname gets the phone value.
            userNickName = (String) prefs.get("user_nickname", userPhone);
            userAvatar = (String) prefs.get("user_avatar", "");
            userSex = (String) prefs.get("user_sex", "男");
            inviteCode = (String) prefs.get("user_invite_code", "");
            chargeStatus = (String) prefs.get("user_charge_status", "0");
            province = (String) prefs.get("province", "");
            cdnType = (String) prefs.get("cdn_type", "");
            streamFreeAlert = (String) prefs.get("stream_free_alert", "");
            bindWechat = (int) prefs.get("bind_wechat", 0);
            is130Package = (boolean) prefs.get("package_130", false);
        } catch (Exception e) {
            // Only these four fields are reset. Any field not yet assigned when the failure
            // happened stays null (or 0/false), so getters such as getUserToken or getProvince can
            // return null after a failed load.
            loginId = "";
            loginType = "0";
            uid = "";
            logined = false;
            CrashLogger.getInstance().saveCatchLog("user", e);
        }
    }

    public String getLoginId() {
        // A null id is replaced by "" and kept, so later calls return "" directly.
        if (loginId == null) {
            loginId = "";
        }
        return loginId;
    }

    public void setLoginId(String loginId) {
        // Null is stored as an empty string, which is encoded to a hex string before it is
        // written.
        if (loginId == null) {
            loginId = "";
        }
        try {
            prefs.put("login_id", DesUtil.aesEncodeToHexStr(loginId));
        } catch (Exception e) {
            CrashLogger.getInstance().saveCatchLog("user", e);
        }
        // The field is updated even when encoding failed, so memory and store can disagree until
        // the next successful write.
        this.loginId = loginId;
    }

    public String getLoginType() {
        return loginType;
    }

    public void setLoginType(String loginType) {
        // Unlike the constructor, an empty type is kept as "" and not turned into "0".
        if (loginType == null) {
            loginType = "";
        }
        try {
            prefs.put("login_type", DesUtil.aesEncodeToHexStr(loginType));
        } catch (Exception e) {
            CrashLogger.getInstance().saveCatchLog("user", e);
        }
        this.loginType = loginType;
    }

    public boolean isLogined() {
        return logined;
    }

    public void setLogined(boolean logined) {
        prefs.put("login_status", logined);
        this.logined = logined;
    }

    /**
     * 退出
     */
    public void logout() {
        // The string setters catch their own errors. setLogined, setProvince, setCdnType,
        // setBindWechat and setIs130Package do not, so an exception from one of them skips every
        // later step. userSex, inviteCode, chargeStatus and streamFreeAlert are left as they are.
        try {
            setLoginId("");
            setLoginType("0");
            // Written directly as an unencoded empty string, because setUserKey skips the store
            // for an empty key and would leave the old key persisted.
            prefs.put("login_user_key", "");
            userKey = "";
            setLogined(false);
            setUserPhone("");
            setUserToken("");
            // Cleared to "" rather than reset to the phone default used on load.
            setUserNickName("");
            setUserAvatar("");
            setProvince("");
            setCdnType("");
            setUid("");
            setBindWechat(0);
            setOpenId("");
            setIs130Package(false);
        } catch (Exception e) {
            CrashLogger.getInstance().saveCatchLog("user", e);
        }
    }

    public String getUserKey() {
        return userKey;
    }

    public void setUserKey(String userKey) {
        if (userKey == null) {
            userKey = "";
        }
        try {
            // An empty key only changes the field. The previously stored key stays in the store
            // and comes back on the next load.
            if (!"".equals(userKey)) {
                prefs.put("login_user_key", DesUtil.aesEncodeToHexStr(userKey));
            }
        } catch (Exception e) {
            CrashLogger.getInstance().saveCatchLog("user", e);
        }
        this.userKey = userKey;
    }

    public String getUserPhone() {
        return userPhone;
    }

    public void setUserPhone(String userPhone) {
        if (userPhone == null) {
            userPhone = "";
        }
        try {
            prefs.put("user_device_id", DesUtil.aesEncodeToHexStr(userPhone));
        } catch (Exception e) {
            CrashLogger.getInstance().saveCatchLog("user", e);
        }
        this.userPhone = userPhone;
    }

    public String getUserNickName() {
        return userNickName;
    }

    public void setUserNickName(String userNickName) {
        if (userNickName == null) {
            userNickName = "";
        }
        try {
            prefs.put("user_nickname", userNickName);
        } catch (Exception e) {
            CrashLogger.getInstance().saveCatchLog("user", e);
        }
        this.userNickName = userNickName;
    }

    public String getUserAvatar() {
        return userAvatar;
    }

    public void setUserAvatar(String userAvatar) {
        if (userAvatar == null) {
            userAvatar = "";
        }
        try {
            prefs.put("user_avatar", userAvatar);
        } catch (Exception e) {
            CrashLogger.getInstance().saveCatchLog("user", e);
        }
        this.userAvatar = userAvatar;
    }

    public String getUserSex() {
        return userSex;
    }

    public void setUserSex(String sex) {
        if (sex == null) {
            sex = "";
        }
        try {
            prefs.put("user_sex", sex);
        } catch (Exception e) {
            CrashLogger.getInstance().saveCatchLog("user", e);
        }
        this.userSex = sex;
    }

    public String getInviteCode() {
        return inviteCode;
    }

    public void setInviteCode(String inviteCode) {
        // There is no null check here, so a null code is passed to the store unchanged.
        prefs.put("user_invite_code", inviteCode);
        this.inviteCode = inviteCode;
    }

    public String getChargeStatus() {
        return chargeStatus;
    }

    public void setChargeStatus(String chargeStatus) {
        // A null status is ignored entirely, and the previous status stays both in memory and in
        // the store.
        if (chargeStatus != null) {
            prefs.put("user_charge_status", chargeStatus);
            this.chargeStatus = chargeStatus;
        }
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        if (province == null) {
            province = "";
        }
        prefs.put("province", province);
        this.province = province;
    }

    @Deprecated
    public String getCdnType() {
        return cdnType;
    }

    public void setCdnType(String cdnType) {
        if (cdnType == null) {
            cdnType = "";
        }
        prefs.put("cdn_type", cdnType);
        this.cdnType = cdnType;
    }

    public String getStreamFreeAlert() {
        return streamFreeAlert;
    }

    public void setStreamFreeAlert(String streamFreeAlert) {
        // Null or empty values are ignored, so this setter cannot clear the alert.
        if (!TextUtils.isEmpty(streamFreeAlert)) {
            prefs.put("stream_free_alert", streamFreeAlert);
            this.streamFreeAlert = streamFreeAlert;
        }
    }

    public String getUserToken() {
        return userToken;
    }

    public void setUserToken(String userToken) {
        if (userToken == null) {
            userToken = "";
        }
        try {
            prefs.put("token", DesUtil.aesEncodeToHexStr(userToken));
        } catch (Exception e) {
            CrashLogger.getInstance().saveCatchLog("user", e);
        }
        this.userToken = userToken;
    }

    public String getUid() {
        // Returns the phone when uid is null or empty. For example, uid "" with userPhone "abc"
        // returns "abc", and with both empty it returns uid.
        if (TextUtils.isEmpty(uid) && !TextUtils.isEmpty(userPhone)) {
            return userPhone;
        }
        return uid;
    }

    public void setUid(String uid) {
        if (uid == null) {
            uid = "";
        }
        try {
            prefs.put("uid", DesUtil.aesEncodeToHexStr(uid));
        } catch (Exception e) {
            CrashLogger.getInstance().saveCatchLog("user", e);
        }
        this.uid = uid;
    }

    public int getBindWechat() {
        return bindWechat;
    }

    public void setBindWechat(int bindWechat) {
        // Stored as a plain int, not encoded.
        prefs.put("bind_wechat", bindWechat);
        this.bindWechat = bindWechat;
    }

    public String getOpenId() {
        return openId;
    }

    public void setOpenId(String openId) {
        if (openId == null) {
            openId = "";
        }
        try {
            prefs.put("bind_open_id", DesUtil.aesEncodeToHexStr(openId));
        } catch (Exception e) {
            CrashLogger.getInstance().saveCatchLog("user", e);
        }
        this.openId = openId;
    }

    public boolean is130Package() {
        return is130Package;
    }

    public void setIs130Package(boolean is130Package) {
        prefs.put("package_130", is130Package);
        this.is130Package=is130Package;
    }
}
