/*
 * Embeds the same GIF loading indicator in a RelativeLayout instead of a dialog, so it can sit
 * inside another view hierarchy. setup inflates the layout into this view, hides the wrapping
 * LinearLayout and sizes the GIF from a third of the screen width scaled by 6/7. show and dismiss
 * toggle that wrapper and record the state in isShow, which isShowing reports.
 */
package com.unicom.common.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.unicom.common.utils.ScreenUtils;
import com.unicom.common.utils.ViewSizeUtils;
import com.unicom.wotvvertical.R2;

import pl.droidsonroids.gif.GifImageView;

public class GifLoadingLayout extends RelativeLayout {
    private GifImageView gifImageView;
    private LinearLayout gifImageLayout;
    /**
     * Records whether the wrapper was last shown; it is not read back from the view's actual
     * visibility.
     */
    private boolean isShow;

    public GifLoadingLayout(Context context) {
        super(context);
        setup(context);
    }

    private void setup(Context context) {
        LayoutInflater.from(context).inflate(R2.Layout.z_common_default_port_loading_dialog, this);
        gifImageView = (GifImageView) findViewById(R2.Id.video_loading_data_view);
        gifImageLayout = (LinearLayout) findViewById(R2.Id.video_loading_data_layout);
        // Starts hidden, so the indicator only appears after show.
        gifImageLayout.setVisibility(GONE);
        gifImageView.setImageResource(R2.Drawable2.z_loading_gif);
        int width = ScreenUtils.getScreenWidth(context) / 3 * 6 / 7;
        // height矫正适配
        ViewSizeUtils.heightFixed(gifImageView,width);
    }

    public boolean isShowing() {
        return isShow;
    }

    public void dismiss() {
        if (gifImageLayout != null) {
            gifImageLayout.setVisibility(GONE);
            isShow = false;
        }
    }

    public void show() {
        if (gifImageLayout != null) {
            gifImageLayout.setVisibility(VISIBLE);
            isShow = true;
        }
    }

    /**
     * Only the GIF view reference is dropped; the wrapper stays, so show and dismiss still work
     * after clear.
     */
    public void clear() {
        if (gifImageView != null) {
            gifImageView = null;
        }
        isShow = false;
    }
}
