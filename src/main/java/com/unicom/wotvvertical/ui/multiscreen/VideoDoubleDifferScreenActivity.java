/*
 * Plays two videos at once in one full-screen activity and lets a tap give the sound to the tapped
 * player while an animation swaps the two views' sizes. The video list comes from the launching
 * intent. loadVideos resolves play URLs one entry at a time through PlayUrlDispatcher, and each
 * success or error callback starts the matching player and dispatches the next entry, for at most
 * two entries. Shared state ties the parts together: loadCount counts dispatches, currentIndex
 * marks the player with sound, and the handler runs delayed starts, retries and the reordering of
 * views halfway through each animation. On destroy, the cid swap made for pageStyle 2 is undone
 * before play records are saved and both players are released.
 */
package com.unicom.wotvvertical.ui.multiscreen;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.devbrackets.android.exomedia.listener.OnPreparedListener;
import com.devbrackets.android.exomedia.ui.widget.EMVideoView;
import com.unicom.common.auth.PlayUrlDispatcher;
import com.unicom.common.base.BaseUmengActivity;
import com.unicom.common.cache.PlayRecordManager;
import com.unicom.common.model.db.Video;
import com.unicom.common.utils.CrashLogger;
import com.unicom.common.utils.DeviceUtils;
import com.unicom.common.utils.LogUtil;
import com.unicom.common.utils.ScreenUtils;
import com.unicom.wotv.custom.model.VideoSource2;
import com.unicom.wotvvertical.R2;

import java.util.ArrayList;
import java.util.List;

public class VideoDoubleDifferScreenActivity extends BaseUmengActivity implements View.OnClickListener {
    private AudioManager audioManager;
    View backButton;
    FrameLayout playerContainer;
    /**
     * Layout size of videoView2 in pixels, read once in initViews; both swap animations use it for
     * their scale and translation values.
     */
    private int videoHeight;
    private int videoWidth;
    EMVideoView videoView1;
    EMVideoView videoView2;

    protected PlayRecordManager videoRecordManager;

