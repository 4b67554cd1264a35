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

/**
 * Binds a grid poster with a selection cover sized to match it.
 */
public class VideoGridAdapter
  extends SimpleRecyclerViewAdapter
{

  private int itemWidth;
  private boolean whiteSkin;
  
  public VideoGridAdapter(Context paramContext, int paramInt, List paramList)
  {
    super(paramContext, paramInt, paramList);
    // Three columns across 70% of the screen, less the y268 dimension. For a 1080 px screen and a
    // 240 px dimension: (756 - 240) / 3 = 172 px. Computed once, so it does not follow a later
    // change in screen width.
    this.itemWidth = ((ScreenUtils.getScreenWidth(paramContext) * 7 / 10 - (int)paramContext.getResources().getDimension(R.dimen.y268)) / 3);
    // The skin is read once, so a skin change shows only in a newly created adapter.
    this.whiteSkin = SkinManager.getInstance().getCurrentSkinSuffix().equals("white");
  }
  
  @Override
  protected void convert(BaseRecyclerViewHolder paramBaseRecyclerViewHolder, Object paramObject, int paramInt)
  {
    bindVideoGrid(paramBaseRecyclerViewHolder, (Video)paramObject, paramInt);
  }
  
  @Override
  protected void onCreateView(BaseRecyclerViewHolder paramBaseRecyclerViewHolder, int paramInt) {}
  
  protected void bindVideoGrid(BaseRecyclerViewHolder paramBaseRecyclerViewHolder, Video paramVideo, int paramInt)
  {
    ImageView localImageView = paramBaseRecyclerViewHolder.getImageView(R.id.video_poster);
    View       btn  = paramBaseRecyclerViewHolder.getView(R.id.video_cover);
    ViewSizeUtils.widthFixed(localImageView, this.itemWidth, 71, 100);
    // The cover gets the same width and ratio as the poster so the two line up.
    ViewSizeUtils.widthFixed(btn, this.itemWidth, 71, 100);
    ImageLoader.getInstance().loadImageView(this.context, paramVideo.getScreenUrl(), localImageView, 71, 100, false);
    paramBaseRecyclerViewHolder.setText(R.id.video_name, paramVideo.getVideoName());
    if (whiteSkin) {
      paramBaseRecyclerViewHolder.setTextColor(R.id.video_name, context.getResources().getColor(R.color.skin_muti_screen_selected_video_name));
    } else {
      paramBaseRecyclerViewHolder.setTextColor(R.id.video_name, context.getResources().getColor(R.color.skin_muti_screen_selected_video_name_white));
    }
    // Both branches set the cover and the check box because holders are recycled.
    if (paramVideo.isSelected())
    {
      paramBaseRecyclerViewHolder.setVisible(R.id.video_cover, true);
      paramBaseRecyclerViewHolder.setChecked(R.id.check_box, true);
    }
    else
    {
      paramBaseRecyclerViewHolder.setVisible(R.id.video_cover, false);
      paramBaseRecyclerViewHolder.setChecked(R.id.check_box, false);
    }
  }
}
