/*
 * Runs a group video call screen that joins a Kurento room over a WebSocket, publishes the local
 * camera through NBMWebRTCPeer and subscribes to every participant who publishes. Room responses
 * and notifications drive the flow: the join reply starts WebRTC, published users are queued in
 * userPublishList and offered to after a 4 s delay, and SDP answers are routed by request id
 * either to the local publish or to the remote user kept in videoRequestUserMapping. Push messages
 * carry refusals and hang-ups, while room chat messages carry each user's audio, video and
 * allow-audio flags, kept in multAllUserStates and painted onto thumbnails and name circles.
 * Public static fields such as members, Guid and isAgreeVoice hold call state across activity
 * instances, so onCreate resets the flags and onDestroy clears members. Teardown goes through
 * onFinishActivity, which unregisters listeners, closes WebRTC and then finishes.
 */
package com.ralnozo.xfxc.customserver.video;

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

import fi.vtt.nubomedia.kurentoroomclientandroid.KurentoRoomAPI;
import fi.vtt.nubomedia.kurentoroomclientandroid.RoomError;
import fi.vtt.nubomedia.kurentoroomclientandroid.RoomListener;
import fi.vtt.nubomedia.kurentoroomclientandroid.RoomNotification;
import fi.vtt.nubomedia.kurentoroomclientandroid.RoomResponse;
import fi.vtt.nubomedia.utilitiesandroid.LooperExecutor;
import fi.vtt.nubomedia.webrtcpeerandroid.NBMMediaConfiguration;
import fi.vtt.nubomedia.webrtcpeerandroid.NBMPeerConnection;
import fi.vtt.nubomedia.webrtcpeerandroid.NBMWebRTCPeer;

import com.ralnozo.xfxc.R;
import com.ralnozo.xfxc.accounts.AccountSession;
import com.ralnozo.xfxc.accounts.model.UserInfo;
import com.ralnozo.network.BaseActivity;
import com.ralnozo.xfxc.customserver.CustomServiceManager;
import com.ralnozo.xfxc.customserver.allchat.state.AudioVideoState;
import com.ralnozo.xfxc.customserver.allchat.view.CircleItemView;
import com.ralnozo.xfxc.customserver.allchat.view.MYSurfaceViewRenderer;
import com.ralnozo.xfxc.group.GroupManager;
import com.ralnozo.xfxc.group.items.GroupBaseInfo;
import com.ralnozo.messaging.push.MessageProtocol;
import com.ralnozo.messaging.push.PushDataListener;
import com.ralnozo.messaging.push.PushService;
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
 * Implements both the room listener and the peer observer, so signalling callbacks from
 * KurentoRoomAPI and media callbacks from NBMWebRTCPeer all land on this one activity and share
 * its fields.
 */
public class MultVidoeChatActivity extends BaseActivity implements RoomListener, NBMWebRTCPeer.Observer {


    /**
     * Static participant list: onCreate appends the local user and sortMemberList keeps that user
     * at index 0, so a size of 1 means nobody else is in the call, which remove() and the startup
     * timer use to end it. onDestroy clears it.
     */
    public static List<UserInfo> members = new ArrayList<>();
    /**
     * Chooses which peer connection an incoming answer or ICE candidate belongs to: PUBLISHING and
     * PUBLISHED route to the local publish connection, any other state routes to a remote user's
     * connection.
     */
    private enum CallState {
        IDLE,
        PUBLISHING,
        PUBLISHED,
        WAITING_REMOTE_USER,
        RECEIVING_REMOTE_USER
    }

    /**
     * Guid is the room name passed to sendJoinRoom and the value that incoming refuse and close
     * push messages must match; memberIDs is sent with the start notice.
     */
    public static String memberIDs = "";
    public static String Guid = "";

    /**
     * Request codes for the incoming-call prompt and the member picker; onActivityResult hands
     * both to the superclass.
     */
    private final int DEAL_VIDEO_REQUEST = 1;
    private final int SELECT_MEMBER_REQUEST = 2;
    private TextView time_text;
    private LinearLayout layout_head;
    //大视屏显示自己的摄像头
    private final String BIG_VIDEO_SHOW_SINGLE_MY = "BIG_VIDEO_SHOW_SINGLE_MY";

    private NBMWebRTCPeer nbmWebRTCPeer;//发布
    private CallState callState;//状态
    /**
     * Used as the request id of the join message, so the response whose id equals this value is
     * recognised as the join reply; also passed to sendLeaveRoom.
     */
    private int roomId = 10010; // 会议id
    private TextView showName;
    private ImageView single_video_close,single_video_invite,single_video_change_camare,
            enable_audio,enable_video,hands_free;
    private EglBase rootEglBase;


    private KurentoRoomAPI kurentoRoomAPI;
    private LooperExecutor executor;
    /**
     * Request-id counter, incremented once per SDP offer sent; ICE candidates and chat messages
     * borrow the next value without incrementing it.
     */
    private int publishVideoRequestId;


    /**
     * Created with the activity and registered in onCreate; onFinishActivity unregisters it.
     */
    private HeadsetPlugReceiver headSetBroadcastReceiver = new HeadsetPlugReceiver();

    private Handler mHandler;
    /**
     * Maps the request id of each receive-video request to the remote user id, so the matching
     * answer is applied to that user's connection; rebuilt in initRoom.
     */
    private Map<Integer, String> videoRequestUserMapping;


    /**
     * Becomes true once the call is accepted (the caller sets it at once) and gates both room
     * setup in onResume and the handling of push data.
     */
    public static boolean isAgreeVoice = false;
    private String multID = "";

    private GroupBaseInfo groupBaseInfo;
    /**
     * When set, the next onResume finishes the activity and clears the flag.
     */
    public static boolean isNeedFinished = false;
    private List<SurfaceViewRenderer> listSF;
    private RelativeLayout layout;
    /**
     * User id to "offer still pending" flag; the participantPublished handler and offerWhenReady
     * change it under the class lock, and the JOIN_ROOM reply replaces it with the server's user
     * map.
     */
    public static Map<String,Boolean> userPublishList = new HashMap<>();
    private TextView numMeetingTV,numMeeting_2,backgroung_TV;
    private LinearLayout showPeopleLinear,numMeetingShow,layout_bottom;
    private HorizontalScrollView hScrollView;
    /**
     * Camera toggle state: 0 while the front camera is selected, 1 after switching to the back
     * camera.
     */
    private int isStatic = 0;
    private MediaPlayer mediaPlayer;
    private static final String HEADSET_PLUG_ACTION = "android.intent.action.HEADSET_PLUG";

    private boolean isSendVideo = false;

    /**
     * Tap toggles: flag_click tracks whether a single tap should hide or show the head bar, bottom
     * bar and close button, flag_double_click does the same for a double tap that also hides the
     * thumbnail strip.
     */
    private boolean flag_double_click = true;
    private boolean flag_click =  true;

    private int sWidth,sHeight;

    /**
     * Id of the user whose video is in the full-screen renderer, or BIG_VIDEO_SHOW_SINGLE_MY for
     * the local camera; it stays null until a thumbnail is clicked, which onLocalSdpOfferGenerated
     * does for the local tile.
     */
    private String sign_show_people = null;
    /**
     * Local camera thumbnail; its inner SurfaceViewRenderer becomes the local renderer handed to
     * NBMWebRTCPeer.
     */
    private MYSurfaceViewRenderer myRenderer;

    /**
     * Id of a member to drop on the next onResume; cleared once handled.
     */
    public static String refuseID = "";

    private Vibrator vibrator;

