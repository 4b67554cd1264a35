/*
 * Base application that, in onCreate, first sets up the Weex engine and then the speech SDK. Weex
 * gets the custom image adapter, the event module class supplied by the subclass, and the
 * ifly_input component. The speech SDK gets an app id read from manifest meta-data, and the same
 * meta-data also supplies the base URL stored in AppConfig.
 */
package com.iflytek.wo.wotv.application;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import com.iflytek.cloud.SpeechUtility;
import com.iflytek.wo.wotv.adapter.ImageAdapter;
import com.iflytek.wo.wotv.common.AppConfig;
import com.iflytek.wo.wotv.component.CustomizeInput;
import com.taobao.weex.InitConfig;
import com.taobao.weex.WXEnvironment;
import com.taobao.weex.WXSDKEngine;
import com.taobao.weex.common.WXException;

public abstract class WoTvApplication extends Application {


    private static final String appid_key = "xfappid";

    private static final String base_url_key = "base_url";

    private static final String event_module = "event";

    /**
     * If the manifest has no meta-data bundle, this throws before anything is assigned, and the
     * failure is only logged.
     */
    public void msc_init() {
        try {
            ApplicationInfo appInfo = this.getPackageManager().getApplicationInfo(this.getPackageName(), PackageManager.GET_META_DATA);
            String appId = appInfo.metaData.getString(appid_key);
            AppConfig.BASE_URL = appInfo.metaData.getString(base_url_key);
            Log.v(WoTvApplication.class.getName(), "appid=" + appId);
            SpeechUtility.createUtility(getBaseContext(), "appid=" + appId);
        }catch (Exception e){
            Log.e(WoTvApplication.class.getName(),"ex",e);
        }

    }

    public void weex_init() {
        // If initialize or a registration throws WXException, the registrations after it are
        // skipped and the error is only logged.
        try {
            InitConfig config = new InitConfig.Builder()
                    .setImgAdapter(new ImageAdapter())
                    .build();
            // Keeps the engine from trying to reach a debug server.
            WXEnvironment.sDebugServerConnectable = false;
            WXSDKEngine.initialize(this, config);
            // Scripts reach the subclass's module under the name event and use the input component
            // as the ifly_input tag.
            WXSDKEngine.registerModule(event_module, eventClass());
            WXSDKEngine.registerComponent("ifly_input", CustomizeInput.class, false);
        }catch (WXException e){
            Log.e(WoTvApplication.class.getName(),"weex_init",e);
        }

    }

    @Override
    public void onCreate() {
        super.onCreate();
        weex_init();
        msc_init();
    }

    /**
     * Subclasses return the module class that is registered as the event module.
     */
    public abstract Class eventClass();

}
