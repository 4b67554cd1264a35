/*
 * Lets the user pick contacts, either to create a new group chat or to add people to the group
 * named by the "groupid" extra, and then sends that choice to the server. initData fills ids with
 * the starting selection and marks the preselected rows in the friend list. Each row tap goes
 * through onClickCheckBox, which keeps ids, addFriends, the head-photo strip and the confirm
 * button in step. Confirm runs creatGroup or addFriend on a worker thread, guarded by
 * tryStartRequest. On success these update GroupManager and CustomServiceManager, add a local chat
 * notice and close the screen.
 */
package com.ralnozo.xfxc.group;

import android.content.Intent;
import android.graphics.Bitmap;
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
import android.widget.TextView;

import com.ralnozo.xfxc.R;
import com.ralnozo.xfxc.accounts.AccountSession;
import com.ralnozo.xfxc.accounts.model.UserInfo;
import com.ralnozo.network.ApiClient;
import com.ralnozo.network.BaseActivity;
import com.ralnozo.network.CommonUtils;
import com.ralnozo.xfxc.customserver.ChatMessage;
import com.ralnozo.xfxc.customserver.CustomServiceInfo;
import com.ralnozo.xfxc.customserver.CustomServiceListDetail;
import com.ralnozo.xfxc.customserver.CustomServiceManager;
import com.ralnozo.xfxc.customserver.photo.ThumbnailCache;
import com.ralnozo.xfxc.database.MessageRepository;
import com.ralnozo.xfxc.friend.FriendStore;
import com.ralnozo.xfxc.group.adapter.GroupSelectListAdapter;
import com.ralnozo.xfxc.group.items.GroupBaseInfo;
import com.ralnozo.xfxc.group.view.GroupQuickAlphabeticBar;
import com.ralnozo.messaging.push.MessageProtocol;
import com.ralnozo.messaging.push.PushDataListener;
import com.ralnozo.messaging.push.PushService;
import com.ralnozo.messaging.push.SendMessageResult;
import com.ralnozo.xfxc.util.ImageUtils;
import com.ralnozo.xfxc.util.ServiceTimeHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONObject;

public class GroupSelectListActivity extends BaseActivity {
	private MessageRepository sqliteUtil;// 数据库操作工具类
	/**
	 * Every selected user, including the login user or the group's existing visible members. Its
	 * size drives the confirm button count, and after a successful request it becomes the group's
	 * member list.
	 */
	private List<UserInfo> ids = new ArrayList<UserInfo>();// 已选的人员
	/**
	 * Only the users picked on this screen. addFriend builds the invited id list and the
	 * invitation text from it.
	 */
	private List<UserInfo> addFriends = new ArrayList<UserInfo>();// 新增的人员
	/**
	 * The list shown right now: either loginUsers itself or a filtered subset. onItemClick indexes
	 * into it, so it must always be the list last passed to setAdapter.
	 */
	private List<UserInfo> associationPersonBaseInfos = new ArrayList<UserInfo>();// 数据集合的引用
	/**
	 * The contacts shown on this screen. Selection flags are set on these objects and cleared
	 * again in onDestroy.
	 */
	private List<UserInfo> loginUsers;// 所有联系人的集合
	private String groupid;
	private GroupBaseInfo groupBaseInfo;
	private boolean isAddFriend = false;
	private ImageView left_bnt;
	private TextView group_select_confirm_textview;
	private ListView contactList;
	private GroupQuickAlphabeticBar alphabeticBar;
	private EditText forward_search_edittext;
	private GroupSelectListAdapter adapter;
	private LinearLayout group_select_headphoto_linearLayout;
	/**
	 * Keyed by the user id parsed as an Integer, so a non-numeric id makes addImageView and
	 * removeImageView throw; both catch the exception.
	 */
	private HashMap<Integer, ImageView> selectImageViews = new HashMap<Integer, ImageView>();
	private boolean singleChatAddFriend = false;//是否从单聊创建聊天
	private String singleChatFriendID = "";// 从单聊弹出建群的聊天界面，好友的id
	private PushDataListener pushDataListener = new PushDataListener() {

		@Override
		public void pushData(String data) {
			try {
				// The leading separator is removed first so that split does not return an empty
				// first element.
				data = data.replaceFirst("ぼ∨", "");
				String[] datas = data.split("ぼ∨");
				for (int i = 0; i < datas.length; i++) {
					String str = datas[i];
					if (str.startsWith("1211")) {// 接收透明推送消息，解散群组
						// The text taken by trimmedSubstring at 24 and 20 is compared with the
						// current groupid; only a match closes the screen.
						String id = MessageProtocol.trimmedSubstring(str, 24, 20);
						if (TextUtils.equals(groupid, id)) {
							// finish is posted with runOnUiThread so it runs on the main thread,
							// whatever thread delivers the push.
							runOnUiThread(new Runnable() {

								@Override
								public void run() {
									finish();
								}
							});
						}
					} else if (str.startsWith("1212")) {// 接收透明推送消息，退出群组
						String userid = MessageProtocol.trimmedSubstring(str, 4, 20);
						// A record whose user id is the login user is ignored here, so this screen
						// closes only when someone else leaves the shown group.
						if (!TextUtils.equals(userid, AccountSession.getLoginUser().getID())) {// 如果退出的是他人，自己退出不做处理
							String id = MessageProtocol.trimmedSubstring(str, 24, 20);
							if (TextUtils.equals(groupid, id)) {// 如果当前群组是要退出的群组，则退出此界面。
								runOnUiThread(new Runnable() {

									@Override
									public void run() {
										finish();
									}
								});
							}
						}
					}
				}
			} catch (Exception e) {
				// An exception in any record stops processing of the rest of that push.
				e.printStackTrace();
			}
		}
	};
	/**
	 * Set to true only through the synchronized tryStartRequest and cleared by the worker thread
	 * once its request has finished.
	 */
	private volatile boolean isRequest = false;// 正在请求

