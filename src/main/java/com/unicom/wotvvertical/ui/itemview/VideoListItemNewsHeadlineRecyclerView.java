/*
 * Shows a vertical list of news rows, picking one of three layouts (single image, three images or
 * video) from each item's getType. The adapter is created and attached in init, and setAdapterData
 * copies new items into the list that the adapter holds. onCreateView sizes each layout's image
 * views from the screen width when a holder is created. bindView fills the title and time text and
 * puts a placeholder drawable into the image views.
 */
package com.unicom.wotvvertical.ui.itemview;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.unicom.common.auth.VideoNavigator;
import com.unicom.common.base.recyclerview.BaseAdapter;
import com.unicom.common.base.recyclerview.BaseRecyclerViewHolder;
import com.unicom.common.base.recyclerview.MultiRecyclerViewAdapter;
import com.unicom.common.utils.DeviceUtils;
import com.unicom.common.utils.ScreenUtils;
import com.unicom.common.utils.ViewSizeUtils;
import com.unicom.wotvvertical.R2;
import com.unicom.wotvvertical.model.network.News;

import java.util.ArrayList;
import java.util.List;

/**
 * 新闻列表，按类型展示单图、三图或视频布局
 */

public class VideoListItemNewsHeadlineRecyclerView extends RecyclerView {
    /**
     * The adapter is handed this same instance, so setAdapterData's clear and addAll are seen
     * without re-attaching anything.
     */
    private ArrayList<News> newsList;
    private NewsAdapter adapter;
    private VideoNavigator pageJumpHelper;
    private Context context;

    private boolean needNotify = false;

    public VideoListItemNewsHeadlineRecyclerView(Context context) {
        super(context);
        init(context);
    }

    public VideoListItemNewsHeadlineRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public VideoListItemNewsHeadlineRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        newsList = new ArrayList<>();
        adapter = new NewsAdapter(context, newsList);
        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        setLayoutManager(manager);
        setHasFixedSize(true);
        setItemViewCacheSize(6);
        setAdapter(adapter);

        adapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
            }
        });
    }

    public void setPageJumpHelper(VideoNavigator pageJumpHelper) {
        this.pageJumpHelper = pageJumpHelper;
    }

    /**
     * A null or empty list keeps the old rows, but the adapter is notified either way.
     */
    public void setAdapterData(List<News> list) {
        if (DeviceUtils.isListNotEmpty(list)) {
            newsList.clear();
            newsList.addAll(list);
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * The view type is the item's getType value. Any value other than the three constants gets the
     * single-image layout, but neither bindView nor onCreateView touches that row's views.
     */
    private class NewsAdapter extends MultiRecyclerViewAdapter {
        /**
         * 图文
         */
        private static final int TYPE_IMG_ONE = 0X000001;       //一张图

        /**
         * 三张图
         */
        private static final int TYPE_IMG_THREE = 0X000002;       //3张图

        /**
         * 视频
         */
        private static final int TYPE_VIDEO = 0X000003;

        NewsAdapter(Context context, ArrayList<News> multiList) {
            super(context, multiList, new MultiItemTypeSupport() {
                @Override
                public int getItemViewType(int position, Object o) {
                    return itemTypeOf(position, (News) o);
                }

                @Override
                public int getLayoutId(int itemType) {
                    switch (itemType) {
                        case TYPE_IMG_ONE:
                            return R2.Layout.list_item_video_list_mutli_news_img_one;
                        case TYPE_IMG_THREE:
                            return R2.Layout.list_item_video_list_mutli_news_img_three;
                        case TYPE_VIDEO:
                            return R2.Layout.list_item_video_list_mutli_news_video_one;
                        default:
                            return R2.Layout.list_item_video_list_mutli_news_img_one;
                    }
                }


                // The item type is passed through unchanged, and getLayoutId maps it to a layout.
                public int itemTypeOf(int position, News news) {
                    return news.getType();
                }
            });
        }

        @Override
        protected void convert(BaseRecyclerViewHolder recyclerViewHolder, Object object, int position) {
            bindView(recyclerViewHolder, (News) object, position);
        }

        protected void bindView(BaseRecyclerViewHolder recyclerViewHolder, News object, int position) {

            // Each branch sets title and time, and puts the same placeholder drawable into that
            // layout's images.
            if (object.getType() == TYPE_IMG_ONE) {
                ImageView imageView = (ImageView) recyclerViewHolder.getView(R2.Id.news_img);
                recyclerViewHolder.setText(R2.Id.news_txt, object.getTitle());
                recyclerViewHolder.setText(R2.Id.news_time, object.getTime());
                imageView.setImageDrawable(context.getResources().getDrawable(R2.Drawable2.skin_default_load_failure_16_9_white));


            } else if (object.getType() == TYPE_IMG_THREE) {

                ImageView playImg = (ImageView) recyclerViewHolder.getView(R2.Id.news_type);
                recyclerViewHolder.setText(R2.Id.news_txt, object.getTitle());
                recyclerViewHolder.setText(R2.Id.news_time, object.getTime());

                // A goType of 2 shows the news_type icon, and any other value hides it. Both
                // branches are needed because holders are recycled.
                if (object.getGoType() == 2) {
                    playImg.setVisibility(View.VISIBLE);
                    playImg.setImageDrawable(context.getResources().getDrawable(R2.Drawable2.skin_default_load_failure_16_9_white));
                } else {
                    playImg.setVisibility(View.GONE);
                }

                ImageView imageView1 = (ImageView) recyclerViewHolder.getView(R2.Id.news_img1);
                ImageView imageView2 = (ImageView) recyclerViewHolder.getView(R2.Id.news_img2);
                ImageView imageView3 = (ImageView) recyclerViewHolder.getView(R2.Id.news_img3);

                imageView1.setImageDrawable(context.getResources().getDrawable(R2.Drawable2.skin_default_load_failure_16_9_white));
                imageView2.setImageDrawable(context.getResources().getDrawable(R2.Drawable2.skin_default_load_failure_16_9_white));
                imageView3.setImageDrawable(context.getResources().getDrawable(R2.Drawable2.skin_default_load_failure_16_9_white));
            } else if (object.getType() == TYPE_VIDEO) {


                ImageView playImg = (ImageView) recyclerViewHolder.getView(R2.Id.news_type);
                recyclerViewHolder.setText(R2.Id.news_txt, object.getTitle());
                recyclerViewHolder.setText(R2.Id.news_time, object.getTime());

                // Same visibility rule as the three-image branch, applied to the video layout's
                // icon.
                if (object.getGoType() == 2) {
                    playImg.setVisibility(View.VISIBLE);
                    playImg.setImageDrawable(context.getResources().getDrawable(R2.Drawable2.skin_default_load_failure_16_9_white));
                } else {
                    playImg.setVisibility(View.GONE);
                }
                ImageView imageView = (ImageView) recyclerViewHolder.getView(R2.Id.news_img);
                imageView.setImageDrawable(context.getResources().getDrawable(R2.Drawable2.skin_default_load_failure_16_9_white));
            }


        }

        @Override
        protected void onCreateView(BaseRecyclerViewHolder viewHolder, int viewType) {

            // The branches compare viewType against the item type constants, and each one sizes
            // the image views of one layout.
            if (viewType == TYPE_IMG_ONE) {
                // The width is (screen width − x16) / 3. For example, a 1080 px screen with x16 =
                // 32 gives 349 after truncation.
                int imageWidth = (int) ((ScreenUtils.getScreenWidth(context) - context.getResources().getDimension(R2.dimen.x16)) / 3.0f);
                ImageView newsImage = (ImageView) viewHolder.getView(R2.Id.news_img);
                ViewSizeUtils.widthFixed(newsImage, imageWidth, 16, 9);
            } else if (viewType == TYPE_IMG_THREE) {
                // Three images share the row after x16 and x20 are subtracted. For example, 1080 −
                // 32 − 40 = 1008, giving 336 each.
                int imageWidth = (int) ((ScreenUtils.getScreenWidth(context) - context.getResources().getDimension(R2.dimen.x16) - context.getResources().getDimension(R2.dimen.x20)) / 3.0f);
                ImageView img1 = (ImageView) viewHolder.getView(R2.Id.news_img1);
                ImageView img2 = (ImageView) viewHolder.getView(R2.Id.news_img2);
                ImageView img3 = (ImageView) viewHolder.getView(R2.Id.news_img3);
                ViewSizeUtils.widthFixed(img1, imageWidth, 16, 9);
                ViewSizeUtils.widthFixed(img2, imageWidth, 16, 9);
                ViewSizeUtils.widthFixed(img3, imageWidth, 16, 9);
            } else if (viewType == TYPE_VIDEO) {

                // The video image takes the full width minus the x16 dimension.
                int imageWidth = (int) (ScreenUtils.getScreenWidth(context) - context.getResources().getDimension(R2.dimen.x16));
                ImageView img1 = (ImageView) viewHolder.getView(R2.Id.news_img);

                ViewSizeUtils.widthFixed(img1, imageWidth, 16, 9);
            }
        }

    }

    public boolean isNeedNotify() {
        return needNotify;
    }

    public void setNeedNotify(boolean needNotify) {
        this.needNotify = needNotify;
    }
}
