/*
 * Shows a horizontal strip of column entries, each a round icon with a name, and opens the tapped
 * column through the navigator. The constructors set a horizontal LinearLayoutManager with
 * prefetch. The inner ClassifyAdapter is created on the first setAdapterData call with a non-empty
 * list and is given the items list this view fills. Each cell's width is fixed after the cell is
 * created, in a posted runnable: a fifth of the screen width, or a quarter when education mode is
 * on. setVip and setEducation reach only an adapter that already exists. They take effect for
 * cells bound or created later, not for cells already shown.
 */
package com.unicom.wotvvertical.ui.itemview;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.unicom.common.AppManager;
import com.unicom.common.auth.VideoNavigator;
import com.unicom.common.base.recyclerview.BaseAdapter;
import com.unicom.common.base.recyclerview.BaseRecyclerViewHolder;
import com.unicom.common.base.recyclerview.SimpleRecyclerViewAdapter;
import com.unicom.common.model.VideoDetailsParams;
import com.unicom.common.model.db.SetContent;
import com.unicom.common.utils.DeviceUtils;
import com.unicom.common.utils.ImageLoader;
import com.unicom.common.utils.ScreenUtils;
import com.unicom.common.utils.ViewSizeUtils;
import com.unicom.common.view.CircleImageView;
import com.unicom.wotvvertical.R2;

import java.util.ArrayList;
import java.util.List;

public class VideoListItemClassifyRecycleview extends RecyclerView {
    private VideoNavigator callback;

    private List<SetContent> items;
    private ClassifyAdapter adapter;
    private VideoDetailsParams detailsParams;
    /**
     * Kept for the inner adapter, which reads it to load images and resolve dimensions.
     */
    private Context context;

    public VideoListItemClassifyRecycleview(Context context) {
        super(context);
        init(context);
    }

