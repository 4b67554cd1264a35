/*
 * Shows the logged-in user's saved items from the server in a list and lets the user open, play,
 * download, delete, copy or forward them. It also uploads a picked local file as a new entry.
 * onCreate builds the views and starts background fetches for the list and for the address label.
 * Each network call runs on its own thread and posts results through runOnUiThread before views or
 * the shared chatInfos list are touched. The adapter, click handlers, delete callback and upload
 * path all read and change chatInfos, and setAdapter refreshes the list view and the empty-state
 * label after each change.
 */
package com.ralnozo.xfxc.personal.clouddisk;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ralnozo.xfxc.R;
import com.ralnozo.network.ApiClient;
import com.ralnozo.network.BaseActivity;
import com.ralnozo.network.HttpUploadClient;
import com.ralnozo.xfxc.accounts.AccountSession;
import com.ralnozo.xfxc.customserver.ChatMessage;
import com.ralnozo.xfxc.customserver.forward.ForwardMessageActivity;
import com.ralnozo.xfxc.customserver.location.ShowLocation;
import com.ralnozo.xfxc.customserver.photo.GalleryActivity;
import com.ralnozo.xfxc.customserver.photo.ThumbnailCache;
import com.ralnozo.xfxc.util.FileOpenUtils;
import com.ralnozo.xfxc.util.FileSizeUtil;
import com.ralnozo.xfxc.util.FileUtils;
import com.ralnozo.xfxc.util.FirstEnterPrefs;
import com.ralnozo.xfxc.util.MediaCallback;
import com.ralnozo.xfxc.util.UriPathUtils;
import com.ralnozo.xfxc.video.VideoPlayActivity;
import com.ralnozo.xfxc.work.WorkMainContainer;
import com.ralnozo.xfxc.work.WorkMainDetail;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONObject;

