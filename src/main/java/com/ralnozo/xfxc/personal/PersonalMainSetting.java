/*
 * Settings screen that toggles speaker output and message notices, clears the image cache, deletes
 * chat history after a password check, and logs the user out. onCreate loads both toggle flags
 * from stored preferences. init looks up the views and attaches click handlers, and showState sets
 * the toggle icons from the two flags. Each toggle click flips its flag, redraws the icons and
 * passes the new value to its store. Network calls run on plain background threads, and their
 * failures are only printed.
 */
package com.ralnozo.xfxc.personal;

import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralnozo.xfxc.R;
import com.ralnozo.xfxc.accounts.AccountSession;
import com.ralnozo.network.ApiClient;
import com.ralnozo.network.BaseActivity;
import com.ralnozo.xfxc.customserver.CustomServiceManager;
import com.ralnozo.xfxc.customserver.PasswordConfirmDialog;
import com.ralnozo.xfxc.database.MessageRepository;
import com.ralnozo.xfxc.util.FileUtils;
import com.ralnozo.xfxc.util.NoticeFlagStore;
import com.ralnozo.xfxc.util.SpeakerphoneUtil;
import com.unicom.common.SdkInitializer;

import java.io.File;

import org.json.JSONObject;

public class PersonalMainSetting extends BaseActivity {

