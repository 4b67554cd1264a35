/*
 * Binds each DiscoverBanner to a poster image in a fixed list-item layout. convert casts the
 * untyped item and hands it to bindBanner, while onCreateView sizes the poster view once for each
 * created holder.
 */
package com.unicom.wotvvertical.ui.discover;

import android.content.Context;

import com.unicom.common.base.recyclerview.BaseRecyclerViewHolder;
import com.unicom.common.base.recyclerview.SimpleRecyclerViewAdapter;
import com.unicom.common.utils.ImageLoader;
import com.unicom.common.utils.ScreenUtils;
import com.unicom.common.utils.ViewSizeUtils;
import com.unicom.wotvvertical.R2;
import com.unicom.wotvvertical.model.network.DiscoverBanner;

import java.util.List;

public class DiscoverBannerAdapter extends SimpleRecyclerViewAdapter {

    @Override
    protected void convert(BaseRecyclerViewHolder holder, Object item, int position) {
        // Every item in the list must be a DiscoverBanner, or this cast throws ClassCastException.
        DiscoverBanner banner = (DiscoverBanner) item;
        bindBanner(holder, banner, position);
    }

    public DiscoverBannerAdapter(Context context, List<DiscoverBanner> list) {
        super(context, R2.Layout.list_item_video_list_activitys_item, list);
    }

    protected void bindBanner(BaseRecyclerViewHolder holder, DiscoverBanner item, int position) {
        // 600 by 224 reduces by 8 to 75 by 28, the same proportion onCreateView passes along with
        // the screen width.
        ImageLoader.getInstance().loadImageView(context, item.getBannerPoster(), holder.getImageView(R2.Id.video_poster_iv), 600, 224, false);
    }

    @Override
    protected void onCreateView(BaseRecyclerViewHolder holder, int viewType) {
        ViewSizeUtils.widthFixed(holder.getImageView(R2.Id.video_poster_iv), ScreenUtils.getScreenWidth(context), 75, 28);
    }
}
