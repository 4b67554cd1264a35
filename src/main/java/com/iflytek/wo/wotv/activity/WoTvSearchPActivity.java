/*
 * Portrait search page: onCreate0 renders search_p.js from AppConfig.BASE_URL through renderByUrl.
 * This class name is one of the two that isPortrait checks, so the viewport is 750 wide and a
 * failed status opens WoNonetPActivity. The render, refresh and exception callbacks only log their
 * values.
 */
package com.iflytek.wo.wotv.activity;

import android.os.Bundle;
import android.util.Log;

import com.iflytek.wo.wotv.common.AppConfig;
import com.taobao.weex.h;

public class WoTvSearchPActivity extends AbstractWeexActivity {
    @Override
    protected void onCreate0(Bundle savedInstanceState, h instance) {
        renderByUrl(AppConfig.BASE_URL + "search_p.js");
    }

    @Override
    public void onRenderSuccess(h instance, int width, int height) {
        Log.v(getLocalClassName(), "width:" + width);
        Log.v(getLocalClassName(), "height:" + height);
    }

    @Override
    public void onRefreshSuccess(h instance, int width, int height) {
        Log.v(getLocalClassName(), "width:" + width);
        Log.v(getLocalClassName(), "height:" + height);
    }

    @Override
    public void onException(h instance, String errCode, String msg) {
        Log.v(getLocalClassName(), "onException errCode:" + errCode);
        Log.v(getLocalClassName(), " onExceptionmsg:" + msg);
    }
}