    private ImageView left_bnt;
    private TextView personal_main_clear_cache;
    private TextView personal_main_delete_chat_record;
    private TextView personal_main_setting_exit;
    private RelativeLayout personal_main_setting_notice;
    private ImageView personal_main_setting_notice_image;
    private RelativeLayout personal_main_setting_voice;
    private ImageView personal_main_setting_voice_image;
    /**
     * Both defaults are overwritten in onCreate by the stored values before any view reads them.
     */
    private boolean isSpeakOutSide = true;//默认扬声器
    private boolean isNotice = true;//默认消息通知开启

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.personal_main_setting);

        isSpeakOutSide = SpeakerphoneUtil.getSpeakerphoneFromSharedPreferences(this);
        isNotice = NoticeFlagStore.getNoticeFlagFromSharedPreferences(this);
        // init must come before showState, because showState reads the image views that init looks
        // up. Before init those views are null, so the exception would be swallowed and the icons
        // left unset.
        init();

        // 显示选择状态
        showState();
    }

    /**
     * Maps each flag to one of two drawables. It only reads the flags, so a caller changes a flag
     * first and then calls this.
     */
    private void showState() {
        try {
            // 声音输出设置
            if (isSpeakOutSide) {
                personal_main_setting_voice_image.setBackgroundResource(R.drawable.personal_main_setting_voice_image_off);
            } else {
                personal_main_setting_voice_image.setBackgroundResource(R.drawable.personal_main_setting_voice_image_on);
            }

            // 消息通知设置
            if (isNotice) {
                personal_main_setting_notice_image.setBackgroundResource(R.drawable.personal_main_setting_voice_image_on);
            } else {
                personal_main_setting_notice_image.setBackgroundResource(R.drawable.personal_main_setting_voice_image_off);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void init() {
        // 清理缓存
        personal_main_clear_cache = (TextView) findViewById(R.id.personal_main_clear_cache);
        personal_main_clear_cache.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clearCache();
            }
        });

        // 清空聊天记录
        personal_main_delete_chat_record = (TextView) findViewById(R.id.personal_main_delete_chat_record);
        personal_main_delete_chat_record.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Chat deletion starts only from the dialog's success callback; failed does
                    // nothing.
                    new PasswordConfirmDialog(PersonalMainSetting.this, new PasswordConfirmDialog.PasswordConfirmCallback() {
                        @Override
                        public void success() {
                            try {
                                // The request runs off the UI thread, and its result is handled on
                                // that same background thread.
                                new Thread(new Runnable() {
                                    @Override
                                    public void run() {
                                        try {
                                            String send = ApiClient.sendUrl("Chat/DoActionChangeUserChatDate?uid=" + AccountSession.getLoginUser().getID());
                                            // An empty or null reply skips all handling, so
                                            // nothing is deleted locally.
                                            if (!TextUtils.isEmpty(send)) {
                                                JSONObject jso = new JSONObject(send);
                                                // getString and getBoolean throw if the key is
                                                // missing. The catch below swallows that, so a reply
                                                // without msg never reaches the flag check and
                                                // nothing is deleted.
                                                String msg = jso.getString("msg");
                                                if (!TextUtils.isEmpty(msg)) {
                                                    showToastOnActivity(msg);
                                                }
                                                boolean flag = jso.getBoolean("flag");
                                                // Local messages and the cached customer-service
                                                // agent list are cleared only when the server
                                                // returns flag true.
                                                if (flag) {
                                                    // 清空聊天记录
                                                    new MessageRepository(PersonalMainSetting.this).deleteMessageByTime("");

                                                    // 缓存坐席
                                                    CustomServiceManager.getCustomServicePersonInfos().clear();
                                                }
                                            }
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }).start();

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void failed() {
                        }
                    }).show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        //消息通知
        personal_main_setting_notice = (RelativeLayout) findViewById(R.id.personal_main_setting_notice);
        personal_main_setting_notice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // The order is flip, redraw, then persist, so the icon and the stored flag
                    // both match the new value.
                    isNotice = !isNotice;
                    // 显示选择状态
                    showState();
                    NoticeFlagStore.saveNoticeFlagToSharedPreferences(isNotice, PersonalMainSetting.this);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        personal_main_setting_notice_image = (ImageView) findViewById(R.id.personal_main_setting_notice_image);

        // 声音输出设置
        personal_main_setting_voice = (RelativeLayout) findViewById(R.id.personal_main_setting_voice);
        personal_main_setting_voice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Uses the same flip-then-redraw order as the notice toggle, then hands the
                    // new value to SpeakerphoneUtil.
                    isSpeakOutSide = !isSpeakOutSide;
                    // 显示选择状态
                    showState();

                    SpeakerphoneUtil.setSpeakerphoneOn(isSpeakOutSide, PersonalMainSetting.this);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        personal_main_setting_voice_image = (ImageView) findViewById(R.id.personal_main_setting_voice_image);

        // 关闭
        left_bnt = (ImageView) findViewById(R.id.left_bnt);
        left_bnt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // 退出登录
        personal_main_setting_exit = (TextView) findViewById(R.id.personal_main_setting_exit);
        personal_main_setting_exit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Order matters here. The SDK logout runs first. The user ID is then read and
                // passed by value to exitToken before clearAllData runs, so the background thread
                // does not rely on session state afterwards. Any exception stops the remaining
                // steps.
                try {
                    // SDK退出
                    SdkInitializer.getInstance().logoutSDK();

                    // 修改pushtoken
                    exitToken(AccountSession.getLoginUser().getID());

                    // 清除所有数据
                    clearAllData(PersonalMainSetting.this);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 注销后token变为''
     */
    private void exitToken(final String id) {
        // Both requests run in order on one new thread. If the first throws, the second is skipped
        // and nothing is retried.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    ApiClient.sendUrl("Home/DoEditToken?userid=" + id);
                    // Sends an empty string as the token, together with the device manufacturer
                    // name from Build.MANUFACTURER.
                    ApiClient.sendPushToken("", Build.MANUFACTURER);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * 清理缓存
     */
    private void clearCache() {
        try {
            String delFileFolder = FileUtils.BASE_SDCARD_IMAGES;
            File file = new File(delFileFolder);
            // The folder size is measured before deleting, so the toast can report how much was
            // freed. A size of 0 skips deletion and shows the no-cache message instead. All of
            // this runs on the UI thread inside the click handler.
            long size = FileUtils.getFolderSize(file);
            if (size == 0) {
                showToastOnActivity("暂无缓存!");
            } else {
                FileUtils.deleteFolderFile(delFileFolder, true);
                showToastOnActivity("成功清理" + FileUtils.getFormatSize(size) + "缓存!");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
