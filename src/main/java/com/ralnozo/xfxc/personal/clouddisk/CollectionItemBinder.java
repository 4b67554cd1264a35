/*
 * Binds one ChatMessage to a row of the collection list and keeps the row correct while downloads
 * finish in the background. The constructor looks up every view once and takes the adapter's media
 * player and thumbnail cache. setData hides every content block, fills the name, day and head
 * photo, then shows only the block for the message type. That block is filled from a local file
 * when one is usable; otherwise a download is started with a MediaCallback. The callbacks write
 * results onto the message they were started for and redraw only while this binder still shows
 * that message. The play callbacks refresh the adapter so setData runs again with the new state.
 */
package com.ralnozo.xfxc.personal.clouddisk;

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

/**
 * 类描述：绑定数据
 */
public class CollectionItemBinder {
    /**
     * The message bound most recently. The download callbacks are each given the message they
     * were started for, so a download that finishes after the row has been rebound still updates
     * its own message, and is shown only while the row still shows that message.
     */
    private ChatMessage chatInfo;

    private RelativeLayout collection_list_voice_relativeLayout;
    private ImageView collection_list_voice_anim; // 聊天语音自带的Imageview控件
    private TextView collection_list_voice_time; //聊天语音时长
    /**
     * This is the same player object the adapter holds, read once in the constructor, so every row
     * built by that adapter refers to one player.
     */
    private MediaPlayer mediaPlayer;//声明多媒体播放对象
    /**
     * This frame animation belongs to this row. startAnim puts it on the voice icon's background,
     * and stopAnim stops it and puts back a static frame.
     */
    private AnimationDrawable leftAnim = null; //语音播放动画
    private RelativeLayout collection_list_location_relativelayout;
    private ImageView collection_list_location_image;
    private TextView collection_list_location_name;
    private TextView collection_list_location_address;
    private ImageView left_play_btn;
    private RelativeLayout collection_list_file_relativeLayout; //文件布局
    private TextView collection_list_file_format;//文件格式
    private TextView collection_list_file_name;//文件名
    private TextView collection_list_file_size;//文件大小
    private AutoLinkTextView collection_list_content;//聊天信息
    private ImageView collection_list_headphoto;//头像
    private ImageView collection_list_image;//图片信息
    private RelativeLayout collection_list_video_relativelayout;//视频
    private RelativeLayout collection_list_web_share_relativeLayout;
    private ImageView collection_list_web_share_image;
    private TextView collection_list_web_share_name;
    private Context context;
    /**
     * This is shared with the adapter. Its displayBmp and displayVideoBmp calls report back
     * through the callback field, which checks view tags.
     */
    private ThumbnailCache bitmapCache;//图片加载工具类
    private TextView collection_list_nickname;
    private TextView collection_list_time;
    private ImageView collection_list_download_type; //下载状态
    /**
     * This rotation is attached to the download status icon only for file messages whose download
     * state is DOWNLOADING.
     */
    private Animation operatingAnim; //下载动画
    /**
     * The callbacks call notifyDataSetChanged on this adapter after changing a message's download
     * state, so the list rebinds its rows.
     */
    private CloudDiskSearchAdapter collectionListAdapter;

