/*
 * Feeds RecommendAlbumItem rows to a list view, using the list row layout and
 * RecommendListItemHolder. A row view is inflated only when none is recycled, its holder is stored
 * as the view's tag, and setData is called on every getView. All holders of this adapter share the
 * single ThumbnailCache created in the constructor. The data list is kept by reference, so
 * in-place changes followed by notifyDataSetChanged reach the rows.
 */
package com.ralnozo.xfxc.xmly.activity;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.ralnozo.xfxc.R;
import com.ralnozo.xfxc.customserver.photo.ThumbnailCache;

import java.util.List;

public class RecommendListAdapter extends BaseAdapter {
    private Context mContext;
    private List<RecommendAlbumItem> dataList;
    ThumbnailCache cache;
    private ThumbnailCache.ImageLoadCallback callback = new ThumbnailCache.ImageLoadCallback() {
        @Override
        public void imageLoad(ImageView mImageView, Bitmap bitmap, Object... params) {
            if (mImageView != null && bitmap != null) {
                String url = (String) params[0];
                if (url != null && url.equals(mImageView.getTag())) {
                    mImageView.setImageBitmap(bitmap);
                }
            }
        }
    };

    public RecommendListAdapter(Context context, List<RecommendAlbumItem> dataList) {
        this.dataList = dataList;
        this.mContext = context;
        cache = new ThumbnailCache(context.getApplicationContext());
    }

    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public Object getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        try {
            // With an empty list nothing is bound, and convertView is returned unchanged, possibly
            // null.
            if (dataList.size() > 0) {
                RecommendAlbumItem album = dataList.get(position);
                RecommendListItemHolder viewHolder;
                if (convertView != null) {
                    // The holder was attached by setTag when this view was first inflated in the
                    // branch below.
                    viewHolder = (RecommendListItemHolder) convertView.getTag();
                } else {
                    convertView = LayoutInflater.from(mContext).inflate(
                            R.layout.xmly_recomment_list_item, parent, false);
                    viewHolder = new RecommendListItemHolder(mContext, convertView, cache);
                    convertView.setTag(viewHolder);
                }
                viewHolder.setData(album);
            }
        } catch (Exception e) {
            // Any failure during inflate or bind is only printed, and whatever convertView holds
            // at that point is returned.
            e.printStackTrace();
        }
        return convertView;
    }


}
