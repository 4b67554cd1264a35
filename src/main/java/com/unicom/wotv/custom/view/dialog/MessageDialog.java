package com.unicom.wotv.custom.view.dialog;

import android.content.Context;

/**
 * The alert under the name some screens use for a message with one button.
 */
public class MessageDialog extends AlertDialog2 {

    public MessageDialog(String title, String msg, String cancel, String[] destructive, String[] others,
                         Context context, DialogType style, OnItemClickListener onItemClickListener) {
        super(title, msg, cancel, destructive, others, context, style, onItemClickListener);
    }

    public MessageDialog(String msg, String cancel, Context context) {
        super(msg, cancel, context);
    }
}
