/*
 * RecyclerView adapter base that holds the data list and an optional item click listener.
 * Subclasses call bindItemClick on new holders, and the listener is read only at click time.
 */
package com.unicom.common.base.recyclerview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView适配器基类：持有数据并分发条目点击
 */
public abstract class BaseAdapter<T> extends RecyclerView.Adapter<BaseRecyclerViewHolder> {

    protected Context context;
    protected List<T> datas;
    protected OnItemClickListener onItemClickListener;

    public BaseAdapter(Context context, List<T> datas) {
        this.context = context;
        // A passed list is kept as the same object, so clear() empties the caller's list too; null
        // becomes a new empty list.
        this.datas = datas == null ? new ArrayList<T>() : datas;
    }

    @Override
    public int getItemCount() {
        return datas == null ? 0 : datas.size();
    }

    /**
     * 清空数据并刷新列表
     */
    public void clear() {
        datas.clear();
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * 条目点击时回调；setOnItemClickListener之后才生效
     */
    protected void bindItemClick(final BaseRecyclerViewHolder holder) {
        // The whole row is the click target.
        holder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    // The position is read at click time, so it follows moves; RecyclerView
                    // reports -1 (NO_POSITION) while the item is being removed.
                    onItemClickListener.onItemClick(v, holder.getAdapterPosition());
                }
            }
        });
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
