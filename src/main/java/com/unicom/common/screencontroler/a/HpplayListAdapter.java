/*
 * Backs a list of cast devices, one row per CastDeviceInfo showing its link name, and marks one
 * selected row with a connection state. The owner calls setItems to load devices and choose a row,
 * selectPosition when the user picks a row, and setLoadState as the connection attempt progresses.
 * Each of these calls triggers notifyDataSetChanged so that getView redraws. selectedPosition and
 * loadState together decide, per row, whether it shows a progress bar, a selected icon, an
 * unselected icon or nothing.
 */
package com.unicom.common.screencontroler.a;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.hpplay.model.CastDeviceInfo;
import com.unicom.wotvvertical.R;

import java.util.ArrayList;
import java.util.List;

/**
 * SDK设备列表
 */
public class HpplayListAdapter extends BaseAdapter {
    private Activity activity;
    /**
     * The adapter's own list of rows; setItems refills it in place, so the adapter keeps the same
     * list object.
     */
    private List<CastDeviceInfo> items = new ArrayList();
    /** 默认选中项  */
    private int selectedPosition = -1;
    /** 设备连接状态标识  0：连接失败 1：连接成功 -1：连接中 其它值：未选中*/
    private int loadState = -1;

    public HpplayListAdapter(Activity activity) {
        this.activity = activity;
        selectedPosition = -1;
    }

    /**
     * 设置item
     * @param items listData
     * @param selecedPosition 选中项索引
     */
    public void setItems( List<CastDeviceInfo> items, int selecedPosition) {
        try {
            // The selection is stored before the copy, so a null list throws after clear() and
            // leaves an empty list with the new selection and no refresh.
            this.selectedPosition = selecedPosition;
            this.items.clear();
            this.items.addAll(items);
            notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     *设置选中项状态
     * @param loadState -1:请求 0:失败 1:成功  其他值为未选中
     */
    public void setLoadState(int loadState) {
        try {
            this.loadState = loadState;
            notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public void selectPosition(int selectPosition) {
        try {
            // Resetting to -1 makes the newly picked row show the progress bar until setLoadState
            // reports 0 or 1.
            loadState=-1;
            this.selectedPosition = selectPosition;
            notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so a given id can refer to a different device after setItems.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View rowView = convertView;
        ViewHolder holder = null;
        try {
            // Recycled rows carry their ViewHolder in the tag, so the findViewById lookups happen
            // once per inflated row.
            if (rowView != null) {
                holder = (ViewHolder) rowView.getTag();

            } else {
                rowView = View.inflate(activity, R.layout.hpplay_list_item_layout, null);
                holder = new ViewHolder();
                holder.titleView = (TextView) rowView.findViewById(R.id.item_textview);
                holder.progressBar = (ProgressBar) rowView.findViewById(R.id.item_progresbar);
                holder.iconView =  (ImageView) rowView.findViewById(R.id.item_imageview);
                rowView.setTag(holder);
            }

            holder.titleView.setText(items.get(position).getHpplayLinkName());
            // Only the selected row reflects loadState; e.g. selectedPosition 2 with loadState 1
            // shows row 2's icon in its selected state and hides both the icon and the progress
            // bar on every other row.
            if(selectedPosition == position) {
                if (loadState == 0) {
                    //连接失败
                    holder.iconView.setSelected(false);
                    holder.progressBar.setVisibility(View.GONE);
                    holder.iconView.setVisibility(View.VISIBLE);
                } else if (loadState == 1) {
                    //连接成功
                    holder.iconView.setSelected(true);
                    holder.progressBar.setVisibility(View.GONE);
                    holder.iconView.setVisibility(View.VISIBLE);
                } else {
                    if (loadState == -1) {
                        //显示等待界面
                        holder.iconView.setVisibility(View.GONE);
                        holder.progressBar.setVisibility(View.VISIBLE);
                    } else {
                        //未选中
                        holder.iconView.setVisibility(View.GONE);
                        holder.progressBar.setVisibility(View.GONE);
                    }
                }
            }else{
                // Both widgets are hidden explicitly because a recycled view may still show the
                // previous row's state.
                holder.iconView.setVisibility(View.GONE);
                holder.progressBar.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return rowView;
    }

    private static class ViewHolder {
        TextView titleView;
        ImageView iconView;
        ProgressBar progressBar;
    }
}
