/*
 * Binds one saved chat message to a collection list row. The constructor looks up the child views
 * once. setData hides every content section, fills in the sender name, date and avatar, then shows
 * and fills only the section for the message type. When a local copy is missing, it starts a
 * download and passes a MediaCallback built for that message; the callback writes the local path
 * back onto the message and redraws the view only if the holder still shows that same message.
 * Image loads go through the adapter's shared ThumbnailCache, and the callback field sets a bitmap
 * only when the view's tag still equals the loaded URL.
 */
package com.ralnozo.xfxc.personal.collection;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralnozo.xfxc.R;
import com.ralnozo.network.AutoLinkTextView;
import com.ralnozo.xfxc.customserver.ChatMessage;
import com.ralnozo.xfxc.customserver.photo.ThumbnailCache;
import com.ralnozo.xfxc.util.FileUtils;
import com.ralnozo.xfxc.util.ImageUtils;
import com.ralnozo.xfxc.util.MediaCallback;
import com.ralnozo.xfxc.util.TextSpannableUtils;
import com.ralnozo.xfxc.voice.VoiceDownloader;

import java.text.SimpleDateFormat;
import java.util.Date;

public class CollectionListItemHolder {

	private Context context;
	private MediaPlayer mediaPlayer;
	/**
	 * The message currently bound to this row; the download callbacks compare against it by
	 * identity to tell whether the row has been reused for another message.
	 */
	private ChatMessage chatInfo;
	private CollectionAdapter collectionListAdapter;
	/**
	 * Shared with the adapter, so every row loads bitmaps through one cache.
	 */
	private ThumbnailCache bitmapCache;
	private Animation operatingAnim;
	/**
	 * Frame animation for the voice icon, loaded once per holder and reused across bindings.
	 */
	private AnimationDrawable leftAnim = null;
	private AutoLinkTextView collection_list_content;
	private ImageView collection_list_headphoto, collection_list_image, collection_list_download_type;
	private RelativeLayout collection_list_voice_relativeLayout, collection_list_file_relativeLayout, collection_list_video_relativelayout,
			collection_list_location_relativelayout, collection_list_web_share_relativeLayout;
	private TextView collection_list_nickname, collection_list_time, collection_list_voice_time;
	private ImageView collection_list_voice_anim;
	private TextView collection_list_file_name, collection_list_file_size, collection_list_file_format;
	private ImageView left_play_btn, collection_list_location_image, collection_list_web_share_image;
	private TextView collection_list_location_name, collection_list_location_address, collection_list_web_share_name;
	
	/**
	 * Takes the media player and thumbnail cache from the adapter rather than creating its own, so
	 * all rows share them; the view must be the inflated row layout that init expects.
	 */
	public CollectionListItemHolder(Context context, View view, CollectionAdapter collectionListAdapter) {
		this.collectionListAdapter = collectionListAdapter;
		this.mediaPlayer = collectionListAdapter.mediaPlayer;
		this.context = context;
		this.bitmapCache = collectionListAdapter.bitmapCache;
		init(view);
	}

