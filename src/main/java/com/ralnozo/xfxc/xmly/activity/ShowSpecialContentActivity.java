/*
 * Shows one album's tracks in a paged list next to an intro text, and drives a shared player with
 * play/pause, previous/next buttons, a seek bar, a title and a cover image. onCreate reads the
 * album id, the title and optional history values from the intent, sets up the request client and
 * the player, and calls loadData. loadData fetches a page of tracks into list_album, and
 * setAdapter binds that list; on a history launch, setAdapter or autoPlay starts playback at the
 * saved index and fraction. Player callbacks update the controls and fill historyXmlyBaseInfo,
 * which HistoryManager stores on pause, on a track switch, on completion and in onPause. The flags
 * mLoading, isFristLoad, isFristPlay, isHis and isFinish decide which path starts playback and
 * stop loads from overlapping.
 */
package com.ralnozo.xfxc.xmly.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.ralnozo.xfxc.R;
import com.ralnozo.xfxc.accounts.AccountSession;
import com.ralnozo.network.BaseActivity;
import com.ralnozo.network.MarqueeText;
import com.ralnozo.xfxc.view.x_list_view.XListView;
import com.ralnozo.xfxc.xmly.adapter.XmlyTrackAdapter;
import com.ralnozo.xfxc.xmly.history.HistoryManager;
import com.ralnozo.xfxc.xmly.history.PlayRecord;
import com.ralnozo.xfxc.xmly.util.TimeFormatUtil;
import com.ximalaya.ting.android.opensdk.datatrasfer.CommonRequest;
import com.ximalaya.ting.android.opensdk.datatrasfer.IDataCallBack;
import com.ximalaya.ting.android.opensdk.model.PlayableModel;
import com.ximalaya.ting.android.opensdk.model.advertis.Advertis;
import com.ximalaya.ting.android.opensdk.model.advertis.AdvertisList;
import com.ximalaya.ting.android.opensdk.model.live.radio.Radio;
import com.ximalaya.ting.android.opensdk.model.live.schedule.Schedule;
import com.ximalaya.ting.android.opensdk.model.track.Track;
import com.ximalaya.ting.android.opensdk.model.track.TrackList;
import com.ximalaya.ting.android.opensdk.player.XmPlayerManager;
import com.ximalaya.ting.android.opensdk.player.advertis.IXmAdsStatusListener;
import com.ximalaya.ting.android.opensdk.player.service.IXmPlayerStatusListener;
import com.ximalaya.ting.android.opensdk.player.service.XmPlayListControl;
import com.ximalaya.ting.android.opensdk.player.service.XmPlayerException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xutils.x;

/**
 * TrackList(专辑节目列表)
 * 声音列表，主要用来表示同一个专辑内的多个声音
 */
public class ShowSpecialContentActivity extends BaseActivity implements XListView.XListViewListener {

    private int pos = 0;
    String search_Str = "";

    private static final String TAG = "ShowSpecialContent";
    private XListView listView;

    private RelativeLayout jiazai;

    private TextView select_details, getSelect_program;//简介 选集
    private TextView seek_TV_time;

    private ScrollView scrollView;

    private Context mContext;

    private CommonRequest mXimalaya;
    private XmPlayerManager mPlayerManager;

    private ImageButton mBtnPreSound;
    private ImageButton mBtnPlay;
    private ImageButton mBtnNextSound;
    private MarqueeText mTextView;
    private ProgressBar mProgress;
    private SeekBar mSeekBar;
    private ImageView mSoundCover;

    /**
     * Cleared while the user drags the seek bar, so that onPlayProgress does not move the thumb
     * under the finger.
     */
    private boolean mUpdateProgress = true;


    /**
     * One-based page number sent as "page". isRefresh picks whether loadData replaces list_album
     * or appends to it.
     */
    private int PAGE = 1;
    private boolean isRefresh = true;
    /**
     * The latest getTracks response, with its tracks replaced by list_album so that playList sees
     * every loaded page. It is null until the first success.
     */
    private TrackList mTrackHotList = null;
    private XmlyTrackAdapter adapter;
    /**
     * Tracks gathered from all pages. The adapter is built on this same list, so
     * notifyDataSetChanged shows appended pages.
     */
    private List<Track> list_album = new ArrayList<>();
    /**
     * Page count from the latest response. onLoadMore and setAdapter compare it with PAGE.
     */
    private int total_page = 0;

