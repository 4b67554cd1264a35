/*
 * Searches a static list of saved messages, `chatInfos`, and lets the user open, play, download,
 * delete, copy or forward the matches. `initData` fills in pinyin names once at start. Each edit
 * of the search box builds a fresh `associationChatInfos` list and binds a new adapter to it. A
 * tap is handled according to the message type, and voice clips play through this activity's own
 * `MediaPlayer`. File downloads report back through a per-message wrapper that points
 * `customServiceChatInfo` at the right message before the shared `downLoadFile` callback updates
 * its state and opens the file.
 */
package com.ralnozo.xfxc.personal.clouddisk;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import com.ralnozo.network.ApiClient;
import com.ralnozo.network.BaseActivity;
import com.ralnozo.xfxc.R;
import com.ralnozo.xfxc.accounts.AccountSession;
import com.ralnozo.xfxc.customserver.ChatMessage;
import com.ralnozo.xfxc.customserver.forward.ForwardMessageActivity;
import com.ralnozo.xfxc.customserver.location.ShowLocation;
import com.ralnozo.xfxc.customserver.photo.GalleryActivity;
import com.ralnozo.xfxc.customserver.photo.ThumbnailCache;
import com.ralnozo.xfxc.util.FileOpenUtils;
import com.ralnozo.xfxc.util.FileUtils;
import com.ralnozo.xfxc.util.MediaCallback;
import com.ralnozo.xfxc.util.PinyinUtils;
import com.ralnozo.xfxc.video.VideoPlayActivity;
import com.ralnozo.xfxc.work.WorkMainContainer;
import com.ralnozo.xfxc.work.WorkMainDetail;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * Screen with a search box and a result list; every result row is taken from
 * `associationChatInfos` by position.
 */
