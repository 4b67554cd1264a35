/*
 * Caches two app configuration flags read from the "wo_app_config_info" preferences file when an
 * instance is built.
 */
package com.unicom.common.model;

import android.content.Context;

import com.unicom.common.utils.SharedPreferencesUtils;

/**
 * @描述 app配置项
 */
public class AppConfigPreferences {
    private SharedPreferencesUtils preferences;
    //默认为false
    private boolean portSetting;
    //调试模式，不写入本地配置
    private boolean debugModel;

    public AppConfigPreferences(Context context) {
        preferences = new SharedPreferencesUtils(context,"wo_app_config_info");
        // Stored under "config_is_vertical"; an absent key gives false.
        portSetting = (boolean) preferences.get("config_is_vertical",false);
        debugModel = (boolean) preferences.get("wo_app_debug_model",false);
    }

    public boolean isPortSetting() {
        return portSetting;
    }

    public void setPortSetting(boolean portSetting) {
        preferences.put("config_is_vertical",portSetting);
        this.portSetting = portSetting;
    }

    public boolean isDebugModel() {
        return debugModel;
    }

    /**
     * Only the field changes, so a new instance reads the stored "wo_app_debug_model" value again,
     * or false.
     */
    public void setDebugModel(boolean debugModel) {
        this.debugModel = debugModel;
    }
}
