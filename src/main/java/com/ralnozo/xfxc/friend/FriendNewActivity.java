/*
 * Lists the friend entries fetched for the signed-in user and lets one be deleted with a long
 * press. Each onResume refetches the list on a background thread, installs the new list and a
 * fresh adapter on the UI thread, and then tells the server the entries are read. A long press
 * opens a delete dialog. After a non-empty server reply, the matching entry is removed from
 * LoginUsers by ID and the adapter is refreshed. Header buttons open the search page and the
 * add-friend page.
 */
package com.ralnozo.xfxc.friend;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.ralnozo.xfxc.R;
import com.ralnozo.xfxc.accounts.AccountSession;
import com.ralnozo.xfxc.accounts.model.UserInfo;
import com.ralnozo.network.ApiClient;
import com.ralnozo.network.BaseActivity;
import com.ralnozo.xfxc.friend.adapter.NewFriendListAdapter;
import com.ralnozo.xfxc.group.assistant.LongClickDeleteDialog;
import com.ralnozo.xfxc.group.assistant.LongClickListener;
import com.ralnozo.messaging.push.PushService;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class FriendNewActivity extends BaseActivity {

	private ImageView						friend_add_search_image;
	private TextView						title_right_textview;
	private ImageView						left_bnt;
	private TextView						friend_add_my_loginname;
	private ListView						list;
	private List<UserInfo>					LoginUsers;
	private NewFriendListAdapter			friendNewListAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.friend_new_activity);
		
		// When the page is opened from a push notification, the notification is cancelled through
		// PushService before the page is built.
		if(getIntent().getBooleanExtra("isFromNotify", false)){
			PushService.cancleNotify();
		}
		
		init();
	}

	@Override
	protected void onResume()
	{
		// Fetching here rather than in onCreate updates the list each time the page comes back to
		// the foreground, for example after FriendAddSearch or FriendAddActivity closes.
		requestList();
		super.onResume();
	}

	private void init()
	{
		friend_add_my_loginname = (TextView) findViewById(R.id.friend_add_my_loginname);
		friend_add_my_loginname.setText("我的工作号:" + AccountSession.getLoginUser().getLoginName());

		left_bnt = (ImageView) findViewById(R.id.left_bnt);
		left_bnt.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v)
			{
				finish();
			}
		});
		friend_add_search_image = (ImageView) findViewById(R.id.friend_add_search_image);
		friend_add_search_image.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v)
			{
				Intent i = new Intent(FriendNewActivity.this, FriendAddSearch.class);
				startActivity(i);
			}
		});

		title_right_textview = (TextView) findViewById(R.id.title_right_textview);
		title_right_textview.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0)
			{
				Intent i = new Intent(FriendNewActivity.this, FriendAddActivity.class);
				startActivity(i);
			}
		});

		list = (ListView) findViewById(R.id.friend_new_list);
		list.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
			@Override
			public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id)
			{
				try {
					// position indexes LoginUsers directly, so it relies on the list shown being
					// the one the adapter was built from. The entry is captured as final for use
					// in the delete callback.
					final UserInfo loginUser = LoginUsers.get(position);
					LongClickDeleteDialog dialog = new LongClickDeleteDialog(FriendNewActivity.this, new LongClickListener() {
						@Override
						public void clickDelete()
						{
							new Thread(new Runnable() {
								@Override
								public void run()
								{
									// The delete request runs on a worker thread. An empty reply
									// leaves the local list untouched.
									String remooveUrl = "Admin/RemoveApplyFriendListUserInfo?uid=" + AccountSession.getLoginUser().getID() + "&fuid=" + loginUser.getID();
									String remooveJson = ApiClient.sendUrl(remooveUrl);
									if (!TextUtils.isEmpty(remooveJson)) {
										runOnUiThread(new Runnable() {
											public void run()
											{
												try {
													// Removal matches by ID rather than by the captured
													// position, because requestList may have replaced
													// the list while the request was in flight. Only the
													// first match is removed.
													for (int i = 0; i < LoginUsers.size(); i++) {
														UserInfo info = LoginUsers.get(i);
														if (loginUser.getID().equals(info.getID())) {
															LoginUsers.remove(i);
															break;
														}
													}
													// The entry was removed in place from the same list
													// object the adapter was constructed with, so
													// notifying is enough when an adapter already
													// exists.
													refreshAdapter();
												} catch (Exception e) {
													e.printStackTrace();
												}
											}
										});
									}
								}
							}).start();
						}
					});
					dialog.show();
				} catch (Exception e1) {
					e1.printStackTrace();
				}
				return false;
			}
		});

	}

	private void requestList()
	{
		new Thread(new Runnable() {
			@Override
			public void run()
			{
				try {
					String userUrl = "Admin/GetFriendsList?userid=" + AccountSession.getLoginUser().getID();
					String json = ApiClient.sendUrl(userUrl);
					if (!TextUtils.isEmpty(json)) {
						JSONObject jsonobj = new JSONObject(json);
						// getJSONArray and each getString throw if options or any field other than
						// Display is missing. The whole response is then dropped and the old list
						// stays on screen.
						JSONArray options = jsonobj.getJSONArray("options");
						final List<UserInfo> users = new ArrayList<UserInfo>();
						for (int i = 0; i < options.length(); i++) {
							JSONObject obj = options.getJSONObject(i);
							UserInfo info = new UserInfo();
							info.setID(obj.getString("FriendID"));
							info.setLoginName(obj.getString("Account"));
							info.setHeadImg(obj.getString("FHeadImg"));
							info.setNickName(obj.getString("FNickName"));
							info.setSignature(obj.getString("Signature"));
							info.setRemark(obj.getString("Remark"));
							info.setDisplay(obj.optInt("Display"));
							users.add(info);
						}
						runOnUiThread(new Runnable() {
							@Override
							public void run()
							{
								// Views may only be touched on the UI thread, so the new list and
								// its adapter are installed there.
								LoginUsers = users;
								setAdapter();
							}
						});
						// This is sent only when a reply arrived, after the list has been queued
						// for display. Its result is ignored.
						ApiClient.sendUrl("Admin/DoChangeUserIsReadFlag?uid=" + AccountSession.getLoginUser().getID() + "&Isflag=0");
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}).start();
	}

	private void setAdapter()
	{
		try {
			friendNewListAdapter = new NewFriendListAdapter(this, LoginUsers);
			list.setAdapter(friendNewListAdapter);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Creates and sets the adapter when none exists yet; otherwise it only notifies the existing
	 * adapter.
	 */
	private void refreshAdapter()
	{
		try {
			if (friendNewListAdapter == null) {
				friendNewListAdapter = new NewFriendListAdapter(this, LoginUsers);
				list.setAdapter(friendNewListAdapter);
			} else {
				friendNewListAdapter.notifyDataSetChanged();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
