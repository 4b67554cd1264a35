package com.ralnozo.xfxc.expert.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.ralnozo.xfxc.R;
import com.ralnozo.xfxc.expert.listener.AskExpertQuestionListener;

/**
 * Asks how to put a question to the experts: with pictures and text, or with a recorded video.
 * The choice goes to the listener, then the dialog closes.
 */
public class AskExpertDialog extends Dialog {

    private AskExpertQuestionListener listener;

    public AskExpertDialog(Context context, AskExpertQuestionListener listener) {
        super(context, R.style.GenderDialog);
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ask_expert_dialog);
        TextView image = (TextView) findViewById(R.id.ask_expert_dialog_image);
        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                listener.clickImageQuestion();
            }
        });
        TextView video = (TextView) findViewById(R.id.ask_expert_dialog_video);
        video.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                listener.clickVideoQuestion();
            }
        });
    }
}
