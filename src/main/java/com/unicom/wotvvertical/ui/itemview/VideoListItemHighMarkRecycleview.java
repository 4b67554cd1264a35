/*
 * Shows a horizontal row of video posters whose last cell is a load-more tile, and fetches further
 * pages of a card's content when that tile is tapped. setAdapterData copies the given videos,
 * appends an empty Video as the tile and creates the adapter the first time data arrives. Taps on
 * real posters go to the VideoNavigator from setClickListener. A tap on the tile posts the card id
 * and an index range to the card-content endpoint, and appendVideos inserts each returned video
 * just before the tile. The first poster view created records its layout size, and the tile reuses
 * that size for its image and height.
 */
package com.unicom.wotvvertical.ui.itemview;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.unicom.common.cache.CardCacheManager;
import com.unicom.common.cache.PlayRecordManager;
import com.unicom.common.base.recyclerview.BaseAdapter;
import com.unicom.common.base.recyclerview.BaseRecyclerViewHolder;
import com.unicom.common.base.recyclerview.MultiRecyclerViewAdapter;
import com.unicom.common.auth.CornerMarkHelper;
import com.unicom.common.auth.VideoNavigator;
import com.unicom.common.callback.HttpRequestHelper;
import com.unicom.common.model.VideoDetailsParams;
import com.unicom.common.model.db.PlayVideoRecord;
import com.unicom.common.model.db.Video;
import com.unicom.common.utils.CrashLogger;
import com.unicom.common.utils.DeviceUtils;
import com.unicom.common.utils.ImageLoader;
import com.unicom.common.utils.LogUtil;
import com.unicom.common.utils.ViewSizeUtils;
import com.unicom.common.view.CornerMarkViewPort;
import com.unicom.wotvvertical.R2;
import com.unicom.wotvvertical.callback.CardListCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class VideoListItemHighMarkRecycleview extends RecyclerView {
    /**
     * Serves as the log tag for errors and as the tag given to HttpRequestHelper for this view's
     * requests.
     */
    private final String tag = VideoListItemHighMarkRecycleview.class.getSimpleName();
    private Context context;
    /**
     * The list the adapter is built on. It is changed in place here (cleared, refilled, inserted
     * into), with a notify call after each change so the adapter shows the new state.
     */
    private ArrayList<Video> videos;

    private VideoNavigator clickListener;
    private VideoDetailsParams detailsParams;
    private HighMarkAdapter adapter;

    /**
     * Both stay 0 until the first TYPE_VIDEO holder copies its poster layout's width and height in
     * adjustItemSize.
     */
    private int posterWidth;
    private int posterHeight;
    /**
     * Holds the caller's own list from setAdapterData, not a copy, so pages appended in
     * appendVideos are added to the caller's list as well.
     */
    private List<Video> originVideos;
    private CardCacheManager cardService;
    private HttpRequestHelper httpClient;

    /**
     * These three helpers are created on the first load-more and then reused.
     */
    private PlayRecordManager playRecordDao;

    public VideoListItemHighMarkRecycleview(Context context) {
        super(context);
        init(context);
    }

    public VideoListItemHighMarkRecycleview(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public VideoListItemHighMarkRecycleview(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Called by every constructor, before any data is set, so videos is never null afterwards.
     */
    private void init(Context context) {
        this.context = context;

        if (videos == null) {
            videos = new ArrayList<>();
        }

        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        setLayoutManager(layoutManager);

        setHasFixedSize(true);
        // With nested scrolling off, this row does not pass its scrolls to a scrolling parent. Up
        // to 6 off-screen item views are kept without rebinding.
        setNestedScrollingEnabled(false);
        setItemViewCacheSize(6);
        setFocusable(false);
    }

    /**
     * Builds the adapter only once; later data changes reuse it through notify calls. The click
     * handler needs setClickListener to have been called first. With 4 videos plus the tile (size
     * 5), positions 0 to 3 open a video and position 4 calls loadMore.
     */
    private void setupAdapter() {
        if (adapter == null) {
            adapter = new HighMarkAdapter(context, videos);
            adapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    if (videos.size() > position) {
                        if (position < videos.size() - 1) {
                            clickListener.openVideoWithParams(videos.get(position), detailsParams);
                        } else {
                            loadMore();
                        }
                    }
                }
            });
            setAdapter(adapter);
        }
    }

    /**
     * The page size, fixed on the first loadMore as the count of real videos and kept for every
     * later page.
     */
    private int pageOffset = 0;

    /**
     * Sends start as the current list size and end as size plus pageOffset minus 1. With 4 videos
     * plus the tile, size is 5 and pageOffset becomes 4, so start is "5" and end is "8". After
     * appendVideos adds 4 items, size is 9, giving start "9" and end "12".
     */
    private void loadMore() {
        if (videos != null) {
            if (pageOffset == 0) {
                pageOffset = videos.size() - 1;
            }
            loadCardContent(cardId, String.valueOf(videos.size()), String.valueOf(videos.size() + pageOffset - 1));
        }
    }

    /**
     * Must be set through setCardId before the tile is tapped; while it is empty, loadCardContent
     * sends nothing.
     */
    private String cardId;

    public void setClickListener(VideoNavigator clickListener, VideoDetailsParams detailsParams) {
        this.clickListener = clickListener;
        this.detailsParams = detailsParams;
    }

    /**
     * Null or empty data leaves the current items unchanged but still refreshes an existing
     * adapter. The tile is an empty Video, and the adapter recognises it only by its last
     * position.
     */
    public void setAdapterData(List<Video> data) {
        if (DeviceUtils.isListNotEmpty(data)) {
            originVideos = data;
            videos.clear();
            videos.addAll(data);

            //最后一个加载更多
            Video more = new Video();
            videos.add(more);
            setupAdapter();
        }
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Returns true when origin differs from what is shown. A null origin counts only if something
     * is shown, and differing sizes count. Otherwise cids are compared by index, and origin
     * entries with an empty cid are skipped. The load-more placeholder in videos is not counted.
     */
    public boolean isDataChanged(List<Video> origin) {
        boolean isChanged = false;
        // With 4 videos plus the tile, shownCount is 4. An empty list gives 0, so size() - 1
        // cannot go negative.
        int shownCount = videos.isEmpty() ? 0 : videos.size() - 1;

        if (origin == null && videos.size() > 0) {
            isChanged = true;
        } else if (origin != null && origin.size() != shownCount) {
            isChanged = true;
        } else if (DeviceUtils.isListNotEmpty(origin)) {
            for (int i = 0; i < origin.size(); i++) {
                // Sizes are equal here, so index i is below shownCount and videos.get(i) always
                // reads a real video, never the tile.
                if (!TextUtils.isEmpty(origin.get(i).getCid()) && !origin.get(i).getCid().equals(videos.get(i).getCid())) {
                    return true;
                }
            }
        }
        return isChanged;
    }

    /**
     * 拉取数据
     */
    private static final String URL_LOAD_DATA = "http://media.example:8090/wovideo/video/1/queryCardContent";

    /**
     * Does nothing without a card id. Otherwise it sends cardId, start, end and a fixed repeated
     * of "1", and adds videoId when a last play record with a cid exists. The reply arrives on the
     * callback below.
     */
    private void loadCardContent(String cardId, String start, String end) {
        if (!TextUtils.isEmpty(cardId)) {
            String videoId = null;
            if (playRecordDao == null) {
                playRecordDao = new PlayRecordManager();
            }
            if (cardService == null) {
                cardService = new CardCacheManager();
            }
            // Only the most recent play record is read. Its cid becomes the videoId field.
            PlayVideoRecord recordVideo = playRecordDao.queryLastRecordVideo();
            if (recordVideo != null) {
                videoId = recordVideo.getCid();
            }

            String[] names;
            String[] values;
            // names and values are parallel arrays: each name is paired with the value at the same
            // index, so both must gain or lose entries together.
            if (!TextUtils.isEmpty(videoId)) {
                names = new String[]{"cardId", "start", "end", "repeated", "videoId"};
                values = new String[]{cardId, start, end, "1", videoId};
            } else {
                names = new String[]{"cardId", "start", "end", "repeated"};
                values = new String[]{cardId, start, end, "1"};
            }

            try {
                if (httpClient == null) {
                    httpClient = new HttpRequestHelper<List<Video>>(tag);
                }
                // Exceptions thrown while the request is being set up are caught below and logged
                // the same way as failures reported to onError.
                httpClient.postV2(URL_LOAD_DATA, names, values, new CardListCallback(null) {
                    @Override
                    public void onResponse(Object o, int id) {
                        // The callback hands over an untyped Object; a reply that is not a
                        // List<Video> fails at this cast.
                        appendVideos((List<Video>) o, id);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        CrashLogger.getInstance().saveCatchLog(tag, e);
                    }

                    // Inserts at size - 1 each time, so the tile always stays last. From size 5,
                    // the first item goes to index 4 and the tile moves to 5, then the next item
                    // goes to 5. One notifyItemInserted is sent per item.
                    public void appendVideos(List<Video> data, int id) {
                        if (DeviceUtils.isListNotEmpty(data)) {
                            if (originVideos != null)
                                originVideos.addAll(data);
                            for (int i = 0; i < data.size(); i++) {
                                // 插入到最后的加载更多之前
                                int insertPosition = videos.size() - 1;
                                videos.add(insertPosition, data.get(i));
                                if (adapter != null) {
                                    adapter.notifyItemInserted(insertPosition);
                                }
                            }
                        }
                    }

                    @Override
                    public void onErrorData(String resultCode, String message) {
                        LogUtil.e(tag, "status: " + resultCode + ",message: " + message);
                    }
                });
            } catch (Exception e) {
                CrashLogger.getInstance().saveCatchLog(tag, e);
            }
        }
    }


    /**
     * Uses two view types. The last position is the load-more tile and every other position is a
     * video poster.
     */
    private class HighMarkAdapter extends MultiRecyclerViewAdapter {
        private CornerMarkHelper cornerMarkProvider = new CornerMarkHelper();

        private static final int TYPE_MORE = 2;
        private static final int TYPE_VIDEO = 1;

        @Override
        protected void convert(BaseRecyclerViewHolder holder, Object model, int position) {
            bindVideo(holder, (Video) model, position);
        }

        HighMarkAdapter(Context context, List<Video> dataList) {
            super(context, dataList, new MultiItemTypeSupport() {
                @Override
                public int getLayoutId(int viewType) {
                    if (viewType == TYPE_VIDEO) {
                        return R2.Layout.list_item_video_list_mutli_high_mark_video;
                    } else {
                        return R2.Layout.list_item_video_list_mutli_high_mark_more;
                    }
                }

                @Override
                public int getItemViewType(int position, Object model) {
                    // Uses the live size of videos, so after items are inserted the tile's new
                    // last position is still recognised.
                    if (position == videos.size() - 1) {
                        return TYPE_MORE;
                    }
                    return TYPE_VIDEO;
                }
            });
        }

        protected void bindVideo(BaseRecyclerViewHolder holder, Video video, int position) {

            // The type is worked out again from the position, because convert only passes the
            // model and position.
            int type = getItemViewType(position);

            if (type == TYPE_VIDEO) {
                ImageLoader.getInstance().loadImageView(context, video.getScreenShotUrl(),
                        holder.getImageView(R2.Id.video_poster_iv), 300, 150, true);

                holder.setText(R2.Id.video_poster_name_tv, video.getVideoName());
                // Shows the watch count followed by a localized suffix string.
                holder.setText(R2.Id.video_poster_desc_tv, String.valueOf(video.getWatchs()) + context.getString(R2.StringRes.port_poster_video_watchs));

                CornerMarkViewPort cornerMarkView = (CornerMarkViewPort) holder.getView(R2.Id.video_poster_vip_iv);
                cornerMarkView.showCorner(video, cornerMarkProvider.getCornerMark(video));

            } else if (type == TYPE_MORE) {
                // Uses the recorded poster size once both sides are positive; before that, it
                // falls back to 320 by 180.
                if (posterWidth > 0 && posterHeight > 0) {
                    ImageLoader.getInstance().loadResImage(context, holder.getImageView(R2.Id.video_poster_layout),
                            R2.Drawable.z_icon_high_mark_load_more, posterWidth, posterHeight);
                } else {
                    ImageLoader.getInstance().loadResImage(context, holder.getImageView(R2.Id.video_poster_layout),
                            R2.Drawable.z_icon_high_mark_load_more, 320, 180);
                }
            }
        }

        @Override
        protected void onCreateView(final BaseRecyclerViewHolder holder, final int viewType) {
            // adjustItemSize is posted to this view's message queue, so it runs after view
            // creation returns rather than inside it.
            VideoListItemHighMarkRecycleview.this.post(new Runnable() {
                @Override
                public void run() {
                    adjustItemSize(holder, viewType);
                }
            });
        }

        private void adjustItemSize(BaseRecyclerViewHolder holder, int viewType) {
            // TYPE_VIDEO fixes the poster to x400 wide at 2:1. It records the poster layout size
            // once, for the placeholder image and for TYPE_MORE.
            if (viewType == TYPE_VIDEO) {
                int imageWidth = (int) context.getResources().getDimension(R2.dimen.x400);
                ViewSizeUtils.widthFixed((ImageView) holder.getView(R2.Id.video_poster_iv), imageWidth, 2, 1);

                if (posterHeight == 0) {
                    LinearLayout layout = (LinearLayout) holder.getView(R2.Id.video_poster_layout);
                    ViewGroup.LayoutParams params = layout.getLayoutParams();
                    // If the layout declares MATCH_PARENT or WRAP_CONTENT, these values are
                    // negative. The > 0 checks elsewhere then treat the size as unknown, and the
                    // == 0 test will not record it again.
                    posterHeight = params.height;
                    posterWidth = params.width;
                }
            } else if (viewType == TYPE_MORE) {
                // TYPE_MORE takes the recorded height, but only once one has been recorded.
                if (posterHeight > 0) {
                    View video_poster_layout = holder.getView(R2.Id.video_poster_layout);
                    ViewGroup.LayoutParams layoutParams = video_poster_layout.getLayoutParams();
                    layoutParams.height = posterHeight;
                    video_poster_layout.setLayoutParams(layoutParams);
                }
            }
        }
    }

    public String getCardId() {
        return cardId;
    }

    public void setCardId(String cardId) {
        this.cardId = cardId;
    }

    /**
     * Removes every item, the tile included, so the row stays empty until setAdapterData adds data
     * again. Nothing is refreshed when the list was already empty.
     */
    public void clearData() {
        if (DeviceUtils.isListNotEmpty(videos)) {
            videos.clear();
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
    }
}
