package com.unicom.wotvvertical.ui.multiscreen;

import android.content.Context;

import com.unicom.common.base.recyclerview.BaseRecyclerViewHolder;
import com.unicom.common.base.recyclerview.SimpleRecyclerViewAdapter;
import com.unicom.common.model.db.Video;
import com.unicom.common.utils.ImageLoader;
import com.unicom.wotvvertical.R;

import java.util.List;

/**
 * Binds one channel: logo, name and selection state.
 */
public class VideoChannelAdapter
  extends SimpleRecyclerViewAdapter
{
  public VideoChannelAdapter(Context paramContext, int paramInt, List paramList)
  {
    super(paramContext, paramInt, paramList);
  }
  
  @Override
  protected void convert(BaseRecyclerViewHolder paramBaseRecyclerViewHolder, Object paramObject, int paramInt)
  {
    bindChannel(paramBaseRecyclerViewHolder, (Video)paramObject, paramInt);
  }
  
  @Override
  protected void onCreateView(BaseRecyclerViewHolder paramBaseRecyclerViewHolder, int paramInt) {}
  
  protected void bindChannel(BaseRecyclerViewHolder paramBaseRecyclerViewHolder, Video paramVideo, int paramInt)
  {
    ImageLoader.getInstance().loadImageView(this.context, paramVideo.getLogo(), paramBaseRecyclerViewHolder.getImageView(R.id.channel_logo), 1, 1, false);
    paramBaseRecyclerViewHolder.setText(R.id.channel_name, paramVideo.getVideoName());
    // Both branches set the cover and the check box because recycled holders keep the previous
    // item's state.
    if (paramVideo.isSelected())
    {
      paramBaseRecyclerViewHolder.setVisible(R.id.cover, true);
      paramBaseRecyclerViewHolder.setChecked(R.id.check_box, true);
    }
    else
    {
      paramBaseRecyclerViewHolder.setVisible(R.id.cover, false);
      paramBaseRecyclerViewHolder.setChecked(R.id.check_box, false);
    }
  }
}
