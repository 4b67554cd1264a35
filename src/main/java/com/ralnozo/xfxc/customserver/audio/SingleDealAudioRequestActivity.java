/*
 * Full-screen incoming audio-call prompt that appears over the lock screen, rings and vibrates,
 * and lets the user accept or refuse a call from the user held in the static loginUser. Accepting
 * sets SingleAudioChatActivity.isAgreed and sends MSG_AGREE_AUDIO_CHAT on a background thread;
 * refusing, or pressing Back, sets isNeedFinished and goes through
 * CustomServiceManager.sendMessageResult. A push listener registered in onCreate and removed in
 * onDestroy closes the screen when a close-success message arrives. Ringing, vibration and the
 * wake lock start in onCreate and stop in onDestroy, or earlier in onPause when the screen is on
 * and unlocked. The avatar comes from a local file or a download, and the image callback checks
 * the view tag before showing it.
 */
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
import android.os.Vibrator;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralnozo.messaging.push.MessageProtocol;
import com.ralnozo.xfxc.MainActivity;
import com.ralnozo.xfxc.R;
import com.ralnozo.xfxc.accounts.AccountSession;
import com.ralnozo.xfxc.accounts.model.UserInfo;
import com.ralnozo.network.BaseActivity;
import com.ralnozo.xfxc.customserver.CustomServiceManager;
import com.ralnozo.xfxc.customserver.photo.ThumbnailCache;
import com.ralnozo.messaging.push.PushDataListener;
import com.ralnozo.messaging.push.PushService;
import com.ralnozo.xfxc.util.ImageUtils;
import com.ralnozo.xfxc.util.MediaCallback;

/**
 * <p>Description:语音通话请求处理界面</p>
 */
public class SingleDealAudioRequestActivity extends BaseActivity {

