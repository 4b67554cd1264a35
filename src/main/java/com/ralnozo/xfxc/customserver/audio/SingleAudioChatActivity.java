/*
 * Runs a one-to-one voice call over WebRTC, with call setup and signalling carried by push
 * messages. onCreate reads the target user and the caller/callee role from the intent. It then
 * registers the push listener, prepares audio routing, the avatar and the local audio stream. The
 * caller rings, sends a call request and starts a 30-second timeout; the callee opens the answer
 * screen. Incoming push messages drive the rest: an agree creates the outgoing peer, refuse or
 * close finishes, and SDP and ICE messages go to the peer found or created by rtcAdd.
 * connectSuccess starts a duration timer whose value finish reports; background threads share the
 * isWaitReceive and isCounting flags.
 */
package com.ralnozo.xfxc.customserver.audio;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;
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
import android.widget.TextView;

import com.ralnozo.xfxc.R;
import com.ralnozo.network.BaseActivity;
import com.ralnozo.xfxc.util.MediaCallback;
import com.ralnozo.xfxc.util.ImageUtils;
import com.ralnozo.xfxc.util.SpeakerphoneUtil;
import com.ralnozo.xfxc.accounts.AccountSession;
import com.ralnozo.xfxc.accounts.model.UserInfo;
import com.ralnozo.xfxc.customserver.CustomServiceManager;
import com.ralnozo.xfxc.customserver.photo.ThumbnailCache;
import com.ralnozo.xfxc.customserver.audio.view.RelativeLayoutView;
import com.ralnozo.xfxc.friend.FriendStore;
import com.ralnozo.messaging.push.PushDataListener;
import com.ralnozo.messaging.push.PushService;
import com.ralnozo.messaging.push.MessageProtocol;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.webrtc.AudioSource;
import org.webrtc.AudioTrack;
import org.webrtc.IceCandidate;
import org.webrtc.MediaConstraints;
import org.webrtc.MediaStream;
import org.webrtc.PeerConnectionFactory;
import org.webrtc.SessionDescription;

/**
 * 功能：语音通话界面
 */
public class SingleAudioChatActivity extends BaseActivity {
    /**
     * Created in initVideo only when global WebRTC init succeeds, otherwise null, and every
     * AudioChatPeer receives it as is; onGuanBi disposes and nulls it.
     */
    private PeerConnectionFactory peerConnectionFactory;
    /**
     * The single local audio track, wrapped in mediaStream, which is handed to every peer in
     * duoRTClist.
     */
    private AudioTrack localAudioTrack;
    private MediaStream mediaStream;
    public static final String VIDEO_TRACK_ID = "video_track_id";
    /**
     * Labels given to the factory when the local audio track and local stream are created in
     * initVideo.
     */
    public static final String AUDIO_TRACK_ID = "audio_track_id";
    public static final String LOCAL_MEDIA_STREAM_ID = "local_media_stream_id";

    /**
     * Call screen background; the avatar callback replaces its background with the remote user's
     * picture.
     */
    private RelativeLayoutView relativeLayoutView;

