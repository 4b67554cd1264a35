/*
 * Builds and updates the chat conversation list: each CustomServiceInfo is one conversation with
 * its ChatMessage list, and CustomServiceListAdapter shows the entries. The list starts from
 * messages stored in MessageRepository and is trimmed by a deletion time the server returns. After
 * that, push messages (new single or group messages, recalls, group removals) and offline messages
 * pulled through ApiClient change it. Network calls run on background threads, and their changes
 * reach the list through runOnUiThread or mHandler, whose handler re-sorts and redraws in
 * setAdapt. combinList turns one server JSON message into a ChatMessage, moves its conversation to
 * the top, saves it to the database and calls the static receiveMessage listener.
 * CustomServiceManager holds the same list through setCustomServicePersonInfos.
 */
package com.ralnozo.xfxc.customserver;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.ralnozo.xfxc.MainActivity;
import com.ralnozo.xfxc.R;
import com.ralnozo.xfxc.accounts.AccountSession;
import com.ralnozo.xfxc.accounts.model.UserInfo;
import com.ralnozo.network.ApiClient;
import com.ralnozo.network.BaseActivity;
import com.ralnozo.xfxc.database.MessageRepository;
import com.ralnozo.xfxc.friend.FriendStore;
import com.ralnozo.xfxc.group.GroupManager;
import com.ralnozo.xfxc.group.assistant.GroupAssistantBaseInfo;
import com.ralnozo.xfxc.group.assistant.GroupAssistantListActivity;
import com.ralnozo.xfxc.group.assistant.GroupAssistantStorage;
import com.ralnozo.xfxc.group.items.GroupBaseInfo;
import com.ralnozo.messaging.push.MessageProtocol;
import com.ralnozo.messaging.push.PushDataListener;
import com.ralnozo.messaging.push.PushService;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 类说明：聊天会话列表（含群发助手）
 */
public class CustomServiceList extends View {

	/**
	 * Inflated layout that holds the list view and the empty-state text; every view lookup in init
	 * goes through it.
	 */
	public View view;
	private Context context;
	private ListView custom_service_listView;
	private TextView textViewNo;
	/**
	 * Conversation entries, re-sorted by comparator in setAdapt; while the network-error header is
	 * shown, list row positions are one higher than indexes in this list.
	 */
	private List<CustomServiceInfo> customServiceIMInfos = new ArrayList<CustomServiceInfo>();
	/**
	 * Logged-in user's ID, read once in init and used in the offline-message URLs.
	 */
	private String id;
	private boolean isShowErrorNetHead = false;// 列表头部是否显示网络错误提示
	private boolean isHasRequestOffLineData = false;// 是否已经成功拉过离线消息
	/**
	 * Keeps requestOfflineData from starting a second thread while one is running; that thread
	 * resets it on both its normal and its exception path.
	 */
	private boolean isRequestOffline = false;
	/**
	 * Header row that showErrorHead adds to the list or removes from it.
	 */
	private View headErrorNetview;
	private MessageRepository sqliteUtil;// sqlite数据库操作管理类

	/**
	 * Both layouts are inflated before init because init looks up its views inside view;
	 * requestDeleteTime starts after init so it trims the list loaded from the database.
	 */
	public CustomServiceList(Context context) {
		super(context);
		this.context = context;
		view = LayoutInflater.from(context).inflate(R.layout.custom_service_list_layout, null);
		headErrorNetview = LayoutInflater.from(context).inflate(R.layout.custom_list_error_net_head, null);
		this.sqliteUtil = new MessageRepository(context);

		init();
		requestDeleteTime();
	}

	/**
	 * Wires the list listeners, registers for push data and loads every stored conversation, then
	 * hands that list to CustomServiceManager, because onResume reads the list back from the
	 * manager.
	 */
	private void init() {
		this.id = AccountSession.getLoginUser().getID();

		custom_service_listView = (ListView) view.findViewById(R.id.custom_service_listView);
		custom_service_listView.setOnItemClickListener(this.itemClickListener);
		custom_service_listView.setOnItemLongClickListener(itemLongClickListener);
		textViewNo = (TextView) view.findViewById(R.id.textViewNo);

		// This registration is undone only by onDestroy.
		PushService.addPushDataListener(pushDataListener);

		CustomServiceList.this.customServiceIMInfos = new MessageRepository(context).getAllMessage();
		CustomServiceManager.setCustomServicePersonInfos(CustomServiceList.this.customServiceIMInfos);
	}