	/**
	 * Each cast assumes the layout declares that id with that widget type; a mismatch throws
	 * ClassCastException here, at holder creation.
	 */
	private void init(View view) {
		operatingAnim = AnimationUtils.loadAnimation(context, R.anim.right_rotate);
		leftAnim = (AnimationDrawable) context.getResources().getDrawable(R.drawable.left_voice_gif);
		
		collection_list_content = (AutoLinkTextView) view.findViewById(R.id.collection_list_content);
		collection_list_headphoto = (ImageView) view.findViewById(R.id.collection_list_user_info_headphoto);
		collection_list_image = (ImageView) view.findViewById(R.id.collection_list_image);
		collection_list_nickname = (TextView) view.findViewById(R.id.collection_list_user_info_name);
		collection_list_time = (TextView) view.findViewById(R.id.collection_list_time);
		collection_list_download_type = (ImageView) view.findViewById(R.id.collection_list_download_type);
		
		collection_list_voice_relativeLayout = (RelativeLayout) view.findViewById(R.id.collection_list_voice_relativeLayout);
		collection_list_voice_anim = (ImageView) view.findViewById(R.id.collection_list_voice_anim);
		collection_list_voice_time = (TextView) view.findViewById(R.id.collection_list_voice_time);
		
		collection_list_file_relativeLayout = (RelativeLayout) view.findViewById(R.id.collection_list_file_relativeLayout);
		collection_list_file_format = (TextView) view.findViewById(R.id.collection_list_file_format);
		collection_list_file_name = (TextView) view.findViewById(R.id.collection_list_file_name);
		collection_list_file_size = (TextView) view.findViewById(R.id.collection_list_file_size);
		collection_list_video_relativelayout = (RelativeLayout) view.findViewById(R.id.collection_list_video_relativelayout);
		left_play_btn = (ImageView) view.findViewById(R.id.left_play_btn);
		
		collection_list_location_relativelayout = (RelativeLayout) view.findViewById(R.id.collection_list_location_relativelayout);
		collection_list_location_image = (ImageView) view.findViewById(R.id.collection_list_location_image);
		collection_list_location_name = (TextView) view.findViewById(R.id.collection_list_location_name);
		collection_list_location_address = (TextView) view.findViewById(R.id.collection_list_location_address);

		collection_list_web_share_relativeLayout = (RelativeLayout) view.findViewById(R.id.collection_list_web_share_relativeLayout);
		collection_list_web_share_image = (ImageView) view.findViewById(R.id.collection_list_web_share_image);
		collection_list_web_share_name = (TextView) view.findViewById(R.id.collection_list_web_share_name);
	}

