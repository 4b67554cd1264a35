/*
 * Plays up to four entries of a video list at once in a two-by-two grid of EMVideoView players,
 * and lets the user enlarge one of them. Play URLs are fetched one entry at a time through
 * PlayUrlDispatcher. Each result is bound to the player with the same index; the first player
 * keeps sound and the others start muted. A click on a player does one of three things: it doubles
 * that player to the screen centre and shrinks the other three into a row along the bottom, it
 * returns to the grid, or it moves the enlarged slot to another player. The field layoutMode
 * records which player is enlarged, and every layout method reads and rewrites it, while a Handler
 * delays the selection frame and stacking-order changes until the animations reach the right
 * moment. On destroy the play progress of each shown entry is saved and the players are released.
 */
package com.unicom.wotvvertical.ui.multiscreen;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import com.devbrackets.android.exomedia.listener.OnErrorListener;
import com.devbrackets.android.exomedia.listener.OnPreparedListener;
import com.devbrackets.android.exomedia.ui.widget.EMVideoView;
import com.unicom.common.cache.PlayRecordManager;
import com.unicom.common.base.BaseUmengActivity;
import com.unicom.common.auth.PlayUrlDispatcher;
import com.unicom.common.model.db.Video;
import com.unicom.common.utils.DeviceUtils;
import com.unicom.common.utils.LogUtil;
import com.unicom.common.utils.CrashLogger;
import com.unicom.common.utils.ScreenUtils;
import com.unicom.wotv.custom.model.VideoSource2;
import com.unicom.wotvvertical.R;

import java.util.ArrayList;
import java.util.List;

public class VideoMultiScreenActivity extends BaseUmengActivity implements View.OnClickListener {
	private final String TAG = VideoMultiScreenActivity.class.getSimpleName();	
	EMVideoView videoView1;
	EMVideoView videoView2;
	EMVideoView videoView3;
	EMVideoView videoView4;
	View backView;
	ImageView hideOtherPlayerView;
	FrameLayout playerContainer;
	private View selectedRectangle;//四个视频盒子选中状态的小框
	protected PlayRecordManager playRecordManager;
	private AudioManager audioManager;//音量管理

	private int screenWidth, screenHeight;
	/**
	 * Scale factors for the three shrunken players; smallScaleY is set in onCreate so that the
	 * shrunken height follows the screen's aspect ratio.
	 */
	private float  smallScaleX, smallScaleY;
	private boolean otherPlayersHidden = false;//记录其他player是隐藏还是显示
	private int selectedIndex = 0;//选中的player的index,从0开始
	/**
	 * Holds a 0 to 1 fraction of the music stream volume, e.g. stream level 6 of a maximum 15
	 * gives 0.4; the start value is replaced by the first selection or prepare that reads the
	 * stream.
	 */
	float volume = 0.15f;//音量
	/**
	 * Index-aligned with playList and layoutMode: slot i holds the player for list entry i. It is
	 * filled at the end of initViews, before anything indexes into it.
	 */
	private EMVideoView[] videoViews = new EMVideoView[4];
	private ArrayList<Video> playList = new ArrayList<>();
	private PlayUrlDispatcher playUrlDispatcher;

	/**
	 * Only the expand, collapse and switchFrom methods write this, and each sets it to its target
	 * mode before its animations finish, so handlers and listeners that run later already see the
	 * new mode.
	 */
	private int layoutMode = -1;//记录当前的布局模式，可能值是-1,0,1,2,3,-1为无布局,0,1,2,3分别对应的布局模式是选中1,2,3,4
	
	private final int noLayout = -1;//<0，无布局
	/**
	 * Loop bound for the show, hide and save loops; it must not exceed the four slots of
	 * videoViews.
	 */
	private final int playerCount = 4;//<=4
	
