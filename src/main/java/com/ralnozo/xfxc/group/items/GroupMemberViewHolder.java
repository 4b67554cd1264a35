/*
 * Binds one row of a member list from GroupDeleteListAdapter: an alphabet header, nickname, avatar
 * and a selection checkbox. The header is shown only when the row's letter differs from the
 * previous row's, the avatar follows the same tag-checked local-or-download path as the other
 * holders, and the checkbox is hidden on the logged-in user's own row. Selection is read from the
 * UserInfo and changes are reported to GroupDeleteListActivity through onClickCheckBox; this
 * holder only reflects the state through the checkbox background.
 */
package com.ralnozo.xfxc.group.items;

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
import com.ralnozo.xfxc.accounts.model.UserInfo;
import com.ralnozo.xfxc.customserver.photo.ThumbnailCache;
import com.ralnozo.xfxc.group.GroupDeleteListActivity;
import com.ralnozo.xfxc.group.adapter.GroupDeleteListAdapter;
import com.ralnozo.xfxc.util.ImageUtils;
import com.ralnozo.xfxc.util.MediaCallback;

public class GroupMemberViewHolder {
	private TextView alpha;
	private TextView name;
	private CheckBox checkBox;
	private ImageView headphoto;

	private GroupDeleteListAdapter contactListAdapter;

	private Context context;
	private UserInfo loginUser;
	private GroupDeleteListActivity groupDeleteListActivity;
	private ThumbnailCache bitmapCache;

	public GroupMemberViewHolder(Context context, View layout, GroupDeleteListAdapter contactListAdapter) {
		this.contactListAdapter = contactListAdapter;
		this.context = context;
		this.bitmapCache = contactListAdapter.bitmapCache;
		// The activity comes from the adapter and receives every checkbox change made in this row.
		this.groupDeleteListActivity = contactListAdapter.groupDeleteListActivity;
		init(layout);
	}

	private void init(View view) {
		alpha = (TextView) view.findViewById(R.id.alpha);
		name = (TextView) view.findViewById(R.id.name);
		headphoto = (ImageView) view.findViewById(R.id.headphoto);
		checkBox = (CheckBox) view.findViewById(R.id.select);
	}

	public void setData(final UserInfo loginUser, String position, String previousPosition) {
		try {
			this.loginUser = loginUser;
			name.setText(loginUser.getNickName());
			// E.g. a row "B" after "A" shows the header; a second "B" row hides it. A null
			// position throws and skips the rest of the bind.
			if (!position.equals(previousPosition)) {// 与上一项的字母不同时显示字母，否则隐藏
				alpha.setVisibility(View.VISIBLE);
				alpha.setText(position);
			} else {
				alpha.setVisibility(View.GONE);
			}
			
			// The local file is used only when it matches the current server avatar, so a changed
			// avatar leads to a new download.
			if (!TextUtils.isEmpty(loginUser.getLocalHeadImg()) && ImageUtils.isMatchingImage(loginUser.getServiceHeadImg(), loginUser.getLocalHeadImg())) {
				headphoto.setTag(loginUser.getLocalHeadImg());
				bitmapCache.displayBmp(headphoto, "", loginUser.getLocalHeadImg(), callback);
			} else {
				headphoto.setTag(null);
				headphoto.setImageResource(R.drawable.touxiang);
				if (!TextUtils.isEmpty(loginUser.getServiceHeadImg())) {
					ImageUtils.downloadAsyncTask(headphoto, loginUser.getServiceHeadImg(), downLoadImageFilePlay);
				}
			}
			
			// The selection is drawn with the background drawable chosen from isSelectGroup; the
			// checkbox's own checked state is not set here.
			if (loginUser.isSelectGroup()) {
				checkBox.setBackgroundResource(R.drawable.group_select);
			} else {
				checkBox.setBackgroundResource(R.drawable.group_unselect);
			}
			// Setting a new listener replaces the one from the row's previous bind, and the
			// captured loginUser is the user bound now.
			checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
				
				@Override
				public void onCheckedChanged(CompoundButton arg0, boolean arg1) {
					try {
						groupDeleteListActivity.onClickCheckBox(loginUser);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			});
			// Hiding the box on the user's own row keeps the logged-in user from selecting their
			// own entry.
			if (loginUser.getID().equals(AccountSession.getLoginUser().getID())) {
				checkBox.setVisibility(View.GONE);
			} else {
				checkBox.setVisibility(View.VISIBLE);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	ThumbnailCache.ImageLoadCallback callback = new ThumbnailCache.ImageLoadCallback() {

		@Override
		public void imageLoad(ImageView imageView, Bitmap bitmap, Object... params) {
			if (imageView != null && bitmap != null) {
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
				// The match is checked against the user bound most recently, not the one the
				// download started for.
				if (ImageUtils.isMatchingImage(loginUser.getServiceHeadImg(), imagePath)) {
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
