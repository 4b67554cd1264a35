/*
 * Lets the user pick members of a group and remove them through the server. onCreate loads the
 * group's visible members into a sorted list with an alphabetic bar, and the search box filters
 * that list. Tapping a row toggles the user's selection, adds or removes a head image in the top
 * strip and updates the count on the confirm button. Confirm starts a background thread that calls
 * the remove endpoint. On success it drops the users locally, sends push messages, records a local
 * notice in the conversation list and the database, then finishes with RESULT_OK.
 */
package com.ralnozo.xfxc.group;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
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
import com.ralnozo.xfxc.customserver.CustomServiceManager;
import com.ralnozo.xfxc.customserver.photo.ThumbnailCache;
import com.ralnozo.xfxc.database.MessageRepository;
import com.ralnozo.xfxc.group.adapter.GroupDeleteListAdapter;
import com.ralnozo.xfxc.group.items.GroupBaseInfo;
import com.ralnozo.xfxc.group.view.GroupQuickAlphabeticBar;
import com.ralnozo.messaging.push.PushService;
import com.ralnozo.xfxc.util.ImageUtils;
import com.ralnozo.xfxc.util.ServiceTimeHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;

import org.json.JSONObject;

/**
 * 删除工作组成员
 */
public class GroupDeleteListActivity extends BaseActivity {
	private ImageView left_bnt;
	private TextView group_select_confirm_textview;
	private ListView contactList;
	private EditText forward_search_edittext;

	private GroupQuickAlphabeticBar alphabeticBar;
	private GroupDeleteListAdapter adapter;
	private List<UserInfo> loginUsers;
	/**
	 * ids and removeFriends are filled and emptied together in onClickCheckBox. ids drives the
	 * button count and the downloaded-image lookup, while removeFriends drives the request and the
	 * notice text.
	 */
	private List<UserInfo> ids = new ArrayList<UserInfo>();
	private List<UserInfo> removeFriends = new ArrayList<UserInfo>();
	/**
	 * The list the adapter currently shows. It is loginUsers itself when the search box is empty,
	 * or a new filtered list otherwise, so list positions index into it.
	 */
	private List<UserInfo> associationPersonBaseInfos = new ArrayList<UserInfo>();
	private String groupid;
	private GroupBaseInfo groupBaseInfo;

	/**
	 * 多选时 头像显示栏
	 */
	private HashMap<Integer, ImageView> selectImageViews = new HashMap<Integer, ImageView>();
	private LinearLayout group_select_headphoto_linearLayout;

	private ThumbnailCache bitmapCache;
	/**
	 * Read and written only while synchronized on the activity, so a second tap on confirm during
	 * a running request returns without sending another.
	 */
	private boolean isRequest = false;// 是否正在请求

	private MessageRepository sqliteUtil;

