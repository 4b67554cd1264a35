/*
 * Full-screen remote control page that sends key presses either over ScreenControlClient or
 * through the Huawei controller held by the ScreenCastController singleton. The path is chosen
 * once by the boolean intent extra "isHuawei". onCreate reads that flag and builds the client
 * before initViews wires all thirteen controls to onClick and installs the reply handling for the
 * chosen path. Every control but the back area vibrates, then sends. The client path sends a
 * one-byte key code with argument 0x02; the Huawei path calls a matching controller method.
 * onDestroy removes the XMPP callback again.
 */
package com.unicom.common.screencontroler.remotecontrolsdk;

import android.os.Bundle;
import android.os.Vibrator;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.google.gson.Gson;
import com.huawei.ott.sdk.xmpp.XMPPCallback;
import com.unicom.common.base.BaseCommonActivity;
import com.unicom.common.screencontroler.ScreenCastController;
import com.unicom.common.screencontroler.model.RemoteControlData;
import com.unicom.common.utils.LogUtil;
import com.unicom.wotv.custom.view.dialog.MessageDialog;
import com.unicom.wotvvertical.R;

import org.jivesoftware.smack.packet.Message;

public class RemoteControlActivity extends BaseCommonActivity implements View.OnClickListener {

    private final String TAG = RemoteControlActivity.class.getSimpleName();

    /**
     * Built in onCreate in both modes, but only the non-Huawei paths send or receive through it.
     */
    private ScreenControlClient remoteControlManager;

    private View backLayout;

    private View closeIv;

    private View indexIv;

    private View backIv;

    private View menuIv;

    private View soundSubtractionIv;

    private View soundAddIv;

    private View okIv;

    private View centerLeftIv;

    private View centerTopIv;

    private View centerBottomIv;

    private View centerRightIv;

    private View testVideo;

    /**
     * Fetched on the first vibrate() call and reused afterwards.
     */
    private Vibrator vibrator = null;

    private boolean isHuawei = false;

    /**
     * The window feature and fullscreen flag are set before super.onCreate and setContentView,
     * because Android rejects requestWindowFeature once content has been added.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        //去除标题栏
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        //隐藏状态栏
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_remote_control);

        // Defaults to false, so an intent without the extra uses ScreenControlClient.
        isHuawei = getIntent().getBooleanExtra("isHuawei", false);

        remoteControlManager = new ScreenControlClient(RemoteControlActivity.this);

        // Must run after isHuawei and remoteControlManager are set, since it reads both.
        initViews();
    }


    /**
     * Looks up each control by id and routes all of them to onClick on this activity. It then sets
     * up reply handling for the chosen mode.
     */
    private void initViews() {
        backLayout = findViewById(R.id.remote_control_back_layout);
        closeIv = findViewById(R.id.remote_control_close_iv);
        indexIv = findViewById(R.id.remote_control_index_iv);
        backIv = findViewById(R.id.remote_control_back_iv);
        menuIv = findViewById(R.id.remote_control_menu_iv);
        soundSubtractionIv = findViewById(R.id.remote_control_sound_subtraction_iv);
        soundAddIv = findViewById(R.id.remote_control_sound_add_iv);
        okIv = findViewById(R.id.remote_control_ok_iv);
        centerLeftIv = findViewById(R.id.remote_control_center_left_iv);
        centerTopIv = findViewById(R.id.remote_control_center_top_iv);
        centerBottomIv = findViewById(R.id.remote_control_center_bottom_iv);
        centerRightIv = findViewById(R.id.remote_control_center_right_iv);
        testVideo = findViewById(R.id.test_video);

        backLayout.setOnClickListener(this);
        closeIv.setOnClickListener(this);
        indexIv.setOnClickListener(this);
        backIv.setOnClickListener(this);
        menuIv.setOnClickListener(this);
        soundSubtractionIv.setOnClickListener(this);
        soundAddIv.setOnClickListener(this);
        okIv.setOnClickListener(this);
        centerLeftIv.setOnClickListener(this);
        centerTopIv.setOnClickListener(this);
        centerBottomIv.setOnClickListener(this);
        centerRightIv.setOnClickListener(this);
        testVideo.setOnClickListener(this);

        // Client path: with no known device IP the connect dialog is shown first, and in either
        // case a listener is installed for replies.
        if (!isHuawei) {

            if (TextUtils.isEmpty(remoteControlManager.deviceIp)) {
                remoteControlManager.showConnectDialog();
            }


            remoteControlManager.setReceiveListener(new ScreenControlClient.ReceiveListener() {
                @Override
                public void onReceive(byte[] data, int type) {

                    LogUtil.e(TAG, "当前commandType = " + type + "receive packet:" + PacketUtils.bytesToHex(data));

                    // Only payload replies are parsed; every other command type is just logged as
                    // hex.
                    if (type == ScreenControlClient.COMMAND_PAYLOAD) {
                        String dataStr = remoteControlManager.getExtras(data);

                        if (!TextUtils.isEmpty(dataStr)) {
                            // A reply whose parameters carry result 1 counts as cast success, and
                            // any other result shows its message. A reply without parameters shows
                            // a generic failure text. An empty payload string is ignored.
                            RemoteControlData remoteControlData = new Gson().fromJson(dataStr, RemoteControlData.class);
                            if (remoteControlData.getRemoteControlItemData() != null) {
                                if (remoteControlData.getRemoteControlItemData().getResult() == 1) {
                                    remoteControlManager.showCastSuccess();
                                } else {
                                    remoteControlManager.showCastFailure(remoteControlData.getRemoteControlItemData().getMessage());
                                }
                            } else {
                                remoteControlManager.showCastFailure("未知错误");
                            }
                        }
                    }
                }
            });
        } else {
            // Huawei path: the XMPP callback, which only logs receipts and timeouts, is installed
            // only when the shared controller exists and reports connected. Otherwise a
            // not-connected message dialog is shown.
            if (ScreenCastController.getInstance().getHuaweiController() != null && ScreenCastController.getInstance().getHuaweiController().isConnected()) {
                ScreenCastController.getInstance().getHuaweiController().setXmppCallback(new XMPPCallback() {
                    @Override
                    public void onDeliveryReceiptReceived(Message receipt) {
                        if (receipt != null) {
                            LogUtil.e(TAG, "receipt.getBody():" + receipt.getBody());
                        }
                    }

                    @Override
                    public void onDeliveryReceiptTimeout(Message message) {
                        if (message != null) {
                            LogUtil.e(TAG, "receipt.getBody():" + message.getBody());
                        }
                    }
                });
            } else {
                new MessageDialog(mContext.getString(R.string.control_not_connecting), mContext.getString(R.string.play_video_tips_ok), mContext).show();
            }
        }
    }

