/*
 * Builds one ProgramListFragment per DateTimeOffset in programs, passing its index, time and
 * offset as arguments, and serves them to a ViewPager through FragmentStatePagerAdapter. getItem
 * records each served fragment in holders by position and attaches the shared scroll listener if
 * one is set. refresh rebuilds every fragment and arms pendingReloads, so the pager drops its
 * existing pages and asks for new ones. Page count and titles are read straight from programs, so
 * fragments must stay the same length and order as programs.
 */
package com.unicom.wotvvertical.ui.playerextend.programlist;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.util.SparseArrayCompat;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;

import com.unicom.common.base.callback.ScrollStateListener;
import com.unicom.common.model.DateTimeOffset;
import com.unicom.common.utils.CrashLogger;
import com.unicom.common.utils.DeviceUtils;
import com.unicom.common.view.ScrollTabFragment;

import java.util.ArrayList;
import java.util.List;

public class ProgramPagerAdapter extends FragmentStatePagerAdapter {

    private final String TAG = ProgramPagerAdapter.class.getSimpleName();

    private ScrollStateListener scrollTabHolder;
    protected List<DateTimeOffset> programs;
    protected List<ScrollTabFragment> fragments = new ArrayList<>();
    private SparseArrayCompat<ScrollStateListener> holders;
    /**
     * Counts how many more getItemPosition calls must answer POSITION_NONE; refresh sets it to the
     * page count and getItemPosition counts it down.
     */
    private int pendingReloads = 0;
    private ViewPager viewPager;

    public ProgramPagerAdapter(FragmentManager fm, ViewPager viewPager, List<DateTimeOffset> programs) {
        super(fm);

        this.programs = programs;
        this.holders = new SparseArrayCompat<>();
        this.viewPager = viewPager;
        buildFragments();
    }

    public int getProgramCount() {
        return programs.size();
    }

    /**
     * The order matters: the counter is set and the fragments rebuilt before notifyDataSetChanged,
     * because that call is what makes the pager query getItemPosition for each existing page.
     * programs is the list handed to the constructor, held by reference, so edits to it take
     * effect here.
     */
    public void refresh() {
        viewPager.removeAllViews();
        pendingReloads = programs.size();
        buildFragments();
        notifyDataSetChanged();
    }

    private void buildFragments() {
        // Clearing first keeps fragments index-aligned with programs. Without it a rebuild would
        // append, and get(position) would keep returning the old fragments.
        if (fragments.size() > 0){
            fragments.clear();
        }
        for (int i = 0; i < programs.size(); i++) {
            ProgramListFragment fragment = new ProgramListFragment();
            Bundle args = new Bundle();
            // These argument keys are plain strings, so whatever reads the arguments must use the
            // same spellings, including "offest".
            args.putInt("fragmentId", i);
            args.putString("time", programs.get(i).getTime());
            args.putInt("offest", programs.get(i).getOffest());
            fragment.setArguments(args);
            fragments.add(fragment);
        }
    }

    public void setScrollTabHolder(ScrollStateListener scrollTabHolder) {
        this.scrollTabHolder = scrollTabHolder;
    }

    @Override
    public Fragment getItem(int position) {
        return getScrollTabFragment(position);
    }

    public ScrollTabFragment getScrollTabFragment(int position) {
        ScrollTabFragment fragment = fragments.get(position);
        // holders keeps the latest fragment served for each position; a second request for the
        // same position replaces the entry.
        holders.put(position, fragment);

        // The listener reaches only fragments served after setScrollTabHolder was called;
        // fragments handed out earlier are not updated.
        if (scrollTabHolder != null) {
            fragment.setScrollTabHolder(scrollTabHolder);
        }

        return fragment;
    }

    public SparseArrayCompat<ScrollStateListener> getScrollTabHolders() {
        return holders;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Fragment fragment;
        try {
            fragment = (Fragment) super.instantiateItem(container, position);
        } catch (Exception e) {
            CrashLogger.getInstance().saveCatchLog(TAG, e);
            fragment = fragments.get(position);
        }
        return fragment;
    }


    @Override
    public int getCount() {
        return programs.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return programs.get(position).getTime();
    }

    @Override
    public int getItemPosition(Object object) {
        // After refresh() every page is reported as changed once so it gets recreated
        if (pendingReloads > 0) {
            // Example: with 7 programs, refresh sets the counter to 7, so the next 7 calls return
            // POSITION_NONE. The eighth call falls through to the superclass, which reports
            // POSITION_UNCHANGED.
            pendingReloads--;

            return POSITION_NONE;
        } else {
            return super.getItemPosition(object);
        }
    }

    public void updateFragments(String contentId) {
        // An empty or absent list is skipped. Otherwise the same contentId goes to every page, and
        // each cast holds because buildFragments creates only ProgramListFragment instances.
        if (DeviceUtils.isListNotEmpty(fragments)) {
            for (int i = 0; i < fragments.size(); i++) {
                ((ProgramListFragment) fragments.get(i)).setContentId(contentId);
            }
        }
    }
}