public class CloudDiskActivity extends BaseActivity {
    private TextView textViewNo,cloud_disk_Url;
    private ListView collection_listView;
    private ChatMessage customServiceChatInfo;
    /**
     * Request code passed to startActivityForResult for the file picker; onActivityResult matches
     * it to route the result to dealFile.
     */
    private final int TAKE_FILE = 3;
    /**
     * List backing the adapter, which is built on this same object. It is refilled in place with
     * clear and addAll rather than reassigned, so the adapter and the search screen keep seeing
     * current contents.
     */
    private List<ChatMessage> chatInfos = new ArrayList<ChatMessage>();
    private CloudDiskSearchAdapter adapter;
    /**
     * Activity-owned player for voice items, reused across taps through reset. It is released in
     * onDestroy, after which it must not be used.
     */
    private MediaPlayer mediaPlayer = new MediaPlayer();
    private ThumbnailCache bitmapCache;
    private RelativeLayout RelativeLayoutJiazai;
    private ImageView btn_add,first_enter_center;
    private RelativeLayout first_enter_image;
    /**
     * Lets the first onResume skip its refresh, since onCreate has just started requestData and
     * the list is still empty at that point.
     */
    private boolean isFirstEnter = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cloud_disk_activity);
        bitmapCache = new ThumbnailCache(this);
        // When a voice clip ends, the adapter clears its playing markers. adapter stays null until
        // the first setAdapter call, and the catch absorbs a completion arriving before then.
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                try{
                    adapter.playFinished();
                }catch(Exception e){
                    e.printStackTrace();
                }
            }
        });
        // Must run before requestData, which immediately sets RelativeLayoutJiazai visible and
        // would fail on an unassigned field.
        initView();
        requestData();
        // The web address of the cloud disk is asked for only here.
        requestUrlData();
    }
    @Override
    protected void onResume() {
        super.onResume();
        // From the second resume on, rows are refreshed from chatInfos, for example to pick up
        // files downloaded or items changed while another screen was open, without a new network
        // request.
        if(!isFirstEnter){
            setAdapter();
        }
        isFirstEnter = false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Both the activity's player and the adapter's own player are released, since each holds
        // native resources.
        mediaPlayer.release();
        if (adapter != null) {
            adapter.mediaPlayer.release();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        try{
            // Stops any voice playback when leaving the screen and resets the adapter's play
            // state, so rows do not show a clip as playing after return.
            if(mediaPlayer != null && mediaPlayer.isPlaying()){
                mediaPlayer.stop();
            }
            if(adapter != null){
                adapter.pause();
                adapter.playFinished();
            }
        }catch(Exception e){
            e.printStackTrace();
        }
    }
    /**
     * Safe to call from a worker thread because the view change is posted to the UI thread.
     */
    private void dissmissJiazai() {
        runOnUiThread(new Runnable() {
            public void run() {
                RelativeLayoutJiazai.setVisibility(View.GONE);
            }
        });
    }
    /**请求url地址*/
    private void requestUrlData(){
        // Reads the "message" and "address" strings and joins them into the label text. An empty
        // response, a missing key or a network error is only logged and leaves the label
        // unchanged.
        new Thread(new Runnable() {
            public void run() {
                try {
                    String result = ApiClient.sendCompanyUrl("Home/GetWoPanInfo");
                    if (!TextUtils.isEmpty(result)){
                        JSONObject jsonObject = new JSONObject(result);
                        final String message = jsonObject.getString("message");
                        final String address = jsonObject.getString("address");
                        CloudDiskActivity.this.runOnUiThread(new Runnable() {
                            public void run() {
                                try{
                                    cloud_disk_Url.setText(message+address);
                                }
                                catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * The guide overlay appears only when the list is empty and the stored first-visit flag is
     * still set. The flag is cleared right away, so later empty loads do not show it again.
     */
    public void showFirstEnterImage(){
        try{
            if(chatInfos.size() == 0 && FirstEnterPrefs.isDiskFirstEnter(this)){
                first_enter_image.setVisibility(View.VISIBLE);
                FirstEnterPrefs.saveDiskData(false,this);
            }
        }catch(Exception e){
            e.printStackTrace();
        }
    }
    /**请求数据*/
    private void requestData(){
        // The overlay is shown on the calling UI thread before the worker starts; every outcome of
        // the worker below hides it again.
        RelativeLayoutJiazai.setVisibility(View.VISIBLE);
        new Thread(new Runnable() {
            public void run() {
                try {
                    // The list is requested for the logged-in user's ID.
                    final String result = ApiClient.sendUrl("Chat/WoPanByItem?uid=" +AccountSession.getLoginUser().getID());
                    if (!TextUtils.isEmpty(result)){
                        CloudDiskActivity.this.runOnUiThread(new Runnable() {
                            public void run() {
                                try {
                                    // Parsing goes into this local list, which shadows the field,
                                    // so the shared list stays untouched until parsing has
                                    // finished.
                                    List<ChatMessage> chatInfos = new ArrayList<>();
                                    JSONObject jsonObject = new JSONObject(result);
                                    JSONArray jsonArray = jsonObject.getJSONArray("collectionList");
                                    for(int i=0;i<jsonArray.length();i++){
                                        JSONObject object = jsonArray.getJSONObject(i);
                                        parseData(object,chatInfos);
                                    }
                                    // The shared list is replaced only when at least one item
                                    // parsed. An empty result only shows the empty label and
                                    // leaves the current items in place.
                                    if(chatInfos.size() > 0){
                                        CloudDiskActivity.this.chatInfos.clear();
                                        CloudDiskActivity.this.chatInfos.addAll(chatInfos);
                                        setAdapter();
                                    }else{
                                        textViewNo.setVisibility(View.VISIBLE);
                                    }
                                } catch (Exception e) {
                                    textViewNo.setVisibility(View.VISIBLE);
                                    e.printStackTrace();
                                }
                                dissmissJiazai();
                                // Runs after the list has been settled, so its empty-list check
                                // sees the outcome of this load.
                                showFirstEnterImage();
                            }
                        });
                    }else{
                        // A blank response only hides the overlay; no empty label is shown.
                        dissmissJiazai();
                    }
                } catch (Exception e) {
                    dissmissJiazai();
                    e.printStackTrace();
                }
            }
        }).start();
    }
    /**
     * Converts one JSON record into a ChatMessage and appends it to the given list. The "type"
     * code picks the message kind and decides which setters receive strText and length. Any
     * missing required key or bad number throws, and the catch drops that record without adding
     * it. A type code not listed here still yields an item, carrying only the common fields and
     * the default message type.
     */
    private void parseData(JSONObject object,List<ChatMessage> chatInfos){
        try{
            String id = object.getString("id");
            String type = object.getString("type");
            String strText = object.getString("strText");
            String length = object.getString("length");
            String serverDate = object.getString("serverDate");
            String fromId = object.getString("fromid");
            String nickname = object.getString("nickname");
            String serviceHeadImg = object.getString("headimg");
            String fname = object.getString("dName");
            // "yuantu" is optional and stays empty when absent; only the image branch uses it.
            String yuantu = "";
            if(object.has("yuantu")){
                yuantu = object.getString("yuantu");
            }
            // Throws if TimeStamp is missing or not numeric, which drops the whole record.
            long timeStamp = object.getLong("TimeStamp");
            ChatMessage chatMessage = new ChatMessage();
            if (type.equals("5000")) {
                chatMessage.setMes_Type(ChatMessage.GROUP_MESSAGE_NICKNAME);
                chatMessage.setContent(strText);
            } else if (type.equals("5001")) {
                chatMessage.setMes_Type(ChatMessage.GROUP_MESSAGE_ADD);
                chatMessage.setContent(strText);
            } else if (type.equals("5002")) {
                chatMessage.setMes_Type(ChatMessage.GROUP_MESSAGE_LEAVE);
                chatMessage.setContent(strText);
            } else if (type.equals("0105")) {
                chatMessage.setMes_Type(ChatMessage.GROUP_MESSAGE_TYPE);
                chatMessage.setContent(strText);
            } else if (type.equals("0100")) {
                chatMessage.setMes_Type(ChatMessage.TEXT_TYPE);
                chatMessage.setContent(strText);
            } else if (type.equals("0315")) {
                chatMessage.setMes_Type(ChatMessage.TEXT_VIDEO_START_TYPE);
                chatMessage.setContent(strText);
            } else if (type.equals("0316")) {
                chatMessage.setMes_Type(ChatMessage.TEXT_VIDEO_END_TYPE);
                chatMessage.setContent(strText);
            } else if (type.equals("0355")) {
                chatMessage.setMes_Type(ChatMessage.TEXT_AUDIO_START_TYPE);
                chatMessage.setContent(strText);
            } else if (type.equals("0356")) {
                chatMessage.setMes_Type(ChatMessage.TEXT_AUDIO_END_TYPE);
                chatMessage.setContent(strText);
            } else if (type.equals("0103")) {
                chatMessage.setMes_Type(ChatMessage.IMAGE_TYPE);
                // strText holds the image URL and yuantu the full-size image URL.
                chatMessage.setServiceImageURL(strText);
                chatMessage.setServiceImageOriginalURL(yuantu);
            } else if (type.equals("0101")) {
                chatMessage.setMes_Type(ChatMessage.VOICE_TYPE);
                chatMessage.setServiceVoiceUrl(strText);
                // For voice, length is the duration as an integer string. A non-numeric value
                // throws and the record is skipped.
                chatMessage.setVoiceTime(Integer.valueOf(length));
            } else if (type.equals("0104")) {
                chatMessage.setMes_Type(ChatMessage.FILE_TYPE);
                chatMessage.setServiceFileUrl(strText);
                // For files, strText is the server URL and length the size text. A non-empty dName
                // overrides whatever name setFileParamFromUrl derived.
                chatMessage.setFileParamFromUrl(strText);
                if(!TextUtils.isEmpty(fname)){
                    chatMessage.setFileName(fname);
                }
                chatMessage.setFileSize(length);
            } else if (type.equals("0102")) {
                chatMessage.setMes_Type(ChatMessage.VIDEO_TYPE);
                chatMessage.setServiceVideoUrl(strText);
            } else if (type.equals("0106")) {
                chatMessage.setMes_Type(ChatMessage.LOCATION_TYPE);
                chatMessage.setServiceLocationUrl(strText);
                // length is read as comma-separated "lat,lon,name[,address]". For example,
                // "30.5,114.3,Park" gives lat 30.5, lon 114.3, name Park and no address. Fewer
                // than three parts throws and drops the record.
                String[] data = length.split(",");
                chatMessage.setLat(Double.valueOf(data[0]));
                chatMessage.setLon(Double.valueOf(data[1]));
                chatMessage.setLocationName(data[2]);
                if(data.length>3){
                    chatMessage.setLocationAddress(data[3]);
                }
            } else if (type.equals("0107")) {
                chatMessage.setMes_Type(ChatMessage.WEB_SHARE_TYPE);
                chatMessage.setContent(strText);
                // For web shares, strText is the link that a tap opens, and length is the title.
                chatMessage.setWebShareTitle(length);
            } else if (type.equals("0150")) {
                chatMessage.setMes_Type(ChatMessage.SYSTEM_MESSAGE);
                chatMessage.setContent(strText);
                // For system messages, length is the page URL that a tap loads, after login
                // parameters are appended.
                chatMessage.setSystemUrl(length);
            }
            // These common fields are set for every record, whatever its type.
            chatMessage.setId(id);
            chatMessage.setFromid(fromId);
            chatMessage.setMes_Date(serverDate);
            chatMessage.setTimeStamp(timeStamp);
            chatMessage.setServiceHeadphoto(serviceHeadImg);
            chatMessage.setName(nickname);
            chatInfos.add(chatMessage);
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    /**初始化控件*/
    private void initView() {
        first_enter_center = (ImageView)findViewById(R.id.first_enter_center);
        first_enter_image = (RelativeLayout)findViewById(R.id.first_enter_image);
        // Tapping the center image of the guide overlay closes it.
        first_enter_center.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                first_enter_image.setVisibility(View.GONE);
            }
        });

        cloud_disk_Url = (TextView)findViewById(R.id.cloud_disk_Url);
        textViewNo = (TextView)findViewById(R.id.textViewNo);
        RelativeLayoutJiazai = (RelativeLayout)findViewById(R.id.RelativeLayoutJiazai);
        // The loading overlay starts hidden, and tapping it hides it even while a request is still
        // running.
        RelativeLayoutJiazai.setVisibility(View.GONE);
        RelativeLayoutJiazai.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                RelativeLayoutJiazai.setVisibility(View.GONE);
            }
        });
        ImageView imageView = (ImageView) findViewById(R.id.left_bnt);
        imageView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                finish();
            }
        });
        ImageView btn_search = (ImageView) findViewById(R.id.btn_search);
        btn_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try{
                    // The search screen reads this static field, so it receives this same list
                    // object and any change it makes shows up here too.
                    CloudDiskSearchActivity.chatInfos = chatInfos;
                    Intent intent = new Intent(CloudDiskActivity.this,CloudDiskSearchActivity.class);
                    startActivity(intent);
                }catch(Exception e){
                    e.printStackTrace();
                }
            }
        });
        btn_add = (ImageView) findViewById(R.id.btn_add);
        btn_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try{
                    // Asks the system picker for any openable file of any MIME type; the choice
                    // returns to onActivityResult under TAKE_FILE.
                    Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                    intent.setType("*/*");
                    intent.addCategory(Intent.CATEGORY_OPENABLE);
                    startActivityForResult(intent, TAKE_FILE);
                }catch(Exception e){
                    e.printStackTrace();
                }
            }
        });
        collection_listView = (ListView) findViewById(R.id.collection_listView);
        collection_listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                try{
                    // The position indexes chatInfos directly, which matches the rows because the
                    // adapter is built on this same list.
                    ChatMessage chatInfo = chatInfos.get(position);
                    // The tapped item is kept in customServiceChatInfo.
                    customServiceChatInfo = chatInfo;
                    int type = chatInfo.getMes_Type();
                    switch(type){
                        case ChatMessage.IMAGE_TYPE:
                            // Images open in the gallery only once a local image path exists; the
                            // gallery reads the item from its static field.
                            if(!TextUtils.isEmpty(chatInfo.getLocalImageURL())){
                                GalleryActivity.chatInfo = chatInfo;
                                Intent intent = new Intent(CloudDiskActivity.this,GalleryActivity.class);
                                intent.putExtra("position","1");
                                startActivity(intent);
                            }
                            break;
                        case ChatMessage.VOICE_TYPE:
                            // adapter.playFinished runs in both branches, and this item's flag is
                            // then set to the opposite of its old value. Tapping the playing clip
                            // stops it, and tapping any other clip starts that one.
                            if(chatInfo.isPlaying()){
                                adapter.playFinished();
                                chatInfo.setPlaying(false);
                            }else{
                                adapter.playFinished();
                                chatInfo.setPlaying(true);
                            }
                            setAdapter();
                            // Any running clip is stopped before a new source is loaded.
                            if(mediaPlayer != null && mediaPlayer.isPlaying()){
                                mediaPlayer.stop();
                            }
                            if(chatInfo.isPlaying() && !TextUtils.isEmpty(chatInfo.getLocalVoiceURL())){
                                try {
                                    // reset returns the player to its idle state, which
                                    // MediaPlayer requires before setDataSource. prepare is
                                    // synchronous and reads the local file. If any step fails, the
                                    // flag is cleared so the row stops showing as playing.
                                    mediaPlayer.reset();
                                    mediaPlayer.setDataSource(chatInfo.getLocalVoiceURL());
                                    mediaPlayer.prepare();
                                    mediaPlayer.start();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    mediaPlayer.reset();
                                    chatInfo.setPlaying(false);
                                    setAdapter();
                                }
                            }
                            break;
                        case ChatMessage.VIDEO_TYPE:
                            Intent intent = new Intent(CloudDiskActivity.this,VideoPlayActivity.class);
                            // The player receives the local video path.
                            intent.putExtra("videoUrl",chatInfo.getLocalVideoUrl());
                            startActivity(intent);
                            break;
                        case ChatMessage.WEB_SHARE_TYPE:
                            // For a web share, the content text is used as the URL handed to the
                            // system viewer.
                            Uri uri = Uri.parse(chatInfo.getContent());
                            Intent it = new Intent(Intent.ACTION_VIEW,uri);
                            startActivity(it);
                            break;
                        case ChatMessage.FILE_TYPE:
                            // If the file is already on disk, it opens at once. Otherwise a
                            // download starts with a callback bound to this item, and the row
                            // shows the downloading state until the callback reports success or
                            // failure.
                            if(!TextUtils.isEmpty(chatInfo.getLocalFileUrl()) && FileUtils.judgeExists(chatInfo.getLocalFileUrl())){
                                chatInfo.setDownloadType(ChatMessage.DOWNLOAD_SUCCESS);
                                FileOpenUtils.openFile(new File(chatInfo.getLocalFileUrl()),CloudDiskActivity.this);
                            }else{
                                FileUtils.downloadFile(chatInfo.getServiceFileUrl(),downLoadFile(chatInfo));
                                chatInfo.setDownloadType(ChatMessage.DOWNLOADING);
                            }
                            setAdapter();
                            break;
                        case ChatMessage.LOCATION_TYPE:
                            Intent i = new Intent(CloudDiskActivity.this, ShowLocation.class);
                            i.putExtra("lat", chatInfo.getLat());
                            i.putExtra("lon", chatInfo.getLon());
                            i.putExtra("name", chatInfo.getLocationName());
                            i.putExtra("address", chatInfo.getLocationAddress());
                            startActivity(i);
                            break;
                        case ChatMessage.SYSTEM_MESSAGE:
                            String viewInfos = chatInfo.getSystemUrl();
                            // The query separator depends on whether the URL already has a query.
                            // For example, "a/b" becomes "a/b?loginUserID=…" and "a/b?x=1" becomes
                            // "a/b?x=1&loginUserID=…". The login name is URI-encoded; the
                            // enterprise and token values are appended as they are.
                            if(viewInfos.contains("?")){
                                viewInfos = viewInfos + "&" ;
                            }else{
                                viewInfos = viewInfos + "?" ;
                            }
                            viewInfos += "loginUserID=" + AccountSession.getLoginUser().getID()
                                    + "&loginUserName=" + Uri.encode(AccountSession.getLoginUser().getLoginName());
                            viewInfos +="&enterprise="+ WorkMainContainer.enterprise+
                                    "&token="+ AccountSession.getLoginUser().getLoginToken();
                            Intent systemIntent = new Intent(CloudDiskActivity.this, WorkMainDetail.class);
                            systemIntent.putExtra("loadUrl", viewInfos);
                            // The page loads in the in-app detail screen rather than an external
                            // browser.
                            systemIntent.putExtra("isUseBrowser", false);
                            startActivity(systemIntent);
                            break;
                    }
                }catch(Exception e){
                    e.printStackTrace();
                }
            }
        });
        collection_listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view,
                                           final int position, long id) {
                try{
                    // The item is captured as final so the dialog callbacks act on this exact
                    // object even if the list changes before a button is pressed.
                    final ChatMessage chatInfo = chatInfos.get(position);
                    CollectionLongClickDialog.CollectionLongClickListener listener = new CollectionLongClickDialog.CollectionLongClickListener() {
                        @Override
                        public void clickDelete() {
                            // Deletion runs on a worker thread. The server's msg is shown whatever
                            // the outcome, and the local row is removed only when flag is true.
                            new Thread(new Runnable() {
                                public void run() {
                                    try {
                                        String result = ApiClient.sendUrl("Chat/DeleteWoPan?id=" + chatInfo.getId());
                                        if (!TextUtils.isEmpty(result)) {
                                            JSONObject jsonObject = new JSONObject(result);
                                            boolean flag = jsonObject.getBoolean("flag");
                                            String msg = jsonObject.getString("msg");
                                            if (!TextUtils.isEmpty(msg)) {
                                                showToastOnActivity(msg);
                                            }
                                            if (flag) {
                                                CloudDiskActivity.this.runOnUiThread(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        // Removal is by object rather than position, so it
                                                        // stays correct if rows moved while the request was
                                                        // running.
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
                            try{
                                ClipboardManager cmb = (ClipboardManager)getSystemService(Context.CLIPBOARD_SERVICE);
                                // Copies the item's content text to the system clipboard and
                                // confirms with a toast.
                                cmb.setText(chatInfo.getContent());
                                Toast.makeText(CloudDiskActivity.this, "复制成功", Toast.LENGTH_SHORT).show();
                            }
                            catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        /**转发*/
                        @Override
                        public void clickForward() {
                            try{
                                // The forward screen reads the item from this static field.
                                ForwardMessageActivity.chatInfo = chatInfo;
                                Intent intent = new Intent(CloudDiskActivity.this,ForwardMessageActivity.class);
                                startActivity(intent);
                            }catch(Exception e){
                                e.printStackTrace();
                            }
                        }

                    };
                    CollectionLongClickDialog dialog = new CollectionLongClickDialog(CloudDiskActivity.this,listener,chatInfo);
                    dialog.show();
                }catch(Exception e){
                    e.printStackTrace();
                    // false reports the long press as unhandled when building the dialog failed;
                    // true below marks it handled.
                    return false;
                }
                return true;
            }
        });

    }
    /**下载回调*/
    public MediaCallback downLoadFile(final ChatMessage customServiceChatInfo) {
        return new MediaCallback() {
            @Override
            public void downloadVideoFinished(String localVideoUrl, ImageView videoImage) {

            }

            @Override
            public void downloadHeadPhotoFinished(ImageView imageView, String localHeadPhotoUrl) {

            }

            @Override
            public void play(String localVoiceUrl) {

            }

            @Override
            public void show(ImageView imageView, String itemID){

            }
            @Override
            public void downloadFileFinished(String localFileUrl) {
                try{
                    if(!TextUtils.isEmpty(localFileUrl) && FileUtils.judgeExists(localFileUrl)){
                        customServiceChatInfo.setLocalFileUrl(localFileUrl);
                        customServiceChatInfo.setDownloadType(ChatMessage.DOWNLOAD_SUCCESS);
                        FileOpenUtils.openFile(new File(localFileUrl), CloudDiskActivity.this);
                    }else{
                        customServiceChatInfo.setDownloadType(ChatMessage.DOWNLOAD_FAIL);
                    }
                    setAdapter();
                }catch(Exception e){
                    e.printStackTrace();
                }
            }
        };
    }
    /**设置adapter*/
    private void setAdapter(){
        // First pass: each file item without a local path gets the path FileUtils.getImageFullName
        // derives from its server URL, if that file exists. Files already on disk then show as
        // downloaded. The adapter is created once and later only notified, which works because it
        // holds the same chatInfos object. The empty label then follows the list size.
        try{
            for(int i=0;i<chatInfos.size();i++){
                ChatMessage chatInfo = chatInfos.get(i);
                if(chatInfo.getMes_Type() == ChatMessage.FILE_TYPE && TextUtils.isEmpty(chatInfo.getLocalFileUrl())){
                    String local = FileUtils.getImageFullName(chatInfo.getServiceFileUrl());
                    if(FileUtils.judgeExists(local)){
                        chatInfo.setLocalFileUrl(local);
                    }
                }
            }
            if(adapter == null){
                adapter = new CloudDiskSearchAdapter(this, chatInfos,bitmapCache);
                collection_listView.setAdapter(adapter);
            }else{
                adapter.notifyDataSetChanged();
            }
            if(chatInfos.size() > 0){
                textViewNo.setVisibility(View.GONE);
            }else{
                textViewNo.setVisibility(View.VISIBLE);
            }
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK is handled, so a cancelled picker does nothing. Throwable is caught so no
        // failure in dealFile reaches the framework.
        if (resultCode == RESULT_OK) {
            try {
                switch (requestCode) {
                    case TAKE_FILE:
                        dealFile(data);
                        break;
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }
    /**处理文件选择*/
    private void dealFile(Intent data){
        // Resolves the picked URI to a file path. A URI with an authority is queried for the media
        // DATA column, one without an authority uses its own path, and UriPathUtils is the
        // fallback when both give nothing. The cursor is closed in finally even if reading fails.
        // A null cursor returns silently with no toast.
        String filePath = "";
        if(data != null){
            Uri uri = data.getData();
            if(!TextUtils.isEmpty(uri.getAuthority())){
                Cursor cursor = getContentResolver().query(uri, new String[] { MediaStore.Images.Media.DATA }, null, null, null);
                if (null == cursor) {
                    return;
                }
                try {
                    int index = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
                    if (cursor.moveToFirst() && index >= 0) {
                        filePath = cursor.getString(index);
                    }
                } finally {
                    cursor.close();
                }
            }else{
                filePath = uri.getPath();
            }
            if(TextUtils.isEmpty(filePath)){
                filePath = UriPathUtils.getPath(this,uri);
            }
        }
        if(TextUtils.isEmpty(filePath)){
            showToastOnActivity("获取文件失败");
        }else{
            final File file = new File(filePath);
            long fileSizes = FileSizeUtil.getFileSizes(file);
            // A size of zero or less does nothing at all. When FileSizeUtil.isBeyond500M reports
            // true, only a toast is shown and nothing is uploaded.
            if(fileSizes > 0){
                if(FileSizeUtil.isBeyond500M(fileSizes)){
                    showToastOnActivity("文件超过大小限制");
                }else{
                    final String fileUrl = filePath;
                    // The size is formatted to text once here; that text is what the server stores
                    // as the item's length.
                    final String fileSize = FileSizeUtil.FormetFileSize(fileSizes);
                    RelativeLayoutJiazai.setVisibility(View.VISIBLE);
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            try{
                                // The file is uploaded first, and the returned URL is then
                                // registered with type 0104, the code parseData maps to a file
                                // item. The URL and size are URI-encoded as query values. The
                                // token is a random UUID with its dashes removed, giving 32 hex
                                // characters.
                                final String responseUrl = HttpUploadClient.sendPicture(fileUrl);
                                String length = fileSize;
                                String token = UUID.randomUUID().toString().replaceAll("-", "");
                                String responseUrlString = Uri.encode(responseUrl);
                                String lengthString = Uri.encode(length);
                                String uid = AccountSession.getLoginUser().getID();
                                String url = "Chat/InsertToWoPan?uid="+uid+"&fromid="
                                        + uid +"&type=0104&strText="+responseUrlString
                                        +"&length="+lengthString+"&token="+ token+"&yt=";
                                String result = ApiClient.sendUrl(url);
                                if(!TextUtils.isEmpty(result)){
                                    JSONObject jsonObject = new JSONObject(result);
                                    String msg = jsonObject.getString("msg");
                                    if(!TextUtils.isEmpty(msg)){
                                        showToastOnActivity(msg);
                                    }
                                    if(jsonObject.getBoolean("flag")){
                                        // On success, the picked file is passed to
                                        // FileUtils.CopySdcardFile together with the server URL,
                                        // and the new row is built locally with the fields
                                        // parseData would fill. This avoids reloading the whole
                                        // list.
                                        FileUtils.CopySdcardFile(fileUrl, responseUrl);
                                        final ChatMessage chatInfo = new ChatMessage();
                                        chatInfo.setMes_Type(ChatMessage.FILE_TYPE);
                                        chatInfo.setServiceFileUrl(responseUrl);
                                        chatInfo.setFileParamFromUrl(responseUrl);
                                        chatInfo.setFileSize(length);
                                        String clid = jsonObject.getString("id");
                                        chatInfo.setId(clid);
                                        chatInfo.setFromid(uid);
                                        chatInfo.setServiceHeadphoto(AccountSession.getLoginUser().getServiceHeadImg());
                                        SimpleDateFormat dateformat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                                        Date date =new Date();
                                        // The local date uses the pattern "yyyy-MM-dd HH:mm:ss"
                                        // and the device clock; the time stamp is the current
                                        // epoch time in milliseconds.
                                        chatInfo.setMes_Date(dateformat.format(date));
                                        chatInfo.setTimeStamp(System.currentTimeMillis());
                                        chatInfo.setName(AccountSession.getLoginUser().getNickName());
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                // Inserting at index 0 puts the newest upload first;
                                                // on an empty list both calls give the same result.
                                                // The change runs on the UI thread because the
                                                // adapter reads this list.
                                                if(chatInfos.size() > 0){
                                                    chatInfos.add(0,chatInfo);
                                                }else{
                                                    chatInfos.add(chatInfo);
                                                }
                                                setAdapter();
                                            }
                                        });
                                    }
                                    // The overlay is hidden whether or not the server accepted the
                                    // entry.
                                    dissmissJiazai();
                                }else{
                                    dissmissJiazai();
                                }
                            }catch(Exception e){
                                dissmissJiazai();
                                e.printStackTrace();
                            }
                        }
                    }).start();
                }
            }
        }

    }



}