	private void stopAnim() {
		try {
			if (leftAnim != null) {
				leftAnim.stop();
				// Stopping a frame animation leaves whatever frame was showing, so the background
				// is reset to the fixed left_voice3 icon.
				collection_list_voice_anim.setBackgroundResource(R.drawable.left_voice3);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void startAnim() {
		try {
			// The drawable is attached as the background before start() so the running frames are
			// visible on this row's icon.
			collection_list_voice_anim.setBackgroundDrawable(leftAnim);
			leftAnim.start();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@SuppressLint("SimpleDateFormat")
	public void setData(ChatMessage customServiceChatInfo) {
		// A null message leaves the row untouched, still showing whatever it was last bound to.
		if (customServiceChatInfo != null) {
			try {
				this.chatInfo = customServiceChatInfo;
				// Runs first so sections left visible by the previous binding of this recycled row
				// are hidden before the new type shows its own.
				initItemState();
				collection_list_nickname.setText(customServiceChatInfo.getName());
				// The timestamp is treated as milliseconds since the epoch and formatted as a day
				// in the device's default time zone, for example 2-digit month and day as in
				// yyyy-MM-dd.
				SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
				collection_list_time.setText(sdf.format(new Date(customServiceChatInfo.getTimeStamp())));
				
				String localHeadphoto = customServiceChatInfo.getLocalHeadphoto();
				// The local avatar is used only when its path is non-empty and
				// ImageUtils.isMatchingImage accepts it against the server URL. The tag is set
				// before displayBmp so the shared callback accepts the result.
				if (!TextUtils.isEmpty(localHeadphoto) &&
						ImageUtils.isMatchingImage(customServiceChatInfo.getServiceHeadphoto(), customServiceChatInfo.getLocalHeadphoto())) {
					collection_list_headphoto.setTag(customServiceChatInfo.getLocalHeadphoto());
					bitmapCache.displayBmp(collection_list_headphoto, "", customServiceChatInfo.getLocalHeadphoto(), callback);
				} else {
					// A null tag makes the shared callback reject any late bitmap for this view,
					// so a previous message's avatar cannot land here while the placeholder shows
					// and the download runs.
					collection_list_headphoto.setTag(null);
					collection_list_headphoto.setImageResource(R.drawable.touxiang);
					ImageUtils.downloadHeadPhoto(collection_list_headphoto, customServiceChatInfo.getServiceHeadphoto(), downLoadFile(customServiceChatInfo));
				}
				

				switch (customServiceChatInfo.getMes_Type()) {
				// These five text-like types all render the same way, as spannable text.
				case ChatMessage.TEXT_TYPE:
				case ChatMessage.TEXT_VIDEO_START_TYPE:
				case ChatMessage.TEXT_VIDEO_END_TYPE:
				case ChatMessage.TEXT_AUDIO_START_TYPE:
				case ChatMessage.TEXT_AUDIO_END_TYPE:
					collection_list_content.setVisibility(View.VISIBLE);
					collection_list_content.
						setText(TextSpannableUtils.convertNormalStringToSpannableString(context, customServiceChatInfo.getContent(), true));
					break;
					
				case ChatMessage.IMAGE_TYPE:
					collection_list_image.setVisibility(View.VISIBLE);
					if (!TextUtils.isEmpty(customServiceChatInfo.getLocalImageURL()) &&
							ImageUtils.isMatchingImage(customServiceChatInfo.getServiceImageURL(), customServiceChatInfo.getLocalImageURL())) {
						collection_list_image.setTag(customServiceChatInfo.getLocalImageURL());
						bitmapCache.displayBmp(collection_list_image, "", customServiceChatInfo.getLocalImageURL(), callback);
					} else {
						collection_list_image.setTag(null);
						collection_list_image.setImageResource(R.drawable.im_default_image);
						ImageUtils.downloadAsyncTask(collection_list_image, customServiceChatInfo.getServiceImageURL(), downLoadFile(customServiceChatInfo));
					}
					break;
				case ChatMessage.VOICE_TYPE:
					collection_list_voice_relativeLayout.setVisibility(View.VISIBLE);
					// The voice length gets two apostrophes appended, so 5 is shown as 5''.
					collection_list_voice_time.setText(customServiceChatInfo.getVoiceTime() + "''");
					// With no local voice file, a download starts only when the message is neither
					// DOWNLOADING nor DOWNLOAD_FAIL. Rebinding during a download therefore does
					// not start a second one, and a failed download is not retried from here.
					if (TextUtils.isEmpty(customServiceChatInfo.getLocalVoiceURL())) {
						stopVoice();
						if (customServiceChatInfo.getDownloadType() != ChatMessage.DOWNLOADING && customServiceChatInfo.getDownloadType() != ChatMessage.DOWNLOAD_FAIL) {
						VoiceDownloader downloader = new VoiceDownloader();
						downloader.downloadFileAndPlay(customServiceChatInfo.getServiceVoiceUrl(), voiceLoadFile(customServiceChatInfo));
						// mark as downloading
						customServiceChatInfo.setDownloadType(ChatMessage.DOWNLOADING);
						}
					} else if (customServiceChatInfo.isPlaying()) {
						playVoice(customServiceChatInfo);
					} else {
						stopVoice();
					}
					break;
					
				case ChatMessage.FILE_TYPE:
					collection_list_file_relativeLayout.setVisibility(View.VISIBLE);
					// The badge shows the format's first letter in upper case, so "pdf" becomes
					// "P"; an empty format shows "?".
					if (TextUtils.isEmpty(customServiceChatInfo.getFileFormat())) {
						collection_list_file_format.setText("?");
					} else {
						collection_list_file_format.setText(customServiceChatInfo.getFileFormat().substring(0, 1).toUpperCase());
					}
					collection_list_file_name.setText(customServiceChatInfo.getFileName());
					collection_list_file_size.setText(customServiceChatInfo.getFileSize());
					// Unlike the voice case, no download state is checked here, so each bind of a
					// file message without a local URL calls FileUtils.downloadFile.
					if (TextUtils.isEmpty(customServiceChatInfo.getLocalFileUrl())) {
						FileUtils.downloadFile(customServiceChatInfo.getServiceFileUrl(), downLoadFile(customServiceChatInfo));
						customServiceChatInfo.setDownloadType(ChatMessage.DOWNLOADING);
					}
					break;
					
				case ChatMessage.VIDEO_TYPE:
					collection_list_video_relativelayout.setVisibility(View.VISIBLE);
					// A video is shown from disk only if the path is non-empty and
					// FileUtils.judgeExists confirms the file. The thumbnail is drawn on the play
					// button, which carries the tag.
					if (!TextUtils.isEmpty(customServiceChatInfo.getLocalVideoUrl()) && FileUtils.judgeExists(customServiceChatInfo.getLocalVideoUrl())) {
						left_play_btn.setTag(customServiceChatInfo.getLocalVideoUrl());
						bitmapCache.displayVideoBmp(left_play_btn, customServiceChatInfo.getLocalVideoUrl(), callback);
					} else {
						FileUtils.downloadVideo(left_play_btn, customServiceChatInfo.getServiceVideoUrl(), downLoadFile(customServiceChatInfo));
					}
					break;
					
				case ChatMessage.LOCATION_TYPE:
					collection_list_location_relativelayout.setVisibility(View.VISIBLE);
					// Only emptiness is checked for the map image. The download uses
					// locationLoadFile, so the result is stored as the location URL rather than
					// the image URL.
					if (TextUtils.isEmpty(customServiceChatInfo.getLocalLocationURL())) {
						ImageUtils.downloadAsyncTask(collection_list_location_image, customServiceChatInfo.getServiceLocationUrl(), locationLoadFile(customServiceChatInfo));
					} else {
						collection_list_location_image.setTag(customServiceChatInfo.getLocalLocationURL());
						bitmapCache.displayBmp(collection_list_location_image, "", customServiceChatInfo.getLocalLocationURL(), callback);
					}
					
					// Name and address are hidden and cleared when empty, so a reused row cannot
					// keep the previous message's text.
					if (!TextUtils.isEmpty(customServiceChatInfo.getLocationName())) {
						collection_list_location_name.setVisibility(View.VISIBLE);
						collection_list_location_name.setText(customServiceChatInfo.getLocationName());
					} else {
						collection_list_location_name.setVisibility(View.GONE);
						collection_list_location_name.setText("");
					}
					
					if (!TextUtils.isEmpty(customServiceChatInfo.getLocationAddress())) {
						collection_list_location_address.setVisibility(View.VISIBLE);
						collection_list_location_address.setText(customServiceChatInfo.getLocationAddress());
					} else {
						collection_list_location_address.setVisibility(View.GONE);
						collection_list_location_address.setText("");
					}
					break;
					
				case ChatMessage.WEB_SHARE_TYPE:
					collection_list_web_share_relativeLayout.setVisibility(View.VISIBLE);
					if (!TextUtils.isEmpty(customServiceChatInfo.getWebShareTitle())) {
						collection_list_web_share_name.setText(customServiceChatInfo.getWebShareTitle());
					} else {
						collection_list_web_share_name.setText("");
					}
					break;
				// System messages go through setSystemClickText with their system URL instead of
				// the spannable conversion used for text.
				case ChatMessage.SYSTEM_MESSAGE:
					collection_list_content.setVisibility(View.VISIBLE);
					collection_list_content.setSystemClickText(customServiceChatInfo.getContent(), context, customServiceChatInfo.getSystemUrl());
					break;
				default:
					break;
				}
				
				// After any type branch completes, the download indicator is hidden and its
				// animation cleared.
				collection_list_download_type.clearAnimation();
				collection_list_download_type.setVisibility(View.GONE);
			} catch (Throwable e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Only show() does anything here. It writes to the message the download was started for, even
	 * if the holder has been bound to another one since, and shows it only while the row still
	 * shows that message.
	 */
	public MediaCallback locationLoadFile(final ChatMessage chatInfo) {
		return new MediaCallback() {

			@Override
			public void show(ImageView iv, String url) {
				try {
					chatInfo.setLocalLocationURL(url);
					if (chatInfo == CollectionListItemHolder.this.chatInfo) {
						// The tag is set before displayBmp because the shared callback only
						// applies a bitmap whose URL matches the view's tag.
						iv.setTag(url);
						bitmapCache.displayBmp(iv, "", url, callback);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			@Override
			public void play(String url) {

			}

			@Override
			public void downloadVideoFinished(String videoURL, ImageView iView) {
			}

			@Override
			public void downloadHeadPhotoFinished(ImageView headphoto, String fileName) {
			}

			@Override
			public void downloadFileFinished(String url) {
			}
		};
	}

	/**
	 * Stores the voice download result on the given message and rebinds the rows.
	 */
	private MediaCallback voiceLoadFile(final ChatMessage message) {
		return new MediaCallback() {
			@Override
			public void play(String url) {
				try {
					// An empty URL means the download failed; DOWNLOAD_FAIL then stops setData
					// from starting another download for this message.
					if (TextUtils.isEmpty(url)) {
						message.setDownloadType(ChatMessage.DOWNLOAD_FAIL);
					} else {
						message.setLocalVoiceURL(url);
						message.setDownloadType(ChatMessage.DOWNLOAD_SUCCESS);
					}
					// Rebinding all rows lets setData see the new local URL or failure state,
					// instead of updating a view that may now belong to another message.
					collectionListAdapter.notifyDataSetChanged();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			@Override
			public void show(ImageView iv, String url) {
			}

			@Override
			public void downloadVideoFinished(String videoURL, ImageView iView) {
			}

			@Override
			public void downloadHeadPhotoFinished(ImageView headphoto, String fileName) {
			}

			@Override
			public void downloadFileFinished(String url) {
			}
		};
	}

	/**
	 * show() stores the result as the image URL. The other methods store video, head photo and
	 * file paths. All of them write to the message the download was started for, and show the
	 * result only while the row still shows that message.
	 */
	public MediaCallback downLoadFile(final ChatMessage chatInfo) {
		return new MediaCallback() {

			@Override
			public void show(ImageView iv, String url) {
				try {
					chatInfo.setLocalImageURL(url);
					if (chatInfo == CollectionListItemHolder.this.chatInfo) {
						iv.setTag(url);
						bitmapCache.displayBmp(iv, "", url, callback);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			@Override
			public void play(String url) {
				try {
					if (TextUtils.isEmpty(url)) {
						chatInfo.setDownloadType(ChatMessage.DOWNLOAD_FAIL);
						collectionListAdapter.notifyDataSetChanged();
					} else {
						chatInfo.setLocalVoiceURL(url);
						chatInfo.setDownloadType(ChatMessage.DOWNLOAD_SUCCESS);
						collectionListAdapter.notifyDataSetChanged();
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			@Override
			public void downloadVideoFinished(String videoURL, ImageView iView) {
				try {
					chatInfo.setLocalVideoUrl(videoURL);
					if (chatInfo == CollectionListItemHolder.this.chatInfo) {
						iView.setTag(videoURL);
						bitmapCache.displayVideoBmp(iView, videoURL, callback);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			@Override
			public void downloadHeadPhotoFinished(ImageView headphoto, String fileName) {
				try {
					chatInfo.setLocalHeadphoto(fileName);
					if (chatInfo == CollectionListItemHolder.this.chatInfo) {
						headphoto.setTag(fileName);
						bitmapCache.displayBmp(headphoto, "", fileName, callback);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			@Override
			public void downloadFileFinished(String url) {
				try {
					if (TextUtils.isEmpty(url)) {
						chatInfo.setDownloadType(ChatMessage.DOWNLOAD_FAIL);
					} else {
						chatInfo.setLocalFileUrl(url);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		};
	}
	
	/**
	 * Shared by every image load in this holder; values[0] must be the URL the cache loaded. For
	 * example, a row tagged "a.jpg" and then rebound with tag "b.jpg" drops the late a.jpg bitmap.
	 * A null tag never matches.
	 */
	private ThumbnailCache.ImageLoadCallback callback = new ThumbnailCache.ImageLoadCallback() {
		
		@Override
		public void imageLoad(ImageView imageView, Bitmap bmp, Object... values) {
			try {
				if (imageView == null || bmp == null) {
					return;
				}
				String url =  (String) values[0];
				String tagString = (String) imageView.getTag();
				if (url == null || !url.equals(tagString)) {
					return;
				}
				imageView.setImageBitmap(bmp);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	};

	private void stopVoice() {
		try {
			stopAnim();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Stops first because AnimationDrawable.start() does nothing while already running, so this
	 * makes the animation restart.
	 */
	private void playVoice(ChatMessage customServiceChatInfo) {
		try {
			stopVoice();
			startAnim();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Hides the seven type-specific sections. Name, time and avatar are not hidden because setData
	 * always sets them.
	 */
	private void initItemState() {
		collection_list_content.setVisibility(View.GONE);
		collection_list_image.setVisibility(View.GONE);
		collection_list_voice_relativeLayout.setVisibility(View.GONE);
		collection_list_file_relativeLayout.setVisibility(View.GONE);
		collection_list_video_relativelayout.setVisibility(View.GONE);
		collection_list_location_relativelayout.setVisibility(View.GONE);
		collection_list_web_share_relativeLayout.setVisibility(View.GONE);
	}
}
