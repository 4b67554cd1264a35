/*
 * Builds a tabbed pager panel with three fixed tabs and a close button, inflating its own layout
 * into itself from every constructor. Views are looked up in onFinishInflate, so initViewPager
 * only works after that has run. initViewPager then creates the pager adapter from a
 * FragmentManager and links the tab strip to the pager. Page scroll and selection events received
 * by this layout are forwarded to the tab strip, and the close button reports through an optional
 * OnBackClickListener.
 */
package com.unicom.wotvvertical.ui.playerextend.hot;

import android.content.Context;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.unicom.common.view.PagerSlidingTabStrip;
import com.unicom.wotvvertical.R2;

import java.util.ArrayList;
import java.util.List;

public class PlayerHottestRecommendLayout extends LinearLayout implements ViewPager.OnPageChangeListener {


    private Context mContext;
    private ViewPager mViewPager;

    private PagerSlidingTabStrip mSubjectTabs;
    private HotRecommendPagerAdapter mAdapter;
    private OnBackClickListener onBackClickListener;

    public PlayerHottestRecommendLayout(Context context) {
        super(context);
        mContext = context;
        setup();
    }

    public PlayerHottestRecommendLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        setup();
    }

    public PlayerHottestRecommendLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
        setup();
    }

    private void setup() {
        // Inflating with this as the root attaches the layout's children directly to this
        // LinearLayout.
        LayoutInflater.from(mContext).inflate(R2.Layout.player_hottest_recommend_layout, this);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        initView();
    }

    private void initView() {
        mSubjectTabs = (PagerSlidingTabStrip) findViewById(R2.Id.local_tv_recommend_layer_tabs);
        // getDimension returns pixels as a float and the cast drops the fraction, so 41.6 becomes
        // 41.
        mSubjectTabs.setTextSize((int) mContext.getResources().getDimension(R2.dimen.x28));
        mViewPager = (ViewPager) findViewById(R2.Id.local_tv_recommend_layer_pager);
        findViewById(R2.Id.local_tv_recommend_layer_close_btn).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, the close button does nothing.
                if (onBackClickListener != null) {
                    onBackClickListener.onClick();
                }
            }
        });
    }

    private List<String> tabNames = new ArrayList<>();

    public void initViewPager(FragmentManager fragmentManager) {
        // The null check keeps the three tab names from being added again and the adapter from
        // being rebuilt on repeated calls.
        if (mAdapter == null) {
            tabNames.add("历史");
            tabNames.add("全部");
            tabNames.add("收藏");
            mAdapter = new HotRecommendPagerAdapter(fragmentManager, mViewPager, tabNames);
            // The off-screen limit comes from the adapter's count, so that many pages on each side
            // of the current one are kept alive rather than recreated on swipes.
            mViewPager.setOffscreenPageLimit(mAdapter.getChannelCount());
            mViewPager.setAdapter(mAdapter);
            // This layout becomes the page listener, which is how the tab strip receives the
            // events forwarded below.
            mViewPager.setOnPageChangeListener(this);
            setupTabs();
        }
    }

    private void setupTabs() {
        mSubjectTabs.setShouldExpand(true);
        // Indicator and underline use a transparent colour, so only the text colour shows which
        // tab is selected.
        mSubjectTabs.setIndicatorColorResource(R2.color.transparent_bg);
        mSubjectTabs.setCheckedTextColorResource(R2.color.exomedia_red_color);
        mSubjectTabs.setUnCheckedTextColorResource(R2.color.common_white);
        mSubjectTabs.setUnderlineColorResource(R2.color.transparent_bg);
        mSubjectTabs.setViewPager(mViewPager);
    }

    public void setOnBackClickListener(OnBackClickListener onBackClickListener) {
        this.onBackClickListener = onBackClickListener;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        mSubjectTabs.onPageScrolled(position, positionOffset, positionOffsetPixels);
    }

    @Override
    public void onPageSelected(int position) {
        mSubjectTabs.onPageSelected(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        mSubjectTabs.onPageScrollStateChanged(state);
    }

    public interface OnBackClickListener {
        void onClick();
    }
}
