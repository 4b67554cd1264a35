/*
 * Shows a full-screen, transparent-background dialog whose one wired control is a close button.
 * The button dismisses the dialog if it is showing and then calls the listener with null. Only the
 * single-argument constructor sets the layout, window size and click handling. The other two
 * constructors only call the Dialog constructors, so a dialog built with them has no content view
 * and never calls the listener.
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

import java.util.ArrayList;
import java.util.List;

public class InviteFriendsDialog extends Dialog {

    private Context context = null;

    private ArrayList<Object> items;
    InviteFriendsListener listener;

    public InviteFriendsDialog(@NonNull Context context) {
        super(context);
        this.context = context;
        setContentView(R.layout.dialog_invite_friends_layout);
        Window dialogWindow = this.getWindow();

        dialogWindow.getDecorView().setPadding(0,0,0,0);
        dialogWindow.setBackgroundDrawableResource(R.color.port_transparent);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
        dialogWindow.setAttributes(lp);
        initViews();
    }

    /**
     * No layout or listener setup happens here.
     */
    public InviteFriendsDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
    }

    protected InviteFriendsDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    private void initViews(){
        items = new ArrayList<>();

        ImageView closeBtnView = (ImageView) this.findViewById(R.id.close_btn);
        closeBtnView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(isShowing()){
                    dismiss();
                }
                // The listener is optional. When set, it gets null as the selection whenever the
                // dialog is closed with this button.
                if(listener!=null){
                    listener.onSelected(null);
                }
            }
        });

    }

    public void setListener(InviteFriendsListener listener) {
        this.listener = listener;
    }

    public interface InviteFriendsListener{
        void onSelected(List<String> selectedItems);
    }
}