	/**
	 * 请求用户删除聊天记录的时间
	 */
	private void requestDeleteTime() {
		// Runs on its own thread because ApiClient.sendUrl is a blocking network call; all list
		// changes are posted back to the UI thread.
		new Thread(
				new Runnable() {
					@Override
					public void run() {
						try {
							String uid = AccountSession.getLoginUser().getID();
							// The response's "option" field holds a date string; an empty value
							// means nothing is to be deleted.
							String url = "Chat/GetUserDeleteDateByUser?uid=" + uid;
							String result = ApiClient.sendUrl(url);
							if (!TextUtils.isEmpty(result)) {
								JSONObject job = new JSONObject(result);
								final String timeStr = job.getString("option");
								if (TextUtils.isEmpty(timeStr)) {
									// With no cutoff the list only needs a redraw, which mHandler
									// triggers through setAdapt.
									mHandler.sendMessage(mHandler.obtainMessage());
								} else {
									// 删除该时间及之前的所有聊天消息
									sqliteUtil.deleteMessageByTime(timeStr);
									((Activity) context).runOnUiThread(new Runnable() {
										@Override
										public void run() {
									// The in-memory trim runs on the UI thread because other code
									// on that thread also changes customServiceIMInfos.
									try {
									Iterator<CustomServiceInfo> iterator = customServiceIMInfos.iterator();
									while (iterator.hasNext()) {
										CustomServiceInfo customServiceInfo = iterator.next();
										List<ChatMessage> chatMessages = customServiceInfo.getChatInfos();
										for (Iterator<ChatMessage> iterator2 = chatMessages.iterator(); iterator2.hasNext();) {
											ChatMessage cm = iterator2.next();
											// String.compareTo orders the strings by characters,
											// so this cutoff test matches time order only when
											// both strings use the same zero-padded,
											// largest-unit-first format.
											if (cm.getMes_Date().compareTo(timeStr) <= 0) {
												iterator2.remove();
											}
										}
										// A conversation whose messages were all removed is
										// dropped from the list as a whole.
										if (chatMessages == null || chatMessages.size() == 0) {
											iterator.remove();
										}
									}
									} catch (Exception e) {
										e.printStackTrace();
									}
										}
									});

									// Sent from the background thread; handleMessage calls
									// setAdapt, so this path also ends in a redraw.
									mHandler.sendMessage(mHandler.obtainMessage());
								}
							}
						} catch (Exception e) {
							// On a network or JSON failure the list is still redrawn, so entries
							// from the database still show.
							mHandler.sendMessage(mHandler.obtainMessage());
							e.printStackTrace();
						}
					}
				}).start();
	}

	/**
	 * 初始化聊天列表中的群发助手（最末一条消息）
	 */
	private void initGroupAssistant() {
		// The group-send assistant entry is marked by type 2; at most one such entry is updated or
		// added.
		boolean hasGroupAssistant = false;
		// onResume has just set customServiceIMInfos to this same manager list, so a match found
		// here is changed in place.
		List<CustomServiceInfo> existPersons = CustomServiceManager.getCustomServicePersonInfos();
		CustomServiceInfo ai = new CustomServiceInfo(false);
		if (existPersons != null && existPersons.size() > 0) {
			for (int i = 0; i < existPersons.size(); i++) {
				CustomServiceInfo ai2 = existPersons.get(i);
				if (ai2.getType() == 2) {// 已存在人员列表中
					ai = ai2;
					hasGroupAssistant = true;
					break;
				}
			}
		}

		List<GroupAssistantBaseInfo> members = GroupAssistantStorage.getGroupAssistantBaseInfos();
		// With no stored assistant records nothing is added, and an existing entry keeps its old
		// preview.
		if (members == null || members.size() == 0) {
			return;
		}
		// Only the newest stored record becomes the entry's single preview message.
		GroupAssistantBaseInfo lastMember = members.get(members.size() - 1);

		ai.setType(2);
		ai.setNickName("群发助手");
		List<ChatMessage> list = new ArrayList<ChatMessage>();
		ChatMessage cmi = new ChatMessage();
		cmi.setMes_Date(lastMember.getDate());
		cmi.setTimeStamp(lastMember.getTimeStamp());

		// Image takes precedence over voice, and text is used only when neither local path is set;
		// only text previews carry content.
		if (!TextUtils.isEmpty(lastMember.getLocalImageUIrl())) {// 最末条图片消息
			cmi.setMes_Type(ChatMessage.IMAGE_TYPE);
		} else if (!TextUtils.isEmpty(lastMember.getLocalVoiceUrl())) {// 最末条语音消息
			cmi.setMes_Type(ChatMessage.VOICE_TYPE);
		} else {// 最末条文本消息
			cmi.setMes_Type(ChatMessage.TEXT_TYPE);
			cmi.setContent(lastMember.getContent());
		}
		list.add(cmi);
		ai.setChatInfos(list);
		// A new entry is appended here; an existing one was already updated in place, so no
		// duplicate row appears.
		if (!hasGroupAssistant) {
			customServiceIMInfos.add(ai);
		}
	}

