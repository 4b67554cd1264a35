package com.ralnozo.xfxc.customserver.video;

import android.app.Activity;
import android.app.KeyguardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.PowerManager;
import android.os.SystemClock;
import android.os.Vibrator;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralnozo.xfxc.MainActivity;
import com.ralnozo.xfxc.R;
import com.ralnozo.xfxc.accounts.AccountSession;
import com.ralnozo.xfxc.accounts.model.UserInfo;
import com.ralnozo.network.BaseActivity;
import com.ralnozo.xfxc.customserver.photo.ThumbnailCache;
import com.ralnozo.xfxc.customserver.photo.ThumbnailCache.ImageLoadCallback;
import com.ralnozo.messaging.push.MessageProtocol;
import com.ralnozo.messaging.push.PushDataListener;
import com.ralnozo.messaging.push.PushService;
import com.ralnozo.xfxc.util.ImageUtils;
import com.ralnozo.xfxc.util.MediaCallback;

/**
 * 多人视频
 * ビデオ通話リクエストの受付画面
 */
public class MultDealVideoRequestActivity extends BaseActivity {

	private String groupid = "";			//現在のグループ

	private ImageView deal_video_headphoto;
	private TextView deal_video_nickname;
	private ImageView deal_video_refuse_linearLayout;
	private ImageView deal_video_agree_linearLayout;
	private ImageView deal_video_agree_voice_type;
	
	private Vibrator vibrator;
	private MediaPlayer mediaPlayer;
	
	private ThumbnailCache bitmapCache;
	public static UserInfo loginUser;
	private PowerManager.WakeLock wakeLock;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Window win = getWindow();
		win.addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
				| WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
		win.addFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON
				| WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		setContentView(R.layout.mult_deal_video_request_layout);

