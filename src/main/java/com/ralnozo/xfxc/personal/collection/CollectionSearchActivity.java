/*
 * Searches the collected messages in the static chatInfos list and opens each hit according to its
 * message type. onCreate fills missing pinyin names once, then every edit of the search box
 * rebuilds associationChatInfos from the items whose isContainSimilar accepts the trimmed text and
 * installs a fresh CollectionAdapter over it. Taps dispatch on getMes_Type to a gallery, voice
 * playback in this activity's MediaPlayer, video, file open or download, a map, a browser or an
 * in-app page; long presses offer forward, delete and copy. Items are shared by reference between
 * the full list, the shown list and the adapter, so flags set here appear after a redraw.
 */
package com.ralnozo.xfxc.personal.collection;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnCompletionListener;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.AdapterView.OnItemLongClickListener;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import com.ralnozo.xfxc.R;
import com.ralnozo.network.BaseActivity;
import com.ralnozo.network.ApiClient;
import com.ralnozo.xfxc.accounts.AccountSession;
import com.ralnozo.xfxc.customserver.ChatMessage;
import com.ralnozo.xfxc.customserver.photo.ThumbnailCache;
import com.ralnozo.xfxc.util.MediaCallback;
import com.ralnozo.xfxc.util.FileUtils;
import com.ralnozo.xfxc.util.FileOpenUtils;
import com.ralnozo.xfxc.util.PinyinUtils;
import com.ralnozo.xfxc.customserver.forward.ForwardMessageActivity;
import com.ralnozo.xfxc.customserver.location.ShowLocation;
import com.ralnozo.xfxc.customserver.photo.GalleryActivity;
import com.ralnozo.xfxc.video.VideoPlayActivity;
import com.ralnozo.xfxc.work.WorkMainDetail;
import com.ralnozo.xfxc.work.WorkMainContainer;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class CollectionSearchActivity extends BaseActivity{
	
	private EditText collection_search_edittext;
	/**
	 * 显示的数据
	 */
	private List<ChatMessage>associationChatInfos = new ArrayList<ChatMessage>();
	/**
	 * 所有的数据
	 */
	public static List<ChatMessage>chatInfos = new ArrayList<ChatMessage>();
	private ListView listView;
	/**
	 * Recreated by setNewAdapter on each search; setAdapter reuses it and only redraws.
	 */
	private CollectionAdapter adapter;
	private boolean isSelectweburl = false;//网址过滤
	private boolean isSelectimage = false;//图片过滤
	private boolean isSelectvoice = false;//音频过滤
	private boolean isSelectlocation = false;//定位过滤
	private boolean isSelectvideo = false;//视频过滤
	
	private MediaPlayer mediaPlayer = new MediaPlayer();
	private ChatMessage customServiceChatInfo;//对应列表选中项
	
	private LinearLayout collection_serach_type_layout;
	private ImageView collection_serach_type_weburl;
	private ImageView collection_serach_type_image;
	private ImageView collection_serach_type_voice;
	private ImageView collection_serach_type_location;
	private ImageView collection_serach_type_video;
	//图片缓存
		private ThumbnailCache bitmapCache;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.collection_search_activity);
		bitmapCache = new ThumbnailCache(this);//初始化缓存
		// Fires when a voice clip ends and reaches whichever adapter is current at that moment,
		// clearing every row's playing flag.
		mediaPlayer.setOnCompletionListener(new OnCompletionListener() {
			
			@Override
			public void onCompletion(MediaPlayer mp) {
				try {
					adapter.playFinished();
				} catch (Exception e) {
					e.printStackTrace();
				}
				
			}
		});
		// The list shows nothing until the first search edit, because the adapter is only created
		// there.
		initView();
		initData();
	}
	private void initData() {
		// Only items with an empty pinyin name are converted, so values already set on the shared
		// static items are kept; one failure stops the loop for the remaining items.
		try {
			for(int i = 0; i < chatInfos.size(); i++){
				ChatMessage chatInfo =  chatInfos.get(i);
				if(TextUtils.isEmpty(chatInfo.getPinYinName())){
					String pinYinName = PinyinUtils.cn2Spell(chatInfo.getName());
					chatInfo.setPinYinName(pinYinName);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	private void initView() {
		ImageView left_bnt = (ImageView) findViewById(R.id.left_bnt);
		left_bnt.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		listView = (ListView) findViewById(R.id.collection_serach_list);
		listView.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		          try {
		        	  // position indexes the shown list, which is the same object the current
		        	  // adapter reads.
		        	  final ChatMessage chatInfo = associationChatInfos.get(position);
		        	  customServiceChatInfo = chatInfo;
					switch (chatInfo.getMes_Type()) {
					case ChatMessage.IMAGE_TYPE://图片
						if(!TextUtils.isEmpty(chatInfo.getLocalImageURL())){
							// GalleryActivity gets the item through a static field rather than the
							// intent, and only when a local image path exists.
							GalleryActivity.chatInfo = chatInfo;
							Intent intent = new Intent(CollectionSearchActivity.this, GalleryActivity.class);
							intent.putExtra("position", "1");
							startActivity(intent);
							
						}
						
						break;
					case ChatMessage.VOICE_TYPE://语音
						// Tapping a playing clip stops it; tapping another clears all flags first
						// so only one item is marked, e.g. with A playing, tapping B leaves A
						// false and B true.
						if(chatInfo.isPlaying()){
							adapter.playFinished();
							chatInfo.setPlaying(false);
						}else{
							adapter.playFinished();
							chatInfo.setPlaying(true);
						}
						setAdapter();
						// The previous clip is stopped either way; a new one starts only when this
						// item ended up marked and has a local file.
						if(mediaPlayer != null && mediaPlayer.isPlaying()){
							mediaPlayer.stop();
						}
						if(chatInfo.isPlaying() && !TextUtils.isEmpty(chatInfo.getLocalVoiceURL())){
							try {
								// reset returns the player to idle so setDataSource is accepted
								// after an earlier clip or a failure.
								mediaPlayer.reset();
								mediaPlayer.setDataSource(chatInfo.getLocalVoiceURL());
								mediaPlayer.prepare();
								mediaPlayer.start();
							} catch (Exception e) {
								e.printStackTrace();
								// On a bad path or failed prepare the player is reset and the
								// row's playing mark is undone.
								mediaPlayer.reset();
								chatInfo.setPlaying(false);
								setAdapter();
							}
						}
								
						break;
					case ChatMessage.VIDEO_TYPE://视频
						Intent videoIntent = new Intent(CollectionSearchActivity.this, VideoPlayActivity.class);
						videoIntent.putExtra("videoUrl", chatInfo.getLocalVideoUrl());
						startActivity(videoIntent);
						break;
					case ChatMessage.FILE_TYPE://文件
						//文件先查询文件库是否存在，如果存在直接打开
						if(!TextUtils.isEmpty(chatInfo.getLocalFileUrl()) && FileUtils.judgeExists(chatInfo.getLocalFileUrl())){
							FileOpenUtils.openFile(new File(chatInfo.getLocalFileUrl()), CollectionSearchActivity.this);
						}else{
							FileUtils.downloadFile(chatInfo.getServiceFileUrl(), downLoadFile(chatInfo));
							// The row only shows this state after the next redraw, such as the one
							// the download callback triggers.
							chatInfo.setDownloadType(ChatMessage.DOWNLOADING);
						}					
						break;
					case ChatMessage.LOCATION_TYPE://定位
						Intent locationIntent = new Intent(CollectionSearchActivity.this, ShowLocation.class);
						
						locationIntent.putExtra("lat", chatInfo.getLat());
						locationIntent.putExtra("lon", chatInfo.getLon());
						locationIntent.putExtra("name", chatInfo.getLocationName());
						locationIntent.putExtra("address", chatInfo.getLocationAddress());
						startActivity(locationIntent);
						
						break;
					case ChatMessage.WEB_SHARE_TYPE://网址
						// The content text itself is used as the link.
						Uri uri = Uri.parse(chatInfo.getContent());     
						Intent webIntent =  new Intent(Intent.ACTION_VIEW, uri);     
						startActivity(webIntent); 							
						break;
					case ChatMessage.SYSTEM_MESSAGE://系统
						
			    		String loadUrl = chatInfo.getSystemUrl();
			    		// Picks the separator so the login parameters extend any existing query,
			    		// e.g. page?a=1 gets &loginUserID=… while page gets ?loginUserID=….
			    		if(loadUrl.contains("?")){
			    			loadUrl += "&";
			    		}else{
			    			loadUrl += "?";
			    		}
			    		// Only the login name is URI-encoded; ID, enterprise and token are
			    		// appended as they are.
			    		loadUrl += "loginUserID=" + AccountSession.getLoginUser().getID() + "&loginUserName=" + Uri.encode(AccountSession.getLoginUser().getLoginName());
			    		//添加企业ID，access_token
	    				loadUrl += "&enterprise=" + WorkMainContainer.enterprise
	    						+ "&token=" + AccountSession.getLoginUser().getLoginToken();
			    		Intent systemIntent = new Intent(CollectionSearchActivity.this, WorkMainDetail.class);
						systemIntent.putExtra("loadUrl", loadUrl);
						systemIntent.putExtra("isUseBrowser", false);
						startActivity(systemIntent);
						break;
					default:
						break;
					}
					
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
		listView.setOnItemLongClickListener(new OnItemLongClickListener() {

			@Override
			public boolean onItemLongClick(AdapterView<?> parent,
					View view, final int position, long id) {
				try {
					// Captured as final so each dialog callback acts on the long-pressed item.
					final ChatMessage chatInfo = associationChatInfos.get(position);
					CollectionLongClickDialog dialog = new CollectionLongClickDialog(CollectionSearchActivity.this, new CollectionLongClickDialog.CollectionLongClickInterface() {
						
						@Override
						public void clickForward() {
							try {
								ForwardMessageActivity.chatInfo = chatInfo;
								Intent intent = new Intent(CollectionSearchActivity.this, ForwardMessageActivity.class);
								startActivity(intent);
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
						
						@Override
						public void clickDelete() {
							// The request runs off the main thread; list changes are posted back
							// with runOnUiThread because adapter data must change on the UI
							// thread.
							new Thread(new Runnable() {
								
								@Override
								public void run() {
								try {
									String url = "Chat/DeleteCollection?id=" + chatInfo.getId();									
									String result = ApiClient.sendUrl(url);
									// An empty response does nothing; otherwise any message is
									// shown, and the item leaves the lists only when flag is true.
									if(!TextUtils.isEmpty(result)){
										JSONObject jsonObject = new JSONObject(result);
										boolean flag = jsonObject.getBoolean("flag");
										String msg = jsonObject.getString("msg");
										if(!TextUtils.isEmpty(msg)){
											showToastOnActivity(msg);
										}
										if(flag){
											runOnUiThread(new Runnable() {
												
												@Override
												public void run() {
													// Removed from both the shown list and the static
													// full list so later searches no longer find it.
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
								 ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE); 
								 cmb.setText(chatInfo.getContent()); 
								Toast.makeText(CollectionSearchActivity.this, "复制成功", Toast.LENGTH_SHORT).show();
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
						
					},chatInfo);
					dialog.show();
					// Returning true consumes the long press so no item click follows; false is
					// returned only when building the dialog failed.
					return true;
				} catch (Exception e) {
					e.printStackTrace();
				}
				
				return false;
			}
		});
		collection_search_edittext = (EditText) findViewById(R.id.collection_search_edittext);
		collection_search_edittext.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
				
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				try {
					String search = s.toString().trim();
					// A new list is built on each edit, so the old adapter keeps the previous
					// results until setNewAdapter replaces it; blank text yields an empty list.
					associationChatInfos = new ArrayList<ChatMessage>();
					if(!TextUtils.isEmpty(search)){
						for(int i = 0; i < chatInfos.size(); i++){
							if(chatInfos.get(i).isContainSimilar(search)){
								associationChatInfos.add(chatInfos.get(i));
							}
						}
					}
					setNewAdapter();
				} catch (Exception e) {
					e.printStackTrace();
				}
				
			}
		});
	}
	
	/**
	 * adapter改变
	 */
	private void setNewAdapter() {
		try {
			if(adapter != null){
				// The old adapter's player is released before that adapter is dropped.
				adapter.mediaPlayer.release();
			}
			adapter = new CollectionAdapter(this, associationChatInfos, bitmapCache);
			listView.setAdapter(adapter);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}
	
	private void setAdapter() {
		try {
			// Creates an adapter only if no search made one yet; otherwise the current one is
			// redrawn over associationChatInfos.
			if(adapter == null){
				adapter = new CollectionAdapter(this, associationChatInfos, bitmapCache);
				listView.setAdapter(adapter);
			}else{
				adapter.notifyDataSetChanged();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	@Override
	protected void onDestroy() {
		// Nulled after release so the mediaPlayer != null checks skip it; the current adapter's
		// player is released as well.
		if(mediaPlayer != null){
			mediaPlayer.release();
			mediaPlayer = null;
		}
		if(adapter != null){
			adapter.mediaPlayer.release();
		}
		super.onDestroy();
	}
	
	/**
	 * 通用的下载方法
	 */
	public MediaCallback downLoadFile(final ChatMessage customServiceChatInfo) {
		// Only downloadFileFinished does work; the other callbacks are empty.
		return new MediaCallback() {
		
			@Override
			public void show(ImageView image, String url) {
			
			}
		
			@Override
			public void downloadFileFinished(String path) {
				try {
					// An empty path or a file that does not exist counts as a failed download.
					if(!TextUtils.isEmpty(path) && FileUtils.judgeExists(path)){
						customServiceChatInfo.setLocalFileUrl(path);
						customServiceChatInfo.setDownloadType(ChatMessage.DOWNLOAD_SUCCESS);
						FileOpenUtils.openFile(new File(path), CollectionSearchActivity.this);
					}else{
						customServiceChatInfo.setDownloadType(ChatMessage.DOWNLOAD_FAIL);
					}
					// Redraws in both outcomes so the row shows the new download state.
					setAdapter();
				} catch (Exception e) {
					e.printStackTrace();
				}
			
			}
		
			@Override
			public void downloadHeadPhotoFinished(ImageView headPhoto, String path) {
			
			}
		
			@Override
			public void downloadVideoFinished(String path, ImageView image) {
			
			}

			@Override
			public void play(String resPath) {
			
			}
		
		};
	}
	
}
