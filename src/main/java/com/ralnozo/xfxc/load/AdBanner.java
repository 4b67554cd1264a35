/*
 * Carries one advertisement record parsed from the server, with a getter and setter for each
 * field. parseUrl builds the ad's target link by appending query parameters to asm_URl.
 * asmt_Params holds a JSON array of key/value objects; each value names a field of the logged-in
 * user, the platform name or a coordinate, and that data is URL-encoded after the key. Parameters
 * are added only when asmt_Params is non-empty and a user is logged in; otherwise asm_URl comes
 * back unchanged.
 */
package com.ralnozo.xfxc.load;

import android.net.Uri;
import android.text.TextUtils;

import com.ralnozo.xfxc.accounts.AccountSession;
import com.ralnozo.xfxc.accounts.model.UserInfo;

import org.json.JSONArray;
import org.json.JSONObject;

public class AdBanner {
    /**
     * Image address: ADActivity maps it to a local file through ImageUtils.getImageFullName and
     * skips the ad when it is empty.
     */
    private String asm_Add;
    private String local_asm_add;
    private int asm_ComID;
    private int asm_Type;
    private String asm_URl;
    private String asmt_Title;
    /**
     * Seconds for ADActivity's countdown; zero or below keeps that activity's default of 3.
     */
    private int asmt_Times;
    private int asmt_IsBrowser;
    private String asmt_Params;
    private int asmt_Agent;// 是否启用代理
    private String asmt_AgentIP = "";// 启用代理的IP地址
    private String asmt_AgentPort = "";// 启用代理的端口
    public int getAsmt_Agent() {
        return asmt_Agent;
    }
    public void setAsmt_Agent(int asmt_Agent) {
        this.asmt_Agent = asmt_Agent;
    }
    public String getAsmt_AgentIP() {
        return asmt_AgentIP;
    }
    public void setAsmt_AgentIP(String asmt_AgentIP) {
        this.asmt_AgentIP = asmt_AgentIP;
    }
    public String getAsmt_AgentPort() {
        return asmt_AgentPort;
    }
    public void setAsmt_AgentPort(String asmt_AgentPort) {
        this.asmt_AgentPort = asmt_AgentPort;
    }
    public String getLocal_asm_add() {
        return local_asm_add;
    }
    public void setLocal_asm_add(String local_asm_add) {
        this.local_asm_add = local_asm_add;
    }
    public String getAsmt_Title() {
        return asmt_Title;
    }
    public void setAsmt_Title(String asmt_Title) {
        this.asmt_Title = asmt_Title;
    }
    public int getAsmt_Times() {
        return asmt_Times;
    }
    public void setAsmt_Times(int asmt_Times) {
        this.asmt_Times = asmt_Times;
    }
    public int getAsmt_IsBrowser() {
        return asmt_IsBrowser;
    }
    public void setAsmt_IsBrowser(int asmt_IsBrowser) {
        this.asmt_IsBrowser = asmt_IsBrowser;
    }
    public String getAsmt_Params() {
        return asmt_Params;
    }
    public void setAsmt_Params(String asmt_Params) {
        this.asmt_Params = asmt_Params;
    }
    /**
     * @return the asm_Add
     */
    public String getAsm_Add() {
        return asm_Add;
    }
    /**
     * @param asm_Add the asm_Add to set
     */
    public void setAsm_Add(String asm_Add) {
        this.asm_Add = asm_Add;
    }
    /**
     * @return the asm_ComID
     */
    public int getAsm_ComID() {
        return asm_ComID;
    }
    /**
     * @param asm_ComID the asm_ComID to set
     */
    public void setAsm_ComID(int asm_ComID) {
        this.asm_ComID = asm_ComID;
    }
    /**
     * @return the asm_Type
     */
    public int getAsm_Type() {
        return asm_Type;
    }
    /**
     * @param asm_Type the asm_Type to set
     */
    public void setAsm_Type(int asm_Type) {
        this.asm_Type = asm_Type;
    }
    /**
     * @return the asm_URl
     */
    public String getAsm_URl() {
        return asm_URl;
    }
    /**
     * @param asm_URl the asm_URl to set
     */
    public void setAsm_URl(String asm_URl) {
        this.asm_URl = asm_URl;
    }
    public String parseUrl() {
        // Without a location both coordinates are 0, so any lat or lng parameter comes out as
        // "0.0".
        return parseUrl(0, 0);
    }
    public String parseUrl(double lat, double lng) {
        String result = asm_URl;
        try {
            if (!TextUtils.isEmpty(asmt_Params) && AccountSession.isLogin()) {
                UserInfo user = AccountSession.getLoginUser();
                JSONArray jsons = new JSONArray(asmt_Params);
                for (int i = 0; i < jsons.length(); i++) {
                    // A value name not matched below leaves this empty, so the key is still
                    // appended with nothing after it, as in "k=".
                    String value = "";
                    JSONObject keyValue = jsons.getJSONObject(i);
                    String key = keyValue.optString("key");
                    String _value = keyValue.optString("value");
                    if (_value.equals("ID")) {
                        value = user.getID();
                    } else if (_value.equals("Account")) {
                        value = user.getLoginName();
                    } else if (_value.equals("Gender")) {
                        value = user.getGender() + "";
                    } else if (_value.equals("NickName")) {
                        value = user.getNickName();
                    } else if (_value.equals("Remark")) {
                        value = user.getRemark();
                    } else if (_value.equals("HeadImg")) {
                        value = user.getServiceHeadImg();
                    } else if (_value.equals("Signature")) {
                        value = user.getSignature();
                    } else if (_value.equals("Type")) {
                        value = "Android";
                    } else if (_value.equals("Token")) {
                        value = user.getLoginToken();
                    } else if (_value.equals("lat")) {
                        value = lat + "";
                    } else if (_value.equals("lng")) {
                        value = lng + "";
                    }
                    // The first pair is joined with ? and the rest with &. For asm_URl "page" and
                    // params [{"key":"u","value":"ID"},{"key":"t","value":"Type"}], the result is
                    // page?u=<user ID>&t=Android.
                    if (i == 0) {
                        result += "?";
                    } else {
                        result += "&";
                    }
                    // Uri.encode escapes only the value; the key is appended exactly as given.
                    result += key + "=" + Uri.encode(value);
                }
            }
        } catch (Exception e) {
            // result grows pair by pair, so a malformed entry partway through returns the pairs
            // added before it, and an unparseable asmt_Params returns asm_URl alone.
            e.printStackTrace();
        }
        return result;
    }
}