    /**
     * A bitmap is applied only if the first extra parameter equals the view's current tag. Every
     * load sets the tag first, so a recycled row drops late results. Example: a row tagged "a.jpg"
     * is rebound to "b.jpg" before a.jpg finishes decoding; "a.jpg" no longer equals the tag, so
     * the old bitmap is ignored. A null tag never matches.
     */
    private ThumbnailCache.ImageLoadCallback callback = new ThumbnailCache.ImageLoadCallback() {

        @Override
        public void imageLoad(ImageView holder, Bitmap bitmap,
                              Object... params) {
            if (holder == null || bitmap == null) {
                return;
            }
            // If params is empty or its first entry is not a String, the cast or index throws. The
            // error is logged and nothing is drawn.
            try {
                String url = (String) params[0];
                String tagUrl = (String) holder.getTag();
                if (null != url && url.equals(tagUrl)) {
                    holder.setImageBitmap(bitmap);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * The adapter's mediaPlayer and bitmapCache must already be set, because only their current
     * references are stored here. Replacing them on the adapter later does not reach this binder.
     * The view must contain every id that init looks up.
     */
    public CollectionItemBinder(Context context, View view, CloudDiskSearchAdapter collectionListAdapter) {
        this.collectionListAdapter = collectionListAdapter;
        this.mediaPlayer = collectionListAdapter.mediaPlayer;
        this.context = context;
        this.bitmapCache = collectionListAdapter.bitmapCache;
        init(view);
    }

    /**
     * 名称：init
     * 描述：初始化
     *
     * @param view 整个布局
     */
    private void init(View view) {
        // Both animations are loaded once per binder and reused on every bind.
        operatingAnim = AnimationUtils.loadAnimation(context, R.anim.right_rotate);
        // The cast holds only while left_voice_gif is an animation-list drawable.
        leftAnim = (AnimationDrawable) context.getResources().getDrawable(R.drawable.left_voice_gif); //本地资源动画
        // 文字聊天信息
        collection_list_content = (AutoLinkTextView) view.findViewById(R.id.collection_list_content);
        // 头像
        collection_list_headphoto = (ImageView) view.findViewById(R.id.collection_list_user_info_headphoto);
        // 图片
        collection_list_image = (ImageView) view.findViewById(R.id.collection_list_image);
        // 姓名
        collection_list_nickname = (TextView) view.findViewById(R.id.collection_list_user_info_name);
        // 时间
        collection_list_time = (TextView) view.findViewById(R.id.collection_list_time);
        // 下载状态
        collection_list_download_type = (ImageView) view.findViewById(R.id.collection_list_download_type);
        //  语音聊天层
        collection_list_voice_relativeLayout = (RelativeLayout) view.findViewById(R.id.collection_list_voice_relativeLayout);
        // 聊天语音自带的动画
        collection_list_voice_anim = (ImageView) view.findViewById(R.id.collection_list_voice_anim);
        // 聊天语音时长
        collection_list_voice_time = (TextView) view.findViewById(R.id.collection_list_voice_time);
        // 文件
        collection_list_file_relativeLayout = (RelativeLayout) view.findViewById(R.id.collection_list_file_relativeLayout);
        // 文件格式
        collection_list_file_format = (TextView) view.findViewById(R.id.collection_list_file_format);
        // 文件名
        collection_list_file_name = (TextView) view.findViewById(R.id.collection_list_file_name);
        // 文件尺寸
        collection_list_file_size = (TextView) view.findViewById(R.id.collection_list_file_size);
        //视频
        collection_list_video_relativelayout = (RelativeLayout) view.findViewById(R.id.collection_list_video_relativelayout);
        //视频播放图像
        left_play_btn = (ImageView)view.findViewById(R.id.left_play_btn);
        //定位
        collection_list_location_relativelayout = (RelativeLayout) view.findViewById(R.id.collection_list_location_relativelayout);
        collection_list_location_image = (ImageView) view.findViewById(R.id.collection_list_location_image);
        collection_list_location_name = (TextView) view.findViewById(R.id.collection_list_location_name);
        collection_list_location_address = (TextView) view.findViewById(R.id.collection_list_location_address);
        // 网页分享
        collection_list_web_share_relativeLayout = (RelativeLayout) view.findViewById(R.id.collection_list_web_share_relativeLayout);
        collection_list_web_share_image = (ImageView) view.findViewById(R.id.collection_list_web_share_image);
        collection_list_web_share_name = (TextView) view.findViewById(R.id.collection_list_web_share_name);
    }

    /**
     * 名称：stopAnim
     * 描述：停止语音动画
     */
    private void stopAnim() {
        // Any exception is logged and swallowed, so a failure here never interrupts setData.
        try {
            if (leftAnim != null) {
                leftAnim.stop();
                collection_list_voice_anim.setBackgroundResource(R.drawable.left_voice3);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 名称：startAnim
     * 描述：开始播放语音动画
     */
    private void startAnim() {
        // The animation is made the icon's background before it is started, so the frames run on
        // the visible icon.
        try {
            collection_list_voice_anim.setBackgroundDrawable(leftAnim);
            leftAnim.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 名称：setData
     * 描述：数据绑定
     *
     * @param chatMessage 单个bean实体
     */
    @SuppressLint("SimpleDateFormat")
    public void setData(ChatMessage chatMessage) {
        // A null message returns before anything is reset, so the row keeps showing whatever was
        // bound before.
        if (chatMessage == null) {
            return;
        }
        try {
            // This field is stored before any download starts below, so each callback's identity
            // check compares against the message that is now bound.
            this.chatInfo = chatMessage;
            // A recycled row still shows the blocks of its previous message, so everything is
            // hidden first and only the matching block is shown again.
            initItemState(); //先将viewitem设置成隐藏状态
            String name = chatMessage.getName();
            collection_list_nickname.setText(name);
            // Only the day is shown, in the device's default time zone. Example: a timestamp of 0
            // ms shows as 1970-01-01 on a device set to UTC.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            String time = sdf.format(new Date(chatMessage.getTimeStamp()));
            collection_list_time.setText(time);
            //加载头像
            if (!TextUtils.isEmpty(chatMessage.getLocalHeadphoto()) && ImageUtils.isMatchingImage(chatMessage.getServiceHeadphoto(), chatMessage.getLocalHeadphoto())) {
                collection_list_headphoto.setTag(chatMessage.getLocalHeadphoto());
                bitmapCache.displayBmp(collection_list_headphoto, "", chatMessage.getLocalHeadphoto(), callback);
            } else {
                // Clearing the tag makes any earlier pending load for this view fail the tag
                // check. The download's result sets a new tag in downloadHeadPhotoFinished, but
                // only while this message is still bound.
                collection_list_headphoto.setTag(null);
                collection_list_headphoto.setImageResource(R.drawable.touxiang);
                ImageUtils.downloadHeadPhoto(collection_list_headphoto, chatMessage.getServiceHeadphoto(), downLoadFile(chatMessage));
            }

            // The five text-like types share one text view. Every other type shows its own block,
            // and an unknown type shows nothing beyond the name, time and head photo.
            switch (chatMessage.getMes_Type()) {
                case ChatMessage.TEXT_TYPE:
                case ChatMessage.TEXT_VIDEO_END_TYPE:
                case ChatMessage.TEXT_VIDEO_START_TYPE:
                case ChatMessage.TEXT_AUDIO_START_TYPE:
                case ChatMessage.TEXT_AUDIO_END_TYPE:
                    collection_list_content.setVisibility(View.VISIBLE);
                    // 文本消息
                    collection_list_content.setText(TextSpannableUtils.convertNormalStringToSpannableString(context, chatMessage.getContent(), true));
                    break;
                case ChatMessage.IMAGE_TYPE:
                    collection_list_image.setVisibility(View.VISIBLE);
                    // 图片消息
                    if (!TextUtils.isEmpty(chatMessage.getLocalImageURL()) && ImageUtils.isMatchingImage(chatMessage.getServiceImageURL(), chatMessage.getLocalImageURL())) {
                        collection_list_image.setTag(chatMessage.getLocalImageURL());
                        bitmapCache.displayBmp(collection_list_image, "", chatMessage.getLocalImageURL(), callback);
                    } else {
                        collection_list_image.setTag(null);
                        collection_list_image.setImageResource(R.drawable.im_default_image);
                        ImageUtils.downloadAsyncTask(collection_list_image, chatMessage.getServiceImageURL(), downLoadFile(chatMessage));
                    }
                    break;
                case ChatMessage.VOICE_TYPE:
                    collection_list_voice_relativeLayout.setVisibility(View.VISIBLE);
                    //每条语音设置长度
                    collection_list_voice_time.setText(chatMessage.getVoiceTime() + "''");
                    // 语音消息
                    if (TextUtils.isEmpty(chatMessage.getLocalVoiceURL())) {
                        // With no local voice file, and no download running (1) or failed (2),
                        // the file is fetched and the message is marked as downloading (1). The
                        // play callback later sets it to 2 or 3 and refreshes the list.
                        if (chatMessage.getDownloadType() != ChatMessage.DOWNLOADING && chatMessage.getDownloadType() != ChatMessage.DOWNLOAD_FAIL) {
                            VoiceDownloader voiceDownloader = new VoiceDownloader(); // 实例化
                            voiceDownloader.downloadFileAndPlay(chatMessage.getServiceVoiceUrl(), voiceLoadFile(chatMessage));//下载语音
                            // The message is marked as downloading right after the start, so a
                            // rebind before the callback runs does not start a second download. A
                            // failed message is never retried here.
                            chatMessage.setDownloadType(ChatMessage.DOWNLOADING);
                        }
                    } else {
                        //语音播放逻辑
                        if (chatMessage.isPlaying()) { //判断是否处在播放状态
                            playVoice(chatMessage); //播放
                        } else {
                            stopVoice(); //停止
                        }
                    }
                    break;
                case ChatMessage.FILE_TYPE:
                    collection_list_file_relativeLayout.setVisibility(View.VISIBLE);
                    // 文件消息--格式
                    if (TextUtils.isEmpty(chatMessage.getFileFormat())) {
                        collection_list_file_format.setText("?");
                    } else {
                        collection_list_file_format.setText(chatMessage.getFileFormat().substring(0, 1).toUpperCase());
                    }
                    // 文件消息--名字
                    collection_list_file_name.setText(chatMessage.getFileName());
                    // 文件消息--尺寸
                    collection_list_file_size.setText(chatMessage.getFileSize());
                    break;
                case ChatMessage.VIDEO_TYPE:
                    collection_list_video_relativelayout.setVisibility(View.VISIBLE);
                    //视频消息
                    if (!TextUtils.isEmpty(chatMessage.getLocalVideoUrl()) && FileUtils.judgeExists(chatMessage.getLocalVideoUrl())){
                        left_play_btn.setTag(chatMessage.getLocalVideoUrl());
                        bitmapCache.displayVideoBmp(left_play_btn,chatMessage.getLocalVideoUrl(), callback);
                    }else {
                        FileUtils.downloadVideo(left_play_btn,chatMessage.getServiceVideoUrl(),downLoadFile(chatMessage));
                    }
                    break;
                case ChatMessage.LOCATION_TYPE:
                    collection_list_location_relativelayout.setVisibility(View.VISIBLE);
                    // 展示定位缩略图
                    if (TextUtils.isEmpty(chatMessage.getLocalLocationURL())) {
                        ImageUtils.downloadAsyncTask(collection_list_location_image, chatMessage.getServiceLocationUrl(), locationLoadFile(chatMessage));
                    } else {
                        collection_list_location_image.setTag(chatMessage.getLocalLocationURL());
                        bitmapCache.displayBmp(collection_list_location_image, "", chatMessage.getLocalLocationURL(), callback);
                    }
                    // 展示定位信息
                    if (!TextUtils.isEmpty(chatMessage.getLocationName())) {
                        collection_list_location_name.setVisibility(View.VISIBLE);
                        collection_list_location_name.setText(chatMessage.getLocationName());
                    } else {
                        collection_list_location_name.setVisibility(View.GONE);
                        collection_list_location_name.setText("");
                    }
                    if (!TextUtils.isEmpty(chatMessage.getLocationAddress())) {
                        collection_list_location_address.setVisibility(View.VISIBLE);
                        collection_list_location_address.setText(chatMessage.getLocationAddress());
                    } else {
                        collection_list_location_address.setVisibility(View.GONE);
                        collection_list_location_address.setText("");
                    }
                    break;
                case ChatMessage.SYSTEM_MESSAGE:
                    // 系统消息
                    collection_list_content.setVisibility(View.VISIBLE);
                    // System messages reuse the text view, with clickable text built from the
                    // content and the system URL.
                    collection_list_content.setSystemClickText(chatMessage.getContent(), context, chatMessage.getSystemUrl());
                    break;
                case ChatMessage.WEB_SHARE_TYPE:
                    collection_list_web_share_relativeLayout.setVisibility(View.VISIBLE);
                    // The title is cleared when empty, so a recycled row does not keep its
                    // previous title.
                    if (!TextUtils.isEmpty(chatMessage.getWebShareTitle())) {
                        collection_list_web_share_name.setText(chatMessage.getWebShareTitle());
                    } else {
                        collection_list_web_share_name.setText("");
                    }
                    break;
                default:
                    break;
            }
            //下载状态
            collection_list_download_type.clearAnimation();
            collection_list_download_type.setVisibility(View.GONE);
            if(chatMessage.getMes_Type() == ChatMessage.FILE_TYPE){
                switch (chatMessage.getDownloadType()) {
                    // DOWNLOADING shows the rotating sending icon and DOWNLOAD_FAIL the failure
                    // icon. Any other value, including DOWNLOAD_SUCCESS, keeps it hidden.
                    case ChatMessage.DOWNLOADING:
                        collection_list_download_type.setVisibility(View.VISIBLE);
                        collection_list_download_type.setImageResource(R.drawable.custom_service_item_right_sending);
                        // The rotation stays attached until the next bind clears it.
                        collection_list_download_type.setAnimation(operatingAnim);
                        break;
                    case ChatMessage.DOWNLOAD_FAIL:
                        collection_list_download_type.setVisibility(View.VISIBLE);
                        collection_list_download_type.setImageResource(R.drawable.custom_service_item_right_sendfail);
                        break;
                    default:
                        collection_list_download_type.setVisibility(View.GONE);
                        break;
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * 停止语音的方法
     */
    private void stopVoice() {
        try {
            //设置聊天栏语音图片
            stopAnim();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 播放语音的方法
     *
     * @param chatInfo 聊天信息的bean实体类
     */
    private void playVoice(ChatMessage chatInfo) {
        // The animation is stopped and then started again, so each bind of a playing message runs
        // it from its first frame.
        try {
            stopVoice();
            //设置聊天栏语音动画
            startAnim();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns a callback that stores the voice download result on the given message.
     */
    private MediaCallback voiceLoadFile(final ChatMessage message) {
        // An empty or null path marks the message as failed. Otherwise the path becomes the local
        // voice URL and the message is marked successful. The adapter is refreshed in both cases,
        // so setData takes the local-file branch after a success. The other callback methods do
        // nothing.
        return new MediaCallback() {
            @Override
            public void play(String path) {
                try {
                    if (TextUtils.isEmpty(path)) { //说明下载失败
                        message.setDownloadType(ChatMessage.DOWNLOAD_FAIL);
                    } else { //否则下载成功了
                        message.setLocalVoiceURL(path);
                        message.setDownloadType(ChatMessage.DOWNLOAD_SUCCESS);
                    }
                    collectionListAdapter.notifyDataSetChanged(); //刷新下载状态
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void show(ImageView imageView, String path) {
            }

            @Override
            public void downloadFileFinished(String path) {
            }

            @Override
            public void downloadHeadPhotoFinished(ImageView imageView, String path) {
            }

            @Override
            public void downloadVideoFinished(String path, ImageView imageView) {
            }
        };
    }

    /**
     * Used by the head photo, image and video downloads of this row, each writing to the message
     * it was started for.
     */
    public MediaCallback downLoadFile(final ChatMessage chatInfo) {
        // Each returned callback holds its own message. The head photo, image and video results
        // are stored even when this row has since been rebound to another message.
        return new MediaCallback() {

            @Override
            public void play(String path) {
                // The path is stored as the local voice URL, and the adapter is refreshed whether
                // the download failed or succeeded.
                try {
                    if (TextUtils.isEmpty(path)) { //说明下载失败
                        chatInfo.setDownloadType(ChatMessage.DOWNLOAD_FAIL);
                        collectionListAdapter.notifyDataSetChanged(); //刷新下载状态
                    } else { //否则下载成功了
                        chatInfo.setLocalVoiceURL(path);
                        chatInfo.setDownloadType(ChatMessage.DOWNLOAD_SUCCESS);
                        collectionListAdapter.notifyDataSetChanged(); //刷新下载状态
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void show(ImageView imageView, String path) {
                try {
                    //图片下载成功后
                    chatInfo.setLocalImageURL(path);
                    // This compares references, not contents. If the row now shows a different
                    // message, the view is left untouched and only the message is updated.
                    if (chatInfo == CollectionItemBinder.this.chatInfo) {
                        imageView.setTag(path);
                        //加载本地显示图片
                        bitmapCache.displayBmp(imageView, "", path, callback);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // A failure sets DOWNLOAD_FAIL and a success stores the file path. Neither refreshes
            // the adapter, so the status icon changes only on the next rebind.
            @Override
            public void downloadFileFinished(String path) {
                try {
                    if (TextUtils.isEmpty(path)) { //说明下载失败
                        chatInfo.setDownloadType(ChatMessage.DOWNLOAD_FAIL);
                    } else { //否则下载成功了
                        chatInfo.setLocalFileUrl(path);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void downloadHeadPhotoFinished(ImageView imageView, String path) {
                try {
                    //头像下载成功后
                    chatInfo.setLocalHeadphoto(path);
                    if (chatInfo == CollectionItemBinder.this.chatInfo) {
                        imageView.setTag(path);
                        //加载本地显示头像
                        bitmapCache.displayBmp(imageView, "", path, callback);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void downloadVideoFinished(String path, ImageView imageView) {
                try {
                    //视频下载成功后
                    chatInfo.setLocalVideoUrl(path);
                    if (chatInfo == CollectionItemBinder.this.chatInfo) {
                        imageView.setTag(path);
                        //加载本地显示视频缩略图
                        bitmapCache.displayVideoBmp(imageView,path,callback);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }


        };
    }

    /**
     * Used only for location thumbnails, so only show has work to do, on the message the download
     * was started for.
     */
    public MediaCallback locationLoadFile(final ChatMessage chatInfo) {
        // Only show does any work. It stores the thumbnail path on the message and redraws only
        // while that message is still bound.
        return new MediaCallback() {

            @Override
            public void play(String path) {
            }

            @Override
            public void show(ImageView imageView, String path) {
                try {
                    //图片下载成功后
                    chatInfo.setLocalLocationURL(path);
                    if (chatInfo == CollectionItemBinder.this.chatInfo) {
                        imageView.setTag(path);
                        //加载本地显示图片
                        bitmapCache.displayBmp(imageView, "", path, callback);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }


            @Override
            public void downloadFileFinished(String path) {

            }

            @Override
            public void downloadHeadPhotoFinished(ImageView imageView, String path) {

            }

            @Override
            public void downloadVideoFinished(String path, ImageView imageView) {

            }
        };
    }

    /**
     * 名称：initItemState
     * 描述：重置item的状态--隐藏所有控件
     */
    private void initItemState() {
        collection_list_content.setVisibility(View.GONE);// 文本消息
        collection_list_image.setVisibility(View.GONE);// 图片消息
        collection_list_voice_relativeLayout.setVisibility(View.GONE);//  语音聊天层
        collection_list_file_relativeLayout.setVisibility(View.GONE);// 文件消息
        collection_list_video_relativelayout.setVisibility(View.GONE);// 视频消息
        collection_list_location_relativelayout.setVisibility(View.GONE); //定位消息
        collection_list_web_share_relativeLayout.setVisibility(View.GONE);// 网页分享消息
    }
}