	/**
	 * 图片加载完成后，若控件标签仍与路径一致则显示图片
	 */
	ThumbnailCache.ImageLoadCallback callback = new ThumbnailCache.ImageLoadCallback() {

		@Override
		public void imageLoad(ImageView iv, Bitmap bitmap, Object... params) {

			if (iv != null && bitmap != null) {
				// The cast assumes the first extra parameter is a String path.
				String path = (String) params[0];
				if (path != null && path.equals((String) iv.getTag())) {
					iv.setImageBitmap(bitmap);
				}
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.group_delete_list_activity);
		bitmapCache = new ThumbnailCache(this);

		groupid = getIntent().getStringExtra("groupid");
		groupBaseInfo = GroupManager.getGroupBaseInfo(groupid);
		sqliteUtil = new MessageRepository(this);
		// init must run first: setAdapter uses the list view and alphabetic bar that init looks
		// up.
		init();
		initData();
	}

	private void initData() {
		loginUsers = groupBaseInfo.getVisiableMemberUsers();
		// An alias, not a copy, so the in-place sort in setAdapter also reorders loginUsers.
		associationPersonBaseInfos = loginUsers;

		setAdapter(associationPersonBaseInfos);

	}

	private void init() {

		group_select_headphoto_linearLayout = (LinearLayout) findViewById(R.id.group_select_headphoto_linearLayout);

		forward_search_edittext = (EditText) findViewById(R.id.forward_search_edittext);
		forward_search_edittext.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				try {
					String simi = s.toString().trim();

					// Typing "li" builds a new list of the members for which
					// isContainSimilar("li") is true, kept in loginUsers order. Clearing the box
					// shows the full list again, and each change rebuilds the adapter.
					if (!TextUtils.isEmpty(simi)) {
						associationPersonBaseInfos = new ArrayList<UserInfo>();

						for (int i = 0; i < loginUsers.size(); i++) {
							if (loginUsers.get(i).isContainSimilar(simi)) {
								associationPersonBaseInfos.add(loginUsers
										.get(i));
							}
						}
					} else {
						associationPersonBaseInfos = loginUsers;
					}

					setAdapter(associationPersonBaseInfos);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});

		left_bnt = (ImageView) findViewById(R.id.left_bnt);
		left_bnt.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});

		group_select_confirm_textview = (TextView) findViewById(R.id.group_select_confirm_textview);
		group_select_confirm_textview.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				// The request and the local updates run on a new thread; only setResult and finish
				// are posted back to the UI thread.
				new Thread(new Runnable() {

					@Override
					public void run() {
						// Check and set sit in one synchronized block so two threads cannot both
						// see false. The flag is cleared after addFriend returns, including on
						// failure, because addFriend catches its own exceptions.
						synchronized (GroupDeleteListActivity.this) {
							if (isRequest) {
								return;
							}
							isRequest = true;
						}
						addFriend();
						synchronized (GroupDeleteListActivity.this) {
							isRequest = false;
						}

					}

					// 移出工作组
					private void addFriend() {
						try {

							// Joins the selected IDs with commas. IDs 12 and 34 give ",12,34", and
							// replaceFirst strips the leading comma to give "12,34". With no
							// selection the string stays empty.
							String ID = "";
							for (int i = 0; i < removeFriends.size(); i++) {
								ID = ID + "," + removeFriends.get(i).getID();
							}
							ID = ID.replaceFirst(",", "");
							// The group id, the joined member IDs and the logged-in user's ID go
							// into the query string as they are.
							String url = "Chat/RemoveGroupMemberInfo?gid="
									+ groupid + "&memberIds=" + ID + "&uid="
									+ AccountSession.getLoginUser().getID();
							String result = ApiClient.sendUrl(url);
							// An empty response changes nothing: no toast, no local update, and
							// the activity stays open. getBoolean and getString throw if the keys
							// are missing, and the outer catch swallows that.
							if (!TextUtils.isEmpty(result)) {

								JSONObject jobj = new JSONObject(result);

								// The server decides success; msg is shown whether or not flag is
								// true.
								boolean flag = jobj.getBoolean("flag");
								String msg = jobj.getString("msg");
								if (!TextUtils.isEmpty(msg)) {
									showToastOnActivity(msg);
								}
								// 服务器成功，本地移除用户
								if (flag) {
									if (groupBaseInfo != null) {
										// Drops every member whose ID matches a selected user. The
										// iterator lets items be removed during the loop. It runs on a
										// copy: the list on screen stays as it is for the UI thread.
										loginUsers = new ArrayList<UserInfo>(loginUsers);
										Iterator<UserInfo> it = loginUsers
												.iterator();
										while (it.hasNext()) {
											UserInfo x = it.next();
											for (int i = 0; i < removeFriends
													.size(); i++) {
												// Matches by ID string rather than by object, so any
												// entry carrying a removed user's ID is dropped.
												if (x.getID().equals(
														removeFriends.get(i)
																.getID())) {
													it.remove();
												}
											}
										}
										groupBaseInfo
												.setMemberUsers(loginUsers);
										// After this update two pushes go out: "0210" to
										// groupBaseInfo.getMemberIDs(), read after setMemberUsers,
										// and "0212" to the joined ID string of the removed users.
										GroupManager.setLoginUsers(loginUsers);

										// 推送工作组信息给其余成员
										PushService
												.sendGroupMessage(
														"0210",
														AccountSession
																.getLoginUser()
																.getID(),
														groupBaseInfo.getId(),
														"", "",
														groupBaseInfo
																.getMemberIDs());
										// 通知被移出的人
										PushService.sendGroupMessage("0212",
												AccountSession.getLoginUser()
														.getID(),
												groupBaseInfo.getId(), "", "",
												ID);

										// Same joining as the IDs, with "、": names A and B give
										// "、A、B", and replaceFirst leaves "A、B".
										String nickNmaes = "";
										for (int i = 0; i < removeFriends
												.size(); i++) {
											nickNmaes += "、"
													+ removeFriends.get(i)
															.getNickName();
										}

										// 生成本地提示消息
										String content = "您将"
												+ nickNmaes.replaceFirst("、",
														"") + "移出了工作组";
										// Sender and self flag are set here, but combinList
										// overwrites both, marks the message unread and gives it a
										// token before storing it.
										ChatMessage info = getBaServiceChatInfo();
										info.setContent(content);
										info.setMes_Type(ChatMessage.GROUP_MESSAGE_TYPE);
										// 合并
										combinList(info, groupBaseInfo, true);

										// Only this success path reports RESULT_OK and closes the
										// screen. Any other outcome leaves it open with the
										// selection intact.
										runOnUiThread(new Runnable() {

											@Override
											public void run() {
												setResult(Activity.RESULT_OK);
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

					/**
					 * 添加到缓存
					 * 
					 * @param info
					 */
					private void savedata(GroupBaseInfo info) {
						// Adds the group to GroupManager's list and puts a new conversation entry
						// for it, built from the group's id, name and server image, at the front
						// of the custom service list.
						try {
							GroupManager.getGroupBaseInfos().add(info);
							// 合到缓存
							CustomServiceInfo group = new CustomServiceInfo(
									true);
							group.setUserId(Integer.valueOf(info.getId()));
							group.setNickName(info.getNickName());
							group.setServiceHeadphoto(info.getServerHeadImg());

							List<CustomServiceInfo> infos = CustomServiceManager
									.getCustomServicePersonInfos();
							if (infos.size() == 0) {
								infos.add(group);
							} else {
								infos.add(0, group);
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

		contactList.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {

				try {
					// position indexes associationPersonBaseInfos, the same list the current
					// adapter was built from.
					UserInfo user = associationPersonBaseInfos.get(position);

					onClickCheckBox(user);
				} catch (Exception e) {
					e.printStackTrace();
				}

			}
		});

	}

	/**
	 * 创建一条本人发送的消息，时间取服务器时间
	 * 
	 * @return
	 */
	@SuppressLint("SimpleDateFormat")
	private ChatMessage getBaServiceChatInfo() {
		// Declared final so the server-time listener can fill in its date and timestamp.
		final ChatMessage chatMessage = new ChatMessage();
		chatMessage.setMySelf(true);
		// 得到服务器时间
		ServiceTimeHelper.getServiceTime(new ServiceTimeHelper.ServiceTimeListener() {
			public void serviceTime(String serviceTime, long timeStamp) {
				chatMessage.setMes_Date(serviceTime);
				chatMessage.setTimeStamp(timeStamp);
			}
		});
		chatMessage.setFromid(AccountSession.getLoginUser().getID());

		return chatMessage;
	}

	/**
	 * Moves the group's entry in CustomServiceManager's shared list to the front, creating one if
	 * none matches. It then appends info as an unread message and, when isSave is true, writes the
	 * entry through MessageRepository. For example, an entry at index 3 of 5 is removed and
	 * reinserted at index 0.
	 */
	private void combinList(ChatMessage info, GroupBaseInfo groupInfo,
			boolean isSave) {
		try {
			List<CustomServiceInfo> list = CustomServiceManager
					.getCustomServicePersonInfos();
			int grouprindex = -1;
			for (int i = 0; i < list.size(); i++) {
				CustomServiceInfo x = list.get(i);
				// Matches the group ID as an integer with the group flag set. A non-numeric id
				// throws here before the list is touched, and the catch ends the method.
				if (x.isTheSameObject(Integer.valueOf(groupInfo.getId()), true)) {
					grouprindex = i;
					break;
				}

			}
			CustomServiceInfo group = null;
			if (grouprindex >= 0) {
				group = list.get(grouprindex);
				list.remove(grouprindex);
			} else {
				group = new CustomServiceInfo(true);
			}
			if (list.size() > 0) {
				list.add(0, group);
			} else {
				list.add(group);
			}

			if (groupInfo != null) {
				group.setLocalHeadphoto(groupInfo.getLocalHeadImg());
				group.setServiceHeadphoto(groupInfo.getServerHeadImg());
			}

			group.setNickName(groupInfo.getNickName());
			group.setUserId(Integer.valueOf(groupInfo.getId()));

			// Bumps the unread count for the moved entry once per notice.
			group.addNoReadMessageCount();

			List<ChatMessage> chatInfos = group.getChatInfos();
			if (chatInfos == null) {
				chatInfos = new ArrayList<ChatMessage>();
			}
			info.setFromid(AccountSession.getLoginUser().getID());
			info.setMySelf(false);
			// A random UUID with its dashes removed, giving 32 hex characters.
			info.setToken(UUID.randomUUID().toString().replaceAll("-", ""));
			info.setRead(false);// 设置成未读
			chatInfos.add(info);

			group.setChatInfos(chatInfos);
			group.setChatInfo(info);
			if (isSave) {
				boolean flag = sqliteUtil.insertMessage(group);
				if (flag) {

				} else {
					// If the insert fails, the message is taken back out of the in-memory list.
					chatInfos.remove(info);
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Toggles one user in the selection; the logged-in user's own row is ignored. Selecting a user
	 * clears a non-empty search box, which through the watcher shows the full list again.
	 */
	public void onClickCheckBox(UserInfo user) {
		try {
			if (!user.getID().equals(AccountSession.getLoginUser().getID())) {
				if (!user.isSelectGroup()) {
					ids.add(user);
					removeFriends.add(user);
					addImageView(user);
					if (!TextUtils.isEmpty(forward_search_edittext.getText()
							.toString().trim())) {
						forward_search_edittext.setText("");
					}
				} else {
					ids.remove(user);
					removeFriends.remove(user);
					removeImageView(user);
				}
				// Flipped after the lists are updated, so the branch above reads the state from
				// before the tap.
				user.setSelectGroup(!user.isSelectGroup());

				if (adapter != null) {
					adapter.notifyDataSetChanged();
				}

				// At zero the button is disabled and gray with "删除"; with two users selected it
				// reads "删除(2)".
				if (ids.size() < 1) {
					group_select_confirm_textview.setEnabled(false);
					group_select_confirm_textview
							.setTextColor(getResources().getColor(
									R.color.detail_gray));
					group_select_confirm_textview.setText("删除");

				} else {
					group_select_confirm_textview.setEnabled(true);
					group_select_confirm_textview.setTextColor(getResources()
							.getColor(R.color.white));
					group_select_confirm_textview.setText("删除"
							+ "("
							+ String.valueOf(ids.size()).trim()
							+ ")");
				}

			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void setAdapter(List<UserInfo> list) {
		try {

			// Sorts the given list in place with UserInfo.comparator. A new adapter is built and
			// the alphabetic bar re-initialised on every call.
			Collections.sort(list, UserInfo.comparator);
			adapter = new GroupDeleteListAdapter(this, list, alphabeticBar);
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

			// Clears the selection flag that onClickCheckBox set on each member still in
			// loginUsers.
			for (int i = 0; i < loginUsers.size(); i++) {
				loginUsers.get(i).setSelectGroup(false);
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		super.onDestroy();
	}

	/**
	 * 添加到头部显示的头像
	 * 
	 * @param user
	 */
	private void addImageView(UserInfo user) {
		try {

			ImageView imageView = new ImageView(this);
			// Each avatar is a 50dp square with 10dp margins on the left, top and bottom.
			int width = CommonUtils.dip2px(this, 50);
			int height = CommonUtils.dip2px(this, 50);
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
					width, height);
			params.leftMargin = CommonUtils.dip2px(this, 10);
			params.topMargin = CommonUtils.dip2px(this, 10);
			params.bottomMargin = CommonUtils.dip2px(this, 10);
			imageView.setLayoutParams(params);
			group_select_headphoto_linearLayout.addView(imageView);
			selectImageViews.put(Integer.valueOf(user.getID()), imageView);
			// The local file is used only when a path exists and isMatchingImage accepts it
			// against the server URL. Otherwise the default avatar shows while the server image
			// downloads, and SelectedImageShower displays it when done.
			if (!TextUtils.isEmpty(user.getLocalHeadImg())
					&& ImageUtils.isMatchingImage(user.getServiceHeadImg(),
							user.getLocalHeadImg())) {
				// The tag is set before display so the callback's tag check accepts the loaded
				// bitmap.
				imageView.setTag(user.getLocalHeadImg());
				bitmapCache.displayBmp(imageView, "", user.getLocalHeadImg(),
						callback);

			} else {
				imageView.setImageResource(R.drawable.touxiang);
				if (!TextUtils.isEmpty(user.getServiceHeadImg())) {
					ImageUtils.downloadAsyncTask(imageView,
							user.getServiceHeadImg(), downLoadImageFilePlay);
				}

			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 移除头部显示的头像
	 * 
	 * @param user
	 */
	private void removeImageView(UserInfo user) {
		try {
			ImageView imageView = selectImageViews.get(Integer.valueOf(user.getID()));
			group_select_headphoto_linearLayout.removeView(imageView);
			selectImageViews.remove(Integer.valueOf(user.getID()));

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Handles a finished download: for each selected user whose server head URL equals path and
	 * matches the local file, it stores the local path on the user and shows it in the given view.
	 */
	public class SelectedImageShower extends ImageShower {
		@Override
		public void show(String path, ImageView imageView, String localurl) {
			try {
				for (int i = 0; i < ids.size(); i++) {
					UserInfo user = ids.get(i);
					if (user.getServiceHeadImg().equals(path)) {
						if (ImageUtils.isMatchingImage(
								user.getServiceHeadImg(), localurl)) {
							user.setLocalHeadImg(localurl);
							imageView.setTag(localurl);
							bitmapCache.displayBmp(imageView, "", localurl,
									callback);
						}
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Passed to ImageUtils.downloadAsyncTask in addImageView.
	 */
	private SelectedImageShower downLoadImageFilePlay = new SelectedImageShower();
}