    private PlayUrlDispatcher videoDispatcher;
    private final String tag = VideoDoubleScreenActivity.class.getSimpleName();
    /**
     * Screen size in pixels, read in onCreate before initViews derives the scale ratios from it.
     */
    private int screenWidth;
    private int screenHeight;
    /**
     * Screen size divided by videoView2's layout size on each axis; the small view scales up by it
     * and the large one scales down by its inverse.
     */
    private float scaleXRatio;
    private float scaleYRatio;
    /**
     * Index into playerViews of the player that has the sound: 0 at start, and changed only by
     * onClick.
     */
    private int currentIndex = 0;
    /**
     * Overwritten from the music stream level before any player is given a volume.
     */
    float volume = 0.15f;
    /**
     * Only slots 0 and 1 are filled, by initViews; the URL callbacks index it with loadCount - 1.
     */
    private EMVideoView[] playerViews = new EMVideoView[4];
    /**
     * Replaced in initViews by the list carried in the intent.
     */
    private ArrayList<Video> videoList = new ArrayList<>();
    // 计数
    private int loadCount = 0;
    /**
     * Created on the main thread, so its messages and delayed runnables run there; onDestroy
     * clears all of them.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Messages 0 and 1 come from the swap animations 400 ms in, halfway through their 800
            // ms, when the view being raised is at alpha 0, so the reorder stays hidden.
            switch (msg.what) {
                case 0:
                    VideoDoubleDifferScreenActivity.this.playerContainer.bringChildToFront(VideoDoubleDifferScreenActivity.this.videoView1);
                    return;
                case 1:
                    VideoDoubleDifferScreenActivity.this.playerContainer.bringChildToFront(VideoDoubleDifferScreenActivity.this.videoView2);
                    return;
                default:
                    return;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // This must come before setContentView, or the window rejects it.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        setContentView(R2.Layout.activity_video_double_differ_screen);
        // Keeps the screen on while both players run.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        this.screenWidth = ScreenUtils.getScreenWidth(this);
        this.screenHeight = ScreenUtils.getScreenHeight(this);
        this.videoRecordManager = new PlayRecordManager();
        // initViews must run before loadVideos, because loadVideos reads the videoList and
        // playerViews that initViews fills.
        initViews();
        loadVideos();
        // The dialog stays up until a prepared player starts while the app is in the foreground.
        showLoadingDialog();
        // 设置不可以滑动
        setSwipeBackEnable(false);
    }

    private void initViews() {
        this.playerContainer = (FrameLayout) findViewById(R2.Id.player_container);
        this.videoView1 = (EMVideoView) findViewById(R2.Id.em_video_view_1);
        this.videoView2 = (EMVideoView) findViewById(R2.Id.em_video_view_2);
        this.backButton = findViewById(R2.Id.multiscreen_back_iv);
        // 切换声音
        this.videoView1.setOnClickListener(this);
        this.videoView2.setOnClickListener(this);
        this.backButton.setOnClickListener(this);
        this.audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        // 获取数据list
        videoList = (ArrayList<Video>) getIntent().getBundleExtra("data").getSerializable("params");
        // playerViews follows videoList order: entry 0 plays in videoView1 and entry 1 in
        // videoView2.
        this.playerViews[0] = this.videoView1;
        this.playerViews[1] = this.videoView2;
        // The ratios below use videoView2's layout size, so the layout must give it a fixed pixel
        // width and height. For example, a 1080 screen over a 360 view gives a ratio of 3.0. A
        // size of 0 gives an infinite ratio.
        ViewGroup.LayoutParams params2 = this.videoView2.getLayoutParams();
        this.videoHeight = params2.height;
        this.videoWidth = params2.width;
        this.scaleXRatio = (float) this.screenWidth / this.videoWidth;
        this.scaleYRatio = (float) this.screenHeight / this.videoHeight;
    }

    /**
     * Starts the chain that resolves play URLs for the first two entries, in order, one at a time.
     */
    private void loadVideos() {
        // With an empty list no dispatcher is created, so no player ever gets a source.
        if (videoList.size() == 0) {
            return;
        }
        this.videoDispatcher = new PlayUrlDispatcher(this.mContext);
        this.videoDispatcher.setOnCompleteListener(new PlayUrlDispatcher.OnCompleteListener() {
            @Override
            public void onSuccess(List<VideoSource2> sources, int position, int definition) {
                try {
                    if (DeviceUtils.isListNotEmpty(sources)) {
                        // loadCount was raised when this entry was dispatched, so loadCount - 1 is
                        // its index. The first success sees loadCount 1 and fills playerViews[0]
                        // with sound; the second sees 2 and fills playerViews[1] muted.
                        int index = VideoDoubleDifferScreenActivity.this.loadCount - 1;
                        boolean isMute = VideoDoubleDifferScreenActivity.this.loadCount != 1;
                        LogUtil.e(VideoDoubleDifferScreenActivity.this.tag, "初始化第" + index + "个播放器！");
                        VideoDoubleDifferScreenActivity.this.startPlayer(VideoDoubleDifferScreenActivity.this.playerViews[index], sources, isMute, index);
                    }
                    // The next dispatch happens even when sources is empty, so one entry without
                    // sources does not block the other, and dispatchVideo ignores indexes past 1.
                    // An exception thrown before this line skips that dispatch.
                    VideoDoubleDifferScreenActivity.this.dispatchVideo(VideoDoubleDifferScreenActivity.this.loadCount++);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // Nothing here dispatches or raises loadCount, so no further entry is loaded after
            // this callback.
            @Override
            public void onVideoShield() {
            }

            @Override
            public void onError(String errorCode, String errorMsg, String cid) {
                Toast.makeText(VideoDoubleDifferScreenActivity.this.mContext, VideoDoubleDifferScreenActivity.this.mContext.getString(R2.StringRes.pppop_error_tips), Toast.LENGTH_SHORT).show();
                // An error also moves on to the next entry, and this entry's player is left
                // without a source.
                VideoDoubleDifferScreenActivity.this.dispatchVideo(VideoDoubleDifferScreenActivity.this.loadCount++);
            }
        });
        // Dispatches entry 0 and raises loadCount to 1 before any callback can read it.
        dispatchVideo(this.loadCount++);
    }

    /**
     * Only indexes 0 and 1 are resolved, and only if the list has them; later calls from the
     * callbacks do nothing.
     */
    private void dispatchVideo(int index) {
        if (index <= 1 && index < videoList.size()) {
            // For pageStyle 2, cid and superCid are swapped in place on the shared Video before
            // dispatch. onDestroy swaps them back for the same entries, so both places must keep
            // matching conditions.
            if (2 == videoList.get(index).getPageStyle()) {
                String temp = videoList.get(index).getSuperCid();
                videoList.get(index).setSuperCid(videoList.get(index).getCid());
                videoList.get(index).setCid(temp);
            }
            this.videoDispatcher.dispatchVideoUrl(videoList.get(index), 0);
        }
    }

    /**
     * Sets a listener that prints the playback error's stack trace and returns false.
     */
    private void attachErrorLogger(EMVideoView video) {
        video.setOnErrorListener(new com.devbrackets.android.exomedia.listener.OnErrorListener() {
            @Override
            public boolean onError(Exception e, int what, int extra) {
                e.printStackTrace();
                return false;
            }
        });
    }

    /**
     * On prepare, waits 500 ms and then sets the volume by whether this view is
     * playerViews[currentIndex] at that moment, then starts the view.
     */
    private class PreparedListener implements OnPreparedListener {
        EMVideoView view;
        boolean muteOnStart;

        PreparedListener(EMVideoView view, boolean mute) {
            this.view = view;
            this.muteOnStart = mute;
        }

        @Override
        public void onPrepared() {
            VideoDoubleDifferScreenActivity.this.handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    VideoDoubleDifferScreenActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // A tap during the 500 ms wait changes currentIndex, and this check
                            // then follows the new choice.
                            if (PreparedListener.this.view != VideoDoubleDifferScreenActivity.this.playerViews[VideoDoubleDifferScreenActivity.this.currentIndex]) {
                                PreparedListener.this.view.setVolume(0.0f);
                                // Only the player that has the sound takes the current stream
                                // volume; the other stays muted on every prepare.
                                PreparedListener.this.muteOnStart = false;
                            } else {
                                // The volume is the music stream's current level over its maximum;
                                // for example, level 6 of 15 gives 0.4.
                                VideoDoubleDifferScreenActivity.this.volume = (float) VideoDoubleDifferScreenActivity.this.audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) / VideoDoubleDifferScreenActivity.this.audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
                                PreparedListener.this.view.setVolume(VideoDoubleDifferScreenActivity.this.volume);
                            }
                            // In the background the player is left prepared but not started and
                            // the dialog stays up; onResume starts both views later.
                            if (!DeviceUtils.isBackground(VideoDoubleDifferScreenActivity.this.mContext)) {
                                PreparedListener.this.view.start();
                                VideoDoubleDifferScreenActivity.this.dismissDialog();
                            }
                        }
                    });
                }
            }, 500L);
        }
    }

    /**
     * Retries a failing player 3 s after each error by stopping it and giving it the same sources
     * and cid again; the listener stays set, so each new error schedules another retry.
     */
    private class RetryErrorListener implements com.devbrackets.android.exomedia.listener.OnErrorListener {
        EMVideoView view;
        List<VideoSource2> sources = new ArrayList();
        String cid;

        public RetryErrorListener(EMVideoView view, List<VideoSource2> sources, String cid) {
            this.view = view;
            this.sources = sources;
            this.cid = cid;
        }

        @Override
        public boolean onError(Exception e, int what, int extra) {
            VideoDoubleDifferScreenActivity.this.handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    VideoDoubleDifferScreenActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            RetryErrorListener.this.view.stopPlayback();
                            RetryErrorListener.this.view.setVideoSourceInfos(RetryErrorListener.this.sources, -1, RetryErrorListener.this.cid);
                        }
                    });
                }
            }, 3000L);
            return false;
        }
    }

    /**
     * Runs when videoView2 takes the sound. Over 800 ms videoView2 scales by the ratios and
     * videoView1 by their inverses, and each moves its center by half the size difference.
     */
    private void animateSwapToFirst() {
        final AnimatorSet animatorSet = new AnimatorSet();
        ObjectAnimator swapVideoView2ObjectAnimatorScaleX = ObjectAnimator.ofFloat(this.videoView2, "scaleX", 1.0f, this.scaleXRatio);
        ObjectAnimator swapVideoView2ObjectAnimatorScaleY = ObjectAnimator.ofFloat(this.videoView2, "scaleY", 1.0f, this.scaleYRatio);
        // Halving is done in int pixels: a 360-wide view on a 1080 screen moves by (360 - 1080) /
        // 2 = -360, and videoView1 below moves by +360.
        ObjectAnimator swapVideoView2ObjectAnimatorTransX = ObjectAnimator.ofFloat(this.videoView2, "translationX", 0.0f, (this.videoWidth - this.screenWidth) / 2);
        ObjectAnimator swapVideoView2ObjectAnimatorTransY = ObjectAnimator.ofFloat(this.videoView2, "translationY", 0.0f, (this.videoHeight - this.screenHeight) / 2);
        ObjectAnimator swapVideoViewObjectAnimatorScaleX = ObjectAnimator.ofFloat(this.videoView1, "scaleX", 1.0f, 1.0f / this.scaleXRatio);
        ObjectAnimator swapVideoViewObjectAnimatorScaleY = ObjectAnimator.ofFloat(this.videoView1, "scaleY", 1.0f, 1.0f / this.scaleYRatio);
        ObjectAnimator swapVideoViewObjectAnimatorTransX = ObjectAnimator.ofFloat(this.videoView1, "translationX", 0.0f, (this.screenWidth - this.videoWidth) / 2);
        ObjectAnimator swapVideoViewObjectAnimatorTransY = ObjectAnimator.ofFloat(this.videoView1, "translationY", 0.0f, (this.screenHeight - this.videoHeight) / 2);
        // videoView1 fades out and back in, reaching alpha 0 at the 400 ms mark, when the handler
        // raises it.
        ObjectAnimator switchOp = ObjectAnimator.ofFloat(this.videoView1, "alpha", 1.0f, 0.0f, 1.0f);
        animatorSet.setDuration(800L);
        animatorSet.play(swapVideoView2ObjectAnimatorScaleX).with(swapVideoView2ObjectAnimatorScaleY).with(swapVideoView2ObjectAnimatorTransX).with(swapVideoView2ObjectAnimatorTransY).with(swapVideoViewObjectAnimatorScaleX).with(swapVideoViewObjectAnimatorScaleY).with(swapVideoViewObjectAnimatorTransX).with(swapVideoViewObjectAnimatorTransY).with(switchOp);
        animatorSet.start();
        // 延迟400ms
        this.handler.sendEmptyMessageDelayed(0, 400L);
    }

    /**
     * Reverses animateSwapToFirst with the same values, so it assumes the views sit where that
     * animation left them; onClick calls it only when currentIndex is 1, which only the branch
     * running animateSwapToFirst sets.
     */
    private void animateSwapToSecond() {
        final AnimatorSet animatorSet = new AnimatorSet();
        ObjectAnimator swapVideoView2ObjectAnimatorScaleX = ObjectAnimator.ofFloat(this.videoView2, "scaleX", this.scaleXRatio, 1.0f);
        ObjectAnimator swapVideoView2ObjectAnimatorScaleY = ObjectAnimator.ofFloat(this.videoView2, "scaleY", this.scaleYRatio, 1.0f);
        ObjectAnimator swapVideoView2ObjectAnimatorTransX = ObjectAnimator.ofFloat(this.videoView2, "translationX", (this.videoWidth - this.screenWidth) / 2, 0.0f);
        ObjectAnimator swapVideoView2ObjectAnimatorTransY = ObjectAnimator.ofFloat(this.videoView2, "translationY", (this.videoHeight - this.screenHeight) / 2, 0.0f);
        ObjectAnimator swapVideoViewObjectAnimatorScaleX = ObjectAnimator.ofFloat(this.videoView1, "scaleX", 1.0f / this.scaleXRatio, 1.0f);
        ObjectAnimator swapVideoViewObjectAnimatorScaleY = ObjectAnimator.ofFloat(this.videoView1, "scaleY", 1.0f / this.scaleYRatio, 1.0f);
        ObjectAnimator swapVideoViewObjectAnimatorTransX = ObjectAnimator.ofFloat(this.videoView1, "translationX", (this.screenWidth - this.videoWidth) / 2, 0.0f);
        ObjectAnimator swapVideoViewObjectAnimatorTransY = ObjectAnimator.ofFloat(this.videoView1, "translationY", (this.screenHeight - this.videoHeight) / 2, 0.0f);
        // Here videoView2 fades instead, hiding its own raise at 400 ms.
        ObjectAnimator switchOp = ObjectAnimator.ofFloat(this.videoView2, "alpha", 1.0f, 0.0f, 1.0f);
        animatorSet.setDuration(800L);
        animatorSet.play(swapVideoView2ObjectAnimatorScaleX).with(swapVideoView2ObjectAnimatorScaleY).with(swapVideoView2ObjectAnimatorTransX).with(swapVideoView2ObjectAnimatorTransY).with(swapVideoViewObjectAnimatorScaleX).with(swapVideoViewObjectAnimatorScaleY).with(swapVideoViewObjectAnimatorTransX).with(swapVideoViewObjectAnimatorTransY).with(switchOp);
        animatorSet.start();
        // 延迟400ms
        this.handler.sendEmptyMessageDelayed(1, 400L);
    }

    /**
     * A tap on the player without sound mutes the other player, gives the tapped one the stream
     * level and swaps the views. A tap on the player that has the sound does nothing, which keeps
     * the two swap animations alternating.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R2.Id.multiscreen_back_iv) {
            finish();
        } else if (v.getId() == R2.Id.em_video_view_1) {
            if (this.currentIndex != 0) {
                this.volume = (float) this.audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) / this.audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
                this.playerViews[1].setVolume(0.0f);
                // currentIndex is set before the volume line because that line indexes playerViews
                // with it.
                this.currentIndex = 0;
                this.playerViews[this.currentIndex].setVolume(this.volume);
                animateSwapToSecond();
            }
        } else if (v.getId() == R2.Id.em_video_view_2 && this.currentIndex != 1) {
            this.volume = (float) this.audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) / this.audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
            this.playerViews[0].setVolume(0.0f);
            animateSwapToFirst();
            this.currentIndex = 1;
            this.playerViews[this.currentIndex].setVolume(this.volume);
        }
    }

    /**
     * Gives the view its sources with the entry's cid and starts it; the prepared and error
     * listeners are set after start().
     */
    private void startPlayer(EMVideoView view, List<VideoSource2> sources, boolean isMute, int videoIndex) {
        try {
            String videoCid = this.videoList.get(videoIndex).getCid();
            view.setVideoSourceInfos(sources, -1, videoCid);
            // The player is not released on detach; onDestroy releases it explicitly.
            view.setReleaseOnDetachFromWindow(false);
            view.start();
            view.setOnPreparedListener(new PreparedListener(view, isMute));
            view.setOnErrorListener(new RetryErrorListener(view, sources, videoCid));
        } catch (Exception e) {
            LogUtil.e(this.tag, "初始化播放器失败了" + e.getMessage());
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Restarts both players after onPause paused them; the null checks cover the fields that
        // onDestroy clears.
        if (this.videoView1 != null) {
            this.videoView1.start();
        }
        if (this.videoView2 != null) {
            this.videoView2.start();
        }
    }

    @Override
    protected void onDestroy() {
        // Restores the swapped ids first so each record is saved under the entry's own cid and
        // superCid. The checks i < loadCount and i <= 1 match the entries that dispatchVideo
        // swapped.
        try {
            if (DeviceUtils.isListNotEmpty(this.videoList)) {
                for (int i = 0; i < this.videoList.size(); i++) {
                    if (i < this.loadCount && i <= 1 && 2 == this.videoList.get(i).getPageStyle()) {
                        String temp = this.videoList.get(i).getSuperCid();
                        this.videoList.get(i).setSuperCid(this.videoList.get(i).getCid());
                        this.videoList.get(i).setCid(temp);
                    }
                    // Only entries 0 and 1 have players, so later entries are visited but not
                    // saved.
                    if (i == 0) {
                        this.videoRecordManager.saveOrUpdateVideoRecord(this.mContext, this.videoList.get(i), this.videoView1.getPlayDuration(), this.videoView1.getDuration());
                    } else if (i == 1) {
                        this.videoRecordManager.saveOrUpdateVideoRecord(this.mContext, this.videoList.get(i), this.videoView2.getPlayDuration(), this.videoView2.getDuration());
                    }
                }
            }
        } catch (Exception e) {
            // An exception stops the saving of the remaining records but not the release below.
            CrashLogger.getInstance().saveCatchLog(this.tag, e);
        }
        // Pending 500 ms starts, 3 s retries and 400 ms reorders are dropped here so that none
        // runs against the released, nulled views.
        this.handler.removeCallbacksAndMessages(null);
        this.videoView1.release();
        this.videoView1.destroyDrawingCache();
        this.videoView1 = null;
        this.videoView2.release();
        this.videoView2.destroyDrawingCache();
        this.videoView2 = null;
        this.audioManager = null;
        this.videoDispatcher = null;
        this.videoList = null;
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pauses both players; onResume starts them again.
        this.videoView1.pause();
        this.videoView2.pause();
    }
}
