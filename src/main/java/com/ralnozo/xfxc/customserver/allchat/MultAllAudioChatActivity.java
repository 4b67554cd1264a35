/*
 * Runs a multi-party voice call screen. A static member list holds the participants, and each one
 * gets a volume/avatar view placed in a square grid. The screen joins a media room over a
 * websocket, publishes local audio and receives each remote participant's stream. onCreate either
 * rings and pushes an invitation (caller) or opens an answer screen (callee), and onResume calls
 * initRoom once isAgreeVoice is set. Room callbacks then chain initWebRTC, a publishing offer and
 * per-user receive offers, with callState deciding whether each SDP answer or ICE candidate
 * belongs to the local or a remote peer. Push messages and room notifications add or remove
 * members until onFinishActivity, finish and onDestroy tear everything down.
 */
package com.ralnozo.xfxc.customserver.allchat;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Point;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.os.Vibrator;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import media.room.client.api.KurentoRoomAPI;
import media.room.client.api.KurentoRoomListener;
import media.room.client.api.RoomError;
import media.room.client.api.RoomNotification;
import media.room.client.api.RoomResponse;
import media.room.client.util.RoomExecutor;
import media.room.client.peer.WebRTCPeer;

import com.ralnozo.network.BaseActivity;
import com.ralnozo.messaging.push.MessageProtocol;
import com.ralnozo.messaging.push.PushDataListener;
import com.ralnozo.messaging.push.PushService;
import com.ralnozo.xfxc.R;
import com.ralnozo.xfxc.accounts.AccountSession;
import com.ralnozo.xfxc.accounts.model.UserInfo;
import com.ralnozo.xfxc.customserver.audio.view.VolumeImageView;
import com.ralnozo.xfxc.customserver.photo.ThumbnailCache;
import com.ralnozo.xfxc.util.SpeakerphoneUtil;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.webrtc.DataChannel;
import org.webrtc.EglBase;
import org.webrtc.IceCandidate;
import org.webrtc.MediaStream;
import org.webrtc.PeerConnection;
import org.webrtc.RendererCommon;
import org.webrtc.SessionDescription;

/**
 * 多人语音聊天
 *
 */

public class MultAllAudioChatActivity extends BaseActivity implements KurentoRoomListener, media.room.client.peer.WebRTCPeer.Observer {

    /**
     * Request code used when a callee is sent to the answer screen from onCreate.
     */
    private final int DEAL_VIDEO_REQUEST = 1;
    /**
     * Request code for the member-selection screen opened by the invite button.
     */
    private final int SELECT_MEMBER_REQUEST = 2;
    private TextView time_text;
    private ImageView single_video_close;
    private ImageView single_video_invite;
    private ImageView single_video_headphone;
    private static final String HEADSET_PLUG_ACTION = "android.intent.action.HEADSET_PLUG";
    /**
     * Registered in onCreate through resisterHeadSetBroadcast and unregistered in
     * onFinishActivity.
     */
    private HeadsetReceiver headSetBroadcastReceiver = new HeadsetReceiver();
    /**
     * Static, so it outlives any single instance. After sortMemberList the local user is at index
     * 0, and each entry's list index is its grid slot in initLayout. onDestroy clears it so the
     * next call starts empty.
     */
    public static List<UserInfo> members = new ArrayList<>();
    /**
     * Sent as the recipient list of the caller's invitation push in onCreate; nothing in this
     * class assigns it.
     */
    public static String memberIDs = "";//参与音频通话的成员

    /**
     * Single EGL context shared by headView and every remote VolumeImageView. It is created in
     * initVideo and released in onDestroy only after all views using it are released.
     */
    private EglBase rootEglBase;
    /**
     * 会议邀请的ID,唯一标识
     */
    public static String Guid = "";

    /**
     * True when this device started the call, read from the launching intent; it selects the
     * ringing-and-invite path over the answer-screen path.
     */
    private boolean isSendVideo = false;

    /**
     * Display width in pixels, set in initVideo; every grid cell size and offset is derived from
     * it.
     */
    private int screenWidth;
    private RelativeLayout relativeLayout;
    VolumeImageView headView;
    private ThumbnailCache bitmapCache;

    /**
     * 是否同意通话
     */

    public static boolean isAgreeVoice = false;

    /**
     * 结束此页面
     */

    public static boolean isNeedFinished = false;

    /**
     * 拒绝者ID
     */

    public static String refuseID = "";

    /**
     * Maps a remote user ID to that user's view, so onRemoteStreamAdded and removeMemberByID can
     * find it. The local headView is not stored here.
     */
    HashMap<String, VolumeImageView> multAudioHashMap = new HashMap<>();

