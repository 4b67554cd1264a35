package com.iflytek.sunflower.entity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One crash report: the app key, the encoded stack trace and when it happened.
 */
public class CrashInfo {

    public String appKey;
    public String stackTrace;
    public long time;

    public JSONObject toJson() throws JSONException {
        JSONObject json = new JSONObject();
        json.put("appKey", appKey);
        json.put("stackTrace", stackTrace);
        json.put("time", time);
        return json;
    }
}
