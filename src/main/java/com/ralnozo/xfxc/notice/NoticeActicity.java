/*
 * Shows the logged-in user's notices as a list and opens each one in a web view. On creation it
 * builds the views, then fetches the list on a background thread and parses it on the UI thread
 * into noticeBaseInfos. That same list is handed to the adapter, so code that changes it only
 * needs to refresh the adapter. Tapping an unread notice marks it read on screen at once and then
 * reports the read state to the server on a separate thread.
 */
package com.ralnozo.xfxc.notice;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import com.ralnozo.xfxc.R;
import com.ralnozo.xfxc.accounts.AccountSession;
import com.ralnozo.network.ApiClient;
import com.ralnozo.network.BaseActivity;
import com.ralnozo.messaging.push.PushService;
import com.ralnozo.xfxc.webView.WebViewActivity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 消息 通知
 */
public class NoticeActicity extends BaseActivity {

	private ListView listview;

	private NoticeListAdapter adapter;

	/**
	 * Shared with the adapter and only changed on the UI thread. Row positions index straight into
	 * it.
	 */
	private List<NoticeInfo> noticeBaseInfos = new ArrayList<NoticeInfo>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.notice_activity);
		// Only launches that set isFromNotify to true clear the pushed notification. Other
		// launches leave it in place.
		if (getIntent().getBooleanExtra("isFromNotify", false)) {
			PushService.cancleNotify();
		}
		initView();
		requestData();
	}

	private void initView() {
		((ImageView) findViewById(R.id.left_bnt)).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		listview = (ListView) findViewById(R.id.notice_listView);
		listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				try {
					// The adapter displays this very list, so the clicked position picks the
					// matching notice.
					NoticeInfo noticeInfo = noticeBaseInfos.get(position);
					Intent intent = new Intent(NoticeActicity.this, WebViewActivity.class);
					intent.putExtra("title", noticeInfo.getTitle());
					intent.putExtra("url", noticeInfo.getUrl());
					startActivity(intent);
					// Already-read notices skip the refresh and the server call. Each notice is
					// therefore reported at most once per list load.
					if (!noticeInfo.isRead()) {
						noticeInfo.setRead(true);
						setadapter();
						setReadFlag(noticeInfo.getId());
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}

	/**
	 * Runs in the background and ignores the response. Any failure is only printed, so the local
	 * read mark stays even if the server never records it.
	 */
	private void setReadFlag(final String id) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					ApiClient.sendUrl("Home/NoticeIsReadInsertDate?ggid=" + id + "&uid="
							+ AccountSession.getLoginUser().getID());
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}).start();
	}

	/**
	 * Appends to noticeBaseInfos without clearing it, and onCreate is the only caller. An empty
	 * response adds nothing and leaves the list unset.
	 */
	private void requestData() {
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					final String result = ApiClient.sendUrl("Home/NoticeReadList?uid="
							+ AccountSession.getLoginUser().getID());
					if (!TextUtils.isEmpty(result)) {
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								// Parsing runs here on the UI thread so that the list the adapter
								// reads is never changed from the network thread.
								try {
									// Expects an object whose "option" array holds entries with
									// date, id, isread, title and pathurl. A missing key or wrong
									// type throws, which stops parsing at that entry and skips
									// setadapter.
									JSONArray jsonArray = new JSONObject(result).getJSONArray("option");
									for (int i = 0; i < jsonArray.length(); i++) {
										JSONObject jsonObject = jsonArray.getJSONObject(i);
										NoticeInfo noticeInfo = new NoticeInfo();
										noticeInfo.setDate(jsonObject.getString("date"));
										noticeInfo.setId(jsonObject.getString("id"));
										noticeInfo.setRead(jsonObject.getBoolean("isread"));
										noticeInfo.setTitle(jsonObject.getString("title"));
										noticeInfo.setUrl(jsonObject.getString("pathurl"));
										noticeBaseInfos.add(noticeInfo);
									}
									setadapter();
								} catch (Exception e) {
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

	/**
	 * The first call attaches a new adapter. Later calls only notify it, since it already holds a
	 * reference to noticeBaseInfos.
	 */
	private void setadapter() {
		try {
			if (adapter == null) {
				adapter = new NoticeListAdapter(NoticeActicity.this, noticeBaseInfos);
				listview.setAdapter(adapter);
			} else {
				adapter.notifyDataSetChanged();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
