package com.taobao.weex.ui.component;

import com.taobao.weex.WXSDKInstance;
import com.taobao.weex.dom.WXDomObject;
import com.taobao.weex.ui.view.WXEditText;

/**
 * Stand-in for the Weex engine, which no registry serves (a page renderer that runs script bundles): the base of a text input component: its host view is a WXEditText, made when the
 * component is made; "value" and "placeholder" set its text and hint.
 */
public abstract class AbstractEditComponent extends WXComponent<WXEditText> {

    public AbstractEditComponent(WXSDKInstance instance, WXDomObject dom, WXVContainer parent, boolean lazy) {
        super(instance, dom, parent, lazy);
        mHost = new WXEditText(instance.getContext());
        appleStyleAfterCreated(mHost);
    }

    protected void appleStyleAfterCreated(WXEditText editText) {
    }

    public void blur() {
        if (mHost != null) {
            mHost.clearFocus();
        }
    }

    @Override
    protected boolean setProperty(String key, Object param) {
        if ("value".equals(key)) {
            mHost.setText(param == null ? "" : param.toString());
            return true;
        }
        if ("placeholder".equals(key)) {
            mHost.setHint(param == null ? "" : param.toString());
            return true;
        }
        return super.setProperty(key, param);
    }
}