    public VideoListItemClassifyRecycleview(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public VideoListItemClassifyRecycleview(Context context, @Nullable final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }
    private void init(final Context context) {
        this.context = context;
        if (items == null) {
            items = new ArrayList<>();
        }
        LinearLayoutManager manager =  new LinearLayoutManager(context);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        manager.setItemPrefetchEnabled(true);
        // Sets the initial prefetch count to 6, the same number as the view cache size set below.
        manager.setInitialPrefetchItemCount(6);
        setLayoutManager(manager);
        setHasFixedSize(true);
        setNestedScrollingEnabled(false);
        setItemViewCacheSize(6);
    }

    private void ensureAdapter() {
        if (adapter == null) {
            // Created once. Later setAdapterData calls only refill items and notify it.
            adapter = new ClassifyAdapter(context,items);
            adapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(final View view, final int position) {
                    if (items.size() > position) {
						// Records the column click through the user action handler, keyed by the
						// entry's set id, before navigating.
						AppManager.getInstance().getUserActionDBHandler().clickColumn(items.get(position).getSetId());
                        callback.openColumnDetails(items.get(position), detailsParams);
                    }
                }
            });
            setAdapter(adapter);
        }
    }

    /**
     * 设置RecyclerView的回调及参数
     * @param callback 回调
     * @param params 回调参数
     */
    public void setDetailsCallback(final VideoNavigator callback, final VideoDetailsParams params) {
        this.callback = callback;
        this.detailsParams = params;
    }

    /**
     * 设置列表数据
     * @param videoData 视频数据
     */
    public void setAdapterData(final List<SetContent> videoData) {
        // Null or empty input keeps the current entries. No adapter exists until the first
        // non-empty call.
        if (DeviceUtils.isListNotEmpty(videoData)) {
            items.clear();
            items.addAll(videoData);
            ensureAdapter();
        }
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }
    /**
     * 检测视频数据是否发生变化
     * @param videoData 视频数据
     */
    public boolean isDataChanged(final List<SetContent> videoData) {
        // A change is null against a non-empty list, a size difference, or a non-empty set id that
        // differs at the same index. Null or empty set ids are not compared. Example: stored ids
        // 1,2,3 against incoming 1,2,4 returns true at index 2.
        boolean dataChanged = false;
        if (videoData == null && items.size() > 0) {
            dataChanged = true;
            return dataChanged;
        }

        if (videoData != null && videoData.size() != items.size()) {
            dataChanged = true;
            return dataChanged;
        }

        if (DeviceUtils.isListNotEmpty(videoData)) {
            // The sizes match by this point, so items.get(i) stays in range.
            for (int i = 0; i < videoData.size(); i++) {
                if (!TextUtils.isEmpty(videoData.get(i).getSetId())
                        && !videoData.get(i).getSetId().equals(items.get(i).getSetId())) {
                    return true;
                }
            }
        }
        return dataChanged;
    }
    /**
     * Does nothing before the adapter exists and does not refresh any cell. bindItem reads the
     * flag on the next bind.
     */
    public void setVip(boolean vip) {
        if (adapter != null) {
            adapter.setVip2(vip);
        }
    }

    /**
     * Ignored before the first data set, like setVip. The flag is read when a newly created cell's
     * layout is adjusted.
     */
    public void setEducation(boolean education) {
        if (adapter != null) {
            adapter.setEducation2(education);
        }
    }

    /**
     * 清空数据
     */
    public void clearItems() {
        // Refreshes only when entries were actually removed.
        if (DeviceUtils.isListNotEmpty(items)) {
            items.clear();
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Inner class, so it uses the outer view's context field and resources.
     */
    private class ClassifyAdapter extends SimpleRecyclerViewAdapter {

        private int itemWidth;
        private boolean vip;
        private boolean education=false;

        ClassifyAdapter(Context context, List<SetContent> items) {
            super(context, R2.layout.list_item_video_list_mutli_classify_item, items);
            // A fifth of the screen width after subtracting x16. Example: on a 1080 px screen with
            // x16 at 16 px, (1080 - 16) / 5 = 212 px per cell.
            itemWidth = (int) (ScreenUtils.getScreenWidth(context)
                    - context.getResources().getDimension(R2.dimen.x16)) / 5;
        }

        @Override
        protected void convert(BaseRecyclerViewHolder viewHolder, Object item, int position) {
            bindItem(viewHolder, (SetContent) item, position);
        }

        protected void bindItem(BaseRecyclerViewHolder viewHolder, SetContent data, int position) {
            viewHolder.setText(R2.id.video_poster_name_tv, data.getName());
            // VIP mode changes only the name colour.
            if (vip) {
                TextView textView = (TextView) viewHolder.getView(R2.id.video_poster_name_tv);
                textView.setTextColor(VideoListItemClassifyRecycleview.this.getResources().getColor(R2.color.port_poster_desc_color));
            }

            CircleImageView view=(CircleImageView)viewHolder.getView(R2.id.video_poster_iv);

            // Loads the icon into the round image view, passing 1 and 1.
            ImageLoader.getInstance().loadImageView(context,data.getIcon(),view,1,1, true);

        }

        @Override
        protected void onCreateView(final BaseRecyclerViewHolder holder, int position) {
            // Sizing is posted to run after the current pass. Until it runs, the cell keeps the
            // width from its layout file.
            VideoListItemClassifyRecycleview.this.post(new Runnable() {
                @Override
                public void run() {
                    adjustItemLayout(holder);
                }
            });
        }

        private void adjustItemLayout(BaseRecyclerViewHolder holder) {
            float margin = context.getResources().getDimension(R2.dimen.x24);
            View layout = holder.getView(R2.id.video_column_layout);
            CircleImageView posterView = (CircleImageView)holder.getView(R2.id.video_poster_iv);
            // The poster size is four fifths of the cell width minus x24. Example: itemWidth 212
            // with x24 at 24 px gives 212 * 4 / 5 = 169, minus 24 = 145 px.
            int posterSize = (int) (((itemWidth * 4) / 5) - margin);

            // Education mode overwrites the shared itemWidth field with a quarter of the screen
            // width, and the field keeps that value for later cells. Example: on 1080 px with x16
            // at 16 and x48 at 48, the width is 1064 / 4 = 266 and the poster is 266 * 4 / 5 =
            // 212, minus 48 = 164.
            if(education){
                itemWidth = (int) (ScreenUtils.getScreenWidth(context)
                        - context.getResources().getDimension(R2.dimen.x16)) / 4;

                margin = context.getResources().getDimension(R2.dimen.x48);
                ViewSizeUtils.widthFixed(layout,itemWidth);
                posterSize = (int) (((itemWidth * 4) / 5) - margin);

                TextView textView = holder.getTextView(R2.id.video_poster_name_tv);
                textView.setTextColor(VideoListItemClassifyRecycleview.this.getResources().getColor(R2.color.port_common_black));
                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) textView.getLayoutParams();
                // Sets a top margin of y10 and a bottom margin of y20 on the name. The cast
                // requires the name's parent to be a LinearLayout.
                lp.setMargins(0, (int) VideoListItemClassifyRecycleview.this.getResources().getDimension(R2.dimen.y10), 0, (int) VideoListItemClassifyRecycleview.this.getResources().getDimension(R2.dimen.y20));
                textView.setLayoutParams(lp);
            }else{
                ViewSizeUtils.widthFixed(layout,itemWidth,1,1);
            }
            // The poster gets the size computed for whichever mode is active.
            ViewSizeUtils.widthFixed(posterView,posterSize,1,1);
        }

        public void setVip2(boolean vip) {
            this.vip = vip;
        }

        public void setEducation2(boolean education){this.education = education;}
    }
}
