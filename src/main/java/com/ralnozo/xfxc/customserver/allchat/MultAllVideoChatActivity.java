/*
 * Runs a multi-party video call screen. It rings on the calling side or waits for the answer
 * screen on the receiving side, then joins a signalling room over a web socket and passes SDP
 * offers, answers and ICE candidates between the room client (kurentoRoomAPI) and a peer object
 * (nbmWebRTCPeer). Control flows from onCreate and onResume into initRoom, then through the room
 * callbacks onRoomConnected, onRoomResponse and onRoomNotification and the peer callbacks
 * onInitialize, onLocalSdpOfferGenerated and onRemoteStreamAdded, where callState decides whether
 * an SDP belongs to the own publish or to a remote user. Participants live in the static members
 * list and in callvackMaps, nameMaps and viewMaps keyed by user id, and push messages, room
 * notifications and buttons all change them through addmembers and remove. Per-user audio and
 * video flags are kept in multAllUserStates and sent as room messages, and teardown runs through
 * onFinishActivity, finish and endCall.
 */
package com.ralnozo.xfxc.customserver.allchat;

import android.app.Activity;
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
import android.util.DisplayMetrics;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import c.a.a.b.c_2;
import c.a.a.b.e_2;
import c.a.a.b.f;
import c.a.a.b.g;
import c.a.a.d.d_2;

import com.ralnozo.xfxc.R;
import com.ralnozo.network.BaseActivity;
import com.ralnozo.xfxc.accounts.AccountSession;
import com.ralnozo.xfxc.accounts.model.UserInfo;
import com.ralnozo.xfxc.customserver.allchat.state.AudioVideoState;
import com.ralnozo.xfxc.customserver.allchat.view.MYSurfaceViewRenderer;
import com.ralnozo.xfxc.customserver.allchat.view.CircleItemView;
import com.ralnozo.messaging.push.PushService;
import com.ralnozo.messaging.push.PushDataListener;
import com.ralnozo.messaging.push.MessageProtocol;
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
import org.webrtc.SurfaceViewRenderer;

/**
 * This instance is passed as the listener to both the room client (in initRoom and initWebRTC) and
 * the peer object (in initWebRTC), so the overridden callbacks below are entered from those
 * objects rather than from this class.
 */
public class MultAllVideoChatActivity extends BaseActivity implements e_2, d_2.c_2 {
    //处理视频请求
    private final int DEAL_VIDEO_REQUEST = 1;
    /**
     * Broadcast action for wired headset plug changes; resisterHeadSetBroadcast registers for it
     * and HeadsetReceiver checks it again.
     */
    private static final String HEADSET_PLUG_ACTION = "android.intent.action.HEADSET_PLUG";
    /**
     * Request code used when the invite button opens the member picker.
     */
    private final int SELECT_MEMBER_REQUEST = 2;
    /**
     * Marker stored in sign_show_people while the big view shows the own local stream instead of a
     * user id; the video toggle and removeMemberByID compare against it.
     */
    private final String BIG_VIDEO_SHOW_SINGLE_MY = "BIG_VIDEO_SHOW_SINGLE_MY";
    private HeadsetReceiver headSetBroadcastReceiver = new HeadsetReceiver();
    /**
     * Participant list shared through a static field. onCreate adds the own user and
     * sortMemberList moves it to index 0, and onDestroy clears it. A size of 1 is read as "only
     * the own user is left" by the 30-second timer and by remove.
     */
    public static List<UserInfo> members = new ArrayList<>();
    private LinearLayout layout_bottom;
    private LinearLayout layout_head;
    private LinearLayout videoView;
    private RelativeLayout layout;
    private TextView backgroung_TV;
    private HorizontalScrollView hScrollView;
    private LinearLayout numMeetingShow;
    private TextView showName;
    private TextView time_text;
    private TextView numMeetingTV;
    private TextView numMeeting_2;
    //头像列表
    private LinearLayout showPeopleLinear;
    //关闭按钮
    private ImageView single_video_close;
    //会议邀请按钮
    private ImageView single_video_invite;
    //转换摄像头按钮
    private ImageView single_video_change_camare;
    private ImageView enable_video;
    private ImageView enable_audio;
    private ImageView hands_free;
    /**
     * Assigned in onCreate and also used by HeadsetReceiver and by the non-headphone branch of
     * headPhoneChange.
     */
    private AudioManager audioManager;
    private Vibrator vibrator;
    /**
     * Created only on the calling side, so it is null on the receiving side; stopRing checks for
     * that.
     */
    private MediaPlayer mediaPlayer;
    private int sHeight;
    private int sWidth;
    /**
     * Camera toggle state: 0 selects the front camera and 1 the back camera, flipped by the
     * switch-camera button.
     */
    private int isStatic = 0;
    /**
     * True when this side started the call (intent extra "isSendVideo"). It chooses ringing over
     * the answer screen, shows the invite button, and is the only case in which tapping a
     * participant's circle forces their audio off.
     */
    private boolean isSendVideo = false;
    /**
     * Double-tap state for the big view: true means the next double tap hides the controls. A
     * single tap that shows the controls resets it to true.
     */
    private boolean flag_double_click = true;
    /**
     * Single-tap state for the big view: true means the next single tap hides the bottom bar,
     * header and close button.
     */
    private boolean flag_click = true;
    /**
     * Id of the user whose stream fills the big view, or BIG_VIDEO_SHOW_SINGLE_MY for the own
     * stream. It stays null until the first tile is tapped or the own tile is clicked
     * programmatically after publishing.
     */
    private String sign_show_people = null;

    /**
     * Static ids sent with the start message on the calling side.
     */
    public static String memberIDs = "";
    /**
     * Static session id. Push messages whose characters 24 to 32 differ from it are ignored, and
     * it is passed to sendJoinRoom and sendMessage.
     */
    public static String Guid = "";

    /**
     * Static id of a user to remove; onResume removes that user and clears the field.
     */
    public static String refuseID = "";
    /**
     * Static flag that gates the push listener and makes onResume call initRoom. onCreate resets
     * it, and the calling side sets it to true at once.
     */
    public static boolean isAgreeVoice = false;
    //标记是否需要finishActivity
    public static boolean isNeedFinished = false;
    /**
     * Maps user id to "an offer to this user is still pending". A join response replaces it,
     * participantPublished sets an entry to true, and offerWhenReady drains it. All three hold the
     * class lock.
     */
    public static Map<String, Boolean> userPublishList = new HashMap<>();
    String ids = "";

    /**
     * Makes onResume run initRoom and startTimer once per instance, even though onResume runs on
     * every return to the foreground.
     */
    private boolean isInit = false;
    /**
     * Seconds counter for startTimer; stopTimer pushes it past 30 to end the wait loop early.
     */
    private int waitSencond = 1;
    /**
     * Becomes true when the 30-second wait ends or the call stops; only after that does remove
     * finish the call when the own user is the last member.
     */
    private boolean timerEnd = false;
    /**
     * User id to thumbnail tile, including the own tile registered in initVideo.
     */
    private HashMap<String, MYSurfaceViewRenderer> callvackMaps = new HashMap<String, MYSurfaceViewRenderer>();
    /**
     * User id to avatar circle in the head strip; the own user never gets one because addmembers
     * skips ids already in members.
     */
    private HashMap<String, CircleItemView> nameMaps = new HashMap<String, CircleItemView>();
    /**
     * User id to the first remote stream received for that user; showBigView can only show users
     * found here.
     */
    private HashMap<String, MediaStream> viewMaps = new HashMap<String, MediaStream>();
    /**
     * Surface of the own tile, handed to the peer constructor in initWebRTC, so initVideo must run
     * first.
     */
    private SurfaceViewRenderer callbacks = null;
    /**
     * Set by onFinishActivity; it makes onInitialize end the call instead of offering, and stops
     * onDestroy from running teardown a second time.
     */
    private boolean isFinished = false;
    private List<SurfaceViewRenderer> listSF;

