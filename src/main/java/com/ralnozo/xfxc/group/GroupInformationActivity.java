/*
 * Shows a work group's detail screen: the member grid, a do-not-disturb switch, the group name,
 * and actions to fetch server history, clear history, open file records, and delete or leave the
 * group. onCreate reads the static groupBaseInfo, which must be set before the activity starts,
 * and takes the members from GroupManager and the conversation list from CustomServiceManager.
 * Later actions change that conversation list in place. Network calls run on plain background
 * threads through ApiClient.sendUrl and post UI changes back with runOnUiThread. Results reach the
 * caller through setResult: RESULT_OK after changes, 5 after deleting or leaving, and an
 * "@nickname " extra after a long press on a member.
 */
package com.ralnozo.xfxc.group;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.AdapterView.OnItemLongClickListener;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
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
import com.ralnozo.xfxc.customserver.PasswordConfirmDialog;
import com.ralnozo.xfxc.customserver.PasswordConfirmDialog.PasswordConfirmCallback;
import com.ralnozo.xfxc.customserver.filerecord.FileRecordActivity;
import com.ralnozo.xfxc.database.MessageRepository;
import com.ralnozo.xfxc.friend.FriendPersinalInformation;
import com.ralnozo.xfxc.group.adapter.GroupInformationAdapter;
import com.ralnozo.xfxc.group.items.GroupBaseInfo;
import com.ralnozo.xfxc.personal.PersonalInformationChange;
import com.ralnozo.messaging.push.MessageProtocol;
import com.ralnozo.messaging.push.PushDataListener;
import com.ralnozo.messaging.push.PushService;
import com.ralnozo.messaging.push.SendMessageResult;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONObject;

public class GroupInformationActivity extends BaseActivity {
	private GridView group_gridview;
	private RelativeLayout group_info_not_disturb;
	private ImageView group_info_not_disturb_image;

	private RelativeLayout group_info_nickname_relativelayout;
	private TextView group_info_nickname_textview;

	/**
	 * Static hand-over slot for the group to show. onCreate dereferences it first, so if it is
	 * null the exception is caught there and the activity finishes at once.
	 */
	public static GroupBaseInfo groupBaseInfo;
	/**
	 * Members of the group as held by GroupManager, reassigned after add or remove results. Its
	 * size decides the grid's extra cells: the position equal to the size is the add cell, and for
	 * the owner size + 1 is the delete cell.
	 */
	private List<UserInfo> loginUsers = new ArrayList<UserInfo>();
	private GroupInformationAdapter adapter;
	private ImageView left_bnt;
	private TextView title_textview;

	private TextView group_info_members_count_text;
	private TextView group_info_get_message_text;
	private TextView group_info_delete_message_text;
	private TextView group_info_delete_local_message_text;
	private TextView group_info_file_record_text;
	private TextView group_info_delete_textview;
	/**
	 * Conversation entries taken from CustomServiceManager in onCreate; the handlers below clear,
	 * remove or move this group's entry inside this list.
	 */
	private List<CustomServiceInfo> customServiceIMInfos;
	private MessageRepository sqliteUtil;
	/**
	 * Read from the "isHasData" extra; when true, combinList writes fetched messages to the
	 * database but does not append them to the in-memory chat list.
	 */
	private boolean isHasData;
	/**
	 * Request codes for startActivityForResult; the grid handler passes the literals 1 and 2,
	 * which equal ADD_FRIEND and DELETE_FRIEND, so onActivityResult routes them to those cases.
	 */
	private final int ADD_FRIEND = 1;
	private final int DELETE_FRIEND = 2;
	private final int UPDATE_NICKNAME = 11;

	/**
	 * Set in initData when the logged-in user's ID equals the group owner's ID; the owner's grid
	 * gets an extra delete-member cell.
	 */
	private boolean isGroupMain = false;
	/**
	 * Copy of the group id taken in onCreate and compared by the push listener; it stays empty
	 * until onCreate runs.
	 */
	private String groupID = "";

