/*
 * Shows a list of Column items as text labels whose look depends on selection and position.
 * convert casts each item to Column and passes it to bindColumn, which sets the text, visibility,
 * background and text color of the one label view.
 */
package com.unicom.wotvvertical.ui.multiscreen;

import android.content.Context;
import android.text.TextUtils;

import com.unicom.common.base.recyclerview.BaseRecyclerViewHolder;
import com.unicom.common.base.recyclerview.SimpleRecyclerViewAdapter;
import com.unicom.wotvvertical.R;
import com.unicom.wotvvertical.model.network.Column;

import java.util.List;

public class ColumnAdapter
  extends SimpleRecyclerViewAdapter
{
  public ColumnAdapter(Context context, int layoutId, List datas)
  {
    super(context, layoutId, datas);
  }

  @Override
  protected void convert(BaseRecyclerViewHolder holder, Object item, int position)
  {
    // The cast fails for any item that is not a Column, so the list given to the constructor must
    // hold only Column objects.
    bindColumn(holder, (Column)item, position);
  }
  
  @Override
  protected void onCreateView(BaseRecyclerViewHolder holder, int viewType) {}
  
  protected void bindColumn(BaseRecyclerViewHolder holder, Column column, int position)
  {
    if (TextUtils.isEmpty(column.getColumn_name()))
    {
      // A null or empty name hides the label, and its earlier text and style are left as they
      // were.
      holder.setVisible(R.id.column_name, false);
    }
    else
    {
      holder.setText(R.id.column_name, column.getColumn_name());
      holder.setVisible(R.id.column_name, true);
      // Every shown label gets both a background and a text color, so a recycled holder does not
      // keep the style of another row.
      if (column.isSelected())
      {
        holder.setBackgroundRes(R.id.column_name, R.drawable.rounded_rectangle_column_red);
        holder.setTextColor(R.id.column_name, this.context.getResources().getColor(R.color.white));
      }
      else
      {
        // background cycles through three styles by position
        switch (position % 3)
        {
          // For example, position 4 gives 4 % 3 = 1, which selects the teleplay background.
          case 0:
            holder.setBackgroundRes(R.id.column_name, R.drawable.muti_screen_alive_column_normal_bg);
            break;
          case 1:
            holder.setBackgroundRes(R.id.column_name, R.drawable.muti_screen_teleplay_column_normal_bg);
            break;
          case 2:
            holder.setBackgroundRes(R.id.column_name, R.drawable.muti_screen_movie_column_normal_bg);
        }
        holder.setTextColor(R.id.column_name, this.context.getResources().getColor(R.color.muti_screen_column_txt_color));
      }
    }
  }
}
