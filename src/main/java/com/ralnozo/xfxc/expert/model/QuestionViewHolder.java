/*
 * Binds one question row of an adapter-backed list. The constructor looks up the row's views once,
 * and setData fills them from a QuestionBaseInfo each time the row is shown. A praise tap sends a
 * request on a new thread and posts the response back through the praise view, so the JSON
 * handling, the model update and notifyDataSetChanged all run on the UI thread. Images are laid
 * out as rows of three thumbnails that open QuestionGalleryActivity. A video either shows a local
 * thumbnail or starts a download, and the download's callback fills the thumbnail in later.
 */
package com.ralnozo.xfxc.expert.model;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralnozo.xfxc.R;
import com.ralnozo.xfxc.accounts.AccountSession;
import com.ralnozo.network.BaseActivity;
import com.ralnozo.network.HttpUploadClient;
import com.ralnozo.xfxc.customserver.photo.ThumbnailCache;
import com.ralnozo.xfxc.expert.activity.QuestionGalleryActivity;
import com.ralnozo.xfxc.expert.listener.ReplyPositionListener;
import com.ralnozo.xfxc.expert.view.QuestionImageThumbView;
import com.ralnozo.xfxc.util.FileUtils;
import com.ralnozo.xfxc.util.MediaCallback;
import com.ralnozo.xfxc.video.VideoPlayActivity;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

public class QuestionViewHolder {
    // 提问人姓名
    private TextView questioner_name_text;
    private TextView question_content_text;
    /* 提问内容-图片 */
    private LinearLayout question_content_image_linearLayout;
    /* 提问内容-视频 */
    private RelativeLayout question_content_video_relativelayout;
    // 视频播放
    private ImageView question_content_video_play_btn;
    // 提问时间
    private TextView question_date_text;
    private ImageView question_praise_imageview;
    // 点赞数
    private TextView question_praise_text;
    // 回复数
    private TextView question_replay_text;
    private LinearLayout question_praise_linearlayout;
    // 上下文
    private Context context;
    // 图片缓存
    private ThumbnailCache bitmapCache;
    // 提问实体类
    private QuestionBaseInfo questionBaseInfo;
    /**
     * Set in onClick and cleared by a Runnable posted from the worker's finally block, so both
     * writes happen on the UI thread. It belongs to the holder, not to the item the holder
     * currently shows.
     */
    private boolean praiseRequesting;

    /**
     * Views are looked up at once, so convertView must be the question row layout. An id missing
     * from that layout leaves a null field, and setData then fails inside its catch.
     */
    public QuestionViewHolder(Context context, View convertView, ThumbnailCache bitmapCache) {
        this.context = context;
        this.bitmapCache = bitmapCache;
        init(convertView);
    }

    /**
     * 1.初始化控件
     */
    private void init(View convertView) {
        // 提问人
        questioner_name_text = (TextView) convertView.findViewById(R.id.questioner_name_text);
        question_content_text = (TextView) convertView.findViewById(R.id.question_content_text);
        /* 提问内容-图片 */
        question_content_image_linearLayout = (LinearLayout) convertView.findViewById(R.id.question_content_image_linearLayout);
        /* 提问内容-视频 */
        question_content_video_relativelayout = (RelativeLayout) convertView.findViewById(R.id.question_content_video_relativelayout);
        question_content_video_play_btn = (ImageView) convertView.findViewById(R.id.question_content_video_play_btn);
        // 提问时间
        question_date_text = (TextView) convertView.findViewById(R.id.question_date_text);
        // 点赞数
        question_praise_imageview = (ImageView) convertView.findViewById(R.id.question_praise_imageview);
        question_praise_text = (TextView) convertView.findViewById(R.id.question_praise_text);
        // 回复数
        question_replay_text = (TextView) convertView.findViewById(R.id.question_replay_text);
        // 点赞
        question_praise_linearlayout = (LinearLayout) convertView.findViewById(R.id.question_praise_linearlayout);
    }

