/*
 * Keeps at most one device picker dialog open through a process-wide singleton. show() returns
 * early for a null, finishing or destroyed activity context. Otherwise it dismisses whatever
 * dialog is held and builds a new DevicePickerDialog on the given context. getDialog() is null
 * before the first show and after dismiss().
 */
package com.unicom.common.screencontroler.iqiyi.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Build;

import com.unicom.common.screencontroler.iqiyi.DevicePickerDialog;

/**
 * 弹窗统一管理类
 */
public class CommonDialogManager {

    private static CommonDialogManager instance;

    private static String TAG = "CommonDialogManager";

    private DevicePickerDialog dialog;

    /**
     * Creates the shared instance on first use; the second null check inside the class lock keeps
     * two threads that both saw null from each building a manager.
     */
    public static CommonDialogManager getInstance() {
        if (instance == null) {
            synchronized (CommonDialogManager.class) {
                if (instance == null) {
                    instance = new CommonDialogManager();
                }
            }
        }
        return instance;
    }

    private CommonDialogManager() {
    }

    public DevicePickerDialog getDialog() {
        return dialog;
    }

    public void show(Context context) {
        //incase context is invalid
        if (isContextInvalid(context)) {
            return;
        }

        //获取当前的Context和Dialog绑定的Activity的Context是否一致
        //无效弹窗的释放
        if (isContextMismatch(context, dialog)) {
            // Both branches dismiss, so whatever the context check returns, the old dialog is
            // closed and dropped before the new one is created.
            dismiss();
        } else {
            dismiss();
        }

        dialog = new DevicePickerDialog(context);
        dialog.show();
    }

    /**
     * Clears the reference even when the dialog is already hidden, and does nothing when none is
     * held.
     */
    public void dismiss() {
        if (dialog != null) {
            if (dialog.isShowing()) dialog.dismiss();
            dialog = null;
        }
    }

    private boolean isContextInvalid(Context context) {
        boolean ret = false;

        if (context == null) {
            ret = true;
        } else {
            if (context != null && context instanceof Activity) {
                // isDestroyed() exists only from API 17, so older systems check isFinishing()
                // alone; contexts that are not activities always pass.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                    if (((Activity) context).isFinishing() || ((Activity) context).isDestroyed()) {
                        ret = true;
                    }
                } else {
                    if (((Activity) context).isFinishing()) {
                        ret = true;
                    }
                }
            }
        }

        return ret;
    }

    //判断当前的Context不与dialog绑定的activity的一致
    private boolean isContextMismatch(Context context, Dialog dialog) {
        boolean ret = false;

        if (context == null
                || dialog == null
                || dialog.getContext() == null
                || !(dialog.getContext() instanceof ContextWrapper)
                || ((ContextWrapper) dialog.getContext()).getBaseContext() == null
                || context.getClass() == ((ContextWrapper) dialog.getContext()).getBaseContext().getClass()) {
            ret = false;
        } else {
            ret = true;
        }

        return ret;
    }
}
