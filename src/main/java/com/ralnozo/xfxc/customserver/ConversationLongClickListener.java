package com.ralnozo.xfxc.customserver;

public interface ConversationLongClickListener {

    public void clickDelete();
    /**
     * true 置顶
     * false 取消置顶
     */
    public void clickTop(boolean isTop);
}
