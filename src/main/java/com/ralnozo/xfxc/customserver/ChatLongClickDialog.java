/*
 * Shows a long-press action menu for one chat message and passes each tap to a LongClickListener.
 * The constructor keeps the context, listener and message. onCreate inflates the layout and then
 * calls init, which finds each option, attaches its click handler and sets its visibility from the
 * message's type, send state and sender. Most options call one listener method and then dismiss.
 * The speaker option changes the stored speakerphone preference itself, and forward first checks
 * that the message's media has a local path.
 */
package com.ralnozo.xfxc.customserver;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.ralnozo.xfxc.R;
import com.ralnozo.xfxc.util.SpeakerphoneUtil;

/**
 * 聊天中长按弹框
 */

public class ChatLongClickDialog extends Dialog {

    private TextView long_click_back;
    private TextView long_click_copy;
    private TextView long_click_forward;
    private TextView long_click_collection;
    private TextView long_click_cloud_disk;
    private TextView long_click_delete;
    private TextView long_click_order_play;
    private TextView long_click_headphone;
    private TextView long_click_save_video;

    private LongClickListener longClickInterFace;
    private ChatMessage customServiceChatInfo;
    private Context context;

    /**
     * The message must not be null, because init reads it with no check; the dialog uses the
     * R.style.GenderDialog theme.
     */
    public ChatLongClickDialog(Context context, LongClickListener longClickInterFace, ChatMessage customServiceChatInfo) {
        super(context, R.style.GenderDialog);
        this.context = context;
        this.longClickInterFace = longClickInterFace;
        this.customServiceChatInfo = customServiceChatInfo;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.forward_long_click_dialog);
        // init must run after setContentView, because every findViewById in it searches the layout
        // inflated here.
        init();
    }

    private void init() {
        //保存视频
        long_click_save_video = (TextView) findViewById(R.id.long_click_save_video);
        //不是视频类型，视频url又是为null的话，那么不显示保存视频
        if (customServiceChatInfo.getMes_Type() != ChatMessage.VIDEO_TYPE && TextUtils.isEmpty(customServiceChatInfo.getLocalVideoUrl())) {
            // The option is hidden only when both tests hold: the message is not a video and it
            // has no local video path. A video whose file is not downloaded, or a non-video
            // message that has a local video path, still shows it.
            long_click_save_video.setVisibility(View.GONE);
        }
        long_click_save_video.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // When no listener was given, the tap does nothing and the dialog stays open;
                // every listener-based option below works the same way.
                if (longClickInterFace != null) {
                    longClickInterFace.clickSaveVideo();
                    dismiss();
                }
            }
        });

        //顺序播放
        long_click_order_play = (TextView) findViewById(R.id.long_click_order_play);
        long_click_order_play.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (longClickInterFace != null) {
                    longClickInterFace.clickOrderPlay();
                    dismiss();
                }
            }
        });

        //非语音类型，不显示该选项
        if (customServiceChatInfo.getMes_Type() != ChatMessage.VOICE_TYPE) {
            // Only voice messages keep the sequential-play option.
            long_click_order_play.setVisibility(View.GONE);
        }

        //添加到云盘
        long_click_cloud_disk = (TextView) findViewById(R.id.long_click_cloud_disk);
        long_click_cloud_disk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (longClickInterFace != null) {
                    longClickInterFace.clickCloudDisk();
                    dismiss();
                }
            }
        });

        //不是文件、图片类型，或者未发送成功，那么不显示添加到云盘
        if ((customServiceChatInfo.getMes_Type() != ChatMessage.FILE_TYPE && customServiceChatInfo.getMes_Type() != ChatMessage.IMAGE_TYPE) || customServiceChatInfo.getSendType() != ChatMessage.SEND_SUCCESS) {
            // The option stays visible only for a file or image message that was sent
            // successfully; any other type, or any other send state, hides it.
            long_click_cloud_disk.setVisibility(View.GONE);
        }

        //添加到收藏
        long_click_collection = (TextView) findViewById(R.id.long_click_collection);
        long_click_collection.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (longClickInterFace != null) {
                    longClickInterFace.clickCollection();
                    dismiss();
                }
            }
        });

        //我发送的但未发送成功，那么不显示添加到收藏
        if (customServiceChatInfo.getSendType() != ChatMessage.SEND_SUCCESS && customServiceChatInfo.isMySelf()) {
            // The option is hidden only for my own unsent or failed messages; received messages
            // always show it, whatever their send state.
            long_click_collection.setVisibility(View.GONE);
        }

        //听筒模式
        final boolean isOutSide = SpeakerphoneUtil.getSpeakerphoneFromSharedPreferences(context);
        // isOutSide is read once, when the dialog is built. The click writes its opposite, so one
        // tap flips the stored speakerphone preference. The label set below names the mode the tap
        // switches to.
        long_click_headphone = (TextView) findViewById(R.id.long_click_headphone);
        long_click_headphone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This option needs no listener. Any failure while switching modes is printed, and
                // the dialog then stays open.
                try {
                    //修改模式
                    SpeakerphoneUtil.setSpeakerphoneOn(!isOutSide, context);
                    dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        //只有语音类型，才显示听筒模式选项
        if (customServiceChatInfo.getMes_Type() == ChatMessage.VOICE_TYPE) {
            // Visibility is set in both branches, so the result does not depend on the layout's
            // default.
            long_click_headphone.setVisibility(View.VISIBLE);
            //显示可切换到的模式
            if (isOutSide) {
                // When the speaker is on now, the option offers earpiece mode; when it is off, it
                // offers speaker mode.
                long_click_headphone.setText("听筒模式");
            } else {
                long_click_headphone.setText("扬声器模式");
            }
        } else {
            long_click_headphone.setVisibility(View.GONE);
        }

        //转发
        long_click_forward = (TextView) findViewById(R.id.long_click_forward);
        long_click_forward.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // Only the branch for the message's own type can clear isHaveData. For
                    // example, an image whose local image path is empty fails, while text or any
                    // type not listed passes and goes straight to the listener.
                    boolean isHaveData = true;
                    //语音类型
                    if (customServiceChatInfo.getMes_Type() == ChatMessage.VOICE_TYPE && TextUtils.isEmpty(customServiceChatInfo.getLocalVoiceURL())) {
                        isHaveData = false;
                    }
                    //图片类型
                    else if (customServiceChatInfo.getMes_Type() == ChatMessage.IMAGE_TYPE && TextUtils.isEmpty(customServiceChatInfo.getLocalImageURL())) {
                        isHaveData = false;
                    }
                    //视频类型
                    else if (customServiceChatInfo.getMes_Type() == ChatMessage.VIDEO_TYPE && TextUtils.isEmpty(customServiceChatInfo.getLocalVideoUrl())) {
                        isHaveData = false;
                    }
                    //文件类型
                    else if (customServiceChatInfo.getMes_Type() == ChatMessage.FILE_TYPE && TextUtils.isEmpty(customServiceChatInfo.getLocalFileUrl())) {
                        isHaveData = false;
                    }
                    //位置类型
                    else if (customServiceChatInfo.getMes_Type() == ChatMessage.LOCATION_TYPE && TextUtils.isEmpty(customServiceChatInfo.getLocalLocationURL())) {
                        isHaveData = false;
                    }
                    // When the media is not local, the listener is never called: a toast asks the
                    // user to download the media first, and the dialog closes.
                    if (!isHaveData) {
                        Toast.makeText(context, "请将图片/视频/文件下载后，再转发。", Toast.LENGTH_SHORT).show();
                        dismiss();
                    } else {
                        if (longClickInterFace != null) {
                            longClickInterFace.clickForward();
                            dismiss();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        //复制
        long_click_copy = (TextView) findViewById(R.id.long_click_copy);
        long_click_copy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (longClickInterFace != null) {
                    longClickInterFace.clickCopy();
                    dismiss();
                }
            }
        });

        //不是文本类型或音视频交流提示类型，那么不显示复制选项
        if (customServiceChatInfo.getMes_Type() != ChatMessage.TEXT_TYPE && customServiceChatInfo.getMes_Type() != ChatMessage.TEXT_AUDIO_END_TYPE && customServiceChatInfo.getMes_Type() != ChatMessage.TEXT_AUDIO_START_TYPE && customServiceChatInfo.getMes_Type() != ChatMessage.TEXT_VIDEO_END_TYPE && customServiceChatInfo.getMes_Type() != ChatMessage.TEXT_VIDEO_START_TYPE) {
            // Copy stays visible only for plain text and the four audio/video call notice types;
            // it is hidden for every other type.
            long_click_copy.setVisibility(View.GONE);
        } else {
            long_click_copy.setVisibility(View.VISIBLE);
        }

        //撤回
        long_click_back = (TextView) findViewById(R.id.long_click_back);
        long_click_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (longClickInterFace != null) {
                    longClickInterFace.clickBack();
                    dismiss();
                }
            }
        });

        if (customServiceChatInfo.isMySelf()) {
            long_click_back.setVisibility(View.VISIBLE);
        } else {
            long_click_back.setVisibility(View.GONE);
        }

        //删除
        long_click_delete = (TextView) findViewById(R.id.long_click_delete);
        // Delete has no visibility rule, so it shows for every message.
        long_click_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (longClickInterFace != null) {
                    longClickInterFace.clickDelete();
                    dismiss();
                }
            }
        });
    }
}
