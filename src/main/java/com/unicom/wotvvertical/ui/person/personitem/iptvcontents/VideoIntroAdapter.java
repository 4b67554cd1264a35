/*
 * Fills one list row per VideoInfo with a poster and labelled detail lines, using the fixed item
 * layout passed to the base adapter. The base adapter calls convert for each position, which hands
 * straight to bindVideoInfo; onCreateView adds no per-view setup. Each text line is a localized
 * label, one space, then either the field's value or a shared no-data string, so a row never shows
 * a bare label. The context used for string and image lookups is the one held by the base class.
 */
package com.unicom.wotvvertical.ui.person.personitem.iptvcontents;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.unicom.common.base.recyclerview.BaseRecyclerViewHolder;
import com.unicom.common.base.recyclerview.SimpleRecyclerViewAdapter;
import com.unicom.common.utils.ImageLoader;
import com.unicom.wotvvertical.R2;
import com.unicom.wotvvertical.model.network.VideoInfo;

import java.util.List;

public class VideoIntroAdapter extends SimpleRecyclerViewAdapter<VideoInfo> {


    public VideoIntroAdapter(Context context, List<VideoInfo> data) {
        super(context, R2.Layout.list_item_media_detials_vod_intro_desc_v2, data);
    }


    @Override
    protected void convert(BaseRecyclerViewHolder viewHolder, VideoInfo item, int position) {
        bindVideoInfo(viewHolder, item, position);
    }


    @Override
    protected void onCreateView(BaseRecyclerViewHolder viewHolder, int position) {

    }

    protected void bindVideoInfo(BaseRecyclerViewHolder viewHolder, VideoInfo model, int position) {
        ImageView posterIv = viewHolder.getImageView(R2.Id.media_detials_intro_video_poster_iv);
        TextView nameTv = viewHolder.getTextView(R2.Id.media_detials_intro_video_name_tv);
        TextView directTv = viewHolder.getTextView(R2.Id.media_detials_intro_video_direct_tv);
        TextView protagonistTv = viewHolder.getTextView(R2.Id.media_detials_intro_video_protagonist_tv);
        TextView typeTv = viewHolder.getTextView(R2.Id.media_detials_intro_video_type_tv);
        TextView areaTv = viewHolder.getTextView(R2.Id.media_detials_intro_video_area_tv);
        TextView timeTv = viewHolder.getTextView(R2.Id.media_detials_intro_video_time_tv);
        TextView descTv = viewHolder.getTextView(R2.Id.media_detials_intro_video_desc_tv);

        // A resource id above zero is loaded as the poster; zero or a negative value falls back to
        // the default failure drawable, and both are requested at 168 by 243.
        if (model.getScreenRes() > 0) {
            ImageLoader.getInstance().loadResImage(context, posterIv, model.getScreenRes(), 168, 243);
        }else {
            ImageLoader.getInstance().loadResImage(context, posterIv, R2.Drawable2.skin_default_load_failure_71_100_white, 168, 243);
        }

        nameTv.setText(model.getVideoName());

        // TextUtils.isEmpty is true for null or zero length, so trim only runs on a non-null
        // value; a value of only spaces passes the check and trims to nothing, leaving the label
        // and a space.
        if (!TextUtils.isEmpty(model.getDirector())) {
            directTv.setText(context.getString(R2.StringRes.port_media_detials_direct) +" "+ model.getDirector().trim());
        } else {
            directTv.setText(context.getString(R2.StringRes.port_media_detials_direct) +" "+ context.getString(R2.StringRes.port_media_detials_vod_not_data));
        }

        if (!TextUtils.isEmpty(model.getActor())) {
            protagonistTv.setText(context.getString(R2.StringRes.port_media_detials_protagonist)+" " + model.getActor().trim());
        } else {
            protagonistTv.setText(context.getString(R2.StringRes.port_media_detials_protagonist)+" " + context.getString(R2.StringRes.port_media_detials_vod_not_data));
        }

        // Type and online time are appended as they are, without the trim applied to director,
        // actor and region.
        if (!TextUtils.isEmpty((model.getSort()))) {
            typeTv.setText(context.getString(R2.StringRes.port_media_detials_type) + " " + model.getSort());
        } else {
            typeTv.setText(context.getString(R2.StringRes.port_media_detials_type) + " " + context.getString(R2.StringRes.port_media_detials_vod_not_data));
        }

        if (!TextUtils.isEmpty(model.getRegion())) {
            areaTv.setText(context.getString(R2.StringRes.port_media_detials_area) +" "+ model.getRegion().trim());
        } else {
            areaTv.setText(context.getString(R2.StringRes.port_media_detials_area) +" "+  context.getString(R2.StringRes.port_media_detials_vod_not_data));
        }

        if (!TextUtils.isEmpty(model.getOnlineTime())) {
            timeTv.setText(context.getString(R2.StringRes.port_media_detials_time) +" "+ model.getOnlineTime());
        } else {
            timeTv.setText(context.getString(R2.StringRes.port_media_detials_time) +" "+  context.getString(R2.StringRes.port_media_detials_vod_not_data));
        }

        if (!TextUtils.isEmpty(model.getDescription())) {
            // Four leading spaces indent the description's first line; with no description the
            // whole line becomes the no-description string, with no label in front.
            descTv.setText("    " + model.getDescription());
        } else {
            descTv.setText(context.getString(R2.StringRes.port_media_detials_no_desc));
        }
    }

}
