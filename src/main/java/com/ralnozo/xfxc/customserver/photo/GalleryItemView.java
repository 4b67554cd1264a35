/*
 * Builds one page of a chat-media gallery for a single ChatMessage: it shows an image or a video
 * thumbnail in a PhotoView and plays videos in an embedded player. The constructor inflates the
 * layout and looks up the views, and init must run next to wire the listeners and start loading.
 * Local files are used when they exist and match the server copy; otherwise they are downloaded.
 * Download callbacks write the new local paths back into the ChatMessage, tag the PhotoView with
 * that path and pass it to ThumbnailCache, whose callback draws only bitmaps whose path still
 * equals the tag. Long presses offer saving a copy of the local file.
 */
package com.ralnozo.xfxc.customserver.photo;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ralnozo.xfxc.R;
import com.ralnozo.network.BaseActivity;
import com.ralnozo.xfxc.customserver.ChatMessage;
import com.ralnozo.xfxc.database.MessageRepository;
import com.ralnozo.xfxc.selectphoto.zoom.PhotoView;
import com.ralnozo.xfxc.util.FileUtils;
import com.ralnozo.xfxc.util.ImageUtils;
import com.ralnozo.xfxc.util.MediaCallback;
import com.ralnozo.xfxc.video.VideoSuperPlayer;

/**
 * View图片操作类
 */
public class GalleryItemView {

    private Context context;
    /**
     * Root of the inflated layout, exposed for the caller to attach.
     */
    public View view;

    private PhotoView photoView;//图片view
    private RelativeLayout image_relativelayout;
    private TextView download_original_textview;//加载原图

    private ChatMessage chatInfo;

    /**
     * Cache that decodes and displays bitmaps; recycle releases this page's entries in it.
     */
    private ThumbnailCache bitmapCache;

    /**
     * True while an original-image download is running; downloadOriginal ignores taps until the
     * progress callback's show clears it, whether the download succeeded or failed.
     */
    private boolean isDownload = false;

    private VideoSuperPlayer videoSuperPlayer;
    private RelativeLayout video_play_relativelayout;
    private View video_play_longclick_view;
    private ImageView gallery_video_play_image;

    public GalleryItemView(Context context, ChatMessage chatInfo, ThumbnailCache bitmapCache) {
        this.context = context;
        this.chatInfo = chatInfo;
        this.bitmapCache = bitmapCache;
        this.view = LayoutInflater.from(context).inflate(R.layout.gallery_image_view, null);

        image_relativelayout = (RelativeLayout) view.findViewById(R.id.image_relativelayout);
        video_play_relativelayout = (RelativeLayout) view.findViewById(R.id.video_play_relativelayout);
        gallery_video_play_image = (ImageView) view.findViewById(R.id.gallery_video_play_image);

        download_original_textview = (TextView) view.findViewById(R.id.download_original_textview);
        photoView = (PhotoView) view.findViewById(R.id.gallery_photoview);
        videoSuperPlayer = (VideoSuperPlayer) view.findViewById(R.id.video_play);
        video_play_longclick_view = view.findViewById(R.id.video_play_longclick_view);



    }

