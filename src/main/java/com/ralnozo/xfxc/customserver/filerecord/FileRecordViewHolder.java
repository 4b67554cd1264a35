/*
 * Binds one ChatMessage to a grid cell's thumbnail, type badge and caption. Images and videos load
 * through ThumbnailCache. Before each load the view's tag is set to the path being shown, and
 * callback only applies a bitmap whose path still equals that tag, so a late load meant for a
 * recycled cell is dropped. Media missing on disk is downloaded with a callback from forMessage.
 * That callback always saves the result on its own message, but hands display work to downLoadFile
 * only while that message is still the holder's current chatInfo.
 */
package com.ralnozo.xfxc.customserver.filerecord;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralnozo.xfxc.R;
import com.ralnozo.xfxc.customserver.ChatMessage;
import com.ralnozo.xfxc.customserver.photo.ThumbnailCache;
import com.ralnozo.xfxc.util.FileUtils;
import com.ralnozo.xfxc.util.ImageUtils;
import com.ralnozo.xfxc.util.MediaCallback;

public class FileRecordViewHolder {
	private Context context;
	private ImageView image_view;
	private ImageView image_type;
	private TextView file_record_item_text;
	private ThumbnailCache bitmapCache;
	/**
	 * chatInfo is the message currently bound to this cell. It changes each time the adapter
	 * reuses the cell, and forMessage and downLoadFile depend on it.
	 */
	private ChatMessage chatInfo;

	public FileRecordViewHolder(Context context, View convertView, ThumbnailCache bitmapCache) {
		this.context = context;
		this.bitmapCache = bitmapCache;
		initView(convertView);
	}

	private void initView(View convertView) {
		image_view = (ImageView) convertView.findViewById(R.id.image_view);
		image_type = (ImageView) convertView.findViewById(R.id.image_type);
		file_record_item_text = (TextView) convertView.findViewById(R.id.file_record_item_text);
	}

	public void setData(ChatMessage info, View convertView) {
		// A null message leaves the cell showing whatever it showed before.
		if (info != null) {
			try {
				chatInfo = info;
				// Every part is hidden and the background cleared first, because a reused cell may
				// still show the previous message's type.
				image_view.setVisibility(View.GONE);
				image_type.setVisibility(View.GONE);
				file_record_item_text.setVisibility(View.GONE);
				convertView.setBackgroundColor(Color.TRANSPARENT);
				switch (info.getMes_Type()) {
					case ChatMessage.IMAGE_TYPE: // image
						image_view.setVisibility(View.VISIBLE);
						// The local original image is preferred when ImageUtils accepts it against
						// the server original. The local regular image is the next choice. Only
						// when neither passes is the image downloaded.
						if (!TextUtils.isEmpty(info.getLocalImageOriginalURL())
								&& ImageUtils.isMatchingImage(info.getServiceImageOriginalURL(),
								info.getLocalImageOriginalURL())) {
							image_view.setTag(info.getLocalImageOriginalURL());
							bitmapCache.displayBmp(image_view, "", info.getLocalImageOriginalURL(),
									callback);
						} else if (!TextUtils.isEmpty(info.getLocalImageURL()) && ImageUtils
								.isMatchingImage(info.getServiceImageURL(), info.getLocalImageURL())) {
							image_view.setTag(info.getLocalImageURL());
							bitmapCache.displayBmp(image_view, "", info.getLocalImageURL(),
									callback);
						} else {
							// Clearing the tag makes any pending load for a previous message fail
							// the tag check, so the placeholder stays until a download result sets
							// a new tag.
							image_view.setTag(null);
							image_view.setImageResource(R.drawable.im_default_image);
							ImageUtils.downloadAsyncTask(image_view, info.getServiceImageURL(),forMessage(info));
						}
						break;
					case ChatMessage.VIDEO_TYPE: // video
						image_view.setVisibility(View.VISIBLE);
						image_type.setVisibility(View.VISIBLE);
						image_type.setBackgroundResource(R.drawable.file_record_video_type);
						// A video thumbnail is drawn from the local file only if that file exists.
						// Otherwise the video is downloaded and downloadVideoFinished later
						// supplies the path.
						if (!TextUtils.isEmpty(info.getLocalVideoUrl())
								&& FileUtils.judgeExists(info.getLocalVideoUrl())) {
							image_view.setTag(info.getLocalVideoUrl());
							bitmapCache.displayVideoBmp(image_view, info.getLocalVideoUrl(), callback);
						} else {
							image_view.setTag(null);
							image_view.setImageResource(R.drawable.im_default_image);
							FileUtils.downloadVideo(image_view, info.getServiceVideoUrl(),
									forMessage(info));
						}
						break;
					case ChatMessage.FILE_TYPE: // file
						// File and web-share cells load nothing. They show a colored background, a
						// type badge and a caption.
						convertView.setBackgroundColor(context.getResources().getColor(R.color.gray));
						file_record_item_text.setVisibility(View.VISIBLE);
						image_type.setVisibility(View.VISIBLE);
						image_type.setBackgroundResource(R.drawable.file_record_file_type);
						file_record_item_text.setText(info.getFileName());
						break;
					case ChatMessage.WEB_SHARE_TYPE: // web share
						convertView.setBackgroundColor(context.getResources().getColor(R.color.blue));
						file_record_item_text.setVisibility(View.VISIBLE);
						image_type.setVisibility(View.VISIBLE);;
						image_type.setBackgroundResource(R.drawable.file_record_web_type);
						file_record_item_text.setText(info.getWebShareTitle());
						break;
				}

			} catch (Throwable e) {
				e.printStackTrace();
			}
		}
	}

