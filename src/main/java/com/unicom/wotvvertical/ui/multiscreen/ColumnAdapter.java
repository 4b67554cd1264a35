package com.unicom.wotvvertical.ui.multiscreen;

import android.content.Context;
import android.text.TextUtils;

import com.unicom.common.base.recyclerview.BaseRecyclerViewHolder;
import com.unicom.common.base.recyclerview.SimpleRecyclerViewAdapter;
import com.unicom.wotvvertical.R;
import com.unicom.wotvvertical.model.network.Column;

import java.util.List;

/**
 * Binds a column name as a label whose background depends on selection and on list position.
 */
public class ColumnAdapter
  extends SimpleRecyclerViewAdapter
{
  public ColumnAdapter(Context paramContext, int paramInt, List paramList)
  {
    super(paramContext, paramInt, paramList);
  }

  @Override
  protected void convert(BaseRecyclerViewHolder paramBaseRecyclerViewHolder, Object paramObject, int paramInt)
  {
    bindColumn(paramBaseRecyclerViewHolder, (Column)paramObject, paramInt);
  }
  
  @Override
  protected void onCreateView(BaseRecyclerViewHolder paramBaseRecyclerViewHolder, int paramInt) {}
  
  protected void bindColumn(BaseRecyclerViewHolder paramBaseRecyclerViewHolder, Column paramColumn, int paramInt)
  {
    // An empty name only hides the label and leaves its background and text colour unchanged.
    if (TextUtils.isEmpty(paramColumn.getColumn_name()))
    {
      paramBaseRecyclerViewHolder.setVisible(R.id.column_name, false);
    }
    else
    {
      paramBaseRecyclerViewHolder.setText(R.id.column_name, paramColumn.getColumn_name());
      // Made visible again because a recycled holder may have been hidden for an empty name.
      paramBaseRecyclerViewHolder.setVisible(R.id.column_name, true);
      if (paramColumn.isSelected())
      {
        // Selected columns get the red background with white text whatever their position.
        paramBaseRecyclerViewHolder.setBackgroundRes(R.id.column_name, R.drawable.rounded_rectangle_column_red);
        paramBaseRecyclerViewHolder.setTextColor(R.id.column_name, this.context.getResources().getColor(R.color.white));
      }
      else
      {
        // background cycles through three styles by position
        switch (paramInt % 3)
        {
          case 0:
            paramBaseRecyclerViewHolder.setBackgroundRes(R.id.column_name, R.drawable.muti_screen_alive_column_normal_bg);
            break;
          case 1:
            paramBaseRecyclerViewHolder.setBackgroundRes(R.id.column_name, R.drawable.muti_screen_teleplay_column_normal_bg);
            break;
          case 2:
            paramBaseRecyclerViewHolder.setBackgroundRes(R.id.column_name, R.drawable.muti_screen_movie_column_normal_bg);
        }
        paramBaseRecyclerViewHolder.setTextColor(R.id.column_name, this.context.getResources().getColor(R.color.muti_screen_column_txt_color));
      }
    }
  }
}
