/*
 * Binds one reply row of an adapter-backed list. init looks up the views once, and setData fills
 * them from an ExpertReply each time the row is shown. The row shows the replier's name, content,
 * date, praise count and expert badge, plus an optional line naming the person replied to with
 * that person's own badge. A praise tap runs a request on a new thread and posts the response back
 * to the UI thread, where the reply's praise state and count are updated and the adapter is
 * refreshed. Reply images are laid out three per row, and tapping one opens
 * QuestionGalleryActivity.
 */
package com.ralnozo.xfxc.expert.model;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ralnozo.xfxc.R;
import com.ralnozo.xfxc.accounts.AccountSession;
import com.ralnozo.network.HttpUploadClient;
import com.ralnozo.xfxc.customserver.photo.ThumbnailCache;
import com.ralnozo.xfxc.expert.activity.QuestionGalleryActivity;
import com.ralnozo.xfxc.expert.listener.AskExpertMarker;
import com.ralnozo.xfxc.expert.listener.ReplyPositionListener;
import com.ralnozo.xfxc.expert.view.QuestionImageThumbView;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

public class ReplyViewHolder {
    // 回复人姓名
    private TextView replayer_name_text;
    private TextView replay_content_text;
    private ImageView expert_imageview;
    /* 回复内容-图片 */
    private LinearLayout replay_content_image_linearLayout;
    private TextView replay_date_text;
    // 点赞数
    private ImageView replay_praise_imageview;
    private TextView replay_praise_text;
    private LinearLayout replay_praise_linearlayout;
    // 被回复人姓名
    private TextView to_replay_text;
    private TextView to_replayer_name_text;
    private ImageView to_expert_imageview;

    // 上下文
    private Context context;
    // 图片缓存
    private ThumbnailCache bitmapCache;
    // 回复内容数据源
    private ExpertReply replyBaseInfo;
    private AskExpertMarker askExpertListDetailInterface;
    /**
     * Guards against overlapping praise requests. It is set in onClick and cleared by a Runnable
     * posted from the worker's finally block, so both writes happen on the UI thread.
     */
    private boolean praiseRequesting;

    /**
     * The marker is stored as given. Views are looked up immediately, so convertView must be the
     * reply row layout.
     */
    public ReplyViewHolder(Context context, View convertView, ThumbnailCache bitmapCache, AskExpertMarker askExpertListDetailInterface) {
        this.context = context;
        this.bitmapCache = bitmapCache;
        this.askExpertListDetailInterface = askExpertListDetailInterface;
        init(convertView);
    }

    /**
     * 初始化控件
     */
    private void init(View convertView) {
        // 回复人
        replayer_name_text = (TextView) convertView.findViewById(R.id.replayer_name_text);
        replay_content_text = (TextView) convertView.findViewById(R.id.replay_content_text);
        // 标记专家
        expert_imageview = (ImageView) convertView.findViewById(R.id.expert_imageview);
        replay_content_image_linearLayout = (LinearLayout) convertView.findViewById(R.id.replay_content_image_linearLayout);
        replay_date_text = (TextView) convertView.findViewById(R.id.replay_date_text);
        // 点赞数
        replay_praise_imageview = (ImageView) convertView.findViewById(R.id.replay_praise_imageview);
        replay_praise_text = (TextView) convertView.findViewById(R.id.replay_praise_text);
        // 回复
        replay_text = (TextView) convertView.findViewById(R.id.replay_text);
        // 点赞
        replay_praise_linearlayout = (LinearLayout) convertView.findViewById(R.id.replay_praise_linearlayout);

        // 被回复人姓名
        to_replay_text = (TextView) convertView.findViewById(R.id.to_replay_text);
        to_replayer_name_text = (TextView) convertView.findViewById(R.id.to_replayer_name_text);
        // 被回复人姓名 - 标记专家
        to_expert_imageview = (ImageView) convertView.findViewById(R.id.to_expert_imageview);
    }

