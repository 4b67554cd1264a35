/*
 * Callback that the delete dialog calls when its delete entry is tapped.
 */
package com.ralnozo.xfxc.group.assistant;

/**
 * 长按删除回调接口
 */
public interface LongClickListener {
    void clickDelete();
}
