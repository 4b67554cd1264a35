/*
 * A RecyclerView adapter that forwards creation, binding, counts, view types, ids and observers to
 * a wrapped adapter, and adds a fade-in on bind. After the wrapped adapter fills a holder, its
 * item view is faded from alpha 0 to 1. With firstOnly, only positions beyond the furthest one
 * already faded get the animation.
 */
package com.unicom.wotv.custom.view.animation.adapter;

import android.animation.ObjectAnimator;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

/**
 * Wraps a RecyclerView adapter and fades each item in as it is bound; with firstOnly (the
 * default) an item fades in only the first time its position is shown.
 */
public class AnimationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final RecyclerView.Adapter<RecyclerView.ViewHolder> adapter;
    private int duration = 300;
    private Interpolator interpolator = new LinearInterpolator();
    private boolean firstOnly = true;
    /**
     * The highest position faded so far while firstOnly holds; it is never lowered, so after a
     * data change, items at positions already passed don't fade again.
     */
    private int lastPosition = -1;

    public AnimationAdapter(RecyclerView.Adapter adapter) {
        this.adapter = adapter;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setInterpolator(Interpolator interpolator) {
        this.interpolator = interpolator;
    }

    public void setFirstOnly(boolean firstOnly) {
        this.firstOnly = firstOnly;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return adapter.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        adapter.onBindViewHolder(holder, position);
        // With firstOnly, scrolling down through positions 0 to 9 fades each one and leaves
        // lastPosition at 9; scrolling back to 3 takes the else branch because 3 is not above 9.
        if (!firstOnly || position > lastPosition) {
            ObjectAnimator animator = ObjectAnimator.ofFloat(holder.itemView, "alpha", 0f, 1f);
            animator.setDuration(duration);
            animator.setInterpolator(interpolator);
            animator.start();
            lastPosition = position;
        } else {
            // A recycled view may hold an alpha left by a fade cut short, so a view that isn't
            // animated is set fully opaque.
            holder.itemView.setAlpha(1f);
        }
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        adapter.onViewRecycled(holder);
    }

    @Override
    public int getItemCount() {
        return adapter.getItemCount();
    }

    @Override
    public int getItemViewType(int position) {
        return adapter.getItemViewType(position);
    }

    @Override
    public long getItemId(int position) {
        return adapter.getItemId(position);
    }

    @Override
    public void registerAdapterDataObserver(RecyclerView.AdapterDataObserver observer) {
        // Observers are registered both here and on the wrapped adapter, so change notifications
        // from the wrapped adapter reach the RecyclerView directly.
        super.registerAdapterDataObserver(observer);
        adapter.registerAdapterDataObserver(observer);
    }

    @Override
    public void unregisterAdapterDataObserver(RecyclerView.AdapterDataObserver observer) {
        super.unregisterAdapterDataObserver(observer);
        adapter.unregisterAdapterDataObserver(observer);
    }
}