    /**
     * 2.初始化数据
     */
    public void setData(final QuestionBaseInfo questionBaseInfo, final BaseAdapter baseAdapter) {
        // Any exception during binding is printed and swallowed, so a failure part-way leaves the
        // row holding the values that were set before it.
        try {
            // 数据源
            this.questionBaseInfo = questionBaseInfo;
            //  提问人姓名
            questioner_name_text.setText(questionBaseInfo.getQuestionerName());
            question_content_text.setText(questionBaseInfo.getQuestionContent());
            question_date_text.setText(questionBaseInfo.getQuestionDate());
            question_praise_text.setText(questionBaseInfo.getQuestionPraiseCount());
            question_replay_text.setText(questionBaseInfo.getQuestionReplyCount());
            // 提问内容-视频 默认隐藏
            question_content_video_relativelayout.setVisibility(View.GONE);
            // Both media areas start hidden because the row view is reused; each one is shown
            // again below only when its URL is non-empty.
            question_content_image_linearLayout.setVisibility(View.GONE);

            if (questionBaseInfo.isQuestionPraise()) {
                question_praise_imageview.setBackgroundResource(R.drawable.question_praise_select_imageview);
            } else {
                question_praise_imageview.setBackgroundResource(R.drawable.question_praise_unselect_imageview);
            }

            // 点赞
            question_praise_linearlayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The flag is checked and set on the UI thread inside onClick, so two quick
                    // taps cannot both start a request.
                    if (praiseRequesting) {
                        return;
                    }
                    praiseRequesting = true;
                    // Network work runs off the UI thread. The listener captures the
                    // questionBaseInfo parameter, so the request concerns the item that was bound
                    // when this listener was set.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                            List<NameValuePair> params = new ArrayList<>();
                            params.add(new BasicNameValuePair("QueId", questionBaseInfo.getQuestionID()));
                            params.add(new BasicNameValuePair("userId", AccountSession.getLoginUser().getID()));
                            // clickUpState asks for the opposite of the current state: "0"
                            // withdraws a praise already given, and "1" gives one.
                            params.add(new BasicNameValuePair("clickUpState", questionBaseInfo.isQuestionPraise() ? "0" : "1"));
                            final String result = HttpUploadClient.sendUrl("QuestionExpert/DoEditQueClickUpInfo", params);
                            // An empty or null response skips the UI update entirely; the finally
                            // block below still clears praiseRequesting.
                            if (!TextUtils.isEmpty(result)) {
                                question_praise_linearlayout.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        try {
                                            // Parsing happens on the UI thread. Malformed JSON
                                            // throws here, before anything changes, and the catch
                                            // below prints it.
                                            JSONObject jsonObject = new JSONObject(result);
                                            // A non-empty options message is shown as a toast
                                            // whether or not the request succeeded. The cast
                                            // requires the context to be a BaseActivity; any other
                                            // context throws into the catch.
                                            String options = jsonObject.optString("options");
                                            if (!TextUtils.isEmpty(options))
                                                ((BaseActivity) context).showToastOnActivity(options);
                                            // 点赞成功
                                            boolean isSuccess = jsonObject.optBoolean("flag");
                                            // Only a true flag updates the model, and the new
                                            // state is taken from the response's cliUpState rather
                                            // than from the state that was requested.
                                            if (isSuccess) {
                                                // cliUpState 更改当前点赞状态
                                                questionBaseInfo.setQuestionPraise(jsonObject.optInt("cliUpState") == 1 ? true : false);
                                                // 点赞数加减
                                                int count = Integer.valueOf(questionBaseInfo.getQuestionPraiseCount());
                                                if (questionBaseInfo.isQuestionPraise()) {
                                                    count++;
                                                } else {
                                                    count--;
                                                }
                                                count = count < 0 ? 0 : count;
                                                questionBaseInfo.setQuestionPraiseCount(count + "");
                                                // 刷新
                                                baseAdapter.notifyDataSetChanged();
                                            }
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                });
                            }
                            } finally {
                                // The flag is cleared through post so that it is only written on
                                // the UI thread. Because this sits in finally, it also runs when
                                // building the request or the network call throws.
                                question_praise_linearlayout.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        praiseRequesting = false;
                                    }
                                });
                            }
                        }
                    }).start();
                }
            });

            // 提问的图片内容
            if (!TextUtils.isEmpty(questionBaseInfo.getQuestionImageUrls())) {
                question_content_image_linearLayout.setVisibility(View.VISIBLE);
                // Clears the previous item's grid before rebuilding, because the container is
                // reused across rows.
                question_content_image_linearLayout.removeAllViews();
                // The grid follows the size of the parsed image list; the raw URL string only
                // decides whether the grid appears at all.
                int questionCount = questionBaseInfo.getQuestionImageBaseInfos().size();
                // 行
                int rows = questionCount / 3;
                // The row count is the image count divided by three, rounded up. For example, 7
                // images give 7 / 3 = 2, plus one row for the remainder, so 3 rows.
                if (questionCount % 3 != 0) {
                    rows++;
                }
                for (int k = 0; k < rows; k++) {
                    LinearLayout imagerLine = new LinearLayout(context);
                    imagerLine.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                    imagerLine.setOrientation(LinearLayout.HORIZONTAL);
                    // 列
                    for (int i = 0; i < 3; i++) {
                        ImageBaseInfo imageBaseInfo = null;
                        // Every row gets three cells, and j is the image index. Cells past the end
                        // get a null ImageBaseInfo: with 7 images, the third row holds index 6 and
                        // two null cells.
                        int j = k * 3 + i;
                        if (j < questionCount) {
                            imageBaseInfo = questionBaseInfo.getQuestionImageBaseInfos().get(j);
                        }
                        QuestionImageThumbView questionImageThumbView = new QuestionImageThumbView(context, imageBaseInfo, bitmapCache, new ReplyPositionListener() {
                            @Override
                            public void clickPosition(int replyPosition) {
                                // The gallery reads its list from a static field, so that field
                                // must be assigned before the activity starts. The assignment
                                // shares this item's list rather than copying it.
                                try {
                                    // 跳转到图片预览
                                    QuestionGalleryActivity.questionImageBaseInfos = questionBaseInfo.getQuestionImageBaseInfos();
                                    Intent intent = new Intent(context, QuestionGalleryActivity.class);
                                    intent.putExtra("position", replyPosition);
                                    context.startActivity(intent);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                        imagerLine.addView(questionImageThumbView);
                    }
                    question_content_image_linearLayout.addView(imagerLine);
                }
            }
            // 如果是视频
            if (!TextUtils.isEmpty(questionBaseInfo.getQuestionVideoUrl())) {
                // If the local path is empty or its file is missing, the tag is cleared and a
                // stock play icon is shown before the download starts. Clearing the tag means a
                // thumbnail load still in flight for an earlier path no longer matches. Otherwise
                // the tag is set to the local path and its cached thumbnail is requested.
                question_content_video_relativelayout.setVisibility(View.VISIBLE);
                // 如果本地存在视频 那么就显示本地的缩略图
                if (TextUtils.isEmpty(questionBaseInfo.getQuestionLocalVideoUrl()) || !FileUtils.judgeExists(questionBaseInfo.getQuestionLocalVideoUrl())) {
                    // 开始下载
                    question_content_video_play_btn.setTag(null);
                    question_content_video_play_btn.setImageResource(android.R.drawable.ic_media_play);
                    FileUtils.downloadVideo(question_content_video_play_btn, questionBaseInfo.getQuestionVideoUrl(), downLoadFile);
                } else {
                    // The image callback applies a bitmap only when its first extra argument
                    // equals this tag.
                    question_content_video_play_btn.setTag(questionBaseInfo.getQuestionLocalVideoUrl());
                    bitmapCache.displayVideoBmp(question_content_video_play_btn, questionBaseInfo.getQuestionLocalVideoUrl(), callback);
                }

                // 视频播放
                question_content_video_relativelayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            // Tapping does nothing until the local file exists. Because this is
                            // checked at click time, a download that finishes after binding makes
                            // the video playable without rebinding the row.
                            if (!TextUtils.isEmpty(questionBaseInfo.getQuestionLocalVideoUrl()) && FileUtils.judgeExists(questionBaseInfo.getQuestionLocalVideoUrl())) {
                                // 播放本地视频
                                Intent intent = new Intent(context, VideoPlayActivity.class);
                                // The local path gates the click, and the player receives that
                                // path. It stays empty until downloadVideoFinished stores it.
                                intent.putExtra("videoUrl", questionBaseInfo.getQuestionLocalVideoUrl());
                                context.startActivity(intent);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 视频缩略图
     */
    public MediaCallback downLoadFile = new MediaCallback() {

        // Of this callback's methods, only downloadVideoFinished does any work; the others are
        // empty.
        @Override
        public void show(ImageView imageView, String path) {

        }

        @Override
        public void play(String path) {

        }

        @Override
        public void downloadFileFinished(String msg) {
        }

        @Override
        public void downloadVideoFinished(String videoUrl, ImageView imageView) {
            try {
                // The holder may have been rebound to another question while the download ran. The
                // file is therefore accepted only if it matches the video URL of the item bound
                // now.
                if (FileUtils.isMatchingFile(questionBaseInfo.getQuestionVideoUrl(), videoUrl)) {
                    // Storing the local path here lets the play tap work and sends the next bind
                    // into the local-thumbnail branch.
                    questionBaseInfo.setQuestionLocalVideoUrl(videoUrl);
                    imageView.setTag(videoUrl);
                    bitmapCache.displayVideoBmp(imageView, videoUrl, callback);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void downloadHeadPhotoFinished(ImageView imageView, String msg) {
        }
    };

    /**
     * 图片回调
     */
    private ThumbnailCache.ImageLoadCallback callback = new ThumbnailCache.ImageLoadCallback() {

        @Override
        public void imageLoad(ImageView imageView, Bitmap bitmap, Object... parms) {
            if (imageView != null) {
                try {
                    String imageUrl = (String) parms[0];
                    // Bitmaps arrive asynchronously and the row may have been reused. Drawing only
                    // when the first extra argument equals the view's tag keeps a stale result off
                    // the current row, and a null tag never matches.
                    if (imageUrl != null && imageUrl.equals(imageView.getTag())) {
                        imageView.setImageBitmap(bitmap);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    };

}
