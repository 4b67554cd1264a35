/*
 * A ViewTypeItem that carries a single text string, null until set.
 */
package com.unicom.wotvvertical.model;

import com.unicom.common.base.multiitem.ViewTypeItem;

public class TextModel extends ViewTypeItem {
    private String text;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
