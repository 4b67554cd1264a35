/*
 * Binds one row of the group list: the group's name and avatar. A non-empty local avatar path is
 * shown through the adapter's shared ThumbnailCache without further checks; otherwise a
 * placeholder is shown and the server image, if any, is downloaded. The ImageView tag and the
 * bound groupBaseInfo let the callbacks ignore results that no longer belong to the row.
 */
package com.ralnozo.xfxc.group.items;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralnozo.xfxc.R;
import com.ralnozo.xfxc.customserver.photo.ThumbnailCache;
import com.ralnozo.xfxc.group.adapter.GroupMainListAdapter;
import com.ralnozo.xfxc.util.ImageUtils;
import com.ralnozo.xfxc.util.MediaCallback;

public class GroupItemViewHolder {
	private TextView name;
	private ImageView headphoto;

	private GroupMainListAdapter contactListAdapter;

	private Context context;
	/**
	 * The group last passed to setData; the download callback reads it, so a rebind changes where
	 * a finished download is stored.
	 */
	private GroupBaseInfo groupBaseInfo;
	private ThumbnailCache bitmapCache;

	public GroupItemViewHolder(Context context, View layout, GroupMainListAdapter contactListAdapter) {
		this.contactListAdapter = contactListAdapter;
		this.context = context;
		this.bitmapCache = contactListAdapter.bitmapCache;
		init(layout);
	}

	private void init(View view) {
		name = (TextView) view.findViewById(R.id.name);
		headphoto = (ImageView) view.findViewById(R.id.headphoto);
	}

	public void setData(final GroupBaseInfo groupBaseInfo) {
		try {
			this.groupBaseInfo = groupBaseInfo;
			name.setText(groupBaseInfo.getNickName());
			// Unlike the member holders, any non-empty local path is used even if the server
			// avatar has since changed.
			if (!TextUtils.isEmpty(groupBaseInfo.getLocalHeadImg())) {
				headphoto.setTag(groupBaseInfo.getLocalHeadImg());
				bitmapCache.displayBmp(headphoto, "", groupBaseInfo.getLocalHeadImg(), callback);
			} else {
				// A null tag makes imageLoad discard any earlier load for this view.
				headphoto.setTag(null);
				headphoto.setImageResource(R.drawable.touxiang);
				if (!TextUtils.isEmpty(groupBaseInfo.getServerHeadImg())) {
					ImageUtils.downloadAsyncTask(headphoto, groupBaseInfo.getServerHeadImg(),downLoadImageFilePlay);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	ThumbnailCache.ImageLoadCallback callback = new ThumbnailCache.ImageLoadCallback() {

		@Override
		public void imageLoad(ImageView imageView, Bitmap bitmap, Object... params) {
			if (imageView != null && bitmap != null) {
				// Only a bitmap for the path still held in the tag is applied.
				String url = (String) params[0];
				if (url != null && url.equals((String) imageView.getTag())) {
					imageView.setImageBitmap(bitmap);
				}
			}
		}
	};
	/**
	 * 群头像图片下载完成后的回调
	 */
	public MediaCallback downLoadImageFilePlay = new MediaCallback() {

		@Override
		public void show(ImageView iv, String imagePath) {
			try {
				// groupBaseInfo is the group bound now. As in the member holders, the match check
				// drops a download meant for another group's avatar.
				if (ImageUtils.isMatchingImage(groupBaseInfo.getServerHeadImg(), imagePath)) {
					// Saving the local path on the group means a later bind displays it straight
					// from the cache.
					groupBaseInfo.setLocalHeadImg(imagePath);
					iv.setTag(imagePath);
					bitmapCache.displayBmp(iv, "", imagePath, callback);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		@Override
		public void downloadFileFinished(String serverUrl) {

		}

		@Override
		public void downloadVideoFinished(String serverUrl, ImageView imageView) {

		}

		@Override
		public void play(String voicePath) {

		}

		@Override
		public void downloadHeadPhotoFinished(ImageView imageView, String localFilePath) {
		}
	};

}
