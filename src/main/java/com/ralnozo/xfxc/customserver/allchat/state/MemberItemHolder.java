/*
 * Binds one UserInfo to a member row: nickname, optional letter header, head photo and selection
 * checkbox. The local photo is used when it matches the server image. Otherwise a default picture
 * shows while ImageUtils downloads the server image, and downLoadImageFilePlay gets the saved
 * path. Both routes end in the ThumbnailCache callback, which applies a bitmap only if the
 * ImageView's tag still equals the loaded path, because a recycled row may have been rebound
 * meanwhile. Checkbox changes go to the activity's onClickCheckBox.
 */
package com.ralnozo.xfxc.customserver.allchat.state;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralnozo.xfxc.R;
import com.ralnozo.xfxc.accounts.model.UserInfo;
import com.ralnozo.xfxc.customserver.allchat.MultAllSelectMemberActivity;
import com.ralnozo.xfxc.customserver.allchat.adapter.GroupSelectListAdapter;
import com.ralnozo.xfxc.customserver.photo.ThumbnailCache;
import com.ralnozo.xfxc.util.ImageUtils;
import com.ralnozo.xfxc.util.MediaCallback;

public class MemberItemHolder{
	private TextView alpha;
	private TextView name;
	private ImageView headphoto;
	private CheckBox checkBox;
	/**
	 * The user bound most recently; the download callback checks a finished file against this
	 * user's server image.
	 */
	private UserInfo loginUser;
	private GroupSelectListAdapter contactListAdapter;
	private ThumbnailCache bitmapCache;
	private MultAllSelectMemberActivity groupSelectListActivity;
	private  Context context;

	public MemberItemHolder(Context ctx, View view,GroupSelectListAdapter contactListAdapter) {
		this.contactListAdapter = contactListAdapter;
		context = ctx;
		bitmapCache = contactListAdapter.bitmapCache;
		groupSelectListActivity = contactListAdapter.groupSelectListActivity;
		init(view);
	}

	private void init(View view) {
		alpha = (TextView) view.findViewById(R.id.alpha);
		name = (TextView) view.findViewById(R.id.name);
		headphoto = (ImageView) view.findViewById(R.id.headphoto);
		checkBox = (CheckBox) view.findViewById(R.id.select);
	}

	public void setData(final UserInfo user, String currentStr, String previewStr) {
		try {
			loginUser = user;
			name.setText(user.getNickName());
			// The header shows only when this key differs from the previous row's, so each group
			// labels just its first row.
			if (!currentStr.equals(previewStr)) {
				alpha.setVisibility(View.VISIBLE);
				alpha.setText(currentStr);
			} else {
				alpha.setVisibility(View.GONE);
			}
			if ((!TextUtils.isEmpty(user.getLocalHeadImg())) && ImageUtils.isMatchingImage(user.getServiceHeadImg(), user.getLocalHeadImg())){
				// The tag is set before loading so the cache callback can recognise this path as
				// still current.
				headphoto.setTag(user.getLocalHeadImg());
				bitmapCache.displayBmp(headphoto, "", user.getLocalHeadImg(), callback);

			}
			else {
				// A null tag never equals a path, so a cache load still pending for the row's
				// previous user discards its bitmap.
				headphoto.setTag(null);
				headphoto.setImageResource(R.drawable.touxiang);
				if (!TextUtils.isEmpty(user.getServiceHeadImg()))
					ImageUtils.downloadAsyncTask(headphoto,user.getServiceHeadImg(),downLoadImageFilePlay);
			}
	
			// Selection is shown through the background drawable, not through the checkbox's
			// checked state.
			if (user.isSelectGroup()) {
				checkBox.setBackgroundResource(R.drawable.group_select);
			} else {
				checkBox.setBackgroundResource(R.drawable.group_unselect);
			}
			// Each bind replaces the listener, so a click reports the user currently shown in the
			// row.
			checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
				@Override
				public void onCheckedChanged(android.widget.CompoundButton buttonView, boolean isChecked) {
					try {
						groupSelectListActivity.onClickCheckBox(user);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}


	public MediaCallback downLoadImageFilePlay = new MediaCallback() {

		@Override
		public void play(String path) {

		}

		@Override
		public void show(ImageView imageView, String path) {
			// 根据头像加载本地缓存图片
			try {
				String realUrlStr = loginUser.getServiceHeadImg();
				//保证针对此人的头像加载逻辑
				if (ImageUtils.isMatchingImage(realUrlStr,path)){
					// Recording the local path lets the next bind take the cached branch instead
					// of downloading again.
					loginUser.setLocalHeadImg(path);
					imageView.setTag(path);

					bitmapCache.displayBmp(imageView, "", path, callback);
				}
			} 	catch (Exception e) {
				e.printStackTrace();
			}
		}

		@Override
		public void downloadHeadPhotoFinished(ImageView imageView, String path) {

		}

		@Override
		public void downloadVideoFinished(String path, ImageView mybtnSpeak) {

		}

		@Override
		public void downloadFileFinished(String path) {

		}
	};

	ThumbnailCache.ImageLoadCallback callback = new ThumbnailCache.ImageLoadCallback() {
		@Override
		public void imageLoad(ImageView imageView, Bitmap bitmap, Object... params) {
			if (imageView == null || bitmap == null) {
				return;
			}else {
				// The first extra parameter is compared as the loaded path with the view's tag; a
				// mismatch means the view was reused, so the bitmap is dropped.
				String path = (String)params[0];
				String imgTag = (String) imageView.getTag();
				if (path != null && path.equals(imgTag))
					imageView.setImageBitmap(bitmap);
			}
		}
	};
}
