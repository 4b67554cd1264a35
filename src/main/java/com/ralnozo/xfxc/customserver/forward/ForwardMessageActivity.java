/*
 * Forwards messages from the logged-in user to friends and groups the user picks from a searchable
 * list. Messages come either from the public static chatInfo or, when another app shares text,
 * files or a viewed file, from chatInfos built by initSendData. initData fills the contact lists.
 * checkClick keeps selects and the strip of selected head photos in step. The confirm button
 * starts a background thread that, for each target and message, first stores a clone through
 * saveData and then sends it through sendMessage. It then updates that clone with the send result.
 */
package com.ralnozo.xfxc.customserver.forward;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.util.Linkify;
import android.util.Patterns;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralnozo.messaging.push.MessageProtocol;
import com.ralnozo.xfxc.MainActivity;
import com.ralnozo.xfxc.R;
import com.ralnozo.xfxc.accounts.AccountSession;
import com.ralnozo.xfxc.accounts.Login;
import com.ralnozo.xfxc.accounts.model.UserInfo;
import com.ralnozo.network.BaseActivity;
import com.ralnozo.network.CommonUtils;
import com.ralnozo.xfxc.customserver.ChatMessage;
import com.ralnozo.xfxc.customserver.CustomServiceInfo;
import com.ralnozo.xfxc.customserver.CustomServiceListDetail;
import com.ralnozo.xfxc.customserver.CustomServiceManager;
import com.ralnozo.xfxc.customserver.photo.ThumbnailCache;
import com.ralnozo.xfxc.database.MessageRepository;
import com.ralnozo.xfxc.friend.FriendStore;
import com.ralnozo.xfxc.group.GroupManager;
import com.ralnozo.xfxc.group.ImageShower;
import com.ralnozo.xfxc.group.items.GroupBaseInfo;
import com.ralnozo.messaging.push.PushService;
import com.ralnozo.messaging.push.SendMessageResult;
import com.ralnozo.xfxc.util.FileSizeUtil;
import com.ralnozo.xfxc.util.ImageUtils;
import com.ralnozo.xfxc.util.PinyinUtils;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 转发界面
 */
public class ForwardMessageActivity extends BaseActivity {

	private ListView contactList;
	private EditText forward_search_edittext;
	private TextView group_select_confirm_textview;
	private RelativeLayout RelativeLayoutJiazai;
	private ImageView left_bnt;
	private ForwardContactAdapter adapter;
	private LinearLayout group_select_headphoto_linearLayout;
	/**
	 * Groups first, then friends; this is the unfiltered list the screen shows when the search box
	 * is empty.
	 */
	private List<ForwardPersonInfo> allPersonBaseInfos = new ArrayList<ForwardPersonInfo>();
	/**
	 * Same rows as allPersonBaseInfos but friends first, then groups; search results are filtered
	 * from this order.
	 */
	private List<ForwardPersonInfo> reverseallPersonBaseInfos = new ArrayList<ForwardPersonInfo>();
	/**
	 * The list currently bound to the adapter, either the same instance as allPersonBaseInfos or a
	 * filtered copy; list item positions index into it, so each reassignment is followed by
	 * setAdapter.
	 */
	private List<ForwardPersonInfo> associationPersonBaseInfos = new ArrayList<ForwardPersonInfo>();
	/**
	 * Selected rows in click order; the confirm handler sends to a snapshot of this list.
	 */
	private List<ForwardPersonInfo> selects = new ArrayList<ForwardPersonInfo>();
	private String toUserID;// 当前聊天窗口id
	private boolean isGroupChat;// 转发页面是否群聊
	public static ChatMessage chatInfo;
	private List<ChatMessage> chatInfos = new ArrayList<ChatMessage>();
	/**
	 * True when the messages to send come from an incoming share or view intent (chatInfos); false
	 * means the static chatInfo is forwarded.
	 */
	private boolean isSendData = false;
	private boolean isSendWebShare = false;
	/**
	 * Keyed by id concatenated with the group flag, for example "12true" versus "12false", so a
	 * friend and a group with the same id get separate head photo views.
	 */
	private HashMap<String, ImageView> selectImageViews = new HashMap<String, ImageView>();
	/**
	 * Set to true after a forward of shared data that included a row marked as self.
	 */
	public static boolean isRefreshList = false;
	/**
	 * Guards the confirm button so a second tap while a send is running starts no second thread;
	 * reset on failure or when the screen closes through the back path.
	 */
	private boolean isSend = false;
	private SelectedHeadPhotoLoader downLoadImageFilePlay = new SelectedHeadPhotoLoader();
	private MessageRepository sqliteUtil;
	private ThumbnailCache bitmapCache;

