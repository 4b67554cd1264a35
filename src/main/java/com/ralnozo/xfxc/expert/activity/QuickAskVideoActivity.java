/*
 * Lets the signed-in user submit a question with a video attached; the video's local path arrives
 * as the "path" extra. The screen shows a thumbnail of that file and can play it in place, and
 * submitting is allowed only while the text box has text. On submit, a background thread uploads
 * the video and then posts the question text, with the returned video URL, to DoAddQuestion while
 * a loading overlay covers the screen. A successful reply flags AskExpertListActivity that a
 * question was added, sets RESULT_OK and closes the activity.
 */
package com.ralnozo.xfxc.expert.activity;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralnozo.xfxc.R;
import com.ralnozo.xfxc.accounts.AccountSession;
import com.ralnozo.network.BaseActivity;
import com.ralnozo.network.HttpUploadClient;
import com.ralnozo.xfxc.customserver.photo.ThumbnailCache;
import com.ralnozo.selectphoto.util.ImageItem;
import com.ralnozo.xfxc.util.InputMethodUtils;
import com.ralnozo.xfxc.video.VideoSuperPlayer;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class QuickAskVideoActivity extends BaseActivity {

    private Context                 context;
    private RelativeLayout          jiazai;
    private ImageView               go_return;
    private EditText                editText;
    private TextView                textView_OK;
    private ArrayList<ImageItem>    list   = new ArrayList<ImageItem>();
    private ThumbnailCache          bitmapCache;
    /**
     * Local path of the video taken from the "path" extra; an empty string skips the thumbnail and
     * makes the play button do nothing.
     */
    private String                  url    = "";
    private ImageView               showVideo, player;
    private VideoSuperPlayer        videoSuperPlayer;
    private boolean                 isCanOk = false;
    /**
     * Request form fields, rebuilt from scratch on each submit by the worker thread and read by
     * requestData on that same thread.
     */
    List<NameValuePair>             params = new ArrayList<NameValuePair>();
    /**
     * Set on the UI thread before the worker starts and cleared in requestData's finally block, so
     * taps on OK between those two points are ignored.
     */
    private boolean                 isOnRequestData = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quick_video);
        context = this.getApplicationContext();
        initView();
        initData();
    }

    private void initView() {
        go_return = (ImageView) findViewById(R.id.activity_quick_ask_video_img_return);
        go_return.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        editText = (EditText) findViewById(R.id.activity_ask_details_edit);
        editText.addTextChangedListener(textWatcher);
        textView_OK = (TextView) findViewById(R.id.activity_quick_ask_pic_tv_ok);
        textView_OK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isCanOk is true only while the text box is non-empty (see textWatcher).
                // isOnRequestData skips a new submit while the upload and post are still running.
                if (isCanOk){
                    if(!isOnRequestData){
                        isOnRequestData = true;
                        jiazai.setVisibility(View.VISIBLE);
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                // Fields are userId, an empty expertId, the typed text as
                                // "context" and a fixed cate of "1". The videoSrc field is added
                                // only after the upload returns.
                                params.clear();
                                params.add(new BasicNameValuePair("userId", AccountSession.getLoginUser().getID()));
                                params.add(new BasicNameValuePair("expertId", ""));
                                params.add(new BasicNameValuePair("context", editText.getText().toString()));
                                params.add(new BasicNameValuePair("cate", "1"));
                                // Uploads the local file and blocks this thread until the returned
                                // value comes back; that value is sent as videoSrc.
                                String videoUrl = HttpUploadClient.sendPicture(url);
                                params.add(new BasicNameValuePair("videoSrc", videoUrl));
                                // Called on this worker thread, so the post also runs off the UI
                                // thread and its reply is handed back through runOnUiThread.
                                requestData();
                            }

                        }).start();
                    }
                }else{
                    showToastOnActivity("请输入内容");
                }
            }
        });
        showVideo = (ImageView) findViewById(R.id.activity_quick_ask_pic_img_showVideo);
        player = (ImageView) findViewById(R.id.activity_quick_ask_pic_img_player);
        player.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Playback starts only when a path was given. The thumbnail and play icon are
                // hidden so the player shows through.
                if (!url.equals("")) {
                    showVideo.setVisibility(View.GONE);
                    player.setVisibility(View.GONE);
                    videoSuperPlayer.loadAndPlay(url, 0, false);
                }
            }
        });
        videoSuperPlayer = (VideoSuperPlayer) findViewById(R.id.video_play);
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
                // On a playback error the thumbnail and play icon come back, so the user can tap
                // play again.
                showVideo.setVisibility(View.VISIBLE);
                player.setVisibility(View.VISIBLE);
            }
        });
        
        jiazai = (RelativeLayout) findViewById(R.id.RelativeLayoutJiazai);
        jiazai.setVisibility(View.GONE);
        jiazai.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the overlay only hides it. The upload and post keep running, and
                // isOnRequestData still blocks another submit until the post ends.
                jiazai.setVisibility(View.GONE);
            }
        });
        
    }

    private void initData() {
        // The path the caller passed is used both for the thumbnail and for playback and upload;
        // an empty path leaves the thumbnail blank.
        url = getIntent().getStringExtra("path");
        bitmapCache = new ThumbnailCache(context);
        if (!url.equals("")) {
            bitmapCache.displayVideoBmp(showVideo, url, callback);
        }
    }

    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Any character, whitespace included, enables submit, and emptying the box disables it
            // again.
            if (editText.getText().toString().length() > 0) {
                isCanOk = true;
            } else {
                isCanOk = false;
            }
        }
    };

    private ThumbnailCache.ImageLoadCallback callback = new ThumbnailCache.ImageLoadCallback() {
        @Override
        public void imageLoad(final ImageView imageView, final Bitmap bitmap, Object... params) {
            // The loaded frame goes to showVideo, the one view this activity asks the cache to
            // fill; a null imageView skips it.
            if (imageView != null) {
                try {
                    String url = (String) params[0];
                    showVideo.setImageBitmap(bitmap);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    };
    
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Closes the player before the default back handling runs; a failure while closing is
        // logged and does not stop the back press.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            try {
                videoSuperPlayer.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Synchronized on the activity, so two posts cannot overlap; it also sets isOnRequestData
     * itself for the length of the call.
     */
    private synchronized void requestData() {
        try {
            isOnRequestData = true;
            final String result = HttpUploadClient.sendUrl("/QuestionExpert/DoAddQuestion", params);
            if (!TextUtils.isEmpty(result)) {
                runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        try {
                            JSONObject root = new JSONObject(result);
                            // A missing flag counts as failure, and reply text that is not valid
                            // JSON falls to the network error toast.
                            if (root.optBoolean("flag", false)){
                                showToastOnActivity("提问成功！");
                                // The list screen reads this static flag to learn that a question
                                // was added; setResult also reports success to a caller that
                                // started this screen for a result.
                                AskExpertListActivity.isNewQuestionAdd = true;
                                setResult(RESULT_OK);
                                AskExpertListActivity.isNewQuestionAdd = true;
                                finish();
                            } else {
                                showToastOnActivity("提问出错！");                          
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            showToastOnActivity("网络连接错误");
                        }
                    }
                });

            } else {
                showToastOnActivity("网络连接错误");
            }

        } catch (Exception e) {
            e.printStackTrace();
            showToastOnActivity("网络连接错误");
        } finally {
            // Runs however the post ends, so the overlay is hidden and a new submit becomes
            // possible again.
            isOnRequestData = false;
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    jiazai.setVisibility(View.GONE);
                }
            });
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Leaving the screen hides the soft keyboard through the OK button's window and pauses any
        // playback.
        InputMethodUtils.hideSoftInput(this, textView_OK);
        videoSuperPlayer.pause();
    }
}
