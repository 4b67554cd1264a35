/*
 * Binds one search-result row: it shows the nickname and fills the avatar from the local file when
 * that file matches the server path. Otherwise it shows a default image and downloads the server
 * one. A holder is reused across rows, so each image request tags the ImageView with the expected
 * path, and the load callback only draws a bitmap whose path equals the current tag. A finished
 * download writes its path back into the bound entry, so later binds load that entry locally.
 */
package com.ralnozo.xfxc.search;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralnozo.xfxc.R;
import com.ralnozo.xfxc.util.MediaCallback;
import com.ralnozo.xfxc.util.ImageUtils;
import com.ralnozo.xfxc.customserver.photo.ThumbnailCache;
import com.ralnozo.xfxc.customserver.photo.ThumbnailCache.ImageLoadCallback;

/**
 * 搜索结果列表项的界面
 */
public class SearchItemHolder{

	private  SearchListAdapter searchListAdapter;
	private Context context;
	private TextView name;
	private ImageView headphoto;
	private SearchBaseInfo searchBaseInfo ;
	/**
	 * Taken from the adapter, so all rows of one adapter share one cache.
	 */
	private ThumbnailCache bitmapCache ; 
	
	public SearchItemHolder(Context context, View view , SearchListAdapter searchListAdapter) {
		this.searchListAdapter = searchListAdapter;
		this.context = context;
		bitmapCache = searchListAdapter.bitmapCache;
		init(view);
	}

	/**
	 * 描述：初始化控件
	 */
	private void init(View convertView) {
		name = (TextView) convertView.findViewById(R.id.name);
		headphoto = (ImageView) convertView.findViewById(R.id.headphoto);
	}

	/**
	 * 给界面设置数据
	 */
	public void setData(SearchBaseInfo searchBaseInfo) {
		try {
			this.searchBaseInfo = searchBaseInfo;
			name.setText(searchBaseInfo.getNickname());
			boolean isSetPhotoHead  = false ;
			// The local file is used only when it is non-empty and ImageUtils judges it to match
			// the server path; any other case falls through to the default image.
			if (!TextUtils.isEmpty(searchBaseInfo.getLocalHeadPhotoUrl())) {
				if(ImageUtils.isMatchingImage(searchBaseInfo.getServerHeadPhotoUrl(), searchBaseInfo.getLocalHeadPhotoUrl())){		//本地路径与服务器路径相匹配
					isSetPhotoHead  = true;
					// The tag is set before the load so that the callback can compare the loaded
					// path against it.
					headphoto.setTag(searchBaseInfo.getLocalHeadPhotoUrl());
					bitmapCache.displayBmp(headphoto, "", searchBaseInfo.getLocalHeadPhotoUrl(),callback);
				}
			}
			if(!isSetPhotoHead){
				// Clearing the tag makes any pending cache load from this view's previous row fail
				// the path check in callback, so it cannot overwrite the default image.
				headphoto.setTag(null);
				headphoto.setImageResource(R.drawable.touxiang);
				if (!TextUtils.isEmpty(searchBaseInfo.getServerHeadPhotoUrl())) {
					ImageUtils.downloadAsyncTask(headphoto , searchBaseInfo.getServerHeadPhotoUrl(), downLoadImageFilePlay);					
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * 头像下载完成后的回调
	 */
	public MediaCallback downLoadImageFilePlay = new MediaCallback(){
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
			public void downloadVideoFinished(String filePath,ImageView thumbnailImageView) {
			}

			@Override
			public void show(ImageView image, String filePath) {
				try {
					// Reads the entry last bound to this holder, not necessarily the one the
					// download started for; only a path matching that entry's server URL is
					// recorded and shown.
					if(ImageUtils.isMatchingImage(searchBaseInfo.getServerHeadPhotoUrl() , filePath)){		//本地路径与服务器路径相匹配
						searchBaseInfo.setLocalHeadPhotoUrl(filePath);
						image.setTag(filePath);
						bitmapCache.displayBmp(image, "", filePath,callback);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		};
		
		ImageLoadCallback callback = new ImageLoadCallback() {
			@Override
			public void imageLoad(ImageView image , Bitmap bmp, Object... objects) {
				if (bmp != null && image != null) {
					String path = (String) objects[0];
					if (path != null) {
						// A stale load is dropped: if the view was rebound in the meantime, its
						// tag no longer equals this path.
						if(path.equals((String)image.getTag())){			//最后一次图片相等
							image.setImageBitmap(bmp);
						}
					}
				}
			}
		};
}
