package com.devbrackets.android.exomedia.core.video.scale;

/**
 * Specifies the mapping logic to use when
 * changing the video size.
 */
public enum ScaleType {
    /**
     * Centers the video in the TextureView starting
     * with no scaling
     */
    CENTER,

    /**
     * Scales the source view to completely cover the
     * target, centered in the TextureView, and then cropping
     * out and extra width that exists in the scaled video.
     */
    CENTER_CROP,

    /**
     * Centers the video in the TextureView when it fits,
     * otherwise scales it to fit within the target frame.
     */
    CENTER_INSIDE,

    /**
     * Scales the source video to fit the target (longer edge)
     * and centers the video in the TextureView with areas possibly
     * left unused in the shorter edge.
     */
    FIT_CENTER,

    /**
     * Indicates that no scaling will be applied
     * to the TextureView.
     */
    NONE;
}
