/*
 * Shows a centered, cancelable progress dialog whose image runs a frame animation and whose text
 * can be replaced. The first show fetches the image's drawable as an AnimationDrawable, and each
 * show starts it if it is not running. dismiss stops it before closing. clear drops the cached
 * drawable, so the next show fetches it again.
 */
package com.unicom.common.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.TextView;

import com.unicom.common.AppResources;

public class ProgressDialog2 extends Dialog {
    protected AnimationDrawable progressAnimationDrawable;
    private TextView messageText;
    private ImageView loadingImage;
    private Animation animation;

    public ProgressDialog2(Context context) {
        super(context, AppResources.Style.AnimProgressDialog);
        setContentView(AppResources.LayoutRes.default_progress_dialog);
        getWindow().getAttributes().gravity = Gravity.CENTER;
        setCancelable(true);
        loadingImage = (ImageView) findViewById(AppResources.ResourceIds.common_default_loading_image_iv);
        messageText = (TextView) findViewById(AppResources.ResourceIds.common_loading_dialog_text);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        if (null == loadingImage)
            return;
    }

    public void setTitile(String title) {

    }

    public void setMessage(String msg) {
        // Null or empty messages leave the current text as it is.
        if (messageText != null && !TextUtils.isEmpty(msg)) {
            messageText.setText(msg);
        }
    }

    @Override
    public void dismiss() {
        if (progressAnimationDrawable != null
                && progressAnimationDrawable.isRunning())
            progressAnimationDrawable.stop();
        // The animation is stopped first, so it does not keep running after the dialog closes.
        super.dismiss();
    }

    @Override
    public void show() {
        if (progressAnimationDrawable == null && loadingImage != null) {
            // The cast requires the layout's image drawable to be an AnimationDrawable. It is
            // cached, so later shows reuse the same instance.
            progressAnimationDrawable = (AnimationDrawable) loadingImage
                    .getDrawable();
        }
        if (loadingImage != null && !progressAnimationDrawable.isRunning()) {
            progressAnimationDrawable.start();
        }
        super.show();
    }

    public void clear() {
        if (this.animation != null) {
            this.animation.cancel();
            this.animation = null;
        }
        this.progressAnimationDrawable = null;

    }


}
