/*
 * Shows the signed-in user's saved chat messages as a list. onCreate builds the views, then a
 * worker thread fetches the collection, parses each JSON entry into a ChatMessage, and on the UI
 * thread fills chatInfos and binds it through setAdapter. Taps on an item branch on its message
 * type to open a gallery, play a voice clip, open or download a file, or start video, map, browser
 * and web-page screens. Long presses open a dialog whose delete, copy and forward actions work on
 * the same chatInfos list. Pausing stops playback and destroying releases both players.
 */
package com.ralnozo.xfxc.personal.collection;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnCompletionListener;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.AdapterView.OnItemLongClickListener;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ralnozo.xfxc.R;
import com.ralnozo.network.BaseActivity;
import com.ralnozo.network.ApiClient;
import com.ralnozo.xfxc.accounts.AccountSession;
import com.ralnozo.xfxc.util.MediaCallback;
import com.ralnozo.xfxc.util.FileUtils;
import com.ralnozo.xfxc.util.FileOpenUtils;
import com.ralnozo.xfxc.customserver.ChatMessage;
import com.ralnozo.xfxc.customserver.forward.ForwardMessageActivity;
import com.ralnozo.xfxc.customserver.location.ShowLocation;
import com.ralnozo.xfxc.customserver.photo.GalleryActivity;
import com.ralnozo.xfxc.customserver.photo.ThumbnailCache;
import com.ralnozo.xfxc.video.VideoPlayActivity;
import com.ralnozo.xfxc.work.WorkMainDetail;
import com.ralnozo.xfxc.work.WorkMainContainer;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class CollectionActivity extends BaseActivity {
	
	/**
	 * Empty-state label, shown when the list has no entries or the response could not be parsed.
	 */
	private TextView textViewNo;
	private ListView collection_listView;
	private CollectionAdapter adapter;
	/**
	 * The one backing list that the adapter and the search screen both hold, so it is changed in
	 * place with clear, addAll and remove and is never reassigned.
	 */
	private List<ChatMessage> chatInfos=new ArrayList<ChatMessage>();
	private ThumbnailCache bitmapCache;
	/**
	 * Loading overlay, shown while the request runs and hidden on tap or when the request ends.
	 */
	private RelativeLayout RelativeLayoutJiazai;
	/**
	 * Player for voice items started from item taps; the adapter has its own player, and onDestroy
	 * releases both.
	 */
	private MediaPlayer mediaPlayer=new MediaPlayer();
	private ChatMessage customServiceChatInfo;
	/**
	 * Skips the refresh on the first onResume, because onCreate has already started requestData
	 * and the adapter does not exist yet.
	 */
	private boolean isFirstEnter=true;
	
	@Override
	protected void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		setContentView(R.layout.collection_activity);
		
		bitmapCache=new ThumbnailCache(this);
		
		// When a clip ends, the adapter clears its playing state; the try keeps an adapter
		// exception from escaping the player callback.
		mediaPlayer.setOnCompletionListener(new OnCompletionListener() {
			@Override
			public void onCompletion(MediaPlayer mp) {
				try{
					adapter.playFinished();
				}catch(Exception e){
					e.printStackTrace();
				}
			}
		});
		
		// initView must run first because requestData shows RelativeLayoutJiazai, which initView
		// looks up.
		initView();
		requestData();
	}
	
	
	@Override
	protected void onResume(){
		super.onResume();
		if(!isFirstEnter){
			// Returning from another screen only rebinds the list so that changes made meanwhile
			// show up; nothing is fetched again.
			setAdapter();
		}
		isFirstEnter=false;
	}
	
	
	@Override
	protected void onPause(){
		super.onPause();
		try{
			// Stops the activity's player and tells the adapter to pause and reset, so no clip
			// keeps playing in the background.
			if(mediaPlayer!=null&&mediaPlayer.isPlaying()){
				mediaPlayer.stop();
			}
			if(adapter!=null){
				adapter.pause();
				adapter.playFinished();
			}
		}catch(Exception e){
			e.printStackTrace();
		}
	}

	
	
	@Override
	protected void onDestroy(){
		super.onDestroy();
		try{
			if(mediaPlayer!=null){
				mediaPlayer.release();
			}
			if(adapter!=null){
				adapter.mediaPlayer.release();
			}
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	
	/**
	 * Posts to the UI thread so the worker thread and the UI-thread parser can both call it.
	 */
	private void dissmissJiazai(){
		runOnUiThread(new Runnable() {
			public void run() {
				RelativeLayoutJiazai.setVisibility(View.GONE);
			}
		});
    	
    }
	
	
	private void requestData(){
		RelativeLayoutJiazai.setVisibility(View.VISIBLE);
		
		new Thread(new Runnable() {
			@Override
			public void run() {
				try{
					// The request carries only the logged-in user's ID; any exception here,
					// including a failed call, just hides the overlay.
					String url="Chat/CollectionByItem?uid="+AccountSession.getLoginUser().getID();
					final String result=ApiClient.sendUrl(url);
					
					// An empty response hides the overlay and leaves the list and the empty label
					// untouched.
					if(!TextUtils.isEmpty(result)){
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								try{
									// Parses into a temporary list so that chatInfos is replaced
									// only when at least one entry was read; entries that
									// parseData rejects are simply missing.
									List<ChatMessage> chatList=new ArrayList<ChatMessage>();
									JSONArray array=new JSONObject(result).getJSONArray("collectionList");
									for(int i=0;i<array.length();i++){
										JSONObject object=array.getJSONObject(i);
										parseData(object,chatList);
									}
									
									// Zero parsed entries keep whatever chatInfos already held and
									// only show the empty label.
									if(chatList.size()>0){
										chatInfos.clear();
										chatInfos.addAll(chatList);
										setAdapter();
									}else {
										textViewNo.setVisibility(View.VISIBLE);
									}
									
								}catch(Exception e){
									textViewNo.setVisibility(View.VISIBLE);
									e.printStackTrace();
								}
								// The overlay is hidden after parsing whether or not it succeeded.
								dissmissJiazai();
							}
						});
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
	
	
	/**
	 * Reads the required fields with getString or getLong, so a missing field throws and the entry
	 * is skipped without being added; only yuantu is optional and defaults to "".
	 */
	private void parseData(JSONObject object,List<ChatMessage> chatList){
		try{
			String id=object.getString("id");
			String type=object.getString("type");
			String content=object.getString("strText");
			String length=object.getString("length");
			String serverDate=object.getString("serverDate");
			String fromid=object.getString("fromid");
			String nickname=object.getString("nickname");
			String headimg=object.getString("headimg");   
			String yuantu="";
			if(object.has("yuantu")){
				yuantu=object.getString("yuantu");
			}
			long TimeStamp=object.getLong("TimeStamp");
			
			ChatMessage chatInfo=new ChatMessage();
			
			// Maps each wire type code to a ChatMessage constant. The "length" field means
			// something different per type: voice duration, file size, location parameters, web
			// title or system URL. An unknown code still yields an entry with only the common
			// fields and no setMes_Type call.
			if(type.equals("5000")){ 
				chatInfo.setMes_Type(ChatMessage.GROUP_MESSAGE_NICKNAME);
				chatInfo.setContent(content);
			}else if(type.equals("5001")){
				chatInfo.setMes_Type(ChatMessage.GROUP_MESSAGE_ADD);
				chatInfo.setContent(content);
			}else if(type.equals("5002")){
				chatInfo.setMes_Type(ChatMessage.GROUP_MESSAGE_LEAVE);
				chatInfo.setContent(content);
			}else if(type.equals("0105")){
				chatInfo.setMes_Type(ChatMessage.GROUP_MESSAGE_TYPE);
				chatInfo.setContent(content);
			}else if(type.equals("0100")){
				chatInfo.setMes_Type(ChatMessage.TEXT_TYPE);
				chatInfo.setContent(content);
			}else if(type.equals("0315")){
				chatInfo.setMes_Type(ChatMessage.TEXT_VIDEO_START_TYPE);
				chatInfo.setContent(content);
			}else if(type.equals("0316")){
				chatInfo.setMes_Type(ChatMessage.TEXT_VIDEO_END_TYPE);
				chatInfo.setContent(content);
			}else if(type.equals("0355")){
				chatInfo.setMes_Type(ChatMessage.TEXT_AUDIO_START_TYPE);
				chatInfo.setContent(content);
			}else if(type.equals("0356")){
				chatInfo.setMes_Type(ChatMessage.TEXT_AUDIO_END_TYPE);
				chatInfo.setContent(content);
			} else if(type.equals("0103")){       //图片
				chatInfo.setMes_Type(ChatMessage.IMAGE_TYPE);
				chatInfo.setServiceImageURL(content);
				chatInfo.setServiceImageOriginalURL(yuantu);
			}else if(type.equals("0101")){       //语音
				chatInfo.setMes_Type(ChatMessage.VOICE_TYPE);
				chatInfo.setServiceVoiceUrl(content);
				// A non-numeric length throws here and the whole entry is dropped.
				int voiceTime=Integer.valueOf(length);
				chatInfo.setVoiceTime(voiceTime);
				
			}else if(type.equals("0104")){    //文件
				chatInfo.setMes_Type(ChatMessage.FILE_TYPE);
				chatInfo.setServiceFileUrl(content);
				String fileName=content;
				// The file name and related details are taken from the server URL itself.
				chatInfo.setFileParamFromUrl(fileName);
				chatInfo.setFileSize(length);
			}else if(type.equals("0102")){    //视频
				chatInfo.setMes_Type(ChatMessage.VIDEO_TYPE);
				chatInfo.setServiceVideoUrl(content);
				
			}else if(type.equals("0106")){     //地图
				chatInfo.setMes_Type(ChatMessage.LOCATION_TYPE);
				
				chatInfo.setServiceLocationUrl(content);
				// length holds lat,lon,name and an optional address, so "31.2,121.5,Park" gives
				// lat 31.2, lon 121.5 and name "Park" with no address. Fewer than three parts
				// throws and drops the entry.
				String[] params=length.split(",");
				chatInfo.setLat(Double.valueOf(params[0]));
				chatInfo.setLon(Double.valueOf(params[1]));
				chatInfo.setLocationName(params[2]);
				if(params.length>3)
					chatInfo.setLocationAddress(params[3]);
				
			}else if(type.equals("0107")){       //网页
				chatInfo.setMes_Type(ChatMessage.WEB_SHARE_TYPE);
				chatInfo.setContent(content);
				chatInfo.setWebShareTitle(length);
			}else if(type.equals("0150")){  //系统消息URL
				chatInfo.setMes_Type(ChatMessage.SYSTEM_MESSAGE);
				chatInfo.setContent(content);
				chatInfo.setSystemUrl(length);
			}
			
			// These common fields are set for every type, including unrecognized ones.
			chatInfo.setId(id);
			chatInfo.setFromid(fromid);
			chatInfo.setMes_Date(serverDate);
			chatInfo.setTimeStamp(TimeStamp);
			
			chatInfo.setServiceHeadphoto(headimg);
			chatInfo.setName(nickname);
			
			chatList.add(chatInfo);
		
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	
	
	private void initView(){
		textViewNo=findViewById(R.id.textViewNo);
		
		RelativeLayoutJiazai=findViewById(R.id.RelativeLayoutJiazai);
		RelativeLayoutJiazai.setVisibility(View.GONE);
		// Tapping the overlay only hides it; a request in progress keeps running and will still
		// update the list.
		RelativeLayoutJiazai.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				RelativeLayoutJiazai.setVisibility(View.GONE);
			}
		});
		
		//点击返回
		ImageView left_bnt=findViewById(R.id.left_bnt);
		left_bnt.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				finish();
			}
		});
		
		//搜索
		ImageView btn_search=findViewById(R.id.btn_search);
		btn_search.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				try{
					// Hands over the list reference through a static field, so the search screen
					// works on this same list.
					CollectionSearchActivity.chatInfos=chatInfos;
					
					Intent intent=new Intent(CollectionActivity.this,CollectionSearchActivity.class);
					startActivity(intent);
				}catch(Exception e){
					e.printStackTrace();
				}
			}
		});
		
		//收藏列表
		collection_listView=findViewById(R.id.collection_listView);
		collection_listView.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				try{
					// The position indexes chatInfos directly, and the message is also kept in
					// customServiceChatInfo.
					ChatMessage chatInfo=chatInfos.get(position);
					customServiceChatInfo=chatInfo;
					
					switch(chatInfo.getMes_Type()){
					
					case ChatMessage.IMAGE_TYPE: //点击图片
						// The gallery opens only when a local image path exists; GalleryActivity
						// gets the message through a static field.
						if(!TextUtils.isEmpty(chatInfo.getLocalImageURL())){
							GalleryActivity.chatInfo=chatInfo;
							
							Intent intent =new Intent(CollectionActivity.this,GalleryActivity.class);
							intent.putExtra("position", "1");
							startActivity(intent);
						}
						break;
						
					case ChatMessage.VOICE_TYPE: //播放语音
						// playFinished clears the adapter's playing flags before this item is
						// toggled. Tapping a playing item stops it; tapping any other item marks
						// it as the only one playing.
						if(chatInfo.isPlaying()){
							adapter.playFinished();
							chatInfo.setPlaying(false);
						}else{
							adapter.playFinished();
							chatInfo.setPlaying(true);
						}
						setAdapter();
						if(mediaPlayer!=null&&mediaPlayer.isPlaying()){
							mediaPlayer.stop();
						}
						if(chatInfo.isPlaying()&&!TextUtils.isEmpty(chatInfo.getLocalVoiceURL())){
							try {
								// reset returns the player to its idle state, which setDataSource
								// requires after an earlier clip was played or stopped.
								mediaPlayer.reset();
								mediaPlayer.setDataSource(chatInfo.getLocalVoiceURL());
								mediaPlayer.prepare();
								mediaPlayer.start();
							} catch (Exception e) {
								// On failure the player is reset and the flag cleared so the row
								// is not left drawn as playing.
								e.printStackTrace();
								mediaPlayer.reset();
								chatInfo.setPlaying(false);
								setAdapter();
							}
						}
						break;
					
					case ChatMessage.FILE_TYPE: //文件
						// A file that is already on the device opens directly. Otherwise a
						// download starts and the item is marked DOWNLOADING, which appears at the
						// callback's next setAdapter.
						if(!TextUtils.isEmpty(chatInfo.getLocalFileUrl())&&FileUtils.judgeExists(chatInfo.getLocalFileUrl())){
							File file=new File(chatInfo.getLocalFileUrl());
							FileOpenUtils.openFile(file, CollectionActivity.this);
						}else{
							FileUtils.downloadFile(chatInfo.getServiceFileUrl(),downLoadFile(chatInfo));
							chatInfo.setDownloadType(ChatMessage.DOWNLOADING);
						}
						break;
						
					case ChatMessage.VIDEO_TYPE: //视频
						Intent videoIntent=new Intent(CollectionActivity.this,VideoPlayActivity.class);
						// The player screen is given the local video path, not the server URL.
						videoIntent.putExtra("videoUrl", chatInfo.getLocalVideoUrl());
						startActivity(videoIntent);
						break;
				
					case ChatMessage.LOCATION_TYPE: //位置
						Intent locationIntent=new Intent(CollectionActivity.this,ShowLocation.class);
						locationIntent.putExtra("lat", chatInfo.getLat());
						locationIntent.putExtra("lon", chatInfo.getLon());
						locationIntent.putExtra("name", chatInfo.getLocationName());
						locationIntent.putExtra("address", chatInfo.getLocationAddress());
						startActivity(locationIntent);
						break;
				
					case ChatMessage.WEB_SHARE_TYPE: //地址
						Uri uri = Uri.parse(chatInfo.getContent());
						Intent intent = new Intent(Intent.ACTION_VIEW, uri);
						startActivity(intent);
						break;
						
					case ChatMessage.SYSTEM_MESSAGE: //地址
						String webViewUrl=chatInfo.getSystemUrl();
						// Joins the extra parameters with "?" or "&" depending on whether a query
						// already exists: "page" becomes "page?loginUserID=7&…" and "page?a=1"
						// becomes "page?a=1&loginUserID=7&…". Only the login name is URI-encoded.
						if(webViewUrl.contains("?")){
							webViewUrl=webViewUrl+"&";
						}else{
							webViewUrl=webViewUrl+"?";
						}
						webViewUrl=webViewUrl+"loginUserID="+AccountSession.getLoginUser().getID()+"&loginUserName=" + Uri.encode(AccountSession.getLoginUser().getLoginName());
						
						webViewUrl=webViewUrl+"&enterprise="+WorkMainContainer.enterprise+"&token="+AccountSession.getLoginUser().getLoginToken();
						
						Intent webViewIntent=new Intent(CollectionActivity.this,WorkMainDetail.class);
						webViewIntent.putExtra("loadUrl", webViewUrl);
						webViewIntent.putExtra("isUseBrowser", false);
						startActivity(webViewIntent);
						break;
					}
				}catch(Exception e){
					e.printStackTrace();
				}
			}
		});
		
		// Returns true to consume the long press so no item click follows; it returns false if
		// building the dialog throws.
		collection_listView.setOnItemLongClickListener(new OnItemLongClickListener() {
			@Override
			public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
				try{
					final ChatMessage chatInfo=chatInfos.get(position);
					
					CollectionLongClickDialog longClickDialog=new CollectionLongClickDialog(CollectionActivity.this, new CollectionLongClickDialog.CollectionLongClickInterface() {
						@Override
						public void clickDelete() {
							// The delete call runs off the UI thread. The list is changed only on
							// the UI thread and only when the server reports flag true, and any
							// server message is shown either way.
							new Thread(new Runnable() {
								@Override
								public void run() {
									try{
										String url="Chat/DeleteCollection?id="+chatInfo.getId();
										String result=ApiClient.sendUrl(url);
										
										if(!TextUtils.isEmpty(result)){
											JSONObject object=new JSONObject(result);
											boolean flag=object.getBoolean("flag");
											String msg=object.getString("msg");
											if(!TextUtils.isEmpty(msg)){
												showToastOnActivity(msg);
											}
											if(flag){
												runOnUiThread(new Runnable() {
													@Override
													public void run() {
														// Removes by object rather than by position, so the
														// entry is found even if the list changed while the
														// request ran.
														chatInfos.remove(chatInfo);
														setAdapter();
													}
												});
											}
										}
									}catch(Exception e){
										e.printStackTrace();
									}
								}
							}).start();
						}
						
						@Override
						public void clickCopy() {
							try{
								ClipboardManager cmb=(ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
								// Copies getContent, which parseData fills only for text-like
								// types; image, voice, file, video and location entries store
								// their URLs in other fields.
								cmb.setText(chatInfo.getContent());
								Toast.makeText(CollectionActivity.this, "复制成功", Toast.LENGTH_SHORT).show();
							}catch(Exception e){
								e.printStackTrace();
							}
						}
						
						@Override
						public void clickForward() {
							try{
								// The message reaches the forward screen through a static field
								// before the screen starts.
								ForwardMessageActivity.chatInfo=chatInfo;
								Intent forwardIntent = new Intent(CollectionActivity.this,ForwardMessageActivity.class);
								startActivity(forwardIntent);
							}catch(Exception e){
								e.printStackTrace();
							}
						}
					},chatInfo);
					longClickDialog.show();
					
				}catch(Exception e){
					e.printStackTrace();
					return false;
				}
				return true;
			}
		});
	}
	
	/**
	 * Creates the adapter once over chatInfos and afterwards only notifies it, then shows or hides
	 * the empty label to match the list size.
	 */
	private void setAdapter(){
		try{
			if(adapter==null){
				adapter=new CollectionAdapter(this, chatInfos,bitmapCache); 
				collection_listView.setAdapter(adapter);
			}else{
				adapter.notifyDataSetChanged();
			}
			
			if(chatInfos.size()>0){
				textViewNo.setVisibility(View.GONE);
			}else{
				textViewNo.setVisibility(View.VISIBLE);
			}
		}catch(Exception e){
			e.printStackTrace();
		}
	}

	
	/**
	 * Builds a download callback tied to one message; only downloadFileFinished acts, and the
	 * other callbacks are left empty.
	 */
	public MediaCallback downLoadFile(final ChatMessage customServiceChatInfo) {
		return new MediaCallback() {
		
			@Override
			public void show(ImageView view, String url) {
			
			}
		
			@Override
			public void play(String filePath) {
			
			}
		
			@Override
			public void downloadVideoFinished(String filePath, ImageView view) {
			
			}
		
			@Override
			public void downloadHeadPhotoFinished(ImageView view, String path) {
			
			}
		
			@Override
			public void downloadFileFinished(String filePath) {
				try{
					// Success needs a non-empty path that exists on disk. The local path is then
					// stored, the item marked successful and the file opened; anything else marks
					// the download failed, and both cases redraw.
					if(!TextUtils.isEmpty(filePath)&&FileUtils.judgeExists(filePath)){
						customServiceChatInfo.setLocalFileUrl(filePath);
						customServiceChatInfo.setDownloadType(ChatMessage.DOWNLOAD_SUCCESS);
					
						File file=new File(filePath);
						FileOpenUtils.openFile(file, CollectionActivity.this);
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
}
