package com.iflytek.cloud.ui;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.iflytek.cloud.ErrorCode;
import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechUtility;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the speech SDK, which no registry serves (a recognizer bound to the device microphone and a cloud service): the listening dialog. Without the permission to record it reports ERROR_AUDIO_RECORD,
 * as the recorder can't start; otherwise, with no speech engine here, the user's words are typed
 * into its text field and "完成" hands them on as the recognized result, one word entry for each
 * word separated by spaces.
 */
public class RecognizerDialog extends Dialog {

    private final EditText speech;
    private RecognizerDialogListener listener;

    public RecognizerDialog(Context context, InitListener initListener) {
        super(context);
        setTitle("请说话");
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        speech = new EditText(context);
        layout.addView(speech);
        Button done = new Button(context);
        done.setText("完成");
        done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishSpeech();
            }
        });
        layout.addView(done);
        setContentView(layout);
        if (initListener != null) {
            initListener.onInit(SpeechUtility.getUtility() != null ? ErrorCode.SUCCESS : ErrorCode.ERROR_ENGINE_INIT_FAIL);
        }
    }

    public void setParameter(String key, String value) {
    }

    public void setListener(RecognizerDialogListener listener) {
        this.listener = listener;
    }

    @Override
    public void show() {
        if (Build.VERSION.SDK_INT >= 23 && getContext().checkSelfPermission(Manifest.permission.RECORD_AUDIO)
                != PackageManager.PERMISSION_GRANTED) {
            if (listener != null) {
                listener.onError(new SpeechError(ErrorCode.ERROR_AUDIO_RECORD, "录音失败"));
            }
            return;
        }
        super.show();
    }

    private void finishSpeech() {
        JSONArray ws = new JSONArray();
        try {
            for (String word : speech.getText().toString().trim().split("\\s+")) {
                if (word.length() > 0) {
                    ws.put(new JSONObject().put("cw", new JSONArray().put(new JSONObject().put("w", word))));
                }
            }
            String result = new JSONObject().put("ws", ws).toString();
            dismiss();
            if (listener != null) {
                listener.onResult(new RecognizerResult(result), true);
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
