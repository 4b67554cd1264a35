/*
 * Presents a wrapped adapter's items followed by a list of footer views as one adapter. Positions
 * below the wrapped count go to the wrapped adapter unchanged, and the rest index into footers. A
 * footer's view type is TYPE_FOOTER minus its index in footerTypes, a list that is only ever
 * appended to, so onCreateViewHolder can turn a type back into its view. The constructor's
 * observer relays the wrapped adapter's changes, and on attach a grid gets footers that fill a
 * whole row.
 */
package com.unicom.wotv.custom.view.refreshandloadmore.recyclerview;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Wraps a RecyclerView adapter with footer views under its items (the load-more footer) and
 * reports item clicks with the item's position. Changes of the wrapped items are told through
 * the *HF methods.
 */
public class HeaderAdapterWrapper extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Footer types count down from here: footerTypes index 0 is -2000 and index 3 is -2003. A
     * wrapped view type inside (TYPE_FOOTER - footerTypes.size(), TYPE_FOOTER] would be given a
     * footer holder.
     */
    private static final int TYPE_FOOTER = -2000;

    private final RecyclerView.Adapter<RecyclerView.ViewHolder> adapter;
    private final List<View> footers = new ArrayList<>();
    // every footer ever added: its place here gives its view type, so a swapped-in footer gets its own holder
    private final List<View> footerTypes = new ArrayList<>();
    private OnItemClickListener onItemClickListener;

    public HeaderAdapterWrapper(RecyclerView.Adapter adapter) {
        this.adapter = adapter;
        // Changes told to the wrapped adapter reach the list too.
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                // Footers come after the items, so wrapped positions are wrapper positions and
                // each range passes through unchanged.
                notifyItemRangeChanged(positionStart, itemCount);
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                notifyItemRangeInserted(positionStart, itemCount);
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                notifyItemRangeRemoved(positionStart, itemCount);
            }

            @Override
            public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                notifyDataSetChanged();
            }
        });
    }

    public interface OnItemClickListener {
        void onItemClick(HeaderAdapterWrapper adapter, RecyclerView.ViewHolder vh, int position);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void addFooter(View view) {
        footers.add(view);
        footerTypes.add(view);
        // The notify runs after both adds, when the new footer is last. With 10 items and no
        // footers, it is inserted at 10.
        notifyItemInserted(getItemCount() - 1);
    }

    public void removeFooter(View view) {
        // Only footers shrinks. footerTypes keeps the view, so the other footers keep their types,
        // and a re-added view gets its old type back because indexOf finds its first entry. A view
        // not in footers is ignored.
        int index = footers.indexOf(view);
        if (index >= 0) {
            footers.remove(index);
            notifyItemRemoved(adapter.getItemCount() + index);
        }
    }

    @Override
    public int getItemCount() {
        return adapter.getItemCount() + footers.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (position < adapter.getItemCount()) {
            return adapter.getItemViewType(position);
        }
        // Example: with 5 items, footers [B] and footerTypes [A, B], position 5 finds B at index
        // 1, giving type -2001.
        return TYPE_FOOTER - footerTypes.indexOf(footers.get(position - adapter.getItemCount()));
    }

    @Override
    public long getItemId(int position) {
        if (position < adapter.getItemCount()) {
            return adapter.hasStableIds() ? adapter.getItemId(position) : position;
        }
        // Footer i gets id -1 - i. With 10 items, position 10 gives -1 and position 11 gives -2.
        return -1 - (position - adapter.getItemCount());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // A type of -2001 decodes to footerTypes index 1. Any type outside the footer range goes
        // to the wrapped adapter.
        if (viewType <= TYPE_FOOTER && viewType > TYPE_FOOTER - footerTypes.size()) {
            return new FooterViewHolder(footerTypes.get(TYPE_FOOTER - viewType));
        }
        return adapter.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof FooterViewHolder) {
            return;
        }
        adapter.onBindViewHolder(holder, position);
        // A new listener is set on each bind. getAdapterPosition is read at click time, so a
        // holder moved since binding reports where it is now. A click with no position, as after
        // the item's removal, is dropped.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int clicked = holder.getAdapterPosition();
                if (onItemClickListener != null && clicked != RecyclerView.NO_POSITION) {
                    onItemClickListener.onItemClick(HeaderAdapterWrapper.this, holder, clicked);
                }
            }
        });
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager instanceof GridLayoutManager) {
            // A footer takes a whole row of a grid.
            final GridLayoutManager grid = (GridLayoutManager) manager;
            final GridLayoutManager.SpanSizeLookup lookup = grid.getSpanSizeLookup();
            grid.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // Example: with span count 3 and 7 items, footer position 7 takes 3 spans.
                    // Items keep the sizes the old lookup gives.
                    return position < adapter.getItemCount() ? lookup.getSpanSize(position) : grid.getSpanCount();
                }
            });
        }
    }

    public void notifyDataSetChangedHF() {
        notifyDataSetChanged();
    }

    public void notifyItemChangedHF(int position) {
        notifyItemChanged(position);
    }

    public void notifyItemInsertedHF(int position) {
        notifyItemInserted(position);
    }

    public void notifyItemRemovedHF(int position) {
        notifyItemRemoved(position);
    }

    /**
     * onBindViewHolder skips binding for holders of this class.
     */
    private static class FooterViewHolder extends RecyclerView.ViewHolder {
        FooterViewHolder(View itemView) {
            super(itemView);
        }
    }
}
