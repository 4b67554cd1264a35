/*
 * Immutable pair of ints, read through getters.
 */
package com.unicom.common.event;

/**
 * 竖版首页各页面之间的事件：type为事件类型，theme为换肤主题
 */
public class IndexEvent {

    private int type;
    private int theme;

    /**
     * theme is left at 0 when only a type is given.
     */
    public IndexEvent(int type) {
        this.type = type;
    }

    public IndexEvent(int type, int theme) {
        this.type = type;
        this.theme = theme;
    }

    public int getType() {
        return type;
    }

    public int getTheme() {
        return theme;
    }
}