	/**
	 * Checks and sets the flag in one step, so two quick taps that each start a thread send only
	 * one request; the second call returns false and its thread ends.
	 */
	private synchronized boolean tryStartRequest() {
		if (isRequest) {
			return false;
		}
		isRequest = true;
		return true;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.group_select_list_activity);
		try {
			// Registered first so that every later exit path, including finish after a setup
			// failure, reaches onDestroy, which removes it.
			PushService.addPushDataListener(pushDataListener);
			bitmapCache = new ThumbnailCache(this);

			isAddFriend = getIntent().getBooleanExtra("isAddFriend", false);
			singleChatAddFriend = getIntent().getBooleanExtra("singleChatAddFriend", false);
			singleChatFriendID = getIntent().getStringExtra("singleChatFriendID");
			groupid = getIntent().getStringExtra("groupid");
			// May be null when creating a group. addFriend checks for null, but initData and
			// onClickCheckBox in add mode use it directly.
			groupBaseInfo = GroupManager.getGroupBaseInfo(groupid);

			sqliteUtil = new MessageRepository(GroupSelectListActivity.this);

			// init must come first because setAdapter, called from initData, uses contactList and
			// alphabeticBar, which init looks up.
			init();
			initData();
		} catch (Exception e) {
			// Any setup failure closes the screen instead of showing a half-built list.
			finish();
			e.printStackTrace();
		}
	}

	private void initData() {
		loginUsers = FriendStore.getCloneFriendUsers();
		// Opened from a single chat: the selection starts with the login user and that friend. The
		// friend's row is marked selected, and onClickCheckBox ignores taps on it.
		if (singleChatAddFriend) {// 如果从单聊创建聊天
			ids.add(AccountSession.getLoginUser());
			UserInfo baseInfo = FriendStore.getFriendUser(singleChatFriendID).cloneLoginUser();
			ids.add(baseInfo);

			for (int i = 0; i < loginUsers.size(); i++) {
				if (loginUsers.get(i).getID().equals(singleChatFriendID)) {
					// This toggles the flag rather than setting it, so the row ends up selected
					// only if it started unselected.
					loginUsers.get(i).setSelectGroup(!loginUsers.get(i).isSelectGroup());
				}
			}

		} else {
			// Create mode: the login user is in ids but not among the listed rows, so ids.size()
			// is always one more than the number of picked contacts.
			if (!isAddFriend) {
				ids.add(AccountSession.getLoginUser());
			} else {
				// 添加好友
				ids.addAll(groupBaseInfo.getVisiableMemberUsers());
				// 标记已经在群组中的人员
				for (int i = 0; i < groupBaseInfo.getVisiableMemberUsers().size(); i++) {
					// Add mode: each contact who is already a visible member is marked selected.
					// onClickCheckBox refuses taps on members, so these rows stay selected.
					for (int j = 0; j < loginUsers.size(); j++) {
						if (loginUsers.get(j).getID().equals(groupBaseInfo.getVisiableMemberUsers().get(i).getID())) {
							loginUsers.get(j).setSelectGroup(!loginUsers.get(j).isSelectGroup());
						}
					}
				}
			}
		}
		// The shown list aliases loginUsers, so flag changes made through either reference are the
		// same objects.
		associationPersonBaseInfos = loginUsers;
		setAdapter(associationPersonBaseInfos);
	}

	private void init() {

		group_select_headphoto_linearLayout = (LinearLayout) findViewById(R.id.group_select_headphoto_linearLayout);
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
					// Uses the trimmed text. A non-empty query builds a new list of contacts
					// matching isContainSimilar, and an empty one restores the full list.
					String string = s.toString().trim();
					if (!TextUtils.isEmpty(string)) {// 如果字符串不为空
						associationPersonBaseInfos = new ArrayList<UserInfo>();
						for (int i = 0; i < loginUsers.size(); i++) {
							if (loginUsers.get(i).isContainSimilar(string)) {
								associationPersonBaseInfos.add(loginUsers.get(i));
							}
						}
					} else {
						associationPersonBaseInfos = loginUsers;
					}

					// A fresh adapter is built on every change so that item positions match the
					// filtered list.
					setAdapter(associationPersonBaseInfos);
				} catch (Exception e) {
					e.printStackTrace();
				}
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
				// Each tap starts its own thread, which keeps the network calls off the main
				// thread; tryStartRequest lets only one of them proceed.
				new Thread(new Runnable() {

					@Override
					public void run() {
						if (tryStartRequest()) {// 如果未请求
							if (!isAddFriend) {// 如果创建工作组
								creatGroup();
							} else {// 添加好友
								addFriend();
							}
							// Both helpers catch Exception themselves, so this reset is reached
							// after any exception they raise, and confirm works again.
							isRequest = false;
						}
					}

					private void addFriend() {
						try {
							boolean flag = false;// 判断添加好友是否成功
							String message = "";// 提示信息
							JSONArray removeIds = null;// 无法邀请的人
							JSONArray noFriendIds = null;// 已经在群组中的人
							String memberIds = "";// 群成员的id

							// Every id gets a leading comma and the first comma is then stripped.
							// For example, ids 12 and 34 give ",12,34" and then "12,34"; an empty
							// addFriends gives "".
							for (int j = 0; j < addFriends.size(); j++) {
								memberIds = memberIds + "," + addFriends.get(j).getID();
							}

							memberIds = memberIds.replaceFirst(",", "");
							String pathString = "Chat/InsertIntoGroupUser?gid=" + groupid + "&memberIds=" + memberIds + "&uid="
									+ AccountSession.getLoginUser().getID();
							String response = ApiClient.sendUrl(pathString);

							if (!TextUtils.isEmpty(response)) {
								JSONObject jsonArray = new JSONObject(response);
								// flag, msg and Ids are read with get methods, so a missing key
								// throws, is caught below, and leaves the screen open. existIds is
								// read with optJSONArray.
								flag = jsonArray.getBoolean("flag");

								message = jsonArray.getString("msg");
								if (!TextUtils.isEmpty(message)) {
									// The server message is shown whether or not flag is true.
									showToastOnActivity(message);
								}
								removeIds = jsonArray.getJSONArray("Ids");
								noFriendIds = jsonArray.optJSONArray("existIds");

								if (flag && groupBaseInfo != null) {// 成功添加好友
									List<UserInfo> removesLoginUsers = new ArrayList<UserInfo>();// 选人的时候，被移除的联系人
									if (removeIds.length() != 0) {// 如果有被移除的联系人
										// An iterator is used so that users can be removed from
										// ids while walking it. Each refused user is also kept in
										// removesLoginUsers for the notice. String.equals matches
										// only when the server sends the ids as JSON strings.
										Iterator<UserInfo> iterator = ids.iterator();
										while (iterator.hasNext()) {
											UserInfo loginUser = iterator.next();
											for (int j = 0; j < removeIds.length(); j++) {
												if (loginUser.getID().equals(removeIds.get(j))) {
													removesLoginUsers.add(loginUser);
													iterator.remove();
												}
											}
										}
									}

									/**
									 * 已经存在群组成员
									 */
									List<UserInfo> exitUsers = new ArrayList<UserInfo>();
									if (noFriendIds.length() != 0) {
										for (UserInfo user : ids) {
											for (int j = 0; j < noFriendIds.length(); j++) {
												if (user.getID().equals(noFriendIds.get(j))) {
													exitUsers.add(user);
												}
											}
										}
									}

									// ids, without the refused users, becomes both the group's
									// member list and GroupManager's user list.
									groupBaseInfo.setMemberUsers(ids);
									// 改变联系人ID
									GroupManager.setLoginUsers(ids);
									PushService.sendGroupMessage("0210", AccountSession.getLoginUser().getID(), groupBaseInfo.getId(),
											"", "", groupBaseInfo.getMemberIDs());

									// There are three outcomes. If someone was refused, a local
									// notice is stored. If nobody was refused and nobody was
									// already a member, an invitation is shown and sent. Otherwise
									// nothing is posted. The screen closes in every case.
									if (removeIds.length() != 0) {// 如果有被移除的联系人

										String removesNickName = "";// 移除人员的昵称
										for (int i = 0; i < removesLoginUsers.size(); i++) {
											removesNickName = removesNickName + "、" + removesLoginUsers.get(i).getNickName();
										}
										// Nicknames are joined with "、" and the first separator is
										// stripped, in the same way the ids are joined.
										String content = "您无法邀请您未添加你为同事的用户进工作组，请先向" + removesNickName.replaceFirst("、", "") + "发送同事验证申请。对方通过验证后，才能加入工作组。";
										ChatMessage message2 = getBaServiceChatInfo();
										message2.setContent(content);
										message2.setMes_Type(ChatMessage.GROUP_MESSAGE_TYPE);
										message2.setRemovesLoginUsers(removesLoginUsers);
										// isSave is true, so the notice is written to the database
										// and is removed from the in-memory list if the insert
										// fails.
										combinList(message2, groupBaseInfo, true);// 存入聊天记录
									} else if (noFriendIds.length() == 0) {// 没有已在群组中的人员
										String nickname = "";
										for (int j = 0; j < addFriends.size(); j++) {
											nickname = nickname + "、" + addFriends.get(j).getNickName();
										}
										nickname = nickname.replaceFirst("、", "");
										message = AccountSession.getLoginUser().getNickName() + "邀请" + nickname + "加入工作组";
										final ChatMessage chatInfo = getBaServiceChatInfo();
										chatInfo.setContent(message);// 新添加好友
										chatInfo.setMes_Type(ChatMessage.GROUP_MESSAGE_TYPE);
										// isSave is false, so the invitation is kept only in
										// memory. Its send state is filled in from the push result
										// below.
										combinList(chatInfo, groupBaseInfo, false);
										SendMessageResult sendMessageResult = new SendMessageResult();
										// 给服务器发送消息
										sendMessageResult = PushService.sendGroupMessage("0105", AccountSession.getLoginUser().getID(), groupBaseInfo.getId(),
												message, "", groupBaseInfo.getMemberIDs());
										final SendMessageResult messageResult = sendMessageResult;
										runOnUiThread(new Runnable() {

											@Override
											public void run() {
												// On success, the server token, date and timestamp
												// replace the local values. On failure the local
												// token is kept, and a "DELETE" result marks the
												// message as not from a friend and updates the
												// stored row by that token.
												if (messageResult.isSuccess()) {
													chatInfo.setSendType(ChatMessage.SEND_SUCCESS);
													chatInfo.setToken(messageResult.getServerToken());
													chatInfo.setMes_Date(messageResult.getSerDate());
													chatInfo.setTimeStamp(messageResult.getTimeStamp());
													// 发送成功
												} else {
													chatInfo.setSendType(ChatMessage.SEND_FAIL);
													chatInfo.setToken(messageResult.getLocalToken());
													if ("DELETE".equals(messageResult.getResult())) {// 被移除的用户，不是好友。
														chatInfo.setFriend(false);
														sqliteUtil.updateMessageForIsFriend(messageResult.getLocalToken());
													}
												}
											}
										});
									}

									// The result is reported as OK even when some invitees were
									// refused.
									runOnUiThread(new Runnable() {

										@Override
										public void run() {
											setResult(RESULT_OK);
											finish();
										}
									});
								}
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
					}

					private void creatGroup() {
						try {
							String nickNames = "";
							String memberIds = "";
							// ids starts with the login user, so the creator is always part of
							// memberIds. Only the nicknames are URL-encoded with Uri.encode; the
							// ids are joined as they are.
							for (int i = 0; i < ids.size(); i++) {
								nickNames = nickNames + "," + ids.get(i).getNickName();
								memberIds = memberIds + "," + ids.get(i).getID();
							}
							nickNames = Uri.encode(nickNames.replaceFirst(",", ""));
							memberIds = memberIds.replaceFirst(",", "");

							String pathString = "Chat/AddGroupLy?userid=" + AccountSession.getLoginUser().getID() + "&nickname=" + nickNames + "&memberIds=" + memberIds;
							String response = ApiClient.sendUrl(pathString);

							if (!TextUtils.isEmpty(response)) {
								JSONObject jsonArray = new JSONObject(response);
								boolean flag = jsonArray.getBoolean("flag");

								String message = jsonArray.getString("msg");
								if (!TextUtils.isEmpty(message)) {
									showToastOnActivity(message);
								}
								JSONArray removeIds = jsonArray.getJSONArray("Ids");

								if (flag) {// 成功创建群组
									List<UserInfo> removesLoginUsers = new ArrayList<UserInfo>();// 选人的时候，被移除的联系人
									if (removeIds.length() != 0) {// 如果有被移除的联系人
										// Refused users are removed from ids, just as in
										// addFriend, and collected for the notice.
										Iterator<UserInfo> iterator = ids.iterator();
										while (iterator.hasNext()) {
											UserInfo loginUser = iterator.next();
											for (int i = 0; i < removeIds.length(); i++) {
												if (loginUser.getID().equals(removeIds.get(i))) {
													removesLoginUsers.add(loginUser);
													iterator.remove();
												}
											}
										}
									}

									/**
									 * 群组信息
									 */
									JSONObject options = jsonArray.getJSONObject("options");
									// Built from the options object, where each get call throws if
									// its key is missing. memberIDs keeps the requested id string,
									// while memberUsers holds ids after the refused users were
									// removed.
									final GroupBaseInfo groupBaseInfo = new GroupBaseInfo();
									groupBaseInfo.setGroupMainID(options.getString("T_User_id"));
									groupBaseInfo.setGroupNum(options.getString("login"));
									groupBaseInfo.setId(options.getString("id"));
									groupBaseInfo.setMaxPeople(options.getInt("maxPeople"));
									groupBaseInfo.setNickName(options.getString("nickname"));
									groupBaseInfo.setRemark(options.getString("remark"));
									groupBaseInfo.setServerHeadImg(options.getString("headimg"));
									groupBaseInfo.setSignature(options.getString("signature"));
									groupBaseInfo.setMemberIDs(memberIds);

									groupBaseInfo.setMemberUsers(ids);
									// 加入到数据集合中
									savedata(groupBaseInfo);
									// Opens the new group chat with the group id parsed as an
									// Integer. A parse or start failure is caught, and the screen
									// still closes.
									runOnUiThread(new Runnable() {

										@Override
										public void run() {
											try {
												Intent intent = new Intent(GroupSelectListActivity.this, CustomServiceListDetail.class);
												intent.putExtra("isGroupChat", true);
												intent.putExtra("userid", Integer.valueOf(groupBaseInfo.getId()));
												intent.putExtra("toNickName", groupBaseInfo.getNickName());
												startActivity(intent);
											} catch (Exception e) {
												e.printStackTrace();
											}

											setResult(RESULT_OK);
											finish();
										}
									});
									// This is sent from the worker after the UI runnable has been
									// posted, so it can run after this screen has already
									// finished.
									PushService.sendGroupMessage("0210", AccountSession.getLoginUser().getID(), groupBaseInfo.getId(),
											"", "", groupBaseInfo.getMemberIDs());

									if (removeIds.length() != 0) {// 如果有被移除的联系人
										String removesNickName = "";// 移除人员的昵称
										for (int i = 0; i < removesLoginUsers.size(); i++) {
											removesNickName = removesNickName + "、" + removesLoginUsers.get(i).getNickName();
										}
										String content = "您无法邀请您未添加你为同事的用户进工作组，请先向" + removesNickName.replaceFirst("、", "") + "发送同事验证申请。对方通过验证后，才能加入工作组。";
										ChatMessage message2 = getBaServiceChatInfo();
										message2.setContent(content);
										message2.setMes_Type(ChatMessage.GROUP_MESSAGE_TYPE);
										message2.setRemovesLoginUsers(removesLoginUsers);
										combinList(message2, groupBaseInfo, true);// 存入聊天记录
									}
								}
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
					}

					// Appends the group to GroupManager's list and puts a new chat entry for it at
					// the front of CustomServiceManager's list. add(0, x) on an empty list has the
					// same effect as add(x).
					private void savedata(GroupBaseInfo data) {
						try {
							// 添加进入群组集合中
							GroupManager.getGroupBaseInfos().add(data);
							// 创建聊天工作组对象
							CustomServiceInfo personInfo = new CustomServiceInfo(true);
							personInfo.setUserId(Integer.valueOf(data.getId()));
							personInfo.setNickName(data.getNickName());
							personInfo.setServiceHeadphoto(data.getServerHeadImg());
							List<CustomServiceInfo> list = CustomServiceManager.getCustomServicePersonInfos();
							if (list.size() == 0) {
								list.add(personInfo);
							} else {
								list.add(0, personInfo);
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}).start();
			}
		});

		contactList = (ListView) findViewById(R.id.contact_list);
		alphabeticBar = (GroupQuickAlphabeticBar) findViewById(R.id.fast_scroller);

		contactList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				try {
					UserInfo personInfo = associationPersonBaseInfos.get(position);
					onClickCheckBox(personInfo);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}

	/**
	 * 拼接聊天内容
	 */
	private ChatMessage getBaServiceChatInfo() {
		// 返回对象
		final ChatMessage chatInfo = new ChatMessage();
		// Marked as self-sent here, though combinList later sets this to false. The date and
		// timestamp are set only when ServiceTimeHelper calls serviceTime, not by this method
		// itself.
		chatInfo.setMySelf(true);
		// 获取服务器时间
		ServiceTimeHelper.getServiceTime(new ServiceTimeHelper.ServiceTimeListener() {

			@Override
			public void serviceTime(String serviceTime, long timeStamp) {
				chatInfo.setMes_Date(serviceTime);
				chatInfo.setTimeStamp(timeStamp);
			}
		});
		chatInfo.setFromid(AccountSession.getLoginUser().getID());
		return chatInfo;
	}

	/**
	 * 将消息加入到消息集合中
	 * 
	 * @param chatInfo
	 * @param personInfo
	 * @param isSave
	 *            是否写入到数据库中
	 */
	private void combinList(ChatMessage chatInfo, GroupBaseInfo personInfo, boolean isSave) {
		try {
			// 有没有同一个对象
			int index = -1;
			// Finds the chat entry for this group and moves it to the front, or creates one. It
			// then updates the entry's name and photos, adds one unread message, and appends the
			// message with a new local token.
			List<CustomServiceInfo> customServiceInfos = CustomServiceManager.getCustomServicePersonInfos();

			for (int j = 0; j < customServiceInfos.size(); j++) {
				if (customServiceInfos.get(j).isTheSameObject(Integer.valueOf(personInfo.getId()), true)) {
					index = j;
					break;
				}
			}
			// 有没有包含对象，有的话判断有没有阅读、和未读消息
			CustomServiceInfo oldPersonInfo = null;
			// 包含对象
			if (index >= 0) {
				oldPersonInfo = customServiceInfos.get(index);
				// Removing and then re-inserting at 0 moves the entry to the front. For example,
				// the entry at index 3 becomes index 0, and the entries before it shift down by
				// one.
				customServiceInfos.remove(index);
			} else {
				oldPersonInfo = new CustomServiceInfo(true);
			}
			// 加入到数据集合中
			if (customServiceInfos.size() > 0) {
				customServiceInfos.add(0, oldPersonInfo);
			} else {
				customServiceInfos.add(oldPersonInfo);
			}
			if (personInfo != null) {
				oldPersonInfo.setLocalHeadphoto(personInfo.getLocalHeadImg());
				oldPersonInfo.setServiceHeadphoto(personInfo.getServerHeadImg());
			}
			oldPersonInfo.setNickName(personInfo.getNickName());
			oldPersonInfo.setUserId(Integer.valueOf(personInfo.getId()));
			oldPersonInfo.addNoReadMessageCount();
			// 判断有没有聊天内容
			List<ChatMessage> list = oldPersonInfo.getChatInfos();
			if (list == null) {
				list = new ArrayList<ChatMessage>();
			}
			// Sets the sender to the login user, and mySelf to false, which replaces the true set
			// by getBaServiceChatInfo.
			chatInfo.setFromid(AccountSession.getLoginUser().getID());
			// 添加到消息集合
			chatInfo.setMySelf(false);
			// 生成本地token
			chatInfo.setToken(UUID.randomUUID().toString().replaceAll("-", ""));

			chatInfo.setRead(false);
			list.add(chatInfo);
			oldPersonInfo.setChatInfos(list);
			oldPersonInfo.setChatInfo(chatInfo);
			if (isSave) {// 写入到数据库
				// 写入到数据库
				if (!sqliteUtil.insertMessage(oldPersonInfo)) {
					// If the database insert fails, the message is taken back out of the in-memory
					// list, so memory and storage stay matched.
					list.remove(chatInfo);
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Toggles one contact's selection. Taps on the single-chat friend and on existing group
	 * members are ignored, so those rows stay locked.
	 */
	public void onClickCheckBox(UserInfo baseInfo) {
		try {
			// 判断是否置灰
			if(singleChatAddFriend&&baseInfo.getID().equals(singleChatFriendID)){
				return;
			}
			if (isAddFriend) {// 添加好友
				// Checks getMemberUsers, while initData preselected from getVisiableMemberUsers.
				for (int i = 0; i < groupBaseInfo.getMemberUsers().size(); i++) {
					if (baseInfo.getID().equals(groupBaseInfo.getMemberUsers().get(i).getID())) {
						return;
					}
				}
			}
			if (!baseInfo.isSelectGroup()) {// 如果之前未被选择
				// Clearing the search text fires afterTextChanged, which shows the full list again
				// after each pick.
				ids.add(baseInfo);
				addFriends.add(baseInfo);
				addImageView(baseInfo);
				// 清除栏位数据
				if (!TextUtils.isEmpty(forward_search_edittext.getText().toString().trim())) {
					forward_search_edittext.setText("");
				}
			} else {
				// 从已选择的集合中移除
				ids.remove(baseInfo);
				addFriends.remove(baseInfo);
				removeImageView(baseInfo);
			}
			// The flag is flipped only after the lists have been updated, because the branch above
			// was chosen from its old value.
			baseInfo.setSelectGroup(!baseInfo.isSelectGroup());
			// 刷新界面
			if (adapter != null) {
				adapter.notifyDataSetChanged();
			}

			if (isAddFriend) {
				// In add mode the count is the selection minus the existing visible members. For
				// example, 4 members and 2 picks give 6 - 4 = 2, shown as "确定(2)"; with no picks
				// the button is disabled.
				if (ids.size() - groupBaseInfo.getVisiableMemberUsers().size() < 1) {
					group_select_confirm_textview.setEnabled(false);
					group_select_confirm_textview.setTextColor(getResources().getColor(R.color.detail_gray));
					group_select_confirm_textview.setText("确定");
				} else {
					group_select_confirm_textview.setEnabled(true);
					group_select_confirm_textview.setTextColor(getResources().getColor(R.color.white));
					group_select_confirm_textview.setText("确定(" + (ids.size() - groupBaseInfo.getVisiableMemberUsers().size()) + ")");
				}
			} else {
				// In create mode ids includes the login user, so at least two picked contacts are
				// needed. For example, size 3 enables the button and shows 2. A start from a
				// single chat has size 2, so one more pick is needed.
				if (ids.size() < 3) {
					group_select_confirm_textview.setEnabled(false);
					group_select_confirm_textview.setTextColor(getResources().getColor(R.color.detail_gray));
					group_select_confirm_textview.setText("确定");
				} else {
					group_select_confirm_textview.setEnabled(true);
					group_select_confirm_textview.setTextColor(getResources().getColor(R.color.white));
					group_select_confirm_textview.setText("确定(" + (ids.size() - 1) + ")");
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	private void setAdapter(List<UserInfo> list) {
		try {
			// Called at start and on every search change. Each call builds a new adapter and binds
			// the alphabetic bar to the list again.
			adapter = new GroupSelectListAdapter(this, list, alphabeticBar);
			contactList.setAdapter(adapter);
			alphabeticBar.init((TextView) findViewById(R.id.fast_position));
			alphabeticBar.setListView(contactList);
			alphabeticBar.setHight(alphabeticBar.getHeight());
			alphabeticBar.setVisibility(View.VISIBLE);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	@Override
	protected void onDestroy() {
		try {
			// Removes the push listener and clears the selection flag on every contact, so the
			// flags set on this screen are undone when it closes.
			PushService.removePushDataListener(pushDataListener);
			for (int i = 0; i < loginUsers.size(); i++) {
				loginUsers.get(i).setSelectGroup(false);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		super.onDestroy();
	}

	/**
	 * 添加一个信息头像
	 */
	private void addImageView(UserInfo loginUser) {
		try {
			ImageView imageView = new ImageView(this);
			// The photo is a 50dp square with 10dp left, top and bottom margins, converted to
			// pixels. It is stored under the numeric user id so that removeImageView can find it.
			int size = CommonUtils.dip2px(this, (float) 50);
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(size, size);
			lp.leftMargin = CommonUtils.dip2px(this, (float) 10);
			lp.topMargin = CommonUtils.dip2px(this, (float) 10);
			lp.bottomMargin = CommonUtils.dip2px(this, (float) 10);
			imageView.setLayoutParams(lp);
			group_select_headphoto_linearLayout.addView(imageView);
			selectImageViews.put(Integer.valueOf(loginUser.getID()), imageView);

			if (!TextUtils.isEmpty(loginUser.getLocalHeadImg())) {
				// The local file is used only when isMatchingImage pairs it with the server image.
				// Otherwise the default photo is shown and, if a server URL exists, a download is
				// started whose result goes to downLoadImageFilePlay.
				if (ImageUtils.isMatchingImage(loginUser.getServiceHeadImg(), loginUser.getLocalHeadImg())) {
					// The tag holds the local path, and callback draws a bitmap only when its path
					// equals this tag.
					imageView.setTag(loginUser.getLocalHeadImg());
					bitmapCache.displayBmp(imageView, "", loginUser.getLocalHeadImg(), callback);
				} else {
					imageView.setImageResource(R.drawable.touxiang);// 设置为默认头像
					if (!TextUtils.isEmpty(loginUser.getServiceHeadImg())) {
						ImageUtils.downloadAsyncTask(imageView, loginUser.getServiceHeadImg(), downLoadImageFilePlay);
					}
				}
			} else {
				imageView.setImageResource(R.drawable.touxiang);// 设置为默认头像
				if (!TextUtils.isEmpty(loginUser.getServiceHeadImg())) {
					ImageUtils.downloadAsyncTask(imageView, loginUser.getServiceHeadImg(), downLoadImageFilePlay);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * 移除一个头像
	 * 
	 * @param loginUser
	 */
	private void removeImageView(UserInfo loginUser) {
		try {
			// Looks up the photo by the same Integer key, removes it from the strip, and then
			// drops it from the map.
			ImageView imageView = selectImageViews.get(Integer.valueOf(loginUser.getID()));
			group_select_headphoto_linearLayout.removeView(imageView);
			selectImageViews.remove(Integer.valueOf(loginUser.getID()));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 头像下载完成后，显示到对应的视图上
	 *
	 */
	public class GroupHeadImageLoader extends ImageShower {

		@Override
		public void show(String url, ImageView imv, String localHeadPic) {
			try {
				// Runs when a download finishes. For each selected user whose server URL equals
				// url and whose image matches the new local file, it stores the local path on that
				// user and displays the file in imv.
				for (int i = 0; i < ids.size(); i++) {
					UserInfo baseInfo = ids.get(i);
					if (baseInfo.getServiceHeadImg().equals(url)) {
						/**
						 * 数据的匹配
						 */
						if (ImageUtils.isMatchingImage(baseInfo.getServiceHeadImg(), localHeadPic)) {
							baseInfo.setLocalHeadImg(localHeadPic);
							imv.setTag(localHeadPic);
							bitmapCache.displayBmp(imv, "", localHeadPic, callback);
						}
					}
				}

			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	private GroupHeadImageLoader downLoadImageFilePlay = new GroupHeadImageLoader();// 头像下载完成后的显示
	/**
	 * Created in onCreate and used by addImageView and GroupHeadImageLoader to show the photos.
	 */
	private ThumbnailCache bitmapCache;// 管理类

	/**
	 * 管理缩略头像图的监听
	 */
	ThumbnailCache.ImageLoadCallback callback = new ThumbnailCache.ImageLoadCallback() {
		@Override
		public void imageLoad(final ImageView imageView, Bitmap bitmap, Object... params) {
			// The first extra parameter is compared with the view's tag, which addImageView and
			// show set to the local path. A load for any other path is dropped.
			if (imageView != null && bitmap != null) {
				String url = (String) params[0];
				if (url != null && url.equals((String) imageView.getTag())) {
					imageView.setImageBitmap(bitmap);
				}
			}
		}
	};
}