    private long id = 0;

    private TextView title;
    private TextView select_details_info;
    private ImageView iv_return;


    /**
     * Play record filled in stages: album and user in onCreate, sound fields in setHistoryPlay,
     * and the played fraction in onPlayProgress.
     */
    private PlayRecord historyXmlyBaseInfo = null;
    /**
     * True when the screen is opened from a history entry. In that case progress and soundPos
     * steer the first playback.
     */
    private Boolean isHis = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        id = getIntent().getLongExtra("id", 0);
        title.setText(getIntent().getStringExtra("title"));
        isHis = getIntent().getBooleanExtra("isHis", false);
        // Fraction of the track already played, passed to seekToByPercent. soundPos is a
        // zero-based index into list_album.
        progress = getIntent().getFloatExtra("progress", 0.0F);
        soundID = getIntent().getLongExtra("soundID", 0);
        soundPos = getIntent().getIntExtra("soundPos", 0);

        historyXmlyBaseInfo = new PlayRecord();
        historyXmlyBaseInfo.setAbulmID(id);
        historyXmlyBaseInfo.setAbulmName(getIntent().getStringExtra("title"));
        // Ties the record to the logged-in user, so a user must be logged in when this screen
        // opens.
        historyXmlyBaseInfo.setUserID(AccountSession.getLoginUser().getID());

        // The request client must be initialised before loadData calls getTracks at the end of
        // onCreate.
        mXimalaya = CommonRequest.getInstanse();
        mXimalaya.init(this, "YOUR_XIMALAYA_APP_SECRET");
        // x.image() below needs xUtils set up with the application first.
        x.Ext.init(getApplication());
        mPlayerManager = XmPlayerManager.getInstance(this);
        mPlayerManager.init();
        // The listeners are attached before any playback, so the first callbacks already reach the
        // controls.
        mPlayerManager.addPlayerStatusListener(mPlayerStatusListener);
        mPlayerManager.addAdsStatusListener(mAdsListener);

        // When the player service connects, it sets list-loop mode and tries autoPlay. This covers
        // the case where the history page loaded before the connection.
        mPlayerManager.setOnConnectedListerner(new XmPlayerManager.IConnectListener() {
            @Override
            public void onConnected() {
                Log.w("uuu", "setOnConnectedListerner");
                mPlayerManager.setPlayMode(XmPlayListControl.PlayMode.PLAY_MODEL_LIST_LOOP);
                Log.w("ShowSpecialContent", "nConnected");
                autoPlay();
            }
        });

        XmPlayerManager.getInstance(this).setCommonBusinessHandle(com.ximalaya.ting.android.a.d_2.getInstance());

        HashMap<String, String> map1 = new HashMap<>();


        // Widens the page so that the saved index fits in fewer pages. For soundPos 5 the page
        // stays 20. For soundPos 45 the count becomes 46, so page 1 holds index 45. For soundPos
        // 250 the count is capped at 200, and loadData pages on until the index is loaded.
        if (isHis) {
            if (soundPos >= 200) {
                NUMBER = 200;
            } else if (soundPos >= 20) {
                NUMBER = soundPos + 1;
            }
        }