		// getStringExtra returns null when the extra is absent, which replaces the "" default.
		groupid = getIntent().getStringExtra("groupid");
		// Registered before anything else and removed in onDestroy.
		PushService.addPushDataListener(pushDataListener);
		bitmapCache = new ThumbnailCache(MultDealVideoRequestActivity.this);
		mediaPlayer = new MediaPlayer();
		vibrator = (Vibrator) this.getSystemService(VIBRATOR_SERVICE);
		initView();
		initData();
		ring();
		startWakeLock();
		startTimer();
	}
	
	//画面を点灯させるウェイクロック取得
	private void startWakeLock() {
		PowerManager powerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
		// ACQUIRE_CAUSES_WAKEUP turns the screen on when the request arrives. cancleWakeLock
		// releases it.
		wakeLock = powerManager.newWakeLock((PowerManager.SCREEN_DIM_WAKE_LOCK |
				PowerManager.ACQUIRE_CAUSES_WAKEUP),
				MultDealVideoRequestActivity.class.getName());
		wakeLock.acquire();
	}
	private void cancleWakeLock(){
		if(wakeLock!=null){
			wakeLock.release();
			wakeLock=null;
		}
	}
		
	protected void onPause() {
		try {
			KeyguardManager mKeyguardManager = (KeyguardManager) getSystemService(KEYGUARD_SERVICE);
			boolean flag = mKeyguardManager.inKeyguardRestrictedInputMode();
			// The window shows over the lock screen, so it can pause while locked or dark. Ringing
			// and the wake lock are kept then and only dropped when the screen is on and input is
			// not locked.
			if (MainActivity.isScreenOn && !flag) {
				stopRing(); //音を止める
				
				cancleWakeLock();
				
				if (mediaPlayer != null) {
					mediaPlayer.release();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		super.onPause();
	}
	
	protected void onDestroy() {
		try {
			this.stopTimer();
			PushService.removePushDataListener(pushDataListener);
			stopRing(); //音を止める
			cancleWakeLock();
			if (mediaPlayer != null) {
				mediaPlayer.release();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		super.onDestroy();
	}

	/**
	 * アラーム開始（振動・着信音）
	 */
	private void ring() {
		try {
			// Stops any running alarm first so calling ring() twice does not stack vibration or
			// sound.
			stopRing();
			long[] pattern = { 1000, 2000, 1000, 2000 };
			// Repeat index 0 loops the whole pattern: wait 1 s, vibrate 2 s, wait 1 s, vibrate 2
			// s, a 6-second cycle.
			vibrator.vibrate(pattern, 0);
			Uri ringtoneUri = RingtoneManager.getActualDefaultRingtoneUri(this,RingtoneManager.TYPE_RINGTONE);
			AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
			// With ring volume 0 only the vibration runs.
			if(audioManager.getStreamVolume(AudioManager.STREAM_RING) != 0){  //サイレントモードではない
				// reset() returns the player to idle so setDataSource is allowed whatever state it
				// was in.
				mediaPlayer.reset();
				mediaPlayer.setAudioStreamType(AudioManager.STREAM_RING);
				mediaPlayer.setLooping(true);
				mediaPlayer.setDataSource(this, ringtoneUri);
				mediaPlayer.prepare();
				mediaPlayer.start();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	//停止
	private void stopRing() {
		try {
			if (vibrator != null) {
				vibrator.cancel();
			}
			if (mediaPlayer != null && mediaPlayer.isPlaying()) {
				mediaPlayer.stop();  //音を止める
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void initData() {
		if(loginUser !=null){
			// The local file is used only when it exists and matches the server image. Otherwise a
			// placeholder is shown while the server image downloads.
			if (!TextUtils.isEmpty(loginUser.getLocalHeadImg())
					&& ImageUtils.isMatchingImage(loginUser.getServiceHeadImg(),loginUser.getLocalHeadImg())) {
				// The tag must be set before displayBmp, because the load callback compares
				// against it.
				deal_video_headphoto.setTag(loginUser.getLocalHeadImg());
				bitmapCache.displayBmp(deal_video_headphoto, "",loginUser.getLocalHeadImg(), callback);
			} else {
				deal_video_headphoto.setImageResource(R.drawable.touxiang);
				ImageUtils.downloadAsyncTask(deal_video_headphoto,loginUser.getServiceHeadImg(),downLoadImageFilePlay);
			}
			deal_video_nickname.setText(loginUser.getNickName());
		}
	}

	private MediaCallback downLoadImageFilePlay = new MediaCallback() {

		@Override
		public void downloadVideoFinished(String fileName, ImageView img) {

		}

		@Override
		public void play(String fileName) {

		}

		@Override
		public void downloadHeadPhotoFinished(ImageView headPhotoImg,
				String videoLocalPhotoUrl) {

		}

		@Override
		public void downloadFileFinished(String fileName) {

		}

		@Override
		public void show(ImageView headPhotoImg, String videoLocalPhotoUrl) {
			try {
				headPhotoImg.setTag(videoLocalPhotoUrl);
				bitmapCache.displayBmp(headPhotoImg, "", videoLocalPhotoUrl,
						callback);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	};

	private ImageLoadCallback callback = new ImageLoadCallback() {

		@Override
		public void imageLoad(ImageView headPhotoImg, Bitmap bitmap,
				Object... objects) {
			if (headPhotoImg != null && bitmap != null) {
				String VideoLocalPhotoUrl = (String) objects[0];
				// The tag holds the path last asked for on this view, so a slower, older load
				// cannot overwrite a newer image.
				if (VideoLocalPhotoUrl != null
						&& VideoLocalPhotoUrl.equals((String) headPhotoImg
								.getTag())) {
					headPhotoImg.setImageBitmap(bitmap);
				}
			}
		}
	};

	private void initView() {
		deal_video_headphoto = (ImageView) findViewById(R.id.deal_video_headphoto);
		deal_video_nickname = (TextView) findViewById(R.id.deal_video_nickname);

		deal_video_agree_linearLayout = (ImageView) findViewById(R.id.deal_video_agree_linearLayout);
		deal_video_agree_linearLayout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				
				// No message is sent on accept. The timer stops here, so no timeout refusal follows.
				stopTimer();
				MultVidoeChatActivity.isAgreeVoice = true;
				finish();
			}
		});

		deal_video_refuse_linearLayout = (ImageView) findViewById(R.id.deal_video_refuse_linearLayout);
		deal_video_refuse_linearLayout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				
				// The message is sent on a worker thread so the click handler returns at once.
				new Thread(new Runnable() {
					@Override
					public void run() {
						PushService.sendVideoMultChatMessage(MessageProtocol.MSG_REFUSE_VIDEO_MULT_CHAT,AccountSession.getLoginUser().getID(),"",
								groupid,"",MultVidoeChatActivity.memberIDs,MultVidoeChatActivity.Guid);
					}
				}).start();
				
				MultVidoeChatActivity.isNeedFinished = true;
				finish();
				
			}
		});

		deal_video_agree_voice_type = (ImageView) findViewById(R.id.deal_video_agree_voice_type);
		deal_video_agree_voice_type.setVisibility(View.GONE);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Back sends the same "0412" message as the refuse button, then super handles the key.
			new Thread(new Runnable() {
				@Override
				public void run() {
					PushService.sendVideoMultChatMessage(MessageProtocol.MSG_REFUSE_VIDEO_MULT_CHAT,AccountSession.getLoginUser().getID(),"",
							groupid,"",MultVidoeChatActivity.memberIDs,MultVidoeChatActivity.Guid);
				}
			}).start();
			
			MultVidoeChatActivity.isNeedFinished = true;
		}
		return super.onKeyDown(keyCode, event);
	}

	private int waitSencond = 1; //待機秒数
	private volatile boolean timerEnd = false;
	private void startTimer() {
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					// The counter starts at 1 and the loop sleeps one second per step until it
					// passes 30, so the timeout fires after about 30 seconds.
					while(waitSencond <= 30) {
						SystemClock.sleep(1000);
						waitSencond++;
					}

					// Only runs if stopTimer or an earlier timeout has not already set timerEnd.
					if(!timerEnd) {
						//タイムアウトで通話拒否
						PushService.sendVideoMultChatMessage(MessageProtocol.MSG_REFUSE_VIDEO_MULT_CHAT,AccountSession.getLoginUser().getID(),"",
								groupid,"",MultVidoeChatActivity.memberIDs,MultVidoeChatActivity.Guid);

						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								MultVidoeChatActivity.isNeedFinished = true;
								finish();
								
								timerEnd = true;
							}
						});
						
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}).start();
	}
	
	private void stopTimer() {
		// Setting the counter past 30 ends the timer loop within a second, and timerEnd stops it
		// from sending the timeout message, so a call closed any other way is not also refused.
		this.waitSencond = 50;
		this.timerEnd = true;
	}

	private PushDataListener pushDataListener = new PushDataListener() {

		@Override
		public void pushData(String msgData) {
			try {
			// The leading separator is removed first so the split does not yield an empty first
			// element.
			String[] sArray = msgData.replaceFirst(MessageProtocol.MSG_BASE_SPLITE, "").split(MessageProtocol.MSG_BASE_SPLITE);

			for (int m = 0; m < sArray.length; m++) {
				String mess = sArray[m];
				if (mess.startsWith(MessageProtocol.MSG_SEND_VIDEO_MULT_CHAT_SUCCESS)) {
				} else if (mess.startsWith(MessageProtocol.MSG_AGREE_VIDEO_MULT_CHAT_SUCCESS)) {
				} else if (mess.startsWith(MessageProtocol.MSG_REFUSE_VIDEO_MULT_CHAT_SUCCESS)) {
					MultVidoeChatActivity.refuseID = MessageProtocol.trimmedSubstring(mess, 4, 20);
				} else if (mess.startsWith(MessageProtocol.MSG_CLOSE_VIDEO_MULT_CHAT_SUCCESS)) {
					String userid = MessageProtocol.trimmedSubstring(mess, 4, 20);
					// Only a message carrying this user's id closes the screen with RESULT_OK.
					if (TextUtils.equals(userid,loginUser.getID())) {
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								MultVidoeChatActivity.isNeedFinished = true;
								setResult(Activity.RESULT_OK);
								finish();
							}
						});
					}
				} else if (mess.startsWith(MessageProtocol.MSG_MULT_MESSAGE_OFFLINE_SUCCESS)) {
				}
			}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	};

}
