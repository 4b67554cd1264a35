/*
 * Binds Video items into cards that show either a wide channel logo or a tall poster, plus the
 * video name. The constructor reads the poster width once from a dimension, and every card reuses
 * it. bindVideoCard chooses the image view by the video format and hides the other one.
 */
package com.unicom.wotvvertical.ui.multiscreen;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.unicom.common.base.recyclerview.BaseRecyclerViewHolder;
import com.unicom.common.base.recyclerview.SimpleRecyclerViewAdapter;
import com.unicom.common.model.db.Video;
import com.unicom.common.utils.ImageLoader;
import com.unicom.common.utils.ViewSizeUtils;
import com.unicom.wotvvertical.R;

import java.util.List;

public class VideoCardAdapter

  extends SimpleRecyclerViewAdapter
{
  public VideoCardAdapter(Context context, int layoutId, List datas)
  {
    super(context, layoutId, datas);
    // Both image views use this width, and only their ratio arguments differ.
    this.posterWidth = ((int)context.getResources().getDimension(R.dimen.y190));

  }

  private int posterWidth;
  
  @Override
  protected void convert(BaseRecyclerViewHolder holder, Object item, int position)
  {
    bindVideoCard(holder, (Video)item, position);
  }
  
  @Override
  protected void onCreateView(BaseRecyclerViewHolder holder, int viewType) {}
  
  protected void bindVideoCard(BaseRecyclerViewHolder holder, Video video, int position)
  {
    ImageView posterView = holder.getImageView(R.id.video_poster);
    ImageView logoView = holder.getImageView(R.id.channel_logo);
    // format "1" shows the channel logo instead of the poster
    if ("1".equals(video.getVideoFormat()))
    {
      // The logo view is sized at this width with ratio arguments 2 and 1, the same pair that is
      // passed to the image loader.
      ViewSizeUtils.widthFixed(logoView, this.posterWidth, 2, 1);
      logoView.setVisibility(View.VISIBLE);
      ImageLoader.getInstance().loadImageView(this.context, video.getLogo(), logoView, 2, 1, false);
      posterView.setVisibility(View.GONE);
    }
    else
    {
      // The poster uses the 71 by 100 pair instead. Each branch sets the visibility of both views,
      // so a recycled card shows only one image.
      ViewSizeUtils.widthFixed(posterView, this.posterWidth, 71, 100);
      ImageLoader.getInstance().loadImageView(this.context, video.getScreenUrl(), posterView, 71, 100, false);
      logoView.setVisibility(View.GONE);
      posterView.setVisibility(View.VISIBLE);
    }
    holder.setText(R.id.video_name, video.getVideoName());
  }
}