        // The overlay stays up until setAdapter's first pass or an error hides it; a tap on it
        // also hides it.
        jiazai.setVisibility(View.VISIBLE);
        loadData();

    }

    private float progress;
    private Long soundID;
    private int soundPos;

    @Override
    public void onRefresh() {

        isRefresh = true;
        PAGE = 1;
        loadData();
    }

    @Override
    public void onLoadMore() {

        if (total_page > PAGE) {
            isRefresh = false;
            PAGE += 1;
            loadData();
        } else {
            listView.stopLoadMore();
        }

    }


    /**
     * Resets both the header and footer states after a load finishes or fails.
     */
    private void onLoad() {
        listView.stopRefresh();
        listView.stopLoadMore();
        listView.setRefreshTime("刚刚");
    }

    private void initView() {
        // The layout has to be set before any findViewById call below.
        setContentView(R.layout.activity_special_conient);
        mContext = this;

        jiazai = (RelativeLayout) findViewById(R.id.RelativeLayoutJiazai);
        jiazai.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                jiazai.setVisibility(View.GONE);
            }
        });

        seek_TV_time = (TextView) findViewById(R.id.seek_bar_time);

        scrollView = (ScrollView) findViewById(R.id.special_content_scroll);
        title = (TextView) findViewById(R.id.special_content_title);
        select_details_info = (TextView) findViewById(R.id.special_content_text_content);

        select_details = (TextView) findViewById(R.id.special_content_tip_1);
        select_details.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectModel(0);
            }
        });

        getSelect_program = (TextView) findViewById(R.id.special_content_tip_2);
        getSelect_program.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectModel(1);
            }
        });

        iv_return = (ImageView) findViewById(R.id.iv_return);
        iv_return.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ShowSpecialContentActivity.this.finish();
            }
        });

        mTextView = (MarqueeText) findViewById(R.id.message);
        mBtnPreSound = (ImageButton) findViewById(R.id.pre_sound);
        mBtnPlay = (ImageButton) findViewById(R.id.play_or_pause);
        mBtnNextSound = (ImageButton) findViewById(R.id.next_sound);

        mSeekBar = (SeekBar) findViewById(R.id.seek_bar);
        mSoundCover = (ImageView) findViewById(R.id.sound_cover);
        mProgress = (ProgressBar) findViewById(R.id.buffering_progress);

        // When the drag ends, the seek bar position becomes a fraction of its max: 30 of 100 seeks
        // to 0.3 of the track.
        mSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                mUpdateProgress = false;
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                mPlayerManager.seekToByPercent((float) seekBar.getProgress() / seekBar.getMax());
                mUpdateProgress = true;
            }
        });
        mBtnPreSound.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mPlayerManager.playPre();
                mXimalaya.setDefaultPagesize(100);
            }
        });
        // Before any sound has switched in, the first press plays the loaded list from index 0.
        // Once onSoundSwitch clears isFristPlay, the button only toggles between pause and play.
        mBtnPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // the track list is null until the first page has been loaded
                if (isFristPlay && mTrackHotList != null && (mTrackHotList.getTracks() != null && mTrackHotList.getTracks().size() != 0)) {
                    mPlayerManager.playList(mTrackHotList, 0);
                } else {
                    if (mPlayerManager.isPlaying()) {
                        mPlayerManager.pause();
                    } else {
                        mPlayerManager.play();
                    }
                }
            }
        });
        mBtnNextSound.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mPlayerManager.playNext();
            }
        });


        listView = (XListView) findViewById(R.id.activity_show_all_hoy_listView);
        // Pull-to-load starts enabled, and setAdapter turns it off on the last page.
        // Pull-to-refresh stays off.
        listView.setPullLoadEnable(true);
        listView.setPullRefreshEnable(false);
        listView.setXListViewListener(this);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // position 0 is the list header
                if (position != 0) {
                    // The row position is shifted down by one for the header. mTrackHotList holds
                    // list_album, so the index matches the adapter rows.
                    mPlayerManager.playList(mTrackHotList, position - 1);
                }
            }
        });
    }

    @Override
    protected void onPause() {
        // The record is saved only after setHistoryPlay has given it a non-zero sound id. Store
        // errors are printed and swallowed, so super.onPause still runs.
        try {
            if (null != historyXmlyBaseInfo){
                if (0 != historyXmlyBaseInfo.getSoundID()) {
                    HistoryManager.getInstance().insertOrUpdate(historyXmlyBaseInfo);
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }

        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void finish() {
        // isFinish lets checkListenerPlayState stop a sound that becomes prepared after the screen
        // has closed. The launching intent is returned unchanged.
        isFinish = true;
        setResult(RESULT_OK, getIntent());
        super.finish();
    }

    @Override
    protected void onDestroy() {
        // Stops playback and detaches both listeners so that no callback reaches this activity
        // after it is destroyed.
        Log.w(TAG, "onDestroy");

        if (mPlayerManager != null) {
            mPlayerManager.stop();
            mPlayerManager.removePlayerStatusListener(mPlayerStatusListener);
            mPlayerManager.removeAdsStatusListener(mAdsListener);
        }
        super.onDestroy();

    }

    /**
     * Player callbacks that switch the play button icon, the seek bar and the buffering spinner,
     * and keep the play record current.
     */
    private IXmPlayerStatusListener mPlayerStatusListener = new IXmPlayerStatusListener() {

        @Override
        public void onPlayStart() {
            Log.w(TAG, "onPlayStart");

            mBtnPlay.setBackgroundResource(R.drawable.widget_pause_normal);
        }

        @Override
        public void onPlayPause() {
            Log.w(TAG, "onPlayPause");
            // Saves the record with the fraction reached so far.
            HistoryManager.getInstance().insertOrUpdate(historyXmlyBaseInfo);
            mBtnPlay.setBackgroundResource(R.drawable.widget_play_normal);
        }

        @Override
        public void onSoundSwitch(PlayableModel lastModel, PlayableModel curModel) {
            Log.w(TAG, "onSoundSwitch index:" + curModel);

            // Saves the outgoing track's record before setHistoryPlay below overwrites it with the
            // new track. lastModel is null for the first sound, so nothing is saved then.
            if (null != lastModel) {
                HistoryManager.getInstance().insertOrUpdate(historyXmlyBaseInfo);
            }

            PlayableModel currSound = mPlayerManager.getCurrSound();
            if (currSound != null) {
                String trackTitle = null;
                String coverUrlLarge = null;

                // From now on the play button toggles instead of restarting the list, and
                // setAdapter and autoPlay no longer call playList.
                isFristPlay = false;

                if (currSound instanceof Track) {
                    Track track = (Track) currSound;
                    trackTitle = track.getTrackTitle();
                    coverUrlLarge = track.getCoverUrlLarge();
                    // Treats the order number as a list index. With 20 tracks loaded (indices 0 to
                    // 19), order number 20 triggers the next page.
                    if (track.getOrderNum() > list_album.size() - 1) {

                        onLoadMore();
                    }

                    // Only Track sounds update the record. Schedules and radios only change the
                    // title and cover.
                    setHistoryPlay(track);

                } else if (currSound instanceof Schedule) {
                    Schedule schedule = (Schedule) currSound;
                    trackTitle = schedule.getRelatedProgram().getProgramName();
                    coverUrlLarge = schedule.getRelatedProgram().getBackPicUrl();
                } else if (currSound instanceof Radio) {
                    Radio radio = (Radio) currSound;
                    trackTitle = radio.getRadioName();
                    coverUrlLarge = radio.getCoverUrlLarge();
                }
                mTextView.setText(trackTitle);
                setTextMarquee(mTextView);

                // Loads the cover with xUtils, which onCreate set up.
                x.image().bind(mSoundCover, coverUrlLarge);
            }
            updateButtonStatus();


            adapter.notifyDataSetChanged();
        }

        // Enables the previous and next buttons only when the player's queue has a sound on that
        // side.
        private void updateButtonStatus() {
            if (mPlayerManager.hasPreSound()) {
                mBtnPreSound.setEnabled(true);
            } else {
                mBtnPreSound.setEnabled(false);
            }
            if (mPlayerManager.hasNextSound()) {
                mBtnNextSound.setEnabled(true);
            } else {
                mBtnNextSound.setEnabled(false);
            }
        }

        @Override
        public void onBufferProgress(int percent) {
            // The buffer percent goes on the secondary bar, on the same 0 to 100 scale as the main
            // progress.
            mSeekBar.setSecondaryProgress(percent);
        }

        @Override
        public void onPlayProgress(int currPos, int duration) {
            Log.w(TAG, "onPlayProgress");
            PlayableModel currSound = mPlayerManager.getCurrSound();
            if (currSound != null) {
                if (currSound instanceof Track) {
                    Track track = (Track) currSound;
                    track.getTrackTitle();
                    if (duration != 0) {
                        historyXmlyBaseInfo.setSoundProgress((float) currPos / duration);
                    }


                } else if (currSound instanceof Schedule) {
                    Schedule schedule = (Schedule) currSound;
                    schedule.getRelatedProgram().getProgramName();

                } else if (currSound instanceof Radio) {
                    Radio radio = (Radio) currSound;
                    radio.getRadioName();
                }
            }

            // Shows the time as "[elapsed/total]", both formatted by TimeFormatUtil.
            seek_TV_time.setText("[" + TimeFormatUtil.formatTime(currPos) + "/" + TimeFormatUtil.formatTime(duration) + "]");
            if (mUpdateProgress && duration != 0) {
                mSeekBar.setProgress((int) ((float) (currPos * 100) / duration));
            }
        }

        @Override
        public boolean onError(XmPlayerException exception) {
            Log.w(TAG, "onSoundPlayComplete");
            // On an error, the button shows the play icon again.
            mBtnPlay.setBackgroundResource(R.drawable.widget_play_normal);
            return false;
        }

        @Override
        public void onSoundPlayComplete() {
            Log.w(TAG, "onSoundPlayComplete");
            // A finished track is stored as fully played (fraction 1.0).
            historyXmlyBaseInfo.setSoundProgress(1.00f);
            HistoryManager.getInstance().insertOrUpdate(historyXmlyBaseInfo);
            Log.i(TAG, "onSoundPlayComplete");
            mBtnPlay.setBackgroundResource(R.drawable.widget_play_normal);
        }

        @Override
        public void onSoundPrepared() {
            Log.w(TAG, "onSoundPrepared");
            // Playback is ready, so seeking is allowed again and the spinner is hidden before the
            // pending-state check.
            mSeekBar.setEnabled(true);
            mProgress.setVisibility(View.GONE);

            checkListenerPlayState();
        }

        @Override
        public void onBufferingStart() {
            mSeekBar.setEnabled(false);
            mProgress.setVisibility(View.VISIBLE);
        }

        @Override
        public void onBufferingStop() {
            mSeekBar.setEnabled(true);
            mProgress.setVisibility(View.GONE);
        }

        @Override
        public void onPlayStop() {
            Log.w(TAG, "onPlayStop");
            mBtnPlay.setBackgroundResource(R.drawable.widget_play_normal);
            // On any stop, including the one from onDestroy, this listener detaches itself and the
            // player manager is released.
            mPlayerManager.removePlayerStatusListener(mPlayerStatusListener);
            XmPlayerManager.release();
        }
    };

    /**
     * While ad info is fetched and ads play, play and seek are disabled and the cover shows the ad
     * image. onCompletePlayAds restores the controls and the track cover.
     */
    private IXmAdsStatusListener mAdsListener = new IXmAdsStatusListener() {

        @Override
        public void onStartPlayAds(Advertis advertis, int position) {
            Log.i(TAG, "onStartPlayAds, Ad:" + advertis.getName() + ", pos:" + position);
            if (advertis != null) {

                x.image().bind(mSoundCover, advertis.getImageUrl());
            }
        }

        @Override
        public void onStartGetAdsInfo() {
            Log.i(TAG, "onStartGetAdsInfo");
            mBtnPlay.setEnabled(false);
            mSeekBar.setEnabled(false);
        }

        @Override
        public void onGetAdsInfo(AdvertisList advertisList) {
            Log.i(TAG, "onGetAdsInfo " + (advertisList != null));
            // 获取到广告列表
        }

        @Override
        public void onError(int what, int extra) {
            // 广告错误
            Log.i(TAG, "onError what:" + what + ", extra:" + extra);
        }

        @Override
        public void onCompletePlayAds() {
            Log.i(TAG, "onCompletePlayAds");
            mBtnPlay.setEnabled(true);
            mSeekBar.setEnabled(true);
            //获取当前播放的音频
            PlayableModel currSound = mPlayerManager.getCurrSound();
            if (currSound != null && currSound instanceof Track) {
                //获取声音的封面大图
                Track track = (Track) currSound;
                // Puts the track's own cover back in place of the ad image.
                x.image().bind(mSoundCover, track.getCoverUrlLarge());
            }
        }

        @Override
        public void onAdsStartBuffering() {
            Log.i(TAG, "onAdsStartBuffering");
        }

        @Override
        public void onAdsStopBuffering() {

            // 停止缓冲广告
            Log.i(TAG, "onAdsStopBuffering");
        }
    };

    /**
     * Prevents overlapping getTracks requests. Every success and error path clears it, including
     * the history paging path before it re-enters loadData.
     */
    private boolean mLoading = false;
    /**
     * Stays true until setAdapter has positioned the list once.
     */
    private boolean isFristLoad = true;
    private boolean isFristPlay = true;

    /**
     * Page size sent as "count". It is 20 unless onCreate widens it for a history launch.
     */
    private int NUMBER = 20;

    /**
     * Requests one page of the album's tracks for the current PAGE and NUMBER. The response is
     * merged into list_album and shown through setAdapter.
     */
    private void loadData() {
        if (mLoading) return;
        mLoading = true;


        Map<String, String> map = new HashMap<>();

        map.put("album_id", id + "");
        map.put("page", PAGE + "");
        map.put("count", NUMBER + "");


        CommonRequest.getTracks(map, new IDataCallBack<TrackList>() {
            @Override
            public void onSuccess(final TrackList trackList) {
                Log.e(TAG, "onSuccess ");
                mTrackHotList = trackList;
                total_page = trackList.getTotalPage();

                // The album intro is filled only once, from the first response.
                if (TextUtils.isEmpty(select_details_info.getText()))
                    select_details_info.setText(trackList.getAlbumIntro());

                // A response with a null or empty track list leaves list_album and the adapter
                // unchanged.
                if (null != trackList.getTracks() && trackList.getTracks().size() != 0) {
                    // Tracks are copied into list_album before the response's own list is cleared.
                    // The other order would copy an empty list, because tracks below is that same
                    // list.
                    if (isRefresh) {
                        list_album.clear();
                        list_album.addAll(trackList.getTracks());
                        mTrackHotList.getTracks().clear();
                        mTrackHotList.setTracks(list_album);
                    } else {
                        List<Track> tracks = trackList.getTracks();
                        list_album.addAll(tracks);
                        mTrackHotList.getTracks().clear();
                        mTrackHotList.setTracks(list_album);
                    }

                    // keep paging until the track from the history entry is loaded
                    if (isHis && list_album.size() <= soundPos && total_page > PAGE) {
                        // Example: soundPos 250 with count 200. Page 1 gives 200 tracks (200 ≤
                        // 250), so page 2 loads, the size becomes 400, and setAdapter runs.
                        // mLoading is reset first, or loadData would return at once.
                        mLoading = false;
                        onLoadMore();
                        return;
                    } else
                        setAdapter();
                }


                mLoading = false;

            }

            @Override
            public void onError(int code, String message) {
                // Clears the guard so that later loads can run, hides the overlay and closes the
                // list header and footer.
                mLoading = false;
                Log.w(TAG, "getTracks onError:" + code + ", " + message);
                jiazai.setVisibility(View.GONE);
                onLoad();

            }
        });
    }

    /**
     * Builds the adapter once on list_album, and on later calls only refreshes it. It then updates
     * the footer and does the first-load positioning.
     */
    private void setAdapter() {

        if (adapter == null) {
            adapter = new XmlyTrackAdapter(list_album, ShowSpecialContentActivity.this, mPlayerManager);
            listView.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
        onLoad();

        // Disables pull-to-load on the last page: with total_page 3 it is disabled once PAGE
        // reaches 3.
        if (total_page == PAGE) {
            listView.setPullLoadEnable(false);
        } else {
            listView.setPullLoadEnable(true);
        }
        // On the first pass of a history launch, it selects the saved row, shows its title, starts
        // the list at that index and seeks to the saved fraction. Otherwise it only shows the
        // first title, without playing.
        if (isFristLoad) {
            if (isHis) {
                // If the saved index is not loaded yet, isFristLoad stays true and the next
                // setAdapter call tries again.
                if (null != list_album && list_album.size() > soundPos) {
                    listView.setSelection(soundPos);
                    String trackTitle = list_album.get(soundPos).getTrackTitle();
                    mTextView.setText(trackTitle);
                    setTextMarquee(mTextView);
                    isFristLoad = false;

                    if (isFristPlay && (mTrackHotList.getTracks() != null && mTrackHotList.getTracks().size() != 0)) {
                        Log.w("uuu", "playList");
                        mPlayerManager.playList(mTrackHotList, soundPos);
                        mPlayerManager.seekToByPercent(progress);
                    }

                }
            } else {
                if (null != list_album && list_album.size() != 0) {
                    String trackTitle = list_album.get(0).getTrackTitle();
                    mTextView.setText(trackTitle);
                    setTextMarquee(mTextView);
                    isFristLoad = false;
                }
            }

            // The overlay is hidden after the first pass even if positioning has not happened yet.
            jiazai.setVisibility(View.GONE);
        }
    }

    /**
     * 选集 和 简介的选择
     *
     * @param index
     */
    private void selectModel(int index) {
        // Index 0 shows the intro scroll view and highlights its tab. Index 1 shows the track
        // list. Any other index changes nothing.
        switch (index) {
            case 0:
                select_details.setTextColor(getResources().getColor(R.color.vipOrange));
                getSelect_program.setTextColor(getResources().getColor(R.color.black));
                scrollView.setVisibility(View.VISIBLE);
                listView.setVisibility(View.GONE);

                break;

            case 1:
                getSelect_program.setTextColor(getResources().getColor(R.color.vipOrange));
                select_details.setTextColor(getResources().getColor(R.color.black));
                scrollView.setVisibility(View.GONE);
                listView.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * 设置跑马灯效果
     *
     * @param tv
     */
    public static void setTextMarquee(MarqueeText tv) {
        // A null view is ignored. The marquee scrolls only when the text is single-line and the
        // view is selected and focusable.
        if (null != tv) {
            tv.setEllipsize(TextUtils.TruncateAt.MARQUEE);
            tv.setSingleLine(true);
            tv.setSelected(true);

            tv.setFocusable(true);
            tv.setFocusableInTouchMode(true);
        }
    }

    /**
     * Copies the current track's id, title, order number, cover and formatted length into the
     * record. The duration is scaled by 1000 before it goes to the formatter that onPlayProgress
     * also uses.
     */
    private void setHistoryPlay(Track track) {
        historyXmlyBaseInfo.setSoundID((track.getDataId()));
        historyXmlyBaseInfo.setSoundName(track.getTrackTitle());
        historyXmlyBaseInfo.setSoundPosition(track.getOrderNum());
        historyXmlyBaseInfo.setAbulmImageUrl(track.getCoverUrlLarge());

        historyXmlyBaseInfo.setSoundLong(TimeFormatUtil.formatTime(track.getDuration() * 1000));

    }

    private boolean isPause = false;
    /**
     * Set in finish(), so that checkListenerPlayState can stop a sound that becomes ready after
     * the screen is closed.
     */
    private boolean isFinish = false;

    /**
     * Repeats setAdapter's history start for the case where the player connects after the saved
     * track's page has loaded. It does nothing when isHis is false or that index is not loaded
     * yet.
     */
    private void autoPlay() {
        if (isHis) {
            if (null != list_album && list_album.size() > soundPos) {
                listView.setSelection(soundPos);
                String trackTitle = list_album.get(soundPos).getTrackTitle();
                mTextView.setText(trackTitle);
                setTextMarquee(mTextView);
                isFristLoad = false;

                if (isFristPlay && (mTrackHotList.getTracks() != null && mTrackHotList.getTracks().size() != 0)) {
                    Log.w("uuu", "playList");
                    mPlayerManager.playList(mTrackHotList, soundPos);
                    mPlayerManager.seekToByPercent(progress);
                }

            }
        }

    }

    /**
     * Called from onSoundPrepared. It pauses the player when isPause is set and stops it when
     * isFinish is set; the stop check comes second.
     */
    private void checkListenerPlayState() {
        Log.w(TAG, "checkListenerPlayState:" + 0);

        if (isPause) {
            if (null != mPlayerManager) {
                Log.w(TAG, "checkListenerPlayState:" + 1);
                mPlayerManager.pause();
            }
        }

        if (isFinish) {
            if (null != mPlayerManager) {
                Log.w(TAG, "checkListenerPlayState:" + 2);
                mPlayerManager.stop();
            }
        }
    }
}
