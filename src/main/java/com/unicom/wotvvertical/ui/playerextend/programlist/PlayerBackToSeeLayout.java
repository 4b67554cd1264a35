/*
 * Shows the catch-up programme browser: a horizontal row of ten day tabs above a ViewPager with
 * one page per day, plus a close button. initView builds the shared tabs list once the layout is
 * inflated, and the same list feeds both the day row adapter and, once initViewPager is called
 * with a FragmentManager, the pager adapter. Tapping a day and swiping the pager both go through
 * changeWeekDay, which keeps the highlighted tab and the current page in step. The close button
 * only forwards to the registered OnBackClickListener.
 */
package com.unicom.wotvvertical.ui.playerextend.programlist;

import android.content.Context;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.unicom.common.base.recyclerview.BaseAdapter;
import com.unicom.common.model.DateTimeOffset;
import com.unicom.common.utils.DateUtils;
import com.unicom.wotvvertical.R2;

import java.util.ArrayList;
import java.util.List;

/**
 * 回看节目列表视图
 */

public class PlayerBackToSeeLayout extends LinearLayout implements ViewPager.OnPageChangeListener {

    private ViewPager mViewPager;
    private RecyclerView mWeekRecyclerView;

    private Context mContext;

    /**
     * Day offsets relative to today, from six days back to three days ahead; index 6 holds 0, so
     * that tab is today.
     */
    int offests[] = {-6, -5, -4, -3, -2, -1, 0, 1, 2, 3};
    private List<DateTimeOffset> tabs = new ArrayList<>();
    private ProgramPagerAdapter mAdapter;

    private BackToSeeListAdapter mProgramWeekAdapter;
    /**
     * Index of today's tab, found while building tabs; with the offsets above it is 6.
     */
    private int position;
    /**
     * Previously highlighted tab; initViewPager opens the pager on this index.
     */
    private int lastPosition;
    private OnBackClickListener onBackClickListener;

    public PlayerBackToSeeLayout(Context context) {
        super(context);
        setup(context);
    }

    public PlayerBackToSeeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setup(context);
    }

    public PlayerBackToSeeLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setup(context);
    }

    private void setup(Context context) {
        this.mContext = context;
        LayoutInflater.from(context).inflate(R2.Layout.player_program_back_to_see_list, this);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        initView();
    }

    private void initView() {
        mViewPager = findViewById(R2.Id.local_tv_program_layer_pager);
        mWeekRecyclerView = findViewById(R2.Id.local_tv_week_layer_programs);

        //返回按钮
        findViewById(R2.Id.local_tv_week_layer_close_btn).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onBackClickListener != null) {
                    onBackClickListener.onClick();
                }
            }
        });

        //设置偏移时间
        for (int i = 0; i < offests.length; i++) {
            DateTimeOffset dateTimeOffset = new DateTimeOffset();
            dateTimeOffset.setOffest(offests[i]);
            if (offests[i] == 0) {
                position = i;
            }
            dateTimeOffset.setTime(DateUtils.getWeekOfDate(offests[i]));
            dateTimeOffset.setDate(DateUtils.getDateWithDay(offests[i]));
            tabs.add(dateTimeOffset);
        }

        //布局管理器
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mWeekRecyclerView.setHasFixedSize(true);
        mWeekRecyclerView.setLayoutManager(layoutManager);

        //适配器
        mProgramWeekAdapter = new BackToSeeListAdapter(mContext, tabs);
        // Today is highlighted and scrolled into view before any day is picked, so the row opens
        // on the current day.
        mProgramWeekAdapter.setSelectedPosition(position);
        lastPosition = position;
        mWeekRecyclerView.setAdapter(mProgramWeekAdapter);
        layoutManager.scrollToPosition(position);

        mProgramWeekAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                changeWeekDay(position);
            }
        });

    }

    /**
     * Must be called after inflation and before updateContentId, since that method uses mAdapter;
     * later calls do nothing because the adapter is created only once.
     */
    public void initViewPager(FragmentManager fragmentManager) {
        if (mAdapter == null) {
            mAdapter = new ProgramPagerAdapter(fragmentManager, mViewPager, tabs);
            mViewPager.setOffscreenPageLimit(mAdapter.getProgramCount());
            mViewPager.setAdapter(mAdapter);
            mViewPager.setOnPageChangeListener(this);
            // Opens on the remembered tab, today's index 6 unless a day has already been picked.
            mViewPager.setCurrentItem(lastPosition);
        }
    }

    /**
     * Both the day row and pager callbacks arrive here. For example, with tab 6 highlighted and
     * tab 2 tapped: lastPosition becomes 6, tab 2 is selected, only rows 6 and 2 are redrawn, and
     * the pager moves to page 2.
     */
    private void changeWeekDay(int position) {
        // Skipping an already selected index stops the pager callback, which calls back into this
        // method, from redrawing the row again.
        if (mProgramWeekAdapter != null && position != mProgramWeekAdapter.getSelectedPosition()) {
            lastPosition = mProgramWeekAdapter.getSelectedPosition();
            mProgramWeekAdapter.setSelectedPosition(position);
            mProgramWeekAdapter.notifyItemChanged(lastPosition);
            mProgramWeekAdapter.notifyItemChanged(position);
            mWeekRecyclerView.scrollToPosition(position);
        }
        // The pager is moved only after initViewPager has set its adapter.
        if (mAdapter != null) {
            mViewPager.setCurrentItem(position);
        }
    }

    public void setOnBackClickListener(OnBackClickListener onBackClickListener) {
        this.onBackClickListener = onBackClickListener;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // A swipe updates the day row through the same path as a tap.
        changeWeekDay(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * Passes the channel id on to every day's page through the pager adapter; valid only after
     * initViewPager.
     */
    public void updateContentId(String contentId) {
        mAdapter.updateFragments(contentId);
    }

    public interface OnBackClickListener {

        void onClick();

    }

}
