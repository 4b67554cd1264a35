/*
 * Runs a one-to-one video call screen. It builds local camera and microphone tracks with the
 * WebRTC PeerConnectionFactory, shows them in a small corner window over a full-screen remote
 * view, and exchanges call control and signaling through the push channel. A caller rings and
 * sends a video-chat request, then starts a PeerSession once the peer agrees. A callee first sees
 * SingleDealVideoRequestActivity, and sessions are looked up or created as session descriptions
 * and ICE candidates arrive. The shared mediaStream is handed to every session, so camera
 * switching and voice mode change it in place, and two flag-driven background loops (an answer
 * timeout and a call timer) are stopped by finish, onDestroy or connectSuccess.
 */
package com.ralnozo.xfxc.customserver.video;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;
import android.opengl.GLSurfaceView;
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
import com.ralnozo.xfxc.accounts.AccountSession;
import com.ralnozo.network.BaseActivity;
import com.ralnozo.xfxc.customserver.CustomServiceManager;
import com.ralnozo.messaging.push.MessageProtocol;
import com.ralnozo.messaging.push.PushDataListener;
import com.ralnozo.messaging.push.PushService;
import com.ralnozo.xfxc.util.SpeakerphoneUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.webrtc.AudioSource;
import org.webrtc.AudioTrack;
import org.webrtc.IceCandidate;
import org.webrtc.MediaConstraints;
import org.webrtc.MediaStream;
import org.webrtc.PeerConnectionFactory;
import org.webrtc.RendererCommon;
import org.webrtc.SessionDescription;
import org.webrtc.VideoCapturer;
import org.webrtc.VideoRenderer;
import org.webrtc.VideoRendererGui;
import org.webrtc.VideoSource;
import org.webrtc.VideoTrack;

public class SingleVidoeChatActivity extends BaseActivity {
    private static final String HEADSET_PLUG_ACTION = "android.intent.action.HEADSET_PLUG";
    public static final String LOCAL_MEDIA_STREAM_ID = "local_media_stream_id";
    public static final String VIDEO_TRACK_ID = "video_track_id";
    public static final String AUDIO_TRACK_ID = "audio_track_id";
    /**
     * Switches the speakerphone on headset plug events; registered in onCreate and unregistered in
     * onDestroy.
     */
    private HeadsetReceiver headSetBroadcastReceiver = new HeadsetReceiver();
    private AudioManager audioManager;
    
    /**
     * Set from initializeAndroidGlobals; when false, initVideo creates nothing, so the factory,
     * tracks and stream stay null.
     */
    boolean isInitialized = false;
    int maxRetry = 100;
    private PeerConnectionFactory peerConnectionFactory;
    private VideoSource videoSource;
    public VideoTrack localVideoTrack;
    private VideoCapturer videoCapturer;
    private AudioTrack localAudioTrack;
    private VideoSource videoBackSource;
    private VideoCapturer videoBackCapturer;
    
    public VideoTrack localBackVideoTrack;
    
    private MediaStream mediaStream;
    public VideoRenderer renderer;
    public VideoRenderer remoteVideoRenderer;
    /**
     * Callbacks of the small local window, kept so a camera switch can attach a renderer for the
     * new track to the same window.
     */
    private VideoRenderer.Callbacks callbacks=null;
    public ImageView single_video_to_voice;
    private ImageView single_video_close;
    private ImageView single_video_change_camare;
    private TextView time_text;
    /**
     * 0 while the track from getVideoCapturer feeds the stream, 1 while the back-camera track
     * does; voice toggling and camera switching read it to pick the track to add.
     */
    private int isStatic = 0;
    private boolean isVoiceModel = false;
    
    private String toUserId = "";
    private boolean isSendVideo = false;
    /**
     * These static flags are reset in onCreate and read in onResume, so other classes set them;
     * they are shared across instances of this activity.
     */
    public static boolean isAgreed = false;
    public static boolean isNeedFinished = false;
    public static boolean isNeedRemove = false;
    
