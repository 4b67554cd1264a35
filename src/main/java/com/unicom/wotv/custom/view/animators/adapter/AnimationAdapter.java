package com.unicom.wotv.custom.view.animators.adapter;

import android.support.v7.widget.RecyclerView;

/**
 * The fade-in adapter under the name these screens use.
 */
public class AnimationAdapter extends com.unicom.wotv.custom.view.animation.adapter.AnimationAdapter {

    public AnimationAdapter(RecyclerView.Adapter adapter) {
        super(adapter);
    }
}