    /**
     * Vibrates for 150 ms as press feedback on each control button.
     */
    private void vibrate() {
        if (vibrator == null) {
            vibrator = (Vibrator) getSystemService(this.VIBRATOR_SERVICE);
        }
        vibrator.vibrate(150);
    }

    /**
     * Dispatches on the clicked view id. Each branch except the back area vibrates before sending,
     * so feedback is given even when no controller is available.
     */
    @Override
    public void onClick(View view) {
        // The back area only closes this page, with no vibration and no command.
        if (view.getId() == R.id.remote_control_back_layout) {//退出遥控器界面
            finish();
        } else if (view.getId() == R.id.remote_control_close_iv) {//关闭
            vibrate();
            // Each branch below has the same shape. The Huawei call is skipped without notice when
            // the controller is null, and the client call always passes 0x02 after the key code.
            if (isHuawei) {
                if (ScreenCastController.getInstance().getHuaweiController() != null) {
                    ScreenCastController.getInstance().getHuaweiController().sendStandbyKey();
                }
            } else {
                remoteControlManager.sendCommand(ScreenControlClient.COMMAND_KEY_1B, (byte) 0x02);
            }
        } else if (view.getId() == R.id.remote_control_index_iv) {
            //首页
            vibrate();
            if (isHuawei) {
                if (ScreenCastController.getInstance().getHuaweiController() != null) {
                    ScreenCastController.getInstance().getHuaweiController().sendHomeKey();
                }
            } else {
                remoteControlManager.sendCommand(ScreenControlClient.COMMAND_KEY_66, (byte) 0x02);
            }
        } else if (view.getId() == R.id.remote_control_back_iv) {
            //退出
            vibrate();
            if (isHuawei) {
                if (ScreenCastController.getInstance().getHuaweiController() != null) {
                    ScreenCastController.getInstance().getHuaweiController().sendBackKey();
                }
            } else {
                remoteControlManager.sendCommand(ScreenControlClient.COMMAND_KEY_08, (byte) 0x02);
            }
        } else if (view.getId() == R.id.remote_control_menu_iv) {
            //菜单
            vibrate();
            if (isHuawei) {
                if (ScreenCastController.getInstance().getHuaweiController() != null) {
                    ScreenCastController.getInstance().getHuaweiController().sendExitKey();
                }
            } else {
                remoteControlManager.sendCommand(ScreenControlClient.COMMAND_KEY_48, (byte) 0x02);
            }
        } else if (view.getId() == R.id.remote_control_sound_subtraction_iv) {
            //音量减
            vibrate();
            if (isHuawei) {
                if (ScreenCastController.getInstance().getHuaweiController() != null) {
                    ScreenCastController.getInstance().getHuaweiController().volumeDown();
                }
            } else {
                remoteControlManager.sendCommand(ScreenControlClient.COMMAND_KEY_2D, (byte) 0x02);
            }
        } else if (view.getId() == R.id.remote_control_sound_add_iv) {
            //音量加
            vibrate();
            if (isHuawei) {
                if (ScreenCastController.getInstance().getHuaweiController() != null) {
                    ScreenCastController.getInstance().getHuaweiController().volumeUp();
                }
            } else {
                remoteControlManager.sendCommand(ScreenControlClient.COMMAND_KEY_3D, (byte) 0x02);
            }
        } else if (view.getId() == R.id.remote_control_ok_iv) {
            //确认
            vibrate();
            if (isHuawei) {
                if (ScreenCastController.getInstance().getHuaweiController() != null) {
                    ScreenCastController.getInstance().getHuaweiController().sendOkKey();
                }
            } else {
                remoteControlManager.sendCommand(ScreenControlClient.COMMAND_KEY_0D, (byte) 0x02);
            }
        } else if (view.getId() == R.id.remote_control_center_left_iv) {
            vibrate();
            //点击方向左方向选择中心按钮
            if (isHuawei) {
                if (ScreenCastController.getInstance().getHuaweiController() != null) {
                    ScreenCastController.getInstance().getHuaweiController().sendLeftKey();
                }
            } else {
                remoteControlManager.sendCommand(ScreenControlClient.COMMAND_KEY_41, (byte) 0x02);
            }
        } else if (view.getId() == R.id.remote_control_center_top_iv) {
            //点击方向上方向选择中心按钮
            vibrate();
            if (isHuawei) {
                if (ScreenCastController.getInstance().getHuaweiController() != null) {
                    ScreenCastController.getInstance().getHuaweiController().sendUpKey();
                }
            } else {
                remoteControlManager.sendCommand(ScreenControlClient.COMMAND_KEY_57, (byte) 0x02);
            }
        } else if (view.getId() == R.id.remote_control_center_bottom_iv) {
            //点击方向下方向选择中心按钮
            vibrate();
            if (isHuawei) {
                if (ScreenCastController.getInstance().getHuaweiController() != null) {
                    ScreenCastController.getInstance().getHuaweiController().sendDownKey();
                }
            } else {
                remoteControlManager.sendCommand(ScreenControlClient.COMMAND_KEY_53, (byte) 0x02);
            }
        } else if (view.getId() == R.id.remote_control_center_right_iv) {
            //点击方向右方向选择中心按钮
            vibrate();
            if (isHuawei) {
                if (ScreenCastController.getInstance().getHuaweiController() != null) {
                    ScreenCastController.getInstance().getHuaweiController().sendRightKey();
                }
            } else {
                remoteControlManager.sendCommand(ScreenControlClient.COMMAND_KEY_44, (byte) 0x02);
            }
        } else if (view.getId() == R.id.test_video) {
            //测试消息
            vibrate();
            if (isHuawei) {
                if (ScreenCastController.getInstance().getHuaweiController() != null) {
                }
            } else {
                // Unlike the key buttons, this sends a JSON string payload with argument 0x06; a
                // payload reply to it is handled by the listener set in initViews.
                remoteControlManager.sendCommandWithPayload(ScreenControlClient.COMMAND_PAYLOAD, (byte) 0x06, "{\"type\":2,\"offset_time\":0,\"assetID\":\"201605252144301524171771\",\"providerID\":\"GCABLE\"}");
            }
        }
    }

    /**
     * Clears the callback on the shared controller so it no longer refers to this finished
     * activity. This runs in both modes, whether or not a callback was set.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (ScreenCastController.getInstance().getHuaweiController() != null) {
            ScreenCastController.getInstance().getHuaweiController().setXmppCallback((XMPPCallback) null);
        }
    }
}
