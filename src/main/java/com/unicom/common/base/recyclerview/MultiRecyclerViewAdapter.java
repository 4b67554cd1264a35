/*
 * RecyclerView adapter for several row layouts that leaves type and layout choice to a
 * MultiItemTypeSupport. The support maps a position and item to a view type, and the type to a
 * layout. onCreateViewHolder inflates that layout, runs the subclass hook onCreateView and binds
 * the click listener. onBindViewHolder passes the item to convert.
 */
package com.unicom.common.base.recyclerview;

import android.content.Context;
import android.view.ViewGroup;

import java.util.List;

/**
 * 多种布局的RecyclerView适配器，条目类型与布局由MultiItemTypeSupport给出
 */
public abstract class MultiRecyclerViewAdapter<T> extends BaseAdapter<T> {

    protected MultiItemTypeSupport<T> multiItemTypeSupport;

    public MultiRecyclerViewAdapter(Context context, List<T> datas, MultiItemTypeSupport<T> multiItemTypeSupport) {
        super(context, datas);
        this.multiItemTypeSupport = multiItemTypeSupport;
    }

    @Override
    public int getItemViewType(int position) {
        return multiItemTypeSupport.getItemViewType(position, datas.get(position));
    }

    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int layoutId = multiItemTypeSupport.getLayoutId(viewType);
        BaseRecyclerViewHolder holder = BaseRecyclerViewHolder.createViewHolder(context, parent, layoutId);
        // Setup that does not depend on the item belongs here, since it runs once per created
        // holder rather than on every bind.
        onCreateView(holder, viewType);
        // Every created holder gets the click handler from BaseAdapter.
        bindItemClick(holder);
        return holder;
    }

    @Override
    public void onBindViewHolder(BaseRecyclerViewHolder holder, int position) {
        // convert runs on every bind, including binds of recycled holders.
        convert(holder, datas.get(position), position);
    }

    protected abstract void convert(BaseRecyclerViewHolder holder, T item, int position);

    protected abstract void onCreateView(BaseRecyclerViewHolder holder, int viewType);

    public interface MultiItemTypeSupport<T> {
        int getLayoutId(int itemType);

        int getItemViewType(int position, T t);
    }
}
