/*
 * Shows an incoming video chat request. It wakes and unlocks the display, rings and vibrates, and
 * shows the requesting user from the static loginUser. Both accept buttons set a static flag on
 * SingleVidoeChatActivity, send MSG_AGREE_VIDEO_CHAT on a background thread and finish; refuse and
 * the back key set isNeedFinished and send MSG_REFUSE_VIDEO_CHAT through CustomServiceManager. A
 * push listener, registered in onCreate and removed in onDestroy, finishes the screen when a
 * close-success message arrives. Ringing and the wake lock stop in onDestroy, or earlier in
 * onPause when the screen is on and not locked.
 */
package com.ralnozo.xfxc.customserver.video;

import android.app.KeyguardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.PowerManager;
import android.os.Vibrator;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralnozo.messaging.push.MessageProtocol;
import com.ralnozo.messaging.push.PushDataListener;
import com.ralnozo.messaging.push.PushService;
import com.ralnozo.network.BaseActivity;
import com.ralnozo.xfxc.MainActivity;
import com.ralnozo.xfxc.R;
import com.ralnozo.xfxc.accounts.AccountSession;
import com.ralnozo.xfxc.accounts.model.UserInfo;
import com.ralnozo.xfxc.customserver.CustomServiceManager;
import com.ralnozo.xfxc.customserver.photo.ThumbnailCache;
import com.ralnozo.xfxc.util.ImageUtils;
import com.ralnozo.xfxc.util.MediaCallback;

/**
 * 有视频聊天请求的处理界面
 */
public class SingleDealVideoRequestActivity  extends BaseActivity {

	
	private ImageView deal_video_headphoto;
	private TextView deal_video_nickname;
	private ImageView deal_video_agree_linearLayout;
	private ImageView deal_video_refuse_linearLayout;
	private ImageView deal_video_agree_voice_type;
	/**
	 * The user who sent the request. It is static and is set from outside before this activity
	 * starts; initData and every button handler read it.
	 */
	public static UserInfo loginUser;
	private MediaPlayer mediaPlayer;
	private Vibrator vibrator;
	
	
	
	 private PushDataListener pushDataListener = new PushDataListener() {
	        @Override
	        public void pushData(String pushDatas) {
	        	try {
	        		// The payload begins with a separator, which is removed before splitting so
	        		// that the first element is not empty. For example, SEP A SEP B becomes A SEP
	        		// B and splits into A and B. Both calls treat the separator as a regular
	        		// expression.
	        		pushDatas = pushDatas.replaceFirst(MessageProtocol.MSG_BASE_SPLITE, "");
	        		String[] messages=pushDatas.split(MessageProtocol.MSG_BASE_SPLITE);
	            	for(int i=0;i<messages.length;i++)
	            	{
	            		String pushData =messages[i];
	            		// Only the close-success prefix triggers an action; the other recognized
	            		// prefixes are ignored.
	            		if (pushData.startsWith(MessageProtocol.MSG_SEND_VIDEO_CHAT_SUCCESS)) {
						}else if(pushData.startsWith(MessageProtocol.MSG_AGREE_VIDEO_CHAT_SUCCESS))
						{
							
						}else if(pushData.startsWith(MessageProtocol.MSG_REFUSE_VIDEO_CHAT_SUCCESS))
						{
							
						}else if(pushData.startsWith(MessageProtocol.MSG_CLOSE_VIDEO_CHAT_SUCCESS))
						{
							// finish is posted to the UI thread rather than called from the
							// listener callback.
							runOnUiThread(new Runnable() {
								public void run() {
									finish();
								}	
							});
						
						}
	            	}
				} catch (Exception e) {
					e.printStackTrace();
				}
	        }
	    };
	    
	    private PowerManager.WakeLock wakeLock;
	    

	    private MediaCallback downLoadImageFilePlay = new MediaCallback() {
    		@Override
    		public void play(String newPath) {
    			
    		}

    		@Override
    		public void show(ImageView icon, String newPath) {
    				// The path is stored as the view's tag so that callback can discard a bitmap
    				// if the view now shows another path.
    				try {
    					icon.setTag(newPath);
    					bitmapCache.displayBmp(icon, "", newPath, callback);
    				} catch (Exception e) {
    					 e.printStackTrace();
    				}
    		}
    		@Override
    		public void downloadFileFinished(String newPath) {
    		}

    		@Override
    		public void downloadHeadPhotoFinished(ImageView v, String newHeadPhotourl) {
    		}

			@Override
			public void downloadVideoFinished(String localName,
					ImageView imageView) {
				
			}
    	};
	    