public class CloudDiskSearchActivity extends BaseActivity {
    private ImageView collection_serach_type_weburl;
    private ImageView collection_serach_type_image;
    private ImageView collection_serach_type_voice;
    private ImageView collection_serach_type_location;
    private ImageView collection_serach_type_video;
    private LinearLayout collection_serach_type_layout;
    private EditText collection_search_edittext;
    private ListView listView;
    private CloudDiskSearchAdapter adapter;
    /**
     * Message the download callback acts on; it is set both by a tap and by the wrapper made in
     * `fileDownloadCallback`.
     */
    private ChatMessage customServiceChatInfo;
    /**
     * Static source list that every search scans; a successful delete also removes the entry here,
     * so later searches no longer return it.
     */
    public static List<ChatMessage> chatInfos = new ArrayList<>();
    /**
     * Current matches, the very list object the adapter holds; it is replaced, not cleared, on
     * each text change, which is why a new adapter is then needed.
     */
    private List<ChatMessage> associationChatInfos = new ArrayList<>();
    private boolean isSelectweburl = false;
    private boolean isSelectimage = false;
    private boolean isSelectvoice = false;
    private boolean isSelectlocation = false;
    private boolean isSelectvideo = false;
    /**
     * Plays voice clips started from a row tap; it is separate from the adapter's own player, and
     * both are released in `onDestroy`.
     */
    private MediaPlayer mediaPlayer = new MediaPlayer();
    /**
     * One cache shared by every adapter `setNewAdapter` creates, so thumbnails outlive adapter
     * replacement.
     */
    private ThumbnailCache bitmapCache;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.collection_search_activity);
        bitmapCache = new ThumbnailCache(this);

        // When a clip ends, every row's playing flag is cleared so the play icons reset; the catch
        // covers an adapter that does not exist yet.
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                try {
                    adapter.playFinished();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        initView();
        initData();
    }

    /**
     * Fills in a pinyin spelling only for messages that have none and keeps existing ones; an
     * exception ends the loop for all later items.
     */
    private void initData() {
        try {
            for (int i = 0; i < chatInfos.size(); i++) {
                ChatMessage chatMessage = chatInfos.get(i);
                if (TextUtils.isEmpty(chatMessage.getPinYinName())) {
                    chatMessage.setPinYinName(PinyinUtils.cn2Spell(chatMessage.getName()));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initView() {
        ImageView back = (ImageView) findViewById(R.id.left_bnt);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        listView = (ListView) findViewById(R.id.collection_serach_list);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                try {
                    // `position` indexes `associationChatInfos` because that is the list the
                    // adapter displays.
                    ChatMessage customServiceChatInfo = associationChatInfos.get(position);
                    // Recorded on the activity so the shared download callback knows which message
                    // to update.
                    CloudDiskSearchActivity.this.customServiceChatInfo = customServiceChatInfo;
                    Intent intent;
                    switch (customServiceChatInfo.getMes_Type()) {
                        case ChatMessage.IMAGE_TYPE:// 图片类型
                            // Opens the gallery only when a local image path exists; the message
                            // reaches `GalleryActivity` through its static field, set before the
                            // start.
                            if (!TextUtils.isEmpty(customServiceChatInfo.getLocalImageURL())) {
                                GalleryActivity.chatInfo = customServiceChatInfo;
                                intent = new Intent(CloudDiskSearchActivity.this,
                                        GalleryActivity.class);
                                intent.putExtra("position", "1");
                                CloudDiskSearchActivity.this.startActivity(intent);
                            }
                            break;
                        case ChatMessage.VOICE_TYPE:// 音频类型
                            // Toggle: `playFinished` clears the flag on every row, then this row
                            // gets the opposite of its old state, which was read first. Tapping
                            // the playing row stops it; tapping another row moves playback to that
                            // row.
                            if (customServiceChatInfo.isPlaying()) {
                                adapter.playFinished();
                                customServiceChatInfo.setPlaying(false);
                            } else {
                                adapter.playFinished();
                                customServiceChatInfo.setPlaying(true);
                            }
                            // Refreshes the rows so the play icons match the new flags before any
                            // audio starts.
                            setAdapter();
                            // Stops whatever is playing, so at most one clip from this player runs
                            // at a time.
                            if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                                mediaPlayer.stop();
                            }
                            // 播放声音的代码
                            if (customServiceChatInfo.isPlaying()
                                    && !TextUtils.isEmpty(customServiceChatInfo.getLocalVoiceURL())) {
                                try {
                                    // `reset` returns the player to idle, since `setDataSource` is
                                    // only valid from that state, whatever the previous clip left
                                    // behind.
                                    mediaPlayer.reset(); // 把各项参数恢复到初始状态
                                    mediaPlayer.setDataSource(customServiceChatInfo.getLocalVoiceURL());
                                    // 进行缓冲
                                    mediaPlayer.prepare(); // 预装载流媒体文件
                                    // 开始播放
                                    mediaPlayer.start();
                                } catch (Exception e) {
                                    // On failure, the player goes back to idle and the row's flag
                                    // is cleared so it does not show as playing.
                                    e.printStackTrace();
                                    mediaPlayer.reset();
                                    customServiceChatInfo.setPlaying(false);
                                    setAdapter();
                                }
                            }
                            break;
                        case ChatMessage.FILE_TYPE:// 文件类型
                            // Opens the local copy when its path is set and the file exists;
                            // otherwise it downloads from the server URL and marks the message as
                            // downloading.
                            if (!TextUtils.isEmpty(customServiceChatInfo.getLocalFileUrl())
                                    && FileUtils.judgeExists(customServiceChatInfo
                                            .getLocalFileUrl())) {
                                FileOpenUtils.openFile(new File(customServiceChatInfo
                                        .getLocalFileUrl()), CloudDiskSearchActivity.this);
                            } else {
                                // The callback is bound to this message, so the result lands on it
                                // even if another row is tapped before the download finishes.
                                FileUtils.downloadFile(customServiceChatInfo.getServiceFileUrl(),
                                        fileDownloadCallback(customServiceChatInfo));
                                customServiceChatInfo.setDownloadType(ChatMessage.DOWNLOADING);
                            }
                            break;
                        case ChatMessage.VIDEO_TYPE:
                            Intent videointent = new Intent(CloudDiskSearchActivity.this, VideoPlayActivity.class);
                            // Hands the local video path to the player screen.
                            videointent.putExtra("videoUrl", customServiceChatInfo.getLocalVideoUrl());
                            startActivity(videointent);
                            break;
                        case ChatMessage.LOCATION_TYPE:// 地点类型
                            intent = new Intent(CloudDiskSearchActivity.this,
                                    ShowLocation.class);
                            // Passes the coordinates, place name and address on to the map screen.
                            intent.putExtra("lat",
                                    customServiceChatInfo.getLat());
                            intent.putExtra("lon",
                                    customServiceChatInfo.getLon());
                            intent.putExtra("name",
                                    customServiceChatInfo.getLocationName());
                            intent.putExtra("address",
                                    customServiceChatInfo.getLocationAddress());
                            startActivity(intent);
                            break;
                        case ChatMessage.WEB_SHARE_TYPE:
                            // The message content is treated as a URI and opened with
                            // `ACTION_VIEW`; if no app handles it, the exception from
                            // `startActivity` is swallowed by the outer catch.
                            Uri uri = Uri.parse(customServiceChatInfo.getContent());
                            Intent it = new Intent(Intent.ACTION_VIEW, uri);
                            startActivity(it);
                            break;
                        case ChatMessage.SYSTEM_MESSAGE://系统消息点击跳转
                            String url = customServiceChatInfo.getSystemUrl();
                            // Picks the separator for the query parameters: `page` becomes
                            // `page?loginUserID=...`, while `page?a=1` becomes
                            // `page?a=1&loginUserID=...`.
                            if (url.contains("?")) {
                                url += "&";
                            } else {
                                url += "?";
                            }
                            // Appends the login user's id and name; only the name is passed
                            // through `Uri.encode`.
                            url = url + "loginUserID=" + AccountSession.getLoginUser().getID() + "&loginUserName=" + Uri.encode(AccountSession.getLoginUser().getLoginName());
                            // Adds the enterprise and the login token, then opens the page inside
                            // `WorkMainDetail` instead of an outside browser.
                            url += "&enterprise=" + WorkMainContainer.enterprise + "&token=" + AccountSession.getLoginUser().getLoginToken();
                            intent = new Intent(CloudDiskSearchActivity.this, WorkMainDetail.class);
                            intent.putExtra("loadUrl", url);
                            intent.putExtra("isUseBrowser", false);
                            startActivity(intent);
                            break;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
                try {
                    final ChatMessage chatInfo = associationChatInfos.get(position);
                    // The dialog's delete, copy and forward actions all act on the message
                    // captured at the moment of the long press.
                    CollectionLongClickDialog dialog = new CollectionLongClickDialog(CloudDiskSearchActivity.this, new CollectionLongClickDialog.CollectionLongClickListener() {
                        @Override
                        public void clickDelete() {
                            // The delete request runs on a new thread because Android forbids
                            // network calls on the main thread.
                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        String urlStr = "Chat/DeleteWoPan?id=" + chatInfo.getId();
                                        String result = ApiClient.sendUrl(urlStr);
                                        if (!TextUtils.isEmpty(result)) {
                                            JSONObject obj = new JSONObject(result);
                                            // The reply must be JSON holding both `flag` and
                                            // `msg`; if either is missing, `getBoolean` or
                                            // `getString` throws, the catch takes over and nothing
                                            // is removed.
                                            boolean flag = obj.getBoolean("flag");
                                            String errMsg = obj.getString("msg");
                                            // A non-empty server message is shown whether or not
                                            // the delete succeeded.
                                            if (!TextUtils.isEmpty(errMsg)) {
                                                showToastOnActivity(errMsg);
                                            }
                                            if (flag) {
                                                // List changes and the refresh run on the UI thread,
                                                // since the adapter reads `associationChatInfos`
                                                // while drawing.
                                                runOnUiThread(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        // Removes the message from both the current matches
                                                        // and the static source, so it is gone now and from
                                                        // later searches.
                                                        associationChatInfos.remove(chatInfo);
                                                        chatInfos.remove(chatInfo);
                                                        setAdapter();
                                                    }
                                                });
                                            }
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            }).start();
                        }

                        @Override
                        public void clickCopy() {
                            try {
                                ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                                //将文本内容放到系统剪贴板里。
                                cm.setText(chatInfo.getContent());
                                // Confirms the copy with a short toast.
                                Toast.makeText(CloudDiskSearchActivity.this, "复制成功", Toast.LENGTH_SHORT).show();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void clickForward() {
                            try {
                                // The message reaches the forward screen through its static field,
                                // set before the activity starts.
                                ForwardMessageActivity.chatInfo = chatInfo;
                                Intent intent = new Intent(CloudDiskSearchActivity.this, ForwardMessageActivity.class);
                                startActivity(intent);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }, chatInfo);
                    dialog.show();
                } catch (Exception e) {
                    e.printStackTrace();
                    return false;
                }
                return true;
            }
        });
        collection_search_edittext = (EditText) findViewById(R.id.collection_search_edittext);
        collection_search_edittext.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                try {
                    // Trimmed text is used, so a box holding only spaces counts as empty and
                    // yields an empty result list.
                    String text = s.toString().trim();
                    // Every edit builds a new list rather than filtering the old one.
                    associationChatInfos = new ArrayList<>();
                    if (!TextUtils.isEmpty(text)) {
                        for (int i = 0; i < chatInfos.size(); i++) {
                            // Each message decides for itself whether it matches the text.
                            if (chatInfos.get(i).isContainSimilar(text)) {
                                associationChatInfos.add(chatInfos.get(i));
                            }
                        }
                    }
                    // A new adapter is needed because the old one still holds the previous list
                    // object.
                    setNewAdapter();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Releases the outgoing adapter's player before the adapter is dropped, then binds a new
     * adapter to the current `associationChatInfos`.
     */
    private void setNewAdapter() {
        try {
            if (adapter != null) {
                adapter.mediaPlayer.release();
            }
            adapter = new CloudDiskSearchAdapter(this, associationChatInfos, bitmapCache);
            listView.setAdapter(adapter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置adapter
     */
    private void setAdapter() {
        // Builds the adapter the first time; after that it only redraws. The redraw is correct
        // because every reassignment of `associationChatInfos` is followed by `setNewAdapter`.
        try {
            if (adapter == null) {
                adapter = new CloudDiskSearchAdapter(this, associationChatInfos, bitmapCache);
                listView.setAdapter(adapter);
            } else {
                adapter.notifyDataSetChanged();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shared download callback; only `downloadFileFinished` does any work, and it acts on whatever
     * `customServiceChatInfo` holds at that moment.
     */
    public MediaCallback downLoadFile = new MediaCallback() {

        @Override
        public void show(ImageView thumbnail, String bitmapPath) {

        }

        @Override
        public void play(String mediaPath) {

        }

        @Override
        public void downloadHeadPhotoFinished(ImageView thumbnail, String bitmapPath) {
        }

        @Override
        public void downloadFileFinished(String localFileMessageUrl) {
            try {
                // Success needs a non-empty path to a file that exists; the message then records
                // the path, is marked as downloaded and is opened. Any other result marks it as
                // failed.
                if (!TextUtils.isEmpty(localFileMessageUrl)
                        && FileUtils.judgeExists(localFileMessageUrl)) {
                    customServiceChatInfo.setLocalFileUrl(localFileMessageUrl);
                    customServiceChatInfo
                            .setDownloadType(ChatMessage.DOWNLOAD_SUCCESS);
                    FileOpenUtils.openFile(new File(localFileMessageUrl),
                            CloudDiskSearchActivity.this);
                } else {
                    customServiceChatInfo.setDownloadType(ChatMessage.DOWNLOAD_FAIL);
                }
                // Redraws the rows so the new download state shows.
                setAdapter();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void downloadVideoFinished(String localPath, ImageView thumbnail) {

        }
    };

    /**
     * Wraps `downLoadFile` for one message. Every method except file completion simply passes
     * through.
     */
    private MediaCallback fileDownloadCallback(final ChatMessage chatInfo) {
        return new MediaCallback() {
            @Override
            public void show(ImageView thumbnail, String bitmapPath) {
                downLoadFile.show(thumbnail, bitmapPath);
            }

            @Override
            public void play(String mediaPath) {
                downLoadFile.play(mediaPath);
            }

            @Override
            public void downloadHeadPhotoFinished(ImageView thumbnail, String bitmapPath) {
                downLoadFile.downloadHeadPhotoFinished(thumbnail, bitmapPath);
            }

            @Override
            public void downloadFileFinished(String localFileMessageUrl) {
                // Points the shared state back at the message that started this download before
                // passing on the result.
                customServiceChatInfo = chatInfo;
                downLoadFile.downloadFileFinished(localFileMessageUrl);
            }

            @Override
            public void downloadVideoFinished(String localPath, ImageView thumbnail) {
                downLoadFile.downloadVideoFinished(localPath, thumbnail);
            }
        };
    }

    @Override
    protected void onDestroy() {
        // Releases both players, the activity's and the current adapter's, before the activity
        // goes away.
        mediaPlayer.release();
        if (adapter != null) {
            adapter.mediaPlayer.release();
        }
        super.onDestroy();
    }

}
