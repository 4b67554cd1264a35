/*
 * Shows a vertical list of channel cards, each with a screenshot, a star rating, a rank badge for
 * the first three rows and up to three program names with their start hours. Callers push data
 * through setAdapterData, which copies it into the view's own list and builds the adapter only on
 * the first non-empty list, so setVip has no effect before that. setClickHelper must run before a
 * row is tapped, because the click handler reads its navigator. Neither setHasLooking nor setVip
 * rebinds rows; their values are read the next time rows are bound. isDataChanged lets callers
 * skip a reload when the channel ids match.
 */
package com.unicom.wotvvertical.ui.itemview;

import android.content.Context;
import android.content.res.ColorStateList;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.OvershootInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.unicom.common.auth.VideoNavigator;
import com.unicom.common.base.recyclerview.BaseAdapter;
import com.unicom.common.base.recyclerview.BaseRecyclerViewHolder;
import com.unicom.common.base.recyclerview.SimpleRecyclerViewAdapter;
import com.unicom.common.model.VideoDetailsParams;
import com.unicom.common.model.db.Video;
import com.unicom.common.utils.DateUtils;
import com.unicom.common.utils.DeviceUtils;
import com.unicom.common.utils.ImageLoader;
import com.unicom.common.utils.ScreenUtils;
import com.unicom.common.utils.ViewSizeUtils;
import com.unicom.common.view.StarBar;
import com.unicom.wotv.custom.view.animators.adapter.AnimationAdapter;
import com.unicom.wotv.custom.view.refreshandloadmore.wrapper.HeaderAdapterWrapper;
import com.unicom.wotvvertical.R2;

import java.util.ArrayList;
import java.util.List;

/**
 * 直播频道列表，每项展示最近三个节目及其开始时间
 */

public class VideoListItemLiveSetRecycleview extends RecyclerView {
    /**
     * Read in bindView at bind time, so a change shows only after the next refresh such as
     * setAdapterData.
     */
    private boolean looking = false;//是否展示底部观看描述
    private Context context;
    /**
     * Stays null until the first non-empty list reaches setAdapterData; every caller of it checks
     * for null.
     */
    private LiveSetAdapter adapter;
    /**
     * Only assigned on the animated path, where it is the outermost adapter set on the
     * RecyclerView.
     */
    private HeaderAdapterWrapper wrapperAdapter;
    /**
     * The adapter holds this same list instance, so clear and addAll here change what it shows
     * without handing it a new list.
     */
    private List<Video> videoList;
    private VideoNavigator pageJumpHelper;
    private VideoDetailsParams detailsParams;//调用页面跳转需要的参数
    /**
     * Only the four-argument constructor sets it, and initAdapter reads it once when the adapter
     * is built.
     */
    private boolean animated = false;//是否需要动画效果（默认不需要）
    /**
     * Static, so every instance in the process shares one value; it is computed by the first
     * onCreateView and then reused.
     */
    private static int cardWidth = 0;

    public VideoListItemLiveSetRecycleview(Context context) {
        super(context);
        init(context);
    }