    /**
     * 初始化数据
     */
    public void setData(final ExpertReply replyBaseInfo, final BaseAdapter baseAdapter) {
        // Exceptions during binding are printed and swallowed, leaving whatever values were set
        // before the failure.
        try {
            // 回复内容数据源
            this.replyBaseInfo = replyBaseInfo;
            // 回复的人
            replayer_name_text.setText(replyBaseInfo.getReplyPersonName());
            replay_content_text.setText(replyBaseInfo.getReplyPersonContent());
            replay_date_text.setText(replyBaseInfo.getReplyDate());
            replay_praise_text.setText(replyBaseInfo.getReplyPraiseCount());
            if (replyBaseInfo.isReplyPraise()) {
                replay_praise_imageview.setBackgroundResource(R.drawable.question_praise_select_imageview);
            } else {
                replay_praise_imageview.setBackgroundResource(R.drawable.question_praise_unselect_imageview);
            }
            // 专家标记
            if (replyBaseInfo.isReplyPersonExpert()) {
                expert_imageview.setVisibility(View.VISIBLE);
            } else {
                expert_imageview.setVisibility(View.GONE);
            }

            // 被回复人的 姓名 专家 标记专家
            if (!TextUtils.isEmpty(replyBaseInfo.getToReplyPersonID()) && !TextUtils.isEmpty(replyBaseInfo.getToReplyPersonName())) {
                // The reply-to line appears only when both the target's ID and name are non-empty.
                // Otherwise the else branch hides all three views, badge included, so a reused row
                // never keeps an earlier target.
                to_replay_text.setVisibility(View.VISIBLE);
                to_replayer_name_text.setVisibility(View.VISIBLE);
                to_replayer_name_text.setText(replyBaseInfo.getToReplyPersonName());
                if (replyBaseInfo.isToReplyPersonExpert()) {
                    to_expert_imageview.setVisibility(View.VISIBLE);
                } else {
                    to_expert_imageview.setVisibility(View.GONE);
                }
            } else {
                to_replay_text.setVisibility(View.GONE);
                to_replayer_name_text.setVisibility(View.GONE);
                to_expert_imageview.setVisibility(View.GONE);
            }

            // 点赞
            replay_praise_linearlayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A second tap while a request is still pending returns at once.
                    if (praiseRequesting) {
                        return;
                    }
                    praiseRequesting = true;
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                            List<NameValuePair> params = new ArrayList<>();
                            // ReqId carries the reply's ID. clickUpState is "0" when the reply is
                            // already praised and "1" otherwise, so each tap asks for the opposite
                            // state.
                            params.add(new BasicNameValuePair("ReqId", replyBaseInfo.getReplyID()));
                            params.add(new BasicNameValuePair("userId", AccountSession.getLoginUser().getID()));
                            params.add(new BasicNameValuePair("clickUpState", replyBaseInfo.isReplyPraise() ? "0" : "1"));
                            // Runs on the worker thread, and only a non-empty response is handed
                            // back to the UI thread.
                            final String result = HttpUploadClient.sendUrl("QuestionExpert/DoEditReqClickUpInfo", params);
                            if (!TextUtils.isEmpty(result)) {
                                replay_praise_linearlayout.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        try {
                                            // The options message is shown as a toast whether or
                                            // not flag is true. A parse failure is printed by the
                                            // catch and changes nothing.
                                            JSONObject jsonObject = new JSONObject(result);
                                            String options = jsonObject.optString("options");
                                            if (!TextUtils.isEmpty(options))
                                                Toast.makeText(context, options, Toast.LENGTH_SHORT).show();
                                            // 点赞成功
                                            boolean isSuccess = jsonObject.optBoolean("flag");
                                            // On success the stored state follows cliUpState from
                                            // the response, and the count moves one step with it.
                                            // For example, "3" with cliUpState 1 becomes 4, with 0
                                            // becomes 2, and the count never goes below 0.
                                            if (isSuccess) {
                                                // cliUpState 更改当前点赞状态
                                                replyBaseInfo.setReplyPraise(jsonObject.optInt("cliUpState") == 1 ? true : false);
                                                // 点赞数加减
                                                int count = Integer.valueOf(replyBaseInfo.getReplyPraiseCount());
                                                if (replyBaseInfo.isReplyPraise()) {
                                                    count++;
                                                } else {
                                                    count--;
                                                }
                                                count = count < 0 ? 0 : count;
                                                replyBaseInfo.setReplyPraiseCount(count + "");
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
                                // Posted from finally, so the guard is cleared on the UI thread
                                // even if the request throws.
                                replay_praise_linearlayout.post(new Runnable() {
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

            // 回复的图片内容
            replay_content_image_linearLayout.setVisibility(View.GONE);
            // The image area is hidden first because the row is reused. It is shown, and emptied
            // of the previous grid, only when there are image URLs.
            if (!TextUtils.isEmpty(replyBaseInfo.getReplyImageUrls())) {
                replay_content_image_linearLayout.setVisibility(View.VISIBLE);
                replay_content_image_linearLayout.removeAllViews();
                // The cell count comes from the parsed image list, and rows are rounded up. For
                // example, 5 images give 5 / 3 = 1, plus 1 for the remainder, so 2 rows.
                int replyCount = replyBaseInfo.getReplyImageBaseInfos().size();
                // 行
                int rows = replyCount / 3;
                if (replyCount % 3 != 0) {
                    rows++;
                }
                for (int k = 0; k < rows; k++) {
                    LinearLayout imagerLine = new LinearLayout(context);
                    imagerLine.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                    imagerLine.setOrientation(LinearLayout.HORIZONTAL);
                    // 列
                    for (int i = 0; i < 3; i++) {
                        ImageBaseInfo imageBaseInfo = null;
                        // Each row always holds three cells. Indexes past the end pass a null
                        // ImageBaseInfo, so with 5 images, index 5 becomes a null cell.
                        int j = k * 3 + i;
                        if (j < replyCount) {
                            imageBaseInfo = replyBaseInfo.getReplyImageBaseInfos().get(j);
                        }
                        QuestionImageThumbView questionImageThumbView = new QuestionImageThumbView(context, imageBaseInfo, bitmapCache, new ReplyPositionListener() {
                            @Override
                            public void clickPosition(int replyPosition) {
                                // The gallery's static list is set to this reply's images before
                                // the activity starts, and the tapped position goes into the
                                // position extra.
                                try {
                                    // 跳转到图片预览
                                    QuestionGalleryActivity.questionImageBaseInfos = replyBaseInfo.getReplyImageBaseInfos();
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
                    replay_content_image_linearLayout.addView(imagerLine);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    // 回复
    private TextView replay_text;

}
