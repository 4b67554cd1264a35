/*
 * Plays two videos side by side from a list passed in the launching intent, and lets a tap enlarge
 * one while the other shrinks. onCreate sizes both views, and startLoading then requests play URLs
 * one item at a time. Each dispatcher callback binds sources to a view and requests the next
 * index, so only the first two items are played. The flags firstEnlarged and secondEnlarged and
 * the field soundIndex are shared by onClick, the animation methods and the prepared listener, and
 * they decide which view is large and which has sound. onDestroy saves play records for the first
 * two items and releases both views.
 */
package com.unicom.wotvvertical.ui.multiscreen;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.devbrackets.android.exomedia.listener.OnErrorListener;
import com.devbrackets.android.exomedia.listener.OnPreparedListener;
import com.devbrackets.android.exomedia.ui.widget.EMVideoView;
import com.unicom.common.auth.PlayUrlDispatcher;
import com.unicom.common.base.BaseUmengActivity;
import com.unicom.common.cache.PlayRecordManager;
import com.unicom.common.model.db.Video;
import com.unicom.common.utils.CrashLogger;
import com.unicom.common.utils.DeviceUtils;
import com.unicom.common.utils.ScreenUtils;
import com.unicom.wotv.custom.model.VideoSource2;
import com.unicom.wotvvertical.R;

import java.util.ArrayList;
import java.util.List;

