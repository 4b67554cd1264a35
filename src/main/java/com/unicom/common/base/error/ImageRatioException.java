/*
 * Checked exception for an image with zero width or height, which has no ratio.
 */
package com.unicom.common.base.error;

/**
 * 图片宽高为0，无法计算比例
 */
public class ImageRatioException extends Exception {
    public ImageRatioException() {
        super("image width or height is 0");
    }
}
