package com.unicom.wotv.custom.view.smarttab.utils.v4;

import android.support.v4.app.FragmentManager;

/**
 * Pager adapter that makes each page's fragment from its FragmentPagerItem.
 */
public class FragmentPagerItemAdapter extends com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter {

    public FragmentPagerItemAdapter(FragmentManager fm, com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems pages) {
        super(fm, pages);
    }
}
