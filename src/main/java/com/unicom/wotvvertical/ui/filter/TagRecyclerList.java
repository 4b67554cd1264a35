/*
 * A horizontal RecyclerView that shows one row of FilterTag names with one of them highlighted.
 * Every constructor calls initView, which attaches the inner TagAdapter over the tags list and
 * sets up click handling. setTags refills that list in place and records the row position and tag
 * type. A tap moves the adapter's selected index and redraws the old and new cells. It then
 * reports that row position, the tapped tag's name and the tag type to the listener. The selected
 * index starts at 0, and setTags does not reset it.
 */
package com.unicom.wotvvertical.ui.filter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

import com.unicom.common.base.recyclerview.BaseAdapter;
import com.unicom.common.base.recyclerview.BaseRecyclerViewHolder;
import com.unicom.common.base.recyclerview.SimpleRecyclerViewAdapter;
import com.unicom.wotvvertical.R;
import com.unicom.wotvvertical.model.network.FilterTag;

import java.util.ArrayList;
import java.util.List;

public class TagRecyclerList extends RecyclerView {
    /**
     * Index of this row in the enclosing list, passed in through setTags; it is not a tag index.
     */
    private int position;
    private int tagType;
    public static int TYPE_NONE = 0;
    public static int TYPE_SINGLE = 1;


    public interface OnItemSelectedListener {
        void OnItemSelected(int position, String content, int tagType);
    }

    Context context;
    /**
     * setTags refills this list in place and then notifies the adapter, instead of building a new
     * adapter.
     */
    List<FilterTag> tags = new ArrayList<FilterTag>();
    private OnItemSelectedListener itemSelectedListener;
    TagAdapter adapter;

    public TagRecyclerList(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public TagRecyclerList(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    public TagRecyclerList(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }

    private void initView() {
        adapter = new TagAdapter(context, R.layout.filter_tag_item, tags);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        setLayoutManager(layoutManager);
        setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The old index is read before it is overwritten so both cells can be redrawn, one
                // losing the highlight and the other gaining it.
                int lastPosition = adapter.getSelectedPosition();
                adapter.setSelectedPosition(position);
                adapter.notifyItemChanged(lastPosition);
                adapter.notifyItemChanged(position);
                if (itemSelectedListener!=null) {
                    // The qualified TagRecyclerList.this.position is needed because the click
                    // parameter position shadows the field; the field reports the row, and the
                    // parameter picks the tapped tag.
                    itemSelectedListener.OnItemSelected(TagRecyclerList.this.position, tags.get(position).getName(), tagType);
                }
            }
        });

    }


    public void setTags(ArrayList<FilterTag> tagList, int position, int tagType) {
        tags.clear();
        tags.addAll(tagList);
        // position and tagType are only read when a tag is clicked, so setting them after the
        // notify does not affect binding.
        adapter.notifyDataSetChanged();
        this.position = position;
        this.tagType = tagType;
    }

    /**
     * Returns nothing; it requests a new layout and rebinds every cell so the highlights are drawn
     * again.
     */
    public void getSelectedPosition() {
        requestLayout();
        adapter.notifyDataSetChanged();
    }

    public OnItemSelectedListener getItemSelectedListener() {
        return itemSelectedListener;
    }

    public void setItemSelectedListener(OnItemSelectedListener itemSelectedListener) {
        this.itemSelectedListener = itemSelectedListener;
    }

    private class TagAdapter extends SimpleRecyclerViewAdapter {
        /**
         * Starts at 0, so the first tag is highlighted until the user taps another one.
         */
        int selectedPosition = 0;

        @Override
        protected void convert(BaseRecyclerViewHolder holder, Object item, int position) {
            FilterTag tag = (FilterTag) item;
            bindTag(holder, tag, position);
        }

        public int getSelectedPosition() {
            return selectedPosition;
        }

        public void setSelectedPosition(int selectedPosition) {
            this.selectedPosition = selectedPosition;
        }

        public TagAdapter(Context context, int layoutId) {
            super(context, layoutId);
        }

        public TagAdapter(Context context, int layoutId, List<FilterTag> mDatas) {
            super(context, layoutId, mDatas);
        }

        @Override
        protected void onCreateView(BaseRecyclerViewHolder holder, int viewType) {

        }

        protected void bindTag(BaseRecyclerViewHolder holder, FilterTag tag, int position) {
            holder.setText(R.id.tag_name, tag.getName());
            // Both branches set the background and the text colour, because a recycled holder
            // would otherwise keep the highlight of the cell it showed before.
            if (position == selectedPosition) {
                holder.setBackgroundRes(R.id.tag_name, R.drawable.filter_tag_bg);
                holder.setTextColor(R.id.tag_name, context.getResources().getColor(R.color.port_selected_tag_color));
            } else {
                holder.setBackgroundColor(R.id.tag_name, context.getResources().getColor(R.color.port_transparent));
                holder.setTextColor(R.id.tag_name, context.getResources().getColor(R.color.port_common_black));
            }
        }
    }
}
