/*
 * Sets a View's width and height through its layout params, either from fixed sizes or from one
 * fixed side and an aspect ratio.
 */
package com.unicom.common.utils;

import android.view.View;
import android.view.ViewGroup;

/**
 * 按宽高比设置View大小的工具类
 */
public class ViewSizeUtils {

    /**
     * 宽度固定为width，高度按widthRatio:heightRatio计算
     */
    public static void widthFixed(View view, int width, int widthRatio, int heightRatio) {
        // Integer division truncates: 1080 wide at 16:9 gives 607 high.
        setSize(view, width, width * heightRatio / widthRatio);
    }

    /**
     * 直接设置宽高
     */
    public static void widthFixed(View view, int width, int height) {
        setSize(view, width, height);
    }

    /**
     * 只设置宽度
     */
    public static void widthFixed(View view, int width) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        // Keeps the existing height, or WRAP_CONTENT if the view has no params yet.
        setSize(view, width, params == null ? ViewGroup.LayoutParams.WRAP_CONTENT : params.height);
    }

    /**
     * 高度固定为height，宽度按widthRatio:heightRatio计算
     */
    public static void heightFixed(View view, int height, int widthRatio, int heightRatio) {
        setSize(view, height * widthRatio / heightRatio, height);
    }

    /**
     * 只设置高度
     */
    public static void heightFixed(View view, int height) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        // Keeps the existing width, or MATCH_PARENT if the view has no params yet.
        setSize(view, params == null ? ViewGroup.LayoutParams.MATCH_PARENT : params.width, height);
    }

    /**
     * Changing the existing params object keeps its subclass fields, such as margins.
     * setLayoutParams is still called so the view lays itself out again.
     */
    private static void setSize(View view, int width, int height) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params == null) {
            params = new ViewGroup.LayoutParams(width, height);
        } else {
            params.width = width;
            params.height = height;
        }
        view.setLayoutParams(params);
    }
}
