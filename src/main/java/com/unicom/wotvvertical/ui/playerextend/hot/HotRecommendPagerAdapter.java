/*
 * Supplies a ViewPager with one HotRecommendFragment per channel name, each built up front with
 * its index and name as arguments. getItem hands out these prebuilt instances, records them in
 * registeredFragments and attaches the scroll holder set by setScrollTabHolder, so the holder must
 * be set before pages are created to reach them. refreshChannels rebuilds the fragment list and
 * uses refreshCount to make getItemPosition report POSITION_NONE for the calls that follow, which
 * forces the pager to recreate its pages.
 */
package com.unicom.wotvvertical.ui.playerextend.hot;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.util.SparseArrayCompat;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;

import com.unicom.common.base.callback.ScrollStateListener;
import com.unicom.common.utils.CrashLogger;
import com.unicom.common.view.ScrollTabFragment;

import java.util.ArrayList;
import java.util.List;

public class HotRecommendPagerAdapter extends FragmentStatePagerAdapter {

    private final String tag = HotRecommendPagerAdapter.class.getSimpleName();

    protected List<String> channelNames;
    /**
     * Keyed by page position; getFragment adds entries and this class never removes them.
     */
    private SparseArrayCompat<ScrollStateListener> registeredFragments;
    protected List<ScrollTabFragment> fragments = new ArrayList<>();
    private ViewPager viewPager;
    /**
     * Number of upcoming getItemPosition calls that should answer POSITION_NONE. refreshChannels
     * sets it to the channel count, and each such call decrements it.
     */
    private int refreshCount = 0;
    private ScrollStateListener scrollTabHolder;

    public HotRecommendPagerAdapter(FragmentManager fm, ViewPager viewPager, List<String> channelNames) {
        super(fm);
        this.channelNames = channelNames;
        registeredFragments = new SparseArrayCompat<ScrollStateListener>();
        this.viewPager = viewPager;
        createFragments();
    }

    public int getChannelCount() {
        return channelNames.size();
    }

    public void refreshChannels() {
        viewPager.removeAllViews();
        refreshCount = channelNames.size();
        createFragments();
        notifyDataSetChanged();
    }

    private void createFragments() {
        // Clearing first drops the old instances, so after a refresh getItem returns only new
        // fragments.
        if (fragments.size() > 0) {
            fragments.clear();
        }
        for (int i = 0; i < channelNames.size(); i++) {
            HotRecommendFragment playerFragment = new HotRecommendFragment();
            Bundle args = new Bundle();
            args.putInt("fragmentId", i);
            args.putString("channelName", channelNames.get(i));
            playerFragment.setArguments(args);
            fragments.add(playerFragment);
        }
    }

    public void setScrollTabHolder(ScrollStateListener scrollTabHolder) {
        this.scrollTabHolder = scrollTabHolder;
    }

    public ScrollTabFragment getFragment(int position) {
        ScrollTabFragment tabFragment = fragments.get(position);
        registeredFragments.put(position, tabFragment);
        if (scrollTabHolder != null) {
            tabFragment.setScrollTabHolder(scrollTabHolder);
        }
        return tabFragment;
    }

    public SparseArrayCompat<ScrollStateListener> getRegisteredFragments() {
        return registeredFragments;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Fragment fragment = null;
        try {
            fragment = (Fragment) super.instantiateItem(container, position);
        } catch (Exception e) {
            CrashLogger.getInstance().saveCatchLog(tag, e);
            fragment = fragments.get(position);
        }
        return fragment;
    }

    @Override
    public Fragment getItem(int position) {
        return getFragment(position);
    }

    @Override
    public int getCount() {
        return channelNames.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return channelNames.get(position);
    }

    @Override
    public int getItemPosition(Object object) {
        // After a refresh, force every existing page to be recreated once
        if (refreshCount > 0) {
            refreshCount--;
            return POSITION_NONE;
        }
        return super.getItemPosition(object);
    }
}
