/*
 * Builds a vertical list of three full-width, centered text rows. Each row's click goes to one
 * method of the listener passed to the constructor. Rows appear in the order addItem is called, so
 * the first one added is on top, and the view keeps no state besides its children.
 */
package com.unicom.common.view;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 选择头像来源的底部菜单：拍照、从相册选择、取消
 */
public class PersonInfoBottomDialog extends LinearLayout {

    /**
     * The listener is called without a null check, so a null listener only fails when a row is
     * tapped.
     */
    public PersonInfoBottomDialog(Context context, final OnDialogClickListener listener) {
        super(context);
        setOrientation(VERTICAL);
        addItem("拍照", new OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onPhotograph();
            }
        });
        addItem("从相册选择", new OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onAlbum();
            }
        });
        addItem("取消", new OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onCancel();
            }
        });
    }

    private void addItem(String text, OnClickListener onClick) {
        TextView item = new TextView(getContext());
        item.setText(text);
        item.setGravity(Gravity.CENTER);
        // 16 dp is converted to pixels (e.g. 32 px on a density-2 screen) and used on all four
        // sides of the row.
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        item.setPadding(padding, padding, padding, padding);
        item.setOnClickListener(onClick);
        addView(item, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public interface OnDialogClickListener {
        void onPhotograph();

        void onAlbum();

        void onCancel();
    }
}
