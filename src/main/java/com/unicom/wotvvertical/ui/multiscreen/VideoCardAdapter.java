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

/**
 * Binds a video card that shows either the channel logo or the poster, always at the same width.
 */
public class VideoCardAdapter

  extends SimpleRecyclerViewAdapter
{
  public VideoCardAdapter(Context paramContext, int paramInt, List paramList)
  {
    super(paramContext, paramInt, paramList);
    // Read once here, so every card uses this dimension as its width.
    this.posterWidth = ((int)paramContext.getResources().getDimension(R.dimen.y190));

  }

  private int posterWidth;
  
  @Override
  protected void convert(BaseRecyclerViewHolder paramBaseRecyclerViewHolder, Object paramObject, int paramInt)
  {
    bindVideoCard(paramBaseRecyclerViewHolder, (Video)paramObject, paramInt);
  }
  
  @Override
  protected void onCreateView(BaseRecyclerViewHolder paramBaseRecyclerViewHolder, int paramInt) {}
  
  protected void bindVideoCard(BaseRecyclerViewHolder paramBaseRecyclerViewHolder, Video paramVideo, int paramInt)
  {
    ImageView localImageView1 = paramBaseRecyclerViewHolder.getImageView(R.id.video_poster);
    ImageView localImageView2 = paramBaseRecyclerViewHolder.getImageView(R.id.channel_logo);
    // format "1" shows the channel logo instead of the poster
    if ("1".equals(paramVideo.getVideoFormat()))
    {
      // The logo box is 2:1 at the poster width, and the same ratio goes to the image loader. Each
      // branch sets both views' visibility because holders are recycled.
      ViewSizeUtils.widthFixed(localImageView2, this.posterWidth, 2, 1);
      localImageView2.setVisibility(View.VISIBLE);
      ImageLoader.getInstance().loadImageView(this.context, paramVideo.getLogo(), localImageView2, 2, 1, false);
      localImageView1.setVisibility(View.GONE);
    }
    else
    {
      // Posters use 71:100 at the same width.
      ViewSizeUtils.widthFixed(localImageView1, this.posterWidth, 71, 100);
      ImageLoader.getInstance().loadImageView(this.context, paramVideo.getScreenUrl(), localImageView1, 71, 100, false);
      localImageView2.setVisibility(View.GONE);
      localImageView1.setVisibility(View.VISIBLE);
    }
    paramBaseRecyclerViewHolder.setText(R.id.video_name, paramVideo.getVideoName());
  }
}
