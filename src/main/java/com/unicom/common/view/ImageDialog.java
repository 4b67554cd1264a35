/*
 * Shows a full-width dialog holding one clickable image and a close button. Only the
 * single-context constructor sets up the window, views and listeners; the other two pass straight
 * to Dialog without this setup. The image comes either from a URL through ImageLoader or from a
 * resource id, and then the dialog is shown. Tapping the image calls the registered
 * OnImageClickListener, and tapping the close button dismisses the dialog.
 */
package com.unicom.common.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StyleRes;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.unicom.common.AppResources;
import com.unicom.common.utils.DensityUtils;
import com.unicom.common.utils.ImageLoader;
import com.unicom.common.utils.ScreenUtils;
import com.unicom.common.utils.ViewSizeUtils;

public class ImageDialog extends Dialog {
    private ImageView contentImage;
    private ImageView closeButton;
    private Context context;
    private OnImageClickListener clickListener;

    public ImageDialog(@NonNull Context context) {
        super(context, AppResources.Style.AnimProgressDialog);
        setContentView(AppResources.LayoutRes.dialog_default_image_layout);
        Window dialogWindow = getWindow();
        // Pads the window's decor view by 30 pixels at top and bottom, while the width below fills
        // the screen.
        dialogWindow.getDecorView().setPadding(0, 30, 0, 30);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);
        // Taps outside the dialog dismiss it.
        setCanceledOnTouchOutside(true);
        initViews(context);
        initListeners();
    }

    public ImageDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
    }

    protected ImageDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    private void initViews(Context context) {
        this.context = context;
        contentImage = (ImageView) findViewById(AppResources.ResourceIds.img_dialog_content_iv);
        contentImage.setScaleType(ImageView.ScaleType.FIT_XY);
        closeButton = (ImageView) findViewById(AppResources.ResourceIds.close_btn);

        // The usable width is the screen width less 90 dp. For example, 1080 pixels at density 3
        // gives 1080 - 270 = 810, and the close button then gets 810 / 12 = 67.
        int screenWidth = ScreenUtils.getScreenWidth(context) - DensityUtils.dp2px(this.context,90);
        // widthFixed矫正适配
        ViewSizeUtils.widthFixed(this.contentImage, screenWidth, 32, 21);
        ViewSizeUtils.widthFixed(this.closeButton, screenWidth / 12, 1, 1);
    }

    private void initListeners() {
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ImageDialog.this.dismiss();
            }
        });

        contentImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Image taps are ignored until a listener is set.
                if (clickListener != null) {
                    clickListener.onClick();
                }
            }
        });
    }

    /**
     * A null URL does nothing, and the dialog is not shown. Otherwise the load is started with the
     * 320 by 210 arguments, and the dialog shows as soon as that call returns.
     */
    public void show(String imgUrl) {
        if (imgUrl != null) {
            ImageLoader.getInstance().loadImageView(context, imgUrl, contentImage, 320, 210, false);
            super.show();
        }
    }

    /**
     * Takes a drawable resource id, whatever the parameter name says.
     */
    public void show(int imgUrl) {
        contentImage.setImageResource(imgUrl);
        super.show();
    }

    public interface OnImageClickListener {
        void onClick();
    }

    public void setImageDialogClickListener(OnImageClickListener listener) {
        clickListener = listener;
    }
}
