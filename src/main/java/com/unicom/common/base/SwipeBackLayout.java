package com.unicom.common.base;

public class SwipeBackLayout extends android.widget.FrameLayout {
}
