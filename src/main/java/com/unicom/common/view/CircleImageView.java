package com.unicom.common.view;

public class CircleImageView extends android.widget.ImageView {
}
