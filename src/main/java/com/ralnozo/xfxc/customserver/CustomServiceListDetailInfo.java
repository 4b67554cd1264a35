/*
 * Shows a details screen for one conversation, identified by the "friendid", "isGroupChat" and
 * "isHasData" intent extras. It lists the friend in a grid and offers actions: fetch chat history
 * from the server, delete history on the server and locally, delete it locally only, open file
 * records, or set the intercom flag and close. Fetching runs on a worker thread after a password
 * check. Each returned record goes through combinList, which moves the conversation to the front
 * of the list from CustomServiceManager and stores the message through MessageRepository. The
 * caller learns of changes through setResult: RESULT_OK when history changed, and
 * CustomServiceListDetail.FINISH is passed up from child screens.
 */
package com.ralnozo.xfxc.customserver;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralnozo.messaging.push.MessageProtocol;
import com.ralnozo.xfxc.R;
import com.ralnozo.network.BaseActivity;
import com.ralnozo.network.ApiClient;
import com.ralnozo.xfxc.accounts.AccountSession;
import com.ralnozo.xfxc.accounts.model.UserInfo;
import com.ralnozo.xfxc.customserver.filerecord.FileRecordActivity;
import com.ralnozo.xfxc.database.MessageRepository;
import com.ralnozo.xfxc.friend.FriendPersinalInformation;
import com.ralnozo.xfxc.friend.FriendStore;
import com.ralnozo.xfxc.group.GroupManager;
import com.ralnozo.xfxc.group.GroupSelectListActivity;
import com.ralnozo.xfxc.group.adapter.GroupInformationAdapter;
import com.ralnozo.xfxc.group.items.GroupBaseInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class CustomServiceListDetailInfo extends BaseActivity {
	private GridView group_gridview;
	/**
	 * Holds the result of the single friend lookup in initData; a grid position equal to its size
	 * is treated as the add-member cell.
	 */
	private List<UserInfo> loginUsers = new ArrayList<UserInfo>();
	private GroupInformationAdapter adapter;

	/**
	 * Parsed with Integer.valueOf in several places, so a non-numeric id throws there and the
	 * enclosing catch abandons that action.
	 */
	private String friendid;
	/**
	 * When isHasData is true, combinList still stores fetched messages in the database but does
	 * not append them to the in-memory message list.
	 */
	private boolean isGroupChat,isHasData;

	private TextView detail_info_delete_local_message_text;
	private TextView detail_info_get_message_text, detail_info_delete_message_text, detail_info_intercom_text;
	private TextView detail_info_file_record_text;
	/**
	 * Fetched once here; every removal, insertion and clear below is made on this same list
	 * object.
	 */
	private List<CustomServiceInfo> customServiceIMInfos;
	private MessageRepository sqliteUtil;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.custom_service_list_detail_info_layout);

		isHasData = getIntent().getBooleanExtra("isHasData", false);
		friendid = getIntent().getStringExtra("friendid");

		isGroupChat = getIntent().getBooleanExtra("isGroupChat", false);

		customServiceIMInfos = CustomServiceManager.getCustomServicePersonInfos();
		sqliteUtil = new MessageRepository(CustomServiceListDetailInfo.this);
		// Order matters: initData fills loginUsers before setAdapter hands it to the adapter, and
		// initView must assign group_gridview before setAdapter uses it.
		initData();
		initView();
		setAdapter();
	}

	private void initData() {
		try{
			// If the lookup throws, the list stays empty, so grid index 0 equals size 0 and
			// tapping it opens the add-member screen.
			loginUsers.add(FriendStore.getFriendUser(friendid));
		}catch (Exception e){
			e.printStackTrace();
		}
	}

	@Override
	public void finish() {
		try{
			InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			// The message button is used only for its window token; any failure is caught so
			// super.finish still runs.
			imm.hideSoftInputFromWindow(detail_info_get_message_text.getWindowToken(), 0);
		}catch (Exception e){
			e.printStackTrace();
		}

		super.finish();
	}

	private void initView() {

		ImageView left_bnt = (ImageView) findViewById(R.id.left_bnt);
		left_bnt.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		group_gridview = (GridView) findViewById(R.id.group_gridview);

		detail_info_get_message_text = (TextView) findViewById(R.id.detail_info_get_message_text);
		detail_info_get_message_text.setOnClickListener(getMessageClickListener);
		detail_info_delete_message_text = (TextView) findViewById(R.id.detail_info_delete_message_text);
		detail_info_delete_message_text.setOnClickListener(deleteMessageClickListener);
		detail_info_delete_local_message_text = (TextView) findViewById(R.id.detail_info_delete_local_message_text);
		detail_info_delete_local_message_text.setOnClickListener(deleteLocalClickListener);
		detail_info_file_record_text = (TextView) findViewById(R.id.detail_info_file_record_text);
		detail_info_file_record_text.setOnClickListener(fileRecordClickListener);
		detail_info_intercom_text = (TextView) findViewById(R.id.detail_info_intercom_text);
		detail_info_intercom_text.setOnClickListener(intercomClickListener);

		// Because && binds tighter than ||, the grid hides when the id matches the logged-in user,
		// or when a non-null friend has display 1.
		UserInfo friend = FriendStore.getFriendUser(friendid);
		//过滤自己到自己的,以及display为1的好友
		if(TextUtils.equals(friendid, AccountSession.getLoginUser().getID()) || friend != null && friend.getDisplay() == 1)
			group_gridview.setVisibility(View.GONE);

		group_gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int index, long arg3) {
				try {
					// With one user, index 0 opens that user's profile and index 1 opens
					// GroupSelectListActivity under request code CREAT_GROUP.
					if (index == loginUsers.size()) {// 添加新群成員
						Intent intent = new Intent(CustomServiceListDetailInfo.this,
								GroupSelectListActivity.class);
						intent.putExtra("isAddFriend", false);
						intent.putExtra("singleChatAddFriend", true);
						intent.putExtra("singleChatFriendID", friendid);
						startActivityForResult(intent, CREAT_GROUP);
					} else {
						// The chosen user is handed over through a static field set before the
						// activity starts; request code 5 gets no handling in onActivityResult
						// beyond the FINISH check.
						FriendPersinalInformation.loginUser = loginUsers.get(index);
						Intent intent = new Intent(CustomServiceListDetailInfo.this,
								FriendPersinalInformation.class);
						intent.putExtra("isFromListDetail", true);
						startActivityForResult(intent, 5);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

		});
	}

	/**
	 * Creates the adapter on the first call and only refreshes it afterwards; the shown code calls
	 * it once, from onCreate.
	 */
	private void setAdapter() {
		try {
			if (adapter == null) {
				adapter = new GroupInformationAdapter(CustomServiceListDetailInfo.this, loginUsers,false);

				group_gridview.setAdapter(adapter);
			} else
				adapter.notifyDataSetChanged();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private final int CREAT_GROUP = 3;

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// FINISH is checked before the request code, so any child returning it closes this screen
		// and forwards FINISH to this screen's caller.
		if (resultCode == CustomServiceListDetail.FINISH) {
			setResult(CustomServiceListDetail.FINISH);
			finish();
		} else if (resultCode == RESULT_OK) {
			// RESULT_OK closes this screen only when it comes back from group creation.
			switch (requestCode) {
				case CREAT_GROUP:
					finish();
					break;
				default:
					break;
			}
		}
	}


	private View.OnClickListener getMessageClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			try {
				// The history fetch starts only after the password dialog reports success; failure
				// does nothing.
				PasswordConfirmDialog dialog = new PasswordConfirmDialog(CustomServiceListDetailInfo.this, new PasswordConfirmDialog.PasswordConfirmCallback() {
					@Override
					public void success() {
						new Thread(new Runnable() {
							@Override
							public void run() {
								try {
									UserInfo loginUser = AccountSession.getLoginUser();
									// The token of the oldest locally stored message for this
									// friend is sent as the token query parameter.
									String lookMessageToken = sqliteUtil.getOldestMessageById(friendid, false);
									String urlStr = "Chat/GetChatRecord?userid=" + loginUser.getID() + "&friendid=" + friendid + "&token=" + lookMessageToken;
									String result = ApiClient.sendUrl(urlStr);
									// An empty response does nothing at all, so the screen stays
									// open.
									if (!TextUtils.isEmpty(result)) {
										JSONObject json = new JSONObject(result);
										// A missing "options" or "msg" key throws, and the catch
										// below leaves the screen open without a result.
										final JSONArray jsonArray = json.getJSONArray("options");
										String Info = json.getString("msg");
										if (!TextUtils.isEmpty(Info))
											showToastOnActivity(Info);

										// combinList runs here on the worker thread, once per
										// record, in server order.
										for (int i = 0; i < jsonArray.length(); i++) {
											JSONObject jsonObject = jsonArray.getJSONObject(i);
											combinList(jsonObject);
										}

										// Result and close are posted to the UI thread; with zero
										// records the screen closes without calling setResult, so
										// the caller gets the default canceled result.
										runOnUiThread(new Runnable() {
											@Override
											public void run() {
												if(jsonArray.length() != 0)
													setResult(RESULT_OK);
												finish();
											}
										});

									}
								} catch (Exception e) {
									e.printStackTrace();
								}
							}
						}).start();
					}

					@Override
					public void failed() {
					}
				});
				dialog.show();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	};

	private View.OnClickListener deleteMessageClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			try {
				PasswordConfirmDialog dialog = new PasswordConfirmDialog(CustomServiceListDetailInfo.this, new PasswordConfirmDialog.PasswordConfirmCallback() {
					@Override
					public void success() {
						try {
							// The server delete runs on its own thread, fire and forget: the local
							// delete and close below neither wait for it nor check its response.
							new Thread(new Runnable() {
								@Override
								public void run() {
									try {
										String urlStr = "Chat/DelChatRecord?userid=" + AccountSession.getLoginUser().getID() + "&friendid=" + friendid;
										ApiClient.sendUrl(urlStr);
									} catch (Exception e) {
										e.printStackTrace();
									}
								}
							}).start();

							sqliteUtil.deleteALLMessageByID(friendid, isGroupChat);
							int idRow = -1;
							// The first conversation matching both the id and the group flag is
							// found; its messages are cleared, but the entry stays in the list.
							for (int i = 0; i < customServiceIMInfos.size(); i++) {
								if (customServiceIMInfos.get(i).isTheSameObject(Integer.valueOf(friendid), isGroupChat)) {
									idRow = i;
									break;
								}
							}
							if (idRow >= 0)
								customServiceIMInfos.get(idRow).getChatInfos().clear();
							setResult(RESULT_OK);
							finish();
						} catch (Exception e) {
							e.printStackTrace();
						}
					}

					@Override
					public void failed() {

					}
				});

				dialog.show();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	};
	private View.OnClickListener deleteLocalClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			try {
				// Same local cleanup as the password-protected delete, but with no password check
				// and no server call.
				sqliteUtil.deleteALLMessageByID(friendid, isGroupChat);
				int idRow = -1;
				for (int i = 0; i < customServiceIMInfos.size(); i++) {
					if (customServiceIMInfos.get(i).isTheSameObject(Integer.valueOf(friendid), isGroupChat)) {
						idRow = i;
						break;
					}
				}
				if (idRow >= 0)
					customServiceIMInfos.get(idRow).getChatInfos().clear();
				setResult(RESULT_OK);
				finish();

			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	};

	private View.OnClickListener intercomClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			try {
				// Only a static flag on CustomServiceListDetail is set; no result is set before
				// closing.
				CustomServiceListDetail.isIntercom = true;
				finish();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	};

	private View.OnClickListener fileRecordClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			try {
				Intent intent = new Intent(CustomServiceListDetailInfo.this, FileRecordActivity.class);
				// Always passes false for isGroupChat, whatever this screen received.
				intent.putExtra("isGroupChat", false);
				intent.putExtra("friendid", friendid);
				startActivity(intent);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	};

	/**
	 * Turns one server record into a ChatMessage, attaches it to this conversation, and saves the
	 * conversation; any exception skips the record and is only printed.
	 */
	private void combinList(JSONObject jsonObject) {
		try {
			ChatMessage chatMessage;
			String userID = jsonObject.getString("UserID");
			String type = jsonObject.getString("Type");
			String strText = jsonObject.getString("StrText");
			String length = jsonObject.getString("Length");
			String serverDate = jsonObject.getString("ServerDate");
			// "yuantu" is optional and defaults to an empty string, and is read only for image
			// messages; every other key read with getString or getLong is required.
			String yuantu = jsonObject.has("yuantu") ? jsonObject.getString("yuantu") : "";
			long timeStmp = jsonObject.getLong("TimeStmp");
			boolean isMySelf = userID.equals(AccountSession.getLoginUser().getID()) ? true : false;

			int idRow = -1;

			for (int i = 0; i < customServiceIMInfos.size(); i++) {
				if (customServiceIMInfos.get(i).isTheSameObject(Integer.valueOf(friendid), isGroupChat)) {
					idRow = i;
					break;
				}
			}
			CustomServiceInfo customServiceInfo;
			// Removing and then reinserting at 0 moves the match to the front: with [A, B, C] and
			// a match at index 2, removal gives [A, B] and insertion gives [C, A, B]. With no
			// match, a new conversation is put at the front.
			if (idRow >= 0) {
				customServiceInfo = customServiceIMInfos.get(idRow);
				customServiceIMInfos.remove(idRow);
			} else {
				customServiceInfo = new CustomServiceInfo(isGroupChat);
			}

			// 将该会话移到列表首位
			if (customServiceIMInfos.size() > 0)
				customServiceIMInfos.add(0, customServiceInfo);
			else
				customServiceIMInfos.add(customServiceInfo);

			// Name and head photos are refreshed from the group or friend store on every record;
			// if the lookup returns null, the earlier values are kept.
			if (isGroupChat) {
				GroupBaseInfo groupBaseInfo = GroupManager.getGroupBaseInfo(friendid);

				if (groupBaseInfo != null) {
					customServiceInfo.setLocalHeadphoto(groupBaseInfo.getLocalHeadImg());
					customServiceInfo.setServiceHeadphoto(groupBaseInfo.getServerHeadImg());

					customServiceInfo.setNickName(groupBaseInfo.getNickName());
				}
			} else {
				UserInfo userInfo = FriendStore.getFriendUser(friendid);
				if(userInfo != null) {
					customServiceInfo.setLocalHeadphoto(userInfo.getLocalHeadImg());
					customServiceInfo.setServiceHeadphoto(userInfo.getServiceHeadImg());
					customServiceInfo.setNickName(userInfo.getNickName());
				}
			}
			customServiceInfo.setUserId(Integer.valueOf(friendid));

			// Raised once per record, so fetching five records adds five unread messages.
			customServiceInfo.addNoReadMessageCount();

			List<ChatMessage> chatInfos = customServiceInfo.getChatInfos();
			// A null or empty list is replaced by a new one; a non-empty list is added to in
			// place.
			if (chatInfos == null || chatInfos.size() == 0) {
				chatInfos = new ArrayList<>();
			}
			chatMessage = new ChatMessage();
			// The server Type string picks the message kind. An unmatched type leaves the kind
			// unset, but the message is still stored.
			if (type.equals(MessageProtocol.MSG_SEND_GROUP_NICKNAME)) {
				chatMessage.setMes_Type(ChatMessage.GROUP_MESSAGE_NICKNAME);
				chatMessage.setContent(strText);
			} else if (type.equals(MessageProtocol.MSG_SEND_GROUP_ADD)) {
				chatMessage.setMes_Type(ChatMessage.GROUP_MESSAGE_ADD);
				chatMessage.setContent(strText);
			} else if (type.equals(MessageProtocol.MSG_SEND_GROUP_LEAVE)) {
				chatMessage.setMes_Type(ChatMessage.GROUP_MESSAGE_LEAVE);
				chatMessage.setContent(strText);
			} else if (type.equals(MessageProtocol.MSG_SEND_GROUP_MESSAGE)) {
				chatMessage.setMes_Type(ChatMessage.GROUP_MESSAGE_TYPE);
				chatMessage.setContent(strText);
			} else if (type.equals(MessageProtocol.MSG_SEND_TEXT)) {
				chatMessage.setMes_Type(ChatMessage.TEXT_TYPE);
				chatMessage.setContent(strText);
			} else if (type.equals(MessageProtocol.MSG_SEND_TEXT_VIDEO_START)) {
				chatMessage.setMes_Type(ChatMessage.TEXT_VIDEO_START_TYPE);
				chatMessage.setContent(strText);
			} else if (type.equals(MessageProtocol.MSG_SEND_TEXT_VIDEO_END)) {
				chatMessage.setMes_Type(ChatMessage.TEXT_VIDEO_END_TYPE);
				chatMessage.setContent(strText);
			} else if (type.equals(MessageProtocol.MSG_SEND_TEXT_AUDIO_START)) {
				chatMessage.setMes_Type(ChatMessage.TEXT_AUDIO_START_TYPE);
				chatMessage.setContent(strText);
			} else if (type.equals(MessageProtocol.MSG_SEND_TEXT_AUDIO_END)) {
				chatMessage.setMes_Type(ChatMessage.TEXT_AUDIO_END_TYPE);
				chatMessage.setContent(strText);
			} else if (type.equals(MessageProtocol.MSG_SEND_IMAGE)) {
				chatMessage.setMes_Type(ChatMessage.IMAGE_TYPE);
				chatMessage.setServiceImageURL(strText);
				chatMessage.setServiceImageOriginalURL(yuantu);
			} else if (type.equals(MessageProtocol.MSG_SEND_VOICE)) {
				chatMessage.setMes_Type(ChatMessage.VOICE_TYPE);
				chatMessage.setServiceVoiceUrl(strText);
				// A non-numeric Length throws here and drops the record.
				chatMessage.setVoiceTime(Integer.valueOf(length));
			} else if (type.equals(MessageProtocol.MSG_SEND_FILE)) {
				chatMessage.setMes_Type(ChatMessage.FILE_TYPE);
				chatMessage.setServiceFileUrl(strText);
				chatMessage.setFileParamFromUrl(strText);
				chatMessage.setFileSize(length);
			} else if (type.equals(MessageProtocol.MSG_SEND_VIDEO)) {
				chatMessage.setMes_Type(ChatMessage.VIDEO_TYPE);
				chatMessage.setServiceVideoUrl(strText);
			} else if (type.equals(MessageProtocol.MSG_SEND_LOCATION)) {
				chatMessage.setMes_Type(ChatMessage.LOCATION_TYPE);
				chatMessage.setServiceLocationUrl(strText);
				// For locations, Length holds lat,lon,name with an optional address. For example,
				// "22.5,114.1,Park,Road 1" gives lat 22.5, lon 114.1, name Park and address Road
				// 1. Fewer than three parts throws and drops the record.
				String[] temp = length.split(",");
				chatMessage.setLat(Double.valueOf(temp[0]));
				chatMessage.setLon(Double.valueOf(temp[1]));
				chatMessage.setLocationName(temp[2]);
				if (temp.length > 3)
					chatMessage.setLocationAddress(temp[3]);
			} else if (type.equals(MessageProtocol.MSG_SEND_WEB_SHARE)) {
				chatMessage.setMes_Type(ChatMessage.WEB_SHARE_TYPE);
				chatMessage.setContent(strText);
				// For web shares, Length carries the title; for system messages it carries the
				// URL.
				chatMessage.setWebShareTitle(length);
			} else if (type.equals(MessageProtocol.MSG_SEND_SYSTEM_MESSAGE)) {
				chatMessage.setMes_Type(ChatMessage.SYSTEM_MESSAGE);
				chatMessage.setContent(strText);
				chatMessage.setSystemUrl(length);
			}

			// Every fetched message is marked as sent successfully.
			chatMessage.setSendType(ChatMessage.SEND_SUCCESS);
			// In group chat the sender is the record's UserID. In single chat fromid is always the
			// friend, even for the user's own messages, which only isMySelf distinguishes.
			if (isGroupChat) {
				chatMessage.setFromid(userID);
			} else
				chatMessage.setFromid(friendid);

			chatMessage.setMes_Date(serverDate);
			chatMessage.setTimeStamp(timeStmp);
			chatMessage.setMySelf(isMySelf);

			// Group messages take the head photo of the sending member when the member is found.
			// Single-chat messages copy the conversation's photos set above.
			if (isGroupChat) {
				GroupBaseInfo groupBaseInfo = GroupManager.getGroupBaseInfo(friendid);

				UserInfo userInfo = groupBaseInfo != null ? groupBaseInfo.getMemberUserFromID(userID) : null;
				if (userInfo != null) {
					chatMessage.setLocalHeadphoto(userInfo.getLocalHeadImg());
					chatMessage.setServiceHeadphoto(userInfo.getServiceHeadImg());
				}
			} else {
				chatMessage.setLocalHeadphoto(customServiceInfo.getLocalHeadphoto());
				chatMessage.setServiceHeadphoto(customServiceInfo.getServiceHeadphoto());
			}
			// A missing Token throws only here, after the conversation has been moved and its
			// unread count raised, so those changes remain while the message is dropped.
			String token = jsonObject.getString("Token");
			chatMessage.setToken(token);
			// With isHasData true the message is still set as the latest one and inserted, but is
			// not added to the list.
			if (!isHasData)
				chatInfos.add(chatMessage);
			customServiceInfo.setChatInfos(chatInfos);
			customServiceInfo.setChatInfo(chatMessage);
			// If the insert fails, the message is taken back out of the in-memory list; with
			// isHasData true it was never added, so nothing is removed.
			if (!sqliteUtil.insertMessage(customServiceInfo))
				chatInfos.remove(chatMessage);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
