/*
 * Shows a dialog when a collected message is long-pressed, with delete, forward and copy actions.
 * A click on each action calls the matching listener method and closes the dialog. Forwarding is
 * refused with a short notice for a voice, image, video, file or location message that has no
 * local path. Copy is shown only for the five text-like types, the same set CollectionItemBinder
 * shows as text. The views are looked up in onCreate after the layout is set.
 */
package com.ralnozo.xfxc.personal.clouddisk;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.ralnozo.xfxc.R;
import com.ralnozo.xfxc.customserver.ChatMessage;

/**
 * @说明 长按弹框
 */
public class CollectionLongClickDialog extends Dialog {
    private Context context;
    private CollectionLongClickListener collectionLongClickInterface;
    private TextView long_click_copy; //复制
    private TextView long_click_delete; //删除
    private TextView long_click_forward; //转发
    private ChatMessage customServiceChatInfo;

    /**
     * The message must not be null: init reads its type when the dialog is created, and the
     * forward click reads it again.
     */
    public CollectionLongClickDialog(Context context, CollectionLongClickListener collectionLongClickInterface, ChatMessage customServiceChatInfo) {
        super(context, R.style.GenderDialog);
        this.context = context;
        this.collectionLongClickInterface = collectionLongClickInterface;
        this.customServiceChatInfo = customServiceChatInfo;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.collection_long_click_dialog);
        init();
    }

    private void init() {
        long_click_delete = (TextView) findViewById(R.id.long_click_delete);
        long_click_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no listener, a click does nothing and the dialog stays open.
                if(collectionLongClickInterface != null){
                    collectionLongClickInterface.clickDelete();
                    dismiss();
                }
            }
        });

        long_click_forward = (TextView) findViewById(R.id.long_click_forward);
        long_click_forward.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // 语音/图片/视频/文件/定位未下载到本地时不可转发
                    boolean isunForward = (customServiceChatInfo.getMes_Type() == ChatMessage.VOICE_TYPE && TextUtils.isEmpty(customServiceChatInfo.getLocalVoiceURL()))
                            || (customServiceChatInfo.getMes_Type() == ChatMessage.IMAGE_TYPE && TextUtils.isEmpty(customServiceChatInfo.getLocalImageURL()))
                            || (customServiceChatInfo.getMes_Type() == ChatMessage.VIDEO_TYPE && TextUtils.isEmpty(customServiceChatInfo.getLocalVideoUrl()))
                            || (customServiceChatInfo.getMes_Type() == ChatMessage.FILE_TYPE && TextUtils.isEmpty(customServiceChatInfo.getLocalFileUrl()))
                            || (customServiceChatInfo.getMes_Type() == ChatMessage.LOCATION_TYPE && TextUtils.isEmpty(customServiceChatInfo.getLocalLocationURL()));
                    // A blocked forward shows the notice and closes the dialog without calling the
                    // listener.
                    if (isunForward) {
                        Toast.makeText(context, "请将图片/视频/文件下载后，再转发。", Toast.LENGTH_SHORT).show();
                        dismiss();
                    } else {
                        if(collectionLongClickInterface != null){
                            collectionLongClickInterface.clickForward();
                            dismiss();
                        }
                    }
                } catch (Exception e) {
                    // An exception during the check is logged, and the dialog stays open without
                    // forwarding.
                    e.printStackTrace();
                }
            }
        });

        long_click_copy = (TextView) findViewById(R.id.long_click_copy);
        long_click_copy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(collectionLongClickInterface != null){
                    collectionLongClickInterface.clickCopy();
                    dismiss();
                }
            }
        });

        // Any other type hides the copy action, so the listener's clickCopy is reached only for
        // text-like messages.
        if (customServiceChatInfo.getMes_Type() == ChatMessage.TEXT_TYPE
                ||customServiceChatInfo.getMes_Type() == ChatMessage.TEXT_AUDIO_END_TYPE
                ||customServiceChatInfo.getMes_Type() == ChatMessage.TEXT_AUDIO_START_TYPE
                ||customServiceChatInfo.getMes_Type() == ChatMessage.TEXT_VIDEO_END_TYPE
                ||customServiceChatInfo.getMes_Type() == ChatMessage.TEXT_VIDEO_START_TYPE) {
            long_click_copy.setVisibility(View.VISIBLE);
        } else {
            long_click_copy.setVisibility(View.GONE);
        }
    }

    /**
     * None of these callbacks receives the message, so the implementer must already know which
     * message the dialog was opened for.
     */
    public interface CollectionLongClickListener{
        void clickCopy();
        void clickDelete();
        void clickForward();
    }
}