    private int screenWidth;

    String strzf = "";
    /**
     * Handles call-control push messages: each message is split into entries, and each entry is
     * matched on its prefix to agree, refuse, close or invite.
     */
    private PushDataListener pushDataListener = new PushDataListener() {
        @Override
        public void pushData(String message) {
            try {
                // Messages are dropped until the call is accepted (isAgreeVoice), so nothing is
                // removed or toasted while the answer screen is still open.
                if (isAgreeVoice == true) {
                    // The leading separator is stripped first so that the split gives no empty
                    // first entry; for example SEP A SEP B becomes A SEP B and splits into A and
                    // B.
                    message = message.replaceFirst(MessageProtocol.MSG_BASE_SPLITE, "");
                    String[] messages = message.split(MessageProtocol.MSG_BASE_SPLITE);
                    for (int i = 0; i < messages.length; i++) {
                        String str = messages[i];
                        // Another member accepted, so the ringtone and vibration stop.
                        if (str.startsWith(MessageProtocol.MSG_AGREE_ALL_VIDEO_MULT_CHAT_SUCCESS)) {
                            stopRing();
                            initLayout();
                        } else if (str.startsWith(MessageProtocol.MSG_REFUSE_ALL_VIDEO_MULT_CHAT_SUCCESS)) {
                            // Characters 24 to 32 hold the session id; entries from a different
                            // session are skipped and the loop goes on to the next entry.
                            String guid = MessageProtocol.trimmedSubstring(str, 24, 32);
                            if (!TextUtils.equals(guid, Guid)) {
                                continue;
                            }
                            stopRing();
                            // Characters 4 to 20 hold the sender id. It is looked up before remove
                            // so that the nickname can still be found in members, and
                            // getMemberByID falls back to the push service lookup for users not in
                            // the list.
                            String id = MessageProtocol.trimmedSubstring(str, 4, 20);
                            UserInfo userInfo = getMemberByID(id);
                            remove(id);
                            if (userInfo != null) {
                                showToastOnActivity(userInfo.getNickName() + "拒绝请求");
                            }
                        } else if (str.startsWith(MessageProtocol.MSG_CLOSE_ALL_VIDEO_MULT_CHAT_SUCCESS)) {
                            // A close entry is handled like a refusal: same session check, same id
                            // slice and the same removal, with a different toast.
                            String guid = MessageProtocol.trimmedSubstring(str, 24, 32);
                            if (!TextUtils.equals(guid, Guid)) {
                                continue;
                            }
                            stopRing();
                            String id = MessageProtocol.trimmedSubstring(str, 4, 20);
                            UserInfo userInfo = getMemberByID(id);
                            remove(id);
                            if (userInfo != null) {
                                showToastOnActivity(userInfo.getNickName() + "已挂断");
                            }
                        } else if (str.startsWith(MessageProtocol.MSG_INVITE_ALL_VIDEO_MULT_CHAT_SUCCESS)) {
                            initLayout();
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };
    /**
     * Known audio and video flags per user; addUserState fills it from room messages,
     * changeUserState from local clicks, and showUserState copies it onto the circles and tiles.
     */
    private List<AudioVideoState> multAllUserStates = new ArrayList<>();

    /**
     * Checks the platform level and prepares either the caller path (ringing and start message) or
     * the receiver path (answer screen); any Throwable ends the activity.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        try {
            super.onCreate(savedInstanceState);
            Window mWindow = getWindow();
            // These window flags let the call screen appear over the lock screen and light the
            // display when the screen is off.
            mWindow.addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
            mWindow.addFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            setContentView(R.layout.mult_video_layout);
            // Devices below API 23 are turned away: the keep-screen-on flag is cleared and the
            // activity finishes.
            if (Build.VERSION.SDK_INT < 23) {
                showToastOnActivity("您的系统版本暂不支持此功能");
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                finish();
            } else {
                // The own user is added and then sortMemberList moves it to index 0, since members
                // is static and may already hold entries.
                members.add(AccountSession.getLoginUser().cloneLoginUser());
                isSendVideo = getIntent().getBooleanExtra("isSendVideo", false);
                // The static call flags are reset because their values outlive the previous
                // instance.
                isAgreeVoice = false;
                isNeedFinished = false;
                refuseID = "";
                // Receiving side: the answer screen is started. onActivityResult never branches on
                // its result, so the outcome is seen only through the static flags that onResume
                // checks.
                if (isSendVideo == false) {
                    Intent dealVideoRequest = new Intent(this, MultAllDealVideoRequestActivity.class);
                    dealVideoRequest.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION | Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivityForResult(dealVideoRequest, DEAL_VIDEO_REQUEST);
                }
                //把自己放在第一个
                sortMemberList();
                // The headset receiver is registered before the first audio route is chosen, and
                // onFinishActivity unregisters it.
                resisterHeadSetBroadcast();
                audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
                // The first route is the speaker unless a wired headset is plugged in.
                if (!audioManager.isWiredHeadsetOn()) {
                    audioManager.setSpeakerphoneOn(true);
                } else {
                    audioManager.setSpeakerphoneOn(false);
                }
                // The push listener is added before the views exist, but its branches act only
                // once isAgreeVoice is true.
                PushService.addPushDataListener(pushDataListener);
                // initView must run before initVideo, because addBigView adds to layout and the
                // click handlers reach the views found here.
                initView();
                initVideo();
                // Calling side: show the invite button, start ringing, mark the call as accepted
                // so that onResume joins the room, and send the start message off the UI thread.
                if (isSendVideo == true) {
                    if (single_video_invite.getVisibility() == View.GONE) {
                        single_video_invite.setVisibility(View.VISIBLE);
                    }
                    mediaPlayer = new MediaPlayer();
                    vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
                    // ring uses vibrator and mediaPlayer, so both are assigned just above.
                    ring();
                    isAgreeVoice = true;
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                PushService.sendVideoMultChatMessage(MessageProtocol.MSG_SEND_ALL_VIDEO_MULT_CHAT, AccountSession.getLoginUser().getID(),
                                        "", "", "", memberIDs, Guid);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }).start();
                }
            }
        } catch (Throwable e) {
            // A failure anywhere during setup goes through the normal teardown path.
            onFinishActivity();
            e.printStackTrace();
        }
    }

    /**
     * Stops the ringing and releases the player whenever the screen leaves the foreground.
     */
    @Override
    protected void onPause() {
        try {
            stopRing();
            if (mediaPlayer != null) {
                mediaPlayer.release();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onPause();
    }

    /**
     * Starts vibration, then plays the default ringtone in a loop on the ring stream. When the
     * ring volume is 0 it returns after starting vibration, so a silent phone still vibrates.
     */
    private void ring() {
        try {
            stopRing();
            // With repeat index 0 the pattern loops from its start: wait 1000 ms, vibrate 2000 ms,
            // pause 1000 ms, vibrate 2000 ms, and again.
            long[] pattern = {1000, 2000, 1000, 2000};
            vibrator.vibrate(pattern, 0);
            Uri currentRingTone = RingtoneManager.getActualDefaultRingtoneUri(this, RingtoneManager.TYPE_RINGTONE);
            AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
            if (audioManager.getStreamVolume(AudioManager.STREAM_RING) == 0) {
                return;
            }
            // reset puts the player back in the idle state so that setDataSource is allowed on a
            // player that has played before.
            mediaPlayer.reset();
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_RING);
            mediaPlayer.setLooping(true);
            mediaPlayer.setDataSource(MultAllVideoChatActivity.this, currentRingTone);
            mediaPlayer.prepare();
            mediaPlayer.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Cancels vibration and stops the ringtone. Both are null-checked because the receiving side
     * never creates them.
     */
    private void stopRing() {
        try {
            if (vibrator != null) {
                vibrator.cancel();
            }
            if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Swaps the own user to index 0, for example [A, me, B] becomes [me, A, B]. The swap moves the
     * former first entry, so [A, B, me] becomes [me, B, A].
     */
    private void sortMemberList() {
        try {
            int index = -1;
            for (int i = 0; i < members.size(); i++) {
                if (members.get(i).getID().equals(AccountSession.getLoginUser().getID())) {
                    index = i;
                    break;
                }
            }
            if (index != -1) {
                Collections.swap(members, 0, index);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Acts on the static flags each time the screen returns: it finishes if asked to, joins the
     * room once after acceptance, and removes a pending refused user.
     */
    @Override
    protected void onResume() {
        super.onResume();
        try {
            if (isNeedFinished) {
                finish();
                // The flag is cleared after finish so that a later instance does not finish at
                // once.
                isNeedFinished = false;
            } else {
                // isInit keeps initRoom and the timer from starting again on later resumes.
                if (isAgreeVoice == true && isInit == false) {
                    agreeVoice();
                    isInit = true;
                    startTimer();
                }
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
     * Waits about 30 seconds on a background thread (waitSencond goes from 1 to 30, one second per
     * step). If nothing stopped it and only the own user is a member, the call ends. Either way
     * timerEnd becomes true, so that remove may end the call later.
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
                        if (members.size() == 1) {
                            onFinishActivity();
                        }
                        timerEnd = true;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * Setting waitSencond to 50 ends the wait loop at its next check, and timerEnd is set first so
     * that the waiting thread does not end the call.
     */
    private void stopTimer() {
        timerEnd = true;
        waitSencond = 50;
    }

    /**
     * Wraps initRoom so that a failure while connecting is printed instead of leaving onResume.
     */
    private void agreeVoice() {
        try {
            initRoom();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only RESULT_OK results reach super; every other result is dropped.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                default:
                    super.onActivityResult(requestCode, resultCode, data);
                    break;
            }
        }
    }

    /**
     * Joins every member id with a leading comma, for example members a and b give ",a,b", and an
     * empty list gives "". The own id is included.
     */
    private String getMembersID() {
        String ids = "";
        try {
            for (int i = 0; i < members.size(); i++) {
                ids = ids + "," + members.get(i).getID();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ids;
    }

    /**
     * 注册耳机广播
     */
    private void resisterHeadSetBroadcast() {
        IntentFilter headSetFilter = new IntentFilter();
        headSetFilter.addAction(HEADSET_PLUG_ACTION);
        registerReceiver(headSetBroadcastReceiver, headSetFilter);
    }

    /**
     * Finds the views and wires the buttons. The audio, video and camera buttons act only once
     * nbmWebRTCPeer exists, which is after initWebRTC.
     */
    private void initView() {
        backgroung_TV = (TextView) findViewById(R.id.mult_video_un_video_textView);
        layout_bottom = (LinearLayout) findViewById(R.id.single_video_bottom_lanearLayout);
        layout_head = (LinearLayout) findViewById(R.id.mult_video_head);
        hands_free = (ImageView) findViewById(R.id.hands_free);
        hands_free.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The hands-free button flips isHeadphone, swaps its icon, then reroutes audio
                // through headPhoneChange.
                isHeadphone = !isHeadphone;
                if (isHeadphone == true) {
                    hands_free.setImageResource(R.drawable.hands_free);
                } else {
                    hands_free.setImageResource(R.drawable.un_hands_free);
                }
                headPhoneChange();

            }
        });
        numMeetingTV = (TextView) findViewById(R.id.numMeeting);
        numMeeting_2 = (TextView) findViewById(R.id.numMeeting_2);
        numMeetingShow = (LinearLayout) findViewById(R.id.numMeetingShow);
        numMeetingShow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping the member count shows or hides the "people in meeting" label.
                if (numMeeting_2.getVisibility() == View.GONE) {
                    numMeeting_2.setVisibility(View.VISIBLE);
                } else {
                    numMeeting_2.setVisibility(View.GONE);
                }
            }
        });
        enable_audio = (ImageView) findViewById(R.id.enable_audio);
        enable_audio.setOnClickListener(new View.OnClickListener() {
            // Per-button guard that blocks a second toggle while one is running; the exception
            // path clears it too.
            private boolean isClick = false;

            @Override
            public void onClick(View v) {
                try {
                    if (!isClick) {
                        isClick = true;
                        if (nbmWebRTCPeer != null) {
                            // The peer's current audio state decides the toggle. The icon and the
                            // own tile indicator follow it, then changeUserState flips the stored
                            // audio flag and sends it to the room.
                            if (nbmWebRTCPeer.audioEnabled()) {
                                nbmWebRTCPeer.enableAudio(false);
                                enable_audio.setImageResource(R.drawable.un_enable_audio);
                                myRenderer.setAudioType(false);
                            } else {
                                nbmWebRTCPeer.enableAudio(true);
                                enable_audio.setImageResource(R.drawable.enable_audio);
                                myRenderer.setAudioType(true);
                            }
                            changeUserState(AccountSession.getLoginUser().getID(), true, false, false);
                            isClick = false;
                        }
                    }
                } catch (Exception e) {
                    isClick = false;
                    e.printStackTrace();
                }
            }
        });
        enable_video = (ImageView) findViewById(R.id.enable_video);
        enable_video.setOnClickListener(new View.OnClickListener() {
            private boolean isClick = false;

            @Override
            public void onClick(View v) {
                try {
                    if (!isClick) {
                        isClick = true;
                        if (nbmWebRTCPeer != null) {
                            // Video toggle: the own tile type mirrors the peer state. When the big
                            // view shows the own stream, the placeholder text appears while video
                            // is off and hides when it comes back.
                            if (nbmWebRTCPeer.videoEnabled()) {
                                nbmWebRTCPeer.enableVideo(false);
                                enable_video.setImageResource(R.drawable.un_enable_video);
                                if (myRenderer.getType() == true) {
                                    myRenderer.setType(false);
                                }
                                if (sign_show_people.equals(BIG_VIDEO_SHOW_SINGLE_MY)) {
                                    if (backgroung_TV.getVisibility() == View.GONE) {
                                        backgroung_TV.setVisibility(View.VISIBLE);
                                    }
                                }
                            } else {
                                nbmWebRTCPeer.enableVideo(true);
                                enable_video.setImageResource(R.drawable.enable_video);
                                if (myRenderer.getType() == false) {
                                    myRenderer.setType(true);
                                }
                                if (sign_show_people.equals(BIG_VIDEO_SHOW_SINGLE_MY)) {
                                    if (backgroung_TV.getVisibility() == View.VISIBLE) {
                                        backgroung_TV.setVisibility(View.GONE);
                                    }
                                }
                            }
                            // The video flip is sent to the room in the same way as the audio
                            // flip.
                            changeUserState(AccountSession.getLoginUser().getID(), false, true, false);
                            isClick = false;
                        }
                    }
                } catch (Exception e) {
                    isClick = false;
                    e.printStackTrace();
                }
            }
        });
        showPeopleLinear = (LinearLayout) findViewById(R.id.mult_video_layout_h_scrollview_linear);
        layout = (RelativeLayout) findViewById(R.id.mult_video_layout_relative_layout);
        hScrollView = (HorizontalScrollView) findViewById(R.id.mult_video_layout_h_scrollview);
        time_text = (TextView) findViewById(R.id.time_text);
        showName = (TextView) findViewById(R.id.show_name);
        single_video_close = (ImageView) findViewById(R.id.single_video_close);
        // Sends the close message to every member id on a background thread and ends the call
        // without waiting for the send.
        single_video_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            PushService.sendVideoMultChatMessage(MessageProtocol.MSG_CLOSE_ALL_VIDEO_MULT_CHAT, AccountSession.getLoginUser().getID(),
                                    "", "", "", getMembersID(), Guid);
                        }
                    }).start();
                    onFinishActivity();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        single_video_invite = (ImageView) findViewById(R.id.single_video_invite);
        // Opens the member picker in invite mode with the SELECT_MEMBER_REQUEST code.
        single_video_invite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(MultAllVideoChatActivity.this, MultAllSelectMemberActivity.class);
                intent.putExtra("isAudioChat", false);
                intent.putExtra("isAddFriend", true);
                startActivityForResult(intent, SELECT_MEMBER_REQUEST);
            }
        });
        single_video_change_camare = (ImageView) findViewById(R.id.single_video_change_camare);
        // isStatic records which camera is active, so each tap selects the other one and sets the
        // matching icon.
        single_video_change_camare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    if (nbmWebRTCPeer != null) {
                        if (isStatic == 0) {
                            single_video_change_camare.setImageResource(R.drawable.un_single_video_change_camare_2);
                            isStatic = 1;
                            nbmWebRTCPeer.selectCameraPosition(c.a.a.d.b_2.b_3.BACK);
                        } else {
                            single_video_change_camare.setImageResource(R.drawable.single_video_change_camare_2);
                            isStatic = 0;
                            nbmWebRTCPeer.selectCameraPosition(c.a.a.d.b_2.b_3.FRONT);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Adds users from a comma-separated id list. Ids already in members, or unknown to the push
     * service, are skipped. For each new user, a UI-thread runnable adds the member, a thumbnail
     * tile and an avatar circle.
     */
    private synchronized void addmembers(final String str_ids) {
        try {
            if (!TextUtils.isEmpty(str_ids)) {
                String[] mids = str_ids.split(",");
                for (int i = 0; i < mids.length; i++) {
                    // This first check runs on the calling thread; the runnable checks again
                    // because a later call may have added the same user before it runs.
                    if (isContainMember(mids[i]) == false) {
                        final UserInfo loginUser = PushService.getLoginUserByID(mids[i]);
                        if (loginUser != null) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        if (isContainMember(loginUser.getID()) == false) {
                                            members.add(loginUser);
                                        }
                                        if (!callvackMaps.containsKey(loginUser.getID())) {
                                            // Each tile shares the root EGL context and gets a
                                            // third and a half of the screen width, for example
                                            // 360 and 540 on a 1080-pixel-wide screen.
                                            final MYSurfaceViewRenderer temp = new MYSurfaceViewRenderer(MultAllVideoChatActivity.this);
                                            temp.initRenderer(rootEglBase.getEglBaseContext());
                                            temp.setWidth(sWidth / 3, sWidth / 2);
                                            temp.setText(loginUser.getNickName());
                                            // Tapping a tile shows that user's stream in the big
                                            // view when the tile's type is true, and otherwise
                                            // shows the placeholder text. The name label and
                                            // sign_show_people are updated in both cases.
                                            temp.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View view) {
                                                    if (temp.getType() == false) {
                                                        if (backgroung_TV.getVisibility() == View.GONE) {
                                                            backgroung_TV.setVisibility(View.VISIBLE);
                                                        }
                                                    } else {
                                                        showBigView(loginUser.getID(), myBitrenderer);
                                                    }
                                                    showName.setText(loginUser.getNickName());
                                                    sign_show_people = "" + loginUser.getID();
                                                }
                                            });
                                            videoView.addView(temp);
                                            callvackMaps.put(loginUser.getID(), temp);
                                        }
                                        // Adding a circle also refreshes the member count, which
                                        // members already includes at this point.
                                        if (!nameMaps.containsKey(loginUser.getID())) {
                                            changeNumMeeting();
                                            CircleItemView view = new CircleItemView(MultAllVideoChatActivity.this);
                                            view.setCText(loginUser.getNickName());
                                            String circleText = loginUser.getNickName();
                                            // The circle shows the last two characters of the
                                            // nickname, for example "abcdef" gives "ef". Nicknames
                                            // of up to two characters are shown whole.
                                            if (loginUser.getNickName().length() > 2) {
                                                circleText = loginUser.getNickName().substring(loginUser.getNickName().length() - 2, loginUser.getNickName().length());
                                            }
                                            view.setCircleViewText(circleText);
                                            view.setCircleViewColor(R.color.transparent_gray);
                                            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                                            lp.leftMargin = 50;
                                            view.setLayoutParams(lp);
                                            showPeopleLinear.addView(view);
                                            nameMaps.put(loginUser.getID(), view);
                                            // Only the calling side can tap a circle, and doing so
                                            // toggles that user's allow-audio state through
                                            // changeUserState.
                                            view.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View view) {
                                                    try {
                                                        if (isSendVideo == true) {
                                                            changeUserState(loginUser.getID(), false, false, true);
                                                        }
                                                    } catch (Exception e) {
                                                        e.printStackTrace();
                                                    }
                                                }
                                            });
                                        }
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
     * Sets up the handler, the shared EGL context, the full-screen big view and the own tile. The
     * own tile is registered under the own id, and its surface is kept in callbacks for the peer
     * constructor.
     */
    private void initVideo() throws Throwable {
        mHandler = new Handler();
        WindowManager windowManager = this.getWindowManager();
        Point point = new Point();
        windowManager.getDefaultDisplay().getSize(point);
        screenWidth = point.x;

        // Every renderer is initialised with this context, and onDestroy releases it after the
        // renderers.
        rootEglBase = EglBase.create();

        videoView = (LinearLayout) findViewById(R.id.mGLSurfaceView);

        // addBigView needs rootEglBase and layout, so it runs after both are set.
        addBigView();
        DisplayMetrics displaysMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displaysMetrics);
        sWidth = displaysMetrics.widthPixels;
        sHeight = displaysMetrics.heightPixels;

        myRenderer = new MYSurfaceViewRenderer(MultAllVideoChatActivity.this);
        myRenderer.initRenderer(rootEglBase.getEglBaseContext());
        myRenderer.setWidth(sWidth / 3, sWidth / 2);
        myRenderer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    if (nbmWebRTCPeer != null) {
                        if (backgroung_TV.getVisibility() == View.VISIBLE) {
                            backgroung_TV.setVisibility(View.GONE);
                        }
                        showName.setText("我");
                        sign_show_people = BIG_VIDEO_SHOW_SINGLE_MY;
                        nbmWebRTCPeer.attachRendererToRemoteStream(myBitrenderer, nbmWebRTCPeer.getLocalMediaStream());
                        if (myRenderer.getType() == false && backgroung_TV.getVisibility() == View.GONE) {
                            backgroung_TV.setVisibility(View.VISIBLE);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        videoView.addView(myRenderer);
        // Registering the own tile in callvackMaps lets showUserState and onDestroy treat it like
        // any other tile.
        callvackMaps.put(AccountSession.getLoginUser().getID(), myRenderer);
        callbacks = myRenderer.getSurfaceViewRenderer();
        changeNumMeeting();
        initLayout();
    }


    /**
     * Keeps the renderer's current LinearLayout params, or gives it wrap-content params if it has
     * none.
     */
    private void updateRenderer(final SurfaceViewRenderer renderer, final int x, final int y, final int w, final int h) {
        if (renderer != null) {
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) renderer.getLayoutParams();
            if (lp == null) {
                lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            }
            renderer.setLayoutParams(lp);
        }
    }

    private synchronized void initLayout() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
            }
        });
    }


    /**
     * Applies updateRenderer to view2 and prints any exception.
     */
    public void updatePosition(int id, int size, SurfaceViewRenderer view2) {
        try {
            updateRenderer(view2, 0, 0, 200, 200);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Ends the call and catches Throwable so that teardown in onFinishActivity goes on to finish.
     */
    public void onGuanBi() {
        try {
            endCall();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * 根据id获取位置
     */
    private int getPosition(String id) {
        try {
            for (int p = 0; p < members.size(); p++) {
                if (TextUtils.equals(members.get(p).getID(), id)) {
                    return p;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return -1;
    }

    /**
     * Looks in members first and falls back to the push service lookup, so a nickname can still be
     * found for users outside the call.
     */
    private UserInfo getMemberByID(String id) {
        UserInfo userInfo = null;
        try {
            for (int p = 0; p < members.size(); p++) {
                if (TextUtils.equals(members.get(p).getID(), id)) {
                    userInfo = members.get(p);
                    break;
                }
            }
            if (userInfo == null) {
                userInfo = PushService.getLoginUserByID(id);
            }
            return userInfo;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return userInfo;
    }

    /**
     * On the UI thread, drops the first member with this id along with its tile, circle and stored
     * stream, updates the count and closes that user's connection. If the removed user filled the
     * big view, clicking the own tile brings back the local stream.
     */
    private synchronized void removeMemberByID(final String str_ID) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    for (int i = 0; i < members.size(); i++) {
                        if (TextUtils.equals(members.get(i).getID(), str_ID)) {
                            members.remove(i);
                            videoView.removeView(callvackMaps.get(str_ID));
                            callvackMaps.get(str_ID).setTag("0");
                            callvackMaps.remove(str_ID);
                            showPeopleLinear.removeView(nameMaps.get(str_ID));
                            nameMaps.get(str_ID).setTag("0");
                            nameMaps.remove(str_ID);
                            viewMaps.remove(str_ID);
                            changeNumMeeting();
                            if (nbmWebRTCPeer != null) {
                                nbmWebRTCPeer.closeConnection(str_ID);
                            }
                            if (str_ID.equals(sign_show_people)) {
                                myRenderer.performClick();
                            }
                            break;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        if (isFinished == false) {
            onFinishActivity();
        }
        members.clear();
        stopTimer();
        try {
            if (myBitrenderer != null) {
                myBitrenderer.release();
            }
            for (MYSurfaceViewRenderer renderer : callvackMaps.values()) {
                renderer.getSurfaceViewRenderer().release();
            }
            if (rootEglBase != null) {
                rootEglBase.release();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }

    /**
     * Central teardown, posted to the UI thread so that background threads can call it. It sets
     * isFinished, drops the keep-screen flag, unregisters the receiver and the push listener, ends
     * the call and finishes. finish also calls endCall, but that second pass finds nbmWebRTCPeer
     * already null.
     */
    private void onFinishActivity() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    isFinished = true;
                    getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                    SpeakerphoneUtil.init(MultAllVideoChatActivity.this);
                    unregisterReceiver(headSetBroadcastReceiver);
                    PushService.removePushDataListener(pushDataListener);
                    onGuanBi();
                    finish();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Back sends the same close message as the close button, ends the call and consumes the key;
     * all other keys go to super.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean b = false;
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        PushService
                                .sendVideoMultChatMessage(MessageProtocol.MSG_CLOSE_ALL_VIDEO_MULT_CHAT, AccountSession
                                                .getLoginUser().getID(), "", "",
                                        "", getMembersID(), Guid);
                    }
                }).start();
                onFinishActivity();
                b = true;
                break;
            default:
                b = super.onKeyDown(keyCode, event);
                break;
        }
        return b;
    }

    /**
     * Removes the user's state and membership on the UI thread. Because this runnable is already
     * on the UI thread, the runOnUiThread inside removeMemberByID runs at once, so the size check
     * below sees the removal. The call ends only when the own user is alone and the 30-second wait
     * is over.
     */
    public void remove(String str_ID) {
        final String memberId = str_ID;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    removeUserStateByID(memberId);
                    removeMemberByID(memberId);
                    if (members.size() == 1 && timerEnd) {
                        onFinishActivity();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Linear search of members by id.
     */
    private boolean isContainMember(String str_ID) {
        try {
            for (int i = 0; i < members.size(); i++) {
                if (TextUtils.equals(members.get(i).getID(), str_ID)) {
                    return true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Called for each offer to a remote user. It reapplies the audio route each time, but
     * isCounting lets only the first call start the one-second call timer.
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
                            // The counter goes up before display, so the first text shown is
                            // "00:01".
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

    /**
     * Shared between the timer thread and finish, which sets isCounting to false to stop the loop.
     */
    private int second = 0;
    private boolean isCounting = false;

    private void showCountText(final int count) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Formats elapsed seconds as mm:ss, for example 125 gives "02:05". Minutes do
                    // not wrap, so 3600 gives "60:00".
                    int minute = count / 60;
                    int second = count % 60;
                    String str_minute = "" + minute;
                    String str_second = "" + second;
                    if (minute < 10) {
                        str_minute = "0" + str_minute;
                    }
                    if (second < 10) {
                        str_second = "0" + str_second;
                    }
                    timeString = str_minute + ":" + str_second;
                    time_text.setText(timeString);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private String timeString = "00:00";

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

    /**
     * Request id to remote user id for subscribe offers, so that onRoomResponse can give each
     * answer to the right user.
     */
    private Map<Integer, String> videoRequestUserMapping;
    private c_2 kurentoRoomAPI;
    /**
     * Used as the request id of the join request; a response with this id starts initWebRTC, and
     * sendLeaveRoom receives it too.
     */
    private int roomId = 10010;
    private c.a.a.c.b_2 executor;

    /**
     * Starts the executor, builds the room client with this instance as listener, loads the
     * "client.cer" asset as an X.509 certificate under the alias "ca", and connects the web
     * socket. onRoomConnected continues from there.
     */
    private void initRoom() {
        videoRequestUserMapping = new HashMap<Integer, String>();
        executor = new c.a.a.c.b_2();
        executor.requestStart();
        kurentoRoomAPI = new c_2(executor, "https://room.example:8443/room", this);
        Certificate ca = null;
        try {
            // A certificate or IO error is printed and the connection attempt goes on without the
            // certificate.
            CertificateFactory cf = CertificateFactory.getInstance("X.509");
            InputStream caInput = new BufferedInputStream(getAssets().open("client.cer"));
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
        if (!kurentoRoomAPI.isWebSocketConnected()) {
            kurentoRoomAPI.connectWebSocket();
        }
    }

    /**
     * Joins only when the socket is up, sending the own id, Guid and roomId as the request id.
     */
    private void joinRoom() {
        if (kurentoRoomAPI.isWebSocketConnected()) {
            kurentoRoomAPI.sendJoinRoom(AccountSession.getLoginUser().getID(), Guid, true, roomId);
        }
    }

    /**
     * The join is sent only after the room client reports a connection, because joinRoom does
     * nothing while the socket is down.
     */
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
    public void onRoomError(c.a.a.b.d_2 error) {

    }

    /**
     * Dispatches on the notification method: state messages from other users, participant left,
     * joined or published, and ICE candidates. Any exception, including a missing parameter, is
     * printed and drops that notification.
     */
    @Override
    public void onRoomNotification(f notification) {
        try {
            Map<String, Object> param_s = notification.getParams();
            if (notification.getMethod().equals("sendMessage")) {
                // Messages sent by the own user are ignored.
                if (!TextUtils.equals(param_s.get("user").toString(), AccountSession.getLoginUser().getID())) {
                    String msg = param_s.get("message").toString();
                    // Each comma-separated entry is id_audio_video_allowAudio; for example
                    // "u1_1_0_1" calls addUserState("u1", 1, 0, 1). Entries with fewer than four
                    // parts are skipped, and a non-numeric part throws and drops the remaining
                    // entries.
                    String argc[] = msg.split(",");
                    if (argc.length > 0) {
                        for (int i = 0; i < argc.length; i++) {
                            String stateParts[] = argc[i].split("_");
                            if (stateParts.length > 3) {
                                addUserState(stateParts[0], Integer.parseInt(stateParts[1]), Integer.parseInt(stateParts[2]), Integer.parseInt(stateParts[3]));
                            }
                        }
                    }
                }
            } else if (notification.getMethod().equals("participantLeft")) {
                // The leaving user's id arrives in the "name" parameter.
                String userName = param_s.get("name").toString();
                remove(userName);
            } else if (notification.getMethod().equals("participantJoined")) {
                String userid = param_s.get("id").toString();
                // A joining user is added, and then every known state is sent so that the newcomer
                // can draw them.
                addmembers(userid);
                noticeAllUserState();
            } else if (notification.getMethod().equals("participantPublished")) {
                String userid = param_s.get("id").toString();
                // The publisher is marked as needing an offer, and offerWhenReady runs 4000 ms
                // later to send offers for every marked user.
                synchronized (MultAllVideoChatActivity.class) {
                    userPublishList.put(userid, true);
                }
                addmembers(userid);
                mHandler.postDelayed(offerWhenReady, 4000);
            } else if (notification.getMethod().equals("iceCandidate")) {
                String sdpMid = param_s.get("sdpMid").toString();
                int sdpMLineIndex = Integer.valueOf(param_s.get("sdpMLineIndex").toString());
                String sdp = param_s.get("candidate").toString();
                IceCandidate candidate = new IceCandidate(sdpMid, sdpMLineIndex, sdp);
                // While publishing, remote candidates go to the own connection; after that they
                // are routed by the notification's endpointName.
                if (callState == CallState.PUBLISHING || callState == CallState.PUBLISHED)
                    nbmWebRTCPeer.addRemoteIceCandidate(candidate, AccountSession.getLoginUser().getID());
                else {
                    String endpointName = notification.getParam("endpointName").toString();
                    nbmWebRTCPeer.addRemoteIceCandidate(candidate, endpointName);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Handles replies to own requests: join lists current users, the roomId reply starts the peer,
     * and SDP answers go to the own publish or to the mapped remote user.
     */
    @Override
    public void onRoomResponse(g response) {
        try {
            // The join reply's user map replaces userPublishList, and every listed user is added
            // as a member.
            if (response.getMethod() == c_2.a_2.JOIN_ROOM) {
                synchronized (MultAllVideoChatActivity.class) {
                    userPublishList = new HashMap<String, Boolean>(response.getUsers());
                }
                Iterator it = userPublishList.entrySet().iterator();
                String ids = "";
                while (it.hasNext()) {
                    Map.Entry<String, Boolean> pair = (Map.Entry<String, Boolean>) it.next();
                    ids = ids + "," + pair.getKey();
                }
                // The leading comma is removed, for example ",a,b" becomes "a,b"; an empty map
                // gives "", which addmembers ignores.
                addmembers(ids.replaceFirst(",", ""));
            }
            int id = response.getId();
            // The peer must be created on the UI thread, so initWebRTC is posted there.
            if (response.getId() == roomId) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        initWebRTC();
                    }
                });
            }
            //PUBLISH / RECEIVE ANSWER
            if (id == publishVideoRequestId || videoRequestUserMapping.containsKey(id)) {
                SessionDescription sdp = new SessionDescription(SessionDescription.Type.ANSWER, response.getValue("sdpAnswer").get(0));
                // The first answer in PUBLISHING completes the own publish and schedules offers to
                // users who already publish.
                if (callState == CallState.PUBLISHING) {
                    callState = CallState.PUBLISHED;
                    nbmWebRTCPeer.processAnswer(sdp, AccountSession.getLoginUser().getID());
                    mHandler.postDelayed(offerWhenReady, 4000);
                } else if (callState == CallState.WAITING_REMOTE_USER) {
                    String userId = videoRequestUserMapping.get(id);
                    nbmWebRTCPeer.processAnswer(sdp, userId);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Registers as observer, builds the peer with the front camera, OPUS and VP8, and the own tile
     * surface, then initialises it. callState becomes PUBLISHING, so that the first offer is
     * treated as the own publish.
     */
    private void initWebRTC() {
        kurentoRoomAPI.addObserver(MultAllVideoChatActivity.this);

        c.a.a.d.b_2 videoCallConfig = new c.a.a.d.b_2(c.a.a.d.b_2.c_2.OPENGLES, c.a.a.d.b_2.a_2.OPUS, 0, c.a.a.d.b_2.d_2.VP8, 0,
                new c.a.a.d.b_2.e_2(640, 480, 3, 15.0), c.a.a.d.b_2.b_3.FRONT);
        nbmWebRTCPeer = new d_2(videoCallConfig, this, callbacks, this);
        nbmWebRTCPeer.initialize();
        callState = CallState.PUBLISHING;
    }

    /**
     * Requests an offer for a remote user and switches callState to WAITING_REMOTE_USER. From then
     * on, local offers and server candidates are treated as remote-user traffic.
     */
    private void GenerateOfferForRemote(String id) {
        try {
            nbmWebRTCPeer.generateOffer(id, false);
            callState = CallState.WAITING_REMOTE_USER;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sets IDLE, resets the camera to front, closes and drops the peer, leaves and disconnects the
     * room if connected, and stops the executor. The catch of Throwable also covers the case where
     * initRoom never ran and these fields are still null.
     */
    private void endCall() {
        callState = CallState.IDLE;
        try {
            if (nbmWebRTCPeer != null) {
                nbmWebRTCPeer.selectCameraPosition(c.a.a.d.b_2.b_3.FRONT);
                nbmWebRTCPeer.close();
                nbmWebRTCPeer = null;
            }
            if (kurentoRoomAPI.isWebSocketConnected()) {
                kurentoRoomAPI.sendLeaveRoom(roomId);
                kurentoRoomAPI.disconnectWebSocket();
            }
            executor.requestStop();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBufferedAmountChange(long l, c.a.a.d.c_2 cSession, DataChannel dataChannel) {

    }

    /**
     * Counter for outgoing request ids, starting at 0. Each local offer increments it, while ICE
     * candidates and room messages use the next value without incrementing it.
     */
    private int publishVideoRequestId;

    /**
     * IDLE is set by endCall, PUBLISHING by initWebRTC, PUBLISHED by the first publish answer and
     * WAITING_REMOTE_USER by GenerateOfferForRemote.
     */
    private enum CallState {
        IDLE,
        PUBLISHING,
        PUBLISHED,
        WAITING_REMOTE_USER,
        RECEIVING_REMOTE_USER
    }

    private MYSurfaceViewRenderer myRenderer;
    private CallState callState;
    private EglBase rootEglBase;
    private d_2 nbmWebRTCPeer;
    private Handler mHandler = null;

    @Override
    public void onDataChannel(DataChannel arg0, c.a.a.d.c_2 cSession) {

    }

    /**
     * Sends a local candidate under the own id while publishing and under the session's connection
     * id otherwise, with publishVideoRequestId + 1 as the request id.
     */
    @Override
    public void onIceCandidate(IceCandidate candidate, c.a.a.d.c_2 cSession) {
        int id = publishVideoRequestId + 1;
        if (callState == CallState.PUBLISHING || callState == CallState.PUBLISHED)
            kurentoRoomAPI.sendOnIceCandidate(AccountSession.getLoginUser().getID(), candidate.sdp, candidate.sdpMid, Integer.toString(candidate
                    .sdpMLineIndex), id);
        else
            kurentoRoomAPI.sendOnIceCandidate(cSession.getConnectionId(), candidate.sdp, candidate.sdpMid, Integer.toString(candidate.sdpMLineIndex), id);
    }

    @Override
    public void onIceStatusChanged(PeerConnection.IceConnectionState arg0, c.a.a.d.c_2 cSession) {

    }

    /**
     * If the call already ended before the peer was ready, it is closed at once; otherwise the own
     * publish offer is requested.
     */
    @Override
    public void onInitialize() {
        if (isFinished) {
            endCall();
        } else {
            nbmWebRTCPeer.generateOffer(AccountSession.getLoginUser().getID(), true);
        }
    }

    @Override
    public void onLocalSdpAnswerGenerated(SessionDescription arg0, c.a.a.d.c_2 cSession) {

    }

    /**
     * In a publishing state the offer is sent as the own publish and the own tile is clicked to
     * fill the big view. Otherwise the offer is a subscribe for the session's user: its request id
     * is mapped to that user, ringing stops and the call timer starts.
     */
    @Override
    public void onLocalSdpOfferGenerated(SessionDescription sessionDescription, c.a.a.d.c_2 cSession) {
        try {
            if (callState == CallState.PUBLISHING || callState == CallState.PUBLISHED) {
                publishVideoRequestId++;
                kurentoRoomAPI.sendPublishVideo(sessionDescription.description, false, publishVideoRequestId);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (myRenderer != null) {
                            myRenderer.performClick();
                        }
                    }
                });
            } else {
                publishVideoRequestId++;
                String userId = cSession.getConnectionId();
                videoRequestUserMapping.put(publishVideoRequestId, userId);
                kurentoRoomAPI.sendReceiveVideoFrom(userId, "webcam", sessionDescription.description, publishVideoRequestId);
                stopRing();
                connectSuccess();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onMessage(DataChannel.Buffer arg0, c.a.a.d.c_2 cSession, DataChannel dataChannel) {

    }

    @Override
    public void onPeerConnectionError(String arg0) {

    }

    /**
     * Under the class lock, an offer is generated for every user marked true, and each mark is
     * cleared; for example {a: true, b: false} makes an offer only to a.
     */
    private Runnable offerWhenReady = new Runnable() {
        @Override
        public void run() {
            synchronized (MultAllVideoChatActivity.class) {
                for (Map.Entry<String, Boolean> entry : userPublishList.entrySet()) {
                    if (entry.getValue() == true) {
                        GenerateOfferForRemote(entry.getKey());
                        entry.setValue(false);
                    }
                }
            }
        }
    };

    /**
     * Attaches the new stream to the owner's tile when that tile exists. It stores only the first
     * stream per user for showBigView.
     */
    @Override
    public void onRemoteStreamAdded(MediaStream stream, c.a.a.d.c_2 cSession) {
        try {
            String userId = cSession.getConnectionId();
            if (callvackMaps.get(userId) != null) {
                nbmWebRTCPeer.attachRendererToRemoteStream(callvackMaps.get(userId).getSurfaceViewRenderer(), stream);
            }
            if (!viewMaps.containsKey(userId)) {
                viewMaps.put(userId, stream);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onRemoteStreamRemoved(MediaStream arg0, c.a.a.d.c_2 cSession) {

    }

    @Override
    public void onStateChange(c.a.a.d.c_2 arg0, DataChannel arg1) {

    }

    private String bigViewID = "";

    /**
     * Shows the stored stream of this user on the given renderer and records the id in bigViewID;
     * users with no stored stream are ignored.
     */
    private void showBigView(String id, SurfaceViewRenderer renderer) {
        if (viewMaps.get(id) != null) {
            if (backgroung_TV.getVisibility() == View.VISIBLE) {
                backgroung_TV.setVisibility(View.GONE);
            }
            bigViewID = id;
            nbmWebRTCPeer.attachRendererToRemoteStream(renderer, viewMaps.get(id));
        }
    }

    SurfaceViewRenderer myBitrenderer;

    /**
     * Creates the full-screen renderer with aspect-fill scaling and inserts it at index 0 of
     * layout, so the controls added later draw above it. All of its touches go to a gesture
     * detector.
     */
    private void addBigView() {
        myBitrenderer = new SurfaceViewRenderer(this);
        myBitrenderer.init(rootEglBase.getEglBaseContext(), null);
        myBitrenderer.setScalingType(RendererCommon.ScalingType.SCALE_ASPECT_FILL);

        final RelativeLayout.LayoutParams bigVideoViewLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout
                .LayoutParams
                .MATCH_PARENT);
        myBitrenderer.setLayoutParams(bigVideoViewLayoutParams);
        layout.addView(myBitrenderer, 0);
        final GestureDetector gestureDetector = new GestureDetector(this, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDoubleTap(MotionEvent e) {
                if (flag_double_click == true) {
                    if (layout_bottom.getVisibility() != View.GONE) {
                        layout_bottom.setVisibility(View.GONE);
                    }
                    if (layout_head.getVisibility() != View.GONE) {
                        layout_head.setVisibility(View.GONE);
                    }
                    if (videoView.getVisibility() != View.GONE) {
                        videoView.setVisibility(View.GONE);
                    }
                    if (single_video_close.getVisibility() != View.GONE) {
                        single_video_close.setVisibility(View.GONE);
                    }
                    flag_double_click = false;
                } else {
                    if (layout_bottom.getVisibility() == View.GONE) {
                        layout_bottom.setVisibility(View.VISIBLE);
                    }
                    if (layout_head.getVisibility() == View.GONE) {
                        layout_head.setVisibility(View.VISIBLE);
                    }
                    if (videoView.getVisibility() == View.GONE) {
                        videoView.setVisibility(View.VISIBLE);
                    }
                    if (single_video_close.getVisibility() == View.GONE) {
                        single_video_close.setVisibility(View.VISIBLE);
                    }
                    flag_double_click = true;
                }
                return super.onDoubleTap(e);
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                if (videoView.getVisibility() == View.GONE) {
                    videoView.setVisibility(View.VISIBLE);
                }
                if (flag_click == true) {
                    if (layout_bottom.getVisibility() != View.GONE) {
                        layout_bottom.setVisibility(View.GONE);
                    }
                    if (layout_head.getVisibility() != View.GONE) {
                        layout_head.setVisibility(View.GONE);
                    }
                    if (single_video_close.getVisibility() != View.GONE) {
                        single_video_close.setVisibility(View.GONE);
                    }
                    flag_click = false;
                } else {
                    if (layout_bottom.getVisibility() == View.GONE) {
                        layout_bottom.setVisibility(View.VISIBLE);
                    }
                    if (layout_head.getVisibility() == View.GONE) {
                        layout_head.setVisibility(View.VISIBLE);
                    }
                    if (single_video_close.getVisibility() == View.GONE) {
                        single_video_close.setVisibility(View.VISIBLE);
                    }
                    flag_click = true;
                    flag_double_click = true;

                }
                return super.onSingleTapConfirmed(e);
            }
        });
        myBitrenderer.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                // Returning true consumes every event, so the detector sees the whole gesture.
                gestureDetector.onTouchEvent(event);
                return true;
            }
        });
    }

    /**
     * When true, headPhoneChange selects the earpiece route; the hands-free button flips it.
     */
    private boolean isHeadphone = false;

    /**
     * When isHeadphone is true, the speaker is turned off and communication mode is set. Otherwise
     * the microphone is unmuted, the speaker is used unless a wired headset is in, and normal mode
     * is restored.
     */
    private void headPhoneChange() {
        try {
            if (isHeadphone) {
                AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
                audioManager.setSpeakerphoneOn(false);
                audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
                // The music stream is set to three times the voice-call volume, for example 4
                // gives 12. Flag 4 is AudioManager.FLAG_PLAY_SOUND.
                audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, audioManager.getStreamVolume(AudioManager.STREAM_VOICE_CALL) * 3, 4);
            } else {
                audioManager.setMicrophoneMute(false);
                audioManager.setSpeakerphoneOn(!audioManager.isWiredHeadsetOn());
                audioManager.setMode(AudioManager.MODE_NORMAL);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The count label shows members.size(), which includes the own user.
     */
    private void changeNumMeeting() {
        numMeetingTV.setText("" + members.size());
        numMeeting_2.setText("人正在会议中");
    }

    /**
     * Follows headset plugging: state 0 (unplugged) turns the speaker on, state 1 (plugged) turns
     * it off, and any other value, including a missing extra, is ignored.
     */
    private class HeadsetReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                String actionName = intent.getAction();
                if (TextUtils.equals(actionName, HEADSET_PLUG_ACTION)) {
                    switch (intent.getIntExtra("state", -1)) {
                        case 0:
                            audioManager.setSpeakerphoneOn(true);
                            break;
                        case 1:
                            audioManager.setSpeakerphoneOn(false);
                            break;
                        default:
                            break;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Sends a room message under Guid and the own id, using the next request id without
     * incrementing it.
     */
    private void sendMessage(String str) {
        try {
            int i = publishVideoRequestId + 1;
            kurentoRoomAPI.sendMessage(Guid, AccountSession
                    .getLoginUser().getID(), str, i);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 通知所有用户的状态
     */
    private void noticeAllUserState() {
        try {
            String allstatus = "";
            for (int i = 0; i < multAllUserStates.size(); i++) {
                allstatus = allstatus + "," + multAllUserStates.get(i).getSendMessage();
            }
            sendMessage(allstatus.replaceFirst(",", ""));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Creates or updates a user's state on the UI thread and redraws. The allow-audio field is
     * stored only when the id is the own user's, so a mute order aimed at someone else does not
     * affect this side.
     */
    private synchronized void addUserState(final String userid, final int audio, final int video, final int isOpenAudio) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    AudioVideoState userState = getUserState(userid);
                    if (userState == null) {
                        userState = new AudioVideoState();
                        userState.setId(userid);
                        userState.setAudio(audio);
                        userState.setVideo(video);
                        if (TextUtils.equals(userid, AccountSession.getLoginUser().getID())) {
                            userState.setAllowAudio(isOpenAudio);
                        }
                        multAllUserStates.add(userState);
                    } else {
                        userState.setAudio(audio);
                        userState.setVideo(video);
                        if (TextUtils.equals(userid, AccountSession.getLoginUser().getID())) {
                            userState.setAllowAudio(isOpenAudio);
                        }
                    }
                    showUserState();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Linear search of multAllUserStates by id; returns null when the user is not there.
     */
    private AudioVideoState getUserState(String userid) {
        try {
            for (int i = 0; i < multAllUserStates.size(); i++) {
                AudioVideoState userState = multAllUserStates.get(i);
                if (TextUtils.equals(userid, userState.getId())) {
                    return userState;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Removes the first state with this id, if there is one.
     */
    private synchronized void removeUserStateByID(String userid) {
        try {
            for (int i = 0; i < multAllUserStates.size(); i++) {
                AudioVideoState userState = multAllUserStates.get(i);
                if (TextUtils.equals(userid, userState.getId())) {
                    multAllUserStates.remove(i);
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 给指定用户发送状态
     */
    private void changeUserState(String userid, boolean isAudioChange, boolean isVideoChange, boolean isAllowAudio) {
        AudioVideoState userState = getUserState(userid);
        if (userState != null) {
            // Forcing audio off for a user who has audio enabled clears both audio and
            // allow-audio; forcing it on sets only audio.
            if (isAllowAudio == true) {
                if (userState.enableAudio()) {
                    userState.setAudio(AudioVideoState.INVALID);
                    userState.setAllowAudio(AudioVideoState.INVALID);
                } else {
                    userState.setAudio(AudioVideoState.EFFECTIVE);
                }
            }
            if (isAudioChange == true) {
                if (userState.enableAudio()) {
                    userState.setAudio(AudioVideoState.INVALID);
                } else {
                    userState.setAudio(AudioVideoState.EFFECTIVE);
                }
            }
            if (isVideoChange == true) {
                if (userState.enableVideo()) {
                    userState.setVideo(AudioVideoState.INVALID);
                } else {
                    userState.setVideo(AudioVideoState.EFFECTIVE);
                }
            }
        } else {
            userState = new AudioVideoState();
            userState.setId(userid);
            if (isAudioChange == true) {
                userState.setAudio(AudioVideoState.INVALID);
            }
            if (isVideoChange == true) {
                userState.setVideo(AudioVideoState.INVALID);
            }
            if (isAllowAudio) {
                userState.setAudio(AudioVideoState.INVALID);
                userState.setAllowAudio(AudioVideoState.INVALID);
            }
            multAllUserStates.add(userState);
        }
        sendMessage(userState.getSendMessage());
        userState.setAllowAudio(AudioVideoState.EFFECTIVE);
        // Only the allow-audio path redraws here; audio and video clicks have already updated
        // their own icons.
        if (isAllowAudio == true) {
            showUserState();
        }
    }

    /**
     * Copies every stored state onto the circles and tiles; users with no state are drawn with
     * audio and video on. The placeholder text follows the video flag of whoever fills the big
     * view.
     */
    private void showUserState() {
        try {
            for (Map.Entry<String, CircleItemView> entry : nameMaps.entrySet()) {
                String userId = entry.getKey();
                CircleItemView circleItemView = entry.getValue();
                AudioVideoState userState = getUserState(userId);
                if (userState != null) {
                    circleItemView.setVideoType(userState.enableVideo());
                    circleItemView.setAudioType(userState.enableAudio());
                } else {
                    circleItemView.setAudioType(true);
                    circleItemView.setVideoType(true);
                }
            }
            for (Map.Entry<String, MYSurfaceViewRenderer> entry : callvackMaps.entrySet()) {
                String userId = entry.getKey();
                MYSurfaceViewRenderer mySurfaceViewRenderer = entry.getValue();
                AudioVideoState userState = getUserState(userId);
                if (userState != null) {
                    mySurfaceViewRenderer.setAudioType(userState.enableAudio());
                    mySurfaceViewRenderer.setType(userState.enableVideo());
                    if (userState.enableVideo() == false && userId.equals(sign_show_people)) {
                        if (backgroung_TV.getVisibility() == View.GONE) {
                            backgroung_TV.setVisibility(View.VISIBLE);
                        }
                    } else if (userState.enableVideo() && userId.equals(sign_show_people)) {
                        if (backgroung_TV.getVisibility() == View.VISIBLE) {
                            backgroung_TV.setVisibility(View.GONE);
                        }
                    }
                    // On the receiving side, the own state controls the local microphone. An
                    // allow-audio of INVALID shows a toast, mutes the peer and resets the flag;
                    // otherwise the peer audio follows the stored audio flag.
                    if (isSendVideo == false) {
                        if (TextUtils.equals(userState.getId(), AccountSession.getLoginUser().getID())) {
                            if (!userState.enableAllowAudio()) {
                                showToastOnActivity("您已被禁用语音，也可以自己解除");
                                userState.setAllowAudio(AudioVideoState.EFFECTIVE);
                                mySurfaceViewRenderer.setAudioType(userState.enableAllowAudio());
                                nbmWebRTCPeer.enableAudio(false);
                                enable_audio.setImageResource(R.drawable.un_enable_audio);
                            } else {
                                if (userState.enableAudio()) {
                                    nbmWebRTCPeer.enableAudio(true);
                                    enable_audio.setImageResource(R.drawable.enable_audio);
                                } else {
                                    nbmWebRTCPeer.enableAudio(false);
                                    enable_audio.setImageResource(R.drawable.un_enable_audio);
                                }
                            }
                        }
                    }
                } else {
                    mySurfaceViewRenderer.setAudioType(true);
                    mySurfaceViewRenderer.setType(true);
                    if (userId.equals(sign_show_people)) {
                        if (backgroung_TV.getVisibility() == View.VISIBLE) {
                            backgroung_TV.setVisibility(View.GONE);
                        }
                    }
                }
            }
            if (!TextUtils.isEmpty(bigViewID)) {
                AudioVideoState userState = getUserState(bigViewID);
                if (userState != null) {
                    userState.enableAudio();
                    userState.enableVideo();
                    userState.enableAllowAudio();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
