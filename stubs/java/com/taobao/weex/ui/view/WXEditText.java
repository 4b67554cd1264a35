package com.taobao.weex.ui.view;

import android.content.Context;
import android.widget.EditText;

/**
 * Stand-in for the Weex engine, which no registry serves (a page renderer that runs script bundles): the text field of an input component.
 */
public class WXEditText extends EditText {
    public WXEditText(Context context) {
        super(context);
    }
}
