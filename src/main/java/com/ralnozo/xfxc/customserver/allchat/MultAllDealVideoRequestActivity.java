package com.ralnozo.xfxc.customserver.allchat;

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
import android.view.View.OnClickListener;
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
import com.ralnozo.messaging.push.MessageProtocol;
import com.ralnozo.messaging.push.PushDataListener;
import com.ralnozo.messaging.push.PushService;
import com.ralnozo.xfxc.util.ImageUtils;
import com.ralnozo.xfxc.util.MediaCallback;

/*
 * 接收多端视频聊天窗口
 */
public class MultAllDealVideoRequestActivity extends BaseActivity {
	private TextView deal_video_nickname;
	private ImageView deal_video_headphoto, deal_video_agree_linearLayout,deal_video_refuse_linearLayout,deal_video_agree_voice_type;
	private MediaPlayer mediaPlayer;//播放器
	private Vibrator vibrator;//震动
	private PowerManager.WakeLock wakeLock;//屏幕常亮
	public static UserInfo loginUser;
	private ThumbnailCache bitmapCache;
	private PushDataListener pushDataListener = new PushDataListener(){
		@Override
		public void pushData(String pushMessage) {
			try {
				// Drops the first separator so a message that starts with it does not give an
				// empty first element. Any exception here skips the remaining messages.
				String msgs[]=pushMessage.replaceFirst(MessageProtocol.MSG_BASE_SPLITE, "").split(MessageProtocol.MSG_BASE_SPLITE);
				for(int i=0;i<msgs.length;i++){
					if(msgs[i].startsWith(MessageProtocol.MSG_REFUSE_ALL_VIDEO_MULT_CHAT_SUCCESS)){
						MultAllVideoChatActivity.refuseID=MessageProtocol.trimmedSubstring(msgs[i],4, 20);
					}else if(msgs[i].startsWith(MessageProtocol.MSG_CLOSE_ALL_VIDEO_MULT_CHAT_SUCCESS)){
						final String responseUserID=MessageProtocol.trimmedSubstring(msgs[i],4, 20);
						// Only a response carrying the logged-in user's ID closes this screen.
						// Responses for other users are ignored.
						if(TextUtils.equals(responseUserID, loginUser.getID())){
							runOnUiThread(new Runnable() {
								public void run() {
									MultAllVideoChatActivity.isNeedFinished = true;
									// The result is set before finish() so the caller receives
									// RESULT_OK.
									setResult(RESULT_OK);
									finish();
								}
							});
						}
					}
				}			
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	};
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Window window = getWindow();  
        // These flags let the call screen appear over the lock screen and turn the display on.
        window.addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED | WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
        window.addFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		setContentView(R.layout.mult_deal_video_request_layout);
		PushService.addPushDataListener(pushDataListener);
		bitmapCache=new ThumbnailCache(this);
		mediaPlayer=new MediaPlayer();
		vibrator=(Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
		initView();
		initData();
		ring();
		startWakeLock();
		startTimer();
	}

	/**
	* 开启屏幕常亮
	*/
	@SuppressWarnings({ "deprecation" })
	private void startWakeLock() {
	    PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
	    // ACQUIRE_CAUSES_WAKEUP turns the screen on when the lock is acquired, not only keeps it
	    // on.
	    wakeLock = pm.newWakeLock(PowerManager.SCREEN_DIM_WAKE_LOCK |   
	    		PowerManager.ACQUIRE_CAUSES_WAKEUP, MultAllDealVideoRequestActivity.class.getName());
	    wakeLock.acquire();
	}
	
	/**
	 * 取消屏幕常亮
	 */
	private void cancleWakeLock(){
		if(wakeLock != null) {
			wakeLock.release();
			wakeLock = null;
		}
	}
	
	@Override
	protected void onPause() {
		try {
			KeyguardManager keyguardManager = (KeyguardManager) getSystemService(Context.KEYGUARD_SERVICE);  
			boolean flag = keyguardManager.inKeyguardRestrictedInputMode();   
			// Ringing and the wake lock stop only when the screen is on and unlocked; a pause
			// caused by the screen turning off or the lock screen keeps the call ringing.
			if (MainActivity.isScreenOn&&!flag) {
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
			stopTimer();
			PushService.removePushDataListener(pushDataListener);
			stopRing();
			cancleWakeLock();
			if (mediaPlayer != null) {
				mediaPlayer.release();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		super.onDestroy();
	}

	private void ring() {
		try {
			stopRing();
			long[] patter = { 1000, 2000, 1000, 2000 };
			// Repeat index 0 loops the whole pattern until cancel(): wait 1000 ms, vibrate 2000
			// ms, wait 1000 ms, vibrate 2000 ms.
			vibrator.vibrate(patter, 0); // 从下标0开始循环震动，直到取消
			Uri defaultRingtoneUri = RingtoneManager.getActualDefaultRingtoneUri(this, RingtoneManager.TYPE_RINGTONE);
			AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
			int callringVolume = audioManager.getStreamVolume(AudioManager.STREAM_RING);
			// At zero ring volume only the vibration runs.
			if (callringVolume != 0) {
				// Reset returns the player to the idle state, so setDataSource is valid even after
				// an earlier stop.
				mediaPlayer.reset();//重置设备
				mediaPlayer.setAudioStreamType(AudioManager.STREAM_RING);
				mediaPlayer.setLooping(true);
				mediaPlayer.setDataSource(this, defaultRingtoneUri);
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
	
	private MediaCallback downLoadImageFilePlay = new MediaCallback() {
		@Override
		public void show(ImageView imageView, String localImagePath) {
			try {
				// The tag records the requested path for the check in the image callback.
				imageView.setTag(localImagePath);
				bitmapCache.displayBmp(imageView, "", localImagePath,callback);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		@Override
		public void downloadHeadPhotoFinished(final ImageView imageView,final String localImagePath) {
			
		}
		@Override
		public void downloadFileFinished(String localImagePath) {
			
		}
		@Override
		public void play(final String localvideo_path) {
			
		}
		@Override
		public void downloadVideoFinished(String localvideo_path, ImageView ivVideoPlay) {
			
		}
	};
	
	private ThumbnailCache.ImageLoadCallback callback=new ThumbnailCache.ImageLoadCallback() {
		@Override
		public void imageLoad(ImageView imageView, Bitmap bitmap,Object... params) {
			if(imageView!=null&&bitmap!=null){
				String localImagePath=(String)params[0];
				// The bitmap is applied only if the view's tag still matches the loaded path, so a
				// late load cannot overwrite a newer image.
				if((localImagePath != null)&&localImagePath.equals((String)imageView.getTag())){
					imageView.setImageBitmap(bitmap);
				}
			}
		}
	};

	/**
	 * 初始化数据
	 */
	private void initData(){
		if(loginUser!=null){
			if(!TextUtils.isEmpty(loginUser.getLocalHeadImg())&&ImageUtils.isMatchingImage(loginUser.getServiceHeadImg(), loginUser.getLocalHeadImg())){
				deal_video_headphoto.setTag(loginUser.getLocalHeadImg());
				bitmapCache.displayBmp(deal_video_headphoto, "", loginUser.getLocalHeadImg(), callback);
			}else{
				deal_video_headphoto.setImageResource(R.drawable.touxiang);
				ImageUtils.downloadAsyncTask(deal_video_headphoto, loginUser.getServiceHeadImg(), downLoadImageFilePlay);
			}
			deal_video_nickname.setText(loginUser.getNickName());
		}
	}

	/**
	 * 初始化页面布局
	 */
	private void initView(){
		deal_video_headphoto=(ImageView) this.findViewById(R.id.deal_video_headphoto);
		deal_video_nickname=(TextView) this.findViewById(R.id.deal_video_nickname);
		deal_video_agree_linearLayout=(ImageView) this.findViewById(R.id.deal_video_agree_linearLayout);
		deal_video_agree_linearLayout.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Agreeing sets this flag and closes the screen; nothing is sent from here.
				stopTimer();
				MultAllVideoChatActivity.isAgreeVoice = true;
				finish();
			}
		});
		deal_video_refuse_linearLayout=(ImageView) this.findViewById(R.id.deal_video_refuse_linearLayout);
		deal_video_refuse_linearLayout.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// 拒绝
				new Thread(new Runnable() {
					@Override
					public void run() {
						// The send runs off the UI thread because it goes over the network.
						PushService.sendVideoMultChatMessage(MessageProtocol.MSG_REFUSE_ALL_VIDEO_MULT_CHAT, AccountSession.getLoginUser().getID(), "", "", "",MultAllVideoChatActivity.memberIDs , MultAllVideoChatActivity.Guid);
					}
				}).start();
				
				stopTimer();
				MultAllVideoChatActivity.isNeedFinished = true;
				finish();
			}
		});
		deal_video_agree_voice_type=(ImageView) this.findViewById(R.id.deal_video_agree_voice_type);
		deal_video_agree_voice_type.setVisibility(View.GONE);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back sends the same refusal as the refuse button. The default handling then closes the
		// screen.
		if(keyCode==KeyEvent.KEYCODE_BACK){
			new Thread(new Runnable() {
				@Override
				public void run() {
					PushService.sendVideoMultChatMessage(MessageProtocol.MSG_REFUSE_ALL_VIDEO_MULT_CHAT, AccountSession.getLoginUser().getID(), "", "", "",MultAllVideoChatActivity.memberIDs , MultAllVideoChatActivity.Guid);
				}
			}).start();
			
			stopTimer();
			MultAllVideoChatActivity.isNeedFinished = true;
		}
		return super.onKeyDown(keyCode, event);
	}
	
	/**呼叫等待30秒*/
	private volatile int waitSencond = 1;
	private volatile boolean timerEnd = false;
	private synchronized boolean claimTimeout() {
		if (timerEnd) {
			return false;
		}
		timerEnd = true;
		return true;
	}
	private void startTimer() {
		new Thread(new Runnable() {
			public void run() {
				try {
					// The counter starts at 1, so this runs 30 one-second sleeps, about 30
					// seconds, before the call is refused on timeout.
					while(waitSencond <= 30){
						SystemClock.sleep(1000);
						waitSencond++;
					}if (claimTimeout()) {
						PushService.sendVideoMultChatMessage(MessageProtocol.MSG_REFUSE_ALL_VIDEO_MULT_CHAT, AccountSession.getLoginUser().getID(), "", "", "",MultAllVideoChatActivity.memberIDs , MultAllVideoChatActivity.Guid);
						runOnUiThread(new Runnable() {
							public void run() {
								MultAllVideoChatActivity.isNeedFinished = true;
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
	
	private synchronized void stopTimer() {
		// Pushing the counter past 30 ends the timer loop within a second, and timerEnd stops the
		// timeout refusal from being sent after the screen has closed.
		waitSencond=50;
		timerEnd=true;
	}
}
