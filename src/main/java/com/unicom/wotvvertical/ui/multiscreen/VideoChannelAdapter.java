/*
 * Binds Video items as channel entries: a logo with ratio arguments 1 and 1, the name, and a cover
 * and check box that mark selection.
 */
package com.unicom.wotvvertical.ui.multiscreen;

import android.content.Context;

import com.unicom.common.base.recyclerview.BaseRecyclerViewHolder;
import com.unicom.common.base.recyclerview.SimpleRecyclerViewAdapter;
import com.unicom.common.model.db.Video;
import com.unicom.common.utils.ImageLoader;
import com.unicom.wotvvertical.R;

import java.util.List;

public class VideoChannelAdapter
  extends SimpleRecyclerViewAdapter
{
  public VideoChannelAdapter(Context context, int layoutId, List datas)
  {
    super(context, layoutId, datas);
  }
  
  @Override
  protected void convert(BaseRecyclerViewHolder holder, Object item, int position)
  {
    // Items must be Video objects, because any other type fails this cast.
    bindChannel(holder, (Video)item, position);
  }
  
  @Override
  protected void onCreateView(BaseRecyclerViewHolder holder, int viewType) {}
  
  protected void bindChannel(BaseRecyclerViewHolder holder, Video video, int position)
  {
    ImageLoader.getInstance().loadImageView(this.context, video.getLogo(), holder.getImageView(R.id.channel_logo), 1, 1, false);
    holder.setText(R.id.channel_name, video.getVideoName());
    // Both branches set the cover and the check box, so a recycled row shows only this item's
    // selection.
    if (video.isSelected())
    {
      holder.setVisible(R.id.cover, true);
      holder.setChecked(R.id.check_box, true);
    }
    else
    {
      holder.setVisible(R.id.cover, false);
      holder.setChecked(R.id.check_box, false);
    }
  }
}
