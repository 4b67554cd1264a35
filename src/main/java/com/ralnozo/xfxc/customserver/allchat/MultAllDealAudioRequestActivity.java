/*
 * Full-screen incoming-call screen for a multi-person voice chat invitation. It wakes and unlocks
 * the screen, rings and vibrates, shows the inviter's avatar and nickname, and lets the user
 * accept or refuse. It does not join or leave the chat itself; it passes decisions to
 * MultAllAudioChatActivity through that class's static fields (isAgreeVoice, isNeedFinished,
 * refuseID, memberIDs, Guid) and sends refusals through PushService. A push listener handles
 * refuse and close messages while the screen is alive. A background timer sends a refusal after
 * about 30 seconds unless stopTimer runs first.
 */
package com.ralnozo.xfxc.customserver.allchat;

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
import com.ralnozo.messaging.push.MessageProtocol;
import com.ralnozo.messaging.push.PushDataListener;
import com.ralnozo.messaging.push.PushService;
import com.ralnozo.xfxc.util.ImageUtils;
import com.ralnozo.xfxc.util.MediaCallback;

public class MultAllDealAudioRequestActivity extends BaseActivity {
    private Vibrator vibrator;
    private MediaPlayer mediaPlayer;
    /**
     * Not assigned in this class. When it is null, initData leaves the avatar and nickname unset.
     */
    public static UserInfo loginUser;
    private ImageView deal_video_headphoto;
    private TextView deal_video_nickname;
    private ImageView deal_video_agree_linearLayout;
    private ImageView deal_video_refuse_linearLayout;
    private ImageView deal_video_agree_voice_type;
    private PowerManager.WakeLock wakeLock;
    private ThumbnailCache bitmapCache;

