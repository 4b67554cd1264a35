/*
 * Feeds an ExpandableListView with a lesson catalogue built from a list of strings. Group and
 * child counts both come from the list size, and item lookups and ids use only the group position,
 * never the child position. Each row view is inflated once. Its TextViews are cached in a holder
 * stored as the view tag, and recycled views reuse that holder. Row text is built from the
 * position rather than from the string content, with fixed durations.
 */
package com.unicom.wotvvertical.ui.mediadetails.catalog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.unicom.wotvvertical.R;

import java.util.ArrayList;

public class CatalogAdapter extends BaseExpandableListAdapter {
    private Context context;
    /**
     * The constructor replaces this empty list with the caller's list reference, so the adapter
     * reads that same list object.
     */
    private ArrayList<String> items = new ArrayList<>();
    
    public CatalogAdapter(Context context, ArrayList<String> items) {
        this.context = context;
        this.items = items;
    }
    
    @Override
    public int getGroupCount() {
        return items.size();
    }
    
    @Override
    public int getChildrenCount(int groupPosition) {
        return items.size();
    }
    
    @Override
    public Object getGroup(int groupPosition) {
        return items.get(groupPosition);
    }
    
    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return items.get(groupPosition);
    }
    
    @Override
    public long getGroupId(int groupPosition) {
        // Ids are plain positions, and hasStableIds reports false, so the list cannot assume an id
        // follows its item when the data changes.
        return groupPosition;
    }
    
    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return groupPosition;
    }
    
    @Override
    public boolean hasStableIds() {
        return false;
    }
    
    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupViewHolder groupViewHolder;
        if (convertView == null) {
            // Inflating with the parent but attachToRoot false applies the parent's layout params
            // while leaving attachment to the list.
            convertView = LayoutInflater.from(context).inflate(R.layout.catalog_group_item_layout, parent, false);
            groupViewHolder = new GroupViewHolder();
            groupViewHolder.name = (TextView) convertView.findViewById(R.id.catalog_group_name);
            groupViewHolder.order = (TextView) convertView.findViewById(R.id.catalog_group_order);
            groupViewHolder.duration = (TextView) convertView.findViewById(R.id.duration);
            convertView.setTag(groupViewHolder);
        } else {
            groupViewHolder = (GroupViewHolder) convertView.getTag();
        }
        
        // The lesson label uses the zero-based position, so the first group reads 第0课时 while its
        // order number reads 01.
        groupViewHolder.name.setText("第" + groupPosition + "课时");
        // The order number is one-based and zero-padded to two digits: position 0 gives "01",
        // position 8 gives "09", and position 9 gives "10" because 10 > 9.
        groupViewHolder.order.setText(groupPosition + 1 > 9 ? (groupPosition + 1) + "" : "0" + (groupPosition + 1));
        groupViewHolder.duration.setText("20分钟");
        return convertView;
    }
    
    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildViewHolder childViewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.catalog_child_item_layout, parent, false);
            childViewHolder = new ChildViewHolder();
            childViewHolder.name = (TextView) convertView.findViewById(R.id.catalog_child_name);
            childViewHolder.duration = (TextView) convertView.findViewById(R.id.duration);
            convertView.setTag(childViewHolder);
        } else {
            childViewHolder = (ChildViewHolder) convertView.getTag();
        }
        
        // Child rows repeat their group's label, because the text depends only on groupPosition.
        childViewHolder.name.setText("第" + groupPosition + "课时");
        childViewHolder.duration.setText("10分钟");
        return convertView;
    }
    
    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return false;
    }
    
    /**
     * Holds the TextViews found in a group row, so getGroupView calls findViewById only when it
     * inflates a new row.
     */
    class GroupViewHolder {
        TextView name;
        
        TextView order;
        
        TextView duration;
    }
    
    class ChildViewHolder {
        TextView name;
        
        TextView duration;
    }
}
