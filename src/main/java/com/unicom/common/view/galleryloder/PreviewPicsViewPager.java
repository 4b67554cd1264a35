/*
 * ViewPager that keeps the ImageView of each page in a map keyed by page position.
 */
package com.unicom.common.view.galleryloder;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.widget.ImageView;

/**
 * 图片预览的ViewPager，记录每一页的ImageView
 */
public class PreviewPicsViewPager extends ViewPager {

    private final SparseArray<ImageView> pages = new SparseArray<>();

    public PreviewPicsViewPager(Context context) {
        super(context);
    }

    public PreviewPicsViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setObjectForPosition(ImageView imageView, int position) {
        // A later call for the same position replaces the earlier view; entries are not removed
        // here.
        pages.put(position, imageView);
    }
}
