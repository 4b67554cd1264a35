/*
 * Binds one answer to a reused row of a question's reply list. It fills in the name, text, date,
 * praise count and avatar, sets the expert and "reply to" badges, and lays out the answer's
 * pictures three per row, each opening the gallery at its index. A tap on the praise area sends a
 * praise toggle on a background thread. On the UI thread it then shows any server message, updates
 * the bound ExpertReply's praise state and count, and asks the adapter to rebind. The
 * praiseRequesting flag, shared by the click handler and that thread's posted callbacks, allows
 * one toggle in flight per holder.
 */
package com.ralnozo.xfxc.expert.model;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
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
import com.ralnozo.xfxc.util.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

/**
 * [回复ViewHolder]
 **/
public class ExpertResponseViewHolder {
    private ImageView logo;
    private TextView replayer_name_text;
    private TextView replay_content_text;
    private ImageView expert_imageview;
    private TextView replay_date_text;
    private ImageView replay_praise_imageview;
    private TextView replay_praise_text;
    private LinearLayout replay_content_image_linearLayout;
    private ExpertReply replyBaseInfo;
    private AskExpertMarker askExpertListDetailInterface;
    private TextView replay_text;
    private LinearLayout replay_praise_linearlayout;

    private TextView to_replay_text;
    private TextView to_replayer_name_text;
    private ImageView to_expert_imageview;


    /**
     * Supplied by the owner and handed to every QuestionImageThumbView this row creates.
     */
    private ThumbnailCache bitmapCache;
    private Context context;
    /**
     * True from a praise tap until the request thread's finally block posts false back. The click
     * handler and the posted runnables are the only code that touches it, and all of them run on
     * the UI thread.
     */
    private boolean praiseRequesting;

    /**
     * Holds the views of one reply row. One instance is rebound to different replies by setData.
     */
    public ExpertResponseViewHolder(Context context, View v, ThumbnailCache bitmapCache) {
        // Used to build picture rows, show toasts and start the gallery. The gallery intent
        // carries no new-task flag, so an Activity context is expected.
        this.context = context;
        this.bitmapCache = bitmapCache;
        // Every view field is looked up here once. setData relies on this and does no lookups of
        // its own when a row is rebound.
        init(v);
    }

    private void init(View v) {
        logo = (ImageView) v.findViewById(R.id.replayer_logo);
        replayer_name_text = (TextView) v.findViewById(R.id.replayer_name_text);
        replay_content_text = (TextView) v.findViewById(R.id.replay_content_text);
        expert_imageview = (ImageView) v.findViewById(R.id.expert_imageview);
        replay_content_image_linearLayout = (LinearLayout) v.findViewById(R.id.replay_content_image_linearLayout);
        replay_date_text = (TextView) v.findViewById(R.id.replay_date_text);
        replay_praise_imageview = (ImageView) v.findViewById(R.id.replay_praise_imageview);
        replay_praise_text = (TextView) v.findViewById(R.id.replay_praise_text);
        replay_text = (TextView) v.findViewById(R.id.replay_text);
        replay_praise_linearlayout = (LinearLayout) v.findViewById(R.id.replay_praise_linearlayout);

        to_replay_text = (TextView) v.findViewById(R.id.to_replay_text);
        to_replayer_name_text = (TextView) v.findViewById(R.id.to_replayer_name_text);
        to_expert_imageview = (ImageView) v.findViewById(R.id.to_expert_imageview);
    }


