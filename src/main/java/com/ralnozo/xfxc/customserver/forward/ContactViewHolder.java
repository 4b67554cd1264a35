/*
 * Binds one forward-target row to its views: the nickname, the avatar and the selection
 * background, and it reports checkbox changes to ForwardMessageActivity. The avatar comes from one
 * of three places. For the logged-in user's own non-group entry it is a fixed name and icon.
 * Otherwise it is a matching local file loaded through the shared ThumbnailCache, or a default
 * icon while the server image downloads asynchronously. The ImageView tag holds the path the row
 * currently expects, and the cache callback only applies a bitmap whose path equals that tag, so a
 * recycled row never shows an older item's image.
 */
package com.ralnozo.xfxc.customserver.forward;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralnozo.xfxc.R;
import com.ralnozo.xfxc.accounts.AccountSession;
import com.ralnozo.xfxc.customserver.photo.ThumbnailCache;
import com.ralnozo.xfxc.util.ImageUtils;
import com.ralnozo.xfxc.util.MediaCallback;

public class ContactViewHolder {
	private Context context;
	private TextView name;
	private CheckBox checkBox;
	private ImageView headphoto;
	private ThumbnailCache bitmapCache;
	private ForwardContactAdapter contactListAdapter;
	private ForwardPersonInfo forwardPersonBaseInfo;

	private ForwardMessageActivity forwardMessageActivity;

	public ContactViewHolder(Context context, View view,
			ForwardContactAdapter contactListAdapter,ForwardMessageActivity forwardMessageActivity) {
		this.contactListAdapter = contactListAdapter;
		this.context = context;
		this.forwardMessageActivity = forwardMessageActivity;
		// Takes the adapter's cache instead of creating one, so every row in the list shares a
		// single ThumbnailCache.
		this.bitmapCache = contactListAdapter.bitmapCache;
		init(view);
	}

	private void init(View view) {
		name = (TextView) view.findViewById(R.id.name);
		headphoto = (ImageView) view.findViewById(R.id.headphoto);
		checkBox = (CheckBox) view.findViewById(R.id.select);
		checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				try {
					// Passes whichever item setData bound most recently, because setData reassigns
					// the field on each reuse of the row; before the first setData it is null.
					forwardMessageActivity.checkClick(forwardPersonBaseInfo);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}
	
	public void setData(ForwardPersonInfo forwardPersonBaseInfo) {
		try {
			this.forwardPersonBaseInfo = forwardPersonBaseInfo;
			name.setText(forwardPersonBaseInfo.getNickname());
			// Clearing the tag makes any still-pending cache load for the previous item fail the
			// tag check in callback, so it is not drawn into this reused row.
			headphoto.setTag(null);

			// A one-to-one entry whose id equals the logged-in user's id is shown as the
			// file-transfer entry, overriding the nickname set just above.
			if (TextUtils.equals(forwardPersonBaseInfo.getId(), AccountSession.getLoginUser().getID())
					&& !forwardPersonBaseInfo.isGroupChat()) {
				name.setText("文件传输助手");
				headphoto.setImageResource(R.drawable.file_transfer_headphoto);
			} else {
				// The local file is used only when its path is non-empty and
				// ImageUtils.isMatchingImage accepts it for the current server URL; otherwise the
				// server image is fetched again.
				if (!TextUtils.isEmpty(forwardPersonBaseInfo.getLocalHeadPhotoUrl())
						&& ImageUtils.isMatchingImage(forwardPersonBaseInfo.getServerHeadPhotoUrl(), forwardPersonBaseInfo.getLocalHeadPhotoUrl())) {
					// The tag must be set before displayBmp so the callback can compare the loaded
					// path against it.
					headphoto.setTag(forwardPersonBaseInfo.getLocalHeadPhotoUrl());
					bitmapCache.displayBmp(headphoto, "",forwardPersonBaseInfo.getLocalHeadPhotoUrl(), callback);
				} else {
					// The default avatar stays until the download finishes; with no server URL,
					// nothing is downloaded and the default remains.
					headphoto.setImageResource(R.drawable.touxiang);
					if (!TextUtils.isEmpty(forwardPersonBaseInfo.getServerHeadPhotoUrl())) {
						ImageUtils.downloadAsyncTask(headphoto, forwardPersonBaseInfo.getServerHeadPhotoUrl(), downLoadImageFilePlay);
					}
				}
			}
			// Selection is shown by swapping the checkbox background from the item's isSelect
			// flag; the checkbox's own checked state is not set here.
			if (forwardPersonBaseInfo.isSelect()) {
				checkBox.setBackgroundResource(R.drawable.group_select);
			} else {
				checkBox.setBackgroundResource(R.drawable.group_unselect);
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Of these callbacks, only show receives the finished avatar download.
	 */
	public MediaCallback downLoadImageFilePlay = new MediaCallback() {

		@Override
		public void play(String localUrl) {
		}

		@Override
		public void downloadFileFinished(String fileUrl) {
		}

		@Override
		public void downloadVideoFinished(String fileUrl, ImageView playImag) {
		}

		@Override
		public void show(ImageView imageView, String url) {
			try {
				// Stores the downloaded path on the currently bound item, so later binds take the
				// local-image branch. A download that does not match that item's server image
				// belongs to an earlier item of a recycled row and is ignored.
				if (!ImageUtils.isMatchingImage(forwardPersonBaseInfo.getServerHeadPhotoUrl(), url)) {
					return;
				}
				// Saving the path on the item sends the next bind of this item through the
				// local-file branch, with no second download.
				forwardPersonBaseInfo.setLocalHeadPhotoUrl(url);
				imageView.setTag(url);
				bitmapCache.displayBmp(imageView, "", url, callback);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		@Override
		public void downloadHeadPhotoFinished(ImageView imageView, String fileUrl) {
		}
	};

	/**
	 * 获取缓存图片的接口实现并回调
	 */
	ThumbnailCache.ImageLoadCallback callback = new ThumbnailCache.ImageLoadCallback() {
		@Override
		public void imageLoad(ImageView imageView, Bitmap bitmap,
				Object... params) {
			// Returns early on a failed load, and the row keeps whatever image it already shows.
			if (imageView == null || bitmap == null) {
				return;
			}
			String url = (String) params[0];
			// Applies the bitmap only if the row still expects this path; a row rebound to another
			// item has a different tag or null.
			if (url != null && url.equals((String) imageView.getTag())) {
				imageView.setImageBitmap(bitmap);
			}
		}
	};

}
