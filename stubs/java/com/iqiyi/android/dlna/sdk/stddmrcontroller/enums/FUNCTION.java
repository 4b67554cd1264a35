package com.iqiyi.android.dlna.sdk.stddmrcontroller.enums;

import org.json.JSONObject;

import java.util.Vector;

/**
 * Stand-in for the DLNA SDK's functions a DLNA-flavored command names in its "Action", with the
 * keys of the values it carries in its "Content".
 */
public enum FUNCTION {
    PLAY, PAUSE, STOP, GETPOSITION, GETTRANSPORTSTATE, GETMEDIADURATION, GETVOLUME,
    SEEK("Position"), PUSHURL("URL", "Title", "MediaType"), PLAYMEDIA("URL", "Title", "MediaType"),
    SETVOLUME("Volume"), GETMEDIAURI;

    private final String[] keys;

    FUNCTION(String... keys) {
        this.keys = keys;
    }

    /** The function's values from content, in key order, or null when one is missing. */
    public static Vector<String> getArgumentValues(FUNCTION function, JSONObject content) {
        Vector<String> values = new Vector<>();
        for (String key : function.keys) {
            String value = content.optString(key, null);
            if (value == null) {
                return null;
            }
            values.add(value);
        }
        return values;
    }
}
