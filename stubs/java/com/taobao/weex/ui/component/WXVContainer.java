package com.taobao.weex.ui.component;

import android.view.ViewGroup;

import com.taobao.weex.WXSDKInstance;
import com.taobao.weex.dom.WXDomObject;

/**
 * Stand-in for the Weex engine, which no registry serves (a page renderer that runs script bundles): a component that holds other components.
 */
public class WXVContainer extends WXComponent<ViewGroup> {
    public WXVContainer(WXSDKInstance instance, WXDomObject dom, WXVContainer parent, boolean lazy) {
        super(instance, dom, parent, lazy);
    }
}
