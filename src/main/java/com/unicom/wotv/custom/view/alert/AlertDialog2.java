/*
 * Exposes the dialog-package alert under this package, so screens that import it get the same
 * buttons and positions.
 */
package com.unicom.wotv.custom.view.alert;

import android.content.Context;

/**
 * The alert under the name some screens use.
 */
public class AlertDialog2 extends com.unicom.wotv.custom.view.dialog.AlertDialog2 {

    public AlertDialog2(String title, String msg, String cancel, String[] destructive, String[] others,
                        Context context, DialogType style, OnItemClickListener onItemClickListener) {
        // Passes every argument through unchanged.
        super(title, msg, cancel, destructive, others, context, style, onItemClickListener);
    }
}
