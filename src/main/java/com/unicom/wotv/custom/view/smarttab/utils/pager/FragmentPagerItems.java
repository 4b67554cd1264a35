package com.unicom.wotv.custom.view.smarttab.utils.pager;

import android.content.Context;

/**
 * The pages of a FragmentPagerItemAdapter, in order.
 */
public class FragmentPagerItems extends com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems {

    public FragmentPagerItems(Context context) {
        super(context);
    }
}
