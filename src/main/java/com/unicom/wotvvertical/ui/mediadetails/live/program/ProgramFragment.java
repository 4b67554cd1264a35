/*
 * Shows a live channel's programme schedule as a column of ten day rows beside a pager of per-day
 * schedule fragments. onCreate registers with EventBus and decodes the optional programme JSON.
 * onActivityCreated then runs initViews, which builds the day rows and picks the starting row, and
 * then initPager, which reads that row from selectedIndex to decide which page receives the
 * programme id. Row clicks go through selectDay, which moves the highlight and switches the page,
 * because the pager itself consumes no touches. Programme or live change events reset the
 * selection on the page at todayIndex.
 */
package com.unicom.wotvvertical.ui.mediadetails.live.program;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.google.gson.Gson;
import com.unicom.common.base.recyclerview.BaseAdapter;
import com.unicom.common.event.VideoChangeEvent;
import com.unicom.common.model.DateTimeOffset;
import com.unicom.common.model.VideoDetailsParams;
import com.unicom.common.model.db.LiveChannelProgram;
import com.unicom.common.utils.DateUtils;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItem;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;
import com.unicom.wotvvertical.R;
import com.unicom.wotvvertical.mvp.BaseMvpFragment;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 竖版的节目编排
 */
public class ProgramFragment extends BaseMvpFragment<ProgramContract.Presenter,ProgramPresenter>
        implements ProgramContract.Presenter {


    VerticalViewPager pager;
    RecyclerView weekList;

    private List<DateTimeOffset> weekDays = new ArrayList<>();

    /**
     * Day offsets relative to today, running from six days back to three ahead. Offset 0 sits at
     * index 6, which initViews stores as todayIndex.
     */
    int [] offsets = new int[]{-6,-5,-4,-3,-2,-1,0,1,2,3};

    private VideoDetailsParams detailsParams;
    private ProgramPagerAdapter pagerAdapter;
    private WeekAdapter weekAdapter;
    /**
     * Marks the row whose page receives the programme id in initPager; selectDay later reuses it
     * to hold the row being deselected.
     */
    private int selectedIndex;
    /**
     * Starts at the row for offset 0, moves to the programme's day when a programme is passed, and
     * after change events follows the selected row.
     */
    private int todayIndex;
    private LiveChannelProgram channelProgram;
    private String programJson;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_media_details_live_program2;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so change events reach the fragment for
        // its whole lifetime.
        EventBus.getDefault().register(this);
        if(getArguments() != null){
            detailsParams = getArguments().getParcelable("params");
            programJson = getArguments().getString("program");
        }
        if(detailsParams == null){
            detailsParams = new VideoDetailsParams();
        }
        if(!TextUtils.isEmpty(programJson)){
            // The programme JSON is optional. Without it, channelProgram stays null and the
            // schedule opens on today.
            channelProgram = new Gson().fromJson(programJson,LiveChannelProgram.class);
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initViews();
        initPager();

    }

    private void initViews() {

        pager = getRootView().findViewById(R.id.port_program_right_viewpager);
        weekList = getRootView().findViewById(R.id.port_program_week_recyclerView);

        for (int i = 0; i < offsets.length; i++){
            DateTimeOffset dateOffset = new DateTimeOffset();
            dateOffset.setOffest(offsets[i]);
            if(offsets[i] == 0){
                dateOffset.setTime("今日");
                todayIndex = i;
            }else{
                dateOffset.setTime(formatWeekday(offsets[i]));
            }
            weekDays.add(dateOffset);
        }

        LinearLayoutManager layoutManager=new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        weekList.setHasFixedSize(true);//固定大小
        weekList.setLayoutManager(layoutManager);
        weekAdapter = new WeekAdapter(mContext,weekDays);
        if(channelProgram != null){
            // Works out how many whole days lie between the start of the programme's attribution
            // date and now. Six zeros are appended to the date string before parsing, and the gap
            // is floored to whole days. The row is then todayIndex minus that count, made
            // non-negative with abs and wrapped modulo 10. Example: a programme from two days ago
            // gives day 2 and row |6 - 2| = 4, which is offset -2. One dated tomorrow gives day -1
            // and row 7, which is offset 1.
            long miliDay = 1000*60*60*24;
            long betweenVal = System.currentTimeMillis() - DateUtils.strTimeToLongTime2(channelProgram.getAttributionTime() + "000000");
            long day = (long) Math.floor((double) betweenVal / miliDay);
            int offset = (int) (Math.abs(todayIndex - day) % offsets.length);
            todayIndex = offset;
        }
        // The selection is set before the adapter is attached, so the first bind already draws the
        // highlight line; selectedIndex copies it for initPager.
        weekAdapter.setSelectedPosition(todayIndex);
        selectedIndex = todayIndex;
        weekList.setAdapter(weekAdapter);
        layoutManager.scrollToPosition(todayIndex);
        weekAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                selectDay(position);
            }
        });
    }

    private String formatWeekday(int offest) {
        return DateUtils.getWeekOfNum(offest);
    }

    private void initPager(){
        // A limit of ten, equal to the page count, keeps every day page alive instead of
        // destroying off-screen ones.
        pager.setOffscreenPageLimit(offsets.length);
        FragmentPagerItems items = new FragmentPagerItems(mContext);
        for (int i = 0; i < offsets.length; i++){
            Bundle bundle = new Bundle();
            // Each page gets its day offset under the key "offest" and the shared details params.
            bundle.putInt("offest",offsets[i]);
            bundle.putParcelable("params",detailsParams);
            // Only the page of the initially selected row receives channelProgram's id, under the
            // schedule fragment's programIdKey.
            if(selectedIndex == i && channelProgram != null){
                bundle.putLong(com.unicom.wotvvertical.ui.mediadetails.live.program.schedule.ProgramFragment.programIdKey,channelProgram.getId());
            }
            // The page title is the offset as text, for example "-2". The page class is the
            // ProgramFragment from the schedule package, not this class.
            items.add(FragmentPagerItem.of(offsets[i] + "", com.unicom.wotvvertical.ui.mediadetails.live.program.schedule.ProgramFragment.class,bundle));
        }
        pagerAdapter = new ProgramPagerAdapter(getChildFragmentManager(),items);
        pager.setAdapter(pagerAdapter);
        pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Opens on todayIndex, which equals selectedIndex at this point, so the pager and the
        // highlighted row start in step.
        pager.setCurrentItem(todayIndex);

    }

    private void selectDay(int offset){
        // Negative positions are ignored.
        if(offset < 0)
            return;
        // A repeat tap on the already selected row skips the highlight update but still sets the
        // pager page.
        if(weekAdapter != null && offset != weekAdapter.getSelectedPosition()){
            // selectedIndex now holds the old row, so both the old and the new row are rebound:
            // the old line is hidden and the new one shown.
            selectedIndex = weekAdapter.getSelectedPosition();
            weekAdapter.setSelectedPosition(offset);
            weekAdapter.notifyItemChanged(selectedIndex);
            weekAdapter.notifyItemChanged(offset);
            weekList.scrollToPosition(offset);
        }
        if(pagerAdapter != null){
            pager.setCurrentItem(offset);
        }
    }

    public void onReady() {

    }

    @Override
    public void reLogin(String msg) {
        dismissDialog();
        showLogoutDialog(msg);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * EventBus delivers this on the main thread, so the pages and the adapter can be changed
     * directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVideoDetailEvent(VideoChangeEvent event) {
        if(event != null) {
            switch (event.getOptionType()) {
                case VideoChangeEvent.TYPE_CHANGE_PROGRAM:
                case VideoChangeEvent.TYPE_CHANGE_LIVE:
                    // When the selected row differs from todayIndex, the page at todayIndex has
                    // its selection reset and todayIndex moves to the selected row, so the next
                    // change resets that page instead.
                    if(pagerAdapter != null && pagerAdapter.getPage(todayIndex) != null){
                        if(todayIndex != weekAdapter.getSelectedPosition()){
                            ((com.unicom.wotvvertical.ui.mediadetails.live.program.schedule.ProgramFragment) pagerAdapter.getPage(todayIndex)).resetSelection();
                            todayIndex = weekAdapter.getSelectedPosition();
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    }
}
