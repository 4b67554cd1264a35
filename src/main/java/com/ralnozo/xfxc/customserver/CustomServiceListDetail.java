/*
 * Runs a one-to-one or group chat screen: it loads a conversation's messages into a ListView and
 * lets the user send text, faces, voice, video, images, files and locations, with a long-press
 * menu on each message. Each send follows one path: getBaServiceChatInfo builds a pending
 * ChatMessage, it is appended to chatInfos and drawn, PushService is called on a worker thread,
 * and the result is applied back on the UI thread. Incoming events arrive through receiveMessage,
 * which onCreate registers in the static CustomServiceList.receiveMessage and OnFinished clears.
 * PushService.userID names the open chat between onResume and onPause. saveData moves this
 * conversation to the front of the CustomServiceManager list and marks it read.
 */
package com.ralnozo.xfxc.customserver;

import android.annotation.SuppressLint;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup.LayoutParams;
import android.view.ViewTreeObserver.OnGlobalLayoutListener;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.AdapterView.OnItemLongClickListener;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ralnozo.messaging.push.MessageProtocol;
import com.ralnozo.xfxc.MainActivity;
import com.ralnozo.xfxc.R;
import com.ralnozo.network.ApiClient;
import com.ralnozo.network.BaseActivity;
import com.ralnozo.network.IMApplication;
import com.ralnozo.xfxc.accounts.AccountSession;
import com.ralnozo.xfxc.accounts.InputHabitStore;
import com.ralnozo.xfxc.accounts.model.UserInfo;
import com.ralnozo.xfxc.customserver.draft.DraftManager;
import com.ralnozo.xfxc.customserver.audio.MultAudioSelectMemberActivity;
import com.ralnozo.xfxc.customserver.audio.SingleAudioChatActivity;
import com.ralnozo.xfxc.customserver.face.CirclePageIndicator;
import com.ralnozo.xfxc.customserver.face.FaceGridAdapter;
import com.ralnozo.xfxc.customserver.face.FacePagerAdapter;
import com.ralnozo.xfxc.customserver.forward.ForwardMessageActivity;
import com.ralnozo.xfxc.customserver.location.SendLocation;
import com.ralnozo.xfxc.customserver.photo.ThumbnailCache;
import com.ralnozo.xfxc.customserver.video.MultSelectMemberActivity;
import com.ralnozo.xfxc.customserver.video.SingleVidoeChatActivity;
import com.ralnozo.xfxc.database.MessageRepository;
import com.ralnozo.xfxc.friend.FriendStore;
import com.ralnozo.xfxc.group.GroupInformationActivity;
import com.ralnozo.xfxc.group.GroupManager;
import com.ralnozo.xfxc.group.items.GroupBaseInfo;
import com.ralnozo.messaging.push.PushService;
import com.ralnozo.messaging.push.SendMessageResult;
import com.ralnozo.selectphoto.util.BitmapUtils;
import com.ralnozo.xfxc.selectphoto.activity.AlbumActivity;
import com.ralnozo.xfxc.util.FileSizeUtil;
import com.ralnozo.xfxc.util.FileUtils;
import com.ralnozo.xfxc.util.ImageUtils;
import com.ralnozo.xfxc.util.TextSpannableUtils;
import com.ralnozo.xfxc.util.UriPathUtils;
import com.ralnozo.xfxc.video.MovieRecorderView;
import com.ralnozo.xfxc.video.MovieRecorderView_Continuous;
import com.ralnozo.xfxc.voice.AudioRecorderButton;
import com.ralnozo.xfxc.voice.AudioRecorderButton_Continuous;
import com.ralnozo.xfxc.voice.AudioRecorderManager;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Set;

import org.json.JSONObject;

/**
 * 聊天页面 Activity
 * 
 * 对话及输入界面
 * 
 */
public class CustomServiceListDetail extends BaseActivity implements OnTouchListener {

	private EditText contentEditText;
	private ImageView selectImageView;
	private ImageView voiceImageView;
	private ImageView videoImageView;
	private ImageView custom_service_detail_bottom_video_chat_image;
	private ImageView custom_service_detail_bottom_audio_chat_image;
	private ImageView faceIamge;
	private TextView tv_title,custom_service_detail_unread_text;
	private LinearLayout custom_service_detail_bottom_select_linearLayout;
	private RelativeLayout editTextRelativeLayout;
    RelativeLayout custom_service_list_detail_root;
	private ImageView photoImageView;
	private ImageView fileImageView;
	/**
	 * Static, so intercom (walkie-talkie) mode is shared by every instance of this screen. While
	 * it is true, onReceiveMessage queues incoming voice messages in intercomChatInfos, and
	 * clearAutoPlayList turns it back off.
	 */
	public static boolean isIntercom = false;
	private ImageView locationImageView;
	private AudioRecorderButton mAudioRecorderButton;
	private AudioRecorderButton_Continuous mAudioRecorderButton_Continuous;
	private MovieRecorderView_Continuous movieRecorderView_Continuous;
	private ImageView videoImageView_Continuous;
	private ListView custom_service_listView;
	private InputMethodManager mInputMethodManager;
	private LinearLayout mFaceRoot;
	private ViewPager mFaceViewPager;
	private List<String> mFaceMapKeys;

	private CustomServiceInfo customServicePersonInfo;
	private ChatDetailAdapter customServiceListDetailAdapter;
	public ThumbnailCache bitmapCache;
	/**
	 * Queue of received voice messages waiting for intercom auto-play. isNeedAutoPlay matches only
	 * the head of the queue, by identity, and removeAutoPlayList pops that head.
	 */
	private List<ChatMessage> intercomChatInfos = new ArrayList<ChatMessage>();
	/**
	 * Queue of voice messages for ordered playback, built by makeOrderAutoPlayList from a chosen
	 * row onward and consumed from the head by isNeedOrderAutoPlay and removeOrderAutoPlayList.
	 */
	private List<ChatMessage> orderChatInfos = new ArrayList<ChatMessage>();
	public MediaPlayer mediaPlayer = new MediaPlayer();
	
	/**
	 * The list the adapter draws. initData replaces it wholesale with a conversation's list, so
	 * volatile makes the new reference visible to the worker threads that read it.
	 */
	private volatile List<ChatMessage> chatInfos = new ArrayList<ChatMessage>();

	private String toNickName = "";
	private String myNickName = "";
	/**
	 * Static, so the warm-up in requestPermission runs at most once per process, however many chat
	 * screens are opened.
	 */
	private static boolean isHasPermission = false;

	/**
	 * Both IDs stay -1 until onCreate reads the logged-in user and the "userid" intent extra;
	 * every send and server call formats them as strings.
	 */
	private int myUserID = -1;
	public int toUserID = -1;

	/**
	 * Result code another screen can return; onActivityResult treats it as "close this chat
	 * without saving".
	 */
	public static final int FINISH = 5;
	private final int TAKE_PHOTO = 1;
	private final int PICK_PHOTO = 2;
	private final int TAKE_FILE = 3;
	private final int SYNC_MESSAGE = 4;
	private final int SEND_LOCATION = 6;
	public final int FORWARD_MESSAGE = 7;

	/**
	 * Re-entrancy guard for getHistoryData, so a scroll-to-top and a banner tap cannot prepend the
	 * same page twice.
	 */
	private boolean isLoadMore = false;
	private MessageRepository sqliteUtil;
	/**
	 * Read in onCreate before saveData marks the conversation read, so it still holds the count of
	 * unread messages when showUnReadPosition uses it.
	 */
	private int unReadCount = 0;
	/**
	 * Guard against double taps on the audio and video call buttons. It is cleared when their
	 * server check finishes, and also at the end of checkIsFriend's worker.
	 */
	private boolean isVideoSend = false;
	/**
	 * True when the user chats with themselves: the title becomes the file-transfer string and the
	 * call buttons get a transparent image.
	 */
	private boolean isNotepad = false;
	private boolean isSendRequest = false;
	/**
	 * True while the round button shows the "more" icon instead of send. A tap then toggles the
	 * attachment panel rather than sending the text.
	 */
	private boolean isBottomSelect = false;

	public boolean isGroupChat;
	/**
	 * Loaded by initData for group chats; every group send reads its member ID list.
	 */
	public GroupBaseInfo groupBaseInfo;


