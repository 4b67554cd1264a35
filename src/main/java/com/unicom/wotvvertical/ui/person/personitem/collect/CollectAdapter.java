/*
 * Binds VideoCollectionRecord items into list rows for the collection screen. Each row shows an
 * optional group title, the video name, description and a 16:9 screenshot, and, while editing is
 * on, a tick image reflecting the record's selected flag.
 */
package com.unicom.wotvvertical.ui.person.personitem.collect;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.unicom.common.base.recyclerview.BaseRecyclerViewHolder;
import com.unicom.common.base.recyclerview.SimpleRecyclerViewAdapter;
import com.unicom.common.model.db.VideoCollectionRecord;
import com.unicom.common.utils.ImageLoader;
import com.unicom.common.utils.ScreenUtils;
import com.unicom.common.utils.ViewSizeUtils;
import com.unicom.wotvvertical.R;

import java.util.List;

/**
 * 收藏
 */
public class CollectAdapter extends SimpleRecyclerViewAdapter {

    /**
     * Read on every bind; setEditing changes it without refreshing, so the caller must notify the
     * adapter afterwards, as CollectFragment.setEditMode does.
     */
    private boolean editing;

    @Override
    protected void convert(BaseRecyclerViewHolder helper, Object item, int position) {
        // The base adapter passes untyped items, so each is cast to VideoCollectionRecord; other
        // item types would fail here.
        bindRecord(helper, (VideoCollectionRecord) item, position);
    }

    public CollectAdapter(Context context, List<VideoCollectionRecord> dataList) {
        super(context, R.layout.fragment_personitem_recycleview_item_layout, dataList);
    }

    protected void bindRecord(final BaseRecyclerViewHolder holder, final VideoCollectionRecord record, int position) {
        // infoDes holds the group label CollectPresenter puts on the first record of a group; an
        // empty value hides the title row.
        if (!TextUtils.isEmpty(record.getInfoDes())) {
            holder.setVisible(R.id.person_item_titleName_tv, true);
            holder.setText(R.id.person_item_titleName_tv, record.getInfoDes());
        } else {
            holder.setVisible(R.id.person_item_titleName_tv, false);
        }
        if (editing) {
            holder.setVisible(R.id.port_person_item_editing_iv, true);
            if (record.isSelected()) {
                holder.setImageResource(R.id.port_person_item_editing_iv, R.drawable.z_icon_record_selected);
            } else {
                holder.setImageResource(R.id.port_person_item_editing_iv, R.drawable.z_icon_record_unselected);
            }
        } else {
            holder.setVisible(R.id.port_person_item_editing_iv,false);
        }
        holder.setText(R.id.port_person_item_recycle_video_name, record.getVideoName());
        holder.setText(R.id.port_person_item_recycle_video_info, record.getVideoDes());
        ImageLoader.getInstance().loadImageView(context, record.getScreenShotUrl(), holder.getImageView(R.id.port_person_item_recycle_image), 16, 9, false);
    }

    @Override
    protected void onCreateView(BaseRecyclerViewHolder helper, int position) {
        // Width is 3/10 of the screen width minus the x20 dimension: on a 1080 px screen with x20
        // = 20 px, (1080 − 20) × 3 / 10 = 318 px after truncation, passed on with a 16:9 ratio.
        int itemWidth = (int) ((ScreenUtils.getScreenWidth(context) - context.getResources().getDimension(R.dimen.x20)) * 3.0F / 10.0F);
        ImageView videoHeadImage = helper.getView(R.id.port_person_item_recycle_image);
        ViewSizeUtils.widthFixed(videoHeadImage, itemWidth, 16, 9);
    }

    public void setEditing(boolean editing) {
        this.editing = editing;
    }
}