    /**
     * One push string can hold several messages joined by MSG_BASE_SPLITE. The leading separator
     * is stripped first so that split does not yield an empty first element. Both replaceFirst and
     * split treat the separator as a regular expression. Message types other than refuse-success
     * and close-success are ignored.
     */
    private PushDataListener pushDataListener = new PushDataListener() {
        @Override
        public void pushData(String str) {
            try {
                String[] protocols = str.replaceFirst(MessageProtocol.MSG_BASE_SPLITE, "").split(MessageProtocol.MSG_BASE_SPLITE);
                for (int i = 0; i < protocols.length; i++) {
                    String str2 = protocols[i];
                    if (str2.startsWith(MessageProtocol.MSG_REFUSE_ALL_AUDIO_MULT_CHAT_SUCCESS)) { //拒绝
                        // The id is taken from positions 4 to 20 through
                        // MessageProtocol.trimmedSubstring and stored in a static field for
                        // MultAllAudioChatActivity to read.
                        String requestId = MessageProtocol.trimmedSubstring(str2, 4, 20);
                        MultAllAudioChatActivity.refuseID = requestId;
                    } else if (str2.startsWith(MessageProtocol.MSG_CLOSE_ALL_AUDIO_MULT_CHAT_SUCCESS)) {
                        String requestId = MessageProtocol.trimmedSubstring(str2, 4, 20);
                        // Only a close addressed to the current user's id ends this screen.
                        // setResult and finish are posted with runOnUiThread rather than run on
                        // the callback's thread.
                        if (TextUtils.equals(requestId, loginUser.getID())) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    MultAllAudioChatActivity.isNeedFinished = true;
                                    setResult(Activity.RESULT_OK);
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
        Window window = this.getWindow();
        // These flags let the activity appear over the lock screen, dismiss a non-secure keyguard,
        // turn the screen on, and keep it on while ringing.
        window.addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED|WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
        window.addFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.mult_deal_video_request_layout);
        // Registered here and removed in onDestroy. Without the removal, the service would keep
        // calling into a finished activity.
        PushService.addPushDataListener(pushDataListener);
        bitmapCache = new ThumbnailCache(this);
        // The player and vibrator must exist before ring runs, and initView must find the views
        // before initData fills them.
        mediaPlayer = new MediaPlayer();
        vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
        initView();
        initData();
        ring();
        startWakeLock();
        startTimer();
    }

    private void startWakeLock() {
        PowerManager manager = (PowerManager) getSystemService(Context.POWER_SERVICE);
        // A dim-screen wake lock that also wakes the device when acquired. It is held until
        // cancleWakeLock, which nulls the field so a later call does nothing.
        wakeLock = manager.newWakeLock(PowerManager.SCREEN_DIM_WAKE_LOCK | PowerManager.ACQUIRE_CAUSES_WAKEUP, MultAllDealAudioRequestActivity.class.getName());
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
            KeyguardManager manager = (KeyguardManager) getSystemService(Context.KEYGUARD_SERVICE);
            // Ringing stops on pause only when the screen is on and the keyguard is not
            // restricting input. A pause with the screen off or locked keeps ringing and keeps the
            // wake lock.
            boolean flag = manager.inKeyguardRestrictedInputMode();
            //说明手机已经唤醒了
            if (MainActivity.isScreenOn && !flag) {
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

    private void ring() {
        try {
            stopRing();
            // On Android the first value is the delay before vibrating, so this pattern waits 1000
            // ms, vibrates 2000 ms, waits 1000 ms and vibrates 2000 ms. A repeat index of 0 loops
            // the whole 6-second cycle until cancel.
            long[] pattern = {1000, 2000, 1000, 2000};   // 停止 开启 停止 开启
            vibrator.vibrate(pattern, 0);
            Uri notification = RingtoneManager.getActualDefaultRingtoneUri(this, RingtoneManager.TYPE_RINGTONE);
            AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
            int ringVolume = audioManager.getStreamVolume(AudioManager.STREAM_RING); //得到系统来电音量
            if (ringVolume != 0) {   //当ringVolume不等于0的时就发出声音，等于0说明手机是静音的
                // reset lets a player that was used before be reconfigured. prepare is
                // synchronous. Any exception here lands in the catch and leaves the vibration
                // running.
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

    private void stopRing() {
        try {
            if (vibrator != null) {
                vibrator.cancel();
            }
            // stop is called only while playing, so a player that never started (for example when
            // the ring volume is 0) is left as it is.
            if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initData() {
        if (loginUser != null) {
            // The cached local avatar is used only if a local path exists and ImageUtils matches
            // it with the server image. Otherwise the default drawable is shown while the server
            // image downloads, and the download result goes to downLoadImageFilePlay. The tag
            // holds the path that callback compares against.
            if (!TextUtils.isEmpty(loginUser.getLocalHeadImg()) && ImageUtils.isMatchingImage(loginUser.getServiceHeadImg(),loginUser.getLocalHeadImg()
            )) {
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
        TextView tv = (TextView) findViewById(R.id.deal_video_text);
        tv.setText("邀请你进行多人语音聊天");
        deal_video_headphoto = (ImageView) findViewById(R.id.deal_video_headphoto);
        deal_video_nickname = (TextView) findViewById(R.id.deal_video_nickname);
        deal_video_agree_linearLayout = (ImageView) findViewById(R.id.deal_video_agree_linearLayout);
        // Accepting sends no message from here. It sets isAgreeVoice for MultAllAudioChatActivity,
        // stops the timer so that no automatic refusal follows, and finishes.
        deal_video_agree_linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MultAllAudioChatActivity.isAgreeVoice = true;
                stopTimer();
                finish();
            }
        });

        deal_video_refuse_linearLayout = (ImageView) findViewById(R.id.deal_video_refuse_linearLayout);
        deal_video_refuse_linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The refusal is sent from a new thread, while the flag and finish happen at once
                // on the UI thread. The timer is stopped later in onDestroy.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        //0552 拒绝
                        PushService.sendAudioMultChatMessage(MessageProtocol.MSG_REFUSE_ALL_AUDIO_MULT_CHAT, AccountSession.getLoginUser().getID(), "", "", "", MultAllAudioChatActivity.memberIDs, MultAllAudioChatActivity.Guid);
                    }
                }).start();
                MultAllAudioChatActivity.isNeedFinished = true;
                finish();
            }
        });
        deal_video_agree_voice_type = (ImageView) findViewById(R.id.deal_video_agree_voice_type);
        deal_video_agree_voice_type.setVisibility(View.GONE);
    }

    /**
     * Only show is used: after a download it tags the view with the new value and loads it through
     * the cache. The other callbacks do nothing.
     */
    private MediaCallback downLoadImageFilePlay = new MediaCallback() {
        @Override
        public void show(ImageView imageView, String value) {
            try {
                imageView.setTag(value);
                bitmapCache.displayBmp(imageView, "", value, callback);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void play(String value) {

        }

        @Override
        public void downloadVideoFinished(String path, ImageView voiceImageView) {
        }

        @Override
        public void downloadHeadPhotoFinished(ImageView voiceImageView, String path) {

        }

        @Override
        public void downloadFileFinished(String filePath) {

        }
    };
    //内存加载
    private ThumbnailCache.ImageLoadCallback callback = new ThumbnailCache.ImageLoadCallback() {

        @Override
        public void imageLoad(ImageView view, Bitmap bmp, Object... params) {
            if (view == null || bmp == null) {
                return;
            }
            String url = (String) params[0];
            String tag = (String) view.getTag();
            if (url != null && url.equals(tag)) {
                view.setImageBitmap(bmp);
            }
        }
    };

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back counts as a refusal: the message is sent and isNeedFinished is set, then super
        // handles the key as usual.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    //0552 拒绝
                    PushService.sendAudioMultChatMessage(MessageProtocol.MSG_REFUSE_ALL_AUDIO_MULT_CHAT, AccountSession.getLoginUser().getID(), "", "", "", MultAllAudioChatActivity.memberIDs, MultAllAudioChatActivity.Guid);
                }
            }).start();
            MultAllAudioChatActivity.isNeedFinished = true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Starts at 1, and the timer loop exits once it passes 30, that is after 30 one-second sleeps.
     * stopTimer sets it to 50 so the loop ends after the current sleep.
     */
    private int waitSencond = 1;

    private void startTimer() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    while (true) {
                        if (waitSencond > 30) {
                            break;
                        }
                        SystemClock.sleep(1000);
                        waitSencond++;
                    }
                    //超时叉掉了
                    if (!timerEnd) {
                        PushService.sendAudioMultChatMessage(MessageProtocol.MSG_REFUSE_ALL_AUDIO_MULT_CHAT, AccountSession.getLoginUser().getID(), "", "", "", MultAllAudioChatActivity.memberIDs, MultAllAudioChatActivity.Guid);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                MultAllAudioChatActivity.isNeedFinished = true;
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

    /**
     * Volatile because stopTimer writes it on the UI thread and the timer thread reads it.
     */
    private volatile boolean timerEnd;

    /**
     * Both writes matter: waitSencond cuts the wait short, and timerEnd prevents the refusal from
     * being sent.
     */
    private void stopTimer()
    {
        waitSencond = 50;
        timerEnd = true;
    }

}
