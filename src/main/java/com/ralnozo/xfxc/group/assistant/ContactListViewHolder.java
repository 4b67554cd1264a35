/*
 * Holds the views of one contact row and fills them from a UserInfo. A letter header is shown when
 * the row's key differs from the previous row's key. The avatar comes from the cached local file
 * when ImageUtils.isMatchingImage accepts it against the server image. Otherwise the row shows a
 * placeholder and starts an async download, whose callback records the local path on the user and
 * displays it. A loaded bitmap is applied only if the ImageView's tag still names the loaded path,
 * so a recycled row keeps no stale image. Checkbox changes forward the current user to the
 * activity.
 */
package com.ralnozo.xfxc.group.assistant;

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
import com.ralnozo.xfxc.customserver.photo.ThumbnailCache;
import com.ralnozo.xfxc.util.ImageUtils;
import com.ralnozo.xfxc.util.MediaCallback;

public class ContactListViewHolder {

	private GroupAssistantSelectListActivity groupSelectListActivity;
	private ContactListAdapter contactListAdapter;
	private Context context;
	private ThumbnailCache bitmapCache;
	private TextView alpha;
	private TextView name;
	private ImageView headphoto;
	private CheckBox checkBox;
	private UserInfo loginUser;
	
	public ContactListViewHolder(Context context,View view,ContactListAdapter contactListAdapter) {
		this.contactListAdapter = contactListAdapter;
		this.context = context;
		this.bitmapCache = contactListAdapter.bitmapCache;
		this.groupSelectListActivity = contactListAdapter.groupSelectListActivity;
		init(view);
	}

	private  void init(View view){
		
		alpha = (TextView)view.findViewById(R.id.alpha);
		name = (TextView)view.findViewById(R.id.name);
		headphoto = (ImageView) view.findViewById(R.id.headphoto);
		checkBox = (CheckBox)view.findViewById(R.id.select);
	}

	public void setData(UserInfo loginUser,String key,String  oldKey) {
		try {
			
			// The download callback and the checkbox listener both read this field. Because the
			// holder is recycled, they always act on the user bound most recently.
			this.loginUser = loginUser;
			
			name.setText(loginUser.getNickName());
			// For example, key "B" after "A" shows the header "B", while "B" after "B" hides it.
			if (!key.equals(oldKey)) {
				alpha.setVisibility(View.VISIBLE);
				alpha.setText(key);
			}else{
				alpha.setVisibility(View.GONE);
			}

			if (!TextUtils.isEmpty(loginUser.getLocalHeadImg()) && ImageUtils.isMatchingImage(loginUser.getServiceHeadImg(),loginUser.getLocalHeadImg())) {
				// The tag is the path that the image callback compares against before it sets the
				// bitmap.
				headphoto.setTag(loginUser.getLocalHeadImg());
				bitmapCache.displayBmp(headphoto, "",loginUser.getLocalHeadImg(), callback);
			} else {
				// Clearing the tag makes any load still pending for an earlier user of this
				// recycled view fail the tag check, so the placeholder stays.
				headphoto.setTag(null);
				headphoto.setImageResource(R.drawable.touxiang);
				if(!TextUtils.isEmpty(loginUser.getServiceHeadImg())){
					ImageUtils.downloadAsyncTask(headphoto,loginUser.getServiceHeadImg(),downLoadImageFilePlay);
				}		
			}
			
			// Selection is drawn through the background resource, not through the checkbox's
			// checked state.
			if (loginUser.isSelectGroup()) {
				checkBox.setBackgroundResource(R.drawable.group_select);
			} else {
				checkBox.setBackgroundResource(R.drawable.group_unselect);
			}
			
			// The listener is replaced on every bind. It ignores isChecked and passes only the
			// user, so the activity decides what a change means.
			checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
				
				@Override
				public void onCheckedChanged(CompoundButton button, boolean isChecked) {
					try {
						groupSelectListActivity.onClickCheckBox(loginUser);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			});


		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Only show does any work; the other callback methods are left empty.
	 */
	public MediaCallback downLoadImageFilePlay = new MediaCallback() {

		@Override
		public void show(final ImageView imageView, String filePath) {
			try {
				// The path is kept only if it still matches the user's server image. Storing it on
				// the user sends later binds down the cached local-file branch.
				if(ImageUtils.isMatchingImage(loginUser.getServiceHeadImg(),filePath)){
					loginUser.setLocalHeadImg(filePath);
					imageView.setTag(filePath);
					bitmapCache.displayBmp(imageView, "", filePath,callback);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

		}

		@Override
		public void play(String filePath) {

		}

		@Override
		public void downloadHeadPhotoFinished(ImageView imageView, String filePath) {

		}

		@Override
		public void downloadFileFinished(String filePath) {

		}

		@Override
		public void downloadVideoFinished(String filePath, ImageView imageView) {

		}

	};
	
   ///聊天图片显示回调
	ThumbnailCache.ImageLoadCallback callback = new ThumbnailCache.ImageLoadCallback() {
		@Override
		public void imageLoad(ImageView imageView, Bitmap bitmap,Object... params) {
			if (imageView != null && bitmap != null) {
				String url = (String) params[0];
				// The first extra param is compared with the tag set before the load. A row
				// rebound to another user in the meantime therefore ignores the bitmap.
				if (url != null && url.equals((String) imageView.getTag())) {
					imageView.setImageBitmap(bitmap);
				}
			}
		}

	};
	
	

}
