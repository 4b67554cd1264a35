/*
 * Binds Video items into a grid of posters that can be marked as selected. The constructor
 * computes the item width and reads the current skin once. bindVideoGrid sizes the poster and its
 * cover alike, loads the poster, sets the name and its color by skin, and shows the cover and
 * check box for a selected item.
 */
package com.unicom.wotvvertical.ui.multiscreen;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.unicom.common.base.recyclerview.BaseRecyclerViewHolder;
import com.unicom.common.base.recyclerview.SimpleRecyclerViewAdapter;
import com.unicom.common.model.db.Video;
import com.unicom.common.utils.ImageLoader;
import com.unicom.common.utils.ScreenUtils;
import com.unicom.common.utils.ViewSizeUtils;
import com.unicom.wotv.custom.changeskin.SkinManager;
import com.unicom.wotvvertical.R;

import java.util.List;

public class VideoGridAdapter
  extends SimpleRecyclerViewAdapter
{

  private int itemWidth;
  private boolean whiteSkin;
  
  public VideoGridAdapter(Context context, int layoutId, List datas)
  {
    super(context, layoutId, datas);
    // Seventy percent of the screen width minus a dimension, divided by 3, in integer math. For a
    // 1080 px screen that is 1080 * 7 / 10 = 756, minus the dimension, then divided by 3.
    this.itemWidth = ((ScreenUtils.getScreenWidth(context) * 7 / 10 - (int)context.getResources().getDimension(R.dimen.y268)) / 3);
    // Read once per adapter, so a skin change shows only in adapters built after it.
    this.whiteSkin = SkinManager.getInstance().getCurrentSkinSuffix().equals("white");
  }
  
  @Override
  protected void convert(BaseRecyclerViewHolder holder, Object item, int position)
  {
    bindVideoGrid(holder, (Video)item, position);
  }
  
  @Override
  protected void onCreateView(BaseRecyclerViewHolder holder, int viewType) {}
  
  protected void bindVideoGrid(BaseRecyclerViewHolder holder, Video video, int position)
  {
    ImageView posterView = holder.getImageView(R.id.video_poster);
    View       coverView  = holder.getView(R.id.video_cover);
    ViewSizeUtils.widthFixed(posterView, this.itemWidth, 71, 100);
    // The cover gets the same width and ratio arguments as the poster, so the two match.
    ViewSizeUtils.widthFixed(coverView, this.itemWidth, 71, 100);
    ImageLoader.getInstance().loadImageView(this.context, video.getScreenUrl(), posterView, 71, 100, false);
    holder.setText(R.id.video_name, video.getVideoName());
    if (whiteSkin) {
      holder.setTextColor(R.id.video_name, context.getResources().getColor(R.color.skin_muti_screen_selected_video_name));
    } else {
      holder.setTextColor(R.id.video_name, context.getResources().getColor(R.color.skin_muti_screen_selected_video_name_white));
    }
    // Both branches set the cover and the check box, so a recycled cell keeps no old selection
    // mark.
    if (video.isSelected())
    {
      holder.setVisible(R.id.video_cover, true);
      holder.setChecked(R.id.check_box, true);
    }
    else
    {
      holder.setVisible(R.id.video_cover, false);
      holder.setChecked(R.id.check_box, false);
    }
  }
}
