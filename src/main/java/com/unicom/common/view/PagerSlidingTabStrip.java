package com.unicom.common.view;

public class PagerSlidingTabStrip extends android.widget.HorizontalScrollView {
}
