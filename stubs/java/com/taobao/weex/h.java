package com.taobao.weex;

import android.content.Context;

/**
 * Stand-in for the Weex engine, which no registry serves (a page renderer that runs script bundles): the page instance under the name the app's activities use (WXSDKInstance).
 */
public class h extends WXSDKInstance {

    public h(Context context) {
        super(context);
    }
}