    private Vibrator vibrator;
    private ImageView deal_video_agree_linearLayout;
    private ImageView deal_video_refuse_linearLayout;
    private ImageView deal_video_agree_voice_type;
    private TextView deal_video_nickname;
    private ImageView deal_video_headphoto;
    /**
     * Holds the calling peer; initData skips display when it is null, and every reply path sends
     * to its ID.
     */
    public static UserInfo loginUser;
    private PowerManager.WakeLock mWakeLock;
    private MediaPlayer mMediaPlayer;
    /**
     * 缓存
     */
    private ThumbnailCache bitmapCache;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        // These flags let the prompt show over the keyguard, turn the screen on and keep it on
        // while the call is pending.
        window.addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
        window.addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
        window.addFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.deal_video_request_layout);
        // Registered here and removed in onDestroy, so close notifications are only handled while
        // this screen exists.
        PushService.addPushDataListener(pushDataListener);
        bitmapCache = new ThumbnailCache(this);
        // Created before ring(), which resets and reuses this player.
        mMediaPlayer = new MediaPlayer();
        vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
        //初始化vew
        initView();
        //数据
        initData();
        //铃声
        ring();
        startWakeLock();
    }

    /**
     * ACQUIRE_CAUSES_WAKEUP turns on a dim screen as soon as the lock is acquired; the lock is
     * held until cancleWakeLock.
     */
    private void startWakeLock() {
        PowerManager mPowerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
        mWakeLock = mPowerManager.newWakeLock(PowerManager.ACQUIRE_CAUSES_WAKEUP | PowerManager.SCREEN_DIM_WAKE_LOCK,
                SingleDealAudioRequestActivity.class.getName());
        mWakeLock.acquire();
    }

    private void cancleWakeLock() {
        if (mWakeLock != null) {
            mWakeLock.release();
            // Clearing the field makes later calls no-ops, since onPause and onDestroy can both
            // release.
            mWakeLock = null;
        }
    }

    @Override
    protected void onPause() {
        try {
            KeyguardManager keyguardManager = (KeyguardManager) getSystemService(Context.KEYGUARD_SERVICE);
            boolean isLock = keyguardManager.inKeyguardRestrictedInputMode();
            // Ringing stops only when the screen is on and the keyguard is not showing; if the
            // pause comes from locking the device, the ring, vibration and wake lock keep going.
            if (MainActivity.isScreenOn && !isLock) {
                stopRing();
                cancleWakeLock();
                if (mMediaPlayer != null) {
                    mMediaPlayer.release();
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
            if (mMediaPlayer != null) {
                mMediaPlayer.release();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }


    /**
     * 开启电话铃声
     */
    private void ring() {
        try {
            // Stops any earlier ring first so repeated calls do not stack vibration or playback.
            stopRing();
            long[] pattern = {1000, 2000, 1000, 2000}; //等待1秒，震动2秒，以此循环
            vibrator.vibrate(pattern, 0);//参数0表示从头循环，一直震动
            Uri uri = RingtoneManager.getActualDefaultRingtoneUri(this, RingtoneManager.TYPE_RINGTONE);
            AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
            int type = audioManager.getStreamVolume(AudioManager.STREAM_RING);
            // A ring volume of 0 skips the ringtone, leaving vibration only; any non-zero volume
            // plays the default ringtone in a loop on the ring stream.
            if (type != 0) {
                mMediaPlayer.reset();
                mMediaPlayer.setAudioStreamType(AudioManager.STREAM_RING);
                mMediaPlayer.setLooping(true);
                mMediaPlayer.setDataSource(this, uri);
                mMediaPlayer.prepare();
                mMediaPlayer.start();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 取消铃声
     */
    private void stopRing() {
        try {
            if (vibrator != null) {
                vibrator.cancel();
            }
            // The player is stopped only while playing, because stop on a player that was never
            // prepared or started is not allowed.
            if (mMediaPlayer != null && mMediaPlayer.isPlaying()) {
                mMediaPlayer.stop();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private void initData() {
        if (loginUser != null) {
            // The local avatar is used only when its path is non-empty and ImageUtils matches it
            // against the server image; otherwise a default drawable is shown while the server
            // image downloads, and downLoadImageFilePlay.show displays it.
            if (!TextUtils.isEmpty(loginUser.getLocalHeadImg()) && ImageUtils.isMatchingImage(loginUser.getServiceHeadImg(), loginUser.getLocalHeadImg())) {
                // The tag is set before loading so the callback's tag check accepts this bitmap.
                deal_video_headphoto.setTag(loginUser.getLocalHeadImg());
                bitmapCache.displayBmp(deal_video_headphoto, "", loginUser.getLocalHeadImg(), callback);
            } else {
                deal_video_headphoto.setImageResource(R.drawable.touxiang);
                ImageUtils.downloadAsyncTask(deal_video_headphoto, loginUser.getServiceHeadImg(), downLoadImageFilePlay);
            }
            deal_video_nickname.setText(loginUser.getNickName());
        }
    }


    private void initView() {
        TextView deal_video_text = (TextView) findViewById(R.id.deal_video_text);
        deal_video_text.setText("邀请你进行语音交流");
        deal_video_headphoto = (ImageView) findViewById(R.id.deal_video_headphoto);
        deal_video_nickname = (TextView) findViewById(R.id.deal_video_nickname);
        deal_video_agree_linearLayout = (ImageView) findViewById(R.id.deal_video_agree_linearLayout);
        deal_video_agree_linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is set before finish so SingleAudioChatActivity can read the
                // acceptance; the agree message goes out on a new thread with the logged-in
                // account as sender and loginUser as receiver.
                SingleAudioChatActivity.isAgreed = true;
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        PushService.sendAudioChatMessage(MessageProtocol.MSG_AGREE_AUDIO_CHAT, AccountSession.getLoginUser().getID(), loginUser.getID(), "");
                    }
                }).start();
                finish();
            }
        });
        deal_video_refuse_linearLayout = (ImageView) findViewById(R.id.deal_video_refuse_linearLayout);
        deal_video_refuse_linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Refusal does not call finish here; it sets isNeedFinished and passes this
                // activity to sendMessageResult.
                SingleAudioChatActivity.isNeedFinished = true;
                CustomServiceManager.sendMessageResult(CustomServiceManager.AUDIO_TYPE, MessageProtocol.MSG_REFUSE_AUDIO_CHAT, AccountSession.getLoginUser().getID(), loginUser.getID(), SingleDealAudioRequestActivity.this, true);
            }
        });
        deal_video_agree_voice_type = (ImageView) findViewById(R.id.deal_video_agree_voice_type);
        // Hidden at start; if shown, it sets isNeedRemove, finishes, and then sends the same agree
        // message as the accept button.
        deal_video_agree_voice_type.setVisibility(View.GONE);
        deal_video_agree_voice_type.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SingleAudioChatActivity.isNeedRemove = true;
                finish();
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        PushService.sendAudioChatMessage(MessageProtocol.MSG_AGREE_AUDIO_CHAT, AccountSession.getLoginUser().getID(), loginUser.getID(), "");
                    }
                }).start();
            }
        });
    }

    /**
     * 推送消息监听
     */
    private PushDataListener pushDataListener = new PushDataListener() {
        @Override
        public void pushData(final String data) {
            try {
                // Both calls treat MSG_BASE_SPLITE as a regular expression: the first separator is
                // removed and the rest is split, so with separator S, data SaSb becomes aSb and
                // then the segments a and b.
                String newData = data.replaceFirst(MessageProtocol.MSG_BASE_SPLITE, "");
                String[] code = newData.split(MessageProtocol.MSG_BASE_SPLITE);
                for (int i = 0; i < code.length; i++) {
                    String requestCode = code[i];
                    // A segment closes the screen only when it starts with the close-success code
                    // and with none of the send, agree or refuse success codes; every other
                    // segment is ignored.
                    if (!requestCode.startsWith(MessageProtocol.MSG_SEND_AUDIO_CHAT_SUCCESS) && !requestCode.startsWith(MessageProtocol.MSG_AGREE_AUDIO_CHAT_SUCCESS) && !requestCode.startsWith(MessageProtocol.MSG_REFUSE_AUDIO_CHAT_SUCCESS)
                            && requestCode.startsWith(MessageProtocol.MSG_CLOSE_AUDIO_CHAT_SUCCESS)) {
                        // finish is posted through runOnUiThread instead of being called from
                        // inside pushData.
                        runOnUiThread(new Runnable() {
                            @Override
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
    private MediaCallback downLoadImageFilePlay = new MediaCallback() {
        @Override
        public void play(String filePath) {
        }

        @Override
        public void downloadHeadPhotoFinished(ImageView imageView, String path) {
        }

        @Override
        public void show(ImageView imageView, String path) {
            try {
                // Tagging the view with the downloaded path lets the callback's tag check accept
                // the bitmap for that path.
                imageView.setTag(path);
                bitmapCache.displayBmp(imageView, "", path, callback);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void downloadFileFinished(String path) {
        }

        @Override
        public void downloadVideoFinished(String filePath, ImageView imageView) {
        }
    };
    private ThumbnailCache.ImageLoadCallback callback = new ThumbnailCache.ImageLoadCallback() {
        @Override
        public void imageLoad(ImageView imageView, Bitmap bitmap, Object... params) {
            // The bitmap is applied only when params[0] equals the view's current tag; a null view
            // or bitmap is dropped.
            if (imageView == null || bitmap == null) {
                return;
            }
            String url = (String) params[0];
            String tag = (String) imageView.getTag();
            if (url != null && url.equals(tag)) {
                imageView.setImageBitmap(bitmap);
            }
        }
    };

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is treated as a refusal: it sends the refuse message, sets isNeedFinished and
        // returns true, so the key is consumed and the default Back handling does not run.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            CustomServiceManager.sendMessageResult(CustomServiceManager.AUDIO_TYPE, MessageProtocol.MSG_REFUSE_AUDIO_CHAT, AccountSession.getLoginUser().getID(), loginUser.getID(), this, true);
            SingleAudioChatActivity.isNeedFinished = true;
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }
}