	/**
	 * Splits each push payload into records on the marker string and closes this screen when a
	 * matching record names this group.
	 */
	private PushDataListener pushDataListener = new PushDataListener() {

		@Override
		public void pushData(String data) {
			try {
				// Drops the first marker so that a payload which begins with it does not yield an
				// empty first record from split.
				data = data.replaceFirst("ぼ∨", "");
				String datas[] = data.split("ぼ∨");
				for (int i = 0; i < datas.length; i++) {
					String item = datas[i];
					// For records starting with "1211", the value extracted with arguments 24 and
					// 20 is compared with groupID, and a match posts finish to the UI thread.
					if (item.startsWith("1211")) {
						String id = MessageProtocol.trimmedSubstring(item, 24, 20);
						if (TextUtils.equals(groupID, id)) {
							GroupInformationActivity.this.runOnUiThread(new Runnable() {

								@Override
								public void run() {
									finish();
								}
							});
						}
					} else if (item.startsWith("1212")) {
						// For "1212" records, one whose first extracted field (arguments 4 and 20)
						// equals the logged-in user's ID is skipped, so only records naming
						// another user can close the screen.
						String oldid = MessageProtocol.trimmedSubstring(item, 4, 20);
						if (TextUtils.equals(oldid, AccountSession.getLoginUser().getID())) {
							continue;
						}
						String id = MessageProtocol.trimmedSubstring(item, 24, 20);
						if (TextUtils.equals(groupID, id)) {
							GroupInformationActivity.this.runOnUiThread(new Runnable() {

								@Override
								public void run() {
									finish();
								}
							});
						}
					}
				}
			} catch (Exception e) {
				// The try covers the whole loop, so one bad record abandons the remaining records
				// of that payload.
				e.printStackTrace();
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.group_imformation_activity);
		// Order matters: groupID and the conversation list are set and the listener registered
		// before initData, initView and setAdapter read them. Any exception along the way finishes
		// the activity.
		try {
			groupID = groupBaseInfo.getId();
			customServiceIMInfos = CustomServiceManager.getCustomServicePersonInfos();
			sqliteUtil = new MessageRepository(this);
			PushService.addPushDataListener(pushDataListener);
			initData();
			initView();
			setAdapter();
		} catch (Exception e) {
			finish();
			e.printStackTrace();
		}

	}

	/**
	 * Sizes the grid to whole rows of four cells, each 75 + 15 dp tall. The cell count is members
	 * + 2 for the owner (add and delete cells) and members + 1 otherwise. Example: owner with 6
	 * members gives 8 cells, 8 / 4 = 2 with no remainder, so 2 rows and 180 dp; a non-owner with 6
	 * members gives 7 cells, 7 / 4 = 1 with remainder 3, so 2 rows as well.
	 */
	@Override
	protected void onResume() {
		try {
			if (adapter != null) {
				int size = 0;
				if (isGroupMain) {
					size = (loginUsers.size() + 2) / 4;
					if ((loginUsers.size() + 2) % 4 != 0)
						size++;
				} else {
					size = (loginUsers.size() + 1) / 4;
					if ((loginUsers.size() + 1) % 4 != 0)
						size++;
				}
				group_gridview.getLayoutParams().height = CommonUtils.dip2px(this, size * (75 + 15));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		super.onResume();
	}

	@Override
	protected void onDestroy() {
		// Clears the member list held by GroupManager and unregisters the push listener, so later
		// pushes no longer call finish on this destroyed screen.
		GroupManager.setLoginUsers(null);
		PushService.removePushDataListener(pushDataListener);
		super.onDestroy();
	}

	/**
	 * Hides the soft keyboard using the back button's window token before closing. If finish runs
	 * before initView has set left_bnt, the failure is caught and the activity still closes.
	 */
	@Override
	public void finish() {
		try {
			InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(left_bnt.getWindowToken(), 0);
		} catch (Exception e) {
			e.printStackTrace();
		}
		super.finish();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only successful results are handled; a cancelled edit, add or delete leaves the screen
		// unchanged.
		if (resultCode == RESULT_OK) {
			try {
				switch (requestCode) {
				// The edited name comes back in the "result" extra from PersonalInformationChange.
				case UPDATE_NICKNAME:
					updateNickName(data.getStringExtra("result"));
					break;
				case ADD_FRIEND:
					// The member list is re-read from GroupManager, a new adapter is built on it,
					// and the title and member-count labels are refreshed. Only the add case also
					// sets RESULT_OK for the caller.
					loginUsers = GroupManager.getLoginUsers();
					adapter = new GroupInformationAdapter(this, loginUsers, isGroupMain);
					group_gridview.setAdapter(adapter);
					title_textview.setText("工作组信息(" + loginUsers.size() + ")");
					group_info_members_count_text.setText("全部工作组成员(" + loginUsers.size() + ")");
					setResult(RESULT_OK);
					break;
				case DELETE_FRIEND:
					loginUsers = GroupManager.getLoginUsers();
					adapter = new GroupInformationAdapter(this, loginUsers, isGroupMain);
					group_gridview.setAdapter(adapter);
					title_textview.setText("工作组信息(" + loginUsers.size() + ")");
					group_info_members_count_text.setText("全部工作组成员(" + loginUsers.size() + ")");
					break;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/***
	 * 更改群名字
	 * 
	 * @param content
	 */
	private void updateNickName(final String content) {
		// On a background thread: sends the new name to the server; when the reply's flag is true,
		// pushes "0210" to the members, updates the stored name and label on the UI thread, and
		// appends a local group message about the change to the conversation list. It then pushes
		// that text as "5000" and marks the local message sent or failed from the result, then
		// calls GroupManager.syncGroupInfo.
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					// Encoding keeps characters such as spaces or '&' in the name from breaking
					// the query string.
					String code = Uri.encode(content);
					String responseData = ApiClient.sendUrl("Chat/EditGroupNameByid?gid=" + groupBaseInfo.getId() + "&nickname=" + code);
					if (!TextUtils.isEmpty(responseData)) {
						JSONObject jsonObject = new JSONObject(responseData);
						final boolean flag = jsonObject.getBoolean("flag");
						String msg = jsonObject.getString("msg");
						// The server's "msg" is shown whether or not the flag is true.
						showToastOnActivity(msg);
						if (flag) {
							PushService.sendGroupMessage("0210", AccountSession.getLoginUser().getID(), groupBaseInfo.getId(), "", "",
									groupBaseInfo.getMemberIDs());

							runOnUiThread(new Runnable() {

								@Override
								public void run() {
									groupBaseInfo.setNickName(content);
									group_info_nickname_textview.setText(content);
									setResult(RESULT_OK);
								}
							});

							String chatContentString = "" + AccountSession.getLoginUser().getNickName() + "修改工作组名称为" + content;
							final ChatMessage chatInfo = getBaServiceChatInfo();
							chatInfo.setContent(chatContentString);
							chatInfo.setMes_Type(ChatMessage.GROUP_MESSAGE_TYPE);

							// false means the message goes only into the in-memory conversation
							// list, not into the database.
							addChatInfo(chatInfo, groupBaseInfo, false);

							new SendMessageResult();
							final SendMessageResult sendMessageResult = PushService.sendGroupMessage("5000", AccountSession.getLoginUser().getID(), groupBaseInfo.getId(),
									chatContentString, "", groupBaseInfo.getMemberIDs());
							GroupInformationActivity.this.runOnUiThread(new Runnable() {

								@Override
								public void run() {
									// On success the server's token, date and timestamp replace
									// the local ones. On failure the local token is kept, and a
									// "DELETE" result marks the message as not from a friend and
									// updates its database row by that local token.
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
								}
							});
							GroupManager.syncGroupInfo(null);
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}).start();
	}

	private void initData() {
		// Reads the "isHasData" extra (default false) and the member list. getGroupMainID() is
		// compared with equals, so a null owner ID throws here and onCreate finishes the activity.
		isHasData = getIntent().getBooleanExtra("isHasData", false);
		loginUsers = GroupManager.getLoginUsers();
		if (groupBaseInfo.getGroupMainID().equals(AccountSession.getLoginUser().getID())) {
			isGroupMain = true;
		}
	}

	/**
	 * Finds each view and attaches its handler. It must run after initData, because the title and
	 * member-count labels read loginUsers and the delete label depends on the owner check.
	 */
	private void initView() {
		group_info_not_disturb = (RelativeLayout) findViewById(R.id.group_info_not_disturb);
		group_info_not_disturb.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				try {
					// Flips the local flag and icon at once, then reports state 1 (on) or 0 (off)
					// to the server on a background thread; the response is not read.
					groupBaseInfo.setNotDisturb(!groupBaseInfo.isNotDisturb());
					if (groupBaseInfo.isNotDisturb())
						group_info_not_disturb_image.setBackgroundResource(R.drawable.personal_main_setting_voice_image_on);
					else
						group_info_not_disturb_image.setBackgroundResource(R.drawable.personal_main_setting_voice_image_off);

					new Thread(new Runnable() {
						public void run() {
							int state = groupBaseInfo.isNotDisturb() ? 1 : 0;
							ApiClient.sendUrl("Chat/DoSetUserGroupChatState?userid=" + AccountSession.getLoginUser().getID() + "&groupid="
									+ groupBaseInfo.getId() + "&state=" + state);
						}
					}).start();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
		// The image is looked up after the click listener is attached; the listener only touches
		// it when clicked, by which time it is set.
		group_info_not_disturb_image = (ImageView) findViewById(R.id.group_info_not_disturb_image);
		if (groupBaseInfo != null) {
			if (groupBaseInfo.isNotDisturb()) {
				group_info_not_disturb_image.setBackgroundResource(R.drawable.personal_main_setting_voice_image_on);
			} else {
				group_info_not_disturb_image.setBackgroundResource(R.drawable.personal_main_setting_voice_image_off);
			}
		}

		group_info_nickname_relativelayout = (RelativeLayout) findViewById(R.id.group_info_nickname_relativelayout);
		group_info_nickname_relativelayout.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// The edit screen receives the current name and a title; its result returns under
				// UPDATE_NICKNAME.
				Intent intent = new Intent(GroupInformationActivity.this, PersonalInformationChange.class);
				intent.putExtra("content", groupBaseInfo.getNickName());
				intent.putExtra("title", "更改名称");
				startActivityForResult(intent, UPDATE_NICKNAME);
			}
		});
		group_info_nickname_textview = (TextView) findViewById(R.id.group_info_nickname_textview);
		group_info_nickname_textview.setText(groupBaseInfo.getNickName());

		left_bnt = (ImageView) findViewById(R.id.left_bnt);
		left_bnt.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
		title_textview = (TextView) findViewById(R.id.title_textview);
		title_textview.setText("工作组信息(" + loginUsers.size() + ")");

		group_gridview = (GridView) findViewById(R.id.group_gridview);
		// Positions below loginUsers.size() are members and open their profile via getfriendInfo.
		// The position equal to the size opens the add-member list, and for the owner size + 1
		// opens the delete-member list. Example: an owner with 5 members has members at 0–4, add
		// at 5 and delete at 6.
		group_gridview.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				try {
					if (isGroupMain) {
						if (position == loginUsers.size() + 1) {
							Intent intent = new Intent(GroupInformationActivity.this, GroupDeleteListActivity.class);
							intent.putExtra("groupid", groupBaseInfo.getId());
							startActivityForResult(intent, 2);
						} else if (position == loginUsers.size()) {
							Intent intent = new Intent(GroupInformationActivity.this, GroupSelectListActivity.class);

							intent.putExtra("isAddFriend", true);
							intent.putExtra("groupid", groupBaseInfo.getId());
							startActivityForResult(intent, 1);
						} else {
							getfriendInfo(loginUsers.get(position).getID());
						}
					} else {
						if (position == loginUsers.size()) {
							Intent intent = new Intent(GroupInformationActivity.this, GroupSelectListActivity.class);
							intent.putExtra("isAddFriend", true);
							intent.putExtra("groupid", groupBaseInfo.getId());
							startActivityForResult(intent, 1);
						} else {
							getfriendInfo(loginUsers.get(position).getID());
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
		// A long press on a member returns "@" + nickname + " " to the caller and closes. Long
		// presses on the add or delete cells return false, so the press is not consumed.
		group_gridview.setOnItemLongClickListener(new OnItemLongClickListener() {

			@Override
			public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {

				try {
					if (position < loginUsers.size()) {
						UserInfo temp = loginUsers.get(position);
						Intent intent = new Intent();
						intent.putExtra("nickname", "@" + temp.getNickName() + " ");
						setResult(RESULT_OK, intent);
						finish();
						return true;
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				return false;
			}
		});
		group_info_members_count_text = (TextView) findViewById(R.id.group_info_members_count_text);
		group_info_members_count_text.setText("全部工作组成员(" + loginUsers.size() + ")");

		group_info_get_message_text = (TextView) findViewById(R.id.group_info_get_message_text);
		group_info_get_message_text.setOnClickListener(getMessageClickListener);

		// After the password dialog succeeds: asks the server on a background thread to delete
		// this user's group messages, deletes the local rows, and empties the group's in-memory
		// chat list while keeping its conversation entry. It then sets RESULT_OK and closes. The
		// server reply is ignored, and Integer.valueOf needs a numeric group id or the catch skips
		// the remaining steps.
		group_info_delete_message_text = (TextView) findViewById(R.id.group_info_delete_message_text);
		group_info_delete_message_text.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				try {
					PasswordConfirmDialog dialog = new PasswordConfirmDialog(GroupInformationActivity.this, new PasswordConfirmCallback() {

						@Override
						public void success() {
							try {
								new Thread(new Runnable() {

									@Override
									public void run() {
										try {
											ApiClient.sendUrl("Chat/DoGroupUserDeledate?gid=" + groupBaseInfo.getId() + "&uid="
													+ AccountSession.getLoginUser().getID());
										} catch (Exception e) {
											e.printStackTrace();
										}
									}
								}).start();
								sqliteUtil.deleteALLMessageByID(groupBaseInfo.getId(), true);
								int index = -1;
								for (int i = 0; i < customServiceIMInfos.size(); i++) {
									if (customServiceIMInfos.get(i).isTheSameObject(Integer.valueOf(groupBaseInfo.getId()), true)) {
										index = i;
										break;
									}
								}
								if (index >= 0) {
									customServiceIMInfos.get(index).getChatInfos().clear();
								}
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
		});

		// Local-only variant of the handler above: no password dialog and no server call, just the
		// database and in-memory clearing, RESULT_OK and finish.
		group_info_delete_local_message_text = (TextView) findViewById(R.id.group_info_delete_local_message_text);
		group_info_delete_local_message_text.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				try {
					sqliteUtil.deleteALLMessageByID(groupBaseInfo.getId(), true);
					int index = -1;
					for (int i = 0; i < customServiceIMInfos.size(); i++) {
						if (customServiceIMInfos.get(i).isTheSameObject(Integer.valueOf(groupBaseInfo.getId()), true)) {
							index = i;
							break;
						}
					}
					if (index >= 0) {
						customServiceIMInfos.get(index).getChatInfos().clear();
					}
					setResult(RESULT_OK);
					finish();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});

		group_info_file_record_text = (TextView) findViewById(R.id.group_info_file_record_text);
		group_info_file_record_text.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Opens the file records screen in group mode, passing the group id as "friendid".
				Intent intent = new Intent(GroupInformationActivity.this, FileRecordActivity.class);
				intent.putExtra("isGroupChat", true);
				intent.putExtra("friendid", groupBaseInfo.getId());
				startActivity(intent);

			}
		});

		group_info_delete_textview = (TextView) findViewById(R.id.group_info_delete_textview);
		// Non-owners see the leave-group label; the owner keeps the layout's own text for deleting
		// the group.
		if (!TextUtils.equals(groupBaseInfo.getGroupMainID(), AccountSession.getLoginUser().getID())) {
			group_info_delete_textview.setText("退出本组");
		}
		group_info_delete_textview.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// On a background thread the owner deletes the group and any other member leaves
				// it. Both branches act only on a non-empty reply whose flag is true. After
				// notifying members by push they run delete(), drop the group from GroupManager,
				// set result 5 and finish, all on the UI thread.
				new Thread(new Runnable() {

					@Override
					public void run() {
						try {
							if (groupBaseInfo.getGroupMainID().equals(AccountSession.getLoginUser().getID())) {
								// 群主删除该群
								String responseData = ApiClient.sendUrl("Chat/DeleGroupInfo?gid=" + groupBaseInfo.getId());
								if (!TextUtils.isEmpty(responseData)) {
									JSONObject jsonObject = new JSONObject(responseData);
									final boolean flag = jsonObject.getBoolean("flag");
									// In this branch the text shown to the user comes from the
									// reply's "options" field rather than "msg".
									String msg = jsonObject.getString("options");
									showToastOnActivity(msg);
									if (flag) {
										PushService.sendGroupMessage("0211", AccountSession.getLoginUser().getID(), groupBaseInfo.getId(), "", "",
												groupBaseInfo.getMemberIDs());
										runOnUiThread(new Runnable() {

											@Override
											public void run() {
												delete();
												GroupManager.removeGroupBaseInfo(groupBaseInfo.getId());
												setResult(5);
												finish();
											}
										});
									}
								}
							} else {
								// 群成员退出该群
								String responseData = ApiClient.sendUrl("Chat/OutGroupByUserid?gid=" + groupBaseInfo.getId() + "&uid="
										+ AccountSession.getLoginUser().getID());
								if (!TextUtils.isEmpty(responseData)) {
									JSONObject jsonObject = new JSONObject(responseData);
									final boolean flag = jsonObject.getBoolean("flag");
									if (flag) {
										// A leaving member sends "0210" and then a "5002" message
										// whose text names the user; combinList maps "5002" to
										// GROUP_MESSAGE_LEAVE.
										PushService.sendGroupMessage("0210", AccountSession.getLoginUser().getID(), groupBaseInfo.getId(), "", "",
												groupBaseInfo.getMemberIDs());

										String contentString = "" + AccountSession.getLoginUser().getNickName() + "退出了"
												+ "工作组";
										PushService.sendGroupMessage("5002", AccountSession.getLoginUser().getID(), groupBaseInfo.getId(),
												contentString, "", groupBaseInfo.getMemberIDs());
										runOnUiThread(new Runnable() {

											@Override
											public void run() {
												delete();
												GroupManager.removeGroupBaseInfo(groupBaseInfo.getId());
												setResult(5);
												finish();
											}
										});
									}
								}
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}).start();
			}
		});

		detail_info_intercom_text = (TextView) findViewById(R.id.detail_info_intercom_text);
		detail_info_intercom_text.setOnClickListener(intercomClickListener);

	}

	/**
	 * Asks the server on a background thread to delete this user's group messages, then deletes
	 * the local rows on the calling thread. Unlike the clear-history handlers, it removes the
	 * group's conversation entry from the list entirely.
	 */
	private void delete() {
		new Thread(new Runnable() {

			@Override
			public void run() {
				try {
					ApiClient.sendUrl("Chat/DoGroupUserDeledate?gid=" + groupBaseInfo.getId() + "&uid=" + AccountSession.getLoginUser().getID());
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}).start();
		sqliteUtil.deleteALLMessageByID(groupBaseInfo.getId(), true);
		int index = -1;
		for (int i = 0; i < customServiceIMInfos.size(); i++) {
			if (customServiceIMInfos.get(i).isTheSameObject(Integer.valueOf(groupBaseInfo.getId()), true)) {
				index = i;
				break;
			}
		}
		if (index >= 0) {
			customServiceIMInfos.remove(index);
		}
	}

	/**
	 * Builds the adapter on the first call; later calls only notify it that the data changed.
	 */
	private void setAdapter() {
		try {
			if (adapter == null) {
				adapter = new GroupInformationAdapter(this, loginUsers, isGroupMain);
				group_gridview.setAdapter(adapter);
			} else {
				adapter.notifyDataSetChanged();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * After the password dialog succeeds, requests group history from the server using the oldest
	 * locally stored message token as the "token" parameter. Each returned object is stored
	 * through combinList. Then, on the UI thread, RESULT_OK is set if at least one message arrived
	 * and the screen closes. An empty reply leaves the screen open.
	 */
	private OnClickListener getMessageClickListener = new OnClickListener() {

		@Override
		public void onClick(View v) {
			try {
				PasswordConfirmDialog dialog = new PasswordConfirmDialog(GroupInformationActivity.this, new PasswordConfirmCallback() {

					@Override
					public void success() {
						new Thread(new Runnable() {

							@Override
							public void run() {
								try {
									UserInfo userInfo2 = AccountSession.getLoginUser();
									String quber = sqliteUtil.getOldestMessageById(groupBaseInfo.getId(), true);
									String tempString = ApiClient.sendUrl(
											"Chat/GetGroupChatMessage?userid=" + userInfo2.getID() + "&groupid=" + groupBaseInfo.getId() + "&token=" + quber);

									if (!TextUtils.isEmpty(tempString)) {
										JSONObject jsonRoot = new JSONObject(tempString);
										final JSONArray jsonArray = jsonRoot.getJSONArray("options");
										String msg = jsonRoot.getString("msg");
										// The server message is shown only when it is non-empty.
										if (!TextUtils.isEmpty(msg)) {
											showToastOnActivity(msg);
										}
										for (int i = 0; i < jsonArray.length(); i++) {
											JSONObject jsonObejct = jsonArray.getJSONObject(i);
											combinList(jsonObejct);
										}

										runOnUiThread(new Runnable() {

											@Override
											public void run() {
												if (jsonArray.length() != 0) {
													setResult(RESULT_OK);
												}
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

	/***
	 * 处理新到的消息
	 * 
	 * @param groupJsonObject
	 */

	private void combinList(JSONObject groupJsonObject) {
		// Turns one server message into a ChatMessage, moves or creates the group's conversation
		// entry at the front of the list, raises its unread count and inserts it into the
		// database. The in-memory append happens only when isHasData is false and is undone if the
		// insert fails.
		try {
			String userid = groupJsonObject.getString("UserID");
			String type = groupJsonObject.getString("Type");
			String contentString = groupJsonObject.getString("StrText");
			String dataInfoString = groupJsonObject.getString("Length");
			String mesDate = groupJsonObject.getString("ServerDate");

			String fromID = groupJsonObject.getString("UserID");
			String friendID = groupJsonObject.getString("FriendID");
			String yuantu = "";
			if (groupJsonObject.has("yuantu")) {
				yuantu = groupJsonObject.getString("yuantu");
			}
			long timeStamp = groupJsonObject.getLong("TimeStmp");
			// The message counts as the user's own when its sender ID equals the logged-in user's
			// ID.
			boolean isText = true;
			if (AccountSession.getLoginUser().getID().equals(fromID))
				isText = true;
			else
				isText = false;

			// Messages for groups that GroupManager does not know are dropped before anything is
			// changed.
			if (GroupManager.getGroupBaseInfo(friendID) == null)
				return;
			int index = -1;
			for (int i = 0; i < customServiceIMInfos.size(); i++) {
				if (customServiceIMInfos.get(i).isTheSameObject(Integer.valueOf(friendID), true)) {
					index = i;
					break;
				}
			}
			CustomServiceInfo customServiceInfo = null;
			if (index >= 0) {
				customServiceInfo = customServiceIMInfos.get(index);
				customServiceIMInfos.remove(index);
			} else {
				customServiceInfo = new CustomServiceInfo(true);
			}
			// The found or newly created entry always ends up at index 0; add and add(0, …) give
			// the same result on an empty list.
			if (customServiceIMInfos.size() > 0) {
				customServiceIMInfos.add(0, customServiceInfo);
			} else {
				customServiceIMInfos.add(customServiceInfo);
			}

			GroupBaseInfo item = GroupManager.getGroupBaseInfo(friendID);
			if (item != null) {
				customServiceInfo.setLocalHeadphoto(item.getLocalHeadImg());
				customServiceInfo.setServiceHeadphoto(item.getServerHeadImg());
			}
			customServiceInfo.setNickName(item.getNickName());
			customServiceInfo.setUserId(Integer.valueOf(friendID));
			customServiceInfo.addNoReadMessageCount();
			List<ChatMessage> chatInfos = customServiceInfo.getChatInfos();
			// A null or empty chat list is replaced by a new list, which is handed back through
			// setChatInfos below.
			if (chatInfos == null || chatInfos.size() == 0)
				chatInfos = new ArrayList<ChatMessage>();
			ChatMessage tempCherInfo = new ChatMessage();
			// The type code chooses the message kind and which field receives StrText. A code not
			// listed leaves the message without type or content, but it is still stamped and
			// stored.
			if (type.equals("5000")) {
				tempCherInfo.setMes_Type(ChatMessage.GROUP_MESSAGE_NICKNAME);
				tempCherInfo.setContent(contentString);
			} else if (type.equals("5001")) {
				tempCherInfo.setMes_Type(ChatMessage.GROUP_MESSAGE_ADD);
				tempCherInfo.setContent(contentString);
			} else if (type.equals("5002")) {
				tempCherInfo.setMes_Type(ChatMessage.GROUP_MESSAGE_LEAVE);
				tempCherInfo.setContent(contentString);
			} else if (type.equals("0105")) {
				tempCherInfo.setMes_Type(ChatMessage.GROUP_MESSAGE_TYPE);
				tempCherInfo.setContent(contentString);
			} else if (type.equals("0100")) {
				tempCherInfo.setMes_Type(ChatMessage.TEXT_TYPE);
				tempCherInfo.setContent(contentString);
			} else if (type.equals("0315")) {
				tempCherInfo.setMes_Type(ChatMessage.TEXT_VIDEO_START_TYPE);
				tempCherInfo.setContent(contentString);
			} else if (type.equals("0316")) {
				tempCherInfo.setMes_Type(ChatMessage.TEXT_VIDEO_END_TYPE);
				tempCherInfo.setContent(contentString);
			} else if (type.equals("0355")) {
				tempCherInfo.setMes_Type(ChatMessage.TEXT_AUDIO_START_TYPE);
				tempCherInfo.setContent(contentString);
			} else if (type.equals("0356")) {
				tempCherInfo.setMes_Type(ChatMessage.TEXT_AUDIO_END_TYPE);
				tempCherInfo.setContent(contentString);
			} else if (type.equals("0103")) {
				tempCherInfo.setMes_Type(ChatMessage.IMAGE_TYPE);
				tempCherInfo.setServiceImageURL(contentString);
				tempCherInfo.setServiceImageOriginalURL(yuantu);
			} else if (type.equals("0101")) {
				tempCherInfo.setMes_Type(ChatMessage.VOICE_TYPE);
				tempCherInfo.setServiceVoiceUrl(contentString);
				// For voice messages, Length holds the duration; a non-numeric value throws and
				// the catch skips the rest of this message.
				tempCherInfo.setVoiceTime(Integer.valueOf(dataInfoString));
			} else if (type.equals("0104")) {
				tempCherInfo.setMes_Type(ChatMessage.FILE_TYPE);
				tempCherInfo.setServiceFileUrl(contentString);
				tempCherInfo.setFileParamFromUrl(contentString);
				tempCherInfo.setFileSize(dataInfoString);
			} else if (type.equals("0102")) {
				tempCherInfo.setMes_Type(ChatMessage.VIDEO_TYPE);
				tempCherInfo.setServiceVideoUrl(contentString);
			} else if (type.equals("0106")) {
				tempCherInfo.setMes_Type(ChatMessage.LOCATION_TYPE);
				tempCherInfo.setServiceLocationUrl(contentString);
				// For locations, Length is "lat,lon,name" with an optional fourth address part.
				// Example: "31.2,121.5,Office" gives lat 31.2, lon 121.5 and name "Office" with no
				// address.
				String[] loca = dataInfoString.split(",");
				tempCherInfo.setLat(Double.valueOf(loca[0]));
				tempCherInfo.setLon(Double.valueOf(loca[1]));
				tempCherInfo.setLocationName(loca[2]);
				if (loca.length > 3)
					tempCherInfo.setLocationAddress(loca[3]);
			} else if (type.equals("0107")) {
				tempCherInfo.setMes_Type(ChatMessage.WEB_SHARE_TYPE);
				tempCherInfo.setContent(contentString);
				tempCherInfo.setWebShareTitle(dataInfoString);
			} else if (type.equals("0150")) {
				tempCherInfo.setMes_Type(ChatMessage.SYSTEM_MESSAGE);
				tempCherInfo.setContent(contentString);
				tempCherInfo.setSystemUrl(dataInfoString);
			}
			tempCherInfo.setSendType(ChatMessage.SEND_SUCCESS);
			tempCherInfo.setFromid(userid);
			tempCherInfo.setMes_Date(mesDate);
			tempCherInfo.setTimeStamp(timeStamp);
			tempCherInfo.setMySelf(isText);
			// The sender's avatar comes from the group's member list; a sender not found there
			// leaves the avatar unset.
			UserInfo userInfo2 = item.getMemberUserFromID(fromID);
			if (userInfo2 != null) {
				tempCherInfo.setLocalHeadphoto(userInfo2.getLocalHeadImg());
				tempCherInfo.setServiceHeadphoto(userInfo2.getServiceHeadImg());
			}
			tempCherInfo.setToken(groupJsonObject.getString("Token"));
			// With isHasData true the message is stored but not shown in the in-memory list.
			if (!isHasData)
				chatInfos.add(tempCherInfo);
			customServiceInfo.setChatInfos(chatInfos);
			// The new message is set on the entry just before insertMessage receives the entry; if
			// the insert reports failure, the message is taken back out of the list.
			customServiceInfo.setChatInfo(tempCherInfo);
			boolean isSuccessInsert = sqliteUtil.insertMessage(customServiceInfo);
			if (!isSuccessInsert)
				chatInfos.remove(tempCherInfo);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@SuppressLint("SimpleDateFormat")
	private ChatMessage getBaServiceChatInfo() {
		// Builds an outgoing message from the logged-in user, stamped with the local time as
		// "yyyy-MM-dd HH:mm:ss" and in milliseconds. The formatter is created per call.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		ChatMessage tempChatInfo = new ChatMessage();
		tempChatInfo.setMySelf(true);
		tempChatInfo.setMes_Date(sdf.format(new Date()));
		tempChatInfo.setTimeStamp(System.currentTimeMillis());
		tempChatInfo.setFromid(AccountSession.getLoginUser().getID());
		return tempChatInfo;
	}

	/***
	 * 向消息列表中添加自己发送的消息
	 * 
	 * @param tempChatInfo
	 * @param customServInfo
	 * @param isMail
	 *            是否写入数据库
	 */
	private void addChatInfo(ChatMessage tempChatInfo, GroupBaseInfo customServInfo, boolean isMail) {
		try {
			// Same move-to-front as in combinList, but on the list returned by
			// CustomServiceManager at call time. The message gets a 32-character hex token (a
			// random UUID without dashes), is marked unread, and is always appended in memory. It
			// is written to the database only when isMail is true and removed from memory if that
			// insert fails.
			List<CustomServiceInfo> mTempCustomServiceInfos = CustomServiceManager.getCustomServicePersonInfos();
			int index = -1;
			for (int i = 0; i < mTempCustomServiceInfos.size(); i++) {
				if (mTempCustomServiceInfos.get(i).isTheSameObject(Integer.valueOf(customServInfo.getId()), true)) {
					index = i;
					break;
				}
			}
			CustomServiceInfo customServiceInfo = null;
			if (index >= 0) {
				customServiceInfo = mTempCustomServiceInfos.get(index);
				mTempCustomServiceInfos.remove(index);
			} else {
				customServiceInfo = new CustomServiceInfo(true);
			}
			if (mTempCustomServiceInfos.size() > 0) {
				mTempCustomServiceInfos.add(0, customServiceInfo);
			} else {
				mTempCustomServiceInfos.add(customServiceInfo);
			}
			if (customServInfo != null) {
				customServiceInfo.setLocalHeadphoto(customServInfo.getLocalHeadImg());
				customServiceInfo.setServiceHeadphoto(customServInfo.getServerHeadImg());
			}
			customServiceInfo.setNickName(customServInfo.getNickName());
			customServiceInfo.setUserId(Integer.valueOf(customServInfo.getId()));
			customServiceInfo.addNoReadMessageCount();
			List<ChatMessage> tempChatInfos = customServiceInfo.getChatInfos();
			if (tempChatInfos == null)
				tempChatInfos = new ArrayList<ChatMessage>();
			tempChatInfo.setFromid(AccountSession.getLoginUser().getID());
			// This overrides the true set by getBaServiceChatInfo.
			tempChatInfo.setMySelf(false);
			tempChatInfo.setToken(UUID.randomUUID().toString().replaceAll("-", ""));
			tempChatInfo.setRead(false);
			tempChatInfos.add(tempChatInfo);
			customServiceInfo.setChatInfos(tempChatInfos);
			customServiceInfo.setChatInfo(tempChatInfo);
			if (isMail) {
				boolean isSuccessInsert = sqliteUtil.insertMessage(customServiceInfo);
				if (!isSuccessInsert)
					tempChatInfos.remove(tempChatInfo);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private TextView detail_info_intercom_text;
	/**
	 * Sets the static CustomServiceListDetail.isIntercom flag and closes this screen.
	 */
	private OnClickListener intercomClickListener = new OnClickListener() {

		@Override
		public void onClick(View arg0) {
			try {
				CustomServiceListDetail.isIntercom = true;
				finish();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	};
	/**
	 * Blocks a second profile request while one is running; it is reset after the request on both
	 * the normal and the exception path.
	 */
	private boolean isClickLeftHeadPhoto = false;

	/***
	 * 通过ID获取用户信息
	 * 
	 * @param id
	 */
	private void getfriendInfo(final String id) {
		// Fetches the user's profile on a background thread, builds a UserInfo from the "options"
		// object, hands it over through the static FriendPersinalInformation.loginUser, and opens
		// that screen with "isFromListDetail". A null "options" opens nothing. Display uses
		// optInt, so a missing value becomes 0; any other missing field throws into the catch.
		if (isClickLeftHeadPhoto)
			return;
		isClickLeftHeadPhoto = true;
		new Thread(new Runnable() {

			@Override
			public void run() {
				try {
					String tempString = ApiClient.sendUrl("Admin/GetInfo?userid=" + id);

					if (!TextUtils.isEmpty(tempString)) {
						JSONObject jsonRoot = new JSONObject(tempString);
						if (!jsonRoot.isNull("options")) {
							JSONObject loginJsonObject = jsonRoot.getJSONObject("options");
							final UserInfo loginUser = new UserInfo();
							loginUser.setGender(loginJsonObject.getInt("Gender"));
							loginUser.setHeadImg(loginJsonObject.getString("HeadImg"));
							loginUser.setID(loginJsonObject.getString("ID"));
							loginUser.setLoginName(loginJsonObject.getString("Account"));
							loginUser.setNickName(loginJsonObject.getString("NickName"));
							loginUser.setRemark(loginJsonObject.getString("Remark"));
							loginUser.setDisplay(loginJsonObject.optInt("Display"));
							loginUser.setSignature(loginJsonObject.getString("Signature"));
							runOnUiThread(new Runnable() {

								@Override
								public void run() {
									FriendPersinalInformation.loginUser = loginUser;
									Intent intent = new Intent(GroupInformationActivity.this, FriendPersinalInformation.class);
									intent.putExtra("isFromListDetail", true);
									startActivity(intent);
								}
							});
						}
					}
					isClickLeftHeadPhoto = false;
				} catch (Exception e) {
					isClickLeftHeadPhoto = false;
					e.printStackTrace();
				}
			}
		}).start();
	}
}