    private boolean isWaitReceive = false;
    private int waitSecond = 0;
    /**
     * Each call resets the count and starts a new thread that sleeps one second per tick; once
     * waitSecond reaches 31, the first value above 30, it clears the flag and taps the close
     * button on the UI thread. Clearing isWaitReceive elsewhere ends the loop within a second.
     */
    private void startWaitReceive() {
	isWaitReceive = true;
	waitSecond = 0;
	new Thread(new Runnable() {

	    @Override
	    public void run() {
		try {
		    while (isWaitReceive) {
			SystemClock.sleep(1000);
			waitSecond++;
			if (waitSecond > 30) {
			    isWaitReceive = false;
			    runOnUiThread(new Runnable() {

				@Override
				public void run() {
				    try {
					// The click sends the close message only once the listener is attached, which
					// initView does 3 seconds after setup.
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
     * Passed to VideoRendererGui.setView in initVideo as its callback; its body is empty.
     */
    Runnable runnable=new Runnable() {

	@Override
	public void run() {
	  
	}
    };
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
	try {
	    // Registered before the rest of setup so push messages arriving meanwhile still reach
	    // pushDataListener; onDestroy removes it.
	    PushService.addPushDataListener(pushDataListener);
	    super.onCreate(savedInstanceState);
	    final Window window = getWindow();
	    // These flags let the call screen show over the lock screen and wake the display;
	    // keep-screen-on is cleared in onDestroy.
	    window.addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
	    window.addFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
	    window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
	    this.setContentView(R.layout.single_video_layout);
	    toUserId = getIntent().getStringExtra("toUserId");
	    isSendVideo = getIntent().getBooleanExtra("isSendVideo", false);
	    // Resetting the static flags keeps values left by an earlier call from finishing or
	    // altering this one.
	    isNeedRemove = false;
	    isNeedFinished = false;
	    isAgreed = false;
	    // This early return happens before the headset receiver is registered, which is why
	    // onDestroy tolerates a failed unregister.
	    if (TextUtils.isEmpty(toUserId)) {
		finish();
		showToastOnActivity("用户错误");
		return;
	    }
	    // Callee path: the accept/refuse screen opens with request code 1, and its result arrives
	    // in onActivityResult.
	    if (!isSendVideo) {
		Intent intent = new Intent(this, SingleDealVideoRequestActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_NO_USER_ACTION);
		startActivityForResult(intent, 1);
	    }
	    resisterHeadSetBroadcast();
	    
	    audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
	    // Audio goes through the headset when one is plugged in, otherwise through the speaker;
	    // HeadsetReceiver updates this later.
	    if (audioManager.isWiredHeadsetOn()) {
		audioManager.setSpeakerphoneOn(false);
	    } else {
		audioManager.setSpeakerphoneOn(true);
	    }
	    initView();
	    initVideo();
	    // Caller path: the player and vibrator must exist before ring() uses them, and the request
	    // is sent only after ringing starts.
	    if (isSendVideo) {
		startWaitReceive();
		mediaPlayer = new MediaPlayer();
		vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
		ring();
		CustomServiceManager.sendMessageResult(CustomServiceManager.VIDEO_TYPE, MessageProtocol.MSG_SEND_VIDEO_CHAT, AccountSession.getLoginUser().getID(), toUserId, this, false);
	    }
	} catch (Throwable e) {
	    this.finish();
	    e.printStackTrace();
	}
    }
    private MediaPlayer mediaPlayer;
    private Vibrator vibrator;

    @Override
    protected void onPause() {

	try {
	    
	    // Ringing stops whenever the activity leaves the foreground, and the player is released
	    // here.
	    stopRing();
	    if(mediaPlayer !=null){
		mediaPlayer.release();
	    }
	} catch (Exception e) {
	    e.printStackTrace();
	}
	super.onPause();
    }
    
    /**
     * stopRing runs first so repeated calls don't stack. The pattern waits 1000 ms, vibrates 2000,
     * pauses 1000, vibrates 2000, and repeat index 0 loops it until cancelled; the ringtone plays
     * only when the ring stream volume is not zero, while vibration runs regardless.
     */
    private void ring() {
	try {
	    stopRing();
	    long[] pattern = { 1000, 2000, 1000, 2000 };
	    vibrator.vibrate(pattern, 0);
	    Uri ringRUi = RingtoneManager.getActualDefaultRingtoneUri(this,
		    RingtoneManager.TYPE_RINGTONE);
	    AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
	    if (audioManager.getStreamVolume(AudioManager.STREAM_RING) != 0) {
		mediaPlayer.reset();
		mediaPlayer.setAudioStreamType(AudioManager.STREAM_RING);
		mediaPlayer.setLooping(true);
		mediaPlayer.setDataSource(this, ringRUi);
		mediaPlayer.prepare();
		mediaPlayer.start();
	    }
	} catch (Exception e) {

	    e.printStackTrace();
	}
    }
    /**
     * Null checks cover the callee path, where onPause runs without a vibrator or player ever
     * being created.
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
   
    private void resisterHeadSetBroadcast() {
	IntentFilter intFilter = new IntentFilter();
	intFilter.addAction(HEADSET_PLUG_ACTION);
	registerReceiver(headSetBroadcastReceiver, intFilter);
    }
  
    private class HeadsetReceiver extends BroadcastReceiver {
	@Override
	public void onReceive(Context context, Intent intent) {
	    try {

		if (TextUtils.equals(intent.getAction(), HEADSET_PLUG_ACTION)) {
		    // A missing extra yields -1; 0 (unplugged) turns the speaker on, 1 (plugged) turns it
		    // off, and any other value is ignored.
		    int state = intent.getIntExtra("state", -1);
		    switch (state) {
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
	time_text = (TextView) findViewById(R.id.time_text);
	single_video_to_voice = (ImageView) findViewById(R.id.single_video_to_voice);
	single_video_to_voice.setOnClickListener(new View.OnClickListener() {

	    @Override
	    public void onClick(View v) {
		try {

		    // Voice mode drops both video tracks and keeps audio; returning to video re-adds only
		    // the track for the current camera, per isStatic.
		    isVoiceModel = !isVoiceModel;
		    if (isVoiceModel) {
			single_video_to_voice.setImageResource(R.drawable.single_voice_to_video);
			mediaStream.removeTrack(localVideoTrack);
			mediaStream.removeTrack(localBackVideoTrack);
			
		    } else {
			single_video_to_voice.setImageResource(R.drawable.single_video_to_voice);
			if (isStatic == 0) {
			    mediaStream.addTrack(localVideoTrack);
			} else {
			    mediaStream.addTrack(localBackVideoTrack);
			}
		    }
		} catch (Exception e) {
		    e.printStackTrace();
		}
	    }

	});
	single_video_close = (ImageView) findViewById(R.id.single_video_close);
	// The close listener is attached after a 3000 ms delay, so earlier taps do nothing; a tap only
	// sends the close message and does not finish the activity here.
	new Handler().postDelayed(new Runnable() {

	    @Override
	    public void run() {
		single_video_close.setOnClickListener(new View.OnClickListener() {
		    @Override
		    public void onClick(View v) {
			try {
			    isWaitReceive = false;
			    CustomServiceManager.sendMessageResult(CustomServiceManager.VIDEO_TYPE, MessageProtocol.MSG_CLOSE_VIDEO_CHAT,
					AccountSession.getLoginUser().getID(), toUserId, SingleVidoeChatActivity.this, true);

			} catch (Exception e) {
			    e.printStackTrace();
			}
		    }
		});
	    }
	}, 3000);
	
	
	
	single_video_change_camare = (ImageView) findViewById(R.id.single_video_change_camare);
	single_video_change_camare.setOnClickListener(new View.OnClickListener() {
	    @Override
	    public void onClick(View v) {
		try {
		    
		    // Front to back: release the current capturer and source, build a back capturer,
		    // source and track, and attach a new renderer to the same corner window. The track is
		    // then swapped into the stream unless voice mode is on, in which case it stays out
		    // until voice mode is toggled off. Both tracks share VIDEO_TRACK_ID.
		    if (isStatic == 0) {
			if (videoCapturer != null) {
			    videoCapturer.dispose();
			    videoCapturer = null;
			}
			if (videoSource != null) {
			    videoSource.stop();
			    videoSource.dispose();
			    videoSource = null;
			}
			if (localBackVideoTrack != null) {
			    localBackVideoTrack.dispose();
			}
			videoBackCapturer = getBackVideoCapturer();
			MediaConstraints videoConstraints = new MediaConstraints();
			videoBackSource = peerConnectionFactory.createVideoSource(videoBackCapturer, videoConstraints);
			localBackVideoTrack = peerConnectionFactory.createVideoTrack(VIDEO_TRACK_ID, videoBackSource);
			renderer = new VideoRenderer(callbacks);
			localBackVideoTrack.addRenderer(renderer);
			isStatic = 1;
			mediaStream.removeTrack(localVideoTrack);
			if (!isVoiceModel) {
			    mediaStream.addTrack(localBackVideoTrack);
			}
			
		    } else {
			// Mirror of the branch above, returning to a capturer from getVideoCapturer and
			// setting isStatic back to 0.
			if (videoBackCapturer != null) {
			    videoBackCapturer.dispose();
			    videoBackCapturer = null;
			}
			if (videoBackSource != null) {
			    videoBackSource.stop();
			    videoBackSource.dispose();
			    videoBackSource = null;
			}
			if (localVideoTrack != null) {
			    localVideoTrack.dispose();
			}
			videoCapturer = getVideoCapturer();
			MediaConstraints videoConstraints = new MediaConstraints();
			videoSource = peerConnectionFactory.createVideoSource(videoCapturer, videoConstraints);
			localVideoTrack = peerConnectionFactory.createVideoTrack(VIDEO_TRACK_ID, videoSource);
			renderer = new VideoRenderer(callbacks);
			localVideoTrack.addRenderer(renderer);
			isStatic = 0;
			mediaStream.removeTrack(localBackVideoTrack);
			if (!isVoiceModel) {
			    mediaStream.addTrack(localVideoTrack);
			}
		    }
		   
		} catch (Exception e) {
		    e.printStackTrace();
		}
	    }
	});
    }
    
    /**
     * Tries 2×2×4 = 16 device names, front first, and returns the first that VideoCapturer.create
     * accepts. For example, if only "Camera 1, Facing back, Orientation 90" exists, the 14th try
     * succeeds. If none opens, the exception reaches onCreate, which finishes.
     */
    private VideoCapturer getVideoCapturer() {
	String[] cameraFacing = { "front", "back" };
	int[] cameraIndex = { 0, 1 };
	int[] cameraOrientation = { 0, 90, 180, 270 };
	for (String facing : cameraFacing) {
	    for (int index : cameraIndex) {
		for (int orientation : cameraOrientation) {
		    String name = "Camera " + index + ", Facing " + facing + ", Orientation " + orientation;
		    VideoCapturer capturer = VideoCapturer.create(name);
		    if (capturer != null) {
			return capturer;
		    }
		}
	    }

	}
	throw new RuntimeException("Failed to open capturer");
    }
    /**
     * Same search limited to back-facing names, so at most 8 tries; a throw here is caught by the
     * camera-switch listener.
     */
    private VideoCapturer getBackVideoCapturer() {
	String[] cameraFacing = { "back" };
	int[] cameraIndex = { 0, 1 };
	int[] cameraOrientation = { 0, 90, 180, 270 };
	for (String facing : cameraFacing) {
	    for (int index : cameraIndex) {
		for (int orientation : cameraOrientation) {
		    String name = "Camera " + index + ", Facing " + facing + ", Orientation " + orientation;
		    VideoCapturer capturer = VideoCapturer.create(name);
		    if (capturer != null) {
			return capturer;
		    }
		}
	    }
	}
	throw new RuntimeException("Failed to open capturer");
    }

    private void initVideo() throws Throwable {
	isInitialized = PeerConnectionFactory.initializeAndroidGlobals(this.getApplicationContext(), true, true, true);
	if (isInitialized) {
	    peerConnectionFactory = new PeerConnectionFactory();
	    videoCapturer = getVideoCapturer();
	
	    MediaConstraints videoConstraints = new MediaConstraints();
	    videoSource = peerConnectionFactory.createVideoSource(videoCapturer, videoConstraints);

	    localVideoTrack = peerConnectionFactory.createVideoTrack(VIDEO_TRACK_ID, videoSource);

	    MediaConstraints audioConstraints = new MediaConstraints();
	    AudioSource audioSource = peerConnectionFactory.createAudioSource(audioConstraints);
	    localAudioTrack = peerConnectionFactory.createAudioTrack(AUDIO_TRACK_ID, audioSource);

	    // Sizes are percentages of the GL surface: the remote view fills all of it, and the local
	    // view sits in the top-right corner, 30 wide and 20 high.
	    VideoRendererGui.setView((GLSurfaceView) findViewById(R.id.mGLSurfaceView), runnable);
	    remoteVideoRenderer = VideoRendererGui.createGui(0, 0, 100, 100, RendererCommon.ScalingType.SCALE_ASPECT_FILL, false);
	    // 本地视频小窗
	    callbacks=VideoRendererGui.create(70, 0, 30, 20, RendererCommon.ScalingType.SCALE_ASPECT_FILL, false);
	
	    renderer = new VideoRenderer(callbacks);
	
	    localVideoTrack.addRenderer(renderer);
	    // This stream, holding local video and audio, is the one handed to every PeerSession.
	    mediaStream = peerConnectionFactory.createLocalMediaStream(LOCAL_MEDIA_STREAM_ID);

	    mediaStream.addTrack(localVideoTrack);
	    mediaStream.addTrack(localAudioTrack);
	
	    isStatic = 0;
	}
    }

    
    
    @Override
    protected void onResume() {
	if (isNeedFinished) {
	    finish();
	    
	}
	// isAgreed is set outside this class. Once it is set, returning here before the call connects
	// starts a fresh 30-second wait.
	if (isAgreed && !isCounting) {
	    startWaitReceive();
	}
	super.onResume();
    }
    
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
	// Only RESULT_OK is handled: a null data intent finishes this activity, while any other result
	// leaves it open.
	if (resultCode == RESULT_OK) {
	    try {
		if (data == null) {
		    finish();
		}
	    } catch (Exception e) {
		e.printStackTrace();
	    }
	    super.onActivityResult(requestCode, resultCode, data);
	}
    }
    /**
     * 主叫函数
     */
    public void onHuJiao() {
	
	// The local user id goes first and the peer second; adding the session to the list lets rtcAdd
	// find it when replies arrive and lets onGuanBi stop it.
	PeerSession rtc = new PeerSession(this, peerConnectionFactory, mediaStream, String.valueOf(AccountSession.getLoginUser().getID()), String.valueOf(toUserId));
	if (null == duoRTClist)
	    duoRTClist = new ArrayList<PeerSession>();
	duoRTClist.add(rtc);
	rtc.onHuJiao();
    }
    /**
     * 关闭函数
     */
    public void onGuanBi() {
	// Capturers are disposed before their sources are stopped, and the factory goes last, after
	// the tracks and sessions built from it. Each field is nulled, so a repeated call skips what
	// is already released.
	try {
	    if (videoCapturer != null) {
		videoCapturer.dispose();
		videoCapturer = null;
	    }
	    if (videoSource != null) {
		videoSource.stop();
		videoSource = null;
	    }
	    if (videoBackCapturer != null) {
		videoBackCapturer.dispose();
		videoBackCapturer = null;
	    }
	    if (videoBackSource != null) {
		videoBackSource.stop();
		videoBackSource = null;
	    }
	    if (localAudioTrack != null) {
		localAudioTrack.dispose();
		localAudioTrack = null;
	    }
	    if (localVideoTrack != null) {
		localVideoTrack.dispose();
		localVideoTrack = null;
	    }
	    if (localBackVideoTrack != null) {
		localBackVideoTrack.dispose();
		localBackVideoTrack = null;
	    }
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
    
    // 被叫：查找或新建与该双方对应的会话
    private PeerSession rtcAdd(String fromid, String toid) {

	// The match ignores direction: a session with wo "A" and ta "B" matches fromid "B" and toid
	// "A". rtc is reset after each miss, so it is null if the loop ends without a break, and a new
	// callee session is then made.
	PeerSession rtc = null;
	if (null == duoRTClist) {
	    duoRTClist = new ArrayList<PeerSession>();
	}
	for (int i = 0; i < duoRTClist.size(); i++) {
	    rtc = duoRTClist.get(i);
	    if ((duoRTClist.get(i).wo.equals(fromid) || duoRTClist.get(i).ta.equals(fromid))
		    && (duoRTClist.get(i).wo.equals(toid) || duoRTClist.get(i).ta.equals(toid))) {
		break;
	    }
	    rtc = null;
	}
	if (null == rtc) {
	    rtc = new PeerSession(this, peerConnectionFactory, mediaStream, fromid, toid);
	    rtc.mIsCalled = true;
	    if (null == duoRTClist)
		duoRTClist = new ArrayList<PeerSession>();
	    duoRTClist.add(rtc);

	}
	return rtc;
    }
    private List<PeerSession> duoRTClist;
    /**
     * Returns 0 when the list was never created.
     */
    private int duoRtcSize() {
	int nRet = 0;
	if (null == duoRTClist) {
	    nRet = 0;
	} else {
	    nRet = duoRTClist.size();
	}
	return nRet;
    }
    @Override
    protected void onDestroy() {
	// Stops the answer-timeout loop before teardown begins.
	isWaitReceive = false;
	getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
	super.onDestroy();
	
	SpeakerphoneUtil.init(this);
	try {
	    // Unregistering throws IllegalArgumentException when the receiver was never registered, as
	    // when onCreate returned early for an empty toUserId.
	    unregisterReceiver(headSetBroadcastReceiver);
	} catch (IllegalArgumentException e) {
	    e.printStackTrace();
	}
	PushService.removePushDataListener(pushDataListener);
	// Media is released after the push listener is removed, so no incoming signaling reaches
	// sessions that are being stopped.
	onGuanBi();
	
    }
    
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
	boolean flag = true;
	// The back key is consumed (returns true, no super call), so it only sends the close message
	// instead of finishing by default.
	if(keyCode==KeyEvent.KEYCODE_BACK){
	    isWaitReceive = false;
	   CustomServiceManager.sendMessageResult(CustomServiceManager.VIDEO_TYPE, MessageProtocol.MSG_CLOSE_VIDEO_CHAT,
			AccountSession.getLoginUser().getID(), toUserId, this, true);
	}else{
	    flag=super.onKeyDown(keyCode, event);
	}
	return flag;
    }
    /**
     * pendingMessage collects pieces of a session-description message until a piece ends with "}";
     * while isneedcontinue is set, the next piece joins regardless of its prefix.
     */
    String pendingMessage = "";
    private boolean isneedcontinue = false;
    private PushDataListener pushDataListener = new PushDataListener() {
	@Override
	public void pushData(String msg) {
	    try {
		// The first separator is dropped so the split yields no leading empty piece; replaceFirst
		// and split both treat the separator as a regular expression.
		String[] strs = msg.replaceFirst(MessageProtocol.MSG_BASE_SPLITE, "").split(MessageProtocol.MSG_BASE_SPLITE);
		for (int i = 0; i < strs.length; i++) {
		    msg = strs[i];
		    // Acknowledgments of a sent request need no action.
		    if (msg.startsWith(MessageProtocol.MSG_SEND_VIDEO_CHAT_SUCCESS)) {
			
		    }else if (msg.startsWith(MessageProtocol.MSG_AGREE_VIDEO_CHAT_SUCCESS)) {
		
			// The peer agreed, so ringing stops and this side starts a session; onHuJiao is called
			// directly here, whereas the SDP and ICE branches post their work with runOnUiThread.
			stopRing();
			onHuJiao();
		    }else if (msg.startsWith(MessageProtocol.MSG_REFUSE_VIDEO_CHAT_SUCCESS)) {
			showToastOnActivity("对方拒绝请求");
			runOnUiThread(new Runnable() {
			    @Override
			    public void run() {
				SingleVidoeChatActivity.this.finish();
			    }
			});
		    
		    }else if (msg.startsWith(MessageProtocol.MSG_CLOSE_VIDEO_CHAT_SUCCESS)) {
			
			showToastOnActivity("对方已挂断");
			runOnUiThread(new Runnable() {
			    @Override
			    public void run() {
				SingleVidoeChatActivity.this.finish();
			    }
			});
		    
		    }else if (msg.startsWith(MessageProtocol.MSG_CREAT_MESSAGE_SUCCESS) || isneedcontinue) {
			// Example: a piece ending in ",\"sdp\":" is stored and continue skips the flag reset,
			// so the next piece ending in "}" is appended and the joined text is parsed.
			if (msg.substring(msg.length() - 1).equals("}")) {
			    pendingMessage += msg;
			    msg = pendingMessage;
			    pendingMessage = "";
			    isneedcontinue = false;
			} else {
			    pendingMessage += msg;
			    isneedcontinue = true;
			    continue;
			}
			final String msgs = msg;
			// The receiver is read at offset 4 and the sender at offset 24, each with width 20;
			// the JSON body starts at 44, just past the second span.
			final String fromid = MessageProtocol.trimmedSubstring(msg, 24, 20);
			final String toid = MessageProtocol.trimmedSubstring(msgs, 4, 20);
			final PeerSession rtc = rtcAdd(fromid, toid);
			// The body must contain "type" and "sdp"; the type text is mapped with
			// fromCanonicalForm, for example "offer" or "answer".
			final JSONObject json = new JSONObject(msg.substring(44));
			final String sdptype = (String) json.get("type");
			final String sdpstr = (String) json.get("sdp");
			runOnUiThread(new Runnable() {
			    @Override
			    public void run() {
				try {
				    SessionDescription.Type type = SessionDescription.Type.fromCanonicalForm(sdptype);
				    SessionDescription sdp = new SessionDescription(type, sdpstr);
				    rtc.onYingDa(sdp);
				} catch (Exception e1) {
				    e1.printStackTrace();
				}
			    }
			});
		    } else if (msg.startsWith(MessageProtocol.MSG_ICE_MESSAGE_SUCCESS)) {
			// 对方发来的 ICE 候选
			final String fromid = MessageProtocol.trimmedSubstring(msg, 24, 20);
			final String toid = MessageProtocol.trimmedSubstring(msg, 4, 20);
			final JSONObject json = new JSONObject(msg.substring(44));
			final PeerSession rtc = rtcAdd(fromid, toid);
			if (null != rtc) {
			    runOnUiThread(new Runnable() {
				@Override
				public void run() {
				    try {
					// The JSON fields id, label and candidate become the candidate's media id,
					// line index and candidate string.
					IceCandidate peerCandidate = new IceCandidate((String) json.get("id"), json.getInt("label"), (String) json.get("candidate"));
					rtc.onCandidate(peerCandidate);
				    } catch (Exception e1) {
					e1.printStackTrace();
				    }
				}
			    });
			}
		    }
		    // Reached for every completed piece, so only a piece that follows an incomplete one
		    // joins pending data.
		    isneedcontinue = false;
		}
	    } catch (Exception e) {
		e.printStackTrace();
	    }
	}
    };
    
    private int second = 0;
    private boolean isCounting = false;
    private String timeString = "00:00";
    
    /**
     * Stops the answer timeout and starts the call timer only once, even if called again.
     */
    public void connectSuccess() {
	isWaitReceive = false;
	if (!isCounting) {
	    isCounting = true;
	    new Thread(new Runnable() {
		
		@Override
		public void run() {
		   try {
		       while (isCounting) {
			   // The counter increments before display, so the first value shown is 00:01; second
			   // keeps its value after stopping, and finish reads it.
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
	runOnUiThread(new Runnable() {

	    @Override
	    public void run() {
		try {
		    // For count 75: minute 1 and seconds 15 give "01:15"; minutes aren't capped, so 6000
		    // gives "100:00".
		    int minute = count / 60;
		    int miao = count % 60;
		    String minutebuff = minute + "";
		    String miaobuff = miao + "";
		    if (minute < 10) {
			minutebuff = "0" + minutebuff;
		    }
		    if (miao < 10) {
			miaobuff = "0" + miaobuff;
		    }
		    timeString = minutebuff + ":" + miaobuff;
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
	    isWaitReceive = false;
	    isCounting = false;
	    // Call length is reported only if the timer ticked at least once, and the last displayed
	    // timeString is what gets sent.
	    if (second != 0) {
		CustomServiceManager.sendCommunicationTime(CustomServiceManager.VIDEO_TYPE, MessageProtocol.MSG_SEND_GROUP_MESSAGE, AccountSession.getLoginUser().getID(), toUserId, false, timeString);
	    }
	} catch (Exception e) {
	    e.printStackTrace();
	}
	super.finish();
    }
}