    public VideoListItemLiveSetRecycleview(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public VideoListItemLiveSetRecycleview(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * 自定义是否需要动画
     * @param context
     * @param animated
     */
    public VideoListItemLiveSetRecycleview(Context context, boolean animated) {
        // The flag is stored before init, and it takes effect later in initAdapter.
        super(context);
        this.animated = animated;
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        if (videoList == null) videoList = new ArrayList<>();
        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        setLayoutManager(manager);
        setHasFixedSize(true);
        // Nested scrolling is turned off so an enclosing scrolling parent handles the scroll
        // instead of this list.
        setNestedScrollingEnabled(false);
        setItemViewCacheSize(6);
        setFocusable(false);

    }

    private void initAdapter() {
        // The guard means the adapter and its wrappers are built once; later calls only refresh
        // the data.
        if (adapter == null) {
            adapter = new LiveSetAdapter(context, videoList);
            if (animated) {
                // The item adapter is wrapped twice, first by the animation adapter and then by
                // the header wrapper. The click listener and notifyDataSetChanged still go to the
                // inner LiveSetAdapter.
                AnimationAdapter animationAdapter = new AnimationAdapter(adapter);
                // With setFirstOnly(false), the overshoot animation, which lasts 2000 ms, runs on
                // later binds and not only on a row's first appearance.
                animationAdapter.setFirstOnly(false);
                animationAdapter.setDuration(2000);
                animationAdapter.setInterpolator(new OvershootInterpolator(1f));
                wrapperAdapter = new HeaderAdapterWrapper(animationAdapter);
                wrapperAdapter.setHasStableIds(true);
                setAdapter(wrapperAdapter);
            } else {
                setAdapter(adapter);
            }
            adapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    // The size check drops a tap whose position is no longer in the list, for
                    // example after clearData.
                    if (videoList.size() > position)
                        pageJumpHelper.openVideoWithParams(videoList.get(position), detailsParams);
                }
            });
        }
    }


    public void setClickHelper(VideoNavigator clickHelper, VideoDetailsParams detailsParams) {
        this.pageJumpHelper = clickHelper;
        this.detailsParams = detailsParams;
    }

    /**
     * A null or empty list keeps the current rows and does not create the adapter. To empty the
     * list, use clearData.
     */
    public void setAdapterData(List<Video> list) {
        if (DeviceUtils.isListNotEmpty(list)) {
            videoList.clear();
            videoList.addAll(list);
            initAdapter();
        }
        // On the first non-empty call the adapter was just attached, and this notify is harmless.
        // On later calls it redraws the rows.
        if (adapter != null)
            adapter.notifyDataSetChanged();
    }

    /**
     * 判读数据是否更新
     *
     * @param list
     * @return 数据是否需要刷新
     */
    public boolean isDataChanged(List<Video> list) {
        // The result is true when a null list arrives while rows are held, or when the sizes
        // differ. Otherwise ids are compared index by index. For held [A,B], incoming [A,C]
        // returns true at index 1, but [A,""] returns false because blank incoming ids are
        // skipped. A null list against an empty held list returns false.
        boolean changed = false;
        if (list == null && videoList.size() > 0) {
            changed = true;
        } else if (list != null && list.size() != videoList.size()) {
            changed = true;
        } else if (DeviceUtils.isListNotEmpty(list)) {
            for (int i = 0; i < list.size(); i++) {
                // Indexing videoList is in range here because the earlier branch has already
                // matched the sizes.
                if (!TextUtils.isEmpty(list.get(i).getCid()) && !list.get(i).getCid().equals(videoList.get(i).getCid())) {
                    changed = true;
                    break;
                }
            }
        }
        return changed;
    }


    public void setHasLooking(boolean looking) {
        this.looking = looking;
    }

    /**
     * Only stores the flag. Visible rows keep their colours until they are bound again.
     */
    public void setVip(boolean vip) {
        if (adapter != null)
            adapter.setVip(vip);
    }

    /**
     * Notifies only when there were rows to remove.
     */
    public void clearData() {
        if (DeviceUtils.isListNotEmpty(videoList)) {
            videoList.clear();
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Binds each Video into one fixed card layout. The holder views are sized once in onCreateView
     * and filled in bindView.
     */
    private class LiveSetAdapter extends SimpleRecyclerViewAdapter {

        private boolean vip;
        /**
         * These are captured from the first row bound, before any VIP colouring is applied, so the
         * non-VIP branch can restore them on recycled views.
         */
        private ColorStateList defaultNameColors;
        private ColorStateList defaultTimeColors;

        LiveSetAdapter(Context context, List<Video> list) {
            super(context, R2.Layout.list_item_video_list_mutli_tv_back, list);
        }



        @Override
        protected void convert(BaseRecyclerViewHolder recyclerViewHolder, Object object, int position) {
            bindView(recyclerViewHolder, (Video) object, position);
        }

        protected void bindView(BaseRecyclerViewHolder recyclerViewHolder, Video object, int position) {


        // Only positions 0 to 2 get rank badges 1 to 3. Other positions clear the badge.
        switch (position){


            case 0:
                recyclerViewHolder.setImageResource(R2.Id.video_poster_ranking_iv1, R2.Drawable2.z_no_1);
                break;
            case 1:
                recyclerViewHolder.setImageResource(R2.Id.video_poster_ranking_iv1, R2.Drawable2.z_no_2);
                break;
            case 2:
                recyclerViewHolder.setImageResource(R2.Id.video_poster_ranking_iv1, R2.Drawable2.z_no_3);
                break;

            default:
                recyclerViewHolder.getImageView(R2.Id.video_poster_ranking_iv1).setImageDrawable(null);
                break;
        }

            recyclerViewHolder.setText(R2.Id.video_poster_desc_tv1, object.getVideoName());
            TextView videoPosterNameTv1=(TextView)recyclerViewHolder.getView(R2.Id.video_poster_name_tv1);
            TextView videoPosterNameTv2=(TextView)recyclerViewHolder.getView(R2.Id.video_poster_name_tv2);
            TextView videoPosterNameTv3=(TextView)recyclerViewHolder.getView(R2.Id.video_poster_name_tv3);
            TextView videoPosterTimeTv1=(TextView)recyclerViewHolder.getView(R2.Id.video_poster_time_tv1);
            TextView videoPosterTimeTv2=(TextView)recyclerViewHolder.getView(R2.Id.video_poster_time_tv2);
            TextView videoPosterTimeTv3=(TextView)recyclerViewHolder.getView(R2.Id.video_poster_time_tv3);

            // This check runs before the VIP branch, so even a first bind in VIP mode captures the
            // layout's own colours and not white.
            if (defaultNameColors == null) {
                defaultNameColors = videoPosterNameTv1.getTextColors();
                defaultTimeColors = videoPosterTimeTv1.getTextColors();
            }
            //VIP 状态下文字显示为白色
            if (vip){
                // The background set here is reset to 0 in the other branch, so a recycled holder
                // does not keep the VIP backdrop.
                LinearLayout linearLayout= (LinearLayout) recyclerViewHolder.getView(R2.Id.port_starBar_group);
                linearLayout.setBackgroundResource(R2.color.port_startBar_background);
                videoPosterNameTv1.setTextColor(getResources().getColor(R2.color.port_common_white));
                videoPosterNameTv2.setTextColor(getResources().getColor(R2.color.port_common_white));
                videoPosterNameTv3.setTextColor(getResources().getColor(R2.color.port_common_white));
                videoPosterTimeTv1.setTextColor(getResources().getColor(R2.color.port_common_white));
                videoPosterTimeTv2.setTextColor(getResources().getColor(R2.color.port_common_white));
                videoPosterTimeTv3.setTextColor(getResources().getColor(R2.color.port_common_white));
            } else {
                recyclerViewHolder.getView(R2.Id.port_starBar_group).setBackgroundResource(0);
                videoPosterNameTv1.setTextColor(defaultNameColors);
                videoPosterNameTv2.setTextColor(defaultNameColors);
                videoPosterNameTv3.setTextColor(defaultNameColors);
                videoPosterTimeTv1.setTextColor(defaultTimeColors);
                videoPosterTimeTv2.setTextColor(defaultTimeColors);
                videoPosterTimeTv3.setTextColor(defaultTimeColors);
            }

                // Each of the three slots takes the program at its index if one exists. Otherwise
                // it shows the placeholder string and hides its time. With two programs, slots 1
                // and 2 show names and hours, and slot 3 shows the placeholder with its time gone.
                if (DeviceUtils.isListNotEmpty(object.getProgramsThree())) {
                    if (object.getProgramsThree().size() > 0) {
                        videoPosterNameTv1.setText(object.getProgramsThree().get(0).getName());
                        videoPosterTimeTv1.setText(DateUtils.getHourByTimeStamp(object.getProgramsThree().get(0).getStartTime()));
                        videoPosterTimeTv1.setVisibility(View.VISIBLE);
                    } else {
                        videoPosterNameTv1.setText(context.getString(R2.StringRes.port_programs_data_null));
                        videoPosterTimeTv1.setVisibility(View.GONE);
                    }

                    if (object.getProgramsThree().size() > 1) {
                        videoPosterNameTv2.setText(object.getProgramsThree().get(1).getName());
                        videoPosterTimeTv2.setText(DateUtils.getHourByTimeStamp(object.getProgramsThree().get(1).getStartTime()));
                        videoPosterTimeTv2.setVisibility(View.VISIBLE);
                    } else {
                        videoPosterNameTv2.setText(context.getString(R2.StringRes.port_programs_data_null));
                        videoPosterTimeTv2.setVisibility(View.GONE);
                    }

                    if (object.getProgramsThree().size() > 2) {
                        videoPosterNameTv3.setText(object.getProgramsThree().get(2).getName());
                        videoPosterTimeTv3.setText(DateUtils.getHourByTimeStamp(object.getProgramsThree().get(2).getStartTime()));
                        videoPosterTimeTv3.setVisibility(View.VISIBLE);
                    } else {
                        videoPosterNameTv3.setText(context.getString(R2.StringRes.port_programs_data_null));
                        videoPosterTimeTv3.setVisibility(View.GONE);
                    }
                }else{
                    videoPosterNameTv1.setText(context.getString(R2.StringRes.port_programs_data_null));
                    videoPosterNameTv2.setText(context.getString(R2.StringRes.port_programs_data_null));
                    videoPosterNameTv3.setText(context.getString(R2.StringRes.port_programs_data_null));
                    videoPosterTimeTv1.setVisibility(View.GONE);
                    videoPosterTimeTv2.setVisibility(View.GONE);
                    videoPosterTimeTv3.setVisibility(View.GONE);
                }

            ImageLoader.getInstance().loadImageView(context, object.getScreenShotUrl(), recyclerViewHolder.getImageView(R2.Id.video_poster_iv), 16, 9, true);

            StarBar starBar = (StarBar) recyclerViewHolder.getView(R2.Id.starBar);
            // The float factor avoids integer division, and the mark is read as a share of 100 and
            // scaled to the bar's star count. For example, a mark of 85 with 5 stars gives 4.25. A
            // result of 0 shows 4 stars instead.
            float starMark = object.getMark() * 1.0f / 100 * starBar.getStarCount();
            if (starMark != 0) {
                starBar.setStarMark(starMark);
            } else {
                starBar.setStarMark(4f);
            }


            // Both branches set visibility because holders are recycled between rows.
            if (looking) {
                ((LinearLayout) recyclerViewHolder.getView(R2.Id.video_list_back_bottom_layout)).setVisibility(View.VISIBLE);
                recyclerViewHolder.setText(R2.Id.video_poster_watch_name_tv1, object.getDescription());

            } else {
                ((LinearLayout) recyclerViewHolder.getView(R2.Id.video_list_back_bottom_layout)).setVisibility(View.GONE);
            }
        }

        @Override
        protected void onCreateView(BaseRecyclerViewHolder viewHolder, int position) {
            // The width is (screen width − x16 − x8) / 2. For example, a 1080 px screen with x16 =
            // 32 and x8 = 16 gives 516. It is computed only while the shared value is still unset.
            if (cardWidth <= 0) {
                cardWidth = (int) ((ScreenUtils.getScreenWidth(context) - context.getResources().getDimension(R2.dimen.x16) - context.getResources().getDimension(R2.dimen.x8)) / 2.0f);
            }
            CardView cardView = (CardView) viewHolder.getView(R2.Id.video_poster_iv_group);
            ViewSizeUtils.widthFixed(cardView, cardWidth, 16, 9);

            ImageView imageView = (ImageView) viewHolder.getView(R2.Id.video_poster_watch_iv);
            // The watch icon is sized from the y60 dimension only if it is not gone when the
            // holder is created.
            if (imageView.getVisibility() != GONE) {
                int height = (int) context.getResources().getDimension(R2.dimen.y60);
                ViewSizeUtils.heightFixed(imageView, height, 16, 9);
            }
        }

        /**
         * 设置是否是VIP状态
         *
         * @param vip
         */
        public void setVip(boolean vip) {
            this.vip = vip;
        }
    }
}
