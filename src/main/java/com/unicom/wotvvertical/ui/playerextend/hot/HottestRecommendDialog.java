/*
 * Presents the hot-recommended videos from a VideoRepository in a two-column dialog where each one
 * can be marked or unmarked as collected, under a title counting collected items against the
 * total. show(VideoRepository) is the entry point. It builds the views once, reloads the list from
 * the repository and opens the dialog only when the query returns items. Each toggle coming from
 * the adapter is saved back through the repository, adjusts the running collected count and is
 * passed on to an optional CollectionListener.
 */
package com.unicom.wotvvertical.ui.playerextend.hot;

import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.unicom.common.cache.VideoRepository;
import com.unicom.common.model.db.Video;
import com.unicom.common.utils.DeviceUtils;
import com.unicom.wotvvertical.R2;

import java.util.ArrayList;
import java.util.List;

public class HottestRecommendDialog extends Dialog {
    private Context mContext;
    private RecyclerView mChannelRecyclerView;
    private ImageView mCloseIv;
    private TextView mTitleTv;
    private HottestRecommendAdapter mAdapter;
    private List<Video> mDatas;
    private VideoRepository videoDBHandler;

    public HottestRecommendDialog(Context context) {
        this(context, 0);
    }

    public HottestRecommendDialog(Context context, int theme) {
        // Content view and centred gravity are fixed here, while the views inside the layout are
        // looked up later in initView.
        super(context, R2.Style.AnimProgressDialog);
        mContext = context;
        mDatas = new ArrayList<>();
        setContentView(R2.Layout.player_hottest_dialog_enshrine_channel);
        getWindow().getAttributes().gravity = Gravity.CENTER;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        applyCompat();
    }

    private void applyCompat() {
        // Full screen is only requested on API 19 and above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    private void initView() {
        // The null check makes view lookup and listener wiring happen once, on the first show
        // call, however often show runs afterwards.
        if (mChannelRecyclerView == null) {
            mTitleTv = (TextView) findViewById(R2.Id.dialog_enshrine_channel_title_tv);
            mCloseIv = (ImageView) findViewById(R2.Id.dialog_enshrine_channel_close_iv);
            mChannelRecyclerView = (RecyclerView) findViewById(R2.Id.dialog_enshrine_channel_recyclerview);
            mAdapter = new HottestRecommendAdapter(mContext, mDatas);
            GridLayoutManager mRecyclerLayoutManager = new GridLayoutManager(mContext, 2);
            mChannelRecyclerView.setLayoutManager(mRecyclerLayoutManager);
            mChannelRecyclerView.setAdapter(mAdapter);

            mCloseIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(isShowing()) {
                        dismiss();
                    }
                }
            });
            mAdapter.setOnChangeListener(new HottestRecommendAdapter.OnChangeListener() {
                @Override
                public void onChange(Video video, boolean isCollected) {
                    // The changed Video is persisted before any listener hears about it; with no
                    // repository the change exists only in memory.
                    if (videoDBHandler != null) {
                        videoDBHandler.saveOrUpdateVideo(video);
                    }
                    // The count moves by one per toggle instead of being recounted: with 3 of 10
                    // collected, collecting one more makes the title read 4 of 10.
                    if (isCollected) {
                        collectedCount++;
                        if(collectionListenerOfDialog != null) {
                            collectionListenerOfDialog.onAddCollection(video);
                        }
                    } else {
                        collectedCount--;
                        if(collectionListenerOfDialog != null) {
                            collectionListenerOfDialog.onCancelCollection(video);
                        }
                    }

                    mTitleTv.setText("已收藏" + collectedCount + "个频道,共" + mDatas.size() + "个");
                }
            });
        }
    }

    /**
     * Running count of items whose status is ThumbDown, reset and recounted on each show call.
     */
    int collectedCount = 0;

    public void show(VideoRepository videoDBHandler) {
        // The first non-null repository is kept; later calls cannot swap it, and the query below
        // always uses the stored one.
        if (this.videoDBHandler == null) {
            this.videoDBHandler = videoDBHandler;
        }
        initView();
        // Old rows are cleared and the adapter told before the query, so an empty result leaves
        // the list empty and the dialog unshown.
        if (mDatas != null) {
            mDatas.clear();
            mAdapter.notifyDataSetChanged();
        }
        List<Video> results = this.videoDBHandler.queryAllHotRecommendVideos();
        if (DeviceUtils.isListNotEmpty(results)) {
            mDatas.addAll(results);
            collectedCount = 0;
            // Recounted from scratch so the title matches the data just loaded.
            for (int i=0; i< mDatas.size();i++) {
                if(mDatas.get(i).getActionStatus() == Video.ThumbDown) {
                    collectedCount++;
                }
            }
            if (mAdapter != null) {
                mAdapter.notifyDataSetChanged();
            }
            mTitleTv.setText("已收藏" + collectedCount + "个频道,共" + mDatas.size() + "个");
            super.show();
        }
    }

    CollectionListener collectionListenerOfDialog;

    public void setCollectionListenerOfDialog(CollectionListener collectionListenerOfDialog) {
        this.collectionListenerOfDialog = collectionListenerOfDialog;
    }

    public interface CollectionListener{
        void onAddCollection(Video video);
        void onCancelCollection(Video video);
    }
}
