/*
 * Shows a looping GIF loading indicator in a dialog window with the background dim turned off.
 * Both constructors inflate the same layout, load the GIF and size it from a width of screen width
 * / 3 * 6 / 7. The second constructor can instead place the window horizontally centered at a
 * computed vertical offset when a player height is given. show and dismiss toggle the GIF view's
 * visibility before handing over to Dialog, so the view is only visible while the dialog is up.
 */
package com.unicom.common.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.unicom.common.utils.ScreenUtils;
import com.unicom.common.utils.ViewSizeUtils;
import com.unicom.wotvvertical.R2;

import pl.droidsonroids.gif.GifImageView;

public class GifLoadingDialog extends Dialog {
    private GifImageView gifImageView;

    public GifLoadingDialog(Context context) {
        super(context, R2.style.default_dialog);
        setContentView(R2.Layout.z_common_default_loading_dialog);
        setCenterGravity();
        gifImageView = (GifImageView) findViewById(R2.Id.video_loading_data_view);
        gifImageView.setImageResource(R2.Drawable2.z_loading_gif);
        int screen_width = ScreenUtils.getScreenWidth(context);
        // Integer math runs left to right: a 1080-pixel screen gives 1080 / 3 = 360, then * 6 =
        // 2160, then / 7 = 308.
        int width = screen_width / 3 * 6 / 7;
        // height矫正适配
        ViewSizeUtils.heightFixed(gifImageView,width);
    }

    public GifLoadingDialog(Context context, int playerViewHeight) {
        super(context, R2.style.default_dialog);
        setContentView(R2.Layout.z_common_default_loading_dialog);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setDimAmount(0.0f);//虚化透明度，默认值0.5F     0.0F  完全透明   1.0F  完全不透明
        gifImageView = (GifImageView) findViewById(R2.Id.video_loading_data_view);
        gifImageView.setImageResource(R2.Drawable2.z_loading_gif);
        int screen_width = ScreenUtils.getScreenWidth(context);
        int width = screen_width / 3 * 6 / 7;
        // height矫正适配
        ViewSizeUtils.heightFixed(gifImageView,width);
        // A player height of zero means no position was asked for, so the window is centered.
        // Otherwise the window side passed on is twice the GIF width, which is 616 for the 1080
        // example.
        if (playerViewHeight != 0 && width != screen_width) {
            setLocation((2 * width), playerViewHeight);
        } else {
            setCenterGravity();
        }
    }

    /**
     * Centers the window and turns off dimming behind it. This is the fallback for both
     * constructor paths and for setLocation.
     */
    private void setCenterGravity() {
        getWindow().getAttributes().gravity = Gravity.CENTER;
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setDimAmount(0.0f);//虚化透明度，默认值0.5F     0.0F  完全透明   1.0F  完全不透明
    }

    private void setLocation(int bgHeight, int playerViewHeight) {
        int screen_width = ScreenUtils.getScreenWidth(getContext());
        // The offset starts from the screen width, not the height. With screen 1080, player 600
        // and side 616 it is 1080 - 600 + 300 - 308 = 472. Zero or below falls back to centering.
        int locationY = screen_width - playerViewHeight + playerViewHeight / 2 - bgHeight / 2;
        if (locationY > 0) {
            Window window = getWindow();
            if (window != null) {
                window.setGravity(Gravity.CENTER_HORIZONTAL);
            }
            WindowManager.LayoutParams wl = window.getAttributes();
            wl.y = locationY;
            // Only horizontal gravity is set, so wl.y moves the square window, with side bgHeight,
            // down from the top.
            wl.width = bgHeight;
            wl.height = bgHeight;
            window.setAttributes(wl);
        } else {
            setCenterGravity();
        }
    }

    @Override
    public void show() {
        gifImageView.setVisibility(View.VISIBLE);
        super.show();
    }

    @Override
    public void dismiss() {
        gifImageView.setVisibility(View.GONE);
        super.dismiss();
    }
}