    /**
     * Hang-up button; its listener is attached 3 s after initView, and the 30-second wait timeout
     * clicks it programmatically.
     */
    private ImageView single_video_close;
    /**
     * True on the calling side (rings and sends the request); false for an incoming call, which
     * first shows SingleDealAudioRequestActivity.
     */
    private boolean isSendVideo = false;
    /**
     * Loop condition of the startWaitReceive thread; cleared on hang-up, connect, back, finish and
     * destroy to stop the timeout.
     */
    private boolean isWaitReceive = false; //是否在等待接收
    private int waitSecond = 0;
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
        }
    };


    /**
     * Buffers a session-description message that arrives split across chunks until a chunk ending
     * in "}" completes it.
     */
    String strzf = "";
    /**
     * When true, the next chunk is treated as a continuation of strzf even though it does not
     * start with the SDP prefix.
     */
    private boolean isneedcontinue = false;


    /**
     * Each push may hold several messages; they are dispatched in order by their prefix.
     */
    private PushDataListener pushDataListener = new PushDataListener() {
        @Override
        public void pushData(String msg) {
            try {
                // Dropping the leading separator keeps split from yielding an empty first element;
                // both calls treat the separator as a regular expression.
                msg = msg.replaceFirst(MessageProtocol.MSG_BASE_SPLITE, "");
                String str[] = msg.split(MessageProtocol.MSG_BASE_SPLITE);
                for (int i1 = 0; i1 < str.length; i1++) {
                    String msg2 = str[i1];
                    if (msg2.startsWith(MessageProtocol.MSG_SEND_AUDIO_CHAT_SUCCESS)) {
                    } else if (msg2.startsWith(MessageProtocol.MSG_AGREE_AUDIO_CHAT_SUCCESS)) {//接受请求
                        // The callee accepted: stop ringing and create the outgoing peer, which
                        // starts the offer.
                        stopRing();
                        onHuJiao();
                    } else if (msg2.startsWith(MessageProtocol.MSG_REFUSE_AUDIO_CHAT_SUCCESS)) {//拒绝请求
                        // Closing is posted with runOnUiThread rather than done directly in the
                        // listener.
                        showToastOnActivity("对方拒绝请求");
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                finish();
                            }
                        });
                    } else if (msg2.startsWith(MessageProtocol.MSG_CLOSE_AUDIO_CHAT_SUCCESS)) {//对方挂断
                        showToastOnActivity("对方已挂断");
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                finish();
                            }
                        });
                    } else if (msg2.startsWith(MessageProtocol.MSG_AUDIO_CREAT_MESSAGE_SUCCESS) || isneedcontinue) {
                        // A chunk counts as complete only when it ends with "}". For example,
                        // "prefix…{"type":"offer","sdp":"v=0" is buffered and skipped with
                        // continue, and the next chunk "…"}" is appended to it and parsed as one
                        // message.
                        if (msg2.substring(msg2.length() - 1).equals("}")) {
                            strzf += msg2;
                            msg2 = strzf;
                            strzf = "";
                        } else {
                            strzf += msg2;
                            isneedcontinue = true;
                            continue;
                        }
                        isneedcontinue = false;
                        // Both IDs are read from fixed positions, 24 and 4, with width argument
                        // 20, and the JSON body starts at index 44, just past the second slot.
                        final String id = MessageProtocol.trimmedSubstring(msg2, 24, 20);
                        final String toId = MessageProtocol.trimmedSubstring(msg2, 4, 20);
                        // Finds the peer for this ID pair or creates a callee-side one, so an
                        // offer from the other side gets a peer even if none exists yet.
                        final AudioChatPeer returnRTC = rtcAdd(id, toId);
                        JSONObject jsonObject = new JSONObject(msg2.substring(44));
                        final String sdptype = (String) jsonObject.get("type");
                        final String sdpstr = (String) jsonObject.get("sdp");
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    // fromCanonicalForm maps the "type" text ("offer" or "answer")
                                    // to the enum; a bad value throws and is only logged, so the
                                    // description is dropped.
                                    SessionDescription.Type type = SessionDescription.Type.fromCanonicalForm(sdptype);
                                    SessionDescription sdp = new SessionDescription(type, sdpstr);
                                    returnRTC.onYingDa(sdp);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                    } else if (msg2.startsWith(MessageProtocol.MSG_AUDIO_ICE_MESSAGE_SUCCESS)) {
                        String id = MessageProtocol.trimmedSubstring(msg2, 24, 20);
                        String toId = MessageProtocol.trimmedSubstring(msg2, 4, 20);
                        // Same fixed layout as SDP messages; the JSON fields id, label and
                        // candidate become the candidate's media id, line index and candidate
                        // line.
                        final JSONObject jsonObject = new JSONObject(msg2.substring(44));
                        final AudioChatPeer returnRTC = rtcAdd(id, toId);
                        if (returnRTC != null) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        IceCandidate candidatre = new IceCandidate((String) jsonObject.get("id"), jsonObject.getInt("label"), (String) jsonObject.get("candidate"));
                                        returnRTC.onCandidate(candidatre);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            });
                        }
                    }
                    // Reached only by chunks that were not buffered, so a completed or unrelated
                    // chunk always ends continuation mode.
                    isneedcontinue = false;
                }
            } catch (Exception e) {
                // A parse failure in one chunk abandons the remaining chunks of this push.
                e.printStackTrace();
            }
        }
    };

    /*===========================================声音开关========================================*/
    private static final String HEADSET_PLUG_ACTION = "android.intent.action.HEADSET_PLUG";
    /**
     * Set in onCreate before the headset receiver can fire; the receiver switches the speaker
     * through it.
     */
    private AudioManager audioManager;
    /*========================================================================================*/


    /*===============================================头像===================================*/
    private ThumbnailCache bitmapCache;
    /**
     * Remote user ID from the "toUserId" extra; an empty value ends the activity during onCreate.
     */
    private String toUserId = "";
    /**
     * Only show does work: it tags the view with the downloaded path and loads it through the
     * thumbnail cache with the same callback as a local avatar.
     */
    private MediaCallback downLoadImageFilePlay = new MediaCallback() {
        @Override
        public void show(ImageView mImage, String path) {
            try {
                mImage.setTag(path);
                bitmapCache.displayBmp(mImage, "", path, callback);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void play(String path) {
        }

        @Override
        public void downloadHeadPhotoFinished(ImageView imageView, String path) {
        }

        @Override
        public void downloadVideoFinished(String localPath, ImageView imageView) {
        }

        @Override
        public void downloadFileFinished(String localPath) {
        }
    };
    /**
     * The bitmap is applied only if params[0] still equals the view's tag, so a load that finishes
     * for a path the view no longer carries is ignored.
     */
    private ThumbnailCache.ImageLoadCallback callback = new ThumbnailCache.ImageLoadCallback() {
        @Override
        public void imageLoad(ImageView imageView, Bitmap bitmap, Object... params) {
            if (imageView != null && bitmap != null) {
                String url = (String) params[0];
                if (url != null && url.equals((String) imageView.getTag())) {
                    relativeLayoutView.setBackgroundDrawable(new BitmapDrawable(bitmap));
                }
            }
        }
    };
    /**
     * Created in initData and never added to the layout here; it only carries the tag and target
     * for avatar loads, whose result is drawn on relativeLayoutView.
     */
    private ImageView imageView;
    /*========================================================================================*/

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        try {
            // Registered before any other setup and removed in onDestroy, so messages arriving
            // while the screen is built are still dispatched.
            PushService.addPushDataListener(pushDataListener);
            super.onCreate(savedInstanceState);
            Window window = getWindow();
            // Lets an incoming call screen appear over the lock screen, wake the display and keep
            // it on; onDestroy clears the keep-on flag.
            window.addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                    | WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
            window.addFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON
                    | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            setContentView(R.layout.single_audio_layout);
            bitmapCache = new ThumbnailCache(this);
            toUserId = getIntent().getStringExtra("toUserId");
            isSendVideo = getIntent().getBooleanExtra("isSendVideo", false);
            // These flags are static and outlive earlier instances, so each launch starts them
            // from false.
            isNeedRemove = false;
            isNeedFinished = false;
            isAgreed = false;
            // finish runs with second still 0, so no call duration is reported.
            if (TextUtils.isEmpty(toUserId)) {
                finish();
                showToastOnActivity("用户错误");
            } else {
                if (!isSendVideo) {
                    // Incoming call: the answer/decline screen is opened with request code 1;
                    // onActivityResult ends this screen if it returns RESULT_OK with no data.
                    Intent intent = new Intent(this, SingleDealAudioRequestActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_NO_USER_ACTION);
                    startActivityForResult(intent, 1);
                }
                //声音开关
                resisterHeadSetBroadcast();
                audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
                // Initial route: earpiece/headset when a wired headset is plugged in, speaker
                // otherwise; the headset receiver keeps this up to date later.
                if (audioManager.isWiredHeadsetOn()) {
                    audioManager.setSpeakerphoneOn(false);
                } else {
                    audioManager.setSpeakerphoneOn(true);
                }
                // initView must come before initData because the avatar callback writes to
                // relativeLayoutView, and initVideo must come before any peer is created.
                initView();
                initVideo();
                initData();
                if (isSendVideo) {
                    startWaitReceive();
                    // Player and vibrator exist only on the calling side; stopRing and onPause
                    // check them for null.
                    mediaPlayer = new MediaPlayer();
                    vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
                    ring();
                    // The call request is sent last, after the timeout and ringing have already
                    // started.
                    CustomServiceManager.sendMessageResult(CustomServiceManager.AUDIO_TYPE, MessageProtocol.MSG_SEND_AUDIO_CHAT, AccountSession.getLoginUser().getID(), toUserId, this, false);
                }
            }
        } catch (Throwable e) {
            // Any failure during setup, including WebRTC init, closes the screen.
            finish();
            e.printStackTrace();
        }
    }

    /**
     * 准备接收
     */
    private void startWaitReceive() {
        // Counts whole seconds in a background thread; after the 31st tick (waitSecond > 30) it
        // stops and presses hang-up on the UI thread, which does nothing if the listener is not
        // yet attached.
        isWaitReceive = true;
        waitSecond = 0;
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    while (isWaitReceive) {
                        SystemClock.sleep(1000);
                        waitSecond++;
                        if (waitSecond > 30) {//超过30秒 自动挂断
                            isWaitReceive = false;
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        single_video_close.performClick();
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            });

                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * 加载数据
     */
    private void initData() {
        // Uses the cached local avatar when it is present and ImageUtils.isMatchingImage reports
        // it matches the server image; otherwise downloads it, and the download callback then
        // displays it.
        imageView = new ImageView(this);
        UserInfo user = FriendStore.getFriendUser(toUserId);
        if (user != null) {
            if (!TextUtils.isEmpty(user.getLocalHeadImg()) && ImageUtils.isMatchingImage(user.getServiceHeadImg(), user.getLocalHeadImg())) {
                imageView.setTag(user.getLocalHeadImg());
                bitmapCache.displayBmp(imageView, "", user.getLocalHeadImg(), callback);
            } else {
                ImageUtils.downloadAsyncTask(imageView, user.getServiceHeadImg(), downLoadImageFilePlay);
            }
        }
    }

    /**
     * Ringing and vibration stop whenever the screen leaves the foreground, and the player is
     * released.
     */
    @Override
    protected void onPause() {
        try {
            stopRing();
            if (mediaPlayer != null)
                mediaPlayer.release();
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onPause();
    }

    private MediaPlayer mediaPlayer;
    private Vibrator vibrator;

    /**
     * 响铃并震动
     */
    private void ring() {
        // The pattern waits 1000 ms, vibrates 2000 ms, pauses 1000 ms and vibrates 2000 ms; repeat
        // index 0 loops it until stopRing cancels. The ringtone plays looped only when the ring
        // stream volume is not 0, so a silenced phone only vibrates.
        try {
            // Stops any earlier ringing first so repeated calls do not stack vibration.
            stopRing();
            long[] pattern = {1000, 2000, 1000, 2000};
            vibrator.vibrate(pattern, 0); // 从下标0开始循环震动
            AudioManager audioManager;
            audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
            int streamType = AudioManager.STREAM_RING;
            Uri alert = RingtoneManager.getActualDefaultRingtoneUri(this, RingtoneManager.TYPE_RINGTONE);
            if (audioManager.getStreamVolume(streamType) != 0) {
                // reset returns the player to its idle state so a new data source can be set on a
                // reused player.
                mediaPlayer.reset();
                mediaPlayer.setAudioStreamType(AudioManager.STREAM_RING);
                mediaPlayer.setLooping(true);
                mediaPlayer.setDataSource(this, alert);
                mediaPlayer.prepare();
                mediaPlayer.start();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 停止
     */
    private void stopRing() {
        // Stops playback without releasing the player; onPause does the release.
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
     * 注册广播
     */
    private void resisterHeadSetBroadcast() {
        // Unregistered in onDestroy, where the IllegalArgumentException from a receiver that was
        // never registered is caught.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(HEADSET_PLUG_ACTION);
        registerReceiver(headSetBroadcastReceiver, intentFilter);
    }

    private HeadSetReceiver headSetBroadcastReceiver = new HeadSetReceiver();

    /**
     * The headset "state" extra is 0 when unplugged (switch to speaker) and 1 when plugged
     * (speaker off); a missing extra gives -1 and is ignored.
     */
    private class HeadSetReceiver extends BroadcastReceiver {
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

    /**
     * Toggles between earpiece and speaker through headPhoneChange.
     */
    private ImageView single_video_invite;
    private TextView time_text;

    /**
     * 初始化界面
     */
    private void initView() {
        // Shows the call duration written by showCountText.
        time_text = (TextView) findViewById(R.id.time_text);
        relativeLayoutView = (RelativeLayoutView) findViewById(R.id.mGLSurfaceView);
        single_video_close = (ImageView) findViewById(R.id.single_video_close);
        // Taps on hang-up during the first 3000 ms are ignored because no listener exists yet; the
        // Handler posts to the UI thread's looper.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                single_video_close.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        isWaitReceive = false;
                        // Only sends the close message and stops the wait timeout; this handler
                        // does not finish the screen itself.
                        CustomServiceManager.sendMessageResult(CustomServiceManager.AUDIO_TYPE, MessageProtocol.MSG_CLOSE_AUDIO_CHAT, AccountSession.getLoginUser().getID(), toUserId, SingleAudioChatActivity.this, true);
                    }
                });
            }
        }, 3000);

        single_video_invite = (ImageView) findViewById(R.id.single_video_invite);
        single_video_invite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // isHeadphone starts true, so the first tap switches to speaker mode.
                    isHeadphone = !isHeadphone;
                    if (isHeadphone) {
                        single_video_invite.setImageResource(R.drawable.single_video_headphone_on);
                    } else {
                        single_video_invite.setImageResource(R.drawable.single_video_headphone_off);
                    }
                    headPhoneChange();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * boo records whether global init succeeded; if it did not, the factory and stream stay null
     * and peers are still created with them.
     */
    private void initVideo() throws Throwable {
        //初始化WebRTC全局环境
        boo = PeerConnectionFactory.initializeAndroidGlobals(
                getApplicationContext(),
                true,
                true,
                true);

        if (boo) {
            // One source feeds one track in one local stream, and that same stream is shared by
            // every peer.
            peerConnectionFactory = new PeerConnectionFactory();
            MediaConstraints audioConstraints = new MediaConstraints();
            AudioSource audioSource = peerConnectionFactory.createAudioSource(audioConstraints);
            localAudioTrack = peerConnectionFactory.createAudioTrack(AUDIO_TRACK_ID, audioSource);
            mediaStream = peerConnectionFactory.createLocalMediaStream(LOCAL_MEDIA_STREAM_ID);
            mediaStream.addTrack(localAudioTrack);
        }
    }

    /**
     * Peers for this call, created lazily by onHuJiao or rtcAdd and all stopped in onGuanBi.
     */
    private List<AudioChatPeer> duoRTClist;

    @Override
    protected void onResume() {
        // In this class the flag is only cleared in onCreate; when it is true on resume, the
        // screen closes and super.onResume still runs.
        if (isNeedFinished) {
            finish();
        }
        // After the call was accepted, coming back to the screen restarts the 30-second wait
        // unless the duration timer is already running.
        if (isAgreed && !isCounting) {
            startWaitReceive();
        }
        super.onResume();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK is handled, and super is called only in that case; null result data
        // closes the call screen.
        if (resultCode == RESULT_OK) {
            if (data == null) {
                try {
                    finish();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * The peer joins duoRTClist before it starts, so the answer and ICE messages that follow are
     * routed to it by rtcAdd.
     */
    public void onHuJiao() {
        AudioChatPeer rtc = new AudioChatPeer(this, peerConnectionFactory, mediaStream, String.valueOf(AccountSession.getLoginUser().getID()), String.valueOf(toUserId));
        if (duoRTClist == null) {
            duoRTClist = new ArrayList<AudioChatPeer>();
        }
        duoRTClist.add(rtc);
        rtc.onHuJiao();
    }

    /**
     * Stops every peer before disposing the factory they were built from; nulling the field
     * prevents a second dispose.
     */
    public void onGuanBi() {
        try {
            if (duoRTClist != null) {
                for (int j = 0; j < duoRTClist.size(); j++) {
                    duoRTClist.get(j).onStop();
                }
            }
            if (peerConnectionFactory != null) {
                peerConnectionFactory.dispose();
                peerConnectionFactory = null;
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }


    /**
     * A peer matches when both IDs appear among its wo and ta, in either order; for example, a
     * peer with wo "A" and ta "B" matches myID "B", toID "A". rtc is reset to null on each miss,
     * so a failed search creates a new peer marked mIsCalled; the result is never null.
     */
    private AudioChatPeer rtcAdd(String myID, String toID) {
        if (duoRTClist == null) {
            duoRTClist = new ArrayList<AudioChatPeer>();
        }
        AudioChatPeer rtc = null;
        for (int i = 0; i < duoRTClist.size(); i++) {
            rtc = duoRTClist.get(i);
            if ((duoRTClist.get(i).wo.equals(myID) || duoRTClist.get(i).ta.equals(myID))
                    && (duoRTClist.get(i).wo.equals(toID) || duoRTClist.get(i).ta.equals(toID))) {
                break;
            } else {
                rtc = null;
            }
        }
        if (rtc == null) {
            rtc = new AudioChatPeer(this, peerConnectionFactory, mediaStream, myID, toID);
            rtc.mIsCalled = true;
            if (duoRTClist == null) {
                duoRTClist = new ArrayList<AudioChatPeer>();
            }
            duoRTClist.add(rtc);
        }
        return rtc;
    }

    /**
     * Static, so shared by all instances; onCreate resets all three.
     */
    public static boolean isNeedFinished = false; // 是否需要结束  由于在非activity线程中 不能关闭activity 但是需要关闭
    public static boolean isNeedRemove = false; //是否需要删除原有的通话界面
    public static boolean isAgreed = false;//是否已同意接听，恢复界面时开始等待接通
    boolean boo = false;

    @Override
    protected void onDestroy() {
        try {
            // Stops the wait-timeout thread before the teardown steps run.
            isWaitReceive = false;
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            // super.onDestroy runs first. If any later step other than unregistering the
            // receiver throws, the remaining steps are skipped.
            super.onDestroy();
            SpeakerphoneUtil.init(this);
            try {
                // Unregistering throws IllegalArgumentException when onCreate ended before
                // registering, for example with an empty toUserId.
                unregisterReceiver(headSetBroadcastReceiver);
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
            // Further pushes no longer reach this instance once it is removed.
            PushService.removePushDataListener(pushDataListener);
            onGuanBi();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back works like hang-up and sends the close message; super.onKeyDown then handles the
        // key as usual.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            isWaitReceive = false;
            CustomServiceManager.sendMessageResult(CustomServiceManager.AUDIO_TYPE, MessageProtocol.MSG_CLOSE_AUDIO_CHAT, AccountSession.getLoginUser().getID(), toUserId, SingleAudioChatActivity.this, true);
        }
        return super.onKeyDown(keyCode, event);
    }

    int ii = 100;


    /**
     * Starts true regardless of the route onCreate picked from the headset state.
     */
    private boolean isHeadphone = true;// 是否听筒模式

    /**
     * 切换听筒/扬声器
     */
    public void headPhoneChange() {
        // Earpiece mode turns the speaker off, switches to communication mode and sets the music
        // volume to three times the voice-call volume (voice 3 gives 9), passing flag 4, which is
        // FLAG_PLAY_SOUND. Speaker mode unmutes the microphone, turns the speaker on and returns
        // to normal mode.
        try {
            AudioManager mAudioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
            if (isHeadphone) {// 如果是听筒
                mAudioManager.setSpeakerphoneOn(false);// 关闭扬声器
                mAudioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
                mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, mAudioManager.getStreamVolume(AudioManager.STREAM_VOICE_CALL) * 3, 4);
            } else {
                mAudioManager.setMicrophoneMute(false); // 取消麦克风静音
                mAudioManager.setSpeakerphoneOn(true);// 打开扬声器
                mAudioManager.setMode(AudioManager.MODE_NORMAL);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 连接成功
     */
    public void connectSuccess() {
        // Ends the wait timeout and applies the current audio route; the isCounting guard starts
        // the timer thread only once, even if this is called again.
        isWaitReceive = false;
        headPhoneChange();
        if (!isCounting) {
            isCounting = true;
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        while (isCounting) {
                            // The counter is incremented before display, so 00:01 shows
                            // immediately and then once per second.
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
     * 是否在计时中
     */
    private boolean isCounting = false;
    /**
     * Elapsed call seconds; a non-zero value means the call connected, and finish uses it to
     * decide whether to report a duration.
     */
    private int second = 0;
    private String timeString = "00:00";

    /**
     * 显示通话时长
     */
    private void showCountText(final int second) {
        // Formats mm:ss with zero padding; 75 gives minute 1 and 15 s, "01:15". Minutes never roll
        // into hours, so 3600 gives "60:00".
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    int minute = second / 60;
                    int smiao = second % 60;

                    String minuteString = "" + minute;
                    String smiaoString = "" + smiao;

                    if (minute < 10) {
                        minuteString = "0" + minute;
                    }
                    if (smiao < 10) {
                        smiaoString = "0" + smiao;
                    }

                    timeString = minuteString + ":" + smiaoString;

                    time_text.setText(timeString);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }


    /**
     * Stops both background loops and, if the call ever connected, sends the last formatted
     * duration; super.finish runs even if sending fails.
     */
    @Override
    public void finish() {
        try {
            isWaitReceive = false;
            isCounting = false;
            if (second != 0) {// 发送聊天时长
                CustomServiceManager.sendCommunicationTime(CustomServiceManager.AUDIO_TYPE, MessageProtocol.MSG_SEND_GROUP_MESSAGE, AccountSession.getLoginUser().getID(), toUserId, false, timeString);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.finish();
    }
}