    /**
     * 回收该页相应的缓存
     */
    public void recycle() {
        // Releases both the original and the thumbnail entry; any failure, including a null
        // message, is printed and swallowed.
        try {
            if (!TextUtils.isEmpty(this.chatInfo.getLocalImageOriginalURL())) {// 原图
                String localImageOriginalURL = this.chatInfo.getLocalImageOriginalURL();
                bitmapCache.recycleImage(localImageOriginalURL);
            }
            if (!TextUtils.isEmpty(this.chatInfo.getLocalImageURL())) {//缩略图
                String localImageURL = this.chatInfo.getLocalImageURL();
                bitmapCache.recycleImage(localImageURL);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Call once after construction. The close-on-tap listener is set before the type switch so
     * that initVoideView can replace it for videos, making a tap play the video instead of closing
     * the screen.
     */
    public void init() {

        initPlayView();

        photoView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The Context is expected to be a BaseActivity; any other Context throws a
                // ClassCastException here, which is printed, and the screen stays open.
                try {
                    ((BaseActivity) context).finish();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // Types other than image and video load nothing, which leaves the PhotoView empty.
        switch (chatInfo.getMes_Type()) {
            case ChatMessage.IMAGE_TYPE:// 图片
                initImageView();
                break;
            case ChatMessage.VIDEO_TYPE:// 视频
                initVoideView();
                break;
        }

        photoView.setOnLongClickListener(new View.OnLongClickListener() {

            @Override
            public boolean onLongClick(View paramView) {
                try {
                    // Images need at least one local copy and videos a local video file before the
                    // save dialog appears; other types skip this check.
                    switch (chatInfo.getMes_Type()) {
                        case ChatMessage.IMAGE_TYPE:
                            if (TextUtils.isEmpty(chatInfo.getLocalImageOriginalURL()) && TextUtils.isEmpty(chatInfo.getLocalImageURL())) {
                                return false;
                            }
                            break;
                        case ChatMessage.VIDEO_TYPE:
                            if (TextUtils.isEmpty(chatInfo.getLocalVideoUrl())) {
                                return false;
                            }
                            break;
                    }
                    LongClickSaveDialog longClickSaveDialog = new LongClickSaveDialog(context, new LongClickSaveDialog.LongClickInterface() {

                        @Override
                        public void clickSave() {
                            try {
                                String copyPath = "";
                                String fileName = "";
                                if (chatInfo.getMes_Type() == ChatMessage.IMAGE_TYPE) {
                                    // Prefers the original over the thumbnail; the file name is
                                    // the current time in milliseconds, e.g. 1234 gives 1234.jpg.
                                    copyPath = !TextUtils.isEmpty(chatInfo.getLocalImageOriginalURL()) ? chatInfo.getLocalImageOriginalURL() : chatInfo.getLocalImageURL();
                                    fileName = System.currentTimeMillis() + ".jpg";
                                } else if (chatInfo.getMes_Type() == ChatMessage.VIDEO_TYPE) {
                                    copyPath = chatInfo.getLocalVideoUrl();
                                    fileName = System.currentTimeMillis() + ".mp4";
                                }
                                // For a type that is neither image nor video, both strings stay
                                // empty and the copy is requested with an empty path.
                                String makeFilePath = FileUtils.saveCopyFile(copyPath, fileName);

                                // An empty result means the copy failed; on success the media
                                // scanner is told about the new file so other apps can list it.
                                if (!TextUtils.isEmpty(makeFilePath)) {
                                    Toast.makeText(context, "文件已保存至" + makeFilePath, Toast.LENGTH_LONG).show();
                                    MediaScannerConnection.scanFile(context, new String[]{makeFilePath}, null, null);
                                } else {
                                    Toast.makeText(context, "保存失败", Toast.LENGTH_SHORT).show();
                                }

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                    longClickSaveDialog.show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return false;
            }

        });
    }

    /**
     * Links the player's error callback to closeVideoPlay, which switches back to the thumbnail,
     * and adds save-on-long-press to the video overlay view; the other player callbacks do
     * nothing.
     */
    private void initPlayView() {
        try {
            videoSuperPlayer.setVideoPlayCallback(new VideoSuperPlayer.VideoPlayCallback() {
                @Override
                public void onCloseVideo() {

                }

                @Override
                public void onSwitchPageType() {
                }

                @Override
                public void onPlayFinish() {
                }

                @Override
                public void onError() {
                    closeVideoPlay();
                }
            });

            video_play_longclick_view.setOnLongClickListener(new View.OnLongClickListener() {

                @Override
                public boolean onLongClick(View paramView) {
                    try {
                        LongClickSaveDialog longClickSaveDialog = new LongClickSaveDialog(context, new LongClickSaveDialog.LongClickInterface() {

                            @Override
                            public void clickSave() {
                                try {
                                    // Copies the local video file under a name made from the
                                    // current time in milliseconds plus an .mp4 extension.
                                    String makeFilePath = FileUtils.saveCopyFile(chatInfo.getLocalVideoUrl(), System.currentTimeMillis() + ".mp4");

                                    if (!TextUtils.isEmpty(makeFilePath)) {
                                        Toast.makeText(context, "文件已保存至" + makeFilePath, Toast.LENGTH_LONG).show();
                                        MediaScannerConnection.scanFile(context, new String[]{makeFilePath}, null, null);
                                    } else {
                                        Toast.makeText(context, "保存失败", Toast.LENGTH_SHORT).show();
                                    }

                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                        longClickSaveDialog.show();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return false;
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Swaps the image layer for the player layer; does nothing for non-video messages.
     */
    public void showVideoPlay() {
        try {
            if (chatInfo.getMes_Type() == ChatMessage.VIDEO_TYPE) {
                image_relativelayout.setVisibility(View.GONE);
                video_play_relativelayout.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void startVideoPlay() {
        try {
            if (chatInfo.getMes_Type() == ChatMessage.VIDEO_TYPE) {
                showVideoPlay();
                // Plays the local file from position 0.
                videoSuperPlayer.loadAndPlay(chatInfo.getLocalVideoUrl(), 0, false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Restores the image layer and closes the player whatever the message type, which lets it
     * serve as the player's error handler.
     */
    public void closeVideoPlay() {
        try {
            image_relativelayout.setVisibility(View.VISIBLE);
            video_play_relativelayout.setVisibility(View.GONE);
            videoSuperPlayer.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 初始化播放video
     */
    private void initVoideView() {
        // Touch handling on the PhotoView is turned off for video pages.
        photoView.setTouchable(false);

        // A local path counts only if the file still exists on disk. Otherwise the video is
        // downloaded, and downloadVideoFinished records the path and shows its frame.
        if (!TextUtils.isEmpty(chatInfo.getLocalVideoUrl()) && FileUtils.judgeExists(chatInfo.getLocalVideoUrl())) {
            photoView.setTag(chatInfo.getLocalVideoUrl());
            bitmapCache.displayVideoBmp(photoView, chatInfo.getLocalVideoUrl(), callback);
        } else {
            FileUtils.downloadVideo(photoView, chatInfo.getServiceVideoUrl(), downLoadImageFilePlay);
        }
        // Shows the play icon over the thumbnail and hides the original-image button, which
        // applies only to images.
        gallery_video_play_image.setVisibility(View.VISIBLE);
        download_original_textview.setVisibility(View.GONE);


        photoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    startVideoPlay();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 初始化播放image
     */
    private void initImageView() {
        // The original-image button shows when the server has an original but there is no local
        // copy, or when someone else's message has a local original that does not match the server
        // one. For example, a received image with only its thumbnail downloaded shows the button,
        // while the user's own image with a local original hides it.
        if ((!TextUtils.isEmpty(chatInfo.getServiceImageOriginalURL()) && TextUtils.isEmpty(chatInfo.getLocalImageOriginalURL()))
                || (!TextUtils.isEmpty(chatInfo.getLocalImageOriginalURL()) && !chatInfo.isMySelf() &&
                !ImageUtils.isMatchingImage(chatInfo.getServiceImageOriginalURL(), chatInfo.getLocalImageOriginalURL()))) {// 网络原图存在
            download_original_textview.setVisibility(View.VISIBLE);
        } else {
            download_original_textview.setVisibility(View.GONE);
        }
        download_original_textview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                downloadOriginal();

            }
        });

        // Display order: a local original (used without matching when the message is the user's
        // own, otherwise checked against the server original), then a local thumbnail matching the
        // server thumbnail, else a black placeholder while the server thumbnail downloads.
        if (!TextUtils.isEmpty(chatInfo.getLocalImageOriginalURL()) && (chatInfo.isMySelf() || ImageUtils.isMatchingImage(chatInfo.getServiceImageOriginalURL(), chatInfo.getLocalImageOriginalURL()))) {// 原图
            // 是对方发的消息,验证原图
            try {
                // The tag is set before loading so the callback can drop bitmaps that arrive for
                // any other path.
                this.photoView.setTag(chatInfo.getLocalImageOriginalURL());
                bitmapCache.displayBmp(this.photoView, chatInfo.getLocalImageOriginalURL(), chatInfo.getLocalImageURL(), callback);
            } catch (Throwable e) {
                e.printStackTrace();
            }
        } else if (!TextUtils.isEmpty(chatInfo.getLocalImageURL()) && ImageUtils.isMatchingImage(chatInfo.getServiceImageURL(), chatInfo.getLocalImageURL())) {// 本地缩略图
            this.photoView.setTag(chatInfo.getLocalImageURL());
            bitmapCache.displayBmp(this.photoView, "", chatInfo.getLocalImageURL(), callback);
        } else {// 加载网络缩略图
            this.photoView.setImageResource(R.color.black);
            ImageUtils.downloadAsyncTask(this.photoView, chatInfo.getServiceImageURL(), downLoadImageFilePlay);
        }
    }

    private void downloadOriginal() {
        // Ignores repeated taps while a download is in flight.
        if (!isDownload) {
            isDownload = true;
            ImageUtils.downloadOriginalTask(GalleryItemView.this.photoView, GalleryItemView.this.chatInfo.getServiceImageOriginalURL(), downLoadFile);
        }
    }

    private GalleryActivity.ProgressCallback downLoadFile = new GalleryActivity.ProgressCallback() {

        @Override
        public void onProgressUpdate(Integer... progress) {
            try {
                // Values 0 to 99 show a percentage, e.g. 42 shows "42%"; exactly 100 shows the
                // finished text; any other value leaves the label unchanged.
                if (progress[0] >= 0 && progress[0] < 100) {
                    download_original_textview.setText(progress[0] + "%");
                } else if (progress[0] == 100) {
                    download_original_textview.setText("已完成");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void show(final ImageView view, String path) {
            try {
                // Cleared first so that after a failure, tapping the label again restarts the
                // download.
                isDownload = false;
                if (TextUtils.isEmpty(path)) {
                    download_original_textview.setText("加载失败,点击重新加载");
                } else {
                    // 原图下载完成
                    download_original_textview.setVisibility(View.GONE);
                    isDownload = false;
                    // Updates the in-memory message, then stores the new original path in the
                    // database keyed by the message token and the thumbnail path.
                    chatInfo.setLocalImageOriginalURL(path);
                    photoView.setTag(path);
                    bitmapCache.displayBmp(photoView, path, "", callback);
                    new MessageRepository(context).updateLocalOriginalUrl(chatInfo.getToken(), chatInfo.getLocalImageURL(), path);
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }

    };

    /**
     * Completion handler for thumbnail and video downloads; only show and downloadVideoFinished do
     * anything.
     */
    private MediaCallback downLoadImageFilePlay = new MediaCallback() {

        @Override
        public void show(final ImageView view, String localImageURL) {
            try {
                // Records the downloaded thumbnail path on the message so that later recycle and
                // save calls find it.
                chatInfo.setLocalImageURL(localImageURL);

                view.setTag(localImageURL);
                bitmapCache.displayBmp(view, "", localImageURL, callback);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void play(String voideLocalURL) {

        }

        @Override
        public void downloadFileFinished(String str) {

        }

        @Override
        public void downloadVideoFinished(String videoUrl, ImageView view) {
            try {
                // Records the downloaded video path on the message, so the long-press save and
                // playback use this file.
                chatInfo.setLocalVideoUrl(videoUrl);
                view.setTag(videoUrl);
                bitmapCache.displayVideoBmp(view, videoUrl, callback);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void downloadHeadPhotoFinished(ImageView view, String photoLocalUrl) {

        }

    };

    /**
     * One instance serves every load on this page.
     */
    private ThumbnailCache.ImageLoadCallback callback = new ThumbnailCache.ImageLoadCallback() {

        @Override
        public void imageLoad(ImageView v, Bitmap b, Object... params) {
            if (v == null || b == null) {
                return;
            }
            try {
                String tag = (String) params[0];
                // The first extra parameter must equal the view's current tag. A load that
                // finishes after the tag has moved to another path, such as a late thumbnail after
                // the original arrived, is dropped.
                if (tag != null && tag.equals((String) v.getTag())) {
                    v.setImageBitmap(b);
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Reports whether the player layer is visible, not whether playback is actually running.
     */
    public boolean getVideoPlaying() {
        try {
            if (video_play_relativelayout.getVisibility() == View.VISIBLE) {
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

}
