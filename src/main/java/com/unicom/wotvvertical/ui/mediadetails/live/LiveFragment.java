/*
 * Shows a live media-details screen: a title, a play count, share and collect buttons, and a
 * two-tab pager holding a program list and a details page. Request params come from the fragment
 * arguments and are later updated in place by VideoChangeEvent posts on the main thread.
 * bindVideoInfo fills the header, syncs any stored collection record for the video and
 * rebroadcasts the info as a VideoInfoHolder, and toggleCollect adds or removes that record.
 * EventBus registration happens in onCreate and is undone in onDestroy, and onActivityCreated must
 * build the views before the tabs.
 */
package com.unicom.wotvvertical.ui.mediadetails.live;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.unicom.common.AppManager;
import com.unicom.common.event.VideoChangeEvent;
import com.unicom.common.event.VideoInfoHolder;
import com.unicom.common.cache.VideoCollectionStore;
import com.unicom.common.model.VideoDetailsParams;
import com.unicom.common.model.db.Video;
import com.unicom.common.model.db.VideoCollectionRecord;
import com.unicom.common.utils.CrashLogger;
import com.unicom.common.utils.ToastUtils;
import com.unicom.wotv.custom.view.smarttab.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItem;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;
import com.unicom.wotvvertical.R;
import com.unicom.wotvvertical.model.network.VideoInfo;
import com.unicom.wotvvertical.mvp.BaseMvpFragment;
import com.unicom.wotvvertical.ui.mediadetails.live.program.ProgramFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LiveFragment extends BaseMvpFragment<LiveContract.View2, LivePresenter> implements View.OnClickListener, LiveContract.View2 {
  private final String TAG = LiveFragment.class.getSimpleName();

  SmartTabLayout tabLayout;
  ViewPager viewPager;
  TextView titleText;
  TextView descText;
  ImageView collectIcon;
  View shareIcon;

  private FragmentPagerItemAdapter pagerAdapter;
  private VideoDetailsParams params;
  /**
   * -1 means no tab is highlighted yet, so the first selectTab(1) never returns early.
   */
  private int selectedTab = -1;
  private VideoInfo videoInfo;
  /**
   * Non-null means the current video is collected. toggleCollect branches on it and
   * resetCollection clears it.
   */
  private VideoCollectionRecord collectionRecord;

  private VideoCollectionStore recordDb;

  private String program;

  @Override
  public int getLayoutId() {
    return R.layout.fragment_media_detials_live;
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    if (getArguments() != null) {
      params = getArguments().getParcelable("params");
      program = getArguments().getString("program");
    }
    // A default params object keeps setupTabs and the event handler from working with null when no
    // arguments were given.
    if (params == null) {
      params = new VideoDetailsParams();
    }
    // Registering here matches the unregister in onDestroy. Without the unregister, the bus would
    // keep delivering events to a destroyed fragment.
    EventBus.getDefault().register(this);
  }

  @Override
  public void onActivityCreated(@Nullable Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    // initViews must run first, because setupTabs and setupPageListener use viewPager and
    // tabLayout.
    initViews();
    setupTabs();
    setupPageListener();
  }

  private void initViews() {
    tabLayout = (SmartTabLayout)getRootView().findViewById(R.id.viewpagertab);
    viewPager = (ViewPager)getRootView().findViewById(R.id.media_detials_viewpager_live_content);
    titleText = (TextView)getRootView().findViewById(R.id.media_detials_title_txt_tv);
    descText = (TextView)getRootView().findViewById(R.id.media_detials_desc_txt_tv);
    collectIcon = (ImageView)getRootView().findViewById(R.id.media_detials_collection_iv);
    shareIcon = getRootView().findViewById(R.id.media_detials_share_iv);
    shareIcon.setOnClickListener(this);
    collectIcon.setOnClickListener(this);
  }

  @Override
  public void onClick(View v) {
    if(v.getId() == R.id.media_detials_share_iv){
      EventBus.getDefault().post(new VideoChangeEvent(VideoChangeEvent.TYPE_SHARE));
    } else if(v.getId() == R.id.media_detials_collection_iv){
      toggleCollect(videoInfo);
    }
  }

  private void setupTabs() {
    // recordDb is created here, so bindVideoInfo and toggleCollect work only after
    // onActivityCreated has run.
    recordDb = new VideoCollectionStore();
    FragmentPagerItems pages = new FragmentPagerItems(mContext);
    Bundle programArgs = new Bundle();
    programArgs.putParcelable("params", params);
    programArgs.putString("program",program);
    // The program tab gets both params and the program string, while the details tab below gets
    // only params.
    pages.add(FragmentPagerItem.of(getString(R.string.port_media_detials_program), ProgramFragment.class,programArgs));
    Bundle moreArgs = new Bundle();
    moreArgs.putParcelable("params", params);
    pages.add(FragmentPagerItem.of(getString(R.string.port_media_detials_more), com.unicom.wotvvertical.ui.mediadetails.live.details.LiveFragment.class, moreArgs));
    pagerAdapter = new FragmentPagerItemAdapter(getChildFragmentManager(), pages);
    viewPager.setAdapter(pagerAdapter);
    // The limit equals the page count (2), so neither tab page is destroyed when the user swipes
    // between them.
    viewPager.setOffscreenPageLimit(pages.size());
    // The screen opens on the second (details) tab. selectTab(1) colours it explicitly because the
    // page-change listener is attached only afterwards.
    viewPager.setCurrentItem(1, false);
    tabLayout.setViewPager(viewPager);
    tabLayout.setDefaultTabBold(false);
    selectTab(1);
  }

  private void setupPageListener() {
    tabLayout.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
      @Override
      public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
      }

      @Override
      public void onPageSelected(int position) {
        selectTab(position);
      }

      @Override
      public void onPageScrollStateChanged(int state) {
      }
    });
  }

  /**
   * Colours the new tab as selected and the previous one as unselected, and skips the work when
   * the index is already selected. Tabs that are not TextViews are left uncoloured, but
   * selectedTab still moves.
   */
  private void selectTab(int index) {
    if (index == selectedTab) {
      return;
    }
    View nowSelected = tabLayout.getTabAt(index);
    if (nowSelected != null && nowSelected instanceof TextView) {
      TextView view = (TextView)nowSelected;
      view.setTextColor(mContext.getResources().getColor(R.color.port_media_details_live_tab_select_color));
    }
    View unSelected = tabLayout.getTabAt(selectedTab);
    if (unSelected != null && unSelected instanceof TextView) {
      TextView view = (TextView)unSelected;
      view.setTextColor(mContext.getResources().getColor(R.color.port_media_details_live_tab_unselected_color));
    }
    selectedTab = index;
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onVideoDetialEvent(VideoChangeEvent event){
    // Only params-update events for the live page with non-null params are applied. The six fields
    // are copied into the existing params object rather than replacing it.
    if(null != event && event.getOptionType()== VideoChangeEvent.TYPE_UPDATE_VIDEO_PARAMS && event.isLivePage() && null != event.getParams()){
      if(params == null){
        params = new VideoDetailsParams();
      }
      params.setContentId( event.getParams().getContentId());
      params.setGotoWhere(event.getParams().getGotoWhere());
      params.setVideoType(event.getParams().getVideoType());
      params.setEpisodeId(event.getParams().getEpisodeId());
      params.setColumnId(event.getParams().getColumnId());
      params.setMenuId(event.getParams().getMenuId());
    }
  }

  /**
   * Clears the bound video and collected state and shows the uncollected icon. When the adapter
   * holds exactly both pages, it reloads the program tab through onReady and resets the details
   * tab.
   */
  public void resetCollection() {
    videoInfo = null;
    collectionRecord = null;
    if(collectIcon != null){
      collectIcon.setImageResource(R.drawable.z_media_datials_uncollected);
    }
    //刷新数据
    if (pagerAdapter != null && pagerAdapter.getCount() == 2) {
      if (pagerAdapter.getItem(0) instanceof ProgramFragment) {
        ProgramFragment programFragment = (ProgramFragment)pagerAdapter.getItem(0);
        programFragment.onReady();
      }
      if (pagerAdapter.getItem(1) instanceof com.unicom.wotvvertical.ui.mediadetails.live.details.LiveFragment) {
        com.unicom.wotvvertical.ui.mediadetails.live.details.LiveFragment moreFragment = (com.unicom.wotvvertical.ui.mediadetails.live.details.LiveFragment)pagerAdapter.getItem(1);
        moreFragment.reset();
      }
    }
  }

  /**
   * A null videoInfo is ignored. The title prefers the description over the video name, and if
   * both are empty the previous title stays.
   */
  public void bindVideoInfo(VideoInfo videoInfo){
    if(videoInfo != null){
      this.videoInfo = videoInfo;
      if(!TextUtils.isEmpty(videoInfo.getDescription())) {
        titleText.setText(videoInfo.getDescription());
      } else if (!TextUtils.isEmpty(videoInfo.getVideoName())) {
        titleText.setText(videoInfo.getVideoName());
      }
      // Counts above 10000 are shown in units of ten thousand with one decimal: 123456 / 1000 =
      // 123, then 123 / 10.0 = 12.3, giving "12.3万播放". A count of exactly 10000 shows "10000次播放".
      if(videoInfo.getWatchs() > 10000) {
        descText.setText((videoInfo.getWatchs() / 1000 /10.0)+"万播放");
      }else{
        descText.setText(videoInfo.getWatchs()+"次播放");
      }

      // A stored record for this cid means the video is already collected. The record is refreshed
      // from the latest info and params, saved again, and the collected icon is shown.
      collectionRecord = recordDb.queryCollectionRecordByCid(videoInfo.getCid());
      if (null != collectionRecord) {
        collectionRecord.setVideoType(videoInfo.getVideoType());
        collectionRecord.setVideoName(videoInfo.getVideoName());
        collectionRecord.setGoToWhere(videoInfo.getGoToWhere());
        collectionRecord.setPageStyle(videoInfo.getPageStyle());
        collectionRecord.setLogo(videoInfo.getLogo());
        collectionRecord.setScreenShotUrl(videoInfo.getScreenShotUrl());
        collectionRecord.setScreenUrl(videoInfo.getScreenUrl());
        collectionRecord.setVideoDes(videoInfo.getDescription());
        if (params != null) {
          if (!TextUtils.isEmpty(params.getColumnId())) {
            collectionRecord.setColumnId(params.getColumnId());
          }
          Gson gson = new Gson();
          collectionRecord.setParamsJson(gson.toJson(params));
        }
        recordDb.saveOrUpdateVideoRecord(collectionRecord);
        collectIcon.setImageResource(R.drawable.z_media_datials_collected);
      } else {
        collectIcon.setImageResource(R.drawable.z_media_datials_uncollected);
      }
      // Posts the bound info on the bus so other subscribers receive the same video details.
      VideoInfoHolder vi = new VideoInfoHolder();
      vi.setVideoInfo(videoInfo);
      EventBus.getDefault().post(vi);
    }
  }

  @Override
  public void onDestroy() {
    EventBus.getDefault().unregister(this);
    super.onDestroy();
  }

  /**
   * Does nothing without a bound video or params. With no record, it creates and saves one,
   * reports the collect through the user-action handler and shows a toast. With a record, it
   * deletes it, reports the cancel and shows the cancel toast.
   */
  protected void toggleCollect(VideoInfo videoInfo) {
    try {
      if (videoInfo == null) {
        return;
      }
      if (params == null) {
        return;
      }
      if (collectionRecord == null) {
        collectionRecord = new VideoCollectionRecord();
        collectionRecord.setCid(videoInfo.getCid());
        collectionRecord.setVideoType(videoInfo.getVideoType());
        collectionRecord.setVideoName(videoInfo.getVideoName());
        collectionRecord.setGoToWhere(videoInfo.getGoToWhere());
        collectionRecord.setPageStyle(videoInfo.getPageStyle());
        collectionRecord.setLogo(videoInfo.getLogo());
        collectionRecord.setScreenShotUrl(videoInfo.getScreenShotUrl());
        collectionRecord.setScreenUrl(videoInfo.getScreenUrl());
        collectionRecord.setVideoDes(videoInfo.getDescription());
        Gson gson = new Gson();
        collectionRecord.setParamsJson(gson.toJson(params));
        // The columnId is copied only when non-empty, although the full params JSON is stored
        // either way.
        if (!TextUtils.isEmpty(params.getColumnId())) {
          collectionRecord.setColumnId(params.getColumnId());
        }
        recordDb.saveOrUpdateVideoRecord(collectionRecord);
        collectIcon.setImageResource(R.drawable.z_media_datials_collected);
        AppManager.getInstance().getUserActionDBHandler().collectVideo(params.getColumnId(), videoInfo.getCid(), videoInfo.getVideoType());
        ToastUtils.showPortToast(mContext, getString(R.string.port_media_detials_collect));
      } else {
        recordDb.deleteRecord(collectionRecord);
        collectionRecord = null;
        collectIcon.setImageResource(R.drawable.z_media_datials_uncollected);
        AppManager.getInstance().getUserActionDBHandler().cancelCollectVideo(params.getColumnId(), videoInfo.getCid(), videoInfo.getVideoType());
        ToastUtils.showPortToast(mContext, getString(R.string.port_media_detials_collect_cancel));
      }
    } catch (Exception e) {
      // Any failure while saving, deleting or reporting is logged, and the icon and record may
      // already have changed by then.
      CrashLogger.getInstance().saveCatchLog(TAG, e);
    }
  }

  @Override
  public void reLogin(String message) {
    // Closes any open dialog before showing the logout dialog, so the two are not stacked.
    dismissDialog();
    showLogoutDialog(message);
  }

  public void setTitle(String title) {
    // Ignores empty titles and calls made before initViews has found the title view.
    if (titleText != null && !TextUtils.isEmpty(title)) {
      titleText.setText(title);
    }
  }

  public void bindVideo(Video video){
    // Copies the ten fields that bindVideoInfo and toggleCollect read from a Video into a new
    // VideoInfo, then binds it like any other video.
    VideoInfo videoInfo = new VideoInfo();
    videoInfo.setCid(video.getCid());
    videoInfo.setVideoType(video.getVideoType());
    videoInfo.setVideoName(video.getVideoName());
    videoInfo.setGoToWhere(video.getGoToWhere());
    videoInfo.setPageStyle(video.getPageStyle());
    videoInfo.setLogo(video.getLogo());
    videoInfo.setScreenShotUrl(video.getScreenShotUrl());
    videoInfo.setScreenUrl(video.getScreenUrl());
    videoInfo.setDescription(video.getDescription());
    videoInfo.setWatchs(video.getWatchs());
    bindVideoInfo(videoInfo);
  }
}
