/*
 * Binds one cell of the group information grid: a member's nickname and avatar, or, when given no
 * user, an add or delete button. Avatars come from a local file through the shared ThumbnailCache,
 * or else a placeholder shows while ImageUtils downloads the server image. The ImageView tag holds
 * the path the cell currently expects, and the callbacks check it or the bound user so a late
 * result cannot paint a recycled cell with another member's picture.
 */
package com.ralnozo.xfxc.group.items;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralnozo.xfxc.R;
import com.ralnozo.xfxc.accounts.model.UserInfo;
import com.ralnozo.xfxc.customserver.photo.ThumbnailCache;
import com.ralnozo.xfxc.group.adapter.GroupInformationAdapter;
import com.ralnozo.xfxc.util.ImageUtils;
import com.ralnozo.xfxc.util.MediaCallback;

public class GroupInfoItemViewHolder {

	private ImageView image;// 图片
	private TextView group_information_item_text;// 名字
	private Context context;
	private UserInfo loginUser;
	private ThumbnailCache bitmapCache;

	/**
	 * The thumbnail cache is taken from the adapter, so all cells share one cache.
	 */
	public GroupInfoItemViewHolder(Context context, View layout, GroupInformationAdapter contactListAdapter) {
		this.context = context;
		this.bitmapCache = contactListAdapter.bitmapCache;
		init(layout);
	}

	private void init(View view) {
		image = (ImageView) view.findViewById(R.id.group_information_item_image);
		group_information_item_text = (TextView) view.findViewById(R.id.group_information_item_text);
	}

	public void setData(final UserInfo user, boolean isAdmin, boolean isDel) {
		try {
			if (user == null) {// 添加或删除成员按钮
				// Clearing the tag and the bound user makes any avatar load or download still in
				// flight for this view do nothing.
				image.setTag(null);
				loginUser = null;
				// The delete icon appears only when both flags are true; any other combination
				// shows the add icon.
				if (isAdmin && isDel) {
					group_information_item_text.setText("");
					image.setImageResource(R.drawable.group_delete_friend);
				} else {
					group_information_item_text.setText("");
					image.setImageResource(R.drawable.group_add_friend);
				}
			} else {
				// Set for member cells; a button bind clears it.
				loginUser = user;
				group_information_item_text.setText(user.getNickName());
				// A non-empty local path is used only if it matches the server avatar.
				if (!TextUtils.isEmpty(loginUser.getLocalHeadImg())
						&& (TextUtils.isEmpty(loginUser.getServiceHeadImg())
								|| ImageUtils.isMatchingImage(loginUser.getServiceHeadImg(), loginUser.getLocalHeadImg()))) {
					image.setTag(loginUser.getLocalHeadImg());
					bitmapCache.displayBmp(image, "", loginUser.getLocalHeadImg(), callback);
				} else {
					// A null tag keeps an earlier displayBmp request from replacing the
					// placeholder.
					image.setTag(null);
					image.setImageResource(R.drawable.touxiang);
					if (!TextUtils.isEmpty(loginUser.getServiceHeadImg())) {
						ImageUtils.downloadAsyncTask(image, loginUser.getServiceHeadImg(), downLoadImageFilePlay);
					}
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
				// params[0] is taken as the path the image was loaded for; it must equal the
				// current tag, so results for a path the view no longer expects are dropped.
				String url = (String) params[0];
				if (url != null && url.equals((String) imageView.getTag())) {
					imageView.setImageBitmap(bitmap);
				}
			}
		}
	};

	/**
	 * 头像图片下载完成后的回调
	 */
	public MediaCallback downLoadImageFilePlay = new MediaCallback() {

		@Override
		public void show(ImageView iv, String imagePath) {
			try {
				// loginUser is null when the cell is now a button; otherwise the match is checked
				// against the member bound now, not the one the download began for.
				if (loginUser != null && ImageUtils.isMatchingImage(loginUser.getServiceHeadImg(), imagePath)) {
					// Caching the path on the user lets the next bind take the local branch
					// instead of downloading again.
					loginUser.setLocalHeadImg(imagePath);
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
