package com.unicom.wotv.custom.view.smarttab.utils.v4;

import android.os.Bundle;

/**
 * One page of a FragmentPagerItemAdapter: title, fragment class and arguments, made with of(...).
 */
public class FragmentPagerItem extends com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItem {

    protected FragmentPagerItem(CharSequence title, float width, String className, Bundle args) {
        super(title, width, className, args);
    }
}
