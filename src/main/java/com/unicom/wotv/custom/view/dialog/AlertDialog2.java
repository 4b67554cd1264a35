/*
 * A white alert dialog built in code: an optional title, a message, and one row of equal-width
 * buttons. Each button is added through addButton with its position and colour; a press dismisses
 * the dialog before the listener hears of it. The message view is kept so its text can change
 * after construction, and the listener can be replaced at any time.
 */
package com.unicom.wotv.custom.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Alert with a title, a message and a row of buttons: the cancel button first, then the
 * destructive and the other buttons. Pressing one closes the alert and tells the listener its
 * position (-1 for cancel, then 0, 1... in the order given). Without a listener, a press only
 * closes it.
 */
public class AlertDialog2 extends Dialog {

    public enum DialogType {
        Alert
    }

    /**
     * Kept so setMsg can change the text after the dialog is built.
     */
    private final TextView msgView;
    private OnItemClickListener onItemClickListener;

    public AlertDialog2(String title, String msg, String cancel, String[] destructive, String[] others,
                        Context context, DialogType style, OnItemClickListener onItemClickListener) {
        super(context);
        this.onItemClickListener = onItemClickListener;
        float density = context.getResources().getDisplayMetrics().density;
        // Sizes are in dp and scaled by the display density; at density 3, 16 dp is 48 px.
        int padding = (int) (16 * density);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        // 280 dp, so an alert with a short message isn't narrower than this.
        root.setMinimumWidth((int) (280 * density));
        // A null or empty title adds no title view, so the message sits at the top.
        if (!TextUtils.isEmpty(title)) {
            TextView titleView = new TextView(context);
            titleView.setText(title);
            titleView.setTextColor(Color.BLACK);
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            titleView.setGravity(Gravity.CENTER);
            titleView.setPadding(padding, padding, padding, 0);
            root.addView(titleView);
        }
        msgView = new TextView(context);
        msgView.setText(msg);
        msgView.setTextColor(Color.DKGRAY);
        msgView.setGravity(Gravity.CENTER);
        msgView.setPadding(padding, padding, padding, padding);
        root.addView(msgView);

        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        root.addView(buttons);
        // A null cancel adds no cancel button; the other positions still start at 0.
        if (cancel != null) {
            addButton(buttons, cancel, -1, Color.GRAY);
        }
        // The destructive and other buttons share one counter: destructive {"Delete"} and others
        // {"Save", "Share"} give Delete 0, Save 1 and Share 2, with cancel at -1.
        int position = 0;
        if (destructive != null) {
            for (String text : destructive) {
                addButton(buttons, text, position++, Color.RED);
            }
        }
        if (others != null) {
            for (String text : others) {
                addButton(buttons, text, position++, Color.rgb(0x00, 0x7a, 0xff));
            }
        }
        setContentView(root);
        // The window's own background is made transparent, so only the white root layout shows.
        if (getWindow() != null) {
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    /**
     * A plain alert with one cancel button under the message.
     */
    public AlertDialog2(String msg, String cancel, Context context) {
        // No title, no other buttons and no listener, so pressing the button only closes the
        // dialog.
        this(null, msg, cancel, null, null, context, DialogType.Alert, null);
    }

    private void addButton(LinearLayout buttons, String text, final int position, int color) {
        TextView button = new TextView(getContext());
        button.setText(text);
        button.setTextColor(color);
        button.setGravity(Gravity.CENTER);
        int padding = (int) (12 * getContext().getResources().getDisplayMetrics().density);
        button.setPadding(padding, padding, padding, padding);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog closes first, so the listener may show another dialog or leave the
                // screen.
                dismiss();
                if (onItemClickListener != null) {
                    // The dialog itself is passed as the first argument.
                    onItemClickListener.onItemClick(AlertDialog2.this, position);
                }
            }
        });
        // Zero width with weight 1 shares the row's width equally among the buttons.
        buttons.addView(button, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setMsg(String msg) {
        msgView.setText(msg);
    }
}
