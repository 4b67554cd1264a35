/*
 * Subclass of the recyclerview wrapper whose click listener type names this class.
 * setOnItemClickListener wraps the given listener in the base listener type and passes it this
 * object in place of the base's adapter argument.
 */
package com.unicom.wotv.custom.view.refreshandloadmore.wrapper;

import android.support.v7.widget.RecyclerView;

/**
 * The header and footer wrapper under the name these screens use; its click listener names this
 * class.
 */
public class HeaderAdapterWrapper extends com.unicom.wotv.custom.view.refreshandloadmore.recyclerview.HeaderAdapterWrapper {

    public HeaderAdapterWrapper(RecyclerView.Adapter adapter) {
        super(adapter);
    }

    public interface OnItemClickListener {
        void onItemClick(HeaderAdapterWrapper adapter, RecyclerView.ViewHolder vh, int position);
    }

    /**
     * The argument it replaces is this same object, seen as the base type. Each call replaces the
     * earlier listener.
     */
    public void setOnItemClickListener(final OnItemClickListener listener) {
        super.setOnItemClickListener(new com.unicom.wotv.custom.view.refreshandloadmore.recyclerview.HeaderAdapterWrapper.OnItemClickListener() {
            @Override
            public void onItemClick(com.unicom.wotv.custom.view.refreshandloadmore.recyclerview.HeaderAdapterWrapper adapter, RecyclerView.ViewHolder vh, int position) {
                listener.onItemClick(HeaderAdapterWrapper.this, vh, position);
            }
        });
    }
}