public class VideoDoubleScreenActivity
  extends BaseUmengActivity
  implements View.OnClickListener
{
  /**
   * Tag used when caught exceptions are written to the crash log.
   */
  private final String TAG = VideoDoubleScreenActivity.class.getSimpleName();
  EMVideoView videoView1;
  EMVideoView videoView2;
  FrameLayout playerContainer;
  View backButton;
  protected PlayRecordManager recordManager;
  /**
   * Index into videoViews of the view that was last tapped to take the sound, or -1 after a tap
   * only shrinks a view. onClick reads it right after setting it, to choose the view that gets
   * volumeLevel.
   */
  private int activeIndex = 0;
  /**
   * Index into videoViews of the view that last received sound. It is kept when both views return
   * to normal size.
   */
  private int soundIndex = 0;
  private AudioManager audioManager;
  private int screenWidth;
  private PlayUrlDispatcher videoUrlDispatcher;
  /**
   * Whether videoView1 or videoView2 is currently scaled up. The enlarge methods set these flags,
   * the shrink methods clear them, and onClick and handleBack read them to choose an animation.
   */
  boolean firstEnlarged = false;
  boolean secondEnlarged = false;
  /**
   * Volume given to setVolume, as a fraction from 0 to 1. It starts at 0.15 and is replaced by the
   * music stream level over its maximum whenever a view takes the sound or a view that holds the
   * sound prepares.
   */
  float volumeLevel = 0.15F;
  /**
   * Only slots 0 and 1 are filled, in initData. Load positions index straight into this array.
   */
  private EMVideoView[] videoViews = new EMVideoView[4];
  /**
   * For page style 2 the Video objects in this list have their cid and superCid swapped in place
   * while the screen is open.
   */
  private ArrayList<Video> videoList = new ArrayList();
  /**
   * Next list index to request. It is incremented after each request, so the answer to the request
   * in flight belongs to loadIndex - 1.
   */
  private int loadIndex = 0;
  /**
   * Created along with the activity. It holds the delayed start and retry runnables, which
   * onDestroy clears.
   */
  private Handler handler = new Handler();

  @Override
  protected void onCreate(Bundle savedInstanceState)
  {
    // Window features must be requested before setContentView.
    requestWindowFeature(Window.FEATURE_NO_TITLE);
    getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_video_double_screen);
    // Keeps the screen on while both videos play.
    getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    // initViews must run before initData, which resizes the views that initViews found, and
    // initData must fill videoList before startLoading reads it.
    initViews();
    initData();
    startLoading();
    // The loading dialog stays up until a view prepares while the app is in the foreground, and
    // then VideoPreparedListener dismisses it.
    showLoadingDialog();
    setSwipeBackEnable(false);
  }

  private void initViews()
  {
    videoView1 = (EMVideoView) findViewById(R.id.em_video_view_1);
    videoView2 = (EMVideoView) findViewById(R.id.em_video_view_2);
    playerContainer = (FrameLayout) findViewById(R.id.player_container);
    backButton = findViewById(R.id.multiscreen_back_iv);
    videoView1.setOnClickListener(this);
    videoView2.setOnClickListener(this);
    backButton.setOnClickListener(this);
  }

  private void initData()
  {
    screenWidth = ScreenUtils.getScreenWidth(this);
    recordManager = new PlayRecordManager();
    audioManager = ((AudioManager)getSystemService(Context.AUDIO_SERVICE));
    videoUrlDispatcher = new PlayUrlDispatcher(mContext);
    try
    {
      // The list arrives serialized under "params" inside the "data" bundle. On any exception the
      // error is logged and videoList keeps its empty initial list, so startLoading requests
      // nothing.
      videoList = ((ArrayList)getIntent().getBundleExtra("data").getSerializable("params"));
    }
    catch (Exception e) {
      CrashLogger.getInstance().saveCatchLog(TAG, e);
    }
    // Each view takes half the screen width at 16:9, computed left to right in integer math. For a
    // 1920 px width that is 960 wide and 960 * 9 / 16 = 540 tall.
    ViewGroup.LayoutParams params1 = videoView1.getLayoutParams();
    params1.width = (this.screenWidth / 2);
    params1.height = (this.screenWidth / 2 * 9 / 16);
    this.videoView1.setLayoutParams(params1);
    ViewGroup.LayoutParams params2 = videoView2.getLayoutParams();
    params2.width = (this.screenWidth / 2);
    params2.height = (this.screenWidth / 2 * 9 / 16);
    this.videoView2.setLayoutParams(params2);
    this.videoViews[0] = this.videoView1;
    this.videoViews[1] = this.videoView2;
  }

  private void startLoading()
  {
    if (this.videoList.size() != 0)
    {
      // Only one URL request is in flight at a time, because every success or error callback
      // issues the next request itself, so loadIndex tells which item an answer belongs to.
      this.videoUrlDispatcher.setOnCompleteListener(new PlayUrlDispatcher.OnCompleteListener()
      {
        @Override
        public void onSuccess(List<VideoSource2> sources, int position, int nextIndex)
        {
          try
          {
            if (DeviceUtils.isListNotEmpty(sources))
            {
              // The position and nextIndex from the dispatcher are replaced with values derived
              // from loadIndex. The first answer sees loadIndex 1, which gives position 0 and
              // nextIndex 1, so that view starts unmuted. The second answer gives position 1 and
              // nextIndex 2, so that view starts muted.
              position = VideoDoubleScreenActivity.this.loadIndex - 1;
              nextIndex = VideoDoubleScreenActivity.this.loadIndex;
              boolean startMuted = true;
              if (nextIndex == 1) {
                startMuted = false;
              }
              VideoDoubleScreenActivity.this.bindVideoSource(VideoDoubleScreenActivity.this.videoViews[position], sources, startMuted, position);
            }
            // This runs even when sources is empty, so that item's view stays unbound and loading
            // moves on. After index 1 this call passes 2 to loadVideo, which requests nothing.
            VideoDoubleScreenActivity.this.loadVideo(VideoDoubleScreenActivity.this.loadIndex++);
          }
          catch (Exception e)
          {
            e.printStackTrace();
          }
        }

        @Override
        public void onError(String errorCode, String msg, String cid)
        {
          Toast.makeText(VideoDoubleScreenActivity.this.mContext, VideoDoubleScreenActivity.this.mContext.getString(R.string.pppop_error_tips), Toast.LENGTH_SHORT).show();
          // A failed request shows a toast, and loading still moves on to the next item.
          VideoDoubleScreenActivity.this.loadVideo(VideoDoubleScreenActivity.this.loadIndex++);
        }

        @Override
        public void onVideoShield()
        {
        }
      });
      // Starts the chain with index 0 and leaves loadIndex at 1.
      loadVideo(loadIndex++);
    }
  }

  private void loadVideo(int index)
  {
    // Indexes above 1 or past the end of the list are ignored, and this ends the chain that
    // startLoading began.
    if (index <= 1 && index < this.videoList.size()) {
      // page style 2 swaps cid and superCid before the url is requested
      if (2 == this.videoList.get(index).getPageStyle())
      {
        // The swap changes the shared Video object, so bindVideoSource later reads the swapped
        // cid, and onDestroy swaps it back before saving.
        String superCid = this.videoList.get(index).getSuperCid();
        this.videoList.get(index).setSuperCid(this.videoList.get(index).getCid());
        this.videoList.get(index).setCid(superCid);
      }
      this.videoUrlDispatcher.dispatchVideoUrl(this.videoList.get(index), 0);
    }
  }

  private void enlargeFirstVideo(View view)
  {
    // The tapped view scales to twice its size and moves right by a quarter of the screen width.
    // Over the same 800 ms, videoView2 scales to 0.7 and moves down a sixth and right a fifteenth
    // of the width, which is 480, 320 and 128 px for a 1920 px width.
    if (!this.firstEnlarged)
    {
      AnimatorSet animatorSet = new AnimatorSet();

      ObjectAnimator scaleX = ObjectAnimator.ofFloat(view, "scaleX", new float[] { 1.0F, 2.0F });
      ObjectAnimator scaleY = ObjectAnimator.ofFloat(view, "scaleY", new float[] { 1.0F, 2.0F });
      ObjectAnimator translateX = ObjectAnimator.ofFloat(view, "translationX", new float[] { 0.0F, this.screenWidth / 4 });
      ObjectAnimator otherTranslateY = ObjectAnimator.ofFloat(this.videoView2, "translationY", new float[] { 0.0F, this.screenWidth / 6 });
      ObjectAnimator otherTranslateX = ObjectAnimator.ofFloat(this.videoView2, "translationX", new float[] { 0.0F, this.screenWidth / 15 });
      ObjectAnimator otherScaleX = ObjectAnimator.ofFloat(this.videoView2, "scaleX", new float[] { 1.0F, 0.7F });
      ObjectAnimator otherScaleY = ObjectAnimator.ofFloat(this.videoView2, "scaleY", new float[] { 1.0F, 0.7F });
      animatorSet.setDuration(800L);
      animatorSet.play(scaleX).with(scaleY).with(translateX).with(otherTranslateY).with(otherScaleX).with(otherScaleY).with(otherTranslateX);
      animatorSet.start();
      // videoView2 is brought to the front, so the smaller view is drawn over the enlarged one.
      this.playerContainer.bringChildToFront(this.videoView2);
    }
    // The flag is set even when no animation ran, so a repeated call does not restart the
    // animation.
    this.firstEnlarged = true;
  }

  private void shrinkFirstVideo(View view)
  {
    // Plays the reverse of enlargeFirstVideo from the same end values, and only while the first
    // view is enlarged. The flag is cleared in either case.
    if (this.firstEnlarged)
    {
      if (this.screenWidth == 0) {
        this.screenWidth = ScreenUtils.getScreenWidth(this);
      }
      AnimatorSet animatorSet = new AnimatorSet();
      ObjectAnimator scaleX = ObjectAnimator.ofFloat(view, "scaleX", new float[] { 2.0F, 1.0F });
      ObjectAnimator scaleY = ObjectAnimator.ofFloat(view, "scaleY", new float[] { 2.0F, 1.0F });
      ObjectAnimator translateX = ObjectAnimator.ofFloat(view, "translationX", new float[] { this.screenWidth / 4, 0.0F });
      ObjectAnimator otherTranslateY = ObjectAnimator.ofFloat(this.videoView2, "translationY", new float[] { this.screenWidth / 6, 0.0F });
      ObjectAnimator otherTranslateX = ObjectAnimator.ofFloat(this.videoView2, "translationX", new float[] { this.screenWidth / 15, 0.0F });
      ObjectAnimator otherScaleX = ObjectAnimator.ofFloat(this.videoView2, "scaleX", new float[] { 0.7F, 1.0F });
      ObjectAnimator otherScaleY = ObjectAnimator.ofFloat(this.videoView2, "scaleY", new float[] { 0.7F, 1.0F });
      animatorSet.setDuration(800L);
      animatorSet.play(scaleX).with(scaleY).with(translateX).with(otherTranslateY).with(otherScaleX).with(otherScaleY).with(otherTranslateX);
      animatorSet.start();
    }
    this.firstEnlarged = false;
  }

  private void enlargeSecondVideo(View view)
  {
    // This mirrors enlargeFirstVideo with negative X offsets, so videoView2 moves left and
    // videoView1 shrinks. onClick calls it only when neither view is enlarged.
    if ((!this.secondEnlarged) && (!this.firstEnlarged))
    {
      if (this.screenWidth == 0) {
        this.screenWidth = ScreenUtils.getScreenWidth(this);
      }
      AnimatorSet animatorSet = new AnimatorSet();
      ObjectAnimator scaleX = ObjectAnimator.ofFloat(view, "scaleX", new float[] { 1.0F, 2.0F });
      ObjectAnimator scaleY = ObjectAnimator.ofFloat(view, "scaleY", new float[] { 1.0F, 2.0F });
      ObjectAnimator translateX = ObjectAnimator.ofFloat(view, "translationX", new float[] { 0.0F, -this.screenWidth / 4 });
      ObjectAnimator otherTranslateY = ObjectAnimator.ofFloat(this.videoView1, "translationY", new float[] { 0.0F, this.screenWidth / 6 });
      ObjectAnimator otherTranslateX = ObjectAnimator.ofFloat(this.videoView1, "translationX", new float[] { 0.0F, -this.screenWidth / 15 });
      ObjectAnimator otherScaleX = ObjectAnimator.ofFloat(this.videoView1, "scaleX", new float[] { 1.0F, 0.7F });
      ObjectAnimator otherScaleY = ObjectAnimator.ofFloat(this.videoView1, "scaleY", new float[] { 1.0F, 0.7F });
      animatorSet.setDuration(800L);
      animatorSet.play(scaleX).with(scaleY).with(translateX).with(otherTranslateY).with(otherScaleX).with(otherScaleY).with(otherTranslateX);
      animatorSet.start();
      // videoView1 is drawn above the enlarged videoView2.
      this.playerContainer.bringChildToFront(this.videoView1);
    }
    this.secondEnlarged = true;
  }

  private void shrinkSecondVideo(View view)
  {
    // Reverses enlargeSecondVideo only while secondEnlarged is set, then clears the flag.
    if (this.secondEnlarged)
    {
      if (this.screenWidth == 0) {
        this.screenWidth = ScreenUtils.getScreenWidth(this);
      }
      AnimatorSet animatorSet = new AnimatorSet();
      ObjectAnimator scaleX = ObjectAnimator.ofFloat(view, "scaleX", new float[] { 2.0F, 1.0F });
      ObjectAnimator scaleY = ObjectAnimator.ofFloat(view, "scaleY", new float[] { 2.0F, 1.0F });
      ObjectAnimator translateX = ObjectAnimator.ofFloat(view, "translationX", new float[] { -this.screenWidth / 4, 0.0F });
      ObjectAnimator otherTranslateY = ObjectAnimator.ofFloat(this.videoView1, "translationY", new float[] { this.screenWidth / 6, 0.0F });
      ObjectAnimator otherTranslateX = ObjectAnimator.ofFloat(this.videoView1, "translationX", new float[] { -this.screenWidth / 15, 0.0F });
      ObjectAnimator otherScaleX = ObjectAnimator.ofFloat(this.videoView1, "scaleX", new float[] { 0.7F, 1.0F });
      ObjectAnimator otherScaleY = ObjectAnimator.ofFloat(this.videoView1, "scaleY", new float[] { 0.7F, 1.0F });
      animatorSet.setDuration(800L);
      animatorSet.play(scaleX).with(scaleY).with(translateX).with(otherTranslateY).with(otherScaleX).with(otherScaleY).with(otherTranslateX);
      animatorSet.start();
    }
    this.secondEnlarged = false;
  }

  @Override
  public void onClick(View view)
  {
    // Tapping a normal-size view first moves the sound to it. The music stream level is
    // read, the other view is muted, and the tapped view gets that level. The tapped view is
    // enlarged only if the other one is not; otherwise this tap just shrinks the other one back.
    if (view.getId() == R.id.em_video_view_2)
    {
      if (!this.secondEnlarged)
      {
        // The music stream level divided by its maximum, so a level of 6 out of 15 gives 0.4. The
        // float cast keeps the division from truncating to 0.
        this.volumeLevel = (float)this.audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) / this.audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        this.videoViews[0].setVolume(0.0F);
        this.activeIndex = 1;
        this.soundIndex = 1;
        this.videoViews[this.activeIndex].setVolume(this.volumeLevel);
        if (!this.firstEnlarged)
        {
          enlargeSecondVideo(this.videoView2);
        }
        else
        {
          shrinkFirstVideo(this.videoView1);
          this.activeIndex = -1;
        }
      }
      else
      {
        // Tapping the enlarged view shrinks it and leaves the sound on the view that already had
        // it.
        shrinkSecondVideo(this.videoView2);
        this.activeIndex = -1;
      }
    }
    else if (view.getId() == R.id.em_video_view_1)
    {
      if (!this.firstEnlarged)
      {
        this.volumeLevel = (float)this.audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) / this.audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        this.videoViews[1].setVolume(0.0F);
        this.activeIndex = 0;
        this.soundIndex = 0;
        this.videoViews[this.activeIndex].setVolume(this.volumeLevel);
        if (!this.secondEnlarged)
        {
          enlargeFirstVideo(this.videoView1);
        }
        else
        {
          shrinkSecondVideo(this.videoView2);
          this.activeIndex = -1;
        }
      }
      else
      {
        shrinkFirstVideo(this.videoView1);
        this.activeIndex = -1;
      }
    }
    else if (view.getId() == R.id.multiscreen_back_iv) {
      // The back button behaves the same as the back key.
      handleBack();
    }
  }

  private void bindVideoSource(final EMVideoView videoView, List<VideoSource2> sources, final boolean startMuted, final int index)
  {
    final String cid = this.videoList.get(index).getCid();
    // The cid comes from the list item at the same index, after any page style 2 swap. The view
    // keeps its player when it is detached, and it gets fresh prepared and error listeners; only
    // VideoPreparedListener receives the mute flag.
    videoView.setVideoSourceInfos(sources, -1, cid);
    videoView.setReleaseOnDetachFromWindow(false);
    videoView.setOnPreparedListener(new VideoPreparedListener(videoView, startMuted));
    videoView.setOnErrorListener(new VideoErrorListener(videoView, sources, cid));
  }

  @Override
  protected void onDestroy()
  {
    try
    {
      // Records are saved only for indexes 0 and 1, using the positions from videoView1 and
      // videoView2. Later items are visited but skipped.
      if (DeviceUtils.isListNotEmpty(this.videoList))
      {
        int i = 0;
        while (i < this.videoList.size())
        {
          // undo the cid swap made in loadVideo before saving the record
          if ((i <= 1) && (i < this.loadIndex) && (2 == this.videoList.get(i).getPageStyle()))
          {
            String superCid = this.videoList.get(i).getSuperCid();
            this.videoList.get(i).setSuperCid(this.videoList.get(i).getCid());
            this.videoList.get(i).setCid(superCid);
          }
          if (i == 0) {
            // Positions are read before the views are released below, so saving must come first.
            this.recordManager.saveOrUpdateVideoRecord(this.mContext, this.videoList.get(i), this.videoView1.getPlayDuration(), this.videoView1.getDuration());
          } else if (i == 1) {
            this.recordManager.saveOrUpdateVideoRecord(this.mContext, this.videoList.get(i), this.videoView2.getPlayDuration(), this.videoView2.getDuration());
          }
          i++;
        }
      }
    }
    catch (Exception e) {
      // A failure while saving is logged, and the cleanup below still runs.
      CrashLogger.getInstance().saveCatchLog(this.TAG, e);
    }
    // Pending start and retry runnables are dropped, so none of them touches a view after it is
    // released.
    this.handler.removeCallbacksAndMessages(null);
    this.videoView1.release();
    this.videoView1.destroyDrawingCache();
    this.videoView1 = null;
    this.videoView2.release();
    this.videoView2.destroyDrawingCache();
    this.videoView2 = null;
    this.audioManager = null;
    this.videoUrlDispatcher = null;
    this.videoList = null;
    super.onDestroy();
  }

  @Override
  protected void onPause()
  {
    super.onPause();
    // Both players pause together, and onResume starts both again.
    this.videoView1.pause();
    this.videoView2.pause();
  }

  private void handleBack()
  {
    // The screen closes only when both views are at normal size. Otherwise both shrink calls run,
    // and each one animates only if its own flag is set.
    if ((!this.secondEnlarged) && (!this.firstEnlarged))
    {
      finish();
    }
    else
    {
      shrinkSecondVideo(this.videoView2);
      shrinkFirstVideo(this.videoView1);
    }
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event)
  {
    // Back runs handleBack. The method returns false for every key, so the event is reported as
    // not handled.
    if (KeyEvent.KEYCODE_BACK == keyCode) {
      handleBack();
    }
    return false;
  }

  @Override
  protected void onResume()
  {
    super.onResume();
    if (this.videoView1 != null) {
      // Restarts the views after a pause. The first start after prepare comes from
      // VideoPreparedListener, which also checks that the app is in the foreground.
      this.videoView1.start();
    }
    if (this.videoView2 != null) {
      this.videoView2.start();
    }
  }

  /**
   * On a playback error, waits 3 s on the handler, then on the UI thread stops the view and gives
   * it the same sources and cid again.
   */
  private class VideoErrorListener
          implements OnErrorListener
  {
    /**
     * The constructor replaces this default list with the sources that were bound to the view.
     */
    List<VideoSource2> sources = new ArrayList();
    EMVideoView videoView;
    String cid;

    public VideoErrorListener(EMVideoView videoView, List<VideoSource2> sources, String cid)
    {
      this.videoView = videoView;
      this.sources = sources;
      this.cid = cid;
    }

    @Override
    public boolean onError(Exception e, int what, int extra)
    {
      VideoDoubleScreenActivity.this.handler.postDelayed(new Runnable()
      {
        @Override
        public void run()
        {
          VideoDoubleScreenActivity.this.runOnUiThread(new Runnable()
          {
            @Override
            public void run()
            {
              VideoDoubleScreenActivity.VideoErrorListener.this.videoView.stopPlayback();
              VideoDoubleScreenActivity.VideoErrorListener.this.videoView.setVideoSourceInfos(VideoDoubleScreenActivity.VideoErrorListener.this.sources, -1, VideoDoubleScreenActivity.VideoErrorListener.this.cid);
            }
          });
        }
      }, 3000L);
      return false;
    }
  }

  /**
   * Starts the view 500 ms after it prepares, but only while the app is in the foreground. The
   * mute flag applies once and is then cleared, so a later prepare through the same listener, such
   * as after a retry, plays at the stream volume only if its view holds the sound.
   */
  private class VideoPreparedListener
          implements OnPreparedListener
  {
    EMVideoView videoView;
    boolean shouldMute;

    VideoPreparedListener(EMVideoView videoView, boolean shouldMute)
    {
      this.videoView = videoView;
      this.shouldMute = shouldMute;
    }

    @Override
    public void onPrepared()
    {
      VideoDoubleScreenActivity.this.handler.postDelayed(new Runnable()
      {
        @Override
        public void run()
        {
          VideoDoubleScreenActivity.this.runOnUiThread(new Runnable()
          {
            @Override
            public void run()
            {
              // While the app is in the background, the view is not started and the dialog is not
              // dismissed.
              if (!DeviceUtils.isBackground(VideoDoubleScreenActivity.this.mContext))
              {
                VideoPreparedListener.this.videoView.start();
                if (VideoPreparedListener.this.shouldMute)
                {
                  VideoPreparedListener.this.videoView.setVolume(0.0F);
                  VideoPreparedListener.this.shouldMute = false;
                }
                else
                {
                  VideoDoubleScreenActivity.this.volumeLevel = (float)VideoDoubleScreenActivity.this.audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) / VideoDoubleScreenActivity.this.audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
                  // Only the view at soundIndex gets the stream volume, and the other view stays
                  // at 0.
                  VideoPreparedListener.this.videoView.setVolume(VideoDoubleScreenActivity.this.videoViews[VideoDoubleScreenActivity.this.soundIndex] == VideoPreparedListener.this.videoView ? VideoDoubleScreenActivity.this.volumeLevel : 0.0F);
                }
                VideoDoubleScreenActivity.this.dismissDialog();
              }
            }
          });
        }
      }, 500L);
    }
  }
}
