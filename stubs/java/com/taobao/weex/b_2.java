package com.taobao.weex;

import android.view.View;

/**
 * Stand-in for the Weex engine, which no registry serves (a page renderer that runs script bundles): the render listener of a page instance.
 */
public interface b_2 {
    void onViewCreated(h instance, View view);

    void onRenderSuccess(h instance, int width, int height);

    void onRefreshSuccess(h instance, int width, int height);

    void onException(h instance, String errCode, String msg);
}