	/**
	 * Synchronized so that two resumes cannot interleave; it rebuilds the list from the manager,
	 * adds the assistant entry, refreshes names and avatars, may pull offline data, then redraws.
	 */
	public synchronized void onResume(boolean isRefreshGroup) {
		try {
			customServiceIMInfos = CustomServiceManager.getCustomServicePersonInfos();
			initGroupAssistant();
			syncHeadImage(isRefreshGroup);
			if (isRefreshGroup && receiveMessage != null) {
				receiveMessage.onGroupNicknameChage("");
			}

			// The pull runs if an earlier full pull succeeded, or if the manager asks for one
			// while neither friend nor group data is waiting for a refresh; requestOfflineData
			// ignores calls while a pull is running.
			if (isHasRequestOffLineData || (CustomServiceManager.isNeedGetOfflineData && !FriendStore.isNeedRefresh && !GroupManager.isNeedRefresh)) {// 需要时拉取离线消息
				requestOfflineData();
			}

			setAdapt();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Acts only when the state changes, so the header is never added twice; both click listeners
	 * subtract one from the position while it is shown.
	 */
	public void showErrorHead(boolean b) {
		try {
			if (isShowErrorNetHead != b) {
				isShowErrorNetHead = b;
				if (b) {
					custom_service_listView.addHeaderView(headErrorNetview);
				} else {
					custom_service_listView.removeHeaderView(headErrorNetview);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 同步各聊天人员最新头像
	 */
	private void syncHeadImage(boolean isRefreshGroup) {
		// An entry is refreshed when either of its avatar paths is empty, or always when
		// isRefreshGroup is true.
		try {
			if (isRefreshGroup) {
				// Group data is synced into the manager first so the group lookups below see the
				// current names and avatars.
				CustomServiceManager.syncInfoFromGroup(context);
			}

			for (int i = 0; i < customServiceIMInfos.size(); i++) {
				CustomServiceInfo info = customServiceIMInfos.get(i);
				if (TextUtils.isEmpty(info.getLocalHeadphoto()) || TextUtils.isEmpty(info.getServiceHeadphoto()) || isRefreshGroup) {
					if (info.isGroupChat()) {// 是群组
						// Group and friend stores are keyed by the numeric ID turned into a
						// string.
						GroupBaseInfo gi = GroupManager.getGroupBaseInfo(info.getUserId() + "");
						if (gi != null) {
							info.setNickName(gi.getNickName());
							info.setLocalHeadphoto(gi.getLocalHeadImg());
							info.setServiceHeadphoto(gi.getServerHeadImg());

							// 群聊时，修改聊天记录中的用户头像
							List<ChatMessage> chats = info.getChatInfos();
							for (int j = 0; j < chats.size(); j++) {
								ChatMessage chat = chats.get(j);
								if (gi != null) {
									// In a group each message gets the avatar of its own sender;
									// senders not found among the members keep their old avatar.
									UserInfo user = gi.getMemberUserFromID(chat.getFromid());
									if (user != null) {
										chat.setLocalHeadphoto(user.getLocalHeadImg());
										chat.setServiceHeadphoto(user.getServiceHeadImg());
									}
								}
							}
						}
					} else {
						// A single chat copies the conversation's avatar onto every message, even
						// when the friend lookup failed and the old values remain.
						UserInfo user = FriendStore.getFriendUser(info.getUserId() + "");
						if (user != null) {
							info.setNickName(user.getNickName());
							info.setLocalHeadphoto(user.getLocalHeadImg());
							info.setServiceHeadphoto(user.getServiceHeadImg());
						}

						// 单聊时，修改聊天记录中的用户头像
						List<ChatMessage> chats = info.getChatInfos();
						for (int j = 0; j < chats.size(); j++) {
							ChatMessage chat = chats.get(j);
							chat.setLocalHeadphoto(info.getLocalHeadphoto());
							chat.setServiceHeadphoto(info.getServiceHeadphoto());
						}
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 处理离线期间收到的音视频请求
	 */
	private void dealOfflineVideoData() {
		// Only a video or audio start message is answered; the stored offline call messages are
		// then cleared whatever their type. This runs only after both offline pulls succeeded.
		try {
			ChatMessage chatInfo = CustomServiceManager.getNeedRequestOfflineData();
			if (chatInfo != null) {
				if (chatInfo.getMes_Type() == ChatMessage.TEXT_VIDEO_START_TYPE) {
					PushService.dealVideoRequest(chatInfo.getFromid());
				} else if (chatInfo.getMes_Type() == ChatMessage.TEXT_AUDIO_START_TYPE) {
					PushService.dealAudioRequest(chatInfo.getFromid());
				}
			}

			CustomServiceManager.clearOfflineChatInfo();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}


	/**
	 * Makes two calls in order: single-chat leave messages, then group offline messages; each
	 * batch goes through combinList on the UI thread.
	 */
	private void requestOfflineData() {
		if (isRequestOffline) {
			return;
		}
		isRequestOffline = true;
		new Thread(
				new Runnable() {
					@Override
					public void run() {
						try {
							boolean isSuccess1 = false;
							boolean isSuccess2 = false;
							// isSuccess1 and isSuccess2 mean a non-empty response, not that every
							// message in it parsed.
							String url = "Chat/GetLeaveMessageByUserid?userid=" + id;
							String result = ApiClient.sendUrl(url);
							if (!TextUtils.isEmpty(result)) {
								JSONObject job = new JSONObject(result);
								final JSONArray jsonArray = job.getJSONArray("options");
								((Activity) context).runOnUiThread(new Runnable() {

									@Override
									public void run() {
										try {
											for (int i = 0; i < jsonArray.length(); i++) {
												JSONObject job = jsonArray.getJSONObject(i);
												// Single-chat messages are passed as offline so
												// their call messages are queued for
												// dealOfflineVideoData; group messages are not.
												combinList(job, false, true);
											}

											setAdapt();
										} catch (Exception e) {
											e.printStackTrace();
										}
									}
								});
								isSuccess1 = true;
							}

							url = "Chat/GetChatGroupLyOffLineMessage?uid=" + id;
							result = ApiClient.sendUrl(url);
							if (!TextUtils.isEmpty(result)) {// 处理群聊
								JSONObject job = new JSONObject(result);
								final JSONArray jsonArray = job.getJSONArray("options");
								((Activity) context).runOnUiThread(new Runnable() {

									@Override
									public void run() {
										try {
											for (int i = 0; i < jsonArray.length(); i++) {
												JSONObject job = jsonArray.getJSONObject(i);
												combinList(job, true, false);
											}

											setAdapt();
										} catch (Exception e) {
											e.printStackTrace();
										}
									}
								});
								isSuccess2 = true;
							}

							// 两组离线数据均拉取成功后，设置标志位并处理离线音视频请求
							if (isSuccess1 && isSuccess2) {
								// Set only when both responses had content; otherwise
								// isNeedGetOfflineData stays true and a later onResume can try
								// again.
								CustomServiceManager.isNeedGetOfflineData = false;
								isHasRequestOffLineData = true;
								((Activity) context).runOnUiThread(new Runnable() {
									@Override
									public void run() {
										dealOfflineVideoData();
									}
								});
							}

							if (isSuccess1 || isSuccess2) {
								((Activity) context).runOnUiThread(new Runnable() {
									@Override
									public void run() {
										// Runnables posted to the UI thread run in the order
										// posted, so this sort sees both combinList batches.
										try { // 聊天记录根据消息发出时间排序
											Collections.sort(customServiceIMInfos, comparator);
											for (int k = 0; k < customServiceIMInfos.size(); k++) {
												CustomServiceInfo csi = customServiceIMInfos.get(k);
												List<ChatMessage> chats = csi.getChatInfos();
												Collections.sort(chats, comparatorChat);
											}
										} catch (Exception e) {
											e.printStackTrace();
										}
									}
								});

								// The handler redraws, and the listener is then called with a null
								// conversation.
								mHandler.sendMessage(mHandler.obtainMessage());
								((Activity) context).runOnUiThread(new Runnable() {
									@Override
									public void run() {
										if (receiveMessage != null) {
											receiveMessage.onBackMessage(null);
										}
									}
								});
							}

							// Cleared here and in the catch block so a later call can start a new
							// pull.
							isRequestOffline = false;
						} catch (Exception e) {
							mHandler.sendMessage(mHandler.obtainMessage());
							e.printStackTrace();
							isRequestOffline = false;
						}
					}
				}).start();
	}

	public void onDestroy() {
		try {
			// Undoes the registration made in init.
			PushService.removePushDataListener(pushDataListener);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Pinned entries come first; within the same pin state, newer last messages come first, e.g.
	 * timestamps 200 and 100 give -1, so item1 sorts above item2.
	 */
	private Comparator<CustomServiceInfo> comparator = new Comparator<CustomServiceInfo>() {
		public int compare(CustomServiceInfo item1, CustomServiceInfo item2) {
			int flag = 0;
			try {
				if (item1.isTop() && !item2.isTop()) {// 置顶排在前面
					return -1;
				} else if (!item1.isTop() && item2.isTop()) {// 置顶排在前面
					return 1;
				} else {
					// The last element is the newest because each chat list is kept ascending by
					// comparatorChat. An empty chat list throws here, and the pair then compares
					// as equal.
					ChatMessage m1 = item1.getChatInfos().get(item1.getChatInfos().size() - 1);
					ChatMessage m2 = item2.getChatInfos().get(item2.getChatInfos().size() - 1);
					long t1 = m1.getTimeStamp();
					long t2 = m2.getTimeStamp();
					flag = t1 == t2 ? 0 : (t1 > t2 ? -1 : 1);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			return flag;
		}

	};

	/**
	 * combinList and requestOfflineData sort each chat list with this, which gives comparator its
	 * newest-last rule.
	 */
	private Comparator<ChatMessage> comparatorChat = new Comparator<ChatMessage>() {
		public int compare(ChatMessage item1, ChatMessage item2) {
			int flag = 0;
			try {
				// This sorts ascending by timestamp, so the oldest message comes first.
				flag = Long.compare(item1.getTimeStamp(), item2.getTimeStamp());// 按发送时间升序排列
			} catch (Exception e) {
				e.printStackTrace();
			}
			return flag;
		}

	};

	@SuppressLint("SimpleDateFormat")
	private void praseMessage(String msgAll, final String type) {
		try {
			final String fromID = MessageProtocol.trimmedSubstring(msgAll, 4, 20);
			final String toID = MessageProtocol.trimmedSubstring(msgAll, 24, 20);
			final String token = MessageProtocol.trimmedSubstring(msgAll, 44, 32);
			// With an empty token nothing is fetched.
			if (!TextUtils.isEmpty(token)) {
				new Thread(
						new Runnable() {
							@Override
							public void run() {
								try {
									boolean isGroupChat = false;
									// A group message is fetched by group and current user, a
									// single message by its token; isour says whether the current
									// user sent it.
									if (type.equals(MessageProtocol.MSG_GROUP_TEXT_SUCCESS)) {// 群聊消息
										isGroupChat = true;
									}
									boolean isMyself = false;
									if (fromID.equals(AccountSession.getLoginUser().getID())) {
										isMyself = true;
									}
									String url = "";
									if (isGroupChat) {
										url = "Chat/GetGroupLyByUidAndGid?gid=" + toID + "&uid=" + AccountSession.getLoginUser().getID() + "&isUp=true&isour=" + isMyself;
									} else {
										url = "Chat/GetLeaveMessageListByToken?token=" + token + "&isUp=true&isour=" + isMyself;
									}
									String result = ApiClient.sendUrl(url);
									if (!TextUtils.isEmpty(result)) {
										final String result2 = result;
										final boolean isGroupChat2 = isGroupChat;
										((Activity) context).runOnUiThread(new Runnable() {
											@Override
											public void run() {
												try {
													JSONObject job = new JSONObject(result2);
													JSONArray jsonArray = job.getJSONArray("options");
													for (int i = 0; i < jsonArray.length(); i++) {
														String tempToken = jsonArray.getJSONObject(i).getString("Token");
														// Messages whose Token is already in the database
														// are skipped, so one message arriving by both push
														// and offline pull is added once.
														if (!sqliteUtil.isExitMessage(tempToken)) {
															combinList(jsonArray.getJSONObject(i), isGroupChat2, false);
														}
													}

													// Redraw through mHandler after the batch, and also
													// after a parse failure.
													mHandler.sendMessage(mHandler.obtainMessage());
												} catch (Exception e) {
													mHandler.sendMessage(mHandler.obtainMessage());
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
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private PushDataListener pushDataListener = new PushDataListener() {

		@Override
		public void pushData(String data) {
			try {
				// The payload can hold several messages joined by the same delimiter; removing the
				// first one before splitting keeps an empty string out of the first slot. Each
				// part is then handled by its prefix.
				String[] alls = data.replaceFirst("\u307c\u2228", "").split("\u307c\u2228");
				for (int j = 0; j < alls.length; j++) {
					String msgAll = alls[j];
					if (msgAll.startsWith(MessageProtocol.MSG_LOGIN_SUCCESS)) {
						((MainActivity) context).refreshFriendList();
					} else if (msgAll.startsWith(MessageProtocol.MSG_KICK_OUT)) {// 退出账号
						BaseActivity.kickOut(context);
					} else if (msgAll.startsWith(MessageProtocol.MSG_SEND_TEXT_SUCCESS)) {// 单人消息
						praseMessage(msgAll, MessageProtocol.MSG_SEND_TEXT_SUCCESS);
					} else if (msgAll.startsWith(MessageProtocol.MSG_ADD_FRIEND_SUCCESS)) {
						((MainActivity) context).refreshFriendList();
					} else if (msgAll.startsWith(MessageProtocol.MSG_NOTICE_SUCCESS)) {
						((MainActivity) context).refreshFriendList();
					} else if (msgAll.startsWith(MessageProtocol.MSG_CONFIRM_FRIEND_SUCCESS)) {
						FriendStore.isNeedRefresh = true;
						((MainActivity) context).refreshFriendList();
					} else if (msgAll.startsWith(MessageProtocol.MSG_DELETE_FRIEND_SUCCESS)) {

					} else if (msgAll.startsWith(MessageProtocol.MSG_GROUP_TEXT_SUCCESS)) {// 群聊消息
						praseMessage(msgAll, MessageProtocol.MSG_GROUP_TEXT_SUCCESS);
					} else if (msgAll.startsWith(MessageProtocol.MSG_UPDATE_GROUP_SUCCESS)) {
						GroupManager.isNeedRefresh = true;
						((MainActivity) context).refreshFriendList();
					} else if (msgAll.startsWith(MessageProtocol.MSG_DELETE_GROUP_SUCCESS)) {// 删除群
						// For a deleted group, the group ID is read at position 24.
						String fromID = MessageProtocol.trimmedSubstring(msgAll, 24, 20);
						deleteGroup(fromID);
					} else if (msgAll.startsWith(MessageProtocol.MSG_REMOVE_GROUP_MEMBER_SUCCESS)) {// 删除群
						String uid = MessageProtocol.trimmedSubstring(msgAll, 4, 20);
						// The group conversation is removed only when the ID at position 4 differs
						// from the logged-in user's ID.
						if (!TextUtils.equals(uid, AccountSession.getLoginUser().getID())) {
							String fromID = MessageProtocol.trimmedSubstring(msgAll, 24, 20);
							deleteGroup(fromID);
						}
					} else if (msgAll.startsWith(MessageProtocol.MSG_INPUTTING_SUCCESS)) {// 正在输入消息
						// The input type is the four characters at position 44; a non-numeric user
						// ID makes Integer.valueOf throw, and the outer catch then skips the rest
						// of this batch and the final publish.
						String type = MessageProtocol.trimmedSubstring(msgAll, 44, 4);
						final String userID = MessageProtocol.trimmedSubstring(msgAll, 4, 20);
						if (receiveMessage != null) {
							receiveMessage.onInput(Integer.valueOf(userID), type);
						}
					} else if (msgAll.startsWith(MessageProtocol.MSG_BACK_TEXT_SUCCESS) || msgAll.startsWith(MessageProtocol.MSG_GROUP_BACK_TEXT_SUCCESS)) {// 服务器撤消消息
						// A recalled message is removed from the database at once and from memory
						// on the UI thread.
						final String token = MessageProtocol.trimmedSubstring(msgAll, 44, 32);
						sqliteUtil.deleteMessageByToken(token);
						((Activity) context).runOnUiThread(new Runnable() {

							@Override
							public void run() {
								for (int i = 0; i < customServiceIMInfos.size(); i++) {
									CustomServiceInfo csi = customServiceIMInfos.get(i);
									int index = -1;
									for (int j = 0; j < csi.getChatInfos().size(); j++) {
										if (token.equals(csi.getChatInfos().get(j).getToken())) {
											index = j;
											break;
										}
									}
									// Only the first conversation holding the token changes, and
									// its unread count drops by one.
									if (index >= 0) {
										csi.getChatInfos().remove(index);
										csi.setNoReadMessageCount(csi.getNoReadMessageCount() - 1);
										setAdapt();
										if (receiveMessage != null) {
											receiveMessage.onBackMessage(csi);
										}
										break;
									}
								}
							}
						});
					}
				}

				// Publishes the list to the manager after every batch.
				CustomServiceManager.setCustomServicePersonInfos(customServiceIMInfos);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	};


	/**
	 * A message missing a required field, or with a non-numeric ID, throws and is dropped by the
	 * catch; "yuantu" is the only optional field.
	 */
	private void combinList(JSONObject job, boolean isGroupChat, boolean isOffline) {
		try {
			String fromid = job.getString("UserID");// 消息发出ID
			String mes_Type = job.getString("Type");
			String strText = job.getString("StrText");
			String length = job.getString("Length");
			String serverDate = job.getString("ServerDate");
			String toid = job.getString("FriendID");// 消息接收方ID，群ID,或者我的ID
			String yuantu = "";
			if (job.has("yuantu")) {
				yuantu = job.getString("yuantu");
			}
			long timeStamp = job.getLong("TimeStmp");

			boolean isMySelf = false;
			// In a single chat, a FriendID equal to the logged-in ID sets isMySelf and swaps toid
			// to the sender, so toid always ends up as the other party or the group.
			if (isGroupChat) {// 群消息，是否我发出
				if (fromid.equals(AccountSession.getLoginUser().getID())) {
					isMySelf = true;
				}
			} else {// 单人消息，目标是否是我
				if (toid.equals(AccountSession.getLoginUser().getID())) {
					isMySelf= true;
					toid = fromid;// 会话对象改为发送方
				}
			}
			int index = -1;
			for (int i = 0; i < customServiceIMInfos.size(); i++) {
				if (customServiceIMInfos.get(i).isTheSameObject(Integer.valueOf(toid), isGroupChat)) {// 用户存在
					index = i;
					break;
				}
			}

			CustomServiceInfo ai;
			// An existing conversation is taken out and put back at index 0; setAdapt later
			// re-sorts with pinning taken into account.
			if (index >= 0) {
				ai = customServiceIMInfos.get(index);
				customServiceIMInfos.remove(index);
			} else {
				ai = new CustomServiceInfo(isGroupChat);
			}
			if (customServiceIMInfos.size() > 0) {
				customServiceIMInfos.add(0, ai);
			} else {
				customServiceIMInfos.add(ai);
			}

			if (isGroupChat) {// 获取群名、群头像
				GroupBaseInfo gi = GroupManager.getGroupBaseInfo(toid);
				if (gi != null) {
					ai.setLocalHeadphoto(gi.getLocalHeadImg());
					ai.setServiceHeadphoto(gi.getServerHeadImg());
					ai.setNickName(gi.getNickName());
				} else {
					// An unknown group or friend only sets the refresh flag and reloads the friend
					// list; the entry keeps no name until a later sync.
					GroupManager.isNeedRefresh = true;
					((MainActivity) context).refreshFriendList();
				}
			} else {// 获取好友名、好友头像
				UserInfo user = FriendStore.getFriendUser(toid);
				if (user != null) {
					ai.setLocalHeadphoto(user.getLocalHeadImg());
					ai.setServiceHeadphoto(user.getServiceHeadImg());
					ai.setNickName(user.getNickName());
				} else {
					FriendStore.isNeedRefresh = true;
					((MainActivity) context).refreshFriendList();
				}
			}
			ai.setUserId(Integer.valueOf(toid));
			List<ChatMessage> chatInfos = ai.getChatInfos();
			// New entries can have a null chat list, so one is created here.
			if (chatInfos == null) {
				chatInfos = new ArrayList<ChatMessage>();
			}
			ChatMessage chatInfo = new ChatMessage();
			// A type that matches none of these branches still gets stored, with no type set on
			// the ChatMessage.
			if (mes_Type.equals(MessageProtocol.MSG_SEND_GROUP_NICKNAME)) {
				chatInfo.setMes_Type(ChatMessage.GROUP_MESSAGE_NICKNAME);
				chatInfo.setContent(strText);
			} else if (mes_Type.equals(MessageProtocol.MSG_SEND_GROUP_ADD)) {
				chatInfo.setMes_Type(ChatMessage.GROUP_MESSAGE_ADD);
				chatInfo.setContent(strText);
			} else if (mes_Type.equals(MessageProtocol.MSG_SEND_GROUP_LEAVE)) {
				chatInfo.setMes_Type(ChatMessage.GROUP_MESSAGE_LEAVE);
				chatInfo.setContent(strText);
			} else if (mes_Type.equals(MessageProtocol.MSG_SEND_GROUP_MESSAGE)) {
				chatInfo.setMes_Type(ChatMessage.GROUP_MESSAGE_TYPE);
				chatInfo.setContent(strText);
			} else if (mes_Type.equals(MessageProtocol.MSG_SEND_TEXT)) {
				chatInfo.setMes_Type(ChatMessage.TEXT_TYPE);
				chatInfo.setContent(strText);
			} else if (mes_Type.equals(MessageProtocol.MSG_SEND_TEXT_VIDEO_START)) {
				chatInfo.setMes_Type(ChatMessage.TEXT_VIDEO_START_TYPE);
				chatInfo.setContent(strText);
			} else if (mes_Type.equals(MessageProtocol.MSG_SEND_TEXT_VIDEO_END)) {
				chatInfo.setMes_Type(ChatMessage.TEXT_VIDEO_END_TYPE);
				chatInfo.setContent(strText);
			} else if (mes_Type.equals(MessageProtocol.MSG_SEND_TEXT_AUDIO_START)) {
				chatInfo.setMes_Type(ChatMessage.TEXT_AUDIO_START_TYPE);
				chatInfo.setContent(strText);
			} else if (mes_Type.equals(MessageProtocol.MSG_SEND_TEXT_AUDIO_END)) {
				chatInfo.setMes_Type(ChatMessage.TEXT_AUDIO_END_TYPE);
				chatInfo.setContent(strText);
			} else if (mes_Type.equals(MessageProtocol.MSG_SEND_IMAGE)) {
				chatInfo.setMes_Type(ChatMessage.IMAGE_TYPE);
				chatInfo.setServiceImageURL(strText);
				chatInfo.setServiceImageOriginalURL(yuantu);
			} else if (mes_Type.equals(MessageProtocol.MSG_SEND_VOICE)) {
				chatInfo.setMes_Type(ChatMessage.VOICE_TYPE);
				chatInfo.setServiceVoiceUrl(strText);
				// Length means something different for each type: an int for voice, size text for
				// files, a coordinate list for locations, the title for web shares and a URL for
				// system messages.
				chatInfo.setVoiceTime(Integer.valueOf(length));
			} else if (mes_Type.equals(MessageProtocol.MSG_SEND_FILE)) {
				chatInfo.setMes_Type(ChatMessage.FILE_TYPE);
				chatInfo.setServiceFileUrl(strText);
				chatInfo.setFileParamFromUrl(strText);
				chatInfo.setFileSize(length);
			} else if (mes_Type.equals(MessageProtocol.MSG_SEND_VIDEO)) {
				chatInfo.setMes_Type(ChatMessage.VIDEO_TYPE);
				chatInfo.setServiceVideoUrl(strText);
			} else if (mes_Type.equals(MessageProtocol.MSG_SEND_LOCATION)) {
				chatInfo.setMes_Type(ChatMessage.LOCATION_TYPE);
				chatInfo.setServiceLocationUrl(strText);
				// Length is comma-separated latitude, longitude, name and optional address, e.g.
				// "31.2,121.5,Park" gives no address; fewer than three parts throws.
				String[] lbs = length.split(",");
				chatInfo.setLat(Double.valueOf(lbs[0]));
				chatInfo.setLon(Double.valueOf(lbs[1]));
				chatInfo.setLocationName(lbs[2]);
				if (lbs.length > 3) {
					chatInfo.setLocationAddress(lbs[3]);
				}
			} else if (mes_Type.equals(MessageProtocol.MSG_SEND_WEB_SHARE)) {
				chatInfo.setMes_Type(ChatMessage.WEB_SHARE_TYPE);
				chatInfo.setContent(strText);
				chatInfo.setWebShareTitle(length);
			} else if (mes_Type.equals(MessageProtocol.MSG_SEND_SYSTEM_MESSAGE)) {
				chatInfo.setMes_Type(ChatMessage.SYSTEM_MESSAGE);
				chatInfo.setContent(strText);
				chatInfo.setSystemUrl(length);
			}
			// The sender stored on a group message is the real sender; a single message gets
			// UserID when isMySelf is set and the partner ID otherwise.
			if (isGroupChat) {
				chatInfo.setFromid(fromid);
			} else {
				if (isMySelf) {
					chatInfo.setFromid(fromid);
				} else {
					chatInfo.setFromid(toid);
				}
			}
			chatInfo.setMes_Date(serverDate);
			chatInfo.setTimeStamp(timeStamp);
			chatInfo.setMySelf(isMySelf);

			// Only messages not marked isMySelf raise the conversation's unread count.
			if (isMySelf) {
				chatInfo.setSendType(ChatMessage.SEND_SUCCESS);
				chatInfo.setRead(true);
			} else {
				ai.addNoReadMessageCount(); // 未读消息＋1
				chatInfo.setRead(false);
			}
			if (isGroupChat) {
				GroupBaseInfo gi = GroupManager.getGroupBaseInfo(toid);
				if (gi != null) {
					UserInfo user = gi.getMemberUserFromID(fromid);
					if (user != null) {
						chatInfo.setLocalHeadphoto(user.getLocalHeadImg());
						chatInfo.setServiceHeadphoto(user.getServiceHeadImg());
					}
				}
			} else {
				chatInfo.setLocalHeadphoto(ai.getLocalHeadphoto());
				chatInfo.setServiceHeadphoto(ai.getServiceHeadphoto());
			}
			chatInfo.setToken(job.getString("Token"));
			chatInfos.add(chatInfo);
			// Sorting after each insert keeps the list ascending even when messages arrive out of
			// order.
			Collections.sort(chatInfos, comparatorChat);
			ai.setChatInfos(chatInfos);
			ai.setChatInfo(chatInfo);

			// sqlite数据库存储聊天消息
			boolean b = sqliteUtil.insertMessage(ai);
			// When the database insert fails, the message is taken out of memory again.
			if (!b) {
				chatInfos.remove(chatInfo);
			}

			if (receiveMessage != null) {
				receiveMessage.onReceiveMessage(ai, chatInfo);
			}
			// Only call start or end messages from an offline pull are queued for
			// dealOfflineVideoData.
			if (mes_Type.equals(MessageProtocol.MSG_SEND_TEXT_VIDEO_START) || mes_Type.equals(MessageProtocol.MSG_SEND_TEXT_VIDEO_END) || mes_Type.equals(MessageProtocol.MSG_SEND_TEXT_AUDIO_START) || mes_Type.equals(MessageProtocol.MSG_SEND_TEXT_AUDIO_END)) {
				if (isOffline) {
					CustomServiceManager.addOfflineChatInfo(chatInfo);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@SuppressLint("HandlerLeak")
	public Handler mHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			setAdapt();
		};
	};

	private CustomServiceListAdapter customServiceListAdapter;

	/**
	 * Loads pinned state before sorting so comparator sees current isTop values; creates the
	 * adapter once and only notifies it afterwards, then updates the unread badge and the
	 * empty-state text.
	 */
	private void setAdapt() {
		try {
			CustomServiceManager.setTopStateFromSharedPreferences(context);
			Collections.sort(customServiceIMInfos, comparator);
			if (customServiceListAdapter == null) {
				customServiceListAdapter = new CustomServiceListAdapter(
						context, customServiceIMInfos);
				custom_service_listView.setAdapter(customServiceListAdapter);
			} else {
				customServiceListAdapter.notifyDataSetChanged();
			}
			((MainActivity) context).setNoReadMessage(customServiceIMInfos);
			if (customServiceIMInfos.size() == 0) {
				textViewNo.setVisibility(View.VISIBLE);
			} else {
				textViewNo.setVisibility(View.GONE);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Sets the group refresh flag at once; the cached group, the conversation and the listener
	 * call are handled on the UI thread.
	 */
	private void deleteGroup(final String fromID) {
		GroupManager.isNeedRefresh = true;
		((Activity) context).runOnUiThread(new Runnable() {
			@Override
			public void run() {
				GroupManager.removeGroupBaseInfo(fromID);
				((MainActivity) context).refreshFriendList();

				int index = -1;
				for (int i = 0; i < customServiceIMInfos.size(); i++) {
					if (customServiceIMInfos.get(i).isTheSameObject(
							Integer.valueOf(fromID), true)) {
						index = i;
						break;
					}
				}
				// The manager is updated and the listener called only when a conversation for this
				// group existed.
				if (index >= 0) {
					customServiceIMInfos.remove(index);
					CustomServiceManager
							.setCustomServicePersonInfos(customServiceIMInfos);
					setAdapt();
					if (receiveMessage != null) {
						receiveMessage.onDeleteGroup(fromID);
					}
				}
			}
		});

	}

	/**
	 * Static, so one listener serves every instance; each call here checks it for null first.
	 */
	public static ReceiveMessageListener receiveMessage = null;

	/**
	 * 消息处理监听器
	 */
	public interface ReceiveMessageListener {
		void onReceiveMessage(CustomServiceInfo customServiceIMInfo, ChatMessage chatInfo);
		void onInput(int UserId, String content);
		void onBackMessage(CustomServiceInfo customServiceIMInfo);
		void onDeleteGroup(String groupID);
		void onOffLineMessage(String offlineAll);
		void onGroupNicknameChage(String groupID);
	}

	/* 功能：长按事件监听 */
	private AdapterView.OnItemLongClickListener itemLongClickListener = new AdapterView.OnItemLongClickListener() {

		@Override
		public boolean onItemLongClick(AdapterView<?> arg0, View arg1,
									   final int position, long arg3) {
			try { // 置顶、删除人员消息
				// The error header row is consumed without opening the dialog.
				if (position == 0 && isShowErrorNetHead) {// 处理点击错误网络头部点击事件
					return true;
				}
				final int realPosition = isShowErrorNetHead ? position - 1
						: position;
				final CustomServiceInfo customServicePersonInfo = customServiceIMInfos
						.get(realPosition);
				new LongClickDialog(context,
						new ConversationLongClickListener() {
							@Override
							public void clickDelete() {
								try {
									// Looked up again at delete time because the list may have
									// been re-sorted while the dialog was open.
									int deletePersonIndex = customServiceIMInfos.indexOf(customServicePersonInfo);
									CustomServiceInfo csi = customServiceIMInfos
											.get(deletePersonIndex);
									// Deleting the assistant entry clears and saves its stored
									// records; any other entry deletes its database messages by ID
									// and group flag.
									if (csi.getType() == 2) {// 群发助手
										GroupAssistantStorage
												.getGroupAssistantBaseInfos()
												.clear();
										GroupAssistantStorage
												.saveGroupAssistantToSharedPreferences(context);
									} else {
										sqliteUtil.deleteALLMessageByID(csi
												.getUserId() + "", csi.isGroupChat());
									}
									customServiceIMInfos
											.remove(deletePersonIndex);
									CustomServiceManager
											.setCustomServicePersonInfos(customServiceIMInfos);
								} catch (Exception e) {
									e.printStackTrace();
								}
								setAdapt();
							}

							@Override
							public void clickTop(boolean isSelected) {
								if (isSelected) {
									// The pin key is the ID followed by the group flag, e.g. 42
									// and true give "42true", so a friend and a group with the
									// same number get different keys.
									CustomServiceManager.saveTopToSharedPreferences(context, customServicePersonInfo.getUserId() + "" + customServicePersonInfo.isGroupChat());
								} else {
									CustomServiceManager.removeTopFromSharedPreferences(context, customServicePersonInfo.getUserId() + "" + customServicePersonInfo.isGroupChat());
								}
								customServicePersonInfo.setTop(isSelected);
								setAdapt();
							}
						}, customServicePersonInfo).show();
			} catch (Exception e) {
				e.printStackTrace();
				return false;
			}
			return true;
		}
	};

	/* 功能：点击事件监听 */
	private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
								long id) {
			try {
				if (isShowErrorNetHead) {
					if (position == 0) {
						return;
					}
					// Shifts past the error header so the position indexes customServiceIMInfos.
					position -= 1;
				}

				PushService.cancleNotify();// 去掉通知栏提示信息
				final CustomServiceInfo person = customServiceIMInfos.get(position);
				// Opening a conversation clears its unread count before any screen starts.
				person.setNoReadMessageCount(0);
				if (person.getType() == 2) {// 群发助手
					Intent intent = new Intent(
							context,
							GroupAssistantListActivity.class);
					context.startActivity(intent);
				} else {
					// The manager gets the current list before the detail screen starts.
					CustomServiceManager.setCustomServicePersonInfos(customServiceIMInfos);
					Intent intent = new Intent(context, CustomServiceListDetail.class);
					intent.putExtra("userid", customServiceIMInfos.get(position)
							.getUserId());
					intent.putExtra("toNickName", customServiceIMInfos
							.get(position).getNickName()); // 姓名
					intent.putExtra("isGroupChat", customServiceIMInfos
							.get(position).isGroupChat());// 是否群聊天
					context.startActivity(intent);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	};

	/*
	 * Toast显示
	 */
	protected void showToastOnActivity(final String textString) {
		((Activity) context).runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// Posted to the UI thread so the method also works from background threads.
				Toast.makeText(context, textString, Toast.LENGTH_SHORT).show();
			}
		});
	}

	/**
	 * Click handler with an empty body; clicks routed to it do nothing.
	 */
	OnClickListener btn_leftbnt = new OnClickListener() {

		@Override
		public void onClick(View arg0) {
		}
	};
}
