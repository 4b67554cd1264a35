/*
 * Shows a mixed list on the filter screen, where Video items become poster cards with name,
 * description, image and corner mark, and FilterTagListData items become a horizontal
 * TagRecyclerList row. convert casts every item to VideoShowConfig and passes it to bindItem,
 * which branches on the concrete type. onCreateView sizes the poster image once for each
 * SINGLE_VIDEO holder it creates. The listener stored by setItemSelectedListener is handed to each
 * tag row when it is bound, so rows bound before it is set keep the earlier listener until they
 * are rebound.
 */
package com.unicom.wotvvertical.ui.filter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.unicom.common.auth.CornerMarkHelper;
import com.unicom.common.base.recyclerview.BaseRecyclerViewHolder;
import com.unicom.common.base.recyclerview.MultiRecyclerViewAdapter;
import com.unicom.common.model.VideoShowConfig;
import com.unicom.common.model.db.Video;
import com.unicom.common.utils.ImageLoader;
import com.unicom.common.utils.ScreenUtils;
import com.unicom.common.utils.ViewSizeUtils;
import com.unicom.common.view.CornerMarkViewPort;
import com.unicom.wotvvertical.R;
import com.unicom.wotvvertical.model.network.FilterTagListData;

import java.util.List;

public class FilterAdapter extends MultiRecyclerViewAdapter {
    /**
     * One helper serves every video row; it computes the corner mark passed to CornerMarkViewPort
     * for each bound Video.
     */
    private  CornerMarkHelper cornerMarkHelper=new CornerMarkHelper();

    public FilterAdapter(Context context, List datas, MultiRecyclerViewAdapter.MultiItemTypeSupport support) {
        super(context, datas, support);
    }

    @Override
    protected void convert(BaseRecyclerViewHolder holder, Object item, int position) {
        // Every item in the list must implement VideoShowConfig, or this cast throws
        // ClassCastException.
        VideoShowConfig videoShowConfig = (VideoShowConfig) item;
        bindItem(holder, videoShowConfig, position);
    }

    protected void bindItem(BaseRecyclerViewHolder holder, VideoShowConfig item, int position) {
        if (item instanceof Video) {
            ((TextView)holder.getView(R.id.video_poster_name_tv)).setText(((Video) item).getVideoName());
            holder.setText(R.id.video_poster_desc_tv, ((Video) item).getDescription());
            // The 71 and 100 passed here match the values given to ViewSizeUtils.widthFixed in
            // onCreateView for the same image view.
            ImageLoader.getInstance().loadImageView(context, ((Video) item).getScreenUrl(), holder.getImageView(R.id.video_poster_iv), 71, 100, true);
            ((CornerMarkViewPort)holder.getView(R.id.video_poster_vip_iv)).showCorner((Video) item,cornerMarkHelper.getCornerMark((Video)item));

        } else if (item instanceof FilterTagListData) {

            TagRecyclerList recyclerList = (TagRecyclerList) holder.getView(R.id.tag_list);
            // The adapter position goes along with the tags, so a selection reported by the row
            // says which row of this list it came from.
            recyclerList.setTags(((FilterTagListData) item).getTags(), position,((FilterTagListData) item).getTagType());
            recyclerList.setItemSelectedListener(itemSelectedListener);
        }
    }

    @Override
    protected void onCreateView(BaseRecyclerViewHolder holder, int viewType) {

        if (VideoShowConfig.SINGLE_VIDEO == viewType) {
            // Screen width minus the x16 margin is split into three, then twice x8 is removed; for
            // example a 1080 px screen with x16 = 16 and x8 = 8 gives (1080 − 16) / 3 − 16,
            // truncated to 338.
            int width = (int) ((ScreenUtils.getScreenWidth(context) - context.getResources().getDimension(R.dimen.x16)) / 3 - 2 * context.getResources().getDimension(R.dimen.x8));
            ViewSizeUtils.widthFixed((ImageView) holder.getView(R.id.video_poster_iv), width, 71, 100);

        }
    }
    private TagRecyclerList.OnItemSelectedListener itemSelectedListener;

    public void setItemSelectedListener(TagRecyclerList.OnItemSelectedListener itemSelectedListener) {
        this.itemSelectedListener = itemSelectedListener;
    }
}
