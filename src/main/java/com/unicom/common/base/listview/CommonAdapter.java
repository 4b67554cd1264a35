/*
 * ListView adapter base for one row layout. getView obtains a BaseListViewHolder for the row and
 * passes it with the item to the subclass's convert.
 */
package com.unicom.common.base.listview;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * 单一布局的ListView适配器
 */
public abstract class CommonAdapter<T> extends android.widget.BaseAdapter {

    protected Context mContext;
    protected List<T> mDatas;
    protected final int mItemLayoutId;

    public CommonAdapter(Context context, List<T> datas, int itemLayoutId) {
        this.mContext = context;
        // A null list becomes an empty one, so getCount never sees null.
        this.mDatas = datas == null ? new ArrayList<T>() : datas;
        this.mItemLayoutId = itemLayoutId;
    }

    @Override
    public int getCount() {
        return mDatas.size();
    }

    @Override
    public T getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Item ids are positions, so they do not stay the same when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        BaseListViewHolder holder = BaseListViewHolder.get(mContext, convertView, parent, mItemLayoutId, position);
        // convert must set every field it uses, because the row may still show an earlier item.
        convert(holder, getItem(position), position);
        return holder.getConvertView();
    }

    public abstract void convert(BaseListViewHolder holder, T item, int position);
}
