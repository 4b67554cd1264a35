package com.ralnozo.xfxc.customserver;

/**
 * 聊天中长按弹框的点击回调
 */

public interface LongClickListener {
    //顺序播放
    void clickOrderPlay();
    //添加到云盘
    void clickCloudDisk();
    //添加到收藏
    void clickCollection();
    //转发
    void clickForward();
    //复制
    void clickCopy();
    //撤回
    void clickBack();
    //删除
    void clickDelete();
    //保存视频
    void clickSaveVideo();
}