	/**
	 * Length in ms of every layout animation. Collapse posts its frame message after this full
	 * time, and the switch methods post their stacking message at half of it, 400 ms, when
	 * flashPlayer's alpha is at zero.
	 */
	private int animDuration = 800;
	private int rectangleDuration = 2000;//方框动画时长
	/**
	 * Counts how many list entries have been handed to the dispatcher. The success callback takes
	 * loadIndex - 1 as the slot of the reply it is handling, and onDestroy uses it to undo the cid
	 * swap for exactly those entries.
	 */
	private int loadIndex = 0;//加载的视频索引
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Window features must be requested before the content view is installed, so these calls
		// come ahead of super.onCreate and setContentView.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_test_multiscreen);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		//获取屏幕宽高
		screenWidth=ScreenUtils.getScreenWidth(this);
		screenHeight=ScreenUtils.getScreenHeight(this);
		smallScaleX = 0.63666666f;
		// The 3.0 literal makes this double arithmetic, so nothing is truncated; on a 1920 x 1080
		// screen it gives 5760 / 8640 ≈ 0.667, close to smallScaleX.
		smallScaleY = (float) (3.0*screenWidth / (8 * screenHeight));
		playRecordManager = new PlayRecordManager();
		// initViews needs screenWidth and screenHeight already set, because setViewSize halves
		// them. It also fills videoViews and playList, which loadPlayList reads right after.
		initViews();
		loadPlayList();//加载播放列表
		// The dialog is dismissed by VideoPreparedListener once a prepared player has been
		// started.
		showLoadingDialog();
		setSwipeBackEnable(false);//此页面不能右滑拖动退出
	}

	/**
	 * Binds the four players and the controls, reads the video list from the intent, sizes each
	 * player to one grid cell and routes their clicks to onClick.
	 */
	private void initViews() {
		
		videoView1 = (EMVideoView) findViewById(R.id.em_video_view_1);
		videoView2 = (EMVideoView) findViewById(R.id.em_video_view_2);
		videoView3 = (EMVideoView) findViewById(R.id.em_video_view_3);
		videoView4 = (EMVideoView) findViewById(R.id.em_video_view_4);
		backView = findViewById(R.id.multiscreen_back_iv);
		hideOtherPlayerView = (ImageView) findViewById(R.id.hide_other_player);
		playerContainer = (FrameLayout) findViewById(R.id.player_container);
		selectedRectangle = findViewById(R.id.player_selected_rectangle);
		audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
		playUrlDispatcher=new PlayUrlDispatcher(mContext);
		// The list arrives as a Serializable under "params" inside the "data" bundle extra; the
		// cast requires it to be an ArrayList of Video.
		playList = (ArrayList<Video>) getIntent().getBundleExtra("data").getSerializable("params");
		setViewSize(videoView1);
		setViewSize(videoView2);
		setViewSize(videoView3);
		setViewSize(videoView4);
		
		//设置点击事件
		setClickListeners();
		// The array is filled only here. Volume handling, loading, the prepare listener and
		// stacking all reach players by number through it.
		videoViews[0] = videoView1;
		videoViews[1] = videoView2;
		videoViews[2] = videoView3;
		videoViews[3] = videoView4;
		
	}

	/**
	 * Starts a chain of single requests. The first loadVideo call asks for entry 0, and each
	 * success or error callback asks for the next one, so only one request is in flight at a time.
	 * The chain ends when loadVideo's bounds check fails.
	 */
	private void loadPlayList(){
		// With an empty list no request is made.
		if (playList.size()!=0){
			playUrlDispatcher = new PlayUrlDispatcher(mContext);
			playUrlDispatcher.setOnCompleteListener(new PlayUrlDispatcher.OnCompleteListener() {
				@Override
				public void onSuccess(List<VideoSource2> urls, int position, int definition) {
					try {
						if (DeviceUtils.isListNotEmpty(urls)) {
							// loadIndex has already moved past the entry being answered, so
							// loadIndex - 1 is its slot. mute is false only when loadIndex is 1,
							// so player 1 alone starts with sound. An empty URL list leaves that
							// player without a source, but loading still moves on.
							setupVideoSource(videoViews[loadIndex-1], urls, loadIndex == 1 ? false : true, loadIndex - 1);
						}
						// Requests the next entry and advances the counter; e.g. after the reply
						// for entry 0 (loadIndex 1) it asks for entry 1 and loadIndex becomes 2.
						loadVideo(loadIndex++);
					}catch (Exception e){
						// If setupVideoSource throws, the exception is printed and the next
						// loadVideo call is skipped, so later entries are not requested.
						e.printStackTrace();
					}
				}

				@Override
				public void onError(String errorCode, String msg, String cid) {
					// A failed entry shows a toast and its player gets no source; loading
					// continues with the next entry.
					Toast.makeText(mContext,mContext.getString(R.string.pppop_error_tips),Toast.LENGTH_SHORT).show();
					loadVideo(loadIndex++);
				}

				@Override
				public void onVideoShield() {

				}
			});
			loadVideo(loadIndex++);

		}

	}
	/**
	 * Requests play URLs for one entry. Indexes above 3 or past the end of the list are ignored,
	 * and that is what ends the chain started in loadPlayList.
	 */
	private void loadVideo(int index){
		if (index<=3 && index < playList.size()){
			// For page style 2, cid and superCid are swapped in the shared Video object before
			// dispatch, so the request and setupVideoSource both see the swapped cid; onDestroy
			// swaps them back.
			if(2 == playList.get(index).getPageStyle()){
				String cids = playList.get(index).getSuperCid();
				playList.get(index).setSuperCid(playList.get(index).getCid());
				playList.get(index).setCid(cids);
			}
			playUrlDispatcher.dispatchVideoUrl(playList.get(index),0);
		}
	}


	/**
	 * All six targets go to onClick, which tells them apart by view id.
	 */
	private void setClickListeners(){
		videoView1.setOnClickListener(this);
		videoView2.setOnClickListener(this);
		videoView3.setOnClickListener(this);
		videoView4.setOnClickListener(this);
		hideOtherPlayerView.setOnClickListener(this);
		backView.setOnClickListener(this);
	}

	/**
	 * Gives each player half the screen in each direction less 4 px, e.g. 956 x 536 on a 1920 x
	 * 1080 screen; the 2.0 scale used later makes an enlarged player 1912 x 1072.
	 */
	private void setViewSize(View view){
		ViewGroup.LayoutParams params = view.getLayoutParams();
		params.width = (screenWidth/2) - 4 ;
		params.height = (screenHeight/2) - 4;
		view.setLayoutParams(params);
	}


	/**选中player1,第一个需要执行的动画**/
	private void selectPlayer1(){
		// Unlike the other three selectors, this one re-reads the system volume on every click,
		// including a repeat click on player 1.
		volume = (float) audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) / audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
		videoViews[1].setVolume(0.0f);//静音
		videoViews[2].setVolume(0.0f);
		videoViews[3].setVolume(0.0f);
		selectedIndex = 0;
		videoViews[selectedIndex].setVolume(volume);

		// The first chain handles the grid and a repeat click. Both leave layoutMode at 0 or -1,
		// which the second chain does not match, so exactly one of expand, reset or switch runs
		// per click.
		if (layoutMode == noLayout){
			//四宫格布局时展开选中的播放器
			expandPlayer1();
		} else if (layoutMode == 0){
			//再次点击已展开的播放器时恢复四宫格
			resetLayout();
		}

		// Reached only when another player was enlarged; the switch moves the enlarged slot to
		// player 1.
		if (layoutMode == 1){
			switchFrom1To0();
		} else if (layoutMode == 2){
			switchFrom2To0();
		} else if (layoutMode == 3){
			switchFrom3To0();
		}

	}

	private void selectPlayer2() {
		// Volume is re-read and the other players muted only when the selection changes; a repeat
		// click keeps the stored volume.
		if(selectedIndex!=1){
			volume = (float) audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) / audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);//获取系统音量，并定为状态音量
			videoViews[0].setVolume(0.0f);
			videoViews[2].setVolume(0.0f);
			videoViews[3].setVolume(0.0f);
		}
		selectedIndex = 1;
		videoViews[selectedIndex].setVolume(volume);

		// After expandPlayer2, layoutMode is 1, and after resetLayout it is -1; neither matches
		// the chain below.
		if (layoutMode == noLayout){
			//四宫格布局时展开选中的播放器
			expandPlayer2();
		} else if (layoutMode == 1){
			//再次点击已展开的播放器时恢复四宫格
			resetLayout();
		}
		// Only when another player was enlarged: the enlarged slot moves to player 2.
		if (layoutMode == 0){
			switchFrom0To1();
		} else if (layoutMode == 2){
			switchFrom2To1();
		} else if (layoutMode == 3){
			switchFrom3To1();
		}
		
	}

	private void selectPlayer3() {
		// Same selection-change check as in selectPlayer2, for player 3.
		if(selectedIndex!=2){
			volume = (float) audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) / audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);//获取系统音量，并定为状态音量
			videoViews[0].setVolume(0.0f);
			videoViews[1].setVolume(0.0f);
			videoViews[3].setVolume(0.0f);
		}
		selectedIndex = 2;
		videoViews[selectedIndex].setVolume(volume);

		// Expand from the grid or collapse on a repeat click; either result leaves the chain below
		// inactive.
		if (layoutMode == noLayout){
			//四宫格布局时展开选中的播放器
			expandPlayer3();
		} else if (layoutMode == 2){
			//再次点击已展开的播放器时恢复四宫格
			resetLayout();
		}
		if (layoutMode == 0){
			switchFrom0To2();
		} else if (layoutMode == 1){
			switchFrom1To2();
		} else if (layoutMode == 3){
			switchFrom3To2();
		}
		
		
	}

	private void selectPlayer4() {
		// Same selection-change check, for player 4.
		if(selectedIndex!=3){
			volume = (float) audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) / audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);//获取系统音量，并定为状态音量
			videoViews[0].setVolume(0.0f);
			videoViews[1].setVolume(0.0f);
			videoViews[2].setVolume(0.0f);
		}
		selectedIndex = 3;
		videoViews[selectedIndex].setVolume(volume);

		if (layoutMode == noLayout){
			//四宫格布局时展开选中的播放器
			expandPlayer4();
		} else if (layoutMode == 3){
			//再次点击已展开的播放器时恢复四宫格
			resetLayout();
		}
		
		// Only when another player was enlarged: the enlarged slot moves to player 4.
		if (layoutMode == 0){
			switchFrom0To3();
		} else if (layoutMode == 1){
			switchFrom1To3();
		} else if (layoutMode == 2){
			switchFrom2To3();
		}
	}

	
	/**
	 * 展开小窗口模式(播放器1)
	 */
	private void expandPlayer1() {
		// Scaling by 2 about the view centre, plus a shift of a quarter screen right and down,
		// centres player 1 and fills the screen less 8 px.
		scaleAnimation(videoView1, 1.0f, 1.0f, 2.0f, 2.0f, animDuration);
		translateAnimation(videoView1, 0, 0, screenWidth/4, screenHeight/4, animDuration);
		// Player 2 shrinks and drops into the right end of the bottom row. On 1920 x 1080, with
		// smallScaleX 0.6367 and smallScaleY 0.667, x is 960 x 0.3633 / 2 ≈ 174 px and y is 540 +
		// 540 x 0.333 / 3 = 600 px.
		scaleAnimation(videoView2, 1.0f, 1.0f, smallScaleX, smallScaleY, animDuration);
		translateAnimation(videoView2, 0, 0, screenWidth/2 * (1 - smallScaleX)/2, screenHeight / 2 + screenHeight/ 2 * (1 - smallScaleY) / 3, animDuration);
		// Each shrunken player is raised above the enlarged one, which now covers the whole
		// container.
		playerContainer.bringChildToFront(videoView2);
		scaleAnimation(videoView3, 1.0f, 1.0f, smallScaleX, smallScaleY, animDuration);
		// Player 3 moves left by the same ~174 px and down 60 px, which puts it at the left end of
		// the row.
		translateAnimation(videoView3, 0, 0, -screenWidth / 2 * (1 - smallScaleX)/2, screenHeight/ 2 * (1 - smallScaleY) / 3, animDuration);
		playerContainer.bringChildToFront(videoView3);
		scaleAnimation(videoView4, 1.0f, 1.0f, smallScaleX, smallScaleY, animDuration);
		playerContainer.bringChildToFront(videoView4);
		// This offset reduces to a quarter of the width: (W/2) x (3 x 0.3633 / 2 - 0.045) = W/4,
		// i.e. 480 px on a 1920 screen. So player 4 moves left into the middle of the row, and
		// every switchFrom method reuses this expression for the middle slot.
		translateAnimation(videoView4, 0, 0, -(screenWidth/2 * (1 - smallScaleX) /2 * 3 - (float) (0.015 * screenWidth/2) *3), 
				screenHeight /2 * (1 - smallScaleY) / 3, animDuration);
		// The mode is set at once, not at animation end, so a click during the animation already
		// sees player 1 as enlarged.
		layoutMode = 0;
		// While a player is enlarged, the selection frame is hidden and the hide-others button is
		// offered.
		selectedRectangle.setVisibility(View.INVISIBLE);
		hideOtherPlayerView.setVisibility(View.VISIBLE);
	}
	
	/**
	 * 小窗口模式收缩
	 */
	private void collapsePlayer1() {
		// The start values repeat expandPlayer1's end values. ObjectAnimator applies them first,
		// so the views must still be in that layout for a smooth return.
		scaleAnimation(videoView1, 2.0f, 2.0f, 1.0f, 1.0f, animDuration);
		translateAnimation(videoView1, screenWidth/4, screenHeight/4, 0, 0, animDuration);
		scaleAnimation(videoView2, smallScaleX, smallScaleY, 1.0f, 1.0f, animDuration);
		translateAnimation(videoView2, screenWidth/2 * (1 - smallScaleX)/2, screenHeight / 2 + screenHeight/ 2 * (1 - smallScaleY) / 3, 0, 0, animDuration);
		scaleAnimation(videoView3, smallScaleX, smallScaleY, 1.0f, 1.0f, animDuration);
		translateAnimation(videoView3, -screenWidth / 2 * (1 - smallScaleX)/2, screenHeight/ 2 * (1 - smallScaleY) / 3, 0, 0, animDuration);
		scaleAnimation(videoView4, smallScaleX, smallScaleY, 1.0f, 1.0f, animDuration);
		translateAnimation(videoView4, -(screenWidth/2 * (1 - smallScaleX) /2 * 3 - (float) (0.015 * screenWidth/2) *3), 
				screenHeight /2 * (1 - smallScaleY) / 3, 0, 0, animDuration);
		layoutMode = noLayout;
		// The message what equals selectedIndex, so once the 800 ms collapse is over the handler
		// moves the selection frame to that player's quadrant.
		handler.sendEmptyMessageDelayed(selectedIndex, animDuration);
		
	}

	/**
	 * 展开小窗口模式（播放器2）
	 */
	private void expandPlayer2() {
		// Player 2 moves a quarter screen left and down to the centre, mirroring player 1.
		scaleAnimation(videoView2, 1.0f, 1.0f, 2.0f, 2.0f, animDuration);
		translateAnimation(videoView2, 0, 0, -screenWidth/4, screenHeight/4, animDuration);
		scaleAnimation(videoView1, 1.0f, 1.0f, smallScaleX, smallScaleY, animDuration);
		// Player 1 drops to the left end of the row.
		translateAnimation(videoView1, 0, 0, -screenWidth/2 * (1 - smallScaleX)/2, screenHeight / 2+screenHeight/ 2 * (1 - smallScaleY) / 3, animDuration);
		playerContainer.bringChildToFront(videoView1);
		scaleAnimation(videoView3, 1.0f, 1.0f, smallScaleX, smallScaleY, animDuration);
		// Player 3 moves right by W/4 into the middle of the row, and player 4 moves right by
		// about 174 px to the right end.
		translateAnimation(videoView3, 0, 0, (screenWidth/2 * (1 - smallScaleX)/2 * 3 - (float) (0.015 * screenWidth/2) *3), 
				screenHeight/ 2 * (1 - smallScaleY) / 3, animDuration);
		playerContainer.bringChildToFront(videoView3);
		scaleAnimation(videoView4, 1.0f, 1.0f, smallScaleX, smallScaleY, animDuration);
		translateAnimation(videoView4, 0, 0, screenWidth/2 * (1 - smallScaleX)/2, screenHeight/ 2 * (1 - smallScaleY) / 3, animDuration);
		playerContainer.bringChildToFront(videoView4);
		layoutMode = 1;
		selectedRectangle.setVisibility(View.INVISIBLE);
		hideOtherPlayerView.setVisibility(View.VISIBLE);
	}
	
	/**
	 * 小窗口模式收缩
	 */
	private void collapsePlayer2() {
		scaleAnimation(videoView2, 2.0f, 2.0f, 1.0f, 1.0f, animDuration);
		translateAnimation(videoView2, -screenWidth/4, screenHeight/4, 0, 0, animDuration);
		scaleAnimation(videoView1, smallScaleX, smallScaleY, 1.0f, 1.0f, animDuration);
		translateAnimation(videoView1, -screenWidth/2 * (1 - smallScaleX)/2, screenHeight / 2+screenHeight/ 2 * (1 - smallScaleY) / 3, 0, 0, animDuration);
		playerContainer.bringChildToFront(videoView1);
		scaleAnimation(videoView3, smallScaleX, smallScaleY, 1.0f, 1.0f, animDuration);
		translateAnimation(videoView3, (screenWidth/2 * (1 - smallScaleX)/2 * 3 - (float) (0.015 * screenWidth/2) *3), 
				screenHeight/ 2 * (1 - smallScaleY) / 3, 0, 0, animDuration);
		playerContainer.bringChildToFront(videoView3);
		scaleAnimation(videoView4, smallScaleX, smallScaleY, 1.0f, 1.0f, animDuration);
		translateAnimation(videoView4, screenWidth/2 * (1 - smallScaleX)/2, screenHeight/ 2 * (1 - smallScaleY) / 3, 0, 0, animDuration);
		playerContainer.bringChildToFront(videoView4);
		layoutMode = noLayout;
		// Same delayed frame message as the other collapse methods, here with player 2's index.
		handler.sendEmptyMessageDelayed(selectedIndex, animDuration);
		
	}
	/**
	 * 展开小窗口模式（播放器3）
	 */
	private void expandPlayer3() {
		// Player 3 moves right and up to the centre; players 1 and 2 drop to the ends of the row
		// and player 4 moves into its middle.
		scaleAnimation(videoView3, 1.0f, 1.0f, 2.0f, 2.0f, animDuration);
		translateAnimation(videoView3, 0, 0, screenWidth/4, -screenHeight/4, animDuration);
		scaleAnimation(videoView1, 1.0f, 1.0f, smallScaleX, smallScaleY, animDuration);
		translateAnimation(videoView1, 0, 0, -screenWidth/2 * (1 - smallScaleX)/2, screenHeight / 2+screenHeight/ 2 * (1 - smallScaleY) / 3, animDuration);
		playerContainer.bringChildToFront(videoView1);
		scaleAnimation(videoView2, 1.0f, 1.0f, smallScaleX, smallScaleY, animDuration);
		translateAnimation(videoView2, 0, 0, screenWidth/2 * (1 - smallScaleX)/2, screenHeight / 2+screenHeight/ 2 * (1 - smallScaleY) / 3, animDuration);
		playerContainer.bringChildToFront(videoView2);
		scaleAnimation(videoView4, 1.0f, 1.0f, smallScaleX, smallScaleY, animDuration);
		translateAnimation(videoView4, 0, 0, -(screenWidth/2 * (1 - smallScaleX) /2 * 3 - (float) (0.015 * screenWidth/2) *3), 
				screenHeight /2 * (1 - smallScaleY) / 3, animDuration);
		playerContainer.bringChildToFront(videoView4);
		layoutMode = 2;
		selectedRectangle.setVisibility(View.INVISIBLE);
		hideOtherPlayerView.setVisibility(View.VISIBLE);
	}
	
	/**
	 * 小窗口模式收缩
	 */
	private void collapsePlayer3() {
		scaleAnimation(videoView3, 2.0f, 2.0f, 1.0f, 1.0f, animDuration);
		translateAnimation(videoView3, screenWidth/4, -screenHeight/4, 0, 0, animDuration);
		scaleAnimation(videoView1, smallScaleX, smallScaleY, 1.0f, 1.0f, animDuration);
		translateAnimation(videoView1, -screenWidth/2 * (1 - smallScaleX)/2, screenHeight / 2+screenHeight/ 2 * (1 - smallScaleY) / 3, 0, 0, animDuration);
		playerContainer.bringChildToFront(videoView1);
		scaleAnimation(videoView2, smallScaleX, smallScaleY, 1.0f, 1.0f, animDuration);
		translateAnimation(videoView2, screenWidth/2 * (1 - smallScaleX)/2, screenHeight / 2 + screenHeight/ 2 * (1 - smallScaleY) / 3, 0, 0, animDuration);
		playerContainer.bringChildToFront(videoView2);
		scaleAnimation(videoView4, smallScaleX, smallScaleY, 1.0f, 1.0f, animDuration);
		translateAnimation(videoView4, -(screenWidth/2 * (1 - smallScaleX) /2 * 3 - (float) (0.015 * screenWidth/2) *3), 
				screenHeight /2 * (1 - smallScaleY) / 3, 0, 0, animDuration);
		playerContainer.bringChildToFront(videoView4);
		layoutMode = noLayout;
		handler.sendEmptyMessageDelayed(selectedIndex, animDuration);
		
	}
	/**
	 * 展开小窗口模式(播放器4)
	 */
	private void expandPlayer4() {
		// Player 4 moves left and up to the centre; players 1 and 2 take the ends of the row and
		// player 3 moves right into its middle.
		scaleAnimation(videoView4, 1.0f, 1.0f, 2.0f, 2.0f, animDuration);
		translateAnimation(videoView4, 0, 0, -screenWidth/4, -screenHeight/4, animDuration);
		scaleAnimation(videoView1, 1.0f, 1.0f, smallScaleX, smallScaleY, animDuration);
		translateAnimation(videoView1, 0, 0, -screenWidth/2 * (1 - smallScaleX)/2, screenHeight / 2+screenHeight/ 2 * (1 - smallScaleY) / 3, animDuration);
		playerContainer.bringChildToFront(videoView1);
		scaleAnimation(videoView2, 1.0f, 1.0f, smallScaleX, smallScaleY, animDuration);
		translateAnimation(videoView2, 0, 0, screenWidth/2 * (1 - smallScaleX)/2, screenHeight / 2+screenHeight/ 2 * (1 - smallScaleY) / 3, animDuration);
		playerContainer.bringChildToFront(videoView2);
		scaleAnimation(videoView3, 1.0f, 1.0f, smallScaleX, smallScaleY, animDuration);
		translateAnimation(videoView3, 0, 0, (screenWidth/2 * (1 - smallScaleX)/2 * 3 - (float) (0.015 * screenWidth/2) *3), 
				screenHeight/ 2 * (1 - smallScaleY) / 3, animDuration);
		playerContainer.bringChildToFront(videoView3);
		layoutMode = 3;
		selectedRectangle.setVisibility(View.INVISIBLE);
		hideOtherPlayerView.setVisibility(View.VISIBLE);
	}
	
	/**
	 * 小窗口模式收缩
	 */
	private void collapsePlayer4() {
		scaleAnimation(videoView4, 2.0f, 2.0f, 1.0f, 1.0f, animDuration);
		translateAnimation(videoView4, -screenWidth/4, -screenHeight/4, 0, 0, animDuration);
		scaleAnimation(videoView1, smallScaleX, smallScaleY, 1.0f, 1.0f, animDuration);
		translateAnimation(videoView1, -screenWidth/2 * (1 - smallScaleX)/2, screenHeight / 2+screenHeight/ 2 * (1 - smallScaleY) / 3, 0, 0, animDuration);
		playerContainer.bringChildToFront(videoView1);
		scaleAnimation(videoView2, smallScaleX, smallScaleY, 1.0f, 1.0f, animDuration);
		translateAnimation(videoView2, screenWidth/2 * (1 - smallScaleX)/2, screenHeight / 2+screenHeight/ 2 * (1 - smallScaleY) / 3, 0, 0, animDuration);
		playerContainer.bringChildToFront(videoView2);
		scaleAnimation(videoView3, smallScaleX, smallScaleY, 1.0f, 1.0f, animDuration);
		translateAnimation(videoView3, (screenWidth/2 * (1 - smallScaleX)/2 * 3 - (float) (0.015 * screenWidth/2) *3), 
				screenHeight / 2 * (1 - smallScaleY) / 3, 0, 0, animDuration);
		playerContainer.bringChildToFront(videoView3);
		layoutMode = noLayout;
		handler.sendEmptyMessageDelayed(selectedIndex, animDuration);
		
	}
	
	/**
	 * 播放器收缩到初始状态
	 */
	private void resetLayout(){
		// Hidden players are faded back in and restarted before the collapse, so no player stays
		// paused or transparent in the grid.
		if (otherPlayersHidden){
			showOtherPlayers();
		}
		// The hide-others button only applies while a player is enlarged.
		hideOtherPlayerView.setVisibility(View.GONE);
		// With layoutMode -1 no case matches, and only the button is hidden.
		switch (layoutMode){
			case 0:
				collapsePlayer1();
				break;
			case 1:
				collapsePlayer2();
				break;
			case 2:
				collapsePlayer3();
				break;
			case 3:
				collapsePlayer4();
				break;
		}
	}

	/**
	 * Moves the enlarged slot from player 1 to player 3. Player 1 shrinks from the centre into the
	 * left end of the row while flashPlayer blinks it, and player 3 grows from that same spot to
	 * the centre.
	 */
	private void switchFrom0To2() {
		// Players 2 and 4 are raised now. Message 11 raises player 1 at 400 ms, while it is
		// invisible, so it ends above the growing player 3.
		playerContainer.bringChildToFront(videoView2);
		playerContainer.bringChildToFront(videoView4);
		handler.sendEmptyMessageDelayed(11, animDuration/2);
		scaleAnimation(videoView1, 2.0f, 2.0f, smallScaleX, smallScaleY, animDuration);
		translateAnimation(videoView1, screenWidth/4, screenHeight/4, -screenWidth/2 * (1 - smallScaleX)/2, screenHeight /2+ screenHeight/ 2 * (1 - smallScaleY) / 3, animDuration);
		flashPlayer(videoView1);
		scaleAnimation(videoView3, smallScaleX, smallScaleY, 2.0f , 2.0f, animDuration);
		translateAnimation(videoView3, -screenWidth/2 * (1 - smallScaleX)/2, screenHeight/ 2 * (1 - smallScaleY) / 3, screenWidth/4, -screenHeight/4, animDuration);
		layoutMode = 2;
	}
	
	/**
	 * Player 1 shrinks into the left end, player 3 slides from there to the middle, and player 4
	 * grows from the middle to the centre.
	 */
	private void switchFrom0To3() {
		playerContainer.bringChildToFront(videoView2);
		playerContainer.bringChildToFront(videoView3);
		handler.sendEmptyMessageDelayed(11, animDuration/2);
		scaleAnimation(videoView1, 2.0f, 2.0f, smallScaleX, smallScaleY, animDuration);
		translateAnimation(videoView1, screenWidth/4, screenHeight/4, -screenWidth/2 * (1 - smallScaleX)/2, screenHeight /2+ screenHeight/ 2 * (1 - smallScaleY) / 3, animDuration);
		flashPlayer(videoView1);
		translateAnimation(videoView3, -screenWidth/2 * (1 - smallScaleX)/2, screenHeight/ 2 * (1 - smallScaleY) / 3, screenWidth/2 * (1 - smallScaleX)/2*3 - (float) (0.015*screenWidth/2)*3, screenHeight/ 2 * (1 - smallScaleY) / 3, animDuration);
		scaleAnimation(videoView4, smallScaleX, smallScaleY, 2.0f , 2.0f, animDuration);
		translateAnimation(videoView4, -(screenWidth/2 * (1 - smallScaleX)/2*3- (float) (0.015*screenWidth/2)*3), screenHeight/ 2 * (1 - smallScaleY) / 3, -screenWidth/4, -screenHeight/4, animDuration);
		layoutMode = 3;
	}
	

	/**
	 * Player 1 shrinks to the left end, player 3 moves from the left end to the middle, player 4
	 * moves from the middle to the right end, and player 2 grows from the right end to the centre.
	 */
	private void switchFrom0To1() {
		scaleAnimation(videoView1, 2.0f, 2.0f, smallScaleX, smallScaleY, animDuration);
		translateAnimation(videoView1, screenWidth/4, screenHeight/4, -screenWidth/2 * (1 - smallScaleX)/2, screenHeight /2+ screenHeight/ 2 * (1 - smallScaleY) / 3, animDuration);
		flashPlayer(videoView1);
		translateAnimation(videoView3, -screenWidth/2 * (1 - smallScaleX)/2, screenHeight/ 2 * (1 - smallScaleY) / 3, screenWidth/2 * (1 - smallScaleX)/2*3 - (float) (0.015*screenWidth/2)*3, screenHeight/ 2 * (1 - smallScaleY) / 3, animDuration);
		translateAnimation(videoView4, -(screenWidth/2 * (1 - smallScaleX)/2*3- (float) (0.015*screenWidth/2)*3), screenHeight/ 2 * (1 - smallScaleY) / 3, screenWidth/2 * (1 - smallScaleX)/2, screenHeight /2* (1 - smallScaleY) / 3, animDuration);
		scaleAnimation(videoView2, smallScaleX, smallScaleY, 2.0f, 2.0f, animDuration);
		translateAnimation(videoView2, screenWidth/2 * (1 - smallScaleX)/2, screenHeight / 2+ screenHeight/ 2 * (1 - smallScaleY) / 3, -screenWidth/4, screenHeight/4, animDuration);
		playerContainer.bringChildToFront(videoView3);
		playerContainer.bringChildToFront(videoView4);
		handler.sendEmptyMessageDelayed(11, animDuration/2);
		layoutMode = 1;
		
	}
	
	/**
	 * Reverse of switchFrom0To1. Player 2 shrinks to the right end, players 3 and 4 slide back to
	 * the left end and the middle, and player 1 grows to the centre; message 12 raises player 2
	 * halfway through its blink.
	 */
	private void switchFrom1To0() {
		scaleAnimation(videoView2, 2.0f, 2.0f, smallScaleX, smallScaleY, animDuration);
		translateAnimation(videoView2, -screenWidth/4, screenHeight/4, screenWidth/2 * (1 - smallScaleX)/2, screenHeight /2+ screenHeight/ 2 * (1 - smallScaleY) / 3, animDuration);
		flashPlayer(videoView2);
		handler.sendEmptyMessageDelayed(12, animDuration/2);
		translateAnimation(videoView3, (screenWidth/2 * (1 - smallScaleX)/2*3- (float) (0.015*screenWidth/2)*3), screenHeight/ 2 * (1 - smallScaleY) / 3, -screenWidth/2 * (1 - smallScaleX)/2, screenHeight/ 2 * (1 - smallScaleY) / 3, animDuration);
		translateAnimation(videoView4, screenWidth/2 * (1 - smallScaleX)/2, screenHeight/ 2 * (1 - smallScaleY) / 3, -(screenWidth/2 * (1 - smallScaleX)/2*3- (float) (0.015*screenWidth/2)*3), screenHeight/ 2 * (1 - smallScaleY) / 3, animDuration);
		scaleAnimation(videoView1, smallScaleX, smallScaleY, 2.0f , 2.0f, animDuration);
		translateAnimation(videoView1, -screenWidth/2 * (1 - smallScaleX)/2, screenHeight / 2+ screenHeight/ 2 * (1 - smallScaleY) / 3, screenWidth/4, screenHeight/4, animDuration);
		layoutMode = 0;
	}

	/**
	 * Player 2 shrinks to the right end, player 4 slides from the right end to the middle, and
	 * player 3 grows from the middle to the centre.
	 */
	private void switchFrom1To2() {
		scaleAnimation(videoView2, 2.0f, 2.0f, smallScaleX, smallScaleY, animDuration);
		translateAnimation(videoView2, -screenWidth/4, screenHeight/4, screenWidth/2 * (1 - smallScaleX)/2, screenHeight /2+ screenHeight/ 2 * (1 - smallScaleY) / 3, animDuration);
		flashPlayer(videoView2);
		handler.sendEmptyMessageDelayed(12, animDuration/2);
		translateAnimation(videoView4, screenWidth/2 * (1 - smallScaleX)/2, screenHeight/ 2 * (1 - smallScaleY) / 3, -(screenWidth/2 * (1 - smallScaleX)/2*3- (float) (0.015*screenWidth/2)*3), screenHeight/ 2 * (1 - smallScaleY) / 3, animDuration);
		scaleAnimation(videoView3, smallScaleX, smallScaleY, 2.0f , 2.0f, animDuration);
		translateAnimation(videoView3, (screenWidth/2 * (1 - smallScaleX)/2*3- (float) (0.015*screenWidth/2)*3), screenHeight/ 2 * (1 - smallScaleY) / 3, screenWidth/4, -screenHeight/4, animDuration);
		playerContainer.bringChildToFront(videoView1);
		playerContainer.bringChildToFront(videoView4);
		layoutMode = 2;
	}
	
	/**
	 * Player 2 shrinks to the right end while player 4 grows from that same spot to the centre;
	 * players 1 and 3 keep their places.
	 */
	private void switchFrom1To3() {
		scaleAnimation(videoView2, 2.0f, 2.0f, smallScaleX, smallScaleY, animDuration);
		translateAnimation(videoView2, -screenWidth/4, screenHeight/4, screenWidth/2 * (1 - smallScaleX)/2, screenHeight /2+ screenHeight/ 2 * (1 - smallScaleY) / 3, animDuration);
		flashPlayer(videoView2);
		handler.sendEmptyMessageDelayed(12, animDuration/2);
		scaleAnimation(videoView4, smallScaleX, smallScaleY, 2.0f, 2.0f, animDuration);
		translateAnimation(videoView4, screenWidth/2 * (1 - smallScaleX)/2, screenHeight/ 2 * (1 - smallScaleY) / 3, -screenWidth/4, -screenHeight/4, animDuration);
		playerContainer.bringChildToFront(videoView1);
		playerContainer.bringChildToFront(videoView3);
		layoutMode = 3;
	}
	
	
	/**
	 * Player 3 shrinks to the left end while player 1 grows from there; message 13 raises player 3
	 * at the halfway point.
	 */
	private void switchFrom2To0() {
		scaleAnimation(videoView3, 2.0f, 2.0f, smallScaleX, smallScaleY, animDuration);
		translateAnimation(videoView3, screenWidth/4, -screenHeight/4, -screenWidth/2 * (1 - smallScaleX)/2, screenHeight/ 2 * (1 - smallScaleY) / 3, animDuration);
		flashPlayer(videoView3);
		scaleAnimation(videoView1, smallScaleX, smallScaleY, 2.0f , 2.0f, animDuration);
		translateAnimation(videoView1, -screenWidth/2 * (1 - smallScaleX)/2, screenHeight / 2+ screenHeight/ 2 * (1 - smallScaleY) / 3, screenWidth/4, screenHeight/4, animDuration);
		handler.sendEmptyMessageDelayed(13, animDuration/2);
		playerContainer.bringChildToFront(videoView2);
		playerContainer.bringChildToFront(videoView4);
		layoutMode = 0;
	}
	
	/**
	 * Player 4 grows from the middle of the row; its x stays at -W/4, which is already the centre
	 * column. Player 3 shrinks into the middle slot by moving down only.
	 */
	private void switchFrom2To3() {
		handler.sendEmptyMessageDelayed(13, animDuration/2);
		playerContainer.bringChildToFront(videoView1);
		playerContainer.bringChildToFront(videoView2);
		scaleAnimation(videoView4, smallScaleX, smallScaleY, 2.0f, 2.0f, animDuration);
		translateAnimation(videoView4, -(screenWidth/2 * (1 - smallScaleX)/2*3- (float) (0.015*screenWidth/2)*3), screenHeight/ 2 * (1 - smallScaleY) / 3, -(screenWidth/2 * (1 - smallScaleX)/2*3- (float) (0.015*screenWidth/2)*3), -screenHeight/4, animDuration);
		scaleAnimation(videoView3, 2.0f, 2.0f, smallScaleX, smallScaleY, animDuration);
		translateAnimation(videoView3, screenWidth/4, -screenHeight/4, screenWidth/4, screenHeight/ 2 * (1 - smallScaleY) / 3, animDuration);
		flashPlayer(videoView3);
		layoutMode = 3;
	}
	
	/**
	 * Player 2 grows from the right end, player 4 slides from the middle to the right end, and
	 * player 3 shrinks into the middle.
	 */
	private void switchFrom2To1() {
		scaleAnimation(videoView2, smallScaleX, smallScaleY, 2.0f, 2.0f, animDuration);
		translateAnimation(videoView2, screenWidth/2 * (1 - smallScaleX)/2, screenHeight / 2+ screenHeight/ 2 * (1 - smallScaleY) / 3, -screenWidth/4, screenHeight/4, animDuration);
		translateAnimation(videoView4, -(screenWidth/2 * (1 - smallScaleX)/2*3- (float) (0.015*screenWidth/2)*3), screenHeight/ 2 * (1 - smallScaleY) / 3, screenWidth/2 * (1 - smallScaleX)/2, screenHeight/ 2 * (1 - smallScaleY) / 3, animDuration);
		scaleAnimation(videoView3, 2.0f, 2.0f, smallScaleX, smallScaleY, animDuration);
		translateAnimation(videoView3, screenWidth/4, -screenHeight/4, screenWidth/4, screenHeight/ 2 * (1 - smallScaleY) / 3, animDuration);
		flashPlayer(videoView3);
		handler.sendEmptyMessageDelayed(13, animDuration/2);
		playerContainer.bringChildToFront(videoView1);
		playerContainer.bringChildToFront(videoView4);
		layoutMode = 1;
		
		
	}
	/**
	 * Player 1 grows from the left end, player 3 slides from the middle to the left end, and
	 * player 4 shrinks into the middle while message 14 raises it halfway.
	 */
	private void switchFrom3To0() {
		scaleAnimation(videoView1, smallScaleX, smallScaleY, 2.0f , 2.0f, animDuration);
		translateAnimation(videoView1, -screenWidth/2 * (1 - smallScaleX)/2, screenHeight / 2+ screenHeight/ 2 * (1 - smallScaleY) / 3, screenWidth/4, screenHeight/4, animDuration);
		translateAnimation(videoView3, (screenWidth/2 * (1 - smallScaleX)/2*3- (float) (0.015*screenWidth/2)*3), screenHeight/ 2 * (1 - smallScaleY) / 3, -screenWidth/2 * (1 - smallScaleX)/2, screenHeight/ 2 * (1 - smallScaleY) / 3, animDuration);
		scaleAnimation(videoView4, 2.0f, 2.0f, smallScaleX, smallScaleY, animDuration);
		translateAnimation(videoView4, -screenWidth/4, -screenHeight/4, -screenWidth/4, screenHeight/ 2 * (1 - smallScaleY) / 3, animDuration);
		flashPlayer(videoView4);
		handler.sendEmptyMessageDelayed(14, animDuration/2);
		playerContainer.bringChildToFront(videoView3);
		playerContainer.bringChildToFront(videoView2);
		layoutMode = 0;
	}
	
	/**
	 * Player 2 grows from the right end while player 4 shrinks into that same spot.
	 */
	private void switchFrom3To1() {
		scaleAnimation(videoView2,smallScaleX, smallScaleY, 2.0f, 2.0f, animDuration);
		translateAnimation(videoView2, screenWidth/2 * (1 - smallScaleX)/2, screenHeight / 2+ screenHeight/ 2 * (1 - smallScaleY) / 3, -screenWidth/4, screenHeight/4, animDuration);
		scaleAnimation(videoView4, 2.0f, 2.0f, smallScaleX, smallScaleY, animDuration);
		translateAnimation(videoView4, -screenWidth/4, -screenHeight/4, screenWidth/2 * (1 - smallScaleX)/2, screenHeight/ 2 * (1 - smallScaleY) / 3, animDuration);
		flashPlayer(videoView4);
		handler.sendEmptyMessageDelayed(14, animDuration/2);
		playerContainer.bringChildToFront(videoView1);
		playerContainer.bringChildToFront(videoView3);
		layoutMode = 1;
		
	}
	/**
	 * Player 4 shrinks into the middle while player 3 grows from there to the centre.
	 */
	private void switchFrom3To2() {
		scaleAnimation(videoView4, 2.0f, 2.0f, smallScaleX, smallScaleY, animDuration);
		translateAnimation(videoView4, -screenWidth/4, -screenHeight/4, -screenWidth/4, screenHeight/ 2 * (1 - smallScaleY) / 3, animDuration);
		flashPlayer(videoView4);
		scaleAnimation(videoView3, smallScaleX, smallScaleY, 2.0f, 2.0f, animDuration);
		translateAnimation(videoView3, (screenWidth/2 * (1 - smallScaleX)/2*3- (float) (0.015*screenWidth/2)*3), screenHeight/ 2 * (1 - smallScaleY) / 3, screenWidth/4, -screenHeight/4, animDuration);
		handler.sendEmptyMessageDelayed(14, animDuration/2);
		playerContainer.bringChildToFront(videoView1);
		playerContainer.bringChildToFront(videoView2);
		layoutMode = 2;
		
	}
	
	/**
	 * 缩放动画
	 */
	private void scaleAnimation(View view, float fromX, float fromY, float toX, float toY, int duration) {
		// scaleX and scaleY run together from the given start values, which are applied at once,
		// so the view jumps to them first.
		AnimatorSet animatorSet = new AnimatorSet();
		ObjectAnimator scaleX = ObjectAnimator.ofFloat(view, "scaleX", fromX, toX);
		ObjectAnimator scaleY = ObjectAnimator.ofFloat(view, "scaleY", fromY, toY);
		animatorSet.setDuration(duration);
		animatorSet.play(scaleX).with(scaleY);
		animatorSet.start();
	}
	
	/**
	 * 平移动画
	 */
	private void translateAnimation(View view, float fromX, float fromY, float toX, float toY, int duration) {
		// Translation is an offset from the view's laid-out position, so 0, 0 is always the
		// player's own grid cell.
		AnimatorSet animatorSet = new AnimatorSet();
		ObjectAnimator translationX = ObjectAnimator.ofFloat(view, "translationX", fromX, toX);
		ObjectAnimator translationY = ObjectAnimator.ofFloat(view, "translationY", fromY, toY);
		animatorSet.setDuration(duration);
		animatorSet.play(translationX).with(translationY);
		animatorSet.start();
	}
	
	/**
	 * 动画快速显示
	 * @param view
	 */
	private void flashPlayer(EMVideoView view) {
		// Alpha goes 1, 0, 1 over 800 ms, so the view is invisible at 400 ms; that is when the
		// switch methods' handler messages raise it.
		ObjectAnimator animator = ObjectAnimator.ofFloat(view, "alpha", 1.0f, 0.0f, 1.0f);
		animator.setDuration(animDuration);
		animator.addListener(new Animator.AnimatorListener() {
			
			@Override
			public void onAnimationStart(Animator animation) {
				
			}
			
			@Override
			public void onAnimationRepeat(Animator animation) {
				
			}
			
			@Override
			public void onAnimationEnd(Animator animation) {
				// At the end every player except the one now enlarged is raised, so the three
				// small players sit above the enlarged one.
				bringOtherViewsToFront();
				
			}
			
			@Override
			public void onAnimationCancel(Animator animation) {
				
			}
		});
		animator.start();
	}
	
	/**
	 * Raises the players in index order, so among the small ones the highest index ends on top;
	 * with layoutMode -1 all four are raised.
	 */
	private void bringOtherViewsToFront(){
		try{
			for (int i = 0; i < videoViews.length; i++) {//将其它播放器置顶
				if(i != layoutMode){
					playerContainer.bringChildToFront(videoViews[i]);
				}
			}
		}catch (Exception e){
			LogUtil.e(TAG,e.getMessage());
		}
	}

	/**
	 * Pauses a player before fading it out and starts it before fading it in, so hidden players do
	 * not keep playing behind the enlarged one.
	 */
	private void fadeVideo(EMVideoView emVideoView, float from, float to) {
		if (to == 0.0f){
			emVideoView.pause();
		} else {
			emVideoView.start();
		}
		ObjectAnimator animator = ObjectAnimator.ofFloat(emVideoView,
				"alpha", from, to);
		animator.setDuration(800);
		animator.start();
	}

	/**
	 * 隐藏其它播放器
	 */
	
	private void hideOtherPlayers(){
		// Every player except the enlarged one fades out and pauses; the layoutMode check leaves
		// the grid untouched.
		for (int i = 0; i < playerCount; i++) {
			if(layoutMode != noLayout && layoutMode != i){
				switch (i) {
				case 0:
					fadeVideo(videoView1, 1.0f, 0.0f);
					break;
				case 1:
					fadeVideo(videoView2, 1.0f, 0.0f);
					break;
				case 2:
					fadeVideo(videoView3, 1.0f, 0.0f);
					break;
				case 3:
					fadeVideo(videoView4, 1.0f, 0.0f);
					break;
				}
			}
		}
		// resetLayout and the hide button read this flag to decide whether to bring the players
		// back.
		otherPlayersHidden = true;
	}
	/**
	 * 显示其它播放器
	 */
	private void showOtherPlayers(){
		for (int i = 0; i < playerCount; i++) {
			if(layoutMode != noLayout && layoutMode != i){
				switch (i) {
				case 0:
					fadeVideo(videoView1, 0.0f, 1.0f);
					break;
				case 1:
					fadeVideo(videoView2, 0.0f, 1.0f);
					break;
				case 2:
					fadeVideo(videoView3, 0.0f, 1.0f);
					break;
				case 3:
					fadeVideo(videoView4, 0.0f, 1.0f);
					break;
				}
			}
		}
		otherPlayersHidden = false;
	}
	
	/**
	 * @param x 平移的目标x距离
	 * @param y 平移的目标y距离
	 */
	private void showSelectedRectangle(float x,float y){
		// The scale targets use integer division: half the screen divided by the y10 dimension. If
		// that dimension were 10 px on a 1920 x 1080 screen, the factors would be 96 and 54. Each
		// call restarts scale and translation from their base values over 2 s.
		scaleAnimation(selectedRectangle, 1.0f, 1.0f, ((screenWidth/2)/(int)mContext.getResources().getDimension(R.dimen.y10)), ((screenHeight/2)/(int)mContext.getResources().getDimension(R.dimen.y10)), rectangleDuration);
		// x and y are offsets from the frame's laid-out position. The handler passes about a
		// quarter screen each way: negative x for players 1 and 3, negative y for players 1 and 2.
		translateAnimation(selectedRectangle, 0, 0, x, y, rectangleDuration);
		selectedRectangle.setVisibility(View.VISIBLE);
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back in the grid closes the screen. Any other key, or back while a player is enlarged,
		// goes to resetLayout, which in the grid only hides the button. super.onKeyDown is never
		// called.
		if ((layoutMode == noLayout) && keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
		}else {
			resetLayout();
		}
		return false;
	}
	@Override
	public void onClick(View view) {
		// Player clicks go to the matching selector. The hide button toggles the other players
		// only while one is enlarged, and the back icon acts like the back key.
		if(view.getId() == R.id.em_video_view_1){
			selectPlayer1();

		}else if(view.getId() == R.id.em_video_view_2){
			selectPlayer2();
		}else if(view.getId() == R.id.em_video_view_3){
			selectPlayer3();
		}else if(view.getId() == R.id.em_video_view_4){
			selectPlayer4();
		}else if(view.getId() == R.id.hide_other_player){
			if (layoutMode != noLayout){
				if (otherPlayersHidden ){
					showOtherPlayers();
				}else {
					hideOtherPlayers();
				}
			}
		}else if(view.getId() == R.id.multiscreen_back_iv){
			if (layoutMode == noLayout){
				finish();
			}else{
				resetLayout();
			}
		}
		
	}
	
	/**
	 * Binds a fetched source list to one player, using the entry's cid as it stands after any swap
	 * in loadVideo. The mute flag goes to the prepare listener, which applies it after the player
	 * starts.
	 */
	private void setupVideoSource(EMVideoView view, List<VideoSource2> urls, boolean mute,int index) {
		String cid =playList.get(index).getCid();
		view.setVideoSourceInfos(urls, -1, cid);
		// Release on detach is turned off; onDestroy releases each player itself.
		view.setReleaseOnDetachFromWindow(false);
		view.setOnPreparedListener(new VideoPreparedListener(view, mute));
		view.setOnErrorListener(new ErrorRetryListener(view, urls, cid));
		
	}
	
	/**
	 * One instance per player, created in setupVideoSource. It starts its player half a second
	 * after preparation and then sets that player's volume.
	 */
	private class VideoPreparedListener implements OnPreparedListener {
		EMVideoView videoView;
		boolean mute;
		
		VideoPreparedListener(EMVideoView videoView, boolean mute) {
			this.videoView = videoView;
			this.mute = mute;
		}
		
		@Override
		public void onPrepared() {
			// The handler was created with the activity on the main thread, so the runnable
			// already runs there and runOnUiThread executes its body at once.
			handler.postDelayed(new Runnable() {
				
				@Override
				public void run() {
					runOnUiThread(new Runnable() {
						
						@Override
						public void run() {
							// While the app is in the background, the player is neither started
							// nor given a volume, and the dialog stays up.
							if(!DeviceUtils.isBackground(mContext)){
								// Any prepare of player 1, including one after a retry, moves the
								// frame to quadrant 0's offsets, whatever player is selected.
								if(videoView1==videoView){
									showSelectedRectangle(-screenWidth/4+2,-screenHeight/4);//第一次准备好，显示选中框
								}
							videoView.start();
							if(mute){
								videoView.setVolume(0.0f);
								// Muting applies to the first prepare only. A later prepare of the
								// same view, such as after a retry, takes the system music volume
								// only if it is the selected player.
								mute=false;
							}else{
								volume = (float) audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) / audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);//获取系统音量，并定为状态音量
								// Sound is only given to the selected player; e.g. player 2
								// prepared while player 1 is selected is set to 0.
								videoView.setVolume(videoViews[selectedIndex] == videoView ? volume : 0.0f);
							}
							// Any player that reaches this point closes the loading dialog.
							dismissDialog();
							}
						}
					});
					
				}
			}, 500);
		}
	}
	/**
	 * On a playback error it waits 3 s, then stops the player and hands it the same source list
	 * and cid again. The listener stays attached, so a later error on the same player goes through
	 * it again.
	 */
	private class ErrorRetryListener implements OnErrorListener {

		EMVideoView videoView;
		List<VideoSource2> videoSources = new ArrayList<>();
		String cid;

		public ErrorRetryListener(EMVideoView videoView, List<VideoSource2> videoSources,String cid) {
			this.videoView = videoView;
			this.videoSources = videoSources;
			this.cid = cid;
		}

		@Override
		public boolean onError(Exception e, int what, int extra) {
			handler.postDelayed(new Runnable() {
				
				@Override
				public void run() {
					runOnUiThread(new Runnable() {
						
						@Override
						public void run() {
							videoView.stopPlayback();
							videoView.setVideoSourceInfos(videoSources, -1, cid);
						}
					});
					
				}
			}, 3000);
			
			return false;
		}

	}

	/**
	 * Main-thread handler for delayed steps. what 0 to 3 moves the selection frame to that
	 * player's quadrant after a collapse, and 11 to 14 raise players 1 to 4 halfway through a
	 * switch. It also carries the prepare and retry runnables.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case 0:
					showSelectedRectangle(-screenWidth/4+2,-screenHeight/4);//显示选中框
					break;
				case 1:
					showSelectedRectangle(screenWidth/4-1,-screenHeight/4);//显示选中框
					break;
				case 2:
					showSelectedRectangle(-screenWidth/4+2,screenHeight/4);//显示选中框
					break;
				case 3:
					showSelectedRectangle(screenWidth/4-1,screenHeight/4);//显示选中框
					break;
				case 11://调整显示顺序
					playerContainer.bringChildToFront(videoView1);
					break;
				case 12://调整显示顺序
					playerContainer.bringChildToFront(videoView2);
					break;
				case 13://调整显示顺序
					playerContainer.bringChildToFront(videoView3);
					break;
				case 14://调整显示顺序
					playerContainer.bringChildToFront(videoView4);
					break;
				default:
					break;
			}
			super.handleMessage(msg);
		}
	};
	@Override
	protected void onDestroy() {
		// Progress is saved before the players are released, because the durations are read from
		// them.
		try {
			if(DeviceUtils.isListNotEmpty(playList)){
				for (int i=0; i< playList.size(); i++) {

					// Undoes loadVideo's swap only for entries that were dispatched (index below
					// loadIndex and below 4), so each saved record carries its original cid and
					// superCid.
					if(i < loadIndex && i < playerCount && 2 == playList.get(i).getPageStyle()){
						String cids = playList.get(i).getSuperCid();
						playList.get(i).setSuperCid(playList.get(i).getCid());
						playList.get(i).setCid(cids);
					}
					// Only the first four entries have players; later entries are looped over but
					// not saved.
					if(i==0){
						playRecordManager.saveOrUpdateVideoRecord(mContext,playList.get(0), videoView1.getPlayDuration(), videoView1.getDuration());
					}else if (i==1){
						playRecordManager.saveOrUpdateVideoRecord(mContext,playList.get(1), videoView2.getPlayDuration(), videoView2.getDuration());
					}else if (i==2){
						playRecordManager.saveOrUpdateVideoRecord(mContext,playList.get(2), videoView3.getPlayDuration(), videoView3.getDuration());
					}else if (i==3){
						playRecordManager.saveOrUpdateVideoRecord(mContext,playList.get(3), videoView4.getPlayDuration(), videoView4.getDuration());
					}
				}
			}
		}catch (Exception e){
			// The failure is logged and the releases below still run, but entries after the
			// failing one are not saved.
			CrashLogger.getInstance().saveCatchLog(TAG,e);
		}
		// Drops pending frame, stacking, prepare and retry callbacks, so none of them reaches the
		// players after they are set to null below.
		handler.removeCallbacksAndMessages(null);
		videoView1.release();
		videoView1.destroyDrawingCache();
		videoView1=null;
		videoView2.release();
		videoView2.destroyDrawingCache();
		videoView2 = null;
		videoView3.release();
		videoView3.destroyDrawingCache();
		videoView3 = null;
		videoView4.release();
		videoView4.destroyDrawingCache();
		videoView4 = null;
		audioManager = null;
		playUrlDispatcher = null;
		playList = null;
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		// All four players pause when the screen leaves the foreground; onPause runs before
		// onDestroy, so they are still set here.
		super.onPause();
		videoView1.pause();
		videoView2.pause();
		videoView3.pause();
		videoView4.pause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (videoView1 != null)
			videoView1.start();
		if (videoView2 != null)
			videoView2.start();
		if (videoView3 != null)
			videoView3.start();
		if (videoView4 != null)
			videoView4.start();
	}

}
