/*
 * Inflates every row from the single layoutId, whatever the view type. Subclasses get two hooks:
 * onCreateView runs once per new holder, and convert runs on each bind with the item at that
 * position.
 */
package com.unicom.common.base.recyclerview;

import android.content.Context;
import android.view.ViewGroup;

import java.util.List;

/**
 * 单一布局的RecyclerView适配器
 */
public abstract class SimpleRecyclerViewAdapter<T> extends BaseAdapter<T> {

    protected int layoutId;

    public SimpleRecyclerViewAdapter(Context context, int layoutId) {
        this(context, layoutId, null);
    }

    public SimpleRecyclerViewAdapter(Context context, int layoutId, List<T> datas) {
        super(context, datas);
        this.layoutId = layoutId;
    }

    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The subclass's onCreateView runs on the fresh holder before bindItemClick wires click
        // handling, and only then is the holder returned.
        BaseRecyclerViewHolder holder = BaseRecyclerViewHolder.createViewHolder(context, parent, layoutId);
        onCreateView(holder, viewType);
        bindItemClick(holder);
        return holder;
    }

    @Override
    public void onBindViewHolder(BaseRecyclerViewHolder holder, int position) {
        // position indexes straight into datas.
        convert(holder, datas.get(position), position);
    }

    /**
     * 绑定条目数据
     */
    protected abstract void convert(BaseRecyclerViewHolder holder, T item, int position);

    /**
     * 条目View创建后调用一次
     */
    protected abstract void onCreateView(BaseRecyclerViewHolder holder, int viewType);
}