    	private ThumbnailCache bitmapCache;
		private ThumbnailCache.ImageLoadCallback callback=new ThumbnailCache.ImageLoadCallback()
		{
			@Override
			public void imageLoad(ImageView view, Bitmap bitmap, Object... params)
			{
				// params[0] must be the path passed to displayBmp. The bitmap is applied only when
				// that path still equals the view's tag.
				if (view != null
						&& bitmap != null) {
					String tag = (String) params[0];
					if (tag != null && tag.equals((String) view.getTag())) {
						view.setImageBitmap(bitmap);
					}
				}
			}
		};
	    
		/**
		 * {@inheritDoc}
		 */
		@Override
		protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			Window window = getWindow();
			
			// These flags let the request show over the lock screen, turn the screen on and keep
			// it on.
			window.addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
	                | WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
			window.addFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON
	                | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
			setContentView(R.layout.deal_video_request_layout);
			// The listener stays registered until onDestroy removes it.
			PushService.addPushDataListener(pushDataListener);
			bitmapCache = new ThumbnailCache(this);
			mediaPlayer = new MediaPlayer();
			vibrator = (Vibrator) getSystemService("vibrator");
			// The views must exist before initData fills them, and ring needs mediaPlayer and
			// vibrator, which are created above.
			initView();
			initData();
			ring();
			startWakeLock();
		}
		
		
		private void startWakeLock() {
	        PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
	        // The dim-screen lock also wakes the device. cancleWakeLock releases it and nulls the
	        // field, so a second release does nothing.
	        wakeLock = pm.newWakeLock(PowerManager.SCREEN_DIM_WAKE_LOCK
	                | PowerManager.ACQUIRE_CAUSES_WAKEUP, SingleDealVideoRequestActivity.class.getName());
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
				KeyguardManager keyguardManager = (KeyguardManager) this.getSystemService(Context.KEYGUARD_SERVICE);
				// Ringing and the wake lock stop here only when the screen is on and input is not
				// keyguard-restricted, so a pause caused by the lock screen leaves the ring
				// running.
				boolean flag = keyguardManager.inKeyguardRestrictedInputMode();
				if(MainActivity.isScreenOn&&!flag)
				{
					stopRing();
					cancleWakeLock();
					if(mediaPlayer!=null){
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
				cancleWakeLock();
				if(mediaPlayer!=null){
					mediaPlayer.release();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			super.onDestroy();
		}
		
		
		private void ring() {// 响铃
			try {
				// Any earlier ring is stopped first so that repeated calls do not overlap.
				stopRing();
				// The first value is the delay before vibrating starts, and the rest alternate on
				// and off: wait 1000 ms, vibrate 2000, pause 1000, vibrate 2000. Repeat index 0
				// loops the whole pattern until cancel.
				long[] pattern = { 1000, 2000, 1000, 2000 };
				vibrator.vibrate(pattern, 0);
				Uri ringUri = RingtoneManager.getActualDefaultRingtoneUri(this,
						RingtoneManager.TYPE_RINGTONE);
				AudioManager audiomanage = (AudioManager) this
						.getSystemService(Context.AUDIO_SERVICE);
				// The ringtone plays only when the ring stream volume is above zero; the vibration
				// above runs regardless.
				if (audiomanage.getStreamVolume(AudioManager.STREAM_RING) != 0) {
					// reset puts the player back to idle, so setDataSource is accepted again on a
					// repeated ring.
					mediaPlayer.reset();
					mediaPlayer.setAudioStreamType(AudioManager.STREAM_RING);
					mediaPlayer.setLooping(true);
					mediaPlayer.setDataSource(this, ringUri);
					mediaPlayer.prepare();
					mediaPlayer.start();

				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		
		
		private void stopRing() {// 停止响铃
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
		
		
		
		private void initData() {
			if (loginUser != null) {
				// The local image is used only if it exists and matches the server image.
				// Otherwise the default avatar is shown and the server image is downloaded, with
				// downLoadImageFilePlay as the callback.
				if (!TextUtils.isEmpty(loginUser.getLocalHeadImg())
						&& ImageUtils.isMatchingImage(
								loginUser
										.getServiceHeadImg(),
								loginUser.getLocalHeadImg())) {// 本地有图片
					deal_video_headphoto.setTag(loginUser.getLocalHeadImg());
					bitmapCache.displayBmp(deal_video_headphoto,
							"", loginUser.getLocalHeadImg(),
							callback);
				} else {
					deal_video_headphoto
							.setImageResource(R.drawable.touxiang);
					ImageUtils.downloadAsyncTask(deal_video_headphoto,
							loginUser
									.getServiceHeadImg(),
							downLoadImageFilePlay);
				}
				deal_video_nickname.setText(loginUser.getNickName());
			}
		}
		
		private void initView() {
			deal_video_headphoto = (ImageView) this
					.findViewById(R.id.deal_video_headphoto);
			deal_video_nickname = (TextView) this
					.findViewById(R.id.deal_video_nickname);
             
			//链接并发送同意消息
			deal_video_agree_linearLayout = (ImageView) this
					.findViewById(R.id.deal_video_agree_linearLayout);
			deal_video_agree_linearLayout
					.setOnClickListener(new View.OnClickListener() {
						public void onClick(View v) {
							// The agree message is sent on a new thread, so finish runs without
							// waiting for the send.
							SingleVidoeChatActivity.isAgreed = true;
							new Thread(new Runnable() {
								public void run() {
									// The logged-in user's id is the sender and the requester's id
									// is the receiver; the payload is empty.
									PushService
											.sendVideoChatMessage(
													MessageProtocol.MSG_AGREE_VIDEO_CHAT,
													AccountSession
															.getLoginUser()
															.getID(),
													loginUser.getID(),
													"");
								}
							}).start();
							finish();
						}
					});
			
			deal_video_refuse_linearLayout = (ImageView) this
					.findViewById(R.id.deal_video_refuse_linearLayout);
			deal_video_refuse_linearLayout
					.setOnClickListener(new View.OnClickListener() {
						public void onClick(View v) {
							// Unlike the accept buttons, refuse does not call finish here; this
							// activity is passed on to sendMessageResult along with the ids.
							SingleVidoeChatActivity.isNeedFinished = true;
							CustomServiceManager
									.sendMessageResult(
											CustomServiceManager.VIDEO_TYPE,
											MessageProtocol.MSG_REFUSE_VIDEO_CHAT,
											AccountSession
													.getLoginUser()
													.getID(),
											loginUser
													.getID(),
											SingleDealVideoRequestActivity.this,
											true);
						}
					});

			deal_video_agree_voice_type = (ImageView) this
					.findViewById(R.id.deal_video_agree_voice_type);
			deal_video_agree_voice_type
					.setOnClickListener(new View.OnClickListener() {
						public void onClick(View v) {
							
							// PeerSession.onAddStream reads this flag: once remote video arrives,
							// it clicks the video-to-voice button and clears the flag.
							SingleVidoeChatActivity.isNeedRemove = true;
							finish();
							new Thread(new Runnable() {
								public void run() {
									PushService
											.sendVideoChatMessage(
													MessageProtocol.MSG_AGREE_VIDEO_CHAT,
													AccountSession
															.getLoginUser()
															.getID(),
															loginUser.getID(),
													"");
								}
							}).start();
						}
					});
		}
		
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean flag = true;
		// Back acts like the refuse button. Returning true consumes the key, so the default back
		// handling does not run.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			SingleVidoeChatActivity.isNeedFinished = true;
			CustomServiceManager.sendMessageResult(CustomServiceManager.VIDEO_TYPE, MessageProtocol.MSG_REFUSE_VIDEO_CHAT,
					AccountSession.getLoginUser().getID(),
					loginUser.getID(),
					SingleDealVideoRequestActivity.this, true);
		} else {
			flag = super.onKeyDown(keyCode, event);
		}
		return flag;

	}

}
