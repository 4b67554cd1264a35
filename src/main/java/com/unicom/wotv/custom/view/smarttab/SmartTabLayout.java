package com.unicom.wotv.custom.view.smarttab;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * The tab strip (SmartTabLayout) with a switch for bold default tab titles.
 */
public class SmartTabLayout extends com.ogaclejapan.smarttablayout.SmartTabLayout {

    private boolean defaultTabBold = true;

    public SmartTabLayout(Context context) {
        super(context);
    }

    public SmartTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SmartTabLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Whether the default tab titles are bold; it applies to the tabs made by the next setViewPager.
     */
    public void setDefaultTabBold(boolean defaultTabBold) {
        this.defaultTabBold = defaultTabBold;
    }

    @Override
    protected TextView createDefaultTabView(CharSequence title) {
        TextView textView = super.createDefaultTabView(title);
        textView.setTypeface(defaultTabBold ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
        return textView;
    }
}
