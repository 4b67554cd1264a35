/*
 * Runs a full-screen remote-control screen that casts one video to a connected big-screen device
 * and relays button presses to the shared ScreenCastController singleton. onCreate reads the video
 * from the launching intent, builds the control view, then checks the connection. Only when
 * connected does it register a delivery-receipt callback, request the player state and cast the
 * video, in that order. Button handlers map to controller calls such as play state, volume, seek
 * and device switching, and most are followed by a short vibration. onDestroy clears the receipt
 * callback that the activity installed.
 */
package com.unicom.wotvvertical.ui.person.personitem.iptvcontents.control;

import android.app.Service;
import android.os.Bundle;
import android.os.Vibrator;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.huawei.ott.sdk.xmpp.XMPPCallback;
import com.unicom.common.model.db.Video;
import com.unicom.common.screencontroler.ScreenCastController;
import com.unicom.common.utils.CrashLogger;
import com.unicom.common.utils.LogUtil;
import com.unicom.common.utils.ToastUtils;
import com.unicom.common.view.ScreenControlView;
import com.unicom.wotv.custom.view.dialog.AlertDialog2;
import com.unicom.wotvvertical.R2;
import com.unicom.wotvvertical.model.network.VideoInfo;
import com.unicom.wotvvertical.mvp.MVPBaseActivity;

import org.jivesoftware.smack.packet.Message;

/**
 * 遥控器页面
 */

public class ControlContentActivity extends MVPBaseActivity<ControlContentContract.View, ControlContentPresenter> implements ControlContentContract.View {

    ScreenControlView screenControlView;

    private final String logTag = ControlContentActivity.class.getSimpleName();
    private VideoInfo videoInfo;
    private boolean connected;

    @Override
    protected int getLayoutId() {
        return R2.Layout.activity_control_content;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Title removal and the full-screen flag have to be in place before any content view
        // exists, which is why they come ahead of super.onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);

        // A wrongly typed extra is logged rather than thrown; whether the extra is missing or
        // fails, videoInfo stays null, so initViews sets no title and sendVideoToScreen shows the
        // failure toast.
        try {
            videoInfo = (VideoInfo) getIntent().getSerializableExtra("data");
        }catch (Exception e){
            CrashLogger.getInstance().saveCatchLog(logTag, e);
        }

        initViews();

        connected= checkScreenConnection();

        // The callback is installed before casting so that receipts for the cast message get
        // logged; with no connection nothing is sent and only the alert from checkScreenConnection
        // appears.
        if(connected){
            registerReceiptCallback();
            refreshScreen();
            sendVideoToScreen();
        }
    }

    /** 检测大屏连接状态 */
    private boolean checkScreenConnection(){
        boolean isConnected = true;
        // Connected only when a Huawei controller exists and reports itself connected; in every
        // other case an alert with a single confirm button is shown and false is returned.
        if (ScreenCastController.getInstance().getHuaweiController() != null
                && ScreenCastController.getInstance().getHuaweiController().isConnected()) {
            isConnected =true;
        } else {
            new AlertDialog2(mContext.getString(R2.StringRes.control_not_connecting),
                    mContext.getString(R2.StringRes.play_video_tips_ok),
                    mContext).show();
            isConnected =false;
        }

        return isConnected;
    }

    private void registerReceiptCallback(){
        if (ScreenCastController.getInstance().getHuaweiController() != null) {
            // Both receipt outcomes are only logged with the message body; this callback replaces
            // whatever the controller held before and is cleared again in onDestroy.
            ScreenCastController.getInstance().getHuaweiController().setXmppCallback(new XMPPCallback() {
                @Override
                public void onDeliveryReceiptReceived(Message receipt) {
                    if(receipt!= null){
                        LogUtil.e(logTag, "receipt.getBody():"+receipt.getBody());
                    }
                }

                @Override
                public void onDeliveryReceiptTimeout(Message request) {
                    if(request!= null){
                        LogUtil.e(logTag, "receipt.getBody():"+request.getBody());
                    }
                }
            });
        }
    }

    //发送视频到大屏上
    private void sendVideoToScreen(){
        if (videoInfo != null && ScreenCastController.getInstance().getHuaweiController()!= null) {
            // The network VideoInfo is copied into a database Video, the type castVideo accepts.
            Video infoOfDB = new Video();
            videoInfo.cloneVideoInfo(infoOfDB);
            ScreenCastController.getInstance().getHuaweiController().castVideo(infoOfDB);
        } else {
            ToastUtils.showPortToast(mContext, "甩屏失败");
        }
    }

    private void refreshScreen() {
        if (ScreenCastController.getInstance().getHuaweiController() != null) {
            ScreenCastController.getInstance().getHuaweiController().getPlayerState();
        }
    }

    private void initViews() {
        screenControlView = (ScreenControlView) findViewById(R2.Id.screen_control_view);
        screenControlView.changeScreen(true);
        screenControlView.setVisibility(View.VISIBLE);
        if (videoInfo != null) {
            screenControlView.setTitle(videoInfo.getVideoName());
        }

        // Each handler looks up ScreenCastController.getInstance() at click time instead of
        // holding a reference captured here.
        screenControlView.setOnButtonClickListener(new ScreenControlView.ButtonClickListener() {
            @Override
            public void back() {
                // Back only closes the screen; exit below also calls release on the controller
                // before closing.
                finish();
            }

            @Override
            public void start() {
                ScreenCastController.getInstance().setPlayState(false);
                vibrateFeedback();
            }

            @Override
            public void pause() {
                ScreenCastController.getInstance().setPlayState(true);
                vibrateFeedback();
            }

            @Override
            public void voiceChange(boolean bAdd) {
                if (bAdd == true) {
                    ScreenCastController.getInstance().volumeUp();
                } else {
                    ScreenCastController.getInstance().volumeDown();
                }
                vibrateFeedback();
            }

            @Override
            public void changeDevice() {
                ScreenCastController.getInstance().onCastClick();
            }

            @Override
            public void nextChannel() {

            }

            @Override
            public void changeChannel() {

            }

            @Override
            public void seek(int progress) {
                // Negative progress values are dropped with no vibration; zero and above are
                // passed through unchanged.
                if(progress >= 0) {
                    ScreenCastController.getInstance().seek(progress);
                    vibrateFeedback();
                }
            }

            @Override
            public void expand(boolean flag) {

            }

            @Override
            public void changeDefinition(int progress) {

                vibrateFeedback();
            }

            @Override
            public void exit() {
                ScreenCastController.getInstance().release();
                finish();
            }
        });
    }

    /**
     * Looked up lazily on the first feedback and then reused for the rest of the activity's life.
     */
    private Vibrator vibrator = null;
    private void vibrateFeedback() {
        if (vibrator == null) {
            vibrator = (Vibrator) getSystemService(Service.VIBRATOR_SERVICE);
        }
        // Each feedback pulse lasts 100 milliseconds.
        vibrator.vibrate(100);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //注销甩屏消息的监听
        if(ScreenCastController.getInstance().getHuaweiController() != null ) {
            // Clearing it removes the anonymous callback, which holds a reference to this
            // activity, from the longer-lived controller.
            ScreenCastController.getInstance().getHuaweiController().setXmppCallback((XMPPCallback) null);
        }
    }

    @Override
    public void reLogin(String message) {

    }
}
