/*
 * Passes the fragment manager and the day pages to FragmentPagerItemAdapter, which builds each
 * page from its FragmentPagerItem.
 */
package com.unicom.wotvvertical.ui.mediadetails.live.program;

import android.support.v4.app.FragmentManager;

import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;

public class ProgramPagerAdapter extends FragmentPagerItemAdapter {

    public ProgramPagerAdapter(FragmentManager fm, FragmentPagerItems pages) {
        super(fm, pages);
    }
}
