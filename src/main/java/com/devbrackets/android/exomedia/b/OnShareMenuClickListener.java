package com.devbrackets.android.exomedia.b;

/**
 * A platform picked in the controls' share layer: 1 WeChat, 2 WeChat moments, 3 Weibo, 4 QQ,
 * 5 QZone.
 */
public interface OnShareMenuClickListener {
    void onShared(int platform);
}