	private MediaCallback forMessage(final ChatMessage message) {
		return new MediaCallback() {

			@Override
			public void show(ImageView image, String path) {
				// The path is stored even if the cell has moved on, so the next bind of this
				// message finds the image locally. Forwarding only while this message is still
				// bound stops drawing into a cell that now shows another message.
				message.setLocalImageURL(path);
				if (message == chatInfo) {
					downLoadFile.show(image, path);
				}
			}

			@Override
			public void downloadVideoFinished(String path, ImageView image) {
				message.setLocalVideoUrl(path);
				if (message == chatInfo) {
					downLoadFile.downloadVideoFinished(path, image);
				}
			}

			@Override
			public void downloadHeadPhotoFinished(ImageView image, String path) {
				// These three callbacks forward without the bound-message check.
				downLoadFile.downloadHeadPhotoFinished(image, path);
			}

			@Override
			public void downloadFileFinished(String path) {
				downLoadFile.downloadFileFinished(path);
			}

			@Override
			public void play(String path) {
				downLoadFile.play(path);
			}
		};
	}

	private ThumbnailCache.ImageLoadCallback callback = new ThumbnailCache.ImageLoadCallback() {

		@Override
		public void imageLoad(ImageView iv, Bitmap bitmap, Object... objs) {
			// A missing view or bitmap is ignored.
			if (iv == null || bitmap == null) {
				return;
			}
			try {
				// objs[0] is taken as the requested path. For example, a cell bound to a.jpg and
				// then reused for b.jpg has tag b.jpg, so a late bitmap for a.jpg is not equal and
				// is dropped. An empty array or a non-string value throws, and the catch below
				// absorbs it.
				String targetPath = (String) objs[0];

				// only apply the bitmap if the view still shows the same path
				if (targetPath != null && targetPath.equals((String) iv.getTag())) {
					iv.setImageBitmap(bitmap);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

		}
	};

	/**
	 * These callbacks act on chatInfo, the message bound when they run, rather than one captured
	 * message.
	 */
	public MediaCallback downLoadFile = new MediaCallback() {

		@Override
		public void show(ImageView image, String path) {
			try {
				chatInfo.setLocalImageURL(path);
				// The tag is set before displaying so that callback accepts this bitmap.
				image.setTag(path);
				bitmapCache.displayBmp(image, "", path, callback);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		@Override
		public void downloadVideoFinished(String path, ImageView image) {
			try {
				chatInfo.setLocalVideoUrl(path);
				image.setTag(path);
				bitmapCache.displayVideoBmp(image, path, callback);

			} catch (Exception e) {
				e.printStackTrace();
			}

		}

		@Override
		public void downloadHeadPhotoFinished(ImageView image, String path) {

		}

		@Override
		public void downloadFileFinished(String path) {
			try {
				// An empty path marks the download failed. A non-empty path is stored as the local
				// file without checking that it exists and without changing the download status.
				if (TextUtils.isEmpty(path)) {
					// download failed
					chatInfo.setDownloadType(ChatMessage.DOWNLOAD_FAIL);
				} else {
					chatInfo.setLocalFileUrl(path);
				}

			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		@Override
		public void play(String path) {

		}
	};

}
