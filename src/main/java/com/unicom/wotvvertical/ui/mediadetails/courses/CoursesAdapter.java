/*
 * Binds a list of strings to RecyclerView rows through the shared SimpleRecyclerViewAdapter,
 * handing each row's holder, item and position to bindItem.
 */
package com.unicom.wotvvertical.ui.mediadetails.courses;

import android.content.Context;

import com.unicom.common.base.recyclerview.BaseRecyclerViewHolder;
import com.unicom.common.base.recyclerview.SimpleRecyclerViewAdapter;

import java.util.List;

public class CoursesAdapter
        extends SimpleRecyclerViewAdapter<String> {
    @Override
    protected void convert(BaseRecyclerViewHolder helper, String item, int position) {
        bindItem(helper, item, position);
    }
    
    public CoursesAdapter(Context context, int layoutResId) {
        super(context, layoutResId);
    }
    
    public CoursesAdapter(Context context, int layoutResId, List<String> dataList) {
        super(context, layoutResId, dataList);
    }
    
    protected void bindItem(BaseRecyclerViewHolder helper, String item, int position) {
    
    }
    
    @Override
    protected void onCreateView(BaseRecyclerViewHolder viewHolder, int viewType) {
    
    }
    
    
}
