package com.ralnozo.xfxc.customserver.audio;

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
import com.ralnozo.messaging.push.PushDataListener;
import com.ralnozo.messaging.push.PushService;
import com.ralnozo.messaging.push.MessageProtocol;
import com.ralnozo.xfxc.util.ImageUtils;
import com.ralnozo.xfxc.util.MediaCallback;

public class MultDealAudioRequestActivity extends BaseActivity {
	public static UserInfo loginUser;
	private ImageView deal_video_headphoto;// 头像
	private TextView deal_video_nickname;// 用户的昵称
	private ImageView deal_video_refuse_linearLayout;// 拒绝图标
	private ImageView deal_video_agree_linearLayout;// 同意图标
	private ImageView deal_video_agree_voice_type;// 语音图标
	private ThumbnailCache bitmapCache;
	private MediaPlayer mediaPlayer;// 发出声响的播放器
	private PowerManager.WakeLock wakeLock;// 电源锁
	private Vibrator vibrator;// 震动
	private final String ALERT = "ぼ∨";// 消息分隔符
	private final String AUDIOREQUEST = "1450";// 请求语音
	private final String AUDIOREFUSE = "1452";// 拒绝语音
	private final String AUDIOSTOP = "1453"; // 停止语音
	private final String AUDIOAGREE = "1470";
	private String groupid = "";
	/** Called when the activity is first created. */

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Window win = getWindow();
		// 锁屏时显示并解除锁屏，唤醒屏幕并保持常亮
		win.addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
				| WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
		win.addFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON
				| WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		setContentView(R.layout.mult_deal_video_request_layout);
		groupid = this.getIntent().getStringExtra("groupid");

