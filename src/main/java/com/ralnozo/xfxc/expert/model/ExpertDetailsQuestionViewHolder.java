/*
 * Binds one QuestionBaseInfo to the views of a question row: text fields, the praise icon, the
 * solved marker, a grid of image thumbnails three to a row, and a video preview. The constructor
 * looks up the child views once, and setData then binds each item, storing it in the
 * questionBaseInfo field that the download callback reads later. A video frame comes either
 * straight from an existing local file through bitmapCache, or through FileUtils.downloadVideo
 * into downLoadFile.downloadVideoFinished. That method records the local path and then asks
 * bitmapCache to draw the frame. callback applies a bitmap only if the view's tag still names that
 * path, so a rebound row never shows a stale frame.
 */
package com.ralnozo.xfxc.expert.model;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralnozo.xfxc.R;
import com.ralnozo.xfxc.customserver.photo.ThumbnailCache;
import com.ralnozo.xfxc.expert.activity.QuestionGalleryActivity;
import com.ralnozo.xfxc.expert.listener.ReplyPositionListener;
import com.ralnozo.xfxc.expert.view.QuestionImageThumbView;
import com.ralnozo.xfxc.util.FileUtils;
import com.ralnozo.xfxc.util.MediaCallback;
import com.ralnozo.xfxc.video.VideoPlayActivity;

/**
 * [问题ViewHolder]
 **/
public class ExpertDetailsQuestionViewHolder {
    private ImageView question_content_video_play_btn;
    /**
     * Item from the latest setData call; downloadVideoFinished checks finished downloads against
     * this item's video URL, so a download for an earlier item is dropped once the row is rebound.
     */
    private QuestionBaseInfo questionBaseInfo;
    private ImageView expert_details_list_item_img_solve;
    private TextView questioner_name_text;
    private TextView question_content_text;
    private TextView question_date_text;
    private ImageView question_praise_imageview;
    private TextView question_praise_text;
    private TextView question_replay_text;
    private RelativeLayout question_content_video_relativelayout;
    private LinearLayout question_content_image_linearLayout;


    /**
     * Supplied by the caller and used for video frames; it is also handed to every thumbnail view
     * the image grid creates.
     */
    private ThumbnailCache bitmapCache;
    /**
     * Used to build the thumbnail row layouts and to start the gallery and video activities.
     */
    private Context context;