    /**
     * Binds one reply to the row. Each call replaces the praise click listener, so a click always
     * acts on the reply bound last.
     */
    public void setData(final ExpertReply replyBaseInfo, final BaseAdapter baseAdapter) {
        try {
            this.replyBaseInfo = replyBaseInfo;
            replayer_name_text.setText(replyBaseInfo.getReplyPersonName());
            replay_content_text.setText(replyBaseInfo.getReplyPersonContent());
            replay_date_text.setText(replyBaseInfo.getReplyDate());
            replay_praise_text.setText(replyBaseInfo.getReplyPraiseCount());
            ImageLoader.getInstance().LoadImage(replyBaseInfo.getReplyPhoto(), logo);

            // The icon follows the model's flag, so after a successful toggle the adapter's rebind
            // switches it.
            if (replyBaseInfo.isReplyPraise()) {
                replay_praise_imageview.setBackgroundResource(R.drawable.question_praise_select_imageview);
            } else {
                replay_praise_imageview.setBackgroundResource(R.drawable.question_praise_unselect_imageview);
            }


            // Both branches set visibility, so a reused row never keeps the previous answer's
            // expert badge.
            if(replyBaseInfo.isReplyPersonExpert()){
                expert_imageview.setVisibility(View.VISIBLE);
            }else{
                expert_imageview.setVisibility(View.GONE);
            }
            // The "reply to" name is shown only when both the target's ID and name are non-empty.
            // Otherwise all three target views are hidden.
            if(!TextUtils.isEmpty(replyBaseInfo.getToReplyPersonID()) && !TextUtils.isEmpty(replyBaseInfo.getToReplyPersonName())){


                to_replay_text.setVisibility(View.VISIBLE);
                to_replayer_name_text.setVisibility(View.VISIBLE);
                to_replayer_name_text.setText(replyBaseInfo.getToReplyPersonName());
                if(replyBaseInfo.isToReplyPersonExpert()){
                    to_expert_imageview.setVisibility(View.VISIBLE);
                }else{
                    to_expert_imageview.setVisibility(View.GONE);
                }
            }else{
                to_replay_text.setVisibility(View.GONE);
                to_replayer_name_text.setVisibility(View.GONE);
                to_expert_imageview.setVisibility(View.GONE);
            }

            //回复点赞
            replay_praise_linearlayout.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    // The flag belongs to the holder, not to the reply. If the row is rebound to
                    // another answer while a request runs, taps on the new answer are ignored
                    // until the earlier request ends.
                    if (praiseRequesting) {
                        return;
                    }
                    // Set before the thread starts, so a second tap arriving before the thread
                    // runs is already rejected.
                    praiseRequesting = true;
                    // The network call runs off the UI thread. Every view and model change is
                    // posted back through the praise area's view.
                    new Thread(new Runnable() {
                        public void run() {
                            try {

                            // Form fields of the request: the reply ID, the user ID and the
                            // requested new state.
                            List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
                            nameValuePairs.add(new BasicNameValuePair("ReqId", replyBaseInfo.getReplyID()));
                            // Assumes a logged-in user; if getLoginUser fails, the thread throws
                            // and nothing is sent.
                            nameValuePairs.add(new BasicNameValuePair("userId", AccountSession.getLoginUser().getID()));
                            // Sends the opposite of the current state: "0" when already praised,
                            // "1" otherwise.
                            nameValuePairs.add(new BasicNameValuePair("clickUpState", replyBaseInfo.isReplyPraise() ? "0" : "1"));
                            // Blocks this background thread until the server answers.
                            final String result = HttpUploadClient.sendUrl("QuestionExpert/DoEditReqClickUpInfo", nameValuePairs);
                            // An empty response does nothing: no toast and no state change.
                            if (!TextUtils.isEmpty(result)) {
                                // Toasts, the model the adapter reads and notifyDataSetChanged are
                                // all handled on the UI thread, so the response is processed in
                                // this posted runnable.
                                replay_praise_linearlayout.post(new Runnable() {
                                    public void run() {
                                        try {
                                            // A result that is not a JSON object makes this throw.
                                            // The exception is caught below, and nothing else
                                            // changes.
                                            JSONObject jsonObject = new JSONObject(result);
                                            String options = jsonObject.optString("options");
                                            if (!TextUtils.isEmpty(options)) {
                                                // Any server message is shown, whether or not the
                                                // request succeeded.
                                                Toast.makeText(context, options, Toast.LENGTH_SHORT).show();
                                            }

                                            // optBoolean reads a missing "flag" as false, so such
                                            // a response leaves the model unchanged.
                                            if (jsonObject.optBoolean("flag")) {
                                                // The new state comes from the response's
                                                // "cliUpState" field (1 means praised), not from the
                                                // value that was requested.
                                                replyBaseInfo.setReplyPraise(jsonObject.optInt("cliUpState") == 1);
                                                // The count is adjusted locally by one. A
                                                // non-numeric or empty count throws here after the
                                                // state was already changed, so the icon flips but
                                                // the count and refresh are skipped.
                                                int praiseCount = Integer.valueOf(replyBaseInfo.getReplyPraiseCount());
                                                // Uses the state just stored. If the count was "5",
                                                // a praised result gives 6 and an unpraised one
                                                // gives 4. A missing "cliUpState" reads as 0 and
                                                // counts as unpraised.
                                                if (replyBaseInfo.isReplyPraise()) {
                                                    praiseCount += 1;
                                                } else {
                                                    praiseCount -= 1;
                                                }
                                                // Keeps the count from going negative: unpraising at
                                                // "0" gives -1, which is stored as 0.
                                                if(praiseCount < 0){
                                                    praiseCount = 0;
                                                }
                                                // Stored back as text, for example 6 becomes "6",
                                                // matching the field's string form.
                                                replyBaseInfo.setReplyPraiseCount(praiseCount + "");
                                                // Rebinds the visible rows so the new icon and count
                                                // show.
                                                baseAdapter.notifyDataSetChanged();
                                            }
                                        } catch (Exception e) {
                                            // Parse and count errors end here with only a log. The
                                            // busy flag is still cleared by the finally block.
                                            e.printStackTrace();
                                        }
                                    }
                                });
                            }
                            } finally {
                                // Posted from finally, so the flag is cleared whether the result
                                // was empty or not. It is queued on the same view after the result
                                // runnable, so taps stay blocked until the response has been
                                // applied.
                                replay_praise_linearlayout.post(new Runnable() {
                                    public void run() {
                                        // Re-enables praise taps on this holder.
                                        praiseRequesting = false;
                                    }
                                });
                            }
                        }
                    }).start();
                }
            });

             /************************加载回复图片*********************************/
            replay_content_image_linearLayout.setVisibility(View.GONE);
            // The image section was hidden just above, so a reused row shows no images unless this
            // reply has a non-empty URL string.
            if (!TextUtils.isEmpty(replyBaseInfo.getReplyImageUrls())) {
                replay_content_image_linearLayout.setVisibility(View.VISIBLE);
                // Old thumbnails are removed before new rows are added, so rebinding does not
                // stack pictures from earlier replies.
                replay_content_image_linearLayout.removeAllViews();
                // Same layout as question images: three per row, rounded up, with null models
                // filling the last row.
                int count = 3;
                // Reads the parsed list, so parseImage must have run on this reply. If it has not,
                // the size is 0, no rows are built and the section shows empty.
                int listSize = replyBaseInfo.getReplyImageBaseInfos().size();
                // For example, 4 pictures give 4 / 3 = 1 row plus one for the remainder, so 2
                // rows: three thumbnails, then one picture and two empty slots.
                int rowLength = listSize / count;
                if (listSize % count != 0) {
                    rowLength += 1;
                }
                for (int i = 0; i < rowLength; i++) {
                    LinearLayout linearLayout = new LinearLayout(context);
                    linearLayout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                    linearLayout.setOrientation(LinearLayout.HORIZONTAL);
                    for (int j = 0; j < count; j++) {
                        // Index of this slot in the flat picture list. Row 1, column 2 gives 1 * 3
                        // + 2 = 5.
                        int position = i * count + j;
                        ImageBaseInfo picModel = null;
                        if (position < listSize) {
                            picModel = replyBaseInfo.getReplyImageBaseInfos().get(position);
                        }
                        // A new thumbnail view is built for every slot on every bind. Its listener
                        // receives the position to open.
                        QuestionImageThumbView pictureItem = new QuestionImageThumbView(context, picModel, bitmapCache,
                                new ReplyPositionListener(){
                                    public void clickPosition(int position) {
                                        try{
                                            // The gallery reads this static field, so it must
                                            // point at this reply's images before the activity
                                            // starts.
                                            QuestionGalleryActivity.questionImageBaseInfos = replyBaseInfo.getReplyImageBaseInfos();
                                            // The tapped thumbnail's position becomes the
                                            // gallery's starting index through the "position"
                                            // extra.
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
                    replay_content_image_linearLayout.addView(linearLayout);
                }
            }
        } catch (Exception e) {
            // The praise listener is set before the picture section. A failure while laying out
            // pictures therefore still leaves a working praise tap.
            e.printStackTrace();
        }
    }
}