    String ids = "";
    /**
     * Ensures onResume starts the room connection and the 30-second wait only once, even though
     * onResume runs again after each return to this screen.
     */
    private boolean isInit = false;//是否初始化

    /**
     * Vibrator and player are created only on the caller path, so ring and stopRing must tolerate
     * them being null.
     */
    private Vibrator vibrator;
    private MediaPlayer mediaPlayer;

    /**
     * 等待30秒
     */

    private int waitSencond = 1;
    /**
     * 计时是否结束
     */
    private boolean timerEnd = false;

    Runnable runnable = new Runnable() {
        @Override
        public void run() {
        }
    };


    /**
     * Keeps the screen on and shows the call over the lock screen. It then picks the caller or
     * callee path, and any throwable during setup is routed to onFinishActivity.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        try {
            super.onCreate(savedInstanceState);
            //开启后全程不会锁屏,屏幕会一直开启直到该Activity被移除，并点亮屏幕
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
            //让系统的keyguard窗口变得不可见
            window.addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
            //让活动窗口显示在keyguard之上，这使从锁屏启动时很有用
            window.addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
            setContentView(R.layout.mult_audio_layout);
            // Below API 23 the screen shows a message, drops keep-screen-on and finishes without
            // touching the room or members.
            if (Build.VERSION.SDK_INT < 23) {
                showToastOnActivity("\u60a8\u7684\u7cfb\u7edf\u7248\u672c\u6682\u4e0d\u652f\u6301\u6b64\u529f\u80fd");
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                finish();
            } else {
                /**
                 * 添加自己到成员列表
                 */

                members.add(AccountSession.getLoginUser().cloneLoginUser());
                isSendVideo = getIntent().getBooleanExtra("isSendVideo", false);
                // The static flags are reset because they keep whatever a previous call left in
                // them.
                isAgreeVoice = false;
                isNeedFinished = false;
                refuseID = "";

                bitmapCache = new ThumbnailCache(this);
                //自己不是发起人
                if (!isSendVideo) {
                    // Callee path: the answer screen opens first, and onResume later acts on the
                    // static flags isAgreeVoice, isNeedFinished and refuseID.
                    Intent intent = new Intent(this, MultAllDealAudioRequestActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_NO_USER_ACTION);
                    startActivityForResult(intent, DEAL_VIDEO_REQUEST);
                }
                //排序
                sortMemberList();