    //加载服务器文件的回调
    public MediaCallback downLoadFile = new MediaCallback() {

        public void show(final ImageView head, String url) {
        }

        public void downloadFileFinished(String filePath) {

        }
        // Only this callback does any work here; the other four are empty. The downloaded file is
        // accepted only if FileUtils.isMatchingFile pairs it with the current item's remote video
        // URL. Any exception is printed and swallowed.
        public void downloadVideoFinished(String filePath,ImageView img){
            try{
                if(FileUtils.isMatchingFile(questionBaseInfo.getQuestionVideoUrl(),filePath)){
                    // Storing the path on the model lets a later setData or a click on the video
                    // area use the local file instead of downloading again.
                    questionBaseInfo.setQuestionLocalVideoUrl(filePath);
                    // The tag must be set before displayVideoBmp, because callback compares the
                    // loaded path against it.
                    img.setTag(filePath);
                    bitmapCache.displayVideoBmp(img, filePath, callback);
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }
        public void downloadHeadPhotoFinished(ImageView head, String filePath) {
        }

        public void play(String filePath) {
        }
    };

    /**
     * Shared by every frame request from this holder; params[0] is read as the file path that was
     * requested.
     */
    private ThumbnailCache.ImageLoadCallback callback = new ThumbnailCache.ImageLoadCallback(){
        public void imageLoad(ImageView img, final Bitmap bitmap, Object... params) {
            if (img != null) {
                try {
                    // If params is empty or its first entry is not a String, the exception is
                    // caught and the bitmap is dropped.
                    String path = (String) params[0];
                    if (path != null && path.equals(img.getTag())) {
                        img.setImageBitmap(bitmap);
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        }
    };

    /**
     * v must contain every id that init looks up; the views are resolved once here and not again
     * for each bind.
     */
    public ExpertDetailsQuestionViewHolder(Context context, View v, ThumbnailCache bitmapCache) {
        this.context = context;
        this.bitmapCache = bitmapCache;
        init(v);
    }

    private void init(View v) {
        expert_details_list_item_img_solve = (ImageView) v.findViewById(R.id.expert_details_list_item_img_solve);
        questioner_name_text = (TextView) v.findViewById(R.id.questioner_name_text);
        question_content_text = (TextView) v.findViewById(R.id.question_content_text);
        question_content_image_linearLayout = (LinearLayout) v.findViewById(R.id.question_content_image_linearLayout);
        question_content_video_relativelayout = (RelativeLayout) v.findViewById(R.id.question_content_video_relativelayout);
        question_content_video_play_btn = (ImageView) v.findViewById(R.id.question_content_video_play_btn);
        question_date_text = (TextView) v.findViewById(R.id.question_date_text);
        question_praise_imageview = (ImageView) v.findViewById(R.id.question_praise_imageview);
        question_praise_text = (TextView) v.findViewById(R.id.question_praise_text);
        question_replay_text = (TextView) v.findViewById(R.id.question_replay_text);
    }


    /**
     * A failure anywhere in the body is printed and the remaining steps are skipped, which can
     * leave the row partly bound.
     */
    public void setData(final QuestionBaseInfo questionBaseInfo, BaseAdapter baseAdapter) {
        try {
            this.questionBaseInfo = questionBaseInfo;
            questioner_name_text.setText(questionBaseInfo.getQuestionerName());
            question_content_text.setText(questionBaseInfo.getQuestionContent());
            question_date_text.setText(questionBaseInfo.getQuestionDate());
            // The counts are Strings, so the CharSequence overload of setText is used rather than
            // the resource-id overload.
            question_praise_text.setText(questionBaseInfo.getQuestionPraiseCount());
            question_replay_text.setText(questionBaseInfo.getQuestionReplyCount());
            // Both media areas are hidden first so a reused row drops the previous item's media;
            // each is shown again below only if this item has it.
            question_content_video_relativelayout.setVisibility(View.GONE);
            question_content_image_linearLayout.setVisibility(View.GONE);

            if(questionBaseInfo.isQuestionPraise()){
                question_praise_imageview.setBackgroundResource(R.drawable.question_praise_select_imageview);
            }else{
                question_praise_imageview.setBackgroundResource(R.drawable.question_praise_unselect_imageview);
            }
            /************************加载问题图片*********************************/
            if (!TextUtils.isEmpty(questionBaseInfo.getQuestionImageUrls())) {
                question_content_image_linearLayout.setVisibility(View.VISIBLE);
                // Clears thumbnails left over from the previous bind before the grid is rebuilt.
                question_content_image_linearLayout.removeAllViews();
                int count = 3;
                // The grid size comes from the parsed list, not the URL string, so parseImage must
                // have run; with an empty list, rowLength is 0 and the area shows nothing.
                int listSize = questionBaseInfo.getQuestionImageBaseInfos().size();
                // Integer ceiling of listSize / 3: with 7 images, 7 / 3 = 2 and the remainder 1
                // adds a row, giving 3 rows.
                int rowLength = listSize / count;
                if (listSize % count != 0) {
                    rowLength += 1;
                }
                for (int i = 0; i < rowLength; i++) {
                    LinearLayout linearLayout = new LinearLayout(context);
                    linearLayout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                    linearLayout.setOrientation(LinearLayout.HORIZONTAL);
                    for (int j = 0; j < count; j++) {
                        int position = i * count + j;
                        // Cells past the end of the list get a null model, so every row holds
                        // three views; 7 images give 9 views, 2 of them with null.
                        ImageBaseInfo picModel = null;
                        if (position < listSize) {
                            picModel = questionBaseInfo.getQuestionImageBaseInfos().get(position);
                        }
                        QuestionImageThumbView pictureItem = new QuestionImageThumbView(context, picModel, bitmapCache,
                                new ReplyPositionListener(){
                                    // The whole list goes to the gallery through a static field,
                                    // which each click overwrites; only the clicked index travels
                                    // in the intent as "position".
                                    public void clickPosition(int position) {
                                        try{
                                            QuestionGalleryActivity.questionImageBaseInfos = questionBaseInfo.getQuestionImageBaseInfos();
                                            Intent intent = new Intent(context, QuestionGalleryActivity.class);
                                            intent.putExtra("position", position);
                                            context.startActivity(intent);
                                        }catch (Exception e){
                                            e.printStackTrace();
                                        }
                                    }
                                });
                        linearLayout.addView(pictureItem);
                    }
                    question_content_image_linearLayout.addView(linearLayout);
                }
            }
            /*****************************加载问题视频******************************/
            if(!TextUtils.isEmpty(questionBaseInfo.getQuestionVideoUrl())) {
                question_content_video_relativelayout.setVisibility(View.VISIBLE);
                // The local copy is used only if a path was recorded and the file still exists;
                // otherwise the play icon is shown and the video is downloaded again.
                if(!TextUtils.isEmpty(questionBaseInfo.getQuestionLocalVideoUrl()) && FileUtils.judgeExists(questionBaseInfo.getQuestionLocalVideoUrl())){
                    question_content_video_play_btn.setTag(questionBaseInfo.getQuestionLocalVideoUrl());
                    bitmapCache.displayVideoBmp(question_content_video_play_btn, questionBaseInfo.getQuestionLocalVideoUrl(), callback);
                }else{
                    // A null tag makes callback reject any pending frame for a previous path.
                    question_content_video_play_btn.setTag(null);
                    question_content_video_play_btn.setImageResource(android.R.drawable.ic_media_play);
                    // The play button is passed along, so downloadVideoFinished draws the frame
                    // into this same view.
                    FileUtils.downloadVideo(question_content_video_play_btn, questionBaseInfo.getQuestionVideoUrl(), downLoadFile);
                }
                // The listener is replaced on every bind and reads the local path at click time,
                // so a download that finishes after binding is picked up.
                question_content_video_relativelayout.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        try {
                            if (!TextUtils.isEmpty(questionBaseInfo.getQuestionVideoUrl())) {
                                Intent intent = new Intent(context, VideoPlayActivity.class);
                                // The local path stays empty until the download has finished and
                                // matched, so the remote URL is used until then.
                                String localVideoUrl = questionBaseInfo.getQuestionLocalVideoUrl();
                                if (TextUtils.isEmpty(localVideoUrl)) {
                                    localVideoUrl = questionBaseInfo.getQuestionVideoUrl();
                                }
                                intent.putExtra("videoUrl",localVideoUrl);
                                context.startActivity(intent);
                            }
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }
                });
            }

            // The solved marker is set explicitly in both branches so a reused row does not keep
            // the previous item's state.
            if(questionBaseInfo.isSolve()){
                expert_details_list_item_img_solve.setVisibility(View.VISIBLE);
            }else{
                expert_details_list_item_img_solve.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
