package com.unicom.wotvvertical.ui.mediadetails.live.program;

import android.support.v4.app.FragmentManager;

import com.unicom.wotv.custom.view.smarttab.utils.pager.FragmentPagerItemAdapter;
import com.unicom.wotv.custom.view.smarttab.utils.pager.FragmentPagerItems;

/**
 * Adds nothing to FragmentPagerItemAdapter. ProgramFragment uses its getPage to reach the day
 * fragments.
 */
public class ProgramPagerAdapter extends FragmentPagerItemAdapter {

    public ProgramPagerAdapter(FragmentManager fm, FragmentPagerItems pages) {
        super(fm, pages);
    }
}
