/*
 * Binds each play-history record to one list row: an optional section header, a selection icon
 * while editing, the video name, the description and a 16:9 poster. convert casts each item and
 * hands it to bindRecord. onCreateView sizes the poster once for each newly created holder.
 * setEditing only stores the flag, so a change shows only after the caller asks the adapter to
 * rebind, as HistoryFragment.setEditing does.
 */
package com.unicom.wotvvertical.ui.person.personitem.history;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.unicom.common.base.recyclerview.BaseRecyclerViewHolder;
import com.unicom.common.base.recyclerview.SimpleRecyclerViewAdapter;
import com.unicom.common.model.db.PlayVideoRecord;
import com.unicom.common.utils.ImageLoader;
import com.unicom.common.utils.ScreenUtils;
import com.unicom.common.utils.ViewSizeUtils;
import com.unicom.wotvvertical.R2;

import java.util.List;

public class HistoryAdapter extends SimpleRecyclerViewAdapter {

    /**
     * Read by bindRecord; while true, every bound row shows the selected or unselected icon for
     * its record.
     */
    private boolean editing;

    public HistoryAdapter(Context context, List<PlayVideoRecord> datas) {
        super(context, R2.Layout.fragment_personitem_recycleview_item_layout, datas);
    }


    @Override
    protected void convert(BaseRecyclerViewHolder holder, Object item, int position) {
        // The list given to the constructor holds PlayVideoRecord items, so this cast holds for
        // every position.
        bindRecord(holder, (PlayVideoRecord) item, position);
    }

    protected void bindRecord(BaseRecyclerViewHolder holder, PlayVideoRecord data, final int pos) {

        // The header text is the infoDes that the presenter or the fragment puts on the first
        // record of a group. The else branch must hide it because holders are recycled; otherwise
        // a reused row would keep an earlier row's header.
        if (!TextUtils.isEmpty(data.getInfoDes())) {
            holder.setVisible(R2.Id.person_item_titleName_tv, true);
            holder.setText(R2.Id.person_item_titleName_tv, data.getInfoDes());
        } else {
            holder.setVisible(R2.Id.person_item_titleName_tv, false);
        }


        // Both branches set the icon's visibility for the same recycling reason, so rows leaving
        // edit mode lose the icon.
        if (editing) {
            holder.setVisible(R2.Id.port_person_item_editing_iv, true);
            if (data.isSelected()) {
                holder.setImageResource(R2.Id.port_person_item_editing_iv, R2.Drawable2.z_icon_record_selected);
            } else {
                holder.setImageResource(R2.Id.port_person_item_editing_iv, R2.Drawable2.z_icon_record_unselected);

            }
        } else {
            holder.setVisible(R2.Id.port_person_item_editing_iv, false);
        }
        // A non-empty IPTV code marks a record that is matched to a TV bookmark, and the name
        // shown gets an IPTV bookmark suffix.
        if (!TextUtils.isEmpty(data.getIptvCode())) {
            holder.setText(R2.Id.port_person_item_recycle_video_name, data.getVideoName() + "(IPTV书签)");
        } else {
            holder.setText(R2.Id.port_person_item_recycle_video_name, data.getVideoName());
        }
        holder.setText(R2.Id.port_person_item_recycle_video_info, data.getVideoDes());
        // The 16 and 9 passed to the image loader match the ratio used to size the poster view in
        // onCreateView.
        ImageLoader.getInstance().loadImageView(context, data.getVideoPoster(),
                holder.getImageView(R2.Id.port_person_item_recycle_image), 16, 9, false);

    }

    @Override
    protected void onCreateView(BaseRecyclerViewHolder holder, int pos) {
        // Takes 30% of the screen width after subtracting the x20 dimension, truncated to int; for
        // example a 1080 px screen with a 20 px dimension gives (1080 - 20) * 0.3 = 318 px, which
        // widthFixed receives together with 16 and 9.
        int width = (int) ((ScreenUtils.getScreenWidth(context) - (context.getResources().getDimension(R2.dimen.x20) )) * 3.0f / 10.0f);

        ViewSizeUtils.widthFixed((ImageView) holder.getView(R2.Id.port_person_item_recycle_image),
                width, 16, 9);
    }

    /**
     * The caller must notify the adapter afterwards, because rows already bound keep their old
     * icon state.
     */
    public void setEditing(boolean editing) {
        this.editing = editing;
    }
}
