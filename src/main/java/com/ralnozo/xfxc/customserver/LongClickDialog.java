/*
 * Shows a themed dialog for a long-pressed conversation with two actions, delete and pin, each
 * forwarded to a ConversationLongClickListener. The pin button's label and the value passed to
 * clickTop both come from the CustomServiceInfo's isTop state, so the button always requests the
 * opposite of the current state. Each action notifies the listener first and then dismisses the
 * dialog.
 */
package com.ralnozo.xfxc.customserver;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.ralnozo.xfxc.R;

public class LongClickDialog extends Dialog {

    private ConversationLongClickListener longClickInterFace;
    private TextView long_click_delete;
    private TextView long_click_top;
    private CustomServiceInfo customServicePersonInfo;

    public LongClickDialog(Context context, ConversationLongClickListener longClickInterFace, CustomServiceInfo customServicePersonInfo) {
        super(context, R.style.GenderDialog);
        this.longClickInterFace = longClickInterFace;
        this.customServicePersonInfo = customServicePersonInfo;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.long_click_dialog);
        init();

    }

    /**
     * Called from onCreate after setContentView, because findViewById can only find these views
     * once that layout is set.
     */
    private void init() {
        long_click_delete = (TextView) findViewById(R.id.long_click_delete);
        long_click_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener a tap does nothing at all, and the dialog stays open.
                if (longClickInterFace != null) {
                    longClickInterFace.clickDelete();
                    LongClickDialog.this.dismiss();
                }
            }
        });
        long_click_top = (TextView) findViewById(R.id.long_click_top);
        // The label follows the current state: a pinned item offers the unpin text and an unpinned
        // item offers the pin text.
        if (customServicePersonInfo.isTop()) {
            long_click_top.setText("取消置顶交流信息");
        } else {
            long_click_top.setText("置顶交流信息");
        }
        long_click_top.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (longClickInterFace != null) {
                    longClickInterFace.clickTop(!customServicePersonInfo.isTop());
                    LongClickDialog.this.dismiss();
                }
            }
        });
    }

}
