package com.unicom.common.view.galleryloder;

public class PreviewPicsViewPager extends android.support.v4.view.ViewPager {
}
