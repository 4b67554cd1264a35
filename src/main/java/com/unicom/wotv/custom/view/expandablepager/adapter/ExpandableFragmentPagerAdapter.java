package com.unicom.wotv.custom.view.expandablepager.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Fragment pages of an ExpandablePager, one for each item of the list.
 */
public abstract class ExpandableFragmentPagerAdapter<T extends Fragment> extends FragmentPagerAdapter {

    protected final List<T> items;

    public ExpandableFragmentPagerAdapter(FragmentManager fm, List<T> items) {
        super(fm);
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }
}