    private AudioManager audioManager;


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // The whole setup sits in one try block, and any Throwable tears the screen down through
        // onFinishActivity instead of leaving a half-built call.
        try {
            super.onCreate(savedInstanceState);

            Window window = getWindow();

            // Lets the call screen appear over the lock screen, turn the display on and keep it
            // on; onFinishActivity clears the keep-on flag again.
            window.addFlags(
                    WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                            | WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
            window.addFlags(
                    WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON
                            | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

            setContentView(R.layout.mult_video_layout);

            // Below API 23 the call is not started: a notice is shown, keep-screen-on is cleared
            // and the activity finishes without joining a room.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                showToastOnActivity("您的系统版本暂不支持此功能");
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                finish();
            } else {

                // The local user is always the first entry added by this activity, even before any
                // remote member arrives.
                members.add(AccountSession.getLoginUser().cloneLoginUser());

                // multID is the group id used to look up group members, to open the picker and to
                // report call time.
                multID = getIntent().getStringExtra("multID");

                isSendVideo = getIntent().getBooleanExtra("isSendVideo", false);


                // These static flags outlive the previous instance, so each new call starts with
                // none accepted, no pending finish and no pending refusal.
                isAgreeVoice = false;

                isNeedFinished = false;

                refuseID = "";


                //接收群视频通知
                if (!isSendVideo) {
                    // On the receiving side a separate prompt asks the user to accept or refuse;
                    // onActivityResult does not act on its result, and onResume instead reads the
                    // static isAgreeVoice, isNeedFinished and refuseID to join, finish or drop a
                    // member.
                    Intent intent = new Intent(this, MultDealVideoRequestActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_NO_USER_ACTION);
                    intent.putExtra("groupid", multID);
                    startActivityForResult(intent, DEAL_VIDEO_REQUEST);
                }
                // Puts the local user at index 0 in case the list already held other entries.
                sortMemberList();


                // Supplies the visible group members that addmembers looks up, and the group id
                // passed to the invite picker.
                groupBaseInfo = GroupManager.getGroupBaseInfo(multID);

                resisterHeadSetBroadcast();

                audioManager = (AudioManager) this.getSystemService(Context.AUDIO_SERVICE);


                // Initial audio route: a plugged wired headset keeps the loudspeaker off,
                // otherwise the loudspeaker is turned on.
                if (audioManager.isWiredHeadsetOn()) {

                    audioManager.setSpeakerphoneOn(false);
                } else {
                    audioManager.setSpeakerphoneOn(true);
                }

                // Registered before the room exists; pushData ignores messages until isAgreeVoice
                // is true.
                PushService.addPushDataListener(pushDataListener);
                //初始化界面

                initView();

                //初始化视频
                initVideo();

                // Caller side: the invite button is shown, the ringtone and vibration start, and
                // the call counts as accepted so onResume builds the room.
                if (isSendVideo) {
                    if (single_video_invite.getVisibility() == View.GONE) {
                        single_video_invite.setVisibility(View.VISIBLE);
                    }

                    // ring() uses both the player and the vibrator, so both are created just
                    // before it.
                    mediaPlayer = new MediaPlayer();
                    //初始化振动

                    vibrator = (Vibrator) this
                            .getSystemService(Context.VIBRATOR_SERVICE);

                    ring();
                    isAgreeVoice = true;

                    //发送确认通知
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                PushService.sendVideoMultChatMessage(MessageProtocol.MSG_SEND_ALL_VIDEO_MULT_CHAT, AccountSession.getLoginUser().getID(), "", "", "", memberIDs, Guid);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }).start();
                }
            }

        }catch (Throwable e){
            // Teardown is posted to the UI thread, so it runs after this method returns.
            onFinishActivity();
            e.printStackTrace();
        }
    }

    @Override
    protected void onPause() {
        try {
            // Ringing and vibration stop whenever the activity pauses, and the ringtone player is
            // released.
            stopRing();
            //释放音频文件

            if (mediaPlayer != null) {
                mediaPlayer.release();

            }
        }catch (Exception e){
            e.printStackTrace();
        }
        super.onPause();
    }

    /**
     * 继续播放声音
     */

    private void ring() {
        // Plays the default ringtone in a loop on the ring stream and vibrates repeatedly; any
        // failure is only logged.
        try {
            stopRing();//如果进来时已经在响铃,则先暂停
            // Vibration pattern alternates off and on times in ms: wait 1000, vibrate 2000, wait
            // 1000, vibrate 2000; repeat index 0 restarts it from the first entry until cancel().
            long[] pattern = {1000, 2000, 1000, 2000};
            vibrator.vibrate(pattern, 0);
            Uri defaultRintoneUri = RingtoneManager
                    .getActualDefaultRingtoneUri(this,
                            RingtoneManager.TYPE_RINGTONE);//手机的默认铃声
            AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
            int vol = audioManager.getStreamVolume(AudioManager.STREAM_RING);
            // A ring volume of 0 means the phone is silent, so only the vibration runs.
            if (vol != 0) {
                // reset() returns the player to the idle state, which setDataSource requires when
                // the player was used before.
                this.mediaPlayer.reset();
                this.mediaPlayer.setAudioStreamType(AudioManager.STREAM_RING);
                mediaPlayer.setLooping(true);
                this.mediaPlayer.setDataSource(MultVidoeChatActivity.this,
                        defaultRintoneUri);
                this.mediaPlayer.prepare();
                this.mediaPlayer.start();
            }
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    /**
     * 停止声音
     */

    private void stopRing() {
        // Works even before ring() has run, because the vibrator and player may still be null.
        try {
            if (vibrator != null) {
                vibrator.cancel();
            }
            if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                this.mediaPlayer.stop();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void sortMemberList() {
        // Finds the local user's index and swaps it to the front, e.g. [A, B, me] becomes [me, B,
        // A]; the order of the others may change.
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


    @Override
    protected void onResume() {
        // Resume is where accept and refuse results from the prompt take effect, through the
        // static flags.
        super.onResume();
        try {
            // A finish requested from outside is honoured once and the flag is cleared for later
            // instances.
            if (isNeedFinished) {
                finish();
                isNeedFinished = false;
                return;
            }


            // The first resume after acceptance connects to the room and starts the 30-second
            // wait; isInit keeps this from repeating on later resumes.
            if (isAgreeVoice) {
                if (!isInit) {
                    agreeVoice();
                    isInit = true;
                    startTimer();
                }
            }

            // A pending refusal removes that member, then returns so nothing else runs on this
            // resume.
            if (!TextUtils.isEmpty(refuseID)) {
                remove(refuseID);
                refuseID = "";

                return;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void startTimer() {
        // Waits roughly 30 s: waitSencond starts at 1 and the loop sleeps 1 s per step while it is
        // at most 30, so 30 sleeps. If the wait was not cut short and only the local user is still
        // a member, the call ends; timerEnd then marks the window as over.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {

                    while (waitSencond <= 30) {
                        SystemClock.sleep(1000);
                        waitSencond++;
                    }


                    if (timerEnd == false) {
                        if (members.size() == 1) {
                            onFinishActivity();
                        }
                        // From here on remove() may end the call as soon as the local user is
                        // alone.
                        timerEnd = true;
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();

    }

    /**
     * isInit makes room setup run once; waitSencond and timerEnd are shared between startTimer's
     * thread and stopTimer.
     */
    private boolean isInit = false;
    private int waitSencond = 1;
    private boolean timerEnd = false;

    private void stopTimer() {
        // Setting waitSencond above 30 ends the wait loop at its next check, and timerEnd true
        // keeps it from finishing the activity afterwards.
        timerEnd = true;
        waitSencond = 50;
    }

    private void agreeVoice() {
        // Accepting only sets up the room connection; joining, publishing and subscribing follow
        // from the room callbacks.
        try {


            initRoom();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results other than RESULT_OK are dropped; no request code gets its own handling here.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                default:
                    super.onActivityResult(requestCode, resultCode, data);
                    break;
            }
        }
    }


    private String getMembersID() {
        // Builds a list with a leading comma, e.g. members with ids 7 and 9 give ",7,9"; this
        // local shadows the static memberIDs.
        String memberIDs = "";
        try {

            for (int i = 0; i < members.size(); i++) {
                memberIDs += "," + members.get(i).getID();
            }


        } catch (Exception e) {
            e.printStackTrace();
        }

        return memberIDs;
    }

    //耳机广播
    private void resisterHeadSetBroadcast() {

        // Listens for wired headset plug changes for the whole life of the call.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(HEADSET_PLUG_ACTION);

        registerReceiver(headSetBroadcastReceiver, intentFilter);


    }

    //处理耳机与扬声器
    private class HeadsetPlugReceiver extends BroadcastReceiver {
        /**
         * The "state" extra is 0 when a headset is unplugged (switch to the loudspeaker) and 1
         * when plugged in (loudspeaker off); a missing extra reads as -1 and changes nothing.
         */
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                if (TextUtils.equals(intent.getAction(), HEADSET_PLUG_ACTION)) {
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


    private void initView() {

        backgroung_TV = (TextView) findViewById(R.id.mult_video_un_video_textView);

        layout_bottom = (LinearLayout) findViewById(R.id.single_video_bottom_lanearLayout);

        layout_head = (LinearLayout) findViewById(R.id.mult_video_head);


        hands_free = (ImageView) findViewById(R.id.hands_free);
        hands_free.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Toggles the icon and the isHeadphone flag, then headPhoneChange applies the
                // matching audio mode and speaker setting.
                isHeadphone=!isHeadphone;
                if(isHeadphone){
                    hands_free.setImageResource(R.drawable.hands_free);
                }else{
                    hands_free.setImageResource(R.drawable.un_hands_free);
                }
                headPhoneChange();

            }
        });

        numMeetingTV = (TextView) findViewById(R.id.numMeeting);
        numMeeting_2 = (TextView) findViewById(R.id.numMeeting_2);
        numMeetingShow = (LinearLayout) findViewById(R.id.numMeetingShow);
        // Tapping the member count shows or hides the text next to it.
        numMeetingShow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if(numMeeting_2.getVisibility()== View.GONE){
                    numMeeting_2.setVisibility(View.VISIBLE);
                }else{
                    numMeeting_2.setVisibility( View.GONE);
                }
            }
        });

        enable_audio = (ImageView) findViewById(R.id.enable_audio);
        // Toggles the local audio track, then flips the local audio flag in multAllUserStates and
        // broadcasts it to the room through changeUserState.
        enable_audio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                try {
                    if (nbmWebRTCPeer != null) {

                        if (nbmWebRTCPeer.audioEnabled()) {
                            nbmWebRTCPeer.enableAudio(false);
                            enable_audio.setImageResource(R.drawable.un_enable_audio);
                        } else {
                            nbmWebRTCPeer.enableAudio(true);
                            enable_audio.setImageResource(R.drawable.enable_audio);
                        }

                        changeUserState(AccountSession.getLoginUser().getID(), true, false,false);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        enable_video = (ImageView) findViewById(R.id.enable_video);
        // Toggles the local video track and the local tile's video state; if the full-screen view
        // is showing the local camera, the placeholder text appears while video is off and hides
        // when it is back on.
        enable_video.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                try {
                    if (nbmWebRTCPeer != null) {

                        if (nbmWebRTCPeer.videoEnabled()) {
                            nbmWebRTCPeer.enableVideo(false);
                            enable_video.setImageResource(R.drawable.un_enable_video);
                            if(myRenderer.getType()){
                                myRenderer.setType(false);
                            }

                            if(sign_show_people.equals(BIG_VIDEO_SHOW_SINGLE_MY)){
                                if(backgroung_TV.getVisibility()== View.GONE){
                                    backgroung_TV.setVisibility(View.VISIBLE);
                                }
                            }
                        } else {
                            nbmWebRTCPeer.enableVideo(true);
                            enable_video.setImageResource(R.drawable.enable_video);
                            if(!myRenderer.getType()){
                                myRenderer.setType(true);
                            }
                            if(sign_show_people.equals(BIG_VIDEO_SHOW_SINGLE_MY)){
                                if(backgroung_TV.getVisibility()==View.VISIBLE){
                                    backgroung_TV.setVisibility(View.GONE);
                                }
                            }


                        }

                        // Broadcasts the flipped video flag for the local user so other members
                        // update their tiles.
                        changeUserState(AccountSession.getLoginUser().getID(), false, true,false);

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });


        showPeopleLinear = (LinearLayout) findViewById(R.id.mult_video_layout_h_scrollview_linear);


        layout = (RelativeLayout) findViewById(R.id.mult_video_layout_relative_layout);
        hScrollView = (HorizontalScrollView) findViewById(R.id.mult_video_layout_h_scrollview);
        //获取其ID
        time_text = (TextView) findViewById(R.id.time_text);
        //获取其ID
        showName = (TextView) findViewById(R.id.show_name);

        //获取其ID
        single_video_close = (ImageView) findViewById(R.id.single_video_close);
        // Hang-up sends the close notice to every current member on a new thread, then tears down
        // the call at once without waiting for the send.
        single_video_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            PushService.sendVideoMultChatMessage(MessageProtocol.MSG_CLOSE_ALL_VIDEO_MULT_CHAT, AccountSession.getLoginUser().getID(), "", "", "", getMembersID(), Guid);
                        }
                    }).start();

                    onFinishActivity();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });


        //获取其ID
        single_video_invite= (ImageView) findViewById(R.id.single_video_invite);
        // Opens the member picker for this group in add mode; people added there are not handled
        // here but arrive later through room notifications.
        single_video_invite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MultVidoeChatActivity.this, MultSelectMemberActivity.class);
                intent.putExtra("groupid", groupBaseInfo.getId());
                intent.putExtra("isAddFriend", true);
                MultVidoeChatActivity.this.startActivityForResult(intent, SELECT_MEMBER_REQUEST);
            }
        });


        //获取其ID
        single_video_change_camare= (ImageView) findViewById(R.id.single_video_change_camare);
        // Alternates between the back and front camera, keeping isStatic and the icon in step with
        // the selection.
        single_video_change_camare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                try{
                    if(nbmWebRTCPeer !=null){
                        if(isStatic==0){
                            single_video_change_camare.setImageResource(R.drawable.un_single_video_change_camare_2);
                            isStatic=1;
                            nbmWebRTCPeer.selectCameraPosition(NBMMediaConfiguration.NBMCameraPosition.BACK);

                        }else{
                            single_video_change_camare.setImageResource(R.drawable.single_video_change_camare_2);
                            isStatic=0;
                            nbmWebRTCPeer.selectCameraPosition(NBMMediaConfiguration.NBMCameraPosition.FRONT);

                        }
                    }

                }catch (Exception e){
                    e.printStackTrace();
                }

            }
        });
    }
    String ids="";
    /**
     * Takes a comma-separated id list and, on the UI thread, adds each id that is not yet a member
     * and is found among the group's visible members: it becomes a member, gets a thumbnail
     * renderer and a name circle. Ids unknown to the group are skipped, and empty input returns at
     * once. The work is posted to the UI thread because it creates and adds views.
     */
    private synchronized void addmembers(final String id) {

        try {
            if (TextUtils.isEmpty(id)) {
                return;
            }

            runOnUiThread(new Runnable() {

                @Override
                public void run() {

                    try {


                        // For example "12,34" gives two ids, handled one after another.
                        String[] result = id.split(",");

                        for (int i = 0; i < result.length; i++) {

                            // Already present members are skipped, so repeated join or publish
                            // notices for the same user add nothing.
                            if (isContainMember(result[i])) {
                                continue;
                            }

                            for (int k = 0; k < groupBaseInfo.getVisiableMemberUsers().size(); k++) {
                                if (TextUtils.equals(result[i], groupBaseInfo.getVisiableMemberUsers().get(k).getID())) {
                                    final UserInfo loginUser = groupBaseInfo.getVisiableMemberUsers().get(k).cloneLoginUser();


                                    if (!isContainMember(loginUser.getID())) {
                                        members.add(loginUser);
                                    }


                                    // One thumbnail per user id; onRemoteStreamAdded looks the
                                    // user up here to attach their stream.
                                    if (!callvackMaps.containsKey(loginUser.getID())) {
                                        MYSurfaceViewRenderer myBitrenderer = new MYSurfaceViewRenderer(MultVidoeChatActivity.this);
                                        myBitrenderer.initRenderer(rootEglBase.getEglBaseContext());

                                        // Thumbnail size is a third of the screen width by half of
                                        // it, e.g. a 1080 px wide screen gives 360 by 540.
                                        myBitrenderer.setWidth(sWidth/3, sWidth/2);
                                        myBitrenderer.setText(loginUser.getNickName());
                                        myBitrenderer.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {

                                                // Clicking a thumbnail with video off shows the
                                                // placeholder; with video on it moves that user's
                                                // stream to the full-screen renderer. Either way the
                                                // title and sign_show_people switch to that user.
                                                if (!((MYSurfaceViewRenderer)v).getType()) {
                                                    if(backgroung_TV.getVisibility()==View.GONE){
                                                        backgroung_TV.setVisibility(View.VISIBLE);
                                                    }
                                                } else {

                                                    showBigView(loginUser.getID(), MultVidoeChatActivity.this.myBitrenderer);
                                                }

                                                showName.setText(loginUser.getNickName());
                                                sign_show_people = loginUser.getID()+"";

                                            }
                                        });

                                        videoView.addView(myBitrenderer);
                                        callvackMaps.put(loginUser.getID(), myBitrenderer);
                                    }


                                    // The local user never gets a name circle here, because
                                    // addmembers skips ids already in members and onCreate adds
                                    // the local user first.
                                    if (!nameMaps.containsKey(loginUser.getID())) {

                                        // members already includes the new user at this point, so
                                        // the count shown is current.
                                        changeNumMeeting();
                                        CircleItemView itemView = new CircleItemView(MultVidoeChatActivity.this);
                                        itemView.setCText(loginUser.getNickName());
                                        String name = loginUser.getNickName();
                                        // The circle shows at most the last two characters of the
                                        // nickname, e.g. "abcde" becomes "de".
                                        if (loginUser.getNickName().length() > 2) {
                                            name = loginUser.getNickName().substring(loginUser.getNickName().length() - 2, loginUser.getNickName().length());
                                        }
                                        itemView.setCircleViewText(name);
                                        itemView.setCircleViewColor(2131165203);

                                        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                                        // 50 px of space separates each circle from the one before
                                        // it.
                                        lp.leftMargin = 50;
                                        itemView.setLayoutParams(lp);

                                        showPeopleLinear.addView(itemView);

                                        nameMaps.put(loginUser.getID(), itemView);
                                        itemView.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {

                                                try {
                                                    // Only the caller can tap a member's circle, which
                                                    // toggles that member's allowed-audio state and
                                                    // broadcasts it.
                                                    if (isSendVideo) {


                                                        changeUserState(loginUser.getID(), false, false,true);
                                                    }
                                                } catch (Exception e) {
                                                    e.printStackTrace();
                                                }
                                            }
                                        });

                                    }

                                    break;
                                }

                            }
                        }


                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            initLayout();
        } catch (Exception e) {
            e.printStackTrace();


        }

        try {
            if (!TextUtils.isEmpty(id)) {

                String[] result = id.split(",");

                for (int i = 0; i < result.length; i++) {

                    if (isContainMember(result[i])) {
                        continue;
                    }

                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                        }
                    });

                }
                initLayout();
            }

        } catch (Exception e) {
            e.printStackTrace();

        }

    }


    /**
     * Full-screen renderer created in addBigView; the local stream and any remote stream are
     * attached to it in turn.
     */
    SurfaceViewRenderer myBitrenderer;
    /**
     * The local thumbnail's inner renderer, handed to NBMWebRTCPeer as the local video sink.
     */
    private SurfaceViewRenderer callbacks;
    private LinearLayout videoView;
    /**
     * User id to thumbnail, including the local user; every renderer in it is released in
     * onDestroy.
     */
    private HashMap<String, MYSurfaceViewRenderer> callvackMaps = new HashMap<>();
    /**
     * User id to name circle, remote users only.
     */
    private HashMap<String, CircleItemView> nameMaps = new HashMap<>();
    /**
     * User id to remote stream; only the first stream per user is kept, and showBigView reads from
     * it.
     */
    private HashMap<String, MediaStream> viewMaps = new HashMap<>();

    private void initVideo() throws Throwable {


        // The handler is created on the UI thread, so offerWhenReady runs there when posted.
        mHandler = new Handler();

        WindowManager wm = this.getWindowManager();

        Point Csize = new Point();

        wm.getDefaultDisplay().getSize(Csize);

        screenWidth = Csize.x;

        // Both the full-screen renderer and every thumbnail initialise with this EGL context, so
        // it must exist before addBigView and the local tile.
        rootEglBase = EglBase.create();

        videoView = (LinearLayout) findViewById(R.id.mGLSurfaceView);

        addBigView();

        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        sWidth = dm.widthPixels;
        sHeight = dm.heightPixels;
        myRenderer = new MYSurfaceViewRenderer(MultVidoeChatActivity.this);
        myRenderer.initRenderer(rootEglBase.getEglBaseContext());
        myRenderer.setWidth(sWidth / 3, sWidth / 2);
        // Clicking the local tile shows the local stream in the full-screen renderer and marks the
        // big view as the local camera; if local video is off the placeholder appears.
        myRenderer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    if (nbmWebRTCPeer != null) {
                        if (backgroung_TV.getVisibility() == View.VISIBLE) {
                            backgroung_TV.setVisibility(View.GONE);
                        }

                        showName.setText("我");
                        sign_show_people = BIG_VIDEO_SHOW_SINGLE_MY;
                        nbmWebRTCPeer.attachRendererToRemoteStream(myBitrenderer, nbmWebRTCPeer.getLocalMediaStream());

                        if(  !myRenderer.getType()&&backgroung_TV.getVisibility()==View.GONE){
                            backgroung_TV.setVisibility(View.VISIBLE);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        videoView.addView(myRenderer);
        // Keyed by the local user id so showUserState also paints the local tile from the
        // broadcast states.
        callvackMaps.put(AccountSession.getLoginUser().getID(), myRenderer);
        callbacks = myRenderer.getSurfaceViewRenderer();

        // Shows the count with only the local user at first.
        changeNumMeeting();
        initLayout();

    }


    //用于更新surfaceviewRender
    private void updateRenderer(SurfaceViewRenderer surfaceViewRenderer, int x, int y, int width, int height) {

        // Only makes sure the renderer has LinearLayout parameters, creating wrap-content ones
        // when none are set.
        if (surfaceViewRenderer != null) {
            LinearLayout.LayoutParams rWebQAParams = (LinearLayout.LayoutParams) surfaceViewRenderer.getLayoutParams();
            if (rWebQAParams == null) {
                rWebQAParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
            surfaceViewRenderer.setLayoutParams(rWebQAParams);

        }
    }


    private synchronized void initLayout() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
            }
        });


    }

    @Override
    public void onRemoteStreamAdded(MediaStream stream, NBMPeerConnection connection) {

        try {
            String id = connection.getConnectionId();


            if(callvackMaps.get(id)!=null){
                nbmWebRTCPeer.attachRendererToRemoteStream(callvackMaps.get(id).getSurfaceViewRenderer(), stream);
            }


            if(!viewMaps.containsKey(id)){
                viewMaps.put(id,stream);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private String bigViewID = "";

    /**
     * Does nothing until a stream for the id has arrived; otherwise hides the placeholder and
     * records bigViewID for showUserState.
     */
    private void showBigView(String id, SurfaceViewRenderer surfaceViewRenderer) {

        if(viewMaps.get(id)!=null) {

            if(backgroung_TV.getVisibility()==View.VISIBLE){
                backgroung_TV.setVisibility(View.GONE);
            }
            bigViewID = id;
            nbmWebRTCPeer.attachRendererToRemoteStream(surfaceViewRenderer, viewMaps.get(id));
        }
    }
    private int screenWidth;
    public void updatePosition(final int height, final int top, SurfaceViewRenderer surfaceViewRenderer) {

        int w = 200;
        int h = 200;

        try {
            updateRenderer(surfaceViewRenderer, 0, 0, w, h);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Index of the user in members, or -1 when absent.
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

    private void addBigView() {
        // Creates the full-screen renderer, inserts it at index 0 so it sits behind the other
        // views of the layout, and scales video with aspect fill, cropping rather than
        // letterboxing.
        myBitrenderer = new SurfaceViewRenderer(this);

        myBitrenderer.init(rootEglBase.getEglBaseContext(), null);
        myBitrenderer.setScalingType(RendererCommon.ScalingType.SCALE_ASPECT_FILL);
        RelativeLayout.LayoutParams rWebQAParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        myBitrenderer.setLayoutParams(rWebQAParams);

        layout.addView(myBitrenderer, 0);
        // onSingleTapConfirmed fires only when no second tap follows, so the single-tap and
        // double-tap toggles never both run for one gesture.
        final GestureDetector gestureDetector = new GestureDetector(this,new GestureDetector.SimpleOnGestureListener(){
                    @Override
                    public boolean onSingleTapConfirmed(MotionEvent e) {

                        // A single tap always brings back the thumbnail strip that a double tap
                        // may have hidden.
                        if (videoView.getVisibility() == View.GONE) {
                            videoView.setVisibility(View.VISIBLE);
                        }
                        if(  flag_click){
                            if(layout_bottom.getVisibility()!= View.GONE){
                                layout_bottom.setVisibility(View.GONE);
                            }

                            if(layout_head.getVisibility()!=View.GONE){
                                layout_head.setVisibility(View.GONE);
                            }

                            if(single_video_close.getVisibility()!=View.GONE){
                                single_video_close.setVisibility(View.GONE);
                            }

                            flag_click = false;
                        }else{
                            if(layout_bottom.getVisibility() == View.GONE){
                                layout_bottom.setVisibility(View.VISIBLE);
                            }

                            if(layout_head.getVisibility()==View.GONE){
                                layout_head.setVisibility(View.VISIBLE);
                            }

                            if(single_video_close.getVisibility()==View.GONE){
                                single_video_close.setVisibility(View.VISIBLE);
                            }

                            flag_click = true;
                            // Showing the controls again also resets the double-tap toggle, so the
                            // next double tap hides everything.
                            flag_double_click=true;
                        }
                        return super.onSingleTapConfirmed(e);
                    }
                    @Override
                    public boolean onDoubleTap(MotionEvent e) {



                        // A double tap hides or shows the head bar, bottom bar, thumbnail strip
                        // and close button together.
                        if(  flag_double_click){
                            if(layout_bottom.getVisibility()!= View.GONE){
                                layout_bottom.setVisibility(View.GONE);
                            }

                            if(layout_head.getVisibility()!=View.GONE){
                                layout_head.setVisibility(View.GONE);
                            }

                            if(videoView.getVisibility()!=View.GONE){
                                videoView.setVisibility(View.GONE);
                            }

                            if(single_video_close.getVisibility()!=View.GONE){
                                single_video_close.setVisibility(View.GONE);
                            }

                            flag_double_click = false;
                        }else{
                            if(layout_bottom.getVisibility() == View.GONE){
                                layout_bottom.setVisibility(View.VISIBLE);
                            }

                            if(layout_head.getVisibility()==View.GONE){
                                layout_head.setVisibility(View.VISIBLE);
                            }

                            if(videoView.getVisibility()==View.GONE){
                                videoView.setVisibility(View.VISIBLE);
                            }
                            if(single_video_close.getVisibility()==View.GONE){
                                single_video_close.setVisibility(View.VISIBLE);
                            }

                            flag_double_click = true;

                        }



                        return super.onDoubleTap(e);

                    }
                }
        );
        myBitrenderer.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                // Every touch is fed to the detector and consumed, since it needs the full down/up
                // sequence to tell single from double taps.
                gestureDetector.onTouchEvent(event);
                return true;
            }
        });

    }

    public void onGuanBi() {
        // Called from onFinishActivity to close WebRTC and leave the room; any Throwable is only
        // logged.
        try {

            endCall();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    private UserInfo getMemberByID(String userID) {

        UserInfo userInfo = null;
        try {
            for (int i = 0; i < members.size(); i++) {
                if (TextUtils.equals(members.get(i).getID(), userID)) {
                    userInfo = members.get(i);
                    break;
                }
            }

            if (userInfo == null) {
                GroupBaseInfo groupBaseInfo = GroupManager.getGroupBaseInfo(multID);
                for (int i = 0; i < groupBaseInfo.getVisiableMemberUsers().size(); i++) {
                    if (TextUtils.equals(userID, groupBaseInfo.getVisiableMemberUsers().get(i).getID())) {
                        userInfo = groupBaseInfo.getVisiableMemberUsers().get(i).cloneLoginUser();
                        break;
                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return userInfo;
    }



    private synchronized void removeMemberByID(final String userID) {
        // On the UI thread, removes the first member with this id together with their thumbnail,
        // name circle and stream, updates the count and closes their peer connection. If they
        // filled the full-screen view, clicking the local tile switches it back to the local
        // camera. An id that is not a member changes nothing.
        runOnUiThread(new Runnable() {

            @Override
            public void run() {

                try {
                    for (int i = 0; i < members.size(); i++) {
                        if (TextUtils.equals(members.get(i).getID(), userID)) {
                            members.remove(i);

                            videoView.removeView(callvackMaps.get(userID));
                            callvackMaps.get(userID).setTag("0");
                            callvackMaps.remove(userID);

                            showPeopleLinear.removeView(nameMaps.get(userID));
                            nameMaps.get(userID).setTag("0");
                            nameMaps.remove(userID);

                            viewMaps.remove(userID);
                            changeNumMeeting();

                            if (nbmWebRTCPeer != null) {
                                nbmWebRTCPeer.closeConnection(userID);
                            }
                            if(userID.equals(sign_show_people)){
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
        // Runs teardown unless onFinishActivity already did; it is posted to the UI thread and
        // runs after the rest of this method.
        if (!isFinished) {
            onFinishActivity();
        }

        // The static list would otherwise carry this call's members into the next one.
        members.clear();
        stopTimer();
        try {
            // Renderers are released before the EGL context they were initialised with.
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
     * Set at the start of teardown; onInitialize checks it so a peer that finishes initialising
     * afterwards is closed instead of publishing.
     */
    private boolean isFinished = false;
    String strzf = "";
    private PushDataListener pushDataListener = new PushDataListener() {


        @Override
        public void pushData(String data) {

            try {

                if (isAgreeVoice) {
                    // The first separator is removed before splitting, so a batch that begins with
                    // the separator yields no empty first entry.
                    data = data.replaceFirst("\u307c\u2228", "");

                    String[] result = data.split("\u307c\u2228");

                    for (int i = 0; i < result.length; i++) {


                        if (result[i].startsWith(MessageProtocol.MSG_AGREE_ALL_VIDEO_MULT_CHAT_SUCCESS)) {

                            // Another member agreed, so the ringing stops.
                            stopRing();
                            initLayout();
                        } else if (result[i].startsWith(MessageProtocol.MSG_REFUSE_ALL_VIDEO_MULT_CHAT_SUCCESS)) {

                            // Fields sit at fixed positions: the sender id in characters 4 to 20
                            // and the call Guid in 24 to 32, both trimmed. Messages for a
                            // different call are skipped.
                            String GUid = MessageProtocol.trimmedSubstring(result[i], 24, 32);

                            if (!TextUtils.equals(GUid, Guid)) {
                                continue;
                            }

                            stopRing();
                            String id = MessageProtocol.trimmedSubstring(result[i], 4, 20);
                            // The name is looked up before remove() drops the member, so the toast
                            // can still show who refused.
                            UserInfo loginUser = getMemberByID(id);

                            remove(id);

                            if (loginUser != null) {
                                showToastOnActivity(loginUser.getNickName() + "拒绝请求");
                            }

                        } else if (result[i].startsWith(MessageProtocol.MSG_CLOSE_ALL_VIDEO_MULT_CHAT_SUCCESS)) {

                            String GUid = MessageProtocol.trimmedSubstring(result[i], 24, 32);

                            if (!TextUtils.equals(GUid, Guid)) {
                                continue;
                            }

                            stopRing();

                            // Same layout as a refusal; the sender is removed and a hang-up notice
                            // is shown.
                            String id = MessageProtocol.trimmedSubstring(result[i], 4, 20);
                            UserInfo loginUser = getMemberByID(id);

                            remove(id);

                            if (loginUser != null) {
                                showToastOnActivity(loginUser.getNickName() + "已挂断");
                            }

                        } else if (result[i].startsWith(MessageProtocol.MSG_INVITE_ALL_VIDEO_MULT_CHAT_SUCCESS)) {

                            initLayout();
                        }

                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }


        }
    };


    private void onFinishActivity() {


        // Posted to the UI thread so the timer thread, button handlers and callbacks can all call
        // it.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {

                try {

                    // Set first so a peer still initialising closes itself in onInitialize.
                    isFinished = true;


                    getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                    // Audio routing is reset, then the headset receiver and push listener are
                    // removed before the media session closes.
                    SpeakerphoneUtil.init(MultVidoeChatActivity.this);
                    MultVidoeChatActivity.this.unregisterReceiver(headSetBroadcastReceiver);
                    PushService.removePushDataListener(pushDataListener);

                    //关闭 WebRTC流
                    MultVidoeChatActivity.this.onGuanBi();

                    // finish() also ends the call and reports its duration, so endCall runs a
                    // second time with the peer already cleared.
                    MultVidoeChatActivity.this.finish();

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });


    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back acts like the hang-up button: the close notice goes out on a new thread and the
        // call is torn down.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    PushService.sendVideoMultChatMessage(MessageProtocol.MSG_CLOSE_ALL_VIDEO_MULT_CHAT, AccountSession.getLoginUser().getID(), "", "", "", getMembersID(), Guid);
                }
            }).start();
            onFinishActivity();
            return true;
        }
        return super.onKeyDown(keyCode, event);

    }

    public void remove(final String id) {

        // On the UI thread, drops the user's state and membership, then ends the call if only the
        // local user remains and the startup wait is over; during the wait the timer thread makes
        // that check.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {

                    removeUserStateByID(id);
                    removeMemberByID(id);
                    // remove() runs before removeMemberByID's own posted work, so the size checked
                    // here can still include the removed user.
                    if (members.size() == 1 && timerEnd) {

                        onFinishActivity();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });


    }

    private boolean isContainMember(String id) {
        // Linear scan over members by id; false for an id not present.
        try {
            for (int i = 0; i < members.size(); i++) {
                if (TextUtils.equals(members.get(i).getID(), id)) {
                    return true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }

    /**
     * Call duration in seconds and its last mm:ss text, which finish() reports.
     */
    private int second = 0;
    private boolean isCounting = false;
    private String timeString = "00:00";


    public void connectSuccess() {

        headPhoneChange();
        if (!isCounting) {
            isCounting = true;


            new Thread(new Runnable() {

                @Override
                public void run() {
                    try {
                        // Counts up once per second until finish() sets isCounting to false.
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

    private void showCountText(final int count) {
        // Formats seconds as minutes and seconds with two-digit padding, e.g. 75 gives 1 and 15,
        // shown as "01:15"; 6000 gives "100:00", since minutes are not capped.
        runOnUiThread(new Runnable() {

            @Override
            public void run() {
                try {
                    int minute = count / 60;
                    int second = count % 60;
                    String minuteStr = minute + "";
                    String secondStr = second + "";
                    if (minute < 10)
                        minuteStr = "0" + minuteStr;
                    if (second < 10)
                        secondStr = "0" + secondStr;
                    timeString = minuteStr + ":" + secondStr;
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
            // Stops the counter; a call that counted at least one second reports its final time
            // for the group.
            isCounting = false;
            if (second != 0) {
                CustomServiceManager.sendCommunicationTime(CustomServiceManager.VIDEO_TYPE, MessageProtocol.MSG_SEND_GROUP_MESSAGE, AccountSession.getLoginUser().getID(), multID, true, timeString);
            }
            // Ends the call here too, so closing by any path that calls finish() leaves the room.
            endCall();
        } catch (Exception e) {
            e.printStackTrace();
        }


        super.finish();
    }

    private void initRoom() {
        //再制 videoRequestUserMapping
        videoRequestUserMapping = new HashMap<>();
        executor = new LooperExecutor();
        executor.requestStart();

        //服务器地址设置
        kurentoRoomAPI = new KurentoRoomAPI(executor, "https://room.server.example:8443/room", this);


        //添加证书
        try {



            // Loads an X.509 certificate from the app assets and adds it to the room client's
            // trusted certificates; a load or parse failure is only logged and the connection is
            // still attempted.
            CertificateFactory cf = CertificateFactory.getInstance("X.509");
            Certificate ca;

            InputStream caInput = new BufferedInputStream(getAssets().open("client.cer"));


            try {
                // The input stream is closed in finally even when parsing throws.
                ca = cf.generateCertificate(caInput);
            } finally {
                caInput.close();
            }


            kurentoRoomAPI.addTrustedCertificate("ca", ca);

        } catch (CertificateException | IOException e) {
            e.printStackTrace();
        }

         kurentoRoomAPI.useSelfSignedCertificate(true);



        //连接WebSocket
        if (!kurentoRoomAPI.isWebSocketConnected()) {
            kurentoRoomAPI.connectWebSocket();
        }
    }


    private void joinRoom() {


        // The local user id is the participant name, Guid the room, and roomId the request id,
        // which lets onRoomResponse spot the join reply.
        if (kurentoRoomAPI.isWebSocketConnected()) {


            kurentoRoomAPI.sendJoinRoom(AccountSession.getLoginUser().getID(), Guid, true, roomId);
        }

    }

    @Override
    public void onRoomConnected() {
        //如果连接成功，则加入到房间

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
     * One AudioVideoState per user id, holding audio, video and allowed-audio flags; rebroadcast
     * to newcomers and painted by showUserState.
     */
    private List<AudioVideoState> multAllUserStates = new ArrayList<>();

    @Override
    public void onRoomNotification(RoomNotification notification) {
        //检查通知并显示消息

        try {
            // Each notification is dispatched on its method name; a missing parameter throws and
            // is only logged.
            Map<String, Object> params = notification.getParams();

            if (notification.getMethod().equals("sendMessage")) {

                // Messages sent by the local user echo back and are ignored.
                if (TextUtils.equals(params.get("user").toString(), AccountSession.getLoginUser().getID())) {
                    return;
                }

                // The message is a comma list of "id_audio_video_allowAudio" entries, e.g.
                // "12_1_0_1" becomes addUserState("12", 1, 0, 1); entries with fewer than four
                // parts are skipped.
                String[] result = params.get("message").toString().split(",");

                if (result.length > 0) {
                    for (int i = 0; i < result.length; i++) {
                        String[] sV = result[i].split("_");

                        if (sV.length > 3) {
                            addUserState(sV[0], Integer.parseInt(sV[1]),Integer.parseInt(sV[2]),Integer.parseInt(sV[3]));
                        }
                    }
                }


            } else if (notification.getMethod().equals("participantLeft")) {
                // A user who leaves is removed by the "name" parameter.
                remove(params.get("name").toString());
            } else if (notification.getMethod().equals("participantJoined")) {//加入

                String id = params.get("id").toString();
                addmembers(id);

                // Rebroadcasts every known state so the newcomer learns who has audio or video
                // off.
                noticeAllUserState();

            } else if (notification.getMethod().equals("participantPublished")) { //参与者已发表


                String id = params.get("id").toString();
                synchronized (MultVidoeChatActivity.class) {
                    // Flags the user as needing an offer, adds them as a member and schedules
                    // offerWhenReady in 4 s; one run handles every user flagged by then.
                    userPublishList.put(id, true);
                }
                addmembers(id);

                mHandler.postDelayed(offerWhenReady, 4000);
            } else if (notification.getMethod().equals("iceCandidate")) {
                String sdpMid = params.get("sdpMid").toString();
                int sdpMLineIndex = Integer.valueOf(params.get("sdpMLineIndex").toString());
                String sdp = params.get("candidate").toString();

                IceCandidate iceCandidate = new IceCandidate(sdpMid, sdpMLineIndex, sdp);

                // While the local publish is in progress or done, candidates go to the local
                // connection keyed by the local user id; in any other state they go to the
                // connection named by endpointName.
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


    //为已发布的远程用户生成offer
    private Runnable offerWhenReady = new Runnable() {

        // Under the class lock, generates one offer per user still flagged true and clears the
        // flag, so a user gets one offer per publish notice.
        @Override
        public void run() {
            synchronized (MultVidoeChatActivity.class) {
                Iterator<Map.Entry<String, Boolean>> entries = userPublishList.entrySet().iterator();
                while (entries.hasNext()) {
                    Map.Entry<String, Boolean> entry = entries.next();
                    if (entry.getValue()) {
                        GenerateOfferForRemote(entry.getKey());
                        entry.setValue(false);
                    }
                }
            }
        }
    };

    @Override
    public void onRoomResponse(RoomResponse response) {

        try {
            // The join reply lists users already in the room; they become userPublishList and
            // members.
            if (response.getMethod() == KurentoRoomAPI.Method.JOIN_ROOM) {
                synchronized (MultVidoeChatActivity.class) {
                    userPublishList = new HashMap<>(response.getUsers());
                }

                Iterator iterator = userPublishList.entrySet().iterator();

                String userID = "";
                while (iterator.hasNext()) {
                    Map.Entry<String, Boolean> maps = (Map.Entry) iterator.next();

                    // Builds ",a,b" and replaceFirst drops the first comma, e.g. ",5,8" becomes
                    // "5,8".
                    userID += "," + maps.getKey();
                }


                addmembers(userID.replaceFirst(",", ""));
            }


            int id = response.getId();
            // A response whose id equals roomId is the join reply, so WebRTC setup starts on the
            // UI thread.
            if (response.getId() == roomId) {

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        initWebRTC();
                    }
                });

            }
            // An answer arrives either for the local publish request or for a receive request in
            // videoRequestUserMapping. For example, the first publish offer uses id 1; a later
            // offer for user "12" uses id 2, mapped to "12".
            if (id == publishVideoRequestId || videoRequestUserMapping.containsKey(id)) {

                SessionDescription sessionDescription = new SessionDescription(SessionDescription.Type.ANSWER,
                        response.getValue("sdpAnswer").get(0));

                // The first answer while publishing marks the publish done, applies it to the
                // local connection and schedules offers for users already flagged as published.
                if (callState == CallState.PUBLISHING) {


                    callState = CallState.PUBLISHED;
                    nbmWebRTCPeer.processAnswer(sessionDescription, AccountSession.getLoginUser().getID());


                    mHandler.postDelayed(offerWhenReady, 4000);

                } else if (callState == CallState.WAITING_REMOTE_USER) {
                    String id2 = videoRequestUserMapping.get(id);

                    nbmWebRTCPeer.processAnswer(sessionDescription, id2);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    private void initWebRTC() {
        //注册房间通知回调
        kurentoRoomAPI.addObserver(this);
        //创建一个config配置使用摄像头的分辨率和FPS

        NBMMediaConfiguration mediaconstraints = new NBMMediaConfiguration(NBMMediaConfiguration.NBMRendererType.OPENGLES,
                NBMMediaConfiguration.NBMAudioCodec.OPUS, 0, NBMMediaConfiguration.NBMVideoCodec.VP8,
                0, new NBMMediaConfiguration.NBMVideoFormat(640, 480, 3, 15.0), NBMMediaConfiguration.NBMCameraPosition.FRONT);
        nbmWebRTCPeer = new NBMWebRTCPeer(mediaconstraints, this, callbacks, this);

        nbmWebRTCPeer.initialize();

        // Set here so the offer produced after initialisation is treated as the local publish.
        callState = CallState.PUBLISHING;
    }


    private void GenerateOfferForRemote(String id) {

        try {
            nbmWebRTCPeer.generateOffer(id, false);
            callState = CallState.WAITING_REMOTE_USER;
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void endCall() {

        callState = CallState.IDLE;
        try {
            if (nbmWebRTCPeer != null) {
                nbmWebRTCPeer.selectCameraPosition(NBMMediaConfiguration.NBMCameraPosition.FRONT);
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
    public void onBufferedAmountChange(long l, NBMPeerConnection connection, DataChannel dataChannel) {

    }

    @Override
    public void onDataChannel(DataChannel dataChannel, NBMPeerConnection connection) {

    }


    @Override
    public void onIceCandidate(IceCandidate candidate, NBMPeerConnection connection) {
        //发送ICE候选者到服务器
        int id = publishVideoRequestId + 1;

        if (callState == CallState.PUBLISHING || callState == CallState.PUBLISHED) {
            kurentoRoomAPI.sendOnIceCandidate(AccountSession.getLoginUser().getID(), candidate.sdp, candidate.sdpMid, Integer.toString(candidate.sdpMLineIndex),
                    id);
        } else {
            kurentoRoomAPI.sendOnIceCandidate(connection.getConnectionId(), candidate.sdp, candidate.sdpMid, Integer.toString(candidate.sdpMLineIndex), id);
        }

    }

    /**
     * True after the hands-free button is pressed an odd number of times; headPhoneChange reads
     * it.
     */
    private boolean isHeadphone=false;
    private void headPhoneChange() {
        // isHeadphone true turns the loudspeaker off, enters communication mode and sets the music
        // stream to three times the voice-call volume, e.g. 4 becomes 12. Otherwise the microphone
        // is unmuted, the loudspeaker follows the wired headset and normal mode is restored.
        try {

            if (isHeadphone) {
                AudioManager am = (AudioManager) MultVidoeChatActivity.this.getSystemService(Context.AUDIO_SERVICE);

                am.setSpeakerphoneOn(false);

                am.setMode(AudioManager.MODE_IN_COMMUNICATION);

                am.setStreamVolume(AudioManager.STREAM_MUSIC, am.getStreamVolume(AudioManager.STREAM_VOICE_CALL) * 3, AudioManager.FLAG_PLAY_SOUND);
            } else {
                audioManager.setMicrophoneMute(false);
                audioManager.setSpeakerphoneOn(!audioManager.isWiredHeadsetOn());
                audioManager.setMode(AudioManager.MODE_NORMAL);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onIceStatusChanged(PeerConnection.IceConnectionState iceConnectionState, NBMPeerConnection connection) {

    }

    @Override
    public void onPeerConnectionError(String s) {
    }

    @Override
    public void onInitialize() {

        if (isFinished) {
            endCall();
        } else {
            nbmWebRTCPeer.generateOffer(AccountSession.getLoginUser().getID(), true);
        }


    }

    //生成本地会话回答
    @Override
    public void onLocalSdpAnswerGenerated(SessionDescription sessionDescription, NBMPeerConnection connection) {

    }

    @Override
    public void onLocalSdpOfferGenerated(SessionDescription sessionDescription, NBMPeerConnection connection) {

        try {
            if (callState == CallState.PUBLISHING || callState == CallState.PUBLISHED) {
                publishVideoRequestId++;

                kurentoRoomAPI.sendPublishVideo(sessionDescription.description, false, publishVideoRequestId);

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if(myRenderer!=null) {
                            myRenderer.performClick();
                        }
                    }
                });

            } else {
                publishVideoRequestId++;

                String id = connection.getConnectionId();

                videoRequestUserMapping.put(publishVideoRequestId, id);


                kurentoRoomAPI.sendReceiveVideoFrom(id, "webcam", sessionDescription.description, publishVideoRequestId);


                stopRing();
                connectSuccess();


            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }



    @Override
    public void onMessage(DataChannel.Buffer buffer, NBMPeerConnection connection, DataChannel dataChannel) {

    }


    @Override
    public void onRemoteStreamRemoved(MediaStream mediaStream, NBMPeerConnection connection) {

    }

    @Override
    public void onStateChange(NBMPeerConnection connection, DataChannel dataChannel) {

    }

    private void noticeAllUserState() {
        // Joins every state's message with commas and drops the leading one; with no states an
        // empty message is sent.
        try {


            String sendMessage = "";

            for (int i = 0; i < multAllUserStates.size(); i++) {

                sendMessage += "," + multAllUserStates.get(i).getSendMessage();
            }


            sendMessage(sendMessage.replaceFirst(",", ""));
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private synchronized void addUserState(final String userid, final int audio, final int video, final int allowAudio) {
        // On the UI thread, creates or updates the state for a user and repaints. allowAudio is
        // stored only for the local user, whose client is the one that acts on it in
        // showUserState.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {

                try {
                    AudioVideoState audioVideoState = getUserState(userid);

                    if (audioVideoState == null) {
                        AudioVideoState audioVideoState1 = new AudioVideoState();
                        audioVideoState1.setId(userid);

                        audioVideoState1.setAudio(audio);
                        audioVideoState1.setVideo(video);

                        if (TextUtils.equals(userid, AccountSession.getLoginUser().getID())) {
                            audioVideoState1.setAllowAudio(allowAudio);
                        }

                        multAllUserStates.add(audioVideoState1);

                    } else {
                        audioVideoState.setAudio(audio);
                        audioVideoState.setVideo(video);

                        if (TextUtils.equals(userid, AccountSession.getLoginUser().getID())) {
                            audioVideoState.setAllowAudio(allowAudio);
                        }
                    }

                    showUserState();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });


    }

    //    获取当前的状态
    private AudioVideoState getUserState(String userID) {

        // Linear search by id; null when the user has no state yet.
        try {
            for (int i = 0; i < multAllUserStates.size(); i++) {

                AudioVideoState audioVideoState = multAllUserStates.get(i);

                if (TextUtils.equals(userID, audioVideoState.getId())) {
                    return audioVideoState;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    private synchronized void removeUserStateByID(final String userID) {


        try {
            for (int i = 0; i < multAllUserStates.size(); i++) {

                if (TextUtils.equals(multAllUserStates.get(i).getId(), userID)) {
                    multAllUserStates.remove(i);

                    break;
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private void changeUserState(String id, boolean audio, boolean video,boolean allowAudio) {
        // Flips the requested flags on the user's state, or for a user without one creates a state
        // with those flags set to INVALID, then broadcasts it.
        AudioVideoState audioVideoState = getUserState(id);

        if (audioVideoState != null) {

            // Muting a user by tap: if their audio is on, both audio and allowed-audio become
            // INVALID; if it is off, audio becomes EFFECTIVE again.
            if(allowAudio){
                if (audioVideoState.enableAudio()) {
                    audioVideoState.setAudio(AudioVideoState.INVALID);

                    audioVideoState.setAllowAudio(AudioVideoState.INVALID);
                } else {
                    audioVideoState.setAudio(AudioVideoState.EFFECTIVE);
                }
            }

            if (audio) {

                if (audioVideoState.enableAudio()) {
                    audioVideoState.setAudio(AudioVideoState.INVALID);
                } else {
                    audioVideoState.setAudio(AudioVideoState.EFFECTIVE);
                }
            }

            if (video) {

                if (audioVideoState.enableVideo()) {
                    audioVideoState.setVideo(AudioVideoState.INVALID);
                } else {
                    audioVideoState.setVideo(AudioVideoState.EFFECTIVE);
                }
            }
        } else {
            audioVideoState = new AudioVideoState();
            audioVideoState.setId(id);

            if (audio) {
                audioVideoState.setAudio(AudioVideoState.INVALID);
            }


            if (video) {
                audioVideoState.setVideo(AudioVideoState.INVALID);
            }

            if (allowAudio) {
                audioVideoState.setAudio(AudioVideoState.INVALID);
                audioVideoState.setAllowAudio(AudioVideoState.INVALID);
            }

            multAllUserStates.add(audioVideoState);
        }


        sendMessage(audioVideoState.getSendMessage());

        // After broadcasting, allowed-audio is reset locally, so the mute travels as a one-time
        // command rather than a lasting state.
        audioVideoState.setAllowAudio(AudioVideoState.EFFECTIVE);

        if(allowAudio){
            showUserState();
        }
    }

    private void showUserState() {
        // Paints name circles and thumbnails from the stored states; a user with no state is shown
        // with audio and video on.
        try {

            Iterator<Map.Entry<String, CircleItemView>> it = nameMaps.entrySet().iterator();
            while (it.hasNext()) {
                Map.Entry<String, CircleItemView> entry = it.next();
                String id = entry.getKey();
                CircleItemView circleItemView = entry.getValue();

                AudioVideoState audioVideoState = getUserState(id);
                if (audioVideoState != null) {
                    circleItemView.setVideoType(audioVideoState.enableVideo());
                    circleItemView.setAudioType(audioVideoState.enableAudio());
                } else {
                    circleItemView.setAudioType(true);
                    circleItemView.setVideoType(true);
                }
            }

            Iterator<Map.Entry<String, MYSurfaceViewRenderer>> it2 = callvackMaps.entrySet().iterator();
            while (it2.hasNext()) {
                Map.Entry<String, MYSurfaceViewRenderer> entry = it2.next();
                String id = entry.getKey();
                MYSurfaceViewRenderer myBitRenderer = entry.getValue();

                AudioVideoState audioVideoState = getUserState(id);
                if (audioVideoState != null) {
                    myBitRenderer.setAudioType(audioVideoState.enableAudio());
                    myBitRenderer.setType(audioVideoState.enableVideo());

                    // For the user in the full-screen view, the placeholder follows their video
                    // flag.
                    if(!audioVideoState.enableVideo() &&id.equals(sign_show_people)){
                        if(backgroung_TV.getVisibility()==View.GONE){
                            backgroung_TV.setVisibility(View.VISIBLE);
                        }
                    }else if(audioVideoState.enableVideo() &&id.equals(sign_show_people)){
                        if(backgroung_TV.getVisibility()==View.VISIBLE){
                            backgroung_TV.setVisibility(View.GONE);
                        }
                    }

                    // On a receiver's own tile, an INVALID allowed-audio flag shows a notice,
                    // resets the flag and mutes local audio; otherwise local audio is switched on.
                    if(!isSendVideo){
                        if (TextUtils.equals(audioVideoState.getId(),AccountSession.getLoginUser().getID())){
                            if(!audioVideoState.enableAllowAudio()){
                                showToastOnActivity("您已被禁用语音，也可以自己解除");

                                audioVideoState.setAllowAudio(AudioVideoState.EFFECTIVE);
                                myBitRenderer.setAudioType(audioVideoState.enableAllowAudio());

                                nbmWebRTCPeer.enableAudio(false);
                                enable_audio.setImageResource(R.drawable.un_enable_audio);
                            }else{
                                nbmWebRTCPeer.enableAudio(true);
                                enable_audio.setImageResource(R.drawable.enable_audio);
                            }
                        }
                    }

                } else {
                    myBitRenderer.setAudioType(true);
                    myBitRenderer.setType(true);
                    if(id.equals(sign_show_people)&&backgroung_TV.getVisibility()==View.VISIBLE){
                        backgroung_TV.setVisibility(View.GONE);
                    }
                }
            }


            if (!TextUtils.isEmpty(bigViewID)) {
                AudioVideoState audioVideoState = getUserState(bigViewID);

                if (audioVideoState != null) {

                    boolean isAudio = audioVideoState.enableAudio();
                    boolean isVideo = audioVideoState.enableVideo();

                    boolean isAllowAudio = audioVideoState.enableAllowAudio();


                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void changeNumMeeting() {
        // The count includes the local user.
        numMeetingTV.setText(members.size()+"");
        numMeeting_2.setText("人正在会议中");
    }


    private void sendMessage(String message) {

        // Sent to the room named by Guid with the next request id, without advancing the counter;
        // failures are only logged.
        try {
            int newPublishVideoRequestId = publishVideoRequestId + 1;
            kurentoRoomAPI.sendMessage(Guid, AccountSession.getLoginUser().getID(), message, newPublishVideoRequestId);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