                resisterHeadSetBroadcast();
                audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
                //根据耳机是否插入设置扬声器
                if (audioManager.isWiredHeadsetOn()) {
                    audioManager.setSpeakerphoneOn(false);
                } else {
                    audioManager.setSpeakerphoneOn(true);
                }
                // The listener stays registered until onFinishActivity removes it.
                PushService.addPushDataListener(pushDataListener);
                // initView must run before initVideo, because initVideo adds headView to the
                // relativeLayout that initView looks up.
                initView();
                initVideo();
                //自己是发起人  通话邀请
                if (isSendVideo) {
                    // ring uses both the player and the vibrator, so they are created just before
                    // it is called.
                    mediaPlayer = new MediaPlayer();
                    vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
                    ring();
                    // The caller counts as having accepted, so the onResume that follows onCreate
                    // calls agreeVoice and startTimer.
                    isAgreeVoice = true;
                    //通知成员
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                PushService.sendAudioMultChatMessage(MessageProtocol.MSG_SEND_ALL_AUDIO_MULT_CHAT, AccountSession.getLoginUser().getID(), "", "", "", memberIDs, Guid);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }).start();
                }
            }
        } catch (Throwable e) {
            onFinishActivity();
            e.printStackTrace();
        }
    }

    @Override
    protected void onPause() {
        try {
            // Leaving the foreground stops the ringtone and vibration and releases the player.
            stopRing();
            //释放播放器
            if (mediaPlayer != null) {
                mediaPlayer.release();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onPause();
    }

    //开始铃声
    private void ring() {
        try {
            stopRing();
            // 振动
            long[] pattern = {1000, 2000, 1000, 2000};
            vibrator.vibrate(pattern, 0);
            Uri notification = RingtoneManager.getActualDefaultRingtoneUri(this,
                    RingtoneManager.TYPE_RINGTONE);
            AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
            int volume = audioManager.getStreamVolume(AudioManager.STREAM_RING);
            if (volume != 0) {
                // reset returns the reused player to its idle state, so setDataSource can be
                // called again on a second ring.
                mediaPlayer.reset();
                mediaPlayer.setAudioStreamType(AudioManager.STREAM_RING);
                mediaPlayer.setLooping(true);
                mediaPlayer.setDataSource(this, notification);
                mediaPlayer.prepare();
                mediaPlayer.start();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //停止铃声
    private void stopRing() {
        try {
            if (vibrator != null) {
                vibrator.cancel();
            }
            //如果在播放，停止播放
            if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 排序成员，自己置顶
     */

    private void sortMemberList() {
        try {
            int userIndex = -1;
            for (int i = 0; i < members.size(); i++) {
                if (members.get(i).getID().equals(AccountSession.getLoginUser().getID())) {
                    userIndex = i;
                    break;
                }
            }
            if (userIndex != -1) {
                Collections.swap(members, 0, userIndex);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            // isNeedFinished is a static flag set outside this class; it closes this screen when
            // the user returns to it.
            if (isNeedFinished) {
                finish();
                isNeedFinished = false;
            } else {

                // For a callee, isAgreeVoice turns true while the answer screen is in front, so
                // the room join and the timer start when this activity resumes.
                if (isAgreeVoice && !isInit) {
                    agreeVoice();
                    isInit = true;
                    //开始计时
                    startTimer();
                }
                //移除拒绝者
                if (!TextUtils.isEmpty(refuseID)) {
                    remove(refuseID);
                    refuseID = "";
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 开始计时
     */

    private void startTimer() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    while (waitSencond <= 30) {
                        SystemClock.sleep(1000);
                        waitSencond++;
                    }
                    if (!timerEnd) {
                        if (members.size() == 1)
                            //超过了30秒了不接听 ,自己退出
                            onFinishActivity();
                        timerEnd = true;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * 停止计时
     */

    private void stopTimer() {
        // Raising the counter past 30 makes the waiting loop exit after its current sleep. Setting
        // timerEnd first stops that thread from finishing the screen.
        timerEnd = true;
        waitSencond = 50;
    }

    /**
     * 同意响应
     */

    private void agreeVoice() {
        try {
            initRoom();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK results reach the switch, and its single default branch hands them to the
        // superclass; results from either request code are not otherwise used here.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                default:
                    super.onActivityResult(requestCode, resultCode, data);
                    break;
            }

        }
    }

    /**
     * 获取成员的ID
     */

    private String getMembersID() {
        String userIDs = "";
        try {
            for (int i = 0; i < members.size(); i++) {
                userIDs += "," + members.get(i).getID();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return userIDs;
    }

    /**
     * 注册耳机插入的广播
     */
    private void resisterHeadSetBroadcast() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(HEADSET_PLUG_ACTION);
        registerReceiver(headSetBroadcastReceiver, intentFilter);
    }

    /**
     * 听筒模式
     */
    private boolean isHeadphone = true;

    /**
     * Set in onCreate; used by HeadsetReceiver and by the speaker branch of headPhoneChange.
     */
    private AudioManager audioManager;

    /**
     * 初始化控件
     */

    private void initView() {
        time_text = (TextView) findViewById(R.id.time_text);
        relativeLayout = (RelativeLayout) findViewById(R.id.mGLSurfaceView);
        single_video_close = (ImageView) findViewById(R.id.single_video_close);
        single_video_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    //挂机
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            PushService.sendAudioMultChatMessage(MessageProtocol.MSG_CLOSE_ALL_AUDIO_MULT_CHAT, AccountSession.getLoginUser().getID(), "", "", "", getMembersID(), Guid);
                        }
                    }).start();
                    onFinishActivity();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        single_video_invite = (ImageView) findViewById(R.id.single_video_invite);
        //选择人员加入当前聊天
        single_video_invite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(MultAllAudioChatActivity.this, MultAllSelectMemberActivity.class);
                intent.putExtra("isAudioChat", true);
                intent.putExtra("isAddFriend", true);
                startActivityForResult(intent, SELECT_MEMBER_REQUEST);
            }
        });
        single_video_headphone = (ImageView) findViewById(R.id.single_video_headphone);
        single_video_headphone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // Flips the mode, swaps the button icon, then applies the matching audio
                    // route.
                    isHeadphone = !isHeadphone;
                    if (isHeadphone) {
                        single_video_headphone.setImageResource(R.drawable.single_video_headphone_on);
                    } else {
                        single_video_headphone.setImageResource(R.drawable.single_video_headphone_off);
                    }
                    headPhoneChange();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 增加成员
     */

    private void addmembers(final String userIDs) {
        try {
            if (!TextUtils.isEmpty(userIDs)) {

                String[] userIDS = userIDs.split(",");
                for (int i = 0; i < userIDS.length; i++) {
                    if (!isContainMember(userIDS[i])) {
                        final UserInfo loginUser = PushService.getLoginUserByID(userIDS[i]);
                        if (loginUser != null) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        if (isContainMember(loginUser.getID()))
                                            return;
                                        //添加到用户列表
                                        members.add(loginUser);
                                        VolumeImageView otherView = new VolumeImageView(MultAllAudioChatActivity.this, loginUser, bitmapCache);
                                        // Every remote view renders through the shared rootEglBase
                                        // context.
                                        otherView.init(rootEglBase.getEglBaseContext(), null);
                                        otherView.setScalingType(RendererCommon.ScalingType.SCALE_ASPECT_FILL);
                                        relativeLayout.addView(otherView);
                                        multAudioHashMap.put(loginUser.getID(), otherView);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }

                                }
                            });
                        }
                    }
                }
                initLayout();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Records the screen width, creates the shared EGL context and the local user's view, then
     * lays out the grid. headView is not in multAudioHashMap, so initLayout sizes it separately at
     * the top-left cell.
     */
    private void initVideo() throws Throwable {
        mHandler = new Handler();
        WindowManager wm = this.getWindowManager();
        Point size = new Point();
        wm.getDefaultDisplay().getSize(size);
        int width = size.x;
        screenWidth = width;
        rootEglBase = EglBase.create();
        headView = new VolumeImageView(this, AccountSession.getLoginUser(), bitmapCache);
        headView.init(rootEglBase.getEglBaseContext(), null);
        headView.setScalingType(RendererCommon.ScalingType.SCALE_ASPECT_FILL);
        relativeLayout.addView(headView);
        //更新布局
        initLayout();
    }

    /**
     * 初始化布局
     */

    private synchronized void initLayout() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    int width = 0;
                    int heigh = 0;
                    //头像大小
                    if (members.size() <= 4) {
                        width = screenWidth / 2;
                        heigh = screenWidth / 2;
                    } else {
                        width = screenWidth / 3;
                        heigh = screenWidth / 3;
                    }

                    if (width != 0 && heigh != 0)
                        headView.setSize(width, heigh, 0, 0);
                    for (int i = 0; i < members.size(); i++) {
                        UserInfo userInfo2 = members.get(i);
                        updatePosition(getPosition(userInfo2.getID()), members.size(), multAudioHashMap.get(userInfo2.getID()));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 更新头像所在的位置
     *
     * @param index
     */

    public void updatePosition(int index, int count, VolumeImageView imagView) {
        try {
            int x = 0;
            int y = 0;
            int width = 0;
            int heigh = 0;
            //头像大小
            if (count <= 4) {

                x = (index % 2) * screenWidth / 2;
                y = (index / 2) * screenWidth / 2;
                width = screenWidth / 2;
                heigh = screenWidth / 2;
            } else {
                x = (index % 3) * screenWidth / 3;
                y = (index / 3) * screenWidth / 3;
                width = screenWidth / 3;
                heigh = screenWidth / 3;
            }
            if (width != 0 && heigh != 0 && imagView != null) {
                imagView.setSize(width, heigh, x, y);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the list index of the first member with that ID, or -1 when none matches.
     */
    private int getPosition(String userID) {
        try {
            for (int i = 0; i < members.size(); i++) {
                if (TextUtils.equals(members.get(i).getID(), userID)) {
                    return i;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return -1;
    }

    /**
     * Checks the current members first, then falls back to PushService's lookup, so a name is
     * still available for someone not in the list. It returns null when both lookups fail.
     */
    private UserInfo getMemberByID(String userID) {
        UserInfo userInfo2 = null;
        try {
            for (int i = 0; i < members.size(); i++) {
                if (TextUtils.equals(members.get(i).getID(), userID)) {
                    userInfo2 = members.get(i);
                    break;
                }
            }
            if (userInfo2 == null) {
                userInfo2 = PushService.getLoginUserByID(userID);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return userInfo2;
    }

    /**
     * 删除成员根据id
     *
     * @param userID
     */

    private void removeMemberByID(String userID) {
        try {
            for (int i = 0; i < members.size(); i++) {
                if (TextUtils.equals(members.get(i).getID(), userID)) {
                    members.remove(i);
                    relativeLayout.removeView(multAudioHashMap.get(userID));
                    if (nbmWebRTCPeer != null)
                        nbmWebRTCPeer.closeConnection(userID);
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        // If the screen was closed without onFinishActivity, the teardown runs here first. On the
        // UI thread runOnUiThread executes immediately, so it completes before members is cleared.
        if (!isFinished)
            onFinishActivity();
        members.clear();
        stopTimer();
        try {
            // Views are released before the EGL context they were initialised with.
            if (rootEglBase != null) {
                if (headView != null) {
                    headView.release();
                }
                for (VolumeImageView vm : multAudioHashMap.values()) {
                    vm.release();
                }
                rootEglBase.release();
                rootEglBase = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }

    /**
     * Ends the call and swallows any throwable, so onFinishActivity can still reach finish().
     */
    public void onGuanBi() {
        try {
            endCall();
        } catch (Throwable e) {
            e.printStackTrace();
        }

    }

    /**
     * Set once onFinishActivity has run, so onDestroy does not repeat it.
     */
    private boolean isFinished = false;

    /**
     * Posted to the UI thread because the timer thread, push callbacks and room callbacks all call
     * it. It clears keep-screen-on, unregisters the headset receiver and the push listener, ends
     * the call and finishes.
     */
    private void onFinishActivity() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    isFinished = true;
                    getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                    SpeakerphoneUtil.init(MultAllAudioChatActivity.this);
                    unregisterReceiver(headSetBroadcastReceiver);
                    PushService.removePushDataListener(pushDataListener);
                    //结束通话
                    onGuanBi();
                    finish();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back acts as a hang-up: it notifies all members and closes the screen, and it is
        // consumed so the default back handling does not run.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    PushService.sendAudioMultChatMessage(MessageProtocol.MSG_CLOSE_ALL_AUDIO_MULT_CHAT, AccountSession.getLoginUser().getID(), "", "", "", getMembersID(), Guid);
                }
            }).start();
            onFinishActivity();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    String strzf = "";
    /**
     * Ignores every message until the call is accepted. The first separator is stripped before
     * splitting, so a payload that starts with the separator yields no empty first element. For
     * decline and hang-up messages, characters 4 to 20 give the user ID and 24 to 32 give the call
     * ID, both read through trimmedSubstring. Messages with a different call ID are skipped.
     */
    private PushDataListener pushDataListener = new PushDataListener() {
        @Override
        public void pushData(String message) {
            try {
                if (isAgreeVoice) {
                    message = message.replaceFirst("\u307c\u2228", "");
                    //用分隔符分割
                    String[] messages = message.split("\u307c\u2228");
                    for (int i = 0; i < messages.length; i++) {
                        message = messages[i];
                        if (message.startsWith(MessageProtocol.MSG_AGREE_ALL_AUDIO_MULT_CHAT_SUCCESS)) {
                            //停止铃声并更新布局
                            stopRing();
                            initLayout();
                        } else if (message.startsWith(MessageProtocol.MSG_REFUSE_ALL_AUDIO_MULT_CHAT_SUCCESS)) { //拒绝接听
                            // This local variable shadows the static refuseID field, which is left
                            // untouched here.
                            String refuseID = MessageProtocol.trimmedSubstring(message, 4, 20);
                            String guidId = MessageProtocol.trimmedSubstring(message, 24, 32);
                            if (!TextUtils.equals(guidId, Guid)) {
                                //屏蔽不是当前的通话拒绝
                                continue;
                            }
                            //停止铃声
                            stopRing();
                            // The name is looked up before the removal is posted, so the notice
                            // can name the user who declined.
                            UserInfo checkLoginUser = getMemberByID(refuseID);
                            remove(refuseID);
                            if (checkLoginUser != null) {
                                showToastOnActivity(checkLoginUser.getNickName() + "\u62d2\u7edd\u8bf7\u6c42");
                            }
                        } else if (message.startsWith(MessageProtocol.MSG_CLOSE_ALL_AUDIO_MULT_CHAT_SUCCESS)) { //挂断电话
                            String userID = MessageProtocol.trimmedSubstring(message, 4, 20);
                            String guidID = MessageProtocol.trimmedSubstring(message, 24, 32);
                            if (!TextUtils.equals(guidID, Guid)) {
                                continue;
                            }
                            stopRing();
                            //移除成员,用户ID
                            UserInfo item = getMemberByID(userID);
                            remove(userID);
                            if (item != null) {
                                showToastOnActivity(item.getNickName() + "\u5df2\u6302\u65ad");
                            }
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Posts the removal and a relayout to the UI thread. The screen closes only when the local
     * user is alone and the 30-second wait has ended; earlier, the timer thread decides.
     */
    public void remove(final String ids) {
        try {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    MultAllAudioChatActivity.this.removeMemberByID(ids);
                    initLayout();
                    //只剩一个人了
                    if (members.size() == 1 && timerEnd)
                        onFinishActivity();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Linear scan by ID; returns false on an empty list or when no member matches.
     */
    private boolean isContainMember(String userID) {
        try {
            for (int i = 0; i < members.size(); i++) {
                if (TextUtils.equals(members.get(i).getID(), userID)) {
                    return true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * The state extra 0 turns the speakerphone on and 1 turns it off; any other value, including
     * the -1 default, changes nothing.
     */
    private class HeadsetReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                if (TextUtils.equals(intent.getAction(), HEADSET_PLUG_ACTION)) {
                    switch (intent.getIntExtra("state", -1)) {
                        case 0: // 耳机拔出
                            audioManager.setSpeakerphoneOn(true);
                            break;

                        case 1: // 耳机插入
                            audioManager.setSpeakerphoneOn(false);
                            break;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 切换听筒与扬声器
     */


    public void headPhoneChange() {
        try {
            if (isHeadphone) {
                AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
                audioManager.setSpeakerphoneOn(false);
                audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
                audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, audioManager.getStreamVolume(AudioManager.STREAM_VOICE_CALL) * 3, AudioManager.FLAG_PLAY_SOUND);
            } else {
                audioManager.setMicrophoneMute(false);
                audioManager.setSpeakerphoneOn(true);
                audioManager.setMode(AudioManager.MODE_NORMAL);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 连接成功，开始计时
     */

    public void connectSuccess() {

        headPhoneChange();

        if (!isCounting) {
            isCounting = true;
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        while (isCounting) {
                            second++;
                            showCountText(second);
                            SystemClock.sleep(1000);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }).start();
        }


    }


    private int second = 0;
    private boolean isCounting = false;
    private String timeString = "00:00";

    /**
     * 已经计时的时间
     *
     * @param count
     */

    private void showCountText(final int count) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    int minute = count / 60;
                    int consult = count % 60;
                    String result = "";

                    result = minute + "";
                    String result2 = consult + "";

                    if (minute < 10) {
                        result = "0" + result;
                    }

                    if (consult < 10) {
                        result2 = "0" + result2;
                    }
                    timeString = result + ":" + result2;
                    time_text.setText(timeString);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void finish() {
        try {
            isCounting = false;

            endCall();
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.finish();
    }

    private KurentoRoomAPI kurentoRoomAPI;
    /**
     * Incremented before each offer is sent, then used as that request's ID; it also derives the
     * endpoint ID in onIceCandidate.
     */
    private int publishVideoRequestId;
    /**
     * Maps a receive request ID to the remote user it was sent for, so the SDP answer reaches that
     * user's peer connection.
     */
    private Map<Integer, String> videoRequestUserMapping;
    private RoomExecutor executor;

    // Kurento server address
    private final static String SERVER_ADDRESS = "https://media-server.example:8443/room";

    /**
     * Creates and starts the executor, builds the room API, adds the certificate read from the app
     * assets, and opens the websocket. Certificate loading errors are only printed, and the
     * connection goes ahead anyway. onRoomConnected continues the flow with joinRoom.
     */
    private void initRoom() {
        videoRequestUserMapping = new HashMap<>();
        executor = new RoomExecutor();
        executor.requestStart();
        kurentoRoomAPI = new KurentoRoomAPI(executor, SERVER_ADDRESS, this);
        try {
            CertificateFactory cf = CertificateFactory.getInstance("X.509");
            InputStream caInput = new BufferedInputStream(getAssets().open("client.cer"));
            Certificate ca;
            try {
                ca = cf.generateCertificate(caInput);
            } finally {
                caInput.close();
            }
            kurentoRoomAPI.addTrustedCertificate("ca", ca);
        } catch (CertificateException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        kurentoRoomAPI.useSelfSignedCertificate(true);
        // Connect websocket if it is not connected yet.
        if (!kurentoRoomAPI.isWebSocketConnected()) {
            kurentoRoomAPI.connectWebSocket();
        }
    }

    /**
     * Joins with the local user ID as the name and Guid as the room. roomId is sent as the request
     * ID, so onRoomResponse can recognise the reply.
     */
    private void joinRoom() {
        if (kurentoRoomAPI.isWebSocketConnected()) {
            kurentoRoomAPI.sendJoinRoom(AccountSession.getLoginUser().getID(), Guid, true, roomId);
        }
    }

    @Override
    public void onRoomConnected() {
        if (kurentoRoomAPI.isWebSocketConnected()) {
            joinRoom();
        }
    }

    @Override
    public void onRoomDisconnected() {

    }

    @Override
    public void onRoomError(RoomError error) {

    }

    /**
     * Fixed request ID used for both the join and the leave request.
     */
    private int roomId = 10010;
    private Handler mHandler = null;
    @Override
    public void onRoomNotification(RoomNotification notification) {
        String userName;
        try {
            Map<String, Object> params = notification.getParams();
            if (notification.getMethod().equals("sendMessage")) {
                // 不处理
            } else if (notification.getMethod().equals("participantLeft")) {
                userName = params.get("name").toString();
                remove(userName);
            } else if (notification.getMethod().equals("participantJoined")) {
                userName = params.get("id").toString();
                addmembers(userName);
            } else if (notification.getMethod().equals("participantPublished")) {
                userName = params.get("id").toString();
                synchronized (MultAllAudioChatActivity.class) {
                    userPublishList.put(userName, true);
                }
                addmembers(userName);
                mHandler.postDelayed(offerWhenReady, 4000);
            } else if (notification.getMethod().equals("iceCandidate")) {
                String sdpMid = params.get("sdpMid").toString();
                int sdpMLineIndex = Integer.valueOf(params.get("sdpMLineIndex").toString());
                String canditate = params.get("candidate").toString();
                IceCandidate iceCandidate = new IceCandidate(sdpMid, sdpMLineIndex, canditate);
                if (callState == CallState.PUBLISHING || callState == CallState.PUBLISHED) {
                    nbmWebRTCPeer.addRemoteIceCandidate(iceCandidate, AccountSession.getLoginUser().getID());
                } else {
                    nbmWebRTCPeer.addRemoteIceCandidate(iceCandidate, notification.getParam("endpointName").toString());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Maps a user ID to whether a receive offer still has to be generated for that user. It is
     * replaced by the join response and read under the class lock by offerWhenReady.
     */
    public static Map<String, Boolean> userPublishList = new HashMap<>();

    @Override
    public void onRoomResponse(RoomResponse response) {
        try {
            if (response.getMethod() == KurentoRoomAPI.Method.JOIN_ROOM) {
                userPublishList = new HashMap<>(response.getUsers());
                String items = "";
                Iterator iter = userPublishList.entrySet().iterator();
                while (iter.hasNext()) {
                    Map.Entry entry = (Map.Entry) iter.next();
                    String key = (String) entry.getKey();
                    items += "," + key;
                }
                addmembers(items.replaceFirst(",", ""));
            }

            int responseId = response.getId();
            // The join reply carries roomId as its ID, and WebRTC setup starts from it on the UI
            // thread.
            if (response.getId() == roomId) {
                // 加入房间的应答，继续初始化WebRTC
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        initWebRTC();
                    }
                });
            }

            // 处理发布或接收请求的SDP应答
            if (responseId == publishVideoRequestId || videoRequestUserMapping.containsKey(responseId)) {
                SessionDescription sessionDescription = new SessionDescription(SessionDescription.Type.ANSWER,
                        response.getValue("sdpAnswer").get(0));
                // The first answer completes the publish: state becomes PUBLISHED, the answer goes
                // to the local peer, and receive offers for existing users are scheduled four
                // seconds later. Once receive offers are underway, answers are routed to the user
                // stored for that request ID.
                if (callState == CallState.PUBLISHING) {
                    callState = CallState.PUBLISHED;
                    nbmWebRTCPeer.processAnswer(sessionDescription, AccountSession.getLoginUser().getID());
                    mHandler.postDelayed(offerWhenReady, 4000);
                } else if (callState == CallState.WAITING_REMOTE_USER) {
                    String userName = videoRequestUserMapping.get(responseId);
                    nbmWebRTCPeer.processAnswer(sessionDescription, userName);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private enum CallState {
        IDLE, PUBLISHING, PUBLISHED, WAITING_REMOTE_USER, RECEIVING_REMOTE_USER
    }

    private WebRTCPeer nbmWebRTCPeer;
    private CallState callState;

    /**
     * Registers as the peer observer and configures OPUS audio and VP8 640x480 video from the
     * front camera, with headView as the renderer. initialize later calls back onInitialize. The
     * PUBLISHING state makes the first local offer go out as a publish request.
     */
    private void initWebRTC() {
        kurentoRoomAPI.addObserver(MultAllAudioChatActivity.this);
        media.room.client.peer.PeerConfig cfg = new media.room.client.peer.PeerConfig(
                media.room.client.peer.PeerConfig.Backend.OPENGLES,
                media.room.client.peer.PeerConfig.AudioCodec.OPUS,
                0,
                media.room.client.peer.PeerConfig.VideoCodec.VP8,
                0,
                new media.room.client.peer.PeerConfig.VideoFormat(640, 480, 3, 15.0),
                media.room.client.peer.PeerConfig.CameraFacing.FRONT
        );

        nbmWebRTCPeer = new WebRTCPeer(cfg, this, headView, this);
        nbmWebRTCPeer.initialize();
        callState = CallState.PUBLISHING;
    }

    /**
     * Switching to WAITING_REMOTE_USER makes the following offer, ICE candidates and answers be
     * handled as traffic for a remote user.
     */
    private void GenerateOfferForRemote(String userName) {
        nbmWebRTCPeer.generateOffer(userName, false);
        callState = CallState.WAITING_REMOTE_USER;
    }

    /**
     * Generates one receive offer for each user still flagged, then clears the flag. A repeated
     * scheduling therefore does not offer the same user twice until a new publish notification
     * sets the flag again.
     */
    private Runnable offerWhenReady = new Runnable() {
        @Override
        public void run() {
            synchronized (MultAllAudioChatActivity.class) {
                for (Map.Entry<String, Boolean> item : userPublishList.entrySet()) {
                    if (item.getValue()) {
                        GenerateOfferForRemote(item.getKey());
                        item.setValue(false);
                    }
                }
            }
        }
    };

    /**
     * Marks the state idle, stops local media and closes the peer, leaves the room and closes the
     * socket if still connected, then stops the executor. Any throwable is printed so teardown
     * callers go on.
     */
    private void endCall() {
        callState = CallState.IDLE;

        try {
            if (nbmWebRTCPeer != null) {
                nbmWebRTCPeer.stopLocalMedia();
                nbmWebRTCPeer.close();
                nbmWebRTCPeer = null;
            }
            if (kurentoRoomAPI.isWebSocketConnected()) {
                kurentoRoomAPI.sendLeaveRoom(roomId);
                kurentoRoomAPI.disconnectWebSocket();
            }
            executor.requestStop();
        } catch (Throwable ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onBufferedAmountChange(long l, media.room.client.peer.PeerHandle peerHandle, DataChannel dataChannel) {

    }

    @Override
    public void onDataChannel(DataChannel dataChannel, media.room.client.peer.PeerHandle peerHandle) {

    }

    /**
     * Candidates for the local publishing peer are sent under the local user ID; all others are
     * sent under the remote connection ID. Both use publishVideoRequestId + 1 as the endpoint ID.
     */
    @Override
    public void onIceCandidate(IceCandidate iceCandidate, media.room.client.peer.PeerHandle peerHandle) {
        int endPointId = publishVideoRequestId + 1;
        if (callState == CallState.PUBLISHING || callState == CallState.PUBLISHED) {
            kurentoRoomAPI.sendOnIceCandidate(AccountSession.getLoginUser().getID(),
                    iceCandidate.sdp,
                    iceCandidate.sdpMid,
                    Integer.toString(iceCandidate.sdpMLineIndex),
                    endPointId);
        } else {
            kurentoRoomAPI.sendOnIceCandidate(peerHandle.getConnectionId(),
                    iceCandidate.sdp,
                    iceCandidate.sdpMid,
                    Integer.toString(iceCandidate.sdpMLineIndex),
                    endPointId);
        }
    }

    @Override
    public void onIceStatusChanged(PeerConnection.IceConnectionState iceConnectionState, media.room.client.peer.PeerHandle peerHandle) {

    }

    @Override
    public void onInitialize() {
        // Video is disabled so only audio is published; the offer is generated for the local
        // user's own connection.
        nbmWebRTCPeer.enableVideo(false);
        nbmWebRTCPeer.generateOffer(AccountSession.getLoginUser().getID(), true);
    }

    @Override
    public void onLocalSdpAnswerGenerated(SessionDescription sessionDescription, media.room.client.peer.PeerHandle peerHandle) {

    }

    /**
     * Each offer takes the next request ID. While publishing, it is sent as the local publish.
     * Otherwise it becomes a receive request for the peer's connection ID, recorded in
     * videoRequestUserMapping, and that first receive also stops ringing and starts the call
     * timer.
     */
    @Override
    public void onLocalSdpOfferGenerated(SessionDescription sessionDescription, media.room.client.peer.PeerHandle peerHandle) {
        if (callState == CallState.PUBLISHING || callState == CallState.PUBLISHED) {
            publishVideoRequestId++;
            kurentoRoomAPI.sendPublishVideo(sessionDescription.description, false,
                    publishVideoRequestId);
        } else {
            publishVideoRequestId++;
            String userName = peerHandle.getConnectionId();
            videoRequestUserMapping.put(publishVideoRequestId, userName);
            kurentoRoomAPI.sendReceiveVideoFrom(userName, "webcam", sessionDescription.description,
                    publishVideoRequestId);
            stopRing();
            connectSuccess();
        }
    }

    @Override
    public void onMessage(DataChannel.Buffer buffer, media.room.client.peer.PeerHandle peerHandle, DataChannel dataChannel) {

    }

    @Override
    public void onPeerConnectionError(String s) {

    }

    @Override
    public void onRemoteStreamAdded(MediaStream mediaStream, media.room.client.peer.PeerHandle peerHandle) {
        try {
            // The remote stream is drawn into the view stored for that connection ID; a stream for
            // a user with no view is ignored.
            String connectionId = peerHandle.getConnectionId();
            if (multAudioHashMap.get(connectionId) != null)
                nbmWebRTCPeer.attachRendererToRemoteStream(multAudioHashMap.get(connectionId), mediaStream);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onRemoteStreamRemoved(MediaStream mediaStream, media.room.client.peer.PeerHandle peerHandle) {

    }

    @Override
    public void onStateChange(media.room.client.peer.PeerHandle peerHandle, DataChannel dataChannel) {

    }
}
