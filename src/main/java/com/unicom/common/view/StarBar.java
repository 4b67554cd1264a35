package com.unicom.common.view;

public class StarBar extends android.view.View {
}
