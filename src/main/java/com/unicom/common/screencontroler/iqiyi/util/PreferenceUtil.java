/*
 * Singleton wrapper over a private SharedPreferences file named after TAG. It stores and reads
 * back one string, the UUID of the device being cast to. The instance is built from the first
 * context passed in; later contexts are ignored.
 */
package com.unicom.common.screencontroler.iqiyi.util;

import android.content.Context;
import android.content.SharedPreferences;

public final class PreferenceUtil {

    private final static String TAG = "PreferenceUtil";

    private SharedPreferences.OnSharedPreferenceChangeListener listener;

    private SharedPreferences preferences;

    private static PreferenceUtil instance;

    public synchronized static PreferenceUtil getInstance(Context context) {
        if (instance == null) {
            instance = new PreferenceUtil(context);
        }
        return instance;
    }

    private static class Keys {
        private static final String CASTED_DEVICE_UUID="CastedDeviceUUID";
    }

    private PreferenceUtil(Context context) {
        preferences = context.getSharedPreferences(TAG, Context.MODE_PRIVATE);
    }

    /**
     * 保存当前投射设备的uuid
     *
     * @param key
     */
    public void setCastedDeviceUUID(String key) {
        if (preferences != null) {
            // apply() writes to disk asynchronously, and a null value removes the entry.
            preferences.edit().putString(Keys.CASTED_DEVICE_UUID, key).apply();
        }
    }

    public String getCastedDeviceUUID() {
        if (preferences != null) {
            // Returns "" when nothing has been saved.
            return preferences.getString(Keys.CASTED_DEVICE_UUID, "");
        }
        return "";
    }

}
