/*
 * Adapts a list of RecommendAlbumItem to grid cells. getView inflates a cell only once, keeps a
 * RecommendGridItemHolder in the view's tag, and rebinds that holder each time the cell is reused.
 * One ThumbnailCache is built per adapter and handed to every holder, so all cells share it. The
 * list is held by reference, so the owner changes it in place and then calls notifyDataSetChanged.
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

public class RecommendGridAdapter extends BaseAdapter {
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

    public RecommendGridAdapter(Context context, List<RecommendAlbumItem> dataList) {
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
            // With an empty list nothing is inflated, and the incoming convertView is returned as
            // is, which may be null.
            if (dataList.size() > 0) {
                RecommendAlbumItem album = dataList.get(position);
                RecommendGridItemHolder viewHolder;
                if (convertView != null) {
                    // A recycled view already carries the holder attached by setTag in the branch
                    // below, so this cast undoes that.
                    viewHolder = (RecommendGridItemHolder) convertView.getTag();
                } else {
                    convertView = LayoutInflater.from(mContext).inflate(
                            R.layout.xmly_recomment_grid_item, parent, false);
                    viewHolder = new RecommendGridItemHolder(mContext, convertView, cache);
                    convertView.setTag(viewHolder);
                }
                // Binding runs for both new and recycled cells, so the image, title and intro are
                // rewritten for this position every time.
                viewHolder.setData(album);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return convertView;
    }
}