	/**
	 * Handles a finished single-shot recording. A non-empty file becomes a pending video message,
	 * is shown at once, and is then uploaded through PushService off the UI thread.
	 */
	private MovieRecorderView.OnRecordFinishListener onRecordVideoFinishListener = new MovieRecorderView.OnRecordFinishListener() {
		@Override
		public void onRecordFinish(final String fileUrl) {
			try {
				File localFile = new File(fileUrl);
				// Files whose size is not above zero produce no message and no send.
				if (FileSizeUtil.getFileSizes(localFile) > 0) {
					final ChatMessage chatInfo = getBaServiceChatInfo();
					chatInfo.setMes_Type(ChatMessage.VIDEO_TYPE);
					chatInfo.setLocalVideoUrl(fileUrl);
					chatInfos.add(chatInfo);
					// The pending row is drawn before the network call, so the user sees it while
					// the upload runs; setSelection(size) scrolls to the last row.
					setWaitSendAdapt();
					custom_service_listView.setSelection(chatInfos.size());

					new Thread(new Runnable() {

						@Override
						public void run() {
							try {
								new SendMessageResult();
								final SendMessageResult sendMessageResult;
								// Group sends carry the member ID list so PushService can address
								// every member; one-to-one sends address only toUserID.
								if (isGroupChat) {
									sendMessageResult = PushService.sendGroupMessage(MessageProtocol.MSG_SEND_VIDEO,
											String.valueOf(myUserID), String.valueOf(toUserID), fileUrl, "",
											groupBaseInfo.getMemberIDs());
								} else {
									sendMessageResult = PushService.sendMessage(MessageProtocol.MSG_SEND_VIDEO, String.valueOf(myUserID),
											String.valueOf(toUserID), fileUrl, "");
								}
								// The result is applied on the UI thread because the adapter and
								// ListView may only be touched there.
								runOnUiThread(new Runnable() {

									@Override
									public void run() {
										if (sendMessageResult.isSuccess()) {
											// On success, the server's token, date and timestamp
											// replace the local ones, so later recall, delete and
											// collection calls use the server token.
											chatInfo.setSendType(ChatMessage.SEND_SUCCESS);
											chatInfo.setToken(sendMessageResult.getServerToken());
											chatInfo.setMes_Date(sendMessageResult.getSerDate());
											chatInfo.setTimeStamp(sendMessageResult.getTimeStamp());
											chatInfo.setServiceVideoUrl(sendMessageResult.getServerUrl());
										} else {
											chatInfo.setSendType(ChatMessage.SEND_FAIL);
											chatInfo.setToken(sendMessageResult.getLocalToken());
											// A "DELETE" result marks the message as sent to a
											// non-friend, both in memory and in the local database
											// row found by its local token.
											if ("DELETE".equals(sendMessageResult.getResult())) {
												chatInfo.setFriend(false);
												sqliteUtil.updateMessageForIsFriend(sendMessageResult.getLocalToken());
											}
										}
										// refreshAdapt re-sorts, because the server timestamp that
										// was just set may move the row relative to messages that
										// arrived meanwhile.
										refreshAdapt();
									}
								});
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
					}).start();
				}
				

			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	};

	/**
	 * Same flow as the single-shot video listener, for the continuous recorder view. initView
	 * registers this listener on movieRecorderView_Continuous.
	 */
	private MovieRecorderView_Continuous.OnContinuousRecordFinishListener onRecordVideoFinishListener_Continuous = new MovieRecorderView_Continuous.OnContinuousRecordFinishListener() {
		@Override
		public void onRecordFinish(final String fileUrl) {
			try {
				File localFile = new File(fileUrl);
				if (FileSizeUtil.getFileSizes(localFile) > 0) {
					final ChatMessage chatInfo = getBaServiceChatInfo();
					chatInfo.setMes_Type(ChatMessage.VIDEO_TYPE);
					chatInfo.setLocalVideoUrl(fileUrl);
					chatInfos.add(chatInfo);
					setWaitSendAdapt();
					custom_service_listView.setSelection(chatInfos.size());

					new Thread(new Runnable() {

						@Override
						public void run() {
							try {
								new SendMessageResult();
								final SendMessageResult sendMessageResult;
								if (isGroupChat) {
									sendMessageResult = PushService.sendGroupMessage(MessageProtocol.MSG_SEND_VIDEO,
											String.valueOf(myUserID), String.valueOf(toUserID), fileUrl, "",
											groupBaseInfo.getMemberIDs());
								} else {
									sendMessageResult = PushService.sendMessage(MessageProtocol.MSG_SEND_VIDEO, String.valueOf(myUserID),
											String.valueOf(toUserID), fileUrl, "");
								}
								runOnUiThread(new Runnable() {

									@Override
									public void run() {
										if (sendMessageResult.isSuccess()) {
											chatInfo.setSendType(ChatMessage.SEND_SUCCESS);
											chatInfo.setToken(sendMessageResult.getServerToken());
											chatInfo.setMes_Date(sendMessageResult.getSerDate());
											chatInfo.setTimeStamp(sendMessageResult.getTimeStamp());
											chatInfo.setServiceVideoUrl(sendMessageResult.getServerUrl());
										} else {
											chatInfo.setSendType(ChatMessage.SEND_FAIL);
											chatInfo.setToken(sendMessageResult.getLocalToken());
											if ("DELETE".equals(sendMessageResult.getResult())) {
												chatInfo.setFriend(false);
												sqliteUtil.updateMessageForIsFriend(sendMessageResult.getLocalToken());
											}
										}
										refreshAdapt();
									}
								});
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
					}).start();
				}
				

			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	};

	/**
	 * Turns a finished voice recording into a pending voice message and sends it. The duration
	 * travels as the extra argument, truncated to whole seconds; for example, 3.7 s becomes 3.
	 */
	private AudioRecorderButton.AudioFinishListener audioFinishRecorderListener = new AudioRecorderButton.AudioFinishListener() {
		@Override
		public void onFinish(final float seconds, final String filePath) {
			try {
				File localFile = new File(filePath);
				if (FileSizeUtil.getFileSizes(localFile) > 0) {
					final ChatMessage chatInfo = getBaServiceChatInfo();
					chatInfo.setMes_Type(ChatMessage.VOICE_TYPE);
					chatInfo.setLocalVoiceURL(filePath);
					chatInfo.setVoiceTime((int) seconds);
					chatInfos.add(chatInfo);
					setWaitSendAdapt();
					custom_service_listView.setSelection(chatInfos.size());

					new Thread(new Runnable() {

						@Override
						public void run() {
							try {
								new SendMessageResult();
								final SendMessageResult sendMessageResult;
								if (isGroupChat) {
									sendMessageResult = PushService.sendGroupMessage(MessageProtocol.MSG_SEND_VOICE,
											String.valueOf(myUserID), String.valueOf(toUserID), filePath, String.valueOf((int) seconds),
											groupBaseInfo.getMemberIDs());
								} else {
									sendMessageResult = PushService.sendMessage(MessageProtocol.MSG_SEND_VOICE, String.valueOf(myUserID),
											String.valueOf(toUserID), filePath, String.valueOf((int) seconds));
								}
								runOnUiThread(new Runnable() {

									@Override
									public void run() {
										if (sendMessageResult.isSuccess()) {
											chatInfo.setSendType(ChatMessage.SEND_SUCCESS);
											chatInfo.setToken(sendMessageResult.getServerToken());
											chatInfo.setMes_Date(sendMessageResult.getSerDate());
											chatInfo.setTimeStamp(sendMessageResult.getTimeStamp());
											chatInfo.setServiceVoiceUrl(sendMessageResult.getServerUrl());
										} else {
											chatInfo.setSendType(ChatMessage.SEND_FAIL);
											chatInfo.setToken(sendMessageResult.getLocalToken());
											if ("DELETE".equals(sendMessageResult.getResult())) {
												chatInfo.setFriend(false);
												sqliteUtil.updateMessageForIsFriend(sendMessageResult.getLocalToken());
											}
										}
										// Voice results rebuild the adapter through setAdapt,
										// which also re-syncs avatars and re-sorts.
										setAdapt();
									}
								});
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
					}).start();
				}
				
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		@Override
		public void onInput() {
			new Thread(new Runnable() {
				@Override
				public void run() {
					PushService.sendMessage(MessageProtocol.MSG_INPUTTING, AccountSession.getLoginUser().getID(), toUserID + "", "0002", "");
				}
			}).start();
		}
	};

	/**
	 * Same as audioFinishRecorderListener, for the continuous recorder button. Unlike the other
	 * listeners, the file check here sits outside any try block.
	 */
	private AudioRecorderButton_Continuous.ContinuousAudioFinishListener audioFinishRecorderListener_Continuous = new AudioRecorderButton_Continuous.ContinuousAudioFinishListener() {
		@Override
		public void onFinish(final float seconds, final String filePath) {

			File localFile = new File(filePath);
			if (FileSizeUtil.getFileSizes(localFile) > 0) {
				final ChatMessage chatInfo = getBaServiceChatInfo();
				chatInfo.setMes_Type(ChatMessage.VOICE_TYPE);
				chatInfo.setLocalVoiceURL(filePath);
				chatInfo.setVoiceTime((int) seconds);
				chatInfos.add(chatInfo);
				setWaitSendAdapt();
				custom_service_listView.setSelection(chatInfos.size());

				new Thread(new Runnable() {

					@Override
					public void run() {
						try {
							new SendMessageResult();
							final SendMessageResult sendMessageResult;
							if (isGroupChat) {
								sendMessageResult = PushService.sendGroupMessage(MessageProtocol.MSG_SEND_VOICE,
										String.valueOf(myUserID), String.valueOf(toUserID), filePath, String.valueOf((int) seconds),
										groupBaseInfo.getMemberIDs());
							} else {
								sendMessageResult = PushService.sendMessage(MessageProtocol.MSG_SEND_VOICE, String.valueOf(myUserID),
										String.valueOf(toUserID), filePath, String.valueOf((int) seconds));
							}
							runOnUiThread(new Runnable() {

								@Override
								public void run() {
									if (sendMessageResult.isSuccess()) {
										chatInfo.setSendType(ChatMessage.SEND_SUCCESS);
										chatInfo.setToken(sendMessageResult.getServerToken());
										chatInfo.setMes_Date(sendMessageResult.getSerDate());
										chatInfo.setTimeStamp(sendMessageResult.getTimeStamp());
										chatInfo.setServiceVoiceUrl(sendMessageResult.getServerUrl());
									} else {
										chatInfo.setSendType(ChatMessage.SEND_FAIL);
										chatInfo.setToken(sendMessageResult.getLocalToken());
										if ("DELETE".equals(sendMessageResult.getResult())) {
											chatInfo.setFriend(false);
											sqliteUtil.updateMessageForIsFriend(sendMessageResult.getLocalToken());
										}
									}
									setAdapt();
								}
							});
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}).start();
			}

		}

		@Override
		public void onInput() {
			new Thread(new Runnable() {
				@Override
				public void run() {
					PushService.sendMessage(MessageProtocol.MSG_INPUTTING, AccountSession.getLoginUser().getID(), toUserID + "", "0002", "");
				}
			}).start();
		}
	};

	/**
	 * Orders messages by ascending timestamp: newer than the other gives 1, older gives -1, equal
	 * gives 0. Collections.sort is stable, so messages with equal stamps keep their insertion
	 * order.
	 */
	public Comparator<ChatMessage> comparator = new Comparator<ChatMessage>() {
		public int compare(ChatMessage s1, ChatMessage s2) {
			int result = 0;
			try {

				long ss1 = s1.getTimeStamp();
				long ss2 = s2.getTimeStamp();
				if (ss1 != ss2)
					if (ss1 > ss2)
						result = 1;
					else
						result = -1;
			} catch (Exception e) {
				e.printStackTrace();
			}
			return result;
		}
	
	};

	/**
	 * The back arrow closes the chat and saves the draft and conversation state, just like the
	 * hardware back key.
	 */
	OnClickListener btn_leftbnt = new OnClickListener() {
		public void onClick(View v) {
			OnFinished(true);

		}
	};

	/**
	 * Asks the server to set the friend status with stu=0 for this pair and shows the server's
	 * "msg" text; the result is not used beyond that.
	 */
	private OnClickListener btn_rightbnt_common = new OnClickListener() {

		@Override
		public void onClick(View v) {
			new Thread(new Runnable() {
				@Override
				public void run() {
					try {
						String result = ApiClient.sendUrl("Admin/SetUserFriendStatu?userid=" + AccountSession.getLoginUser().getID()
								+ "&fuserid=" + toUserID + "&stu=0");
						if (!TextUtils.isEmpty(result)) {
							JSONObject json = new JSONObject(result);
							String msgStr = json.getString("msg");
							if (!TextUtils.isEmpty(msgStr)) {
								showToastOnActivity(msgStr);
							}

						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}).start();

		}
	};

	/**
	 * Opens the group or the contact information screen with SYNC_MESSAGE, so onActivityResult can
	 * reload messages or insert a nickname when it returns.
	 */
	OnClickListener btn_rightbnt = new OnClickListener() {

		public void onClick(View v) {

			try {
				if (isGroupChat) {
					// Group info is fetched lazily in case initData or a rename event left it
					// null; if it is still null, no screen opens.
					if (groupBaseInfo == null)
						groupBaseInfo = GroupManager.getGroupBaseInfo(String.valueOf(toUserID));
					if (groupBaseInfo != null) {
						// The group object is handed over through a static field rather than the
						// intent.
						GroupInformationActivity.groupBaseInfo = groupBaseInfo;
						GroupManager.setLoginUsers(groupBaseInfo.getVisiableMemberUsers());
						Intent intent = new Intent(CustomServiceListDetail.this, GroupInformationActivity.class);
						// "isHasData" tells the next screen that this conversation has messages;
						// it is only set when chatInfos is non-empty.
						if (chatInfos != null && chatInfos.size() > 0) {
							intent.putExtra("isHasData", true);
						}
						startActivityForResult(intent, SYNC_MESSAGE);
					}
				} else {
					Intent intent = new Intent(CustomServiceListDetail.this, CustomServiceListDetailInfo.class);
					intent.putExtra("friendid", String.valueOf(toUserID));
					intent.putExtra("isGroupChat", isGroupChat);
					if (chatInfos != null && chatInfos.size() > 0) {
						intent.putExtra("isHasData", true);
					}
					startActivityForResult(intent, SYNC_MESSAGE);
				}

				// Passing a null event is fine: the list-view branch of onTouch never reads the
				// event. It hides the keyboard and the face and attachment panels before the new
				// screen opens.
				onTouch(custom_service_listView, null);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	};

	/**
	 * Timer state for the "typing/speaking" title. isRunnable stops onInput from starting a second
	 * tick chain, and showTime counts the one-second ticks.
	 */
	private boolean isRunnable = false;
	private int showTime = 0;
	private Handler handler = new Handler();
	/**
	 * Restores the title after about three seconds. Traced: the first run sets showTime to 1 and
	 * posts; one second later it is 2, then 3, each time posting again; on the fourth run it is 4,
	 * so the nickname comes back. A new onInput resets showTime to 0 and so extends the same
	 * chain.
	 */
	private Runnable runnable = new Runnable() {
		@Override
		public void run() {
			try {
				showTime++;
				if (showTime <= 3) {
					isRunnable = true;
					handler.postDelayed(this, 1000);
				} else {
					isRunnable = false;
					tv_title.setText(toNickName);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	};

	/**
	 * Closes the chat when the other user has not befriended the current user. The check only runs
	 * for one-to-one chats with someone other than self who is missing from the local FriendStore.
	 */
	private void checkIsFriend() {
		if (!isGroupChat && toUserID != myUserID && !FriendStore.isFriend(toUserID + "")) {
			new Thread(new Runnable() {
				@Override
				public void run() {
					try {
						String result = ApiClient
								.sendUrl("admin/IsFriends?userid=" + toUserID + "&friendid=" + AccountSession.getLoginUser().getID());
						if (!TextUtils.isEmpty(result)) {
							final boolean flag = new JSONObject(result).getBoolean("flag");
							runOnUiThread(new Runnable() {

								@Override
								public void run() {
									try {
										if (!flag) {
											// Unregisters only if the static slot still holds this
											// screen's listener, so another chat screen's
											// registration stays intact.
											if (CustomServiceList.receiveMessage == receiveMessage) {
												CustomServiceList.receiveMessage = null;
											}
											finish();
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
					isVideoSend = false;
				}
			}).start();
		}
	}

	/**
	 * Sets up the chat screen. The steps run in order because later steps read state set by
	 * earlier ones, and any exception closes the screen through OnFinished(true).
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Runs before super.onCreate so any earlier instance of this chat screen is dealt with
		// before this one is built.
		clearSameActivity(this);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.custom_service_list_detail_layout);
		try {
			bitmapCache = new ThumbnailCache(this);
			sqliteUtil = new MessageRepository(this);
			// Registers this screen as the receiver of push events; OnFinished and checkIsFriend
			// clear the slot again.
			CustomServiceList.receiveMessage = receiveMessage;

			if (getIntent().getBooleanExtra("isFromNotify", false)) {
				PushService.cancleNotify();
			}

			isGroupChat = getIntent().getBooleanExtra("isGroupChat", false);
			toUserID = getIntent().getIntExtra("userid", -1);
			toNickName = getIntent().getStringExtra("toNickName");
			myNickName = AccountSession.getLoginUser().getNickName();
			myUserID = Integer.valueOf(AccountSession.getLoginUser().getID());
			// Chatting with yourself switches to notepad mode, titled with the file-transfer
			// string.
			if (toUserID == myUserID && !isGroupChat) {
				toNickName = getResources().getString(R.string.file_transfer);
				isNotepad = true;
			}

			checkIsFriend();

			// Must run before saveData, which marks this conversation read in the database and
			// would leave this count at zero.
			unReadCount = sqliteUtil.getMessageCountUnRead(toUserID + "", isGroupChat);
			// initView must come first: initFacePage hides mFaceRoot and the attachment panel, and
			// initData draws into the ListView, all of which initView looks up.
			initView();
			initFacePage();
			initData(true);
			saveData();
			requestPermission();

			// A saved draft is restored with faces converted to spans, and the cursor is placed at
			// the end of the raw draft length.
			String draftContent = DraftManager.getDraftContent(toUserID + "", isGroupChat);
			if (!TextUtils.isEmpty(draftContent)) {
				contentEditText.setText(TextSpannableUtils.convertNormalStringToSpannableString(this, draftContent, true));
				contentEditText.setSelection(draftContent.length());
			}

			showUnReadPosition();
		} catch (Exception e) {
			OnFinished(true);
			e.printStackTrace();
		}

		// Restores the last input mode (voice or text) after the try block, so it runs even when
		// setup failed.
		if (InputHabitStore.IsVoiceType()) {
			showBottomRecordVoiceRelativeLayout();
		} else {
			showBottomEditRelativeLayout();
		}

	}

	/**
	 * Shows a "N new messages" banner when more than 10 messages are unread. Above 20, tapping
	 * first loads enough history to reach the oldest unread message.
	 */
	private void showUnReadPosition() {
		try {
			if (unReadCount > 20) {
				custom_service_detail_unread_text.setVisibility(View.VISIBLE);
				custom_service_detail_unread_text.setText(unReadCount + "条新消息");
				custom_service_detail_unread_text.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						try {
							// Number of history loads needed. For example, 45 unread gives (45 -
							// 20) / 20 + 1 = 2 calls; 20 or fewer never reaches this branch.
							int count = (unReadCount - 20) / 20 + 1;
							for (int i = 0; i < count; i++) {
								getHistoryData();
							}
							// Scrolls so that the oldest unread message is on top. With 60 rows
							// and 15 unread, that is row 45.
							custom_service_listView.setSelection(chatInfos.size() - unReadCount);
							custom_service_detail_unread_text.setVisibility(View.GONE);
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				});
			} else if (unReadCount > 10) {
				custom_service_detail_unread_text.setVisibility(View.VISIBLE);
				custom_service_detail_unread_text.setText(unReadCount + "条新消息");
				custom_service_detail_unread_text.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						custom_service_listView.setSelection(chatInfos.size() - unReadCount);
						custom_service_detail_unread_text.setVisibility(View.GONE);

					}
				});
			} else {
				custom_service_detail_unread_text.setVisibility(View.GONE);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Once per process, one second after opening, briefly starts and stops a video recording and
	 * an audio recording on the UI thread, so camera and microphone are used early instead of at
	 * the first real recording.
	 */
	private void requestPermission() {
		if (!isHasPermission) {
			isHasPermission = true;
			new Thread(new Runnable() {
				@Override
				public void run() {
					SystemClock.sleep(1000);
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							try {
								MovieRecorderView cc = new MovieRecorderView(CustomServiceListDetail.this);
								cc.record();
								cc.stop();

								AudioRecorderManager audioRecorderManager = AudioRecorderManager.getInstance();
								audioRecorderManager.record();
								audioRecorderManager.cancel();
								audioRecorderManager.release();
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
					});
				}
			}).start();
		}

	}

	/**
	 * Scrolls to the end; a position past the last row makes the ListView show the final item.
	 */
	public void setLastPosition() {

		try {
			custom_service_listView.setSelection(chatInfos.size());
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Prepends one older page from the database, using the oldest loaded timestamp as the page
	 * boundary. An empty chatInfos makes get(0) throw; the catch then resets isLoadMore.
	 */
	private void getHistoryData() {
		try {
			if (!isLoadMore) {
				isLoadMore = true;
				long maxTime = chatInfos.get(0).getTimeStamp();
				List<CustomServiceInfo> chatInfos2 = sqliteUtil.getMessageByPage(toUserID + "", maxTime, isGroupChat);
				if (chatInfos2 != null && chatInfos2.size() > 0) {
					List<ChatMessage> chats = chatInfos2.get(0).getChatInfos();
					if (chats.size() > 0) {
						// Older messages go in front, so the list stays in ascending time order
						// before the adapter re-sorts.
						chatInfos.addAll(0, chats);
						setAdapt(true);
						// Selecting the count of prepended rows keeps the row that was on top
						// before the load in view. For example, after 20 rows are added, row 20 is
						// the old first row.
						custom_service_listView.setSelection(chats.size());
					}
				}
				isLoadMore = false;
			}

		} catch (Exception e) {
			isLoadMore = false;
			e.printStackTrace();
		}

	}

	/**
	 * Looks up every view and wires its listeners. onCreate calls this before initFacePage and
	 * initData, which use the fields set here.
	 */
	private void initView() {
		custom_service_detail_unread_text = (TextView) findViewById(R.id.custom_service_detail_unread_text);
		custom_service_list_detail_root = (RelativeLayout) findViewById(R.id.custom_service_list_detail_root);
		custom_service_list_detail_root.getViewTreeObserver().addOnGlobalLayoutListener(new OnGlobalLayoutListener() {  
		     @Override  
		     public void onGlobalLayout() {  
		         // 软键盘弹出时滚动到底部
		         try {
					// A difference of more than 100 px between the window height and the root
					// layout height is taken to mean the soft keyboard is open, so the list jumps
					// to its last message.
					int heightDiff = custom_service_list_detail_root.getRootView().getHeight() - custom_service_list_detail_root.getHeight();  
				     if (heightDiff > 100) {
				    	 custom_service_listView.setSelection(chatInfos.size());
				     }
				} catch (Exception e) {
					e.printStackTrace();
				}
		     }  
		});  
		
		mInputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		editTextRelativeLayout = (RelativeLayout) findViewById(R.id.custom_service_detail_bottom_edit_relativeLayout);
		custom_service_listView = (ListView) findViewById(R.id.custom_service_detail_listView);
		custom_service_listView.setOnTouchListener(this);

		custom_service_listView.setOnScrollListener(new OnScrollListener() {

			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				switch (scrollState) {
				case OnScrollListener.SCROLL_STATE_IDLE:
					try {
						// Reaching the top of the list while idle triggers loading one page of
						// older history.
						if (view.getFirstVisiblePosition() == 0) {
							getHistoryData();
						}
						// Image loading is limited to the visible rows plus three on each side.
						// For example, with rows 10 to 18 visible, the window is 7 to 21. During
						// touch-scroll and fling, isAllowLoad is switched off.
						int start = custom_service_listView.getFirstVisiblePosition() - 3;
						int end = custom_service_listView.getLastVisiblePosition() + 3;
						bitmapCache.setLoadLimit(start, end);
						bitmapCache.isAllowLoad = true;
						Collections.sort(chatInfos, comparator);
						customServiceListDetailAdapter.notifyDataSetChanged();
					} catch (Exception e) {
						e.printStackTrace();
					}
					break;

				case OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
					try {
						bitmapCache.isAllowLoad = false;
					} catch (Exception e) {
						e.printStackTrace();
					}
					break;
				case OnScrollListener.SCROLL_STATE_FLING:
					try {
						bitmapCache.isAllowLoad = false;
					} catch (Exception e) {
						e.printStackTrace();
					}
					break;
				}
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
				try {
					// Hides the unread banner once the oldest unread row is at or above the top.
					// With 100 rows and 15 unread, it hides when the first visible row is 85 or
					// less.
					if (unReadCount > 10 && totalItemCount >= unReadCount && firstVisibleItem <= totalItemCount - unReadCount) {
						custom_service_detail_unread_text.setVisibility(View.GONE);
					}

				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
		custom_service_listView.setOnItemLongClickListener(itemLongClickListener);
		custom_service_listView.setOnItemClickListener(new OnItemClickListener() {
			@SuppressLint("NewApi")
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				try {
					final ChatMessage chatInfo = chatInfos.get(position);
					// A tap resends only the user's own failed messages. Group notices (created,
					// renamed, member added or left) are never resent.
					if (chatInfo.getSendType() == ChatMessage.SEND_FAIL && chatInfo.isMySelf() && chatInfo.getMes_Type() != ChatMessage.GROUP_MESSAGE_TYPE && chatInfo.getMes_Type() != ChatMessage.GROUP_MESSAGE_NICKNAME
							&& chatInfo.getMes_Type() != ChatMessage.GROUP_MESSAGE_ADD && chatInfo.getMes_Type() != ChatMessage.GROUP_MESSAGE_LEAVE) {
						chatInfo.setSendType(ChatMessage.SENDING);
						setAdapt();
						new Thread(new Runnable() {

							@Override
							public void run() {
								try {
									String type = "";
									String content = "";
									String extra = "";
									// Rebuilds the type, content and extra arguments per message
									// type, in the same shapes used by the original sends. For
									// example, an image's content is "small,original" and a
									// location's extra is "lat,lon,name,address".
									switch (chatInfo.getMes_Type()) {
									case ChatMessage.TEXT_TYPE:
										type = MessageProtocol.MSG_SEND_TEXT;
										content = chatInfo.getContent();
										break;
									case ChatMessage.IMAGE_TYPE:
										type = MessageProtocol.MSG_SEND_IMAGE;
										content = chatInfo.getLocalImageURL() + "," + chatInfo.getLocalImageOriginalURL();
										break;
									case ChatMessage.VOICE_TYPE:
										type = MessageProtocol.MSG_SEND_VOICE;
										content = chatInfo.getLocalVoiceURL();
										extra = chatInfo.getVoiceTime() + "";
										break;
									case ChatMessage.FILE_TYPE:
										type = MessageProtocol.MSG_SEND_FILE;
										content = chatInfo.getLocalFileUrl();
										extra = chatInfo.getFileSize();
										break;
									case ChatMessage.VIDEO_TYPE:
										type = MessageProtocol.MSG_SEND_VIDEO;
										content = chatInfo.getLocalVideoUrl();
										break;
									case ChatMessage.LOCATION_TYPE:
										type = MessageProtocol.MSG_SEND_LOCATION;
										content = chatInfo.getLocalLocationURL();
										extra = chatInfo.getLat() + "," + chatInfo.getLon() + "," + chatInfo.getLocationName() + ","
												+ chatInfo.getLocationAddress();
										break;
									case ChatMessage.WEB_SHARE_TYPE:
										type = MessageProtocol.MSG_SEND_WEB_SHARE;
										content = chatInfo.getContent();
										extra = chatInfo.getWebShareTitle();
										break;
									case ChatMessage.SYSTEM_MESSAGE:
										type = MessageProtocol.MSG_SEND_SYSTEM_MESSAGE;
										content = chatInfo.getContent();
										extra = chatInfo.getSystemUrl();
										break;
									case ChatMessage.TEXT_VIDEO_START_TYPE:
										type = MessageProtocol.MSG_SEND_TEXT_VIDEO_START;
										content = chatInfo.getContent();
										break;
									case ChatMessage.TEXT_VIDEO_END_TYPE:
										type = MessageProtocol.MSG_SEND_TEXT_VIDEO_END;
										content = chatInfo.getContent();
										break;
									case ChatMessage.TEXT_AUDIO_START_TYPE:
										type = MessageProtocol.MSG_SEND_TEXT_AUDIO_START;
										content = chatInfo.getContent();
										break;
									case ChatMessage.TEXT_AUDIO_END_TYPE:
										type = MessageProtocol.MSG_SEND_TEXT_AUDIO_END;
										content = chatInfo.getContent();
										break;
									default:
										break;
									}
									new SendMessageResult();
									final SendMessageResult sendMessageResult;
									if (isGroupChat) {
										// This resend passes the message's existing token as an
										// additional argument, unlike first-time sends.
										sendMessageResult = PushService.sendGroupMessage(type,
												String.valueOf(myUserID), String.valueOf(toUserID), content, extra,
												groupBaseInfo.getMemberIDs(), chatInfo.getToken());
									} else {
										sendMessageResult = PushService.sendMessage(type, String.valueOf(myUserID),
												String.valueOf(toUserID), content, extra, chatInfo.getToken());
									}
									runOnUiThread(new Runnable() {

										@Override
										public void run() {
											if (sendMessageResult.isSuccess()) {
												chatInfo.setSendType(ChatMessage.SEND_SUCCESS);
												chatInfo.setToken(sendMessageResult.getServerToken());
												chatInfo.setMes_Date(sendMessageResult.getSerDate());
												chatInfo.setTimeStamp(sendMessageResult.getTimeStamp());
											} else {
												chatInfo.setSendType(ChatMessage.SEND_FAIL);
												chatInfo.setToken(sendMessageResult.getLocalToken());
												if ("DELETE".equals(sendMessageResult.getResult())) {
													chatInfo.setFriend(false);
													sqliteUtil.updateMessageForIsFriend(sendMessageResult.getLocalToken());
												}
											}
											setAdapt();
										}
									});
								} catch (Exception e) {
									e.printStackTrace();
								}
							}
						}).start();

					}
				} catch (Throwable e) {
					e.printStackTrace();
				}
			}
		});
		tv_title = (TextView) findViewById(R.id.tv_title);
		contentEditText = (EditText) findViewById(R.id.custom_service_detail_bottom_edit);
		contentEditText.setOnTouchListener(this);
		// Switches the round button between "more" and "send" as text appears, caps the text
		// length, and sends a throttled typing signal.
		contentEditText.addTextChangedListener(new TextWatcher() {
			private long sendtime = 0;

			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			public void afterTextChanged(Editable s) {
				try {
					String content = s.toString().trim();
					if (TextUtils.isEmpty(content)) {
						selectImageView.setBackgroundResource(R.drawable.custom_service_detail_bottom_select);
						isBottomSelect = true;
					} else {
						selectImageView.setBackgroundResource(R.drawable.custom_service_detail_bottom_send);
						isBottomSelect = false;
						// Text over 2000 characters is cut back to 2000, re-spanned and shown with
						// a toast saying the input limit was exceeded. Setting the text fires this
						// watcher again, this time under the limit.
						if (content.length() > 2000) {
							showToastOnActivity("超过输入上限");
							content = content.substring(0, 2000);
							contentEditText.setText(TextSpannableUtils.convertNormalStringToSpannableString(CustomServiceListDetail.this,
									content, true));
							contentEditText.setSelection(content.length());
						}
					}

					long time = System.currentTimeMillis();
					// The typing signal ("0001") goes out at most once per second, however fast
					// the user types.
					if (time - sendtime > 1000) {
						sendtime = time;
						new Thread(new Runnable() {
							@Override
							public void run() {
								PushService.sendMessage(MessageProtocol.MSG_INPUTTING, AccountSession.getLoginUser().getID(), toUserID + "", "0001", "");
							}
						}).start();
					}

				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
		faceIamge = (ImageView) findViewById(R.id.custom_service_detail_bottom_face);
		faceIamge.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				try {
					// Opening the face panel hides the keyboard first and waits 80 ms on the UI
					// thread, so the keyboard and the panel are not on screen at the same time.
					// Closing the panel brings the keyboard back.
					if (mFaceRoot.getVisibility() == View.GONE) {
						mInputMethodManager.hideSoftInputFromWindow(contentEditText.getWindowToken(), 0);
						try {
							Thread.sleep(80);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
						mFaceRoot.setVisibility(View.VISIBLE);
						custom_service_detail_bottom_select_linearLayout.setVisibility(View.GONE);
						setAdapt();
					} else {
						mFaceRoot.setVisibility(View.GONE);
						custom_service_detail_bottom_select_linearLayout.setVisibility(View.GONE);
						mInputMethodManager.showSoftInput(contentEditText, 0);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}

			}
		});
		findViewById(R.id.btn_left).setOnClickListener(btn_leftbnt);
		ImageView rightButImageView = (ImageView) findViewById(R.id.btn_right);
		rightButImageView.setOnClickListener(btn_rightbnt);
		if (isGroupChat) {
			rightButImageView.setImageResource(R.drawable.custom_service_detail_top_group_right);
		}
		selectImageView = (ImageView) findViewById(R.id.custom_service_detail_bottom_select);
		selectImageView.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {

				try {
					// isSendRequest blocks a re-entrant click while this handler runs; it is
					// cleared at the end and in the catch block.
					if (!isSendRequest) {
						isSendRequest = true;
						final String content = contentEditText.getText().toString().trim();
						// Empty text, or the "more" state, toggles the attachment panel instead of
						// sending.
						if (TextUtils.isEmpty(content) || isBottomSelect) {
							if (custom_service_detail_bottom_select_linearLayout.getVisibility() == View.VISIBLE) {
								mFaceRoot.setVisibility(View.GONE);
								custom_service_detail_bottom_select_linearLayout.setVisibility(View.GONE);
								mInputMethodManager.showSoftInput(contentEditText, 0);
							} else if (custom_service_detail_bottom_select_linearLayout.getVisibility() == View.GONE) {
								mFaceRoot.setVisibility(View.GONE);
								custom_service_detail_bottom_select_linearLayout.setVisibility(View.VISIBLE);
								mInputMethodManager.hideSoftInputFromWindow(contentEditText.getWindowToken(), 0);
								showBottomEditRelativeLayout();
								setAdapt();
							}
						} else {
							// A non-empty text becomes a pending text message. The edit box is
							// cleared before the worker starts, and the worker holds its own copy
							// of the content.
							final ChatMessage chatInfo = getBaServiceChatInfo();
							chatInfo.setContent(content);
							chatInfo.setMes_Type(ChatMessage.TEXT_TYPE);
							chatInfos.add(chatInfo);
							setWaitSendAdapt();

							contentEditText.setText("");
							custom_service_listView.setSelection(chatInfos.size());

							new Thread(new Runnable() {

								@Override
								public void run() {
									try {
										new SendMessageResult();
										final SendMessageResult sendMessageResult;
										if (isGroupChat) {
											sendMessageResult = PushService.sendGroupMessage(MessageProtocol.MSG_SEND_TEXT,
													String.valueOf(myUserID), String.valueOf(toUserID), content, "",
													groupBaseInfo.getMemberIDs());
										} else {
											sendMessageResult = PushService.sendMessage(MessageProtocol.MSG_SEND_TEXT,
													String.valueOf(myUserID), String.valueOf(toUserID), content, "");
										}
										runOnUiThread(new Runnable() {

											@Override
											public void run() {
												if (sendMessageResult.isSuccess()) {
													chatInfo.setSendType(ChatMessage.SEND_SUCCESS);
													chatInfo.setToken(sendMessageResult.getServerToken());
													chatInfo.setMes_Date(sendMessageResult.getSerDate());
													chatInfo.setTimeStamp(sendMessageResult.getTimeStamp());
												} else {
													chatInfo.setSendType(ChatMessage.SEND_FAIL);
													chatInfo.setToken(sendMessageResult.getLocalToken());
													if ("DELETE".equals(sendMessageResult.getResult())) {
														chatInfo.setFriend(false);
														sqliteUtil.updateMessageForIsFriend(sendMessageResult.getLocalToken());
													}
												}
												setAdapt();
											}
										});
									} catch (Exception e) {
										e.printStackTrace();
									}
								}
							}).start();

						}
						isSendRequest = false;
					}
				} catch (Exception e) {
					e.printStackTrace();
					isSendRequest = false;
				}
			}
		});
		voiceImageView = (ImageView) findViewById(R.id.custom_service_detail_bottom_voice);
		voiceImageView.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				try {

					// The voice button toggles between the text editor and the two record buttons.
					if (editTextRelativeLayout.getVisibility() == View.VISIBLE) {
						showBottomRecordVoiceRelativeLayout();
					} else {
						showBottomEditRelativeLayout();
					}

				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});

		mAudioRecorderButton = (AudioRecorderButton) findViewById(R.id.id_recorder_button);
		mAudioRecorderButton.setAudioFinishRecorderListener(audioFinishRecorderListener);
		// A click on the normal record button stops any continuous recording.
		mAudioRecorderButton.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				mAudioRecorderButton_Continuous.sendStop();
			}
		});

		mAudioRecorderButton_Continuous = (AudioRecorderButton_Continuous) findViewById(R.id.id_recorder_button_continuous);
		mAudioRecorderButton_Continuous.setAudioFinishRecorderListener(audioFinishRecorderListener_Continuous);

		tv_title.setText(toNickName);
		custom_service_detail_bottom_select_linearLayout = (LinearLayout) findViewById(R.id.custom_service_detail_bottom_select_linearLayout);
		videoImageView = (ImageView) findViewById(R.id.custom_service_detail_bottom_video_image);
		videoImageView.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				try {
					// The second argument selects the mode: false here for single-shot recording,
					// true in the continuous button below.
					movieRecorderView_Continuous.setVisibility(View.VISIBLE, false);
					movieRecorderView_Continuous.bringToFront();
					mFaceRoot.setVisibility(View.GONE);
					custom_service_detail_bottom_select_linearLayout.setVisibility(View.GONE);
				} catch (Exception e) {
					e.printStackTrace();
				}

			}
		});

		videoImageView_Continuous = (ImageView) findViewById(R.id.custom_service_detail_bottom_video_image_continuous);
		videoImageView_Continuous.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				try {
					movieRecorderView_Continuous.setVisibility(View.VISIBLE, true);
					movieRecorderView_Continuous.bringToFront();
					mFaceRoot.setVisibility(View.GONE);
					custom_service_detail_bottom_select_linearLayout.setVisibility(View.GONE);
				} catch (Exception e) {
					e.printStackTrace();
				}

			}
		});

		custom_service_detail_bottom_audio_chat_image = (ImageView) findViewById(R.id.custom_service_detail_bottom_audio_chat_image);
		// In notepad mode the call buttons get a transparent image; their click handlers stay
		// attached.
		if (isNotepad) {
			custom_service_detail_bottom_audio_chat_image.setImageResource(R.color.touming);
		}
		custom_service_detail_bottom_audio_chat_image.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				try {
					// Group calls go straight to member selection. One-to-one calls first ask the
					// server whether the current user is on the other's list, and otherwise show a
					// toast saying the other party has not added you as a colleague.
					if (!isVideoSend) {
						isVideoSend = true;
						if (isGroupChat) {
							Intent intent = new Intent(CustomServiceListDetail.this, MultAudioSelectMemberActivity.class);
							intent.putExtra("groupid", groupBaseInfo.getId());
							intent.putExtra("isAddFriend", false);
							startActivity(intent);
							isVideoSend = false;
						} else {
							new Thread(new Runnable() {
								@Override
								public void run() {
									try {
										// The order here is userid = the current user and friendid
										// = toUserID, the reverse of checkIsFriend.
										String result = ApiClient
												.sendUrl("admin/IsFriends?userid=" + AccountSession.getLoginUser().getID() + "&friendid="
														+ toUserID);
										if (!TextUtils.isEmpty(result)) {
											final boolean flag = new JSONObject(result).getBoolean("flag");
											runOnUiThread(new Runnable() {

												@Override
												public void run() {
													try {
														if (flag) {
															Intent intent = new Intent(CustomServiceListDetail.this,
																	SingleAudioChatActivity.class);
															intent.putExtra("isSendVideo", true);
															intent.putExtra("toUserId", toUserID + "");
															startActivity(intent);
														} else {
															showToastOnActivity("对方未添加你为同事");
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
									// Cleared in the worker whether the check succeeded, failed or
									// threw, so the button works again.
									isVideoSend = false;
								}
							}).start();
						}

					}
				} catch (Exception e) {
					e.printStackTrace();
				}

			}
		});

		custom_service_detail_bottom_video_chat_image = (ImageView) findViewById(R.id.custom_service_detail_bottom_video_chat_image);
		if (isNotepad) {
			custom_service_detail_bottom_video_chat_image.setImageResource(R.color.touming);
		}
		custom_service_detail_bottom_video_chat_image.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				try {
					if (!isVideoSend) {
						isVideoSend = true;
						if (isGroupChat) {
							Intent intent = new Intent(CustomServiceListDetail.this, MultSelectMemberActivity.class);
							intent.putExtra("groupid", groupBaseInfo.getId());
							intent.putExtra("isAddFriend", false);
							startActivity(intent);
							isVideoSend = false;
						} else {
							new Thread(new Runnable() {
								@Override
								public void run() {
									try {
										String result = ApiClient
												.sendUrl("admin/IsFriends?userid=" + AccountSession.getLoginUser().getID() + "&friendid="
														+ toUserID);
										if (!TextUtils.isEmpty(result)) {
											final boolean flag = new JSONObject(result).getBoolean("flag");
											runOnUiThread(new Runnable() {

												@Override
												public void run() {
													try {
														if (flag) {
															Intent intent = new Intent(CustomServiceListDetail.this,
																	SingleVidoeChatActivity.class);
															intent.putExtra("isSendVideo", true);
															intent.putExtra("toUserId", toUserID + "");
															startActivity(intent);
														} else {
															showToastOnActivity("对方未添加你为同事");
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
									isVideoSend = false;
								}
							}).start();
						}

					}
				} catch (Exception e) {
					e.printStackTrace();
				}

			}
		});
		photoImageView = (ImageView) findViewById(R.id.custom_service_detail_bottom_photo_image);
		photoImageView.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				pickPicture();
			}
		});

		fileImageView = (ImageView) findViewById(R.id.custom_service_detail_bottom_file_image);
		fileImageView.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				pickFile();
			}
		});

		locationImageView = (ImageView) findViewById(R.id.custom_service_detail_bottom_location_image);
		locationImageView.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(CustomServiceListDetail.this, SendLocation.class);
				startActivityForResult(intent, SEND_LOCATION);
			}
		});

		movieRecorderView_Continuous = (MovieRecorderView_Continuous) findViewById(R.id.custom_service_detail_video_recored_continuous);
		movieRecorderView_Continuous.setmOnRecordFinishListener(onRecordVideoFinishListener_Continuous);

		mFaceRoot = (LinearLayout) findViewById(R.id.face_ll);
		mFaceViewPager = (ViewPager) findViewById(R.id.face_pager);
	}

	/**
	 * Switches to text input and saves that habit. The round button's state follows whether the
	 * edit box holds non-blank text.
	 */
	private void showBottomEditRelativeLayout() {
		try {

			InputHabitStore.setTextType();

			editTextRelativeLayout.setVisibility(View.VISIBLE);
			mAudioRecorderButton.setVisibility(View.GONE);
			mAudioRecorderButton_Continuous.setVisibility(View.GONE);
			voiceImageView.setImageResource(R.drawable.custom_service_detail_bottom_voice);
			if (TextUtils.isEmpty(contentEditText.getText().toString().trim())) {
				selectImageView.setBackgroundResource(R.drawable.custom_service_detail_bottom_select);
				isBottomSelect = true;
			} else {
				selectImageView.setBackgroundResource(R.drawable.custom_service_detail_bottom_send);
				isBottomSelect = false;
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Switches to voice input and saves that habit. It hides the keyboard and both panels and
	 * always resets the round button to "more".
	 */
	private void showBottomRecordVoiceRelativeLayout() {
		try {

			InputHabitStore.setVoiceType();
			mInputMethodManager.hideSoftInputFromWindow(contentEditText.getWindowToken(), 0);
			mFaceRoot.setVisibility(View.GONE);
			custom_service_detail_bottom_select_linearLayout.setVisibility(View.GONE);
			editTextRelativeLayout.setVisibility(View.GONE);
			mAudioRecorderButton.setVisibility(View.VISIBLE);
			mAudioRecorderButton_Continuous.setVisibility(View.VISIBLE);
			voiceImageView.setImageResource(R.drawable.custom_service_detail_bottom_keyboard);
			selectImageView.setBackgroundResource(R.drawable.custom_service_detail_bottom_select);
			isBottomSelect = true;

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Marks this chat as open, reloads after a forward, refreshes titles and avatars, and resets
	 * both recorders so no recording survives a return to the screen.
	 */
	@Override
	protected void onResume() {
		// Set before super.onResume and cleared in onPause. PushService reads it as the chat
		// currently on screen.
		PushService.userID = String.valueOf(toUserID);

		// A completed forward sets this static flag; the list is reloaded in full and the flag is
		// reset.
		if (ForwardMessageActivity.isRefreshList) {
			initData(false);
			ForwardMessageActivity.isRefreshList = false;
		}

		if (isIntercom) {
			showToastOnActivity("对讲机模式已开启");
		}

		syncImagePhoto();

		try {
			mInputMethodManager.hideSoftInputFromWindow(contentEditText.getWindowToken(), 0);
			if (mAudioRecorderButton != null) {
				mAudioRecorderButton.reset();
			}
			if (mAudioRecorderButton_Continuous != null) {
				mAudioRecorderButton_Continuous.cancleRecord();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		super.onResume();
	}

	/**
	 * Stops all playback and recording. An active continuous recording is sent, an active normal
	 * recording is finished, and idle ones are cancelled. Both auto-play queues are cleared, which
	 * also turns intercom mode off.
	 */
	@Override
	protected void onPause() {
		super.onPause();
		// Clearing this tells PushService that no chat is open while the screen is paused.
		PushService.userID = "";
		try {
			if (customServiceListDetailAdapter != null) {
				customServiceListDetailAdapter.pause();
				customServiceListDetailAdapter.playFinished();
			}

			if (movieRecorderView_Continuous != null) {
				movieRecorderView_Continuous.setVisibility(View.GONE);
				movieRecorderView_Continuous.stop();
			}

			if (mAudioRecorderButton_Continuous != null) {
				if (mAudioRecorderButton_Continuous.isRecording) {
					mAudioRecorderButton_Continuous.sendStop();
				} else {
					mAudioRecorderButton_Continuous.cancleRecord();
				}
			}

			if (mAudioRecorderButton != null) {
				if (mAudioRecorderButton.isRecording) {
					mAudioRecorderButton.finishRecord();
				} else {
					mAudioRecorderButton.cancle();
				}
			}

			clearAutoPlayList();
			clearOrderAutoPlayList();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Builds an outgoing message stamped with the local time and current milliseconds. The
	 * timestamp puts it last in the comparator order until a successful send replaces it with the
	 * server's timestamp.
	 */
	@SuppressLint("SimpleDateFormat")
	private ChatMessage getBaServiceChatInfo() {

		SimpleDateFormat sDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		ChatMessage chatInfo = new ChatMessage();
		chatInfo.setMySelf(true);
		chatInfo.setMes_Date(sDateFormat.format(new Date()));
		chatInfo.setTimeStamp(System.currentTimeMillis());
		chatInfo.setFromid(AccountSession.getLoginUser().getID());
		return chatInfo;
	}

	private void pickPicture() {
		Intent intent = new Intent(this, AlbumActivity.class);
		startActivityForResult(intent, PICK_PHOTO);
	}

	/**
	 * Opens the system picker for any openable file type; the result goes to dealFile.
	 */
	private void pickFile() {
		Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
		intent.setType("*/*");
		intent.addCategory(Intent.CATEGORY_OPENABLE);
		startActivityForResult(intent, TAKE_FILE);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, final Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// 在onActivityResult中设置程序保持点亮的状态
		if (isIntercom) {
			startsetKeepScreenOn();
		}

		// FINISH closes without saving; any other non-OK result is ignored.
		if (resultCode == FINISH) {
			OnFinished(false);
		} else if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case SYNC_MESSAGE:
				try {
					String nickname = "";
					if (data != null) {
						nickname = data.getStringExtra("nickname");
					}
					// A returned nickname is inserted into the edit box at the cursor. Otherwise
					// the conversation is reloaded and one older page is prepended.
					if (!TextUtils.isEmpty(nickname)) {
						addContent(nickname);
					} else {
						initData(false);
						getHistoryData();
					}
				} catch (Throwable e) {
					e.printStackTrace();
				}
				break;

			case PICK_PHOTO:
				try {
					if (data == null) {
						return;
					}
					// A camera shot returns one path in "url". An album pick leaves the chosen
					// items in BitmapUtils.tempSelectBitmap, which is cleared after sending. With
					// "isSendOriginal", each path is also passed as the original.
					boolean isTakePhoto = data.getBooleanExtra("isTakePhoto", false);
					boolean isSendOriginal = data.getBooleanExtra("isSendOriginal", false);
					if (isTakePhoto) {
						String imageUrlString = data.getStringExtra("url");

						if (isSendOriginal) {
							sendImage(imageUrlString, imageUrlString);
						} else {
							sendImage(imageUrlString, "");
						}
					} else {
						for (int i = 0; i < BitmapUtils.tempSelectBitmap.size(); i++) {
							if (isSendOriginal) {
								sendImage(BitmapUtils.tempSelectBitmap.get(i).getImagePath(), BitmapUtils.tempSelectBitmap.get(i).getImagePath());
							} else {
								sendImage(BitmapUtils.tempSelectBitmap.get(i).getImagePath(), "");
							}
						}
						BitmapUtils.clearImageItem();
					}
				} catch (Throwable e) {
					e.printStackTrace();
				}
				break;

			case TAKE_FILE:
				try {
					dealFile(data);
				} catch (Throwable e) {
					e.printStackTrace();
				}
				break;

			case FORWARD_MESSAGE:
				try {
					initData(false);
				} catch (Throwable e) {
					e.printStackTrace();
				}
				break;

			case SEND_LOCATION:
				try {
					dealSendLocation(data);
				} catch (Throwable e) {
					e.printStackTrace();
				}
				break;
			default:
				break;
			}
		}
	}

	/**
	 * Sends a location picked in SendLocation. The snapshot file path goes as content and
	 * "lat,lon,name,address" as extra; a missing address becomes empty so it does not appear as
	 * "null" in that string.
	 */
	private void dealSendLocation(Intent data) {
		try {
			final String localUrl = data.getStringExtra("localUrl");
			final double lat = data.getDoubleExtra("lat", 0);
			final double lon = data.getDoubleExtra("lon", 0);
			final String name = data.getStringExtra("name");
			String address = data.getStringExtra("address");
			if (TextUtils.isEmpty(address)) {
				address = "";
			}
			final ChatMessage chatInfo = getBaServiceChatInfo();
			chatInfo.setMes_Type(ChatMessage.LOCATION_TYPE);
			chatInfo.setLocalLocationURL(localUrl);
			chatInfo.setLat(lat);
			chatInfo.setLon(lon);
			chatInfo.setLocationAddress(address);
			chatInfo.setLocationName(name);
			chatInfos.add(chatInfo);
			setWaitSendAdapt();
			custom_service_listView.setSelection(chatInfos.size());// 设置offset直接滚到指定位置
			new Thread(new Runnable() {

				@Override
				public void run() {
					try {
						String content = lat + "," + lon + "," + name + "," + chatInfo.getLocationAddress();
						new SendMessageResult();
						final SendMessageResult sendMessageResult;
						if (isGroupChat) {
							sendMessageResult = PushService.sendGroupMessage(MessageProtocol.MSG_SEND_LOCATION, String.valueOf(myUserID),
									String.valueOf(toUserID), localUrl, content, groupBaseInfo.getMemberIDs());
						} else {
							sendMessageResult = PushService.sendMessage(MessageProtocol.MSG_SEND_LOCATION, String.valueOf(myUserID),
									String.valueOf(toUserID), localUrl, content);
						}
						runOnUiThread(new Runnable() {

							@Override
							public void run() {
								if (sendMessageResult.isSuccess()) {
									chatInfo.setSendType(ChatMessage.SEND_SUCCESS);
									chatInfo.setToken(sendMessageResult.getServerToken());
									chatInfo.setMes_Date(sendMessageResult.getSerDate());
									chatInfo.setTimeStamp(sendMessageResult.getTimeStamp());
									chatInfo.setServiceLocationUrl(sendMessageResult.getServerUrl());
								} else {
									chatInfo.setSendType(ChatMessage.SEND_FAIL);
									chatInfo.setToken(sendMessageResult.getLocalToken());
									if ("DELETE".equals(sendMessageResult.getResult())) {
										chatInfo.setFriend(false);
										sqliteUtil.updateMessageForIsFriend(sendMessageResult.getLocalToken());
									}
								}
								setAdapt();
							}
						});
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}).start();

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Resolves the picked URI to a file path and sends it as a file message. A URI with an
	 * authority is looked up in the DATA column, a plain URI uses its path, and UriPathUtils is
	 * the fallback when both give nothing.
	 */
	private void dealFile(Intent data) {
		String path = "";
		if (data != null) {
			Uri uri = data.getData();
			if (!TextUtils.isEmpty(uri.getAuthority())) {
				Cursor cursor = getContentResolver().query(uri, new String[] { MediaStore.Images.ImageColumns.DATA }, null, null, null);
				if (null == cursor) {
					return;
				}
				try {
					cursor.moveToFirst();
					path = cursor.getString(cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA));
				} finally {
					cursor.close();
				}
			} else {
				path = uri.getPath();
			}
			if (TextUtils.isEmpty(path)) {
				path = UriPathUtils.getPath(this, uri);
			}
		}
		if (TextUtils.isEmpty(path)) {
			showToastOnActivity("获取文件失败");
		} else {
			final String fileUrl = path;
			final String fileSize;
			long file = FileSizeUtil.getFileSizes(new File(fileUrl));
			if (file > 0) {
				// Files whose size is not above zero are dropped silently. Files over the size
				// limit show a toast saying the file exceeds the size limit.
				if (FileSizeUtil.isBeyond500M(file)) {
					showToastOnActivity("文件超过大小限制");
				} else {
					// The formatted size string is both stored on the message and sent as the
					// extra argument.
					fileSize = FileSizeUtil.FormetFileSize(file);
					final ChatMessage chatInfo = getBaServiceChatInfo();
					chatInfo.setMes_Type(ChatMessage.FILE_TYPE);
					chatInfo.setLocalFileUrl(fileUrl);
					chatInfo.setFileParamFromUrl(fileUrl);// 设置文件类型
					chatInfo.setFileSize(fileSize);
					chatInfos.add(chatInfo);
					setWaitSendAdapt();
					custom_service_listView.setSelection(chatInfos.size());

					new Thread(new Runnable() {

						@Override
						public void run() {
							try {
								new SendMessageResult();
								final SendMessageResult sendMessageResult;
								if (isGroupChat) {
									sendMessageResult = PushService.sendGroupMessage(MessageProtocol.MSG_SEND_FILE,
											String.valueOf(myUserID), String.valueOf(toUserID), fileUrl, fileSize,
											groupBaseInfo.getMemberIDs());
								} else {
									sendMessageResult = PushService.sendMessage(MessageProtocol.MSG_SEND_FILE, String.valueOf(myUserID),
											String.valueOf(toUserID), fileUrl, fileSize);
								}
								runOnUiThread(new Runnable() {

									@Override
									public void run() {
										if (sendMessageResult.isSuccess()) {
											chatInfo.setSendType(ChatMessage.SEND_SUCCESS);
											chatInfo.setToken(sendMessageResult.getServerToken());
											chatInfo.setMes_Date(sendMessageResult.getSerDate());
											chatInfo.setTimeStamp(sendMessageResult.getTimeStamp());
											chatInfo.setServiceFileUrl(sendMessageResult.getServerUrl());
										} else {
											chatInfo.setSendType(ChatMessage.SEND_FAIL);
											chatInfo.setToken(sendMessageResult.getLocalToken());
											if ("DELETE".equals(sendMessageResult.getResult())) {
												chatInfo.setFriend(false);
												sqliteUtil.updateMessageForIsFriend(sendMessageResult.getLocalToken());
											}
										}
										setAdapt();
									}
								});
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
					}).start();
				}
			}
		}
	}

	/**
	 * Scales the picked image, re-encodes it as JPEG under about 200 KB into a new file in the
	 * image folder, then sends that file, plus the original path when one is given.
	 */
	private void sendImage(String imageUrlString, final String imageOriginalUrlString) {

		Bitmap bitmap = null;
		FileOutputStream fos = null;
		try {
			bitmap = BitmapUtils.revitionOriginalImageSize(imageUrlString);

			// The file is named with the current milliseconds and the extension ".jpg1"; mkdirs
			// creates the folder part of that path.
			final String sendImageUrlString = ImageUtils.BASE_SDCARD_IMAGES + System.currentTimeMillis() + ".jpg1";
			// 2.保存本地缩小图片:
			String temp = sendImageUrlString.substring(0, sendImageUrlString.lastIndexOf('/'));
			File path = new File(temp);
			path.mkdirs();

			// 2.1 缩小bitmap文件到200K以下
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			// The first pass uses quality 100. While the output is over 200 KB, it is re-encoded
			// at 80, 60, 40, 20 and finally 0; when options drops to -20 the loop ends even if the
			// file is still larger.
			bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
			int options = 80;
			while (baos.toByteArray().length / 1024 > 200 && options >= 0) {
				baos.reset();
				bitmap.compress(Bitmap.CompressFormat.JPEG, options, baos);
				options -= 20;
			}
			try {
				try {
					fos = new FileOutputStream(sendImageUrlString);
					fos.write(baos.toByteArray());

					final ChatMessage chatInfo = getBaServiceChatInfo();
					chatInfo.setMes_Type(ChatMessage.IMAGE_TYPE);
					chatInfo.setLocalImageURL(sendImageUrlString);
					chatInfo.setLocalImageOriginalURL(imageOriginalUrlString);
					chatInfos.add(chatInfo);
					setWaitSendAdapt();
					custom_service_listView.setSelection(chatInfos.size());
					if (bitmap != null && !bitmap.isRecycled()) {
						bitmap.recycle();
					}

					new Thread(new Runnable() {

						@Override
						public void run() {
							try {
								new SendMessageResult();
								final SendMessageResult sendMessageResult;
								if (isGroupChat) {
									// Content is "compressed,original". Without an original it
									// ends in a trailing comma, for example "x.jpg1,".
									sendMessageResult = PushService.sendGroupMessage(MessageProtocol.MSG_SEND_IMAGE,
											String.valueOf(myUserID), String.valueOf(toUserID), sendImageUrlString + ","
													+ imageOriginalUrlString, "", groupBaseInfo.getMemberIDs());
								} else {
									sendMessageResult = PushService.sendMessage(MessageProtocol.MSG_SEND_IMAGE, String.valueOf(myUserID),
											String.valueOf(toUserID), sendImageUrlString + "," + imageOriginalUrlString, "");
								}
								runOnUiThread(new Runnable() {

									@Override
									public void run() {
										if (sendMessageResult.isSuccess()) {
											chatInfo.setSendType(ChatMessage.SEND_SUCCESS);
											chatInfo.setToken(sendMessageResult.getServerToken());
											chatInfo.setMes_Date(sendMessageResult.getSerDate());
											chatInfo.setTimeStamp(sendMessageResult.getTimeStamp());
											chatInfo.setServiceImageURL(sendMessageResult.getServerUrl());
											chatInfo.setServiceImageOriginalURL(sendMessageResult.getServerOriginalUrl());
										} else {
											chatInfo.setSendType(ChatMessage.SEND_FAIL);
											chatInfo.setToken(sendMessageResult.getLocalToken());
											if ("DELETE".equals(sendMessageResult.getResult())) {
												chatInfo.setFriend(false);
												sqliteUtil.updateMessageForIsFriend(sendMessageResult.getLocalToken());
											}
										}
										setAdapt();
									}
								});
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
					}).start();

				} catch (Exception e) {
					e.printStackTrace();
				}
			} finally {
				try {
					fos.flush();
					fos.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		} catch (Throwable e) {
			e.printStackTrace();
		}
	}

	/**
	 * Saves or removes the draft, unregisters the push listener, releases the adapter, optionally
	 * stores the conversation through saveData, and finishes the activity.
	 */
	public void OnFinished(boolean isSave) {
		try {
			if (!TextUtils.isEmpty(contentEditText.getText().toString().trim())) {
				// The draft is kept only if the text is non-blank after trimming, but the
				// untrimmed text is what gets stored.
				DraftManager.addDraftInfo(toUserID + "", contentEditText.getText().toString(), isGroupChat);
			} else {
				DraftManager.removeDraftInfo(toUserID + "", isGroupChat);
			}
			DraftManager.saveDraftSharedPreferences(CustomServiceListDetail.this);
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			CustomServiceList.receiveMessage = null;
			if (customServiceListDetailAdapter != null)
				customServiceListDetailAdapter.finished();
			if (isSave == true) {
				saveData();
			}
			finish();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Back closes, in order, the attachment panel, the face panel, then the video recorder; only
	 * when none of these is showing does it close the chat with saving. The key is always consumed
	 * unless an exception occurs.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			try {
				if (custom_service_detail_bottom_select_linearLayout.getVisibility() == View.VISIBLE) {
					custom_service_detail_bottom_select_linearLayout.setVisibility(View.GONE);
					mFaceRoot.setVisibility(View.GONE);
					return true;
				} else if (mFaceRoot.getVisibility() == View.VISIBLE) {
					custom_service_detail_bottom_select_linearLayout.setVisibility(View.GONE);
					mFaceRoot.setVisibility(View.GONE);
					return true;
				} else if (movieRecorderView_Continuous.getVisibility() == View.VISIBLE) {
					movieRecorderView_Continuous.setVisibility(View.GONE);
					movieRecorderView_Continuous.stop();
					return true;
				} else {
					OnFinished(true);
					return true;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Saves the remembered voice or text input habit to shared preferences.
	 */
	@Override
	protected void onDestroy() {
		InputHabitStore.saveHabitToSharedPreferences(CustomServiceListDetail.this);
		super.onDestroy();
	}

	/**
	 * Refreshes the title and fills in missing avatars of received messages. In groups each avatar
	 * comes from the sender's member record; in one-to-one chats it comes from the friend record.
	 * Notepad mode keeps its file-transfer title.
	 */
	private synchronized void syncImagePhoto() {

		if (isGroupChat) {
			if (groupBaseInfo == null)
				groupBaseInfo = GroupManager.getGroupBaseInfo(String.valueOf(toUserID));
			if (groupBaseInfo != null) {
				toNickName = groupBaseInfo.getNickName();
				tv_title.setText(toNickName);
				for (int i = 0; i < chatInfos.size(); i++) {
					ChatMessage chatInfo = chatInfos.get(i);
					if (!chatInfo.isMySelf() && TextUtils.isEmpty(chatInfo.getLocalHeadphoto())) {
						UserInfo userInfo2 = groupBaseInfo.getMemberUserFromID(chatInfo.getFromid());
						if (userInfo2 != null) {
							chatInfo.setLocalHeadphoto(userInfo2.getLocalHeadImg());
							chatInfo.setServiceHeadphoto(userInfo2.getServiceHeadImg());
						}
					}
				}
			}
		} else {
			UserInfo userInfo2 = FriendStore.getFriendUser(toUserID + "");
			if (userInfo2 != null) {
				if (!isNotepad) {
					toNickName = userInfo2.getNickName();
				}
				tv_title.setText(toNickName);
				for (int i = 0; i < chatInfos.size(); i++) {
					ChatMessage chatInfo = chatInfos.get(i);
					if (!chatInfo.isMySelf() && TextUtils.isEmpty(chatInfo.getLocalHeadphoto())) {
						chatInfo.setLocalHeadphoto(userInfo2.getLocalHeadImg());
						chatInfo.setServiceHeadphoto(userInfo2.getServiceHeadImg());
					}
				}
			}
		}
	}

	/**
	 * Re-sorts and notifies the existing adapter. A list with exactly one item goes through
	 * setAdapt instead, which builds a new adapter.
	 */
	private synchronized void refreshAdapt() {
		try {
			if (chatInfos.size() == 1) {
				setAdapt();
			} else {
				Collections.sort(chatInfos, comparator);
				customServiceListDetailAdapter.notifyDataSetChanged();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * With true, the existing adapter is reused so the scroll position stays after a history load;
	 * a new adapter is built only when none exists yet. With false, this behaves like setAdapt().
	 */
	private synchronized void setAdapt(boolean isSycImagePhoto) {
		try {
			if (isSycImagePhoto) {
				syncImagePhoto();
				Collections.sort(chatInfos, comparator);
				if (customServiceListDetailAdapter == null) {
					customServiceListDetailAdapter = new ChatDetailAdapter(this, chatInfos, this);
					custom_service_listView.setAdapter(customServiceListDetailAdapter);
					custom_service_listView.setSelection(chatInfos.size());
				} else {
					customServiceListDetailAdapter.notifyDataSetChanged();
				}
			} else {
				syncImagePhoto();
				Collections.sort(chatInfos, comparator);
				customServiceListDetailAdapter = new ChatDetailAdapter(this, chatInfos, this);
				custom_service_listView.setAdapter(customServiceListDetailAdapter);
				custom_service_listView.setSelection(chatInfos.size());
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Rebuilds the adapter without sorting, so the pending message just appended stays in the last
	 * row where it was added.
	 */
	private synchronized void setWaitSendAdapt() {
		try {
			syncImagePhoto();
			customServiceListDetailAdapter = new ChatDetailAdapter(this, chatInfos, this);
			custom_service_listView.setAdapter(customServiceListDetailAdapter);
			custom_service_listView.setSelection(chatInfos.size());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Full rebuild: syncs avatars, sorts by timestamp, creates a new adapter and jumps to the last
	 * row.
	 */
	private synchronized void setAdapt() {
		try {
			syncImagePhoto();
			Collections.sort(chatInfos, comparator);
			customServiceListDetailAdapter = new ChatDetailAdapter(this, chatInfos, this);
			custom_service_listView.setAdapter(customServiceListDetailAdapter);
			custom_service_listView.setSelection(chatInfos.size());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Moves this conversation to the front of the CustomServiceManager list with zero unread and
	 * the current messages, then marks it read in the database. A group without group info, or a
	 * one-to-one chat with a non-friend other than self, returns before anything is stored.
	 */
	private void saveData() {
		try {
			int position = -1;
			List<CustomServiceInfo> customServicePersonInfos = CustomServiceManager.getCustomServicePersonInfos();
			for (int i = 0; i < customServicePersonInfos.size(); i++) {
				CustomServiceInfo ti = customServicePersonInfos.get(i);
				if (ti.isTheSameObject(toUserID, isGroupChat)) {
					position = i;
					break;
				}
			}

			CustomServiceInfo tempCustomServiceInfo;
			if (position >= 0) {
				tempCustomServiceInfo = customServicePersonInfos.get(position);
				customServicePersonInfos.remove(position);
			} else {
				tempCustomServiceInfo = new CustomServiceInfo(isGroupChat);
			}

			if (isGroupChat) {
				GroupBaseInfo groupBaseInfo = GroupManager.getGroupBaseInfo(toUserID + "");
				if (groupBaseInfo == null)
					return;
				tempCustomServiceInfo.setLocalHeadphoto(groupBaseInfo.getLocalHeadImg());
				tempCustomServiceInfo.setServiceHeadphoto(groupBaseInfo.getServerHeadImg());
			} else {
				UserInfo userInfo2 = FriendStore.getFriendUser(toUserID + "");
				if (userInfo2 != null) {
					tempCustomServiceInfo.setLocalHeadphoto(userInfo2.getLocalHeadImg());
					tempCustomServiceInfo.setServiceHeadphoto(userInfo2.getServiceHeadImg());
				} else {
					// Chatting with yourself has no friend record, yet it is still saved.
					if (TextUtils.equals(toUserID + "", AccountSession.getLoginUser().getID())) {

					} else {
						return;
					}
				}
			}
			tempCustomServiceInfo.setUserId(toUserID);
			tempCustomServiceInfo.setNoReadMessageCount(0);
			tempCustomServiceInfo.setNickName(toNickName);
			tempCustomServiceInfo.setChatInfos(chatInfos);
			if (customServicePersonInfos.size() > 0) {
				customServicePersonInfos.add(0, tempCustomServiceInfo);
			} else {
				customServicePersonInfos.add(tempCustomServiceInfo);
			}

			CustomServiceManager.setCustomServicePersonInfos(customServicePersonInfos);
			sqliteUtil.updateMessageForIsRead(toUserID + "");
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Loads this conversation's messages from CustomServiceManager. The first load takes
	 * getChatInfosFirst and later reloads take getChatInfos. If there are no conversations,
	 * chatInfos stays unchanged.
	 */
	private void initData(boolean isFirst) {
		try {
			if (isGroupChat) {
				// For groups, the title and group info are refreshed before the lookup; a missing
				// group makes this throw, and the whole load is skipped.
				groupBaseInfo = GroupManager.getGroupBaseInfo(toUserID + "");
				toNickName = groupBaseInfo.getNickName();
				tv_title.setText(groupBaseInfo.getNickName());
			}

			List<CustomServiceInfo> customServicePersonInfos = CustomServiceManager.getCustomServicePersonInfos();
			if (customServicePersonInfos == null || customServicePersonInfos.size() == 0) {
				return;
			}

			int position = -1;
			for (int i = 0; i < customServicePersonInfos.size(); i++) {
				CustomServiceInfo ti = customServicePersonInfos.get(i);
				if (ti.isTheSameObject(toUserID, isGroupChat)) {
					position = i;
					break;
				}
			}
			if (position >= 0) {
				customServicePersonInfo = customServicePersonInfos.get(position);
				if (isFirst) {
					chatInfos = customServicePersonInfo.getChatInfosFirst();
				} else {
					chatInfos = customServicePersonInfo.getChatInfos();
				}

				setAdapt();
				custom_service_listView.setSelection(chatInfos.size());
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Builds three pages of face grids over the application's face map keys. The indicator
	 * remembers the selected page so a tap can be mapped to a key.
	 */
	private void initFacePage() {
		Set<String> faceset = IMApplication.getInstance().getFaceMap().keySet();
		mFaceMapKeys = new ArrayList<String>();
		mFaceMapKeys.addAll(faceset);
		List<View> views = new ArrayList<View>();
		for (int i = 0; i < 3; ++i) {
			views.add(getGridView(i));
		}
		FacePagerAdapter mFacePagerAdapter = new FacePagerAdapter(views);
		mFaceViewPager.setAdapter(mFacePagerAdapter);
		mFaceViewPager.setCurrentItem(mCurrentPage);
		CirclePageIndicator mIndicator = (CirclePageIndicator) findViewById(R.id.indicator);
		mIndicator.setViewPager(mFaceViewPager);
		mFacePagerAdapter.notifyDataSetChanged();
		mFaceRoot.setVisibility(View.GONE);
		custom_service_detail_bottom_select_linearLayout.setVisibility(View.GONE);
		mIndicator.setOnPageChangeListener(new OnPageChangeListener() {

			@Override
			public void onPageSelected(int index) {
				mCurrentPage = index;
			}

			@Override
			public void onPageScrollStateChanged(int state) {
			}

			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			}
		});
	}

	private int mCurrentPage = 0; // 当前表情页

	/**
	 * Creates one 7-column face page whose cells map to mFaceMapKeys through the current page.
	 */
	private GridView getGridView(int i) {
		GridView gv = new GridView(this);
		gv.setNumColumns(7);
		gv.setSelector(new ColorDrawable(Color.TRANSPARENT));
		gv.setBackgroundColor(Color.TRANSPARENT);
		gv.setCacheColorHint(0);
		gv.setHorizontalSpacing(1);
		gv.setVerticalSpacing(1);
		gv.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT));
		gv.setGravity(Gravity.CENTER);
		gv.setAdapter(new FaceGridAdapter(this, i));
		gv.setOnTouchListener(forbidenScroll());
		gv.setOnItemClickListener(new OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				try {
					// Cell NUM on each page is the delete key. If the character before the cursor
					// is ']', it removes from the last '[' before the cursor up to the cursor, so
					// a bracketed face token goes as one unit.
					if (position == IMApplication.NUM) { // 删除键的位置
						int selection = contentEditText.getSelectionStart();
						String text = contentEditText.getText().toString();
						if (selection > 0) {
							String text2 = text.substring(selection - 1, selection);
							if ("]".equals(text2)) {
								int start = text.lastIndexOf("[", selection - 1);
								contentEditText.getText().delete(start, selection);
							} else {
								contentEditText.getText().delete(selection - 1, selection);
							}
						}
					} else {
						// The key index is page times NUM plus the cell. For example, cell 3 on
						// the second page (index 1) picks key NUM + 3.
						int count = mCurrentPage * IMApplication.NUM + position;
						// 生成代表此表情的字符串
						String text = contentEditText.getText().toString();
						int index = contentEditText.getSelectionStart();
						StringBuilder sb = new StringBuilder(text);
						sb.insert(index, mFaceMapKeys.get(count));
						contentEditText.setText(TextSpannableUtils.convertNormalStringToSpannableString(CustomServiceListDetail.this,
								sb.toString(), true));
						// 把光标移到插入的表情之后
						index += mFaceMapKeys.get(count).length();
						// Converting to spans can change the length, so the cursor is clamped to
						// the new text length before setSelection, which would throw if the index
						// were past the end.
						int maxIndex = contentEditText.getEditableText().toString().length();
						if (index > maxIndex) {
							index = maxIndex;
						}
						contentEditText.setSelection(index);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}

			}
		});
		return gv;
	}

	/**
	 * Consumes ACTION_MOVE so dragging inside a face grid does not scroll it; taps still reach the
	 * grid.
	 */
	private OnTouchListener forbidenScroll() {
		return new OnTouchListener() {
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_MOVE) {// 禁止滚动
					return true;
				}
				return false;
			}
		};
	}

	/**
	 * Touching the list hides the keyboard and both panels and resets the adapter's startTime.
	 * Lifting a finger on the edit box shows the keyboard and hides the panels.
	 */
	@Override
	public boolean onTouch(View v, MotionEvent event) {

		try {
			switch (v.getId()) {
			case R.id.custom_service_detail_listView:
				mInputMethodManager.hideSoftInputFromWindow(contentEditText.getWindowToken(), 0);
				mFaceRoot.setVisibility(View.GONE);
				custom_service_detail_bottom_select_linearLayout.setVisibility(View.GONE);
				customServiceListDetailAdapter.startTime = 0;
				break;

			case R.id.custom_service_detail_bottom_edit:
				if (event.getAction() == MotionEvent.ACTION_UP) {
					mInputMethodManager.showSoftInput(contentEditText, 0);
					mFaceRoot.setVisibility(View.GONE);
					custom_service_detail_bottom_select_linearLayout.setVisibility(View.GONE);
				}
				break;

			default:
				break;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		// Returns false so the list and the edit box still get normal scrolling and cursor
		// handling.
		return false;
	}

	/**
	 * 添加内容至编辑框
	 */
	public void addContent(String text) {
		try {
			// Inserts at the cursor, then switches to text mode so the inserted text is visible
			// even if voice input was showing.
			contentEditText.getEditableText().insert(contentEditText.getSelectionStart(), text);
			showBottomEditRelativeLayout();
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * 对讲机模式下是否需要自动播放该消息
	 */
	public boolean isNeedAutoPlay(ChatMessage chatInfo) {
		// True only in intercom mode and only for the exact object at the head of the intercom
		// queue; an equal but different object does not match.
		boolean isNeed = false;
		try {
			if (isIntercom && intercomChatInfos != null && intercomChatInfos.size() > 0) {
				ChatMessage temp = intercomChatInfos.get(0);
				if (temp == chatInfo) {
					isNeed = true;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return isNeed;
	}

	/**
	 * Stops any continuous recording, turns intercom mode off, with a toast and the screen no
	 * longer kept on if it was active, and empties the intercom queue.
	 */
	public void clearAutoPlayList() {
		try {
			mAudioRecorderButton_Continuous.sendStop();
			if (isIntercom) {
				stopsetKeepScreenOn();
				showToastOnActivity("对讲机模式已关闭");
			}
			isIntercom = false;
			intercomChatInfos.clear();
			intercomChatInfos = new ArrayList<ChatMessage>();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Pops the head only in intercom mode; an empty queue throws inside the try and is ignored.
	 */
	public void removeAutoPlayList() {
		try {
			if (isIntercom) {
				intercomChatInfos.remove(0);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void addAutoPlayList(ChatMessage chatInfo) {
		try {
			intercomChatInfos.add(chatInfo);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Like isNeedAutoPlay, but for the ordered-play queue and independent of intercom mode.
	 */
	public boolean isNeedOrderAutoPlay(ChatMessage chatInfo) {
		boolean isNeed = false;
		try {
			if (orderChatInfos != null && orderChatInfos.size() > 0) {
				ChatMessage temp = orderChatInfos.get(0);
				if (temp == chatInfo) {
					isNeed = true;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return isNeed;
	}

	/**
	 * Scrolls to and checks the first voice message after oldPosition. If none follows, nothing
	 * changes.
	 */
	public void SetListViewsetSelection(int oldPosition) {
		int curPostion = oldPosition + 1;
		for (int i = curPostion; i < chatInfos.size(); i++) {
			ChatMessage temp = chatInfos.get(i);
			if (temp.getMes_Type() == ChatMessage.VOICE_TYPE) {
				custom_service_listView.requestFocus();
				custom_service_listView.setItemChecked(i, true);
				custom_service_listView.setSelection(i);
				custom_service_listView.smoothScrollToPosition(i);
				break;
			}
		}
	}

	public void clearOrderAutoPlayList() {
		try {
			orderChatInfos.clear();
			orderChatInfos = new ArrayList<ChatMessage>();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void removeOrderAutoPlayList() {
		try {
			if (orderChatInfos.size() > 0) {
				orderChatInfos.remove(0);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void addOrderAutoPlayList(ChatMessage chatInfo) {
		try {
			orderChatInfos.add(chatInfo);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Starts ordered playback: it turns intercom off, queues every voice message from
	 * positionIndex to the end in list order, and redraws. For example, from row 5 with voice at
	 * rows 6 and 9, the queue becomes [6, 9].
	 */
	public void makeOrderAutoPlayList(int positionIndex) {
		try {
			clearAutoPlayList();
			for (int i = positionIndex; i < chatInfos.size(); i++) {
				ChatMessage temp = chatInfos.get(i);
				if (temp.getMes_Type() == ChatMessage.VOICE_TYPE) {
					addOrderAutoPlayList(chatInfos.get(i));
				}
			}
			refreshAdapt();
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Shows the per-message menu. Group notices consume the long press and show nothing.
	 */
	private OnItemLongClickListener itemLongClickListener = new OnItemLongClickListener() {
		@Override
		public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
			try {
				final ChatMessage customServiceChatInfo = chatInfos.get(position);
				if (customServiceChatInfo.getMes_Type() == ChatMessage.GROUP_MESSAGE_TYPE
						|| customServiceChatInfo.getMes_Type() == ChatMessage.GROUP_MESSAGE_NICKNAME
						|| customServiceChatInfo.getMes_Type() == ChatMessage.GROUP_MESSAGE_ADD
						|| customServiceChatInfo.getMes_Type() == ChatMessage.GROUP_MESSAGE_LEAVE) {
					return true;
				}
				new ChatLongClickDialog(CustomServiceListDetail.this, new LongClickListener() {

					@Override
					public void clickForward() {
						try {
							// The message is handed to the forward screen through a static field;
							// on return, FORWARD_MESSAGE reloads the list.
							ForwardMessageActivity.chatInfo = customServiceChatInfo;
							Intent intent = new Intent(CustomServiceListDetail.this, ForwardMessageActivity.class);
							intent.putExtra("toUserID", toUserID + "");
							intent.putExtra("isGroupChat", isGroupChat);
							startActivityForResult(intent, FORWARD_MESSAGE);
						} catch (Exception e) {
							e.printStackTrace();
						}
					}

					@SuppressLint("NewApi")
					@Override
					public void clickCopy() {
						try {
							ClipboardManager cmb = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
							cmb.setText(customServiceChatInfo.getContent());
							showToastOnActivity("复制成功");
						} catch (Exception e) {
							e.printStackTrace();
						}
					}

					@Override
					public synchronized void clickBack() {
						new Thread(new Runnable() {
							@Override
							public void run() {
								try {
									// Recall asks the server to cancel the message by token, using
									// the group or the one-to-one endpoint, and shows the server's
									// "msg".
									String result = ApiClient.sendUrl(isGroupChat ? "Chat/CancelGroupMessageByToken?token="
											+ customServiceChatInfo.getToken() : "Chat/P2PCancelMessageByToken?token="
											+ customServiceChatInfo.getToken());
									if (!TextUtils.isEmpty(result)) {
										JSONObject json = new JSONObject(result);
										boolean flag = json.getBoolean("flag");
										String msgStr = json.getString("msg");
										showToastOnActivity(msgStr);
										// Only after the server agrees is the recall push sent to
										// the other side, and then the local copy is deleted on
										// the UI thread.
										if (flag) {
											if (isGroupChat) {
												PushService.sendGroupMessage(MessageProtocol.MSG_GROUP_BACK_TEXT, AccountSession.getLoginUser().getID(), toUserID + "",
														customServiceChatInfo.getToken(), "", groupBaseInfo.getMemberIDs());
											} else {
												PushService.sendMessage(MessageProtocol.MSG_BACK_TEXT, AccountSession.getLoginUser().getID(), toUserID + "",
														customServiceChatInfo.getToken(), "");
											}

											runOnUiThread(new Runnable() {
												@Override
												public void run() {
													clickDelete();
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
					public synchronized void clickDelete() {
						try {

							// Deletes by token in the database and by the captured list position
							// in memory. If the list has changed since the long press, that
							// position may hold a different row.
							sqliteUtil.deleteMessageByToken(customServiceChatInfo.getToken());
							chatInfos.remove(position);
							refreshAdapt();
						} catch (Exception e) {
							e.printStackTrace();
						}
					}

					@Override
					public void clickCollection() {
						new Thread(new Runnable() {
							@Override
							public void run() {
								try {
									String type = "";
									String content = "";
									String extra = "";
									switch (customServiceChatInfo.getMes_Type()) {
									case ChatMessage.TEXT_TYPE:
										type = MessageProtocol.MSG_SEND_TEXT;
										content = customServiceChatInfo.getContent();
										break;
									case ChatMessage.IMAGE_TYPE:
										type = MessageProtocol.MSG_SEND_IMAGE;
										content = customServiceChatInfo.getServiceImageURL();
										break;
									case ChatMessage.VOICE_TYPE:
										type = MessageProtocol.MSG_SEND_VOICE;
										content = customServiceChatInfo.getServiceVoiceUrl();
										extra = customServiceChatInfo.getVoiceTime() + "";
										break;
									case ChatMessage.FILE_TYPE:
										type = MessageProtocol.MSG_SEND_FILE;
										content = customServiceChatInfo.getServiceFileUrl();
										extra = customServiceChatInfo.getFileSize();
										break;
									case ChatMessage.VIDEO_TYPE:
										type = MessageProtocol.MSG_SEND_VIDEO;
										content = customServiceChatInfo.getServiceVideoUrl();
										break;
									case ChatMessage.LOCATION_TYPE:
										type = MessageProtocol.MSG_SEND_LOCATION;
										content = customServiceChatInfo.getServiceLocationUrl();
										extra = customServiceChatInfo.getLat() + "," + customServiceChatInfo.getLon() + ","
												+ customServiceChatInfo.getLocationName() + ","
												+ customServiceChatInfo.getLocationAddress();
										break;
									case ChatMessage.WEB_SHARE_TYPE:
										type = MessageProtocol.MSG_SEND_WEB_SHARE;
										content = customServiceChatInfo.getContent();
										extra = customServiceChatInfo.getWebShareTitle();
										break;
									case ChatMessage.SYSTEM_MESSAGE:
										type = MessageProtocol.MSG_SEND_SYSTEM_MESSAGE;
										content = customServiceChatInfo.getContent();
										extra = customServiceChatInfo.getSystemUrl();
										break;
									case ChatMessage.TEXT_VIDEO_START_TYPE:
										type = MessageProtocol.MSG_SEND_TEXT_VIDEO_START;
										content = customServiceChatInfo.getContent();
										break;
									case ChatMessage.TEXT_VIDEO_END_TYPE:
										type = MessageProtocol.MSG_SEND_TEXT_VIDEO_END;
										content = customServiceChatInfo.getContent();
										break;
									case ChatMessage.TEXT_AUDIO_START_TYPE:
										type = MessageProtocol.MSG_SEND_TEXT_AUDIO_START;
										content = customServiceChatInfo.getContent();
										break;
									case ChatMessage.TEXT_AUDIO_END_TYPE:
										type = MessageProtocol.MSG_SEND_TEXT_AUDIO_END;
										content = customServiceChatInfo.getContent();
										break;
									default:
										break;
									}

									// Content and extra are URL-encoded because they go into the
									// query string; the server URL fields are used rather than
									// local paths.
									content = Uri.encode(content);
									extra = Uri.encode(extra);
									String userid = AccountSession.getLoginUser().getID();
									String fromid = customServiceChatInfo.getFromid();
									// The sender sent to the server is the user for their own
									// messages and toUserID for received one-to-one messages. In
									// groups, it keeps the message's own fromid.
									if (customServiceChatInfo.isMySelf()) {// 我的消息
										fromid = userid;
									} else {
										if (!isGroupChat) {
											fromid = toUserID + "";
										}
									}

									String result = ApiClient.sendUrl("Chat/InsertToCollection?uid=" + userid + "&fromid=" + fromid
											+ "&type=" + type + "&strText=" + content + "&length=" + extra + "&token="
											+ customServiceChatInfo.getToken() + "&yt="
											+ customServiceChatInfo.getServiceImageOriginalURL());

									if (!TextUtils.isEmpty(result)) {
										String msgStr = new JSONObject(result).getString("msg");
										if (TextUtils.isEmpty(msgStr)) {
											return;
										}
										showToastOnActivity(msgStr);
									}
								} catch (Exception e) {
									e.printStackTrace();
								}
							}
						}).start();
					}

					@Override
					public void clickCloudDisk() {
						new Thread(new Runnable() {
							@Override
							public void run() {
								try {
									// Every cloud-disk save goes as a file type. An image is sized
									// from its local copy; a size of zero, or one over the limit,
									// aborts the save.
									String type = MessageProtocol.MSG_SEND_FILE;
									String content = "";
									String extra = "";

									switch (customServiceChatInfo.getMes_Type()) {
									case ChatMessage.IMAGE_TYPE:
										content = customServiceChatInfo.getServiceImageURL();
										File file = new File(customServiceChatInfo.getLocalImageURL());
										long flength = FileSizeUtil.getFileSizes(file);
										if (flength > 0) {
											if (FileSizeUtil.isBeyond500M(flength)) {
												showToastOnActivity("文件超过大小限制");
												return;
											}
											extra = FileSizeUtil.FormetFileSize(flength);
										} else {
											return;
										}

										break;
									case ChatMessage.FILE_TYPE:
										content = customServiceChatInfo.getServiceFileUrl();
										extra = customServiceChatInfo.getFileSize();
										break;
									default:
										break;
									}
									content = Uri.encode(content);// 对strText作转码
									extra = Uri.encode(extra);
									String userid = AccountSession.getLoginUser().getID();
									String fromid = userid;

									String result = ApiClient.sendUrl("Chat/InsertToWoPan?uid=" + userid + "&fromid=" + fromid + "&type="
											+ type + "&strText=" + content + "&length=" + extra + "&token="
											+ customServiceChatInfo.getToken() + "&yt="
											+ customServiceChatInfo.getServiceImageOriginalURL());

									if (!TextUtils.isEmpty(result)) {
										String msgStr = new JSONObject(result).getString("msg");
										if (TextUtils.isEmpty(msgStr)) {
											return;
										}
										showToastOnActivity(msgStr);
									}
								} catch (Exception e) {
									e.printStackTrace();
								}
							}
						}).start();
					}

					@Override
					public void clickOrderPlay() {
						// Starts ordered playback from the pressed row.
						makeOrderAutoPlayList(position);// 开始连续播放模式
					}

					@SuppressLint("NewApi")
					@Override
					public void clickSaveVideo() {
						try {
							// Copies the local video under a name from the current milliseconds
							// plus ".mp4" and has the media scanner index the copy. An empty
							// result path shows a toast saying the save failed.
							String toFile = FileUtils.saveCopyFile(customServiceChatInfo.getLocalVideoUrl(), System.currentTimeMillis()
									+ ".mp4");
							if (!TextUtils.isEmpty(toFile)) {
								Toast.makeText(CustomServiceListDetail.this, "文件已保存至" + toFile, Toast.LENGTH_LONG).show();
								MediaScannerConnection.scanFile(CustomServiceListDetail.this, new String[] { toFile }, null, null);
							} else {
								Toast.makeText(CustomServiceListDetail.this, "保存失败", Toast.LENGTH_SHORT).show();
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
					}

				}, customServiceChatInfo).show();
				return true;
			} catch (Exception e) {
				e.printStackTrace();
			}
			return false;
		}
	};

	@SuppressLint("NewApi")
	public void startsetKeepScreenOn() {
		// Keeps the screen awake through the root view while intercom mode is on;
		// stopsetKeepScreenOn undoes it.
		if (custom_service_list_detail_root != null) {
			custom_service_list_detail_root.setKeepScreenOn(true);
		}
	}

	@SuppressLint("NewApi")
	public void stopsetKeepScreenOn() {
		if (custom_service_list_detail_root != null) {
			custom_service_list_detail_root.setKeepScreenOn(false);
		}
	}

	/**
	 * Push callbacks for this screen. Most of them hop to the UI thread because they touch views.
	 */
	CustomServiceList.ReceiveMessageListener receiveMessage = new CustomServiceList.ReceiveMessageListener() {

		@Override
		public void onInput(final int userid, final String inputType) { // 对方正在输入或讲话
			runOnUiThread(new Runnable() {

				@Override
				public void run() {
					try {
						if (!isGroupChat) {
							// Typing and speaking signals are shown only for the one-to-one
							// partner; "0001" shows the typing text and "0002" the speaking text.
							if (userid == toUserID) {
								showTime = 0;
								if ("0001".equals(inputType)) {
									tv_title.setText("对方正在输入..");
								} else if ("0002".equals(inputType)) {
									tv_title.setText("对方正在讲话..");
								}
								// A running tick chain is only reset through showTime; a new chain
								// starts only when none is active.
								if (!isRunnable) {
									runnable.run();
								}
							}
						}

					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			});
		}

		@Override
		public void onReceiveMessage(final CustomServiceInfo stemp, final ChatMessage chatInfo) {// 收发消息
			runOnUiThread(new Runnable() {

				@Override
				public void run() {
					try {
						// Only events for this conversation are handled: they are marked read, the
						// title may update, and in intercom mode voice messages are queued for
						// auto-play before the list is rebuilt.
						if (stemp != null && stemp.isTheSameObject(toUserID, isGroupChat)) {
							sqliteUtil.updateMessageForIsRead(toUserID + "");
							stemp.setNoReadMessageCount(0);

							if (!isNotepad) {
								toNickName = stemp.getNickName();
								tv_title.setText(stemp.getNickName());
							}
							if (isIntercom) {
								if (chatInfo.getMes_Type() == ChatMessage.VOICE_TYPE) {
									addAutoPlayList(chatInfo);
								}
							}
							setAdapt();
							custom_service_listView.setSelection(chatInfos.size());// 设置offset直接滚到指定位置
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			});
		}

		@Override
		public void onOffLineMessage(final String deleteid) {
			runOnUiThread(new Runnable() {

				@Override
				public void run() {

					// The screen closes only when the given ID equals the current title nickname.
					if (deleteid.equals(toNickName)) {
						OnFinished(true);
					}

				}
			});
		}

		@Override
		public void onGroupNicknameChage(final String groupid) { // 群组名称被改名
			runOnUiThread(new Runnable() {

				@Override
				public void run() {
					try {
						if (isGroupChat) {
							groupBaseInfo = GroupManager.getGroupBaseInfo(toUserID + "");
							// A group that no longer exists closes the chat without saving;
							// otherwise the new name becomes the title.
							if (groupBaseInfo == null) {
								OnFinished(false);
							} else {
								toNickName = groupBaseInfo.getNickName();
								tv_title.setText(groupBaseInfo.getNickName());
							}
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			});
		}

		@Override
		public void onBackMessage(final CustomServiceInfo stemp) {
			try {
				// The recall toast appears only for this conversation while the screen is on, but
				// the list is redrawn in every case.
				if (MainActivity.isScreenOn && stemp != null && stemp.isTheSameObject(toUserID, isGroupChat)) {
					showToastOnActivity("您的同事撤回一条消息");
				}
				setAdapt(true);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		@Override
		public void onDeleteGroup(final String groupid) {
			try {
				if (isGroupChat) {
					if (groupBaseInfo == null)
						groupBaseInfo = GroupManager.getGroupBaseInfo(toUserID + "");
					// Closes without saving when the deleted group is the one open here.
					if (groupBaseInfo.getId().equals(groupid)) {
						OnFinished(false);
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

		}
	};
}