		// Removed again in onDestroy, so pushes reach this screen only while it exists.
		PushService.addPushDataListener(pushDataListener);
		bitmapCache = new ThumbnailCache(this);
		mediaPlayer = new MediaPlayer();
		vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);

		initView();
		initData();
		ring();
		startWakeLock();
		// 定时器 等待30秒 没有人主动接听语音 则自动退出
		startTimer();
	}

	private void startWakeLock() {
		// 电源锁
		PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
		// ACQUIRE_CAUSES_WAKEUP turns the screen on when the wake lock is taken. The lock has no
		// timeout and is held until cancleWakeLock.
		wakeLock = pm.newWakeLock(PowerManager.ACQUIRE_CAUSES_WAKEUP | PowerManager.SCREEN_DIM_WAKE_LOCK,
				MultDealAudioRequestActivity.class.getName());
		wakeLock.acquire();
	}

	private void cancleWakeLock() {
		if (wakeLock != null) {
			wakeLock.release();
			wakeLock = null;
		}
	}

	@Override
	protected void onPause() {
		try {
			KeyguardManager km = (KeyguardManager) getSystemService(Context.KEYGUARD_SERVICE);
			// 判断是否锁屏
			boolean b = km.inKeyguardRestrictedInputMode();

			// When the screen is on and unlocked, leaving this screen silences it. While the
			// device is locked, pauses caused by the keyguard must not stop the ringing, so sound
			// and wake lock are kept.
			if (MainActivity.isScreenOn && !b) {
				stopRing();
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

	@Override
	protected void onDestroy() {
		try {

			PushService.removePushDataListener(pushDataListener);
			stopRing();
			stopTimer();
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
	 * 处理推送的消息
	 **/
	private final PushDataListener pushDataListener = new PushDataListener() {

		@Override
		public void pushData(String pushData) {
			try {
				// 处理接收的消息
				pushData = pushData.replaceFirst(ALERT, "");
				String[] pushDataSplit = pushData.split(ALERT);
				for (int i = 0; i < pushDataSplit.length; i++) {
					String disposePushData = pushDataSplit[i];
					// Request codes are deliberately ignored while this screen is already showing.
					if (disposePushData.startsWith(AUDIOREQUEST) || disposePushData.startsWith(MessageProtocol.MSG_AGREE_AUDIO_MULT_CHAT_SUCCESS)) {

					} else if (disposePushData.startsWith(AUDIOREFUSE)) {
						// 拒绝
						MultAudioChatActivity.refuseID = MessageProtocol
								.trimmedSubstring(disposePushData, 4, 20);

					} else if (disposePushData.startsWith(AUDIOSTOP)) {
						// 对方已取消
						if (TextUtils.equals(MessageProtocol.trimmedSubstring(disposePushData, 4, 20),
								loginUser.getID())) {
							runOnUiThread(new Runnable() {
								public void run() {
									MultAudioChatActivity.isNeedFinished = true;
									setResult(RESULT_OK);
									MultDealAudioRequestActivity.this.finish();
								}
							});
						}

					}else if(disposePushData.startsWith(AUDIOAGREE)){
	
				}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	};

	private MediaCallback downLoadImageFilePlay = new MediaCallback() {

		@Override
		public void show(ImageView icon, String path) {
			try {
				icon.setTag(path);
				bitmapCache.displayBmp(icon, "", path, callback);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		@Override
		public void play(String path) {

		}

		@Override
		public void downloadVideoFinished(String file, ImageView deal_video_pic) {

		}

		@Override
		public void downloadHeadPhotoFinished(ImageView delivery_sound_icon, String path) {

		}

		@Override
		public void downloadFileFinished(String filePath) {

		}

	};
	private ThumbnailCache.ImageLoadCallback callback = new ThumbnailCache.ImageLoadCallback() {

		public void imageLoad(ImageView view, final Bitmap bitmap, Object... args) {
			if (view != null && bitmap != null) {
				final String uri = (String) args[0];
				// The tag holds the path last requested for this view. A bitmap that arrives for
				// an older path is dropped so it cannot overwrite a newer image.
				if (uri == null || !uri.equals((String) view.getTag())) {
					return;
				}
				view.setImageBitmap(bitmap);

			}
		}
	};


	private void ring() {
		// 播放提示音警报消息 震动提醒
		try {
			stopRing();
			long[] pattern = { 1000, 2000, 1000, 2000 }; // 停止 开启 停止 开启
			// Repeat index 0 loops the pattern from the start until vibrator.cancel() in stopRing.
			// The cycle is wait 1 s, vibrate 2 s, wait 1 s, vibrate 2 s.
			vibrator.vibrate(pattern, 0);
			Uri alert = RingtoneManager.getActualDefaultRingtoneUri(
					MultDealAudioRequestActivity.this, RingtoneManager.TYPE_RINGTONE);

			AudioManager am = (AudioManager) getSystemService(AUDIO_SERVICE);
			// With ring volume at 0 only the vibration runs. reset() lets the same player be
			// prepared again after an earlier stop.
			if (am.getStreamVolume(AudioManager.STREAM_RING) != 0) {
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
	 * 初始化页面显示用户头像和昵称
	 **/
	private void initData() {
		if (loginUser != null) {
			// 加载头像
			if (!TextUtils.isEmpty(loginUser.getLocalHeadImg())
					&& ImageUtils.isMatchingImage(loginUser.getServiceHeadImg(), loginUser.getLocalHeadImg())) {
				// The tag must be set before loading, because the callback compares it with the
				// loaded path.
				deal_video_headphoto.setTag(loginUser.getLocalHeadImg());
				bitmapCache.displayBmp(deal_video_headphoto, "", loginUser.getLocalHeadImg(), callback);
			} else {
				deal_video_headphoto.setImageResource(R.drawable.touxiang);
				ImageUtils.downloadAsyncTask(deal_video_headphoto, loginUser.getServiceHeadImg(),
						downLoadImageFilePlay);
			}
			deal_video_nickname.setText(loginUser.getNickName());
		}
	}

	/**
	 * 设置点击事件 事件响应
	 **/
	private void initView() {
		((TextView) findViewById(R.id.deal_video_text)).setText("邀请你进行多人语音聊天");
		deal_video_headphoto = (ImageView) findViewById(R.id.deal_video_headphoto);
		deal_video_nickname = (TextView) findViewById(R.id.deal_video_nickname);
		// 同意事件
		deal_video_agree_linearLayout = (ImageView) findViewById(R.id.deal_video_agree_linearLayout);
		deal_video_agree_linearLayout.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// 开启接听语音页面
				MultAudioChatActivity.isAgreeVoice = true;
				stopTimer();
				MultDealAudioRequestActivity.this.finish();

			}
		});
		// 拒绝事件
		deal_video_refuse_linearLayout = (ImageView) findViewById(R.id.deal_video_refuse_linearLayout);
		deal_video_refuse_linearLayout.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {

				new Thread(new Runnable() {
					public void run() {
						PushService.sendAudioMultChatMessage(MessageProtocol.MSG_REFUSE_AUDIO_MULT_CHAT, AccountSession.getLoginUser().getID(), "",
								groupid, "", MultAudioChatActivity.memberIDs, MultAudioChatActivity.Guid);
					}
				}).start();

				MultAudioChatActivity.isNeedFinished = true;
				MultDealAudioRequestActivity.this.finish();
			}
		});

		deal_video_agree_voice_type = (ImageView) findViewById(R.id.deal_video_agree_voice_type);
		deal_video_agree_voice_type.setVisibility(View.GONE);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {

			// Back counts as a refusal. The refusal is sent off the UI thread, then super closes
			// the screen.
			new Thread(new Runnable() {
				public void run() {

					PushService.sendAudioMultChatMessage(MessageProtocol.MSG_REFUSE_AUDIO_MULT_CHAT, AccountSession.getLoginUser().getID(), "", groupid,
							"", MultAudioChatActivity.memberIDs, MultAudioChatActivity.Guid);
				}
			}).start();
			MultAudioChatActivity.isNeedFinished = true;
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * 定时器
	 **/
	private int waitSencond = 1;
	private volatile boolean timerEnd = false;

	private void startTimer() {
		new Thread(new Runnable() {
			public void run() {
				try {
					// Counts from 1 to 30 with one-second sleeps, so an unanswered invitation
					// times out after about 30 seconds. stopTimer pushes the counter to 50 so the
					// loop ends after at most one more sleep.
					while (waitSencond <= 30) {
						SystemClock.sleep(1000);
						waitSencond++;
					}
					// 超时未接听 发送拒绝并退出
					if (!timerEnd) {
						// Sent from this background thread because it is a network call. Only
						// finish() is posted to the UI thread.
						PushService.sendAudioMultChatMessage(MessageProtocol.MSG_REFUSE_AUDIO_MULT_CHAT,
								AccountSession.getLoginUser().getID(), "", groupid, "", MultAudioChatActivity.memberIDs,
								MultAudioChatActivity.Guid);
						runOnUiThread(new Runnable() {
							public void run() {
								MultAudioChatActivity.isNeedFinished = true;
								MultDealAudioRequestActivity.this.finish();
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
		// Any value above 30 ends the timer loop. timerEnd alone would not stop the sleeping, only
		// the refusal.
		waitSencond = 50;
		timerEnd = true;
	}
}
