package com.taobao.weex.ui.component;

import android.view.View;

import com.taobao.weex.WXSDKInstance;
import com.taobao.weex.dom.WXDomObject;

import java.util.Map;

/**
 * Stand-in for the Weex engine, which no registry serves (a page renderer that runs script bundles): the base of a page component that owns one host view.
 */
public abstract class WXComponent<T extends View> {

    public static class MeasureOutput {
        public int width;
        public int height;
    }

    private final WXSDKInstance instance;
    private final WXDomObject dom;
    protected T mHost;

    public WXComponent(WXSDKInstance instance, WXDomObject dom, WXVContainer parent, boolean lazy) {
        this.instance = instance;
        this.dom = dom;
    }

    public T getHostView() {
        return mHost;
    }

    protected MeasureOutput measure(int width, int height) {
        MeasureOutput output = new MeasureOutput();
        output.width = width;
        output.height = height;
        return output;
    }

    protected boolean setProperty(String key, Object param) {
        return false;
    }

    public void addEvent(String type) {
    }

    public void fireEvent(String type, Map<String, Object> params) {
        instance.fireEvent(dom == null ? null : dom.ref, type, params);
    }
}
