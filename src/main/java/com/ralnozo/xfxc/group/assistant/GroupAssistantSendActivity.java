/*
 * Composes one message and sends it separately to each user in a comma-separated id list from the
 * launching intent, then records it in the group assistant store and closes. The message can be
 * text (with emoji tokens inserted from a three-page face grid), a recorded voice clip or an image
 * picked from the gallery. Each path builds one GroupAssistantBaseInfo and loops over the ids on a
 * background thread, calling PushService.sendAssistantMessage for each. It then saves the record,
 * finishes the activity on the UI thread and hides the loading overlay. The bottom bar switches
 * between voice and keyboard mode, and the face panel, attachment row and soft keyboard are shown
 * and hidden together through shared view fields.
 */
package com.ralnozo.xfxc.group.assistant;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralnozo.xfxc.R;
import com.ralnozo.xfxc.accounts.AccountSession;
import com.ralnozo.network.BaseActivity;
import com.ralnozo.network.IMApplication;
import com.ralnozo.xfxc.customserver.face.CirclePageIndicator;
import com.ralnozo.xfxc.customserver.face.FaceGridAdapter;
import com.ralnozo.xfxc.customserver.face.FacePagerAdapter;
import com.ralnozo.messaging.push.PushService;
import com.ralnozo.messaging.push.SendMessageResult;
import com.ralnozo.xfxc.util.ImageUtils;
import com.ralnozo.xfxc.util.FileSizeUtil;
import com.ralnozo.xfxc.util.ServiceTimeHelper;
import com.ralnozo.xfxc.util.TextSpannableUtils;
import com.ralnozo.xfxc.util.UriPathUtils;
import com.ralnozo.xfxc.voice.AudioRecorderButton;
import com.ralnozo.xfxc.voice.AudioRecorderManager;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class GroupAssistantSendActivity extends BaseActivity implements View.OnTouchListener {

    private EditText contentEditText;
    private ImageView faceIamge;
    private ImageView photoImageView;
    private InputMethodManager mInputMethodManager;
    RelativeLayout custom_service_list_detail_root;
    private TextView tv_title;
    private LinearLayout mFaceRoot;
    private ViewPager mFaceViewPager;
    private ImageView selectImageView;
    private ImageView voiceImageView;
    // 底部语音或者文字切换的 RelativeLayout
    private RelativeLayout editTextRelativeLayout;
    //语音按钮
    private AudioRecorderButton mAudioRecorderButton;
    //选择图片和拍照选择框
    private LinearLayout custom_service_detail_bottom_select_linearLayout;

    /**
     * Static, so it belongs to the process rather than to one screen: after the first instance
     * sets it, no later instance runs the recorder warm-up in requestPermission again.
     */
    private static boolean isHasPermission = false;
    /**
     * Request code passed to startActivityForResult in pickPicture and matched again in
     * onActivityResult.
     */
    private final int PICK_PHOTO = 2;

    /**
     * Full-screen loading overlay. It is made visible when a send starts and hidden by
     * dissmissDialog or by a tap on the overlay itself.
     */
    private RelativeLayout RelativeLayoutJiazai;

    //好友数量
    private int count = 0;

    //好友昵称
    private String nicknames;

    //userid
    private String userids;

    //同事人数 TextView
    private TextView group_assistant_send_people_count;

    //同事昵称
    private TextView group_assistant_send_nicknames;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.group_assistant_send_activity);
        // All three extras must be present and non-empty, otherwise the screen closes before any
        // view is touched; there would be nobody to send to.
        this.count = getIntent().getIntExtra("count", 0);
        this.nicknames = getIntent().getStringExtra("nicknames");
        this.userids = getIntent().getStringExtra("userids");

        if (count == 0 || TextUtils.isEmpty(nicknames) || TextUtils.isEmpty(userids)) {
            this.finish();
            return;
        }

        // Order matters: initView must run first because initFacePage and
        // showBottomRecordVoiceRelativeLayout use the views it looks up. The screen therefore
        // opens in voice-recording mode with every panel hidden. Any failure during setup closes
        // the activity.
        try {
            initView();
            initFacePage();
            requestPermission();
            showBottomRecordVoiceRelativeLayout();
        } catch (Exception e) {
            this.finish();
            e.printStackTrace();
        }
    }

    /**
     * 请求权限
     */
    private void requestPermission() {
        // The flag is set before the thread starts, so a second call made while the first is still
        // sleeping does not start another one.
        if (!isHasPermission) {
            isHasPermission = true;
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // Waits one second off the UI thread, then starts a recording through the
                    // recorder singleton, cancels it at once and releases it. This touches the
                    // microphone once without producing a clip. Exceptions are only printed.
                    SystemClock.sleep(1000);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                AudioRecorderManager cm = AudioRecorderManager.getInstance();
                                cm.record();
                                cm.cancel();
                                cm.release();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }
                    });
                }
            }).start();
        }
    }

    private void initView() {
        this.RelativeLayoutJiazai = (RelativeLayout) this.findViewById(R.id.RelativeLayoutJiazai);
        this.RelativeLayoutJiazai.setVisibility(View.GONE);
        // Tapping the overlay hides it, but any send thread already running carries on and still
        // finishes the activity when done.
        this.RelativeLayoutJiazai.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                RelativeLayoutJiazai
                        .setVisibility(View.GONE);
            }
        });


        this.group_assistant_send_people_count = (TextView) this.findViewById(R.id.group_assistant_send_people_count);
        // Header text such as "你将发送消息给3位同事" when count is 3.
        this.group_assistant_send_people_count.setText("你将发送消息给" + count + "位同事");
        this.group_assistant_send_nicknames = (TextView) this.findViewById(R.id.group_assistant_send_nicknames);
        this.group_assistant_send_nicknames.setText(this.nicknames);

        custom_service_list_detail_root = (RelativeLayout) findViewById(R.id.custom_service_list_detail_root);
        custom_service_list_detail_root
                .getViewTreeObserver()
                .addOnGlobalLayoutListener(
                        new ViewTreeObserver.OnGlobalLayoutListener() {
                            @Override
                            public void onGlobalLayout() {
                                try {
                                    custom_service_list_detail_root.getRootView()
                                            .getHeight();
                                    custom_service_list_detail_root.getHeight();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });

        mInputMethodManager = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
        editTextRelativeLayout = (RelativeLayout) findViewById(R.id.custom_service_detail_bottom_edit_relativeLayout);

        tv_title = (TextView) findViewById(R.id.tv_title);
        contentEditText = (EditText) findViewById(R.id.custom_service_detail_bottom_edit);
        contentEditText.setOnTouchListener(this);

        // Keeps the right-hand button in step with the field: empty or whitespace-only text shows
        // the attachment icon and sets isBottomSelect, while any other text shows the send icon
        // and clears it.
        contentEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence text, int arg1,
                                      int arg2, int arg3) {
            }

            @Override
            public void beforeTextChanged(CharSequence text, int arg1,
                                          int arg2, int arg3) {
            }

            @Override
            public void afterTextChanged(Editable s) {

                try {
                    String editContent = s.toString().trim();
                    if (TextUtils.isEmpty(editContent)) {
                        selectImageView
                                .setBackgroundResource(R.drawable.custom_service_detail_bottom_select);
                        isBottomSelect = true;
                    } else {
                        selectImageView
                                .setBackgroundResource(R.drawable.custom_service_detail_bottom_send);
                        isBottomSelect = false;
                        // The limit is checked on trimmed text, and the truncated value keeps the
                        // first 2000 trimmed characters, so surrounding whitespace is dropped as
                        // well. Calling setText re-enters this watcher with exactly 2000
                        // characters, which passes the check and stops the recursion. Emoji tokens
                        // are restored to spans by TextSpannableUtils, and the cursor is moved to
                        // the end.
                        if (editContent.length() > 2000) {
                            showToastOnActivity("超过输入上限");
                            String str = editContent.substring(0, 2000);
                            contentEditText.setText(TextSpannableUtils
                                    .convertNormalStringToSpannableString(
                                            GroupAssistantSendActivity.this, str,
                                            true));
                            contentEditText.setSelection(str.length());
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });

        faceIamge = (ImageView) findViewById(R.id.custom_service_detail_bottom_face);
        faceIamge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Opening the face panel hides the keyboard first and blocks the UI thread for
                    // 80 ms before showing the panel. Closing it also hides the attachment row and
                    // brings the keyboard back.
                    if (mFaceRoot.getVisibility() == View.GONE) {
                        mInputMethodManager.hideSoftInputFromWindow(contentEditText.getWindowToken(), 0);
                        try {
                            Thread.sleep(80);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        mFaceRoot.setVisibility(View.VISIBLE);
                    } else {
                        mFaceRoot.setVisibility(View.GONE);
                        custom_service_detail_bottom_select_linearLayout.setVisibility(View.GONE);
                        mInputMethodManager.showSoftInput(contentEditText, 0);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });

        ImageView btn_left = (ImageView) findViewById(R.id.btn_left);
        btn_left.setOnClickListener(btn_leftbnt);

        selectImageView = (ImageView) findViewById(R.id.custom_service_detail_bottom_select);
        // Tapping the right-hand button has two meanings. With no text, or in attachment mode
        // (isBottomSelect), it toggles the photo row, and showBottomEditRelativeLayout switches
        // the bar back to keyboard mode when the row opens. With text, it sends that text to every
        // recipient.
        selectImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                try {
                    // isSendRequest only guards the body of this click: it is cleared right after
                    // the send thread is started, not when sending finishes, so it does not cover
                    // the background work.
                    if (!isSendRequest) {
                        isSendRequest = true;
                        // The content is captured in a final local before the field is cleared;
                        // clearing it also fires the watcher, which turns the button back into the
                        // attachment icon.
                        final String content = contentEditText.getText().toString().trim();
                        if (TextUtils.isEmpty(content) || isBottomSelect) {
                            if (custom_service_detail_bottom_select_linearLayout
                                    .getVisibility() == View.VISIBLE) {
                                mFaceRoot.setVisibility(View.GONE);
                                custom_service_detail_bottom_select_linearLayout
                                        .setVisibility(View.GONE);
                                mInputMethodManager.showSoftInput(contentEditText, 0);
                            } else if (custom_service_detail_bottom_select_linearLayout
                                    .getVisibility() == View.GONE) {
                                custom_service_detail_bottom_select_linearLayout
                                        .setVisibility(View.VISIBLE);
                                mInputMethodManager.hideSoftInputFromWindow(contentEditText.getWindowToken(), 0);
                                showBottomEditRelativeLayout();
                            }
                        } else {

                            contentEditText.setText("");

                            RelativeLayoutJiazai.setVisibility(View.VISIBLE);

                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        // One record is shared by all recipients. The fields it
                                        // gets from getBaseGroupAssistantBaseInfo plus the text
                                        // are stored once after the loop, however many sends
                                        // succeed.
                                        final GroupAssistantBaseInfo baseGroupAssistantBaseInfo = getBaseGroupAssistantBaseInfo();
                                        baseGroupAssistantBaseInfo.setContent(content);
                                        String[] strarr = userids.split(",");
                                        for (int i = 0; i < strarr.length; i++) {
                                            sendAssistantMessage(strarr[i], content, baseGroupAssistantBaseInfo);
                                        }
                                        GroupAssistantStorage.addGroupAssistantBaseInfos(baseGroupAssistantBaseInfo);
                                        GroupAssistantStorage.saveGroupAssistantToSharedPreferences(GroupAssistantSendActivity.this);
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                GroupAssistantSendActivity.this.finish();
                                            }
                                        });
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    // Runs after the try/catch, so the overlay is hidden whether
                                    // sending succeeded, failed or threw.
                                    dissmissDialog();
                                }

                                // Sends to one recipient. On success the server date and timestamp
                                // overwrite the record's, so after the loop they come from the
                                // last recipient that succeeded. On failure the per-recipient
                                // error count is read, then incremented, and the call recurses
                                // while the value read was at most 3. Any Throwable is printed and
                                // that recipient is skipped.
                                private void sendAssistantMessage(String strarr, String content, GroupAssistantBaseInfo baseGroupAssistantBaseInfo) {
                                    try {
                                        if (baseGroupAssistantBaseInfo != null) {
                                            SendMessageResult sendMessageResult = new SendMessageResult();
                                            sendMessageResult = PushService.sendAssistantMessage("0100", AccountSession.getLoginUser().getID(), strarr, content, "");

                                            if (sendMessageResult.isSuccess()) {
                                                baseGroupAssistantBaseInfo.setDate(sendMessageResult.getSerDate());
                                                baseGroupAssistantBaseInfo.setTimeStamp(sendMessageResult.getTimeStamp());
                                            } else {
                                                int errorCount = baseGroupAssistantBaseInfo.getErrorCount(strarr);
                                                baseGroupAssistantBaseInfo.addErrorCount(strarr);
                                                if (errorCount <= 3) {
                                                    sendAssistantMessage(strarr, content, baseGroupAssistantBaseInfo);
                                                }
                                            }
                                        }
                                    } catch (Throwable e) {
                                        e.printStackTrace();
                                    }

                                }
                            }).start();
                        }
                        // Also reached at once after a panel toggle, so the next tap is accepted.
                        isSendRequest = false;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    isSendRequest = false;
                }
            }
        });

        voiceImageView = (ImageView) findViewById(R.id.custom_service_detail_bottom_voice);
        voiceImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Toggles between the text bar and the hold-to-record button, based on whether
                    // the text bar is currently visible.
                    if (editTextRelativeLayout.getVisibility() == View.VISIBLE) {
                        showBottomRecordVoiceRelativeLayout();
                    } else {
                        showBottomEditRelativeLayout();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });

        mAudioRecorderButton = (AudioRecorderButton) findViewById(R.id.id_recorder_button);
        // Finished recordings are handed to audioFinishRecorderListener, which sends them as voice
        // messages.
        mAudioRecorderButton.setAudioFinishRecorderListener(audioFinishRecorderListener);

        custom_service_detail_bottom_select_linearLayout = (LinearLayout) findViewById(R.id.custom_service_detail_bottom_select_linearLayout);
        photoImageView = (ImageView) findViewById(R.id.custom_service_detail_bottom_photo_image);
        photoImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pickPicture();
            }
        });

        mFaceRoot = (LinearLayout) findViewById(R.id.face_ll);
        mFaceViewPager = (ViewPager) findViewById(R.id.face_pager);
    }

    /**
     * True only while the right-hand button's click handler is running.
     */
    private boolean isSendRequest = false;

    /**
     * Switches the bottom bar to keyboard mode. It recomputes the select/send icon and
     * isBottomSelect from the current field text, using the same rule as the text watcher, because
     * the text may have changed while the bar was hidden.
     */
    private void showBottomEditRelativeLayout() {
        try {
            editTextRelativeLayout.setVisibility(View.VISIBLE);
            mAudioRecorderButton.setVisibility(View.GONE);
            voiceImageView
                    .setImageResource(R.drawable.custom_service_detail_bottom_voice);

            String editContent = contentEditText.getText().toString().trim();
            if (TextUtils.isEmpty(editContent)) {
                selectImageView
                        .setBackgroundResource(R.drawable.custom_service_detail_bottom_select);
                isBottomSelect = true;
            } else {
                selectImageView
                        .setBackgroundResource(R.drawable.custom_service_detail_bottom_send);
                isBottomSelect = false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * True means the right-hand button opens or closes the attachment row instead of sending; it
     * is set whenever the field is empty or voice mode is shown.
     */
    private boolean isBottomSelect = false;

    /**
     * Switches to voice mode: the keyboard, face panel, attachment row and text bar are hidden,
     * the recorder button is shown, and the voice icon becomes a keyboard icon. The right-hand
     * button is forced to attachment mode even if the hidden field still holds text.
     */
    private void showBottomRecordVoiceRelativeLayout() {
        try {
            mInputMethodManager.hideSoftInputFromWindow(contentEditText
                    .getWindowToken(), 0);
            mFaceRoot.setVisibility(View.GONE);
            custom_service_detail_bottom_select_linearLayout.setVisibility(View.GONE);

            editTextRelativeLayout.setVisibility(View.GONE);
            mAudioRecorderButton.setVisibility(View.VISIBLE);
            voiceImageView
                    .setImageResource(R.drawable.custom_service_detail_bottom_keyboard);

            selectImageView
                    .setBackgroundResource(R.drawable.custom_service_detail_bottom_select);
            isBottomSelect = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the record shared by one send. The date and timestamp are filled from
     * ServiceTimeHelper through a callback, and count, nicknames and ids are copied from the
     * intent values. A successful send later replaces the date and timestamp with the server's.
     */
    private GroupAssistantBaseInfo getBaseGroupAssistantBaseInfo() {
        final GroupAssistantBaseInfo baseGroupAssistantBaseInfo = new GroupAssistantBaseInfo();
        ServiceTimeHelper.getServiceTime(new ServiceTimeHelper.ServiceTimeListener() {
            @Override
            public void serviceTime(String date, long timeStamp) {
                baseGroupAssistantBaseInfo.setDate(date);
                baseGroupAssistantBaseInfo.setTimeStamp(timeStamp);
            }
        });
        baseGroupAssistantBaseInfo.setCount(this.count);
        baseGroupAssistantBaseInfo.setNicknames(this.nicknames);
        baseGroupAssistantBaseInfo.setUserids(this.userids);
        return baseGroupAssistantBaseInfo;
    }

    private AudioRecorderButton.AudioFinishListener audioFinishRecorderListener = new AudioRecorderButton.AudioFinishListener() {

        @Override
        public void onInput() {

        }

        @Override
        public void onFinish(final float seconds, final String filePath) {
            // Clips whose file is empty are ignored, with no overlay and no send. Otherwise the
            // clip is sent the same way as text, with the local file path as the content.
            if (FileSizeUtil.getFileSizes(new File(filePath)) > 0) {
                RelativeLayoutJiazai.setVisibility(View.VISIBLE);
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            final GroupAssistantBaseInfo baseGroupAssistantBaseInfo = getBaseGroupAssistantBaseInfo();
                            baseGroupAssistantBaseInfo.setLocalVoiceUrl(filePath);
                            // The duration is truncated to whole seconds, so 3.9 s is stored and
                            // sent as 3. The same truncated value goes to PushService as a string.
                            baseGroupAssistantBaseInfo.setSeconds((int) seconds);
                            String[] strarr = userids.split(",");
                            for (int i = 0; i < strarr.length; i++) {
                                sendAssistantMessage(strarr[i], baseGroupAssistantBaseInfo);
                            }
                            GroupAssistantStorage.addGroupAssistantBaseInfos(baseGroupAssistantBaseInfo);
                            GroupAssistantStorage.saveGroupAssistantToSharedPreferences(GroupAssistantSendActivity.this);
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    GroupAssistantSendActivity.this.finish();
                                }
                            });
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        dissmissDialog();
                    }

                    // Same retry rule as the text path: each recipient is retried while its error
                    // count, read before incrementing, is at most 3. The file path and seconds
                    // come from the enclosing onFinish.
                    private void sendAssistantMessage(String strarr, GroupAssistantBaseInfo baseGroupAssistantBaseInfo) {
                        try {
                            if (baseGroupAssistantBaseInfo != null) {
                                SendMessageResult sendMessageResult = new SendMessageResult();
                                sendMessageResult = PushService.sendAssistantMessage("0101", AccountSession.getLoginUser().getID(), strarr, filePath, String.valueOf((int) seconds));

                                if (sendMessageResult.isSuccess()) {
                                    baseGroupAssistantBaseInfo.setDate(sendMessageResult.getSerDate());
                                    baseGroupAssistantBaseInfo.setTimeStamp(sendMessageResult.getTimeStamp());
                                } else {
                                    int errorCount = baseGroupAssistantBaseInfo.getErrorCount(strarr);
                                    baseGroupAssistantBaseInfo.addErrorCount(strarr);
                                    if (errorCount <= 3) {
                                        sendAssistantMessage(strarr, baseGroupAssistantBaseInfo);
                                    }
                                }
                            }
                        } catch (Throwable e) {
                            e.printStackTrace();
                        }

                    }
                }).start();
            }
        }
    };

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        try {
            // Back first closes an open attachment row or face panel and consumes the key. Only
            // when both are hidden does the normal back behaviour, closing the screen, run.
            if (keyCode == KeyEvent.KEYCODE_BACK) { // 点击返回
                if (custom_service_detail_bottom_select_linearLayout.getVisibility() == View.VISIBLE) {
                    custom_service_detail_bottom_select_linearLayout.setVisibility(View.GONE);
                    mFaceRoot.setVisibility(View.GONE);
                    return true;
                } else if (mFaceRoot.getVisibility() == View.VISIBLE) {
                    custom_service_detail_bottom_select_linearLayout.setVisibility(View.GONE);
                    mFaceRoot.setVisibility(View.GONE);
                    return true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return super.onKeyDown(keyCode, event);
    }

    private void pickPicture() {
        // Opens the system gallery picker for images; the choice returns through onActivityResult
        // with PICK_PHOTO.
        Intent getImage = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(getImage, PICK_PHOTO);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks and other request codes are ignored. A successful pick shows the overlay
        // before dealPhoto, which in turn leads to sendImage.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case PICK_PHOTO:
                    if (data != null) {
                        try {
                            RelativeLayoutJiazai.setVisibility(View.VISIBLE);
                            dealPhoto(data);
                        } catch (Throwable e) {
                            e.printStackTrace();
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Posts to the UI thread so the send threads can call it directly to hide the overlay.
     */
    private void dissmissDialog() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    RelativeLayoutJiazai.setVisibility(View.GONE);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Decoded, downsampled image between dealPhoto and sendImage. It is recycled once the JPEG
     * bytes are written, or before a new pick is decoded.
     */
    private Bitmap pickBitmap = null;

    /**
     * Writes the picked bitmap as a JPEG to a new file under ImageUtils.BASE_SDCARD_IMAGES, named
     * by the current time in milliseconds with the extension ".jpg1". It then sends
     * "newFile,originalPath" as the content to each recipient on a background thread. The
     * originalUrl argument is the gallery path found by dealPhoto.
     */
    private void sendImage(final String originalUrl) {
        try {
            final String filename;
            Bitmap bit = pickBitmap;
            filename = ImageUtils.BASE_SDCARD_IMAGES + System.currentTimeMillis() + ".jpg1";
            // Takes everything before the last '/' of the target file and creates that directory
            // chain, so writing the file does not fail on a missing folder.
            String loadPath = filename.substring(0, filename.lastIndexOf('/'));
            File fileOrDirectory = new File(loadPath);
            fileOrDirectory.mkdirs();

            ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
            bit.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
            // Shrinks the encoding until it is at most 200 KB, measured in whole KB: quality 100
            // first, then 80, 60, 40, 20 and 0. After quality 0, options becomes -20 and the loop
            // breaks even if the result is still larger. Because of integer division, 205,823
            // bytes counts as 200 KB and is accepted.
            int options = 80;
            while (((outputStream.toByteArray().length) / 1024) > 200) {
                if (options >= 0) {
                    outputStream.reset();
                    bit.compress(Bitmap.CompressFormat.JPEG, options, outputStream);
                    options -= 20;
                } else {
                    break;
                }
            }

            FileOutputStream fout = null;
            try {
                fout = new FileOutputStream(filename);
                fout.write(outputStream.toByteArray());
                // The bitmap is freed as soon as its bytes are on disk; the send thread only needs
                // the file path.
                releasePickBitmap();


                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // The record keeps both the compressed file path and the gallery path.
                            // The content string sent also joins them with a comma.
                            final GroupAssistantBaseInfo baseGroupAssistantBaseInfo = getBaseGroupAssistantBaseInfo();
                            baseGroupAssistantBaseInfo.setLocalImageUIrl(filename);
                            baseGroupAssistantBaseInfo.setLocalImageOriginalURL(originalUrl);
                            String[] strarr = userids.split(",");
                            for (int i = 0; i < strarr.length; i++) {
                                sendAssistantMessage(strarr[i], baseGroupAssistantBaseInfo);
                            }
                            GroupAssistantStorage.addGroupAssistantBaseInfos(baseGroupAssistantBaseInfo);
                            GroupAssistantStorage.saveGroupAssistantToSharedPreferences(GroupAssistantSendActivity.this);
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    GroupAssistantSendActivity.this.finish();
                                }
                            });
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        dissmissDialog();
                    }

                    private void sendAssistantMessage(String strarr, GroupAssistantBaseInfo baseGroupAssistantBaseInfo) {
                        try {
                            if (baseGroupAssistantBaseInfo != null) {
                                SendMessageResult sendMessageResult = new SendMessageResult();
                                // Retries each recipient on the same rule as the other paths:
                                // recursion continues while the error count read before
                                // incrementing is at most 3.
                                sendMessageResult = PushService.sendAssistantMessage("0103", AccountSession.getLoginUser().getID(), strarr, filename + "," + originalUrl, "");

                                if (sendMessageResult.isSuccess()) {
                                    baseGroupAssistantBaseInfo.setDate(sendMessageResult.getSerDate());
                                    baseGroupAssistantBaseInfo.setTimeStamp(sendMessageResult.getTimeStamp());
                                } else {
                                    int errorCount = baseGroupAssistantBaseInfo.getErrorCount(strarr);
                                    baseGroupAssistantBaseInfo.addErrorCount(strarr);
                                    if (errorCount <= 3) {
                                        sendAssistantMessage(strarr, baseGroupAssistantBaseInfo);
                                    }
                                }
                            }
                        } catch (Throwable e) {
                            e.printStackTrace();
                        }

                    }
                }).start();
            } catch (Exception e) {
                dissmissDialog();
                e.printStackTrace();
            } finally {
                try {
                    fout.flush();
                    fout.close();
                } catch (IOException e) {
                    dissmissDialog();
                    e.printStackTrace();
                }
            }
        } catch (Throwable e) {
            dissmissDialog();
            e.printStackTrace();
        }
    }

    private void releasePickBitmap() {
        if (pickBitmap != null && !pickBitmap.isRecycled()) {
            pickBitmap.recycle();
            pickBitmap = null;
        }
    }

    /**
     * Finds a filesystem path for the picked image, then decodes the image from the content URI
     * into pickBitmap at reduced size and passes the path on to sendImage. A URI with an authority
     * is looked up through the MediaStore DATA column. One without an authority uses its own path.
     * UriPathUtils is the fallback when both give nothing.
     */
    private void dealPhoto(Intent data) {
        try {
            String localPath = "";
            if (data != null) {
                Uri uri = data.getData();
                String auth = uri.getAuthority();
                if (!TextUtils.isEmpty(auth)) {
                    Cursor cursor = getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
                    // A null cursor ends the method silently, without a toast or a send.
                    if (null == cursor) {
                        return;
                    }
                    try {
                        cursor.moveToFirst();
                        localPath = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
                    } finally {
                        cursor.close();
                    }
                } else {
                    localPath = uri.getPath();
                }

                if (TextUtils.isEmpty(localPath)) {
                    localPath = UriPathUtils.getPath(this, uri);
                }
            }

            // With no path found, a toast reports the failure and nothing is sent.
            if (TextUtils.isEmpty(localPath)) {
                showToastOnActivity("获取文件失败");
            } else {
                releasePickBitmap();
                Uri orginUri = data.getData();
                InputStream is = getContentResolver().openInputStream(orginUri);
                //获取原始图片属性
                BitmapFactory.Options options = new BitmapFactory.Options();
                // The first pass reads only the image size; with inJustDecodeBounds set,
                // decodeStream returns no bitmap, so pickBitmap stays null until the second pass.
                options.inJustDecodeBounds = true;
                try {
                    pickBitmap = BitmapFactory.decodeStream(is, null, options);
                } finally {
                    is.close();
                }
                // Picks an integer sample size so the decoded image roughly fits 480x800. A
                // 1920x1080 landscape gives 1920/480 = 4. A 1080x1920 portrait gives 1920/800 =
                // 2.4, truncated to 2. A square image, or one already within bounds, matches
                // neither branch and stays at 1.
                final float maxWidth = 480.0F;
                final float maxHeight = 800.0F;
                int originalWidth = options.outWidth;
                int originalHeight = options.outHeight;
                int ratio = 1;
                if (originalWidth > originalHeight && originalWidth > maxWidth) {
                    ratio = (int) (options.outWidth / maxWidth);
                } else if (originalWidth < originalHeight && originalHeight > maxHeight) {
                    ratio = (int) (options.outHeight / maxHeight);
                }
                if (ratio <= 0) {
                    ratio = 1;
                }
                BitmapFactory.Options options2 = new BitmapFactory.Options();
                options2.inSampleSize = ratio;
                is = getContentResolver().openInputStream(orginUri);
                try {
                    pickBitmap = BitmapFactory.decodeStream(is, null, options2);
                } finally {
                    is.close();
                }
                sendImage(localPath);
            }
        } catch (Throwable e) {
            dissmissDialog();
            e.printStackTrace();
        }
    }

    /**
     * Page index of the face pager, updated by the indicator listener. It is needed to turn a grid
     * position into an index in mFaceMapKeys.
     */
    private int mCurrentPage = 0;
    private List<String> mFaceMapKeys;

    /**
     * Copies the face map's keys into a list once; the position-to-emoji mapping follows that
     * set's iteration order. Builds three grid pages, wires the pager to the circle indicator, and
     * leaves both the face panel and attachment row hidden.
     */
    private void initFacePage() {
        Set<String> mFaceMapKeySet = IMApplication.getInstance().getFaceMap().keySet();
        mFaceMapKeys = new ArrayList<String>();
        mFaceMapKeys.addAll(mFaceMapKeySet);

        ArrayList<View> mViews = new ArrayList<View>();
        for (int i = 0; i < 3; i++) {
            mViews.add(getGridView(i));
        }

        FacePagerAdapter mFacePagerAdapter = new FacePagerAdapter(mViews);
        mFaceViewPager.setAdapter(mFacePagerAdapter);
        mFaceViewPager.setCurrentItem(mCurrentPage);

        // 找到页卡标签并绑定数据
        CirclePageIndicator circlePageIndicator = (CirclePageIndicator) findViewById(R.id.indicator);
        circlePageIndicator.setViewPager(mFaceViewPager);
        mFacePagerAdapter.notifyDataSetChanged();

        mFaceRoot.setVisibility(View.GONE);
        custom_service_detail_bottom_select_linearLayout.setVisibility(View.GONE);

        // The listener is set on the indicator rather than on the pager, so the indicator receives
        // page changes and passes them on here.
        circlePageIndicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrollStateChanged(int arg0) {

            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {

            }

            @Override
            public void onPageSelected(int position) {
                mCurrentPage = position;
            }
        });
    }

    /**
     * Builds one seven-column face page for page i, backed by FaceGridAdapter. A tap inserts the
     * matching face key at the cursor, and the item at IMApplication.NUM acts as a delete key.
     */
    private GridView getGridView(int i) {
        GridView gv = new GridView(this);
        gv.setNumColumns(7);
        //设定选择器的颜色
        gv.setSelector(new ColorDrawable(Color.TRANSPARENT));
        gv.setBackgroundColor(Color.TRANSPARENT);
        gv.setCacheColorHint(Color.TRANSPARENT);
        gv.setHorizontalSpacing(1);
        gv.setVerticalSpacing(1);
        gv.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.FILL_PARENT,
                ViewGroup.LayoutParams.FILL_PARENT));
        gv.setGravity(Gravity.CENTER);
        gv.setAdapter(new FaceGridAdapter(this, i));
        // The grid ignores drag moves so that horizontal swipes are left to the pager and the grid
        // itself does not scroll.
        gv.setOnTouchListener(forbidenScroll());
        gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                try {
                    // Delete key: if the character before the cursor is "]", the text back to the
                    // nearest "[" is removed as one token. For "ab[x]" with the cursor at 5,
                    // lastIndexOf("[", 4) is 2, so positions 2 to 5 are removed, leaving "ab".
                    // Otherwise one character is removed, and a cursor at 0 does nothing.
                    if (position == IMApplication.NUM) {// 点击删除图标
                        int selection = contentEditText.getSelectionStart();
                        String text = contentEditText.getText().toString();
                        if (selection > 0) {
                            if ("]".equals(text.substring(selection - 1, selection))) {
                                int end = text.lastIndexOf("[", selection - 1);
                                if (end >= 0) {
                                    contentEditText.getText().delete(end, selection);
                                    return;
                                }
                            }
                            contentEditText.getText().delete(selection - 1, selection);
                        }
                    } else {// 分页显示的时候要加上页数*每页显示的个数
                        // Each page holds IMApplication.NUM faces before its delete key, so
                        // position 3 on the second page (index 1) maps to key NUM + 3.
                        int i = mCurrentPage * IMApplication.NUM + position;
                        String text = contentEditText.getText().toString();
                        int selection = contentEditText.getSelectionStart();
                        StringBuilder sb = new StringBuilder(text);
                        sb.insert(selection, mFaceMapKeys.get(i));
                        // Rebuilds the whole text as spans so the inserted key is shown as an
                        // image, then puts the cursor just after the inserted key.
                        contentEditText.setText(TextSpannableUtils.convertNormalStringToSpannableString(GroupAssistantSendActivity.this, sb.toString(), true));
                        contentEditText.setSelection(selection + mFaceMapKeys.get(i).length());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
        return gv;
    }

    /**
     * Back arrow in the title bar: closes the screen without sending.
     */
    View.OnClickListener btn_leftbnt = new View.OnClickListener() {

        @Override
        public void onClick(View arg0) {
            GroupAssistantSendActivity.this.finish();
        }
    };

    // 防止乱pageview乱滚动
    @SuppressLint("ClickableViewAccessibility")
    private View.OnTouchListener forbidenScroll() {
        // Consumes only ACTION_MOVE; down and up still pass through, so taps on faces keep
        // working.
        return new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_MOVE) {
                    return true;
                }
                return false;
            }
        };
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (view.getId()) {
            case R.id.custom_service_detail_bottom_edit:
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    mInputMethodManager.showSoftInput(contentEditText, 0);
                    mFaceRoot.setVisibility(View.GONE);
                    custom_service_detail_bottom_select_linearLayout.setVisibility(View.GONE);
                }
                break;
            case R.id.custom_service_detail_listView:
                mInputMethodManager.hideSoftInputFromWindow(contentEditText.getWindowToken(), 0);
                mFaceRoot.setVisibility(View.GONE);
                custom_service_detail_bottom_select_linearLayout.setVisibility(View.GONE);
                break;
            default:
                break;
        }

        return false;
    }

    /**
     * Keeps the screen awake through the root layout's flag. The null check covers calls made
     * before initView has looked up the root.
     */
    public void startsetKeepScreenOn() {
        if (custom_service_list_detail_root != null) {
            custom_service_list_detail_root.setKeepScreenOn(true);
        }
    }

    /**
     * Clears the keep-awake flag on the root layout; it does nothing if the root was never looked
     * up.
     */
    public void stopsetKeepScreenOn() {
        if (custom_service_list_detail_root != null) {
            custom_service_list_detail_root.setKeepScreenOn(false);
        }
    }

}
