/*
 * Landscape search page: after the base class sets up the layout and instance, onCreate0 renders
 * search.js from AppConfig.BASE_URL through renderByUrl. isPortrait is false here, giving a
 * viewport 1280 wide and WoNonetActivity on a failed status. The render, refresh and exception
 * callbacks only log their values.
 */
package com.iflytek.wo.wotv.activity;

import android.os.Bundle;
import android.util.Log;

import com.iflytek.wo.wotv.common.AppConfig;
import com.taobao.weex.h;

public class WoTvSearchActivity extends AbstractWeexActivity {
    @Override
    protected void onCreate0(Bundle savedInstanceState, h instance) {
        renderByUrl(AppConfig.BASE_URL + "search.js");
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
