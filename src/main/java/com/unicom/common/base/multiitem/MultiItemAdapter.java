/*
 * RecyclerView adapter that picks an ItemConverter for each type. Each item's viewType is a key
 * into the converters map. The matching converter supplies the layout when a holder is created and
 * binds the item when the row is shown. Every viewType present among the items needs an entry,
 * because the looked-up converter is used without a null check.
 */
package com.unicom.common.base.multiitem;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.unicom.common.base.recyclerview.BaseRecyclerViewHolder;

import java.util.List;
import java.util.Map;

/**
 * 按条目viewType选择ItemConverter的RecyclerView适配器
 */
public class MultiItemAdapter extends RecyclerView.Adapter<BaseRecyclerViewHolder> {

    private final Context context;
    private final List<? extends ViewTypeItem> items;
    private final Map<Integer, ItemConverter> converters;

    public MultiItemAdapter(Context context, List<? extends ViewTypeItem> items, Map<Integer, ItemConverter> converters) {
        this.context = context;
        this.items = items;
        this.converters = converters;
    }

    @Override
    public int getItemViewType(int position) {
        // The item's own viewType is returned unchanged and used as the map key below.
        return items.get(position).getViewType();
    }

    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return BaseRecyclerViewHolder.createViewHolder(context, parent, converters.get(viewType).getLayoutId());
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(BaseRecyclerViewHolder holder, int position) {
        ViewTypeItem item = items.get(position);
        // Unchecked call: the converter registered for a type must accept the item class stored
        // under that type.
        converters.get(item.getViewType()).convertItemData(holder, item);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return items == null ? 0 : items.size();
    }
}
