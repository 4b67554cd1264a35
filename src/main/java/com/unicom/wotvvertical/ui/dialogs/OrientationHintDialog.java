/*
 * Shows a full-width hint image in the AnimProgressDialog style. Tapping the image or touching
 * outside the dialog dismisses it. Only the single-argument constructor sets the layout, window
 * size, padding and click handling. bindContext must run before bindClickListener because it looks
 * up the image view the listener is attached to.
 */
package com.unicom.wotvvertical.ui.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StyleRes;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.unicom.wotvvertical.R;

public class OrientationHintDialog extends Dialog {

    private Context context;
    private ImageView hintImage;

    public OrientationHintDialog(@NonNull Context context) {
        super(context, R.style.AnimProgressDialog);
        setContentView(R.layout.dialog_orientation_hint_layout);
        Window dialogWindow = this.getWindow();
        // Padding values are in pixels: 30 above and 30 below the content.
        dialogWindow.getDecorView().setPadding(0, 30,0, 30);

        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        // Full width, but the height wraps the hint image.
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);
        setCanceledOnTouchOutside(true);
        bindContext(context);
        bindClickListener();
    }

    /**
     * The other constructors only call the Dialog constructors, so hintImage stays null and no
     * layout is set.
     */
    public OrientationHintDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
    }

    protected OrientationHintDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }


    private void bindContext(Context context){
        this.context = context;
        hintImage= (ImageView) this.findViewById(R.id.orientation_hint_iv);
        hintImage.setImageResource(R.drawable.orientation_hint);
    }

    private void bindClickListener(){
        hintImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

}