	/**
	 * 头像下载完成后显示到已选列表中
	 */
	public class SelectedHeadPhotoLoader extends ImageShower {
		/**
		 * Runs when a head photo download finishes. It scans selects for every row whose server
		 * URL equals resultUrl and whose downloaded file matches it, and stores the local path on
		 * that row. The path is set as the view tag before display because callback only applies a
		 * bitmap whose path equals the tag. Errors are printed and ignored.
		 */
		@Override
		public void show(String resultUrl, ImageView imageView, String path) {
			try{
				for (int i = 0; i < selects.size(); i++) {
					ForwardPersonInfo temp = selects.get(i);
					if (temp.getServerHeadPhotoUrl().equals(resultUrl) && ImageUtils.isMatchingImage(temp.getServerHeadPhotoUrl(), path)) {
						temp.setLocalHeadPhotoUrl(path);
						imageView.setTag(path);
						bitmapCache.displayBmp(imageView, "", path, callback);
					}
				}
			}catch(Exception e){
				e.printStackTrace();
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// toUserID and isGroupChat are read before initData because initData uses them to mark the
		// current chat's row as self.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.forward_message_activity);
		bitmapCache = new ThumbnailCache(this);
		toUserID = getIntent().getStringExtra("toUserID");
		isGroupChat = getIntent().getBooleanExtra("isGroupChat", false);
		// initSendData runs before the views exist. If it calls finish(), that call does not
		// return, so initView and initData still run for this instance.
		initSendData();
		initView();
		initData();
		// Created only here, after the lists are built; it is used in sendMessage when a recipient
		// reports "DELETE".
		sqliteUtil = new MessageRepository(this);
		isRefreshList = false;
	}

	private static final String makeUrl(String url, String[] prefixes, Matcher m, Linkify.TransformFilter filter) {
		if (null != filter) {
			url = filter.transformUrl(m, url);
		}
		for (int i = 0; i < prefixes.length; i++) {
			if (url.regionMatches(true, 0, prefixes[i], 0, prefixes[i].length())) {
				if (!url.regionMatches(false, 0, prefixes[i], 0, prefixes[i].length())) {
					return prefixes[i] + url.substring(prefixes[i].length());
				}
				return url;
			}
		}
		return prefixes[0] + url;
	}

	/**
	 * Chooses the payload by intent action: ACTION_SEND (text with a link, or a single stream),
	 * ACTION_SEND_MULTIPLE (each stream), or ACTION_VIEW (the intent data). Every branch first
	 * requires a login and otherwise opens Login and finishes. Any exception is printed and leaves
	 * chatInfos as built so far.
	 */
	private void initSendData() {
		String link = "";
		try {
			Intent intent = getIntent();
			Bundle bundle = intent.getExtras();
			String intentAction = intent.getAction();
			if (Intent.ACTION_SEND.equals(intentAction)) {
				if (AccountSession.isLogin()) {
					if (bundle.containsKey(Intent.EXTRA_TEXT)) {
						String title = bundle.getString(Intent.EXTRA_SUBJECT);
						String text = bundle.getString(Intent.EXTRA_TEXT);
						boolean matchFirst = false;
						try {
							// Some senders put a SpannableString rather than a String under
							// EXTRA_TEXT; in that case the text is recovered from it and
							// matchFirst makes the loop skip the first link it finds.
							if (TextUtils.isEmpty(text)) {
								text = ((SpannableString)bundle.get(Intent.EXTRA_TEXT)).toString();
								matchFirst = true;
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
						Pattern pattern = Patterns.WEB_URL;
						Matcher m = pattern.matcher(text);
						// Normally stops at the first web address. With matchFirst it takes the
						// second, or keeps the only one if there is a single match. Without a
						// subject, the title becomes the text before the first match, e.g. "Read
						// this " when the address starts at index 10.
						while (m.find()) {
							int start = m.start(); 
							link = text.substring(start, m.end());
							if (TextUtils.isEmpty(title)) {
								title = text.substring(0, start);
							}
							if (matchFirst) {
								matchFirst = false;
							} else if (!TextUtils.isEmpty(link)) {
								break;
							}
						}
						// Text with no link falls back to an attached stream, and otherwise the
						// share is rejected with a toast.
						if (TextUtils.isEmpty(link)) {
							if (bundle.containsKey(Intent.EXTRA_STREAM)) {
								dealFile((Uri) bundle.getParcelable(Intent.EXTRA_STREAM));
								// isSendData is set whether or not dealFile actually queued a
								// message, so chatInfos can be empty here.
								isSendData = true;
							} else {
								showToastOnActivity("分享没有链接");
								finish();
							}
						} else {
							dealWebShare(title, link);
							isSendData = true;
							isSendWebShare = true;
						}
					} else if (bundle.containsKey(Intent.EXTRA_STREAM)) {
						dealFile((Uri) bundle.getParcelable(Intent.EXTRA_STREAM));
						isSendData = true;
					}
				} else {
					Intent loginActivity = new Intent(this, Login.class);
					startActivity(loginActivity);
					finish();
				}
			} else if (Intent.ACTION_SEND_MULTIPLE.equals(intentAction)) {
				if (AccountSession.isLogin()) {
					if (bundle.containsKey(Intent.EXTRA_STREAM)) {
						ArrayList<Uri> parcelableArrayListExtra = intent
								.getParcelableArrayListExtra("android.intent.extra.STREAM");
						for (int i = 0; i < parcelableArrayListExtra.size(); i++) {
							dealFile(parcelableArrayListExtra.get(i));
						}
						isSendData = true;
					}
				} else {
					Intent loginActivity = new Intent(this, Login.class);
					startActivity(loginActivity);
					finish();
				}
			} else if (android.content.Intent.ACTION_VIEW.equals(intentAction)) {
				if (AccountSession.isLogin()) {
					Uri data = intent.getData();
					dealFile(data);
					isSendData = true;
				} else {
					Intent loginActivity = new Intent(this, Login.class);
					startActivity(loginActivity);
					finish();
				}
			} 
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Builds a WEB_SHARE_TYPE message whose content is the link and whose title is the share
	 * subject or the leading text. It is queued in chatInfos for every selected target.
	 */
	private void dealWebShare(String title, String content) {
		try {
			SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			final ChatMessage chatInfo = new ChatMessage();
			chatInfo.setMySelf(true);
			chatInfo.setFromid(AccountSession.getLoginUser().getID());
			chatInfo.setMes_Date(simpleDateFormat.format(new Date()));
			chatInfo.setTimeStamp(System.currentTimeMillis());
			chatInfo.setMes_Type(ChatMessage.WEB_SHARE_TYPE);
			chatInfo.setContent(content);
			chatInfo.setWebShareTitle(title);
			chatInfo.setFromid(AccountSession.getLoginUser().getID());
			chatInfos.add(chatInfo);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Resolves a URI to a file path and queues a FILE_TYPE message. A URI with an authority is
	 * looked up through the content resolver's MediaStore DATA column, and one without (a plain
	 * file URI) uses its path. If the query returns no cursor, nothing is queued.
	 */
	private void dealFile(Uri uri) {
		try {
			String file_path = null;
			if (!TextUtils.isEmpty(uri.getAuthority())) {
				Cursor cursor = getContentResolver().query(uri, new String[] { MediaStore.Images.Media.DATA }, null, null, null);
				if (null == cursor) {
					return;
				}
				try {
					cursor.moveToFirst();
					file_path = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
				} finally {
					cursor.close();
				}
			} else {
				file_path = uri.getPath();
			}
			if (file_path != null && !TextUtils.isEmpty(file_path)) {
				// Files inside this app's own data directory are silently skipped and never
				// queued.
				if (isInsideAppDataDir(new File(file_path))) {
					return;
				}
				long fileSizes = FileSizeUtil.getFileSizes(new File(file_path));
				// Zero-size or unreadable files are skipped; files over the size limit only show a
				// toast and are not queued.
				if (fileSizes > 0) {
					if(FileSizeUtil.isBeyond500M(fileSizes)){
						showToastOnActivity("文件超过大小限制");
					}else{
						String fileSize = FileSizeUtil.FormetFileSize(fileSizes);
						SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
						final ChatMessage chatInfo = new ChatMessage();
						chatInfo.setMySelf(true);
						chatInfo.setMes_Date(simpleDateFormat.format(new Date()));
						chatInfo.setTimeStamp(System.currentTimeMillis());
						chatInfo.setMes_Type(ChatMessage.FILE_TYPE);
						chatInfo.setLocalFileUrl(file_path);
						chatInfo.setFileParamFromUrl(file_path);
						// The formatted size string later becomes the param of the file send.
						chatInfo.setFileSize(fileSize);
						chatInfo.setFromid(AccountSession.getLoginUser().getID());
						chatInfos.add(chatInfo);
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Compares canonical paths, so ".." segments and symbolic links are resolved first. Requiring
	 * the separator after the directory keeps a sibling such as "/data/data/app2" from matching
	 * "/data/data/app".
	 */
	private boolean isInsideAppDataDir(File file) throws IOException {
		String dataDir = new File(getApplicationInfo().dataDir).getCanonicalPath();
		String path = file.getCanonicalPath();
		return path.equals(dataDir) || path.startsWith(dataDir + File.separator);
	}

	/**
	 * Builds one ForwardPersonInfo per visible friend and per group, then fills the two ordered
	 * lists and binds the unfiltered one.
	 */
	private void initData() {
		try {
			List<GroupBaseInfo> groupBaseInfos = GroupManager.getGroupBaseInfos();
			List<UserInfo> friendBaseInfos = FriendStore.getVisiableFriendUsers();
			boolean isContainsFileSendHelper = false;
			for (int i = 0; i < friendBaseInfos.size(); i++) {
				if (TextUtils.equals(friendBaseInfos.get(i).getID(),AccountSession.getLoginUser().getID())) {
					isContainsFileSendHelper = true;
					break;
				}
			}
			// When the user's own account is not among the visible friends, a clone of it named as
			// the file transfer helper is added and the list is re-sorted, so messages can be
			// forwarded to oneself.
			if(AccountSession.isLogin() && !isContainsFileSendHelper){
				UserInfo info2 = AccountSession.getLoginUser().cloneLoginUser();
				info2.setNickName("文件传输助手");
				friendBaseInfos.add(info2);
				Collections.sort(friendBaseInfos, UserInfo.comparator);
			}
			
			List<ForwardPersonInfo> myfriendInfos = new ArrayList<ForwardPersonInfo>();
			List<ForwardPersonInfo> myGroupInfos = new ArrayList<ForwardPersonInfo>();
			for (int i = 0; i < friendBaseInfos.size(); i++) {
				UserInfo temp = friendBaseInfos.get(i);
				ForwardPersonInfo item = new ForwardPersonInfo();
				item.setId(temp.getID());
				item.setGroupChat(false);
				item.setLocalHeadPhotoUrl(temp.getLocalHeadImg());
				item.setNickname(temp.getNickName());
				item.setPinYinName(PinyinUtils.cn2Spell(temp.getNickName()));
				item.setServerHeadPhotoUrl(temp.getServiceHeadImg());
				// A friend row is marked self only when the current chat is a one-to-one chat with
				// that id, or the id equals PushService.userID. Sending to a self row later makes
				// the screen return RESULT_OK.
				if (temp.getID().equals(toUserID)&&!isGroupChat) {
					item.setSelf(true);
				}else if(temp.getID().equals(PushService.userID+"")&&!isGroupChat){
					item.setSelf(true);
				}
				myfriendInfos.add(item);
			}
			for (int i = 0; i < groupBaseInfos.size(); i++) {
				GroupBaseInfo temp = groupBaseInfos.get(i);
				ForwardPersonInfo item = new ForwardPersonInfo();
				item.setId(temp.getId());
				item.setGroupChat(true);
				item.setLocalHeadPhotoUrl(temp.getLocalHeadImg());
				item.setNickname(temp.getNickName());
				item.setPinYinName(PinyinUtils.cn2Spell(temp.getNickName()));
				item.setServerHeadPhotoUrl(temp.getServerHeadImg());
				item.setMemberIDs(temp.getMemberIDs());
				// Group rows use the same rule but only when the current chat is a group chat, so
				// a friend and a group sharing an id are not both marked.
				if (temp.getId().equals(toUserID) && isGroupChat) {
					item.setSelf(true);
				}else if(temp.getId().equals(PushService.userID+"") && isGroupChat){
					item.setSelf(true);
				}
				myGroupInfos.add(item);
			}
			allPersonBaseInfos.addAll(myGroupInfos);
			allPersonBaseInfos.addAll(myfriendInfos);
			reverseallPersonBaseInfos.addAll(myfriendInfos);
			reverseallPersonBaseInfos.addAll(myGroupInfos);
			// Assigns the same list instance, not a copy, so the shown list and the unfiltered
			// list are one object until a search replaces it.
			associationPersonBaseInfos = allPersonBaseInfos;
			setAdapter();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void initView() {
		group_select_headphoto_linearLayout = (LinearLayout) findViewById(R.id.forward_select_headphoto_linearLayout);
		RelativeLayoutJiazai = (RelativeLayout) findViewById(R.id.RelativeLayoutJiazai);
		RelativeLayoutJiazai.setVisibility(View.GONE);
		// Tapping the loading overlay only hides it; the send thread keeps running.
		RelativeLayoutJiazai.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				RelativeLayoutJiazai.setVisibility(View.GONE);
			}
		});
		left_bnt = (ImageView) findViewById(R.id.left_bnt);
		left_bnt.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		group_select_confirm_textview = (TextView) findViewById(R.id.group_select_confirm_textview);
		group_select_confirm_textview.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (!isSend) {
					isSend = true;
					RelativeLayoutJiazai.setVisibility(View.VISIBLE);
					// Snapshot of the selection, so taps on the list during the background send do
					// not change what is iterated.
					final List<ForwardPersonInfo> targets = new ArrayList<ForwardPersonInfo>(selects);
					new Thread(new Runnable() {
						@Override
						public void run() {
							try {
								boolean isHaveSelf = false;
								for (int i = 0; i < targets.size(); i++) {
									ForwardPersonInfo forwardPersonInfo = targets.get(i);
									if (forwardPersonInfo.isSelf()) {
										isHaveSelf = true;
									}
									// Shared data sends every queued message to each target;
									// otherwise only the static chatInfo is sent. Each message is
									// stored through saveData before it is sent, so it appears as
									// SENDING until sendMessage records the result.
									if (isSendData) {
										for (int j = 0; j < chatInfos.size(); j++) {
											ChatMessage saveData = saveData(forwardPersonInfo, chatInfos.get(j));
											sendMessage(forwardPersonInfo, saveData, chatInfos.get(j));
										}
									} else {
										ChatMessage saveData = saveData(forwardPersonInfo, chatInfo);
										sendMessage(forwardPersonInfo, saveData, chatInfo);
									}
								}
								// RESULT_OK is set only if some target was marked self.
								if (isHaveSelf) {
									setResult(RESULT_OK);
									if (isSendData) {
										isRefreshList = true;
									}
								}
								runOnUiThread(new Runnable() {
									@Override
									public void run() {
										// After a shared-data forward a dialog offers to go to
										// MainActivity (closing CustomServiceListDetail if it is
										// open) or simply to close; an in-app forward just closes.
										if(isSendData){
											new ForwardBackDialog(ForwardMessageActivity.this, new ForwardBackDialog.ForwardBackListener() {
												@Override
												public void leave() {
													if (isExistActivity(CustomServiceListDetail.class)) {
														finishTheActivity(CustomServiceListDetail.class);
													}
													Intent intent = new Intent(ForwardMessageActivity.this, MainActivity.class);
													startActivity(intent);
													finish();
												}
												@Override
												public void back() {
													isSend = false;
													RelativeLayoutJiazai.setVisibility(View.GONE);
													finish();
												}
											}).show();
										}else{
											isSend = false;
											RelativeLayoutJiazai.setVisibility(View.GONE);
											finish();
										}
									}
								});
							} catch (Exception e) {
								e.printStackTrace();
								// On failure the guard and overlay are reset on the UI thread so
								// the user can confirm again.
								runOnUiThread(new Runnable() {
									@Override
									public void run() {
										isSend = false;
										RelativeLayoutJiazai.setVisibility(View.GONE);
									}
								});
							}
						}
					}).start();
				}
			}
		});
		contactList = (ListView) findViewById(R.id.contact_list);
		contactList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				try {
					// position indexes the list last passed to setAdapter, which is why every
					// change to associationPersonBaseInfos is followed by setAdapter.
					ForwardPersonInfo item = associationPersonBaseInfos.get(position);
					checkClick(item);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
		
		forward_search_edittext = (EditText) findViewById(R.id.forward_search_edittext);
		forward_search_edittext.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				try {
					String str = s.toString().trim();
					if (!TextUtils.isEmpty(str)) {
						associationPersonBaseInfos = new ArrayList<ForwardPersonInfo>();
						for (int i = 0; i < reverseallPersonBaseInfos.size(); i++) {
							if (reverseallPersonBaseInfos.get(i).isContainSimilar(str)) {
								associationPersonBaseInfos.add(reverseallPersonBaseInfos.get(i));
							}
						}
					} else {
						associationPersonBaseInfos = allPersonBaseInfos;
					}
					setAdapter();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}

	/**
	 * Maps the message type to a protocol send type plus two contents and a param. content1 holds
	 * local paths or text, content2 server URLs, and param extra data. A type not listed leaves
	 * all four as empty strings.
	 */
	private void sendMessage(ForwardPersonInfo forwardPersonInfo, ChatMessage saveData, ChatMessage chatMessage) {
		String sendType = "";
		String content1 = "";
		String content2 = "";
		String param = "";
		switch (chatMessage.getMes_Type()) {
		case ChatMessage.TEXT_TYPE:// 文本
			sendType = MessageProtocol.MSG_SEND_TEXT;
			content1 = chatMessage.getContent();
			break;
		case ChatMessage.IMAGE_TYPE:// 图片
			sendType = MessageProtocol.MSG_SEND_IMAGE;
			// Images send the local thumbnail and original paths joined by a comma, and the server
			// URLs the same way in content2.
			content1 = chatMessage.getLocalImageURL()+","+chatMessage.getLocalImageOriginalURL();
			content2 = chatMessage.getServiceImageURL()+","+chatMessage.getServiceImageOriginalURL();
			break;
		case ChatMessage.VOICE_TYPE:// 音频
			sendType = MessageProtocol.MSG_SEND_VOICE;
			content1 = chatMessage.getLocalVoiceURL();
			content2 = chatMessage.getServiceVoiceUrl();
			param = chatMessage.getVoiceTime()+"";
			break;
		case ChatMessage.FILE_TYPE:// 文件
			sendType = MessageProtocol.MSG_SEND_FILE;
			content1 = chatMessage.getLocalFileUrl();
			content2 = chatMessage.getServiceFileUrl();
			param = chatMessage.getFileSize();
			break;
		case ChatMessage.VIDEO_TYPE:// 视频
			sendType = MessageProtocol.MSG_SEND_VIDEO;
			content1 = chatMessage.getLocalVideoUrl();
			content2 = chatMessage.getServiceVideoUrl();
			break;
		case ChatMessage.LOCATION_TYPE:// 位置
			sendType = MessageProtocol.MSG_SEND_LOCATION;
			content1 = chatMessage.getLocalLocationURL();
			content2 = chatMessage.getServiceLocationUrl();
			// The location param packs latitude, longitude, name and address into one
			// comma-separated string.
			param = chatMessage.getLat()+","+chatMessage.getLon()+","+chatMessage.getLocationName()+","+chatMessage.getLocationAddress();
			break;
		case ChatMessage.WEB_SHARE_TYPE:// 分享网址
			sendType = MessageProtocol.MSG_SEND_WEB_SHARE;
			content1 = chatMessage.getContent();
			param = chatMessage.getWebShareTitle();
			break;
		case ChatMessage.SYSTEM_MESSAGE:// 系统消息
			sendType = MessageProtocol.MSG_SEND_SYSTEM_MESSAGE;
			content1 = chatMessage.getContent();
			param = chatMessage.getSystemUrl();
			break;
		case ChatMessage.TEXT_VIDEO_START_TYPE:
			sendType = MessageProtocol.MSG_SEND_TEXT_VIDEO_START;
			content1 = chatMessage.getContent();
			break;
		case ChatMessage.TEXT_VIDEO_END_TYPE:
			sendType = MessageProtocol.MSG_SEND_TEXT_VIDEO_END;
			content1 = chatMessage.getContent();
			break;
		case ChatMessage.TEXT_AUDIO_START_TYPE:
			sendType = MessageProtocol.MSG_SEND_TEXT_AUDIO_START;
			content1 = chatMessage.getContent();
			break;
		case ChatMessage.TEXT_AUDIO_END_TYPE:
			sendType = MessageProtocol.MSG_SEND_TEXT_AUDIO_END;
			content1 = chatMessage.getContent();
			break;
		}
		String userID = AccountSession.getLoginUser().getID();
		SendMessageResult result = new SendMessageResult();
		// Group targets also pass the group's member ids to the push service.
		if (forwardPersonInfo.isGroupChat()) {
			result = PushService.sendForwardGroupMessage(sendType, userID, forwardPersonInfo.getId(), content1, content2, param, forwardPersonInfo.getMemberIDs());
		} else {
			result = PushService.sendForwardMessage(sendType, userID, forwardPersonInfo.getId(), content1, content2, param);
		}
		// The result is written onto saveData, the clone that saveData appended to the
		// conversation's message list. On success it gets the server token, date and timestamp,
		// and for files the server URL.
		if (result.isSuccess()) {
			saveData.setSendType(ChatMessage.SEND_SUCCESS);
			saveData.setToken(result.getServerToken());
			saveData.setMes_Date(result.getSerDate());
			saveData.setTimeStamp(result.getTimeStamp());
			if(saveData.getMes_Type() == ChatMessage.FILE_TYPE){
				saveData.setServiceFileUrl(result.getServerUrl());
			}
		} else {
			saveData.setSendType(ChatMessage.SEND_FAIL);
			saveData.setToken(result.getLocalToken());
			// A "DELETE" result marks the stored message, found by its local token, as sent to
			// someone who is no longer a friend.
			if("DELETE".equals(result.getResult())){
				saveData.setFriend(false);
				sqliteUtil.updateMessageForIsFriend(result.getLocalToken());
			}
		}
	}

	/**
	 * Toggles a row's selection. The list and strip are updated from the old isSelect value before
	 * it is flipped. Adding a row also clears the search text, which through afterTextChanged
	 * restores the full list.
	 */
	public void checkClick(ForwardPersonInfo item) {
		try {
			if (!item.isSelect()) {
				selects.add(item);
				addImageView(item);
				if (!TextUtils.isEmpty(forward_search_edittext.getText().toString().trim())) {
					forward_search_edittext.setText("");
				}
			} else {
				selects.remove(item);
				// 移除头像
				removeImageView(item);
			}
			item.setSelect(!item.isSelect());
			if (adapter != null) {
				adapter.notifyDataSetChanged();
			}
			// The confirm button is disabled with no selection and otherwise shows the count, e.g.
			// three selections give "确定(3)".
			if (selects.size() < 1) {
				group_select_confirm_textview.setEnabled(false);
				group_select_confirm_textview.setTextColor(getResources().getColor(R.color.detail_gray));
				group_select_confirm_textview.setText("确定");
			} else {
				group_select_confirm_textview.setEnabled(true);
				group_select_confirm_textview.setTextColor(getResources().getColor(R.color.white));
				group_select_confirm_textview.setText("确定(" + selects.size() + ")");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Creates a fresh adapter over associationPersonBaseInfos each time instead of notifying the
	 * old one.
	 */
	private void setAdapter() {
		try {
			adapter = new ForwardContactAdapter(this, associationPersonBaseInfos, this);
			contactList.setAdapter(adapter);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onDestroy() {
		// Replaces chatInfos with an empty list before the activity is torn down.
		chatInfos = new ArrayList<ChatMessage>();
		super.onDestroy();
	}

	@SuppressLint("SimpleDateFormat")
	private ChatMessage saveData(ForwardPersonInfo temp, ChatMessage chatInfoItem) {
		ChatMessage chatinfo = chatInfoItem.clone();
		try {
			List<CustomServiceInfo> customServiceInfos = CustomServiceManager.getCustomServicePersonInfos();
			// 判断刚才转发的人是否存在聊天列表中
			int theSameIndex = -1;
			for (int i = 0; i < customServiceInfos.size(); i++) {
				if (customServiceInfos.get(i).isTheSameObject(Integer.valueOf(temp.getId()), temp.isGroupChat())) {
					theSameIndex = i;
					break;
				}
			}
			CustomServiceInfo customServiceInfo = null;
			// An existing conversation is removed from its position so it can be reinserted at the
			// front; otherwise a new one of the right kind is created.
			if (theSameIndex >= 0) {
				customServiceInfo = customServiceInfos.get(theSameIndex);
				customServiceInfos.remove(theSameIndex);
			} else {
				customServiceInfo = new CustomServiceInfo(temp.isGroupChat());
			}
			// Both branches put the conversation first; on an empty list add(0) and add give the
			// same result.
			if (customServiceInfos.size() > 0) {
				customServiceInfos.add(0, customServiceInfo);
			} else {
				customServiceInfos.add(customServiceInfo);
			}
			SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			chatinfo.setMes_Date(simpleDateFormat.format(new Date()));
			chatinfo.setTimeStamp(System.currentTimeMillis());
			chatinfo.setSendType(ChatMessage.SENDING);
			chatinfo.setMySelf(true);
			chatinfo.setFromid(AccountSession.getLoginUser().getID());
			customServiceInfo.setLocalHeadphoto(temp.getLocalHeadPhotoUrl());
			customServiceInfo.setServiceHeadphoto(temp.getServerHeadPhotoUrl());
			customServiceInfo.setUserId(Integer.valueOf(temp.getId()));
			customServiceInfo.setNickName(temp.getNickname());
			List<ChatMessage> oldChatInfos = customServiceInfo.getChatInfos();
			oldChatInfos.add(chatinfo);
			customServiceInfo.setChatInfos(oldChatInfos);
			CustomServiceManager.setCustomServicePersonInfos(customServiceInfos);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return chatinfo;
	}

	/**
	 * Adds a 50dp head photo with 10dp margins to the selected strip and registers it under the
	 * same key removeImageView uses. The user's own non-group row shows the file transfer icon. A
	 * local photo matching the server URL is shown through the cache, and otherwise a placeholder
	 * is shown while the server photo is downloaded into SelectedHeadPhotoLoader.
	 */
	private void addImageView(ForwardPersonInfo item) {
		try {
			ImageView oImg = new ImageView(this);
			int dip2px = CommonUtils.dip2px(this, 50);
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(dip2px, dip2px);
			lp.leftMargin = CommonUtils.dip2px(this, 10);
			lp.topMargin = CommonUtils.dip2px(this, 10);
			lp.bottomMargin = CommonUtils.dip2px(this, 10);
			oImg.setLayoutParams(lp);
			group_select_headphoto_linearLayout.addView(oImg);
			selectImageViews.put(item.getId()+item.isGroupChat(), oImg);
			if (TextUtils.equals(item.getId(), AccountSession.getLoginUser().getID())&&!item.isGroupChat()) {
				oImg.setImageResource(R.drawable.file_transfer_headphoto);
			} else {
				if (!TextUtils.isEmpty(item.getLocalHeadPhotoUrl()) && ImageUtils.isMatchingImage(item.getServerHeadPhotoUrl(), item.getLocalHeadPhotoUrl())) {
					oImg.setTag(item.getLocalHeadPhotoUrl());
					bitmapCache.displayBmp(oImg, "", item.getLocalHeadPhotoUrl(), callback);
				} else {
					oImg.setImageResource(R.drawable.touxiang);
					if (!TextUtils.isEmpty(item.getServerHeadPhotoUrl())) {
						ImageUtils.downloadAsyncTask(oImg, item.getServerHeadPhotoUrl(), downLoadImageFilePlay);
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Looks up the view by the id plus group flag key and removes it from both the strip and the
	 * map.
	 */
	private void removeImageView(ForwardPersonInfo item) {
		try {
			String key = item.getId()+item.isGroupChat();
			ImageView imageView = selectImageViews.get(key);
			group_select_headphoto_linearLayout.removeView(imageView);
			selectImageViews.remove(key);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * A bitmap is applied only when its first extra parameter equals the view's tag, the path
	 * stored before display was requested, so a late load for a different path is dropped.
	 */
	ThumbnailCache.ImageLoadCallback callback = new ThumbnailCache.ImageLoadCallback() {
		@Override
		public void imageLoad(ImageView imageView, Bitmap bitmap, Object... params) {
			if (imageView != null && bitmap != null) {
				String url = (String) params[0];
				if(url!=null&&url.equals((String) imageView.getTag())){
					imageView.setImageBitmap(bitmap);
				}
			}
		}
	};
}
