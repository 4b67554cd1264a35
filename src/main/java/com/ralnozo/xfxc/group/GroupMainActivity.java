/*
 * Lists the user's groups and opens a group chat when one is tapped. On each resume it either asks
 * GroupManager to sync from the server, when isNeedRefresh is set, or reads the cached list at
 * once. The sync listener reloads the list on the UI thread only when the sync succeeds; on
 * failure the earlier list stays. Tapping a row starts CustomServiceListDetail with the group id
 * as an integer, the group name and a group-chat flag.
 */
package com.ralnozo.xfxc.group;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ImageView;
import android.widget.ListView;

import com.ralnozo.xfxc.R;
import com.ralnozo.network.BaseActivity;
import com.ralnozo.xfxc.customserver.CustomServiceListDetail;
import com.ralnozo.xfxc.group.adapter.GroupMainListAdapter;
import com.ralnozo.xfxc.group.items.GroupBaseInfo;

import java.util.ArrayList;
import java.util.List;

public class GroupMainActivity extends BaseActivity {
	private ImageView left_bnt;
	private ListView group_main_list;

	private List<GroupBaseInfo> groupBaseInfos = new ArrayList<GroupBaseInfo>();
	private GroupMainListAdapter adapter;

	/**
	 * Passed to GroupManager.syncGroupInfo; when isSuccess is true it re-reads the cached groups
	 * and rebuilds the adapter on the UI thread.
	 */
	private GroupSyncListener syncGroupInterface = new GroupSyncListener() {

		@Override
		public void syncFinish(boolean isSuccess) {
			if (isSuccess) {
				runOnUiThread(new Runnable() {

					@Override
					public void run() {
						groupBaseInfos = GroupManager.getGroupBaseInfos();
						setAdapter();
					}
				});
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.group_main_list_activity);
		init();
	}

	@Override
	protected void onResume() {
		// Runs on every resume, so returning from a chat screen reloads or re-syncs the list.
		this.initData();
		super.onResume();
	}

	private void initData() {
		if (GroupManager.isNeedRefresh) {
			// 同步服务器工作组基本信息
			GroupManager.syncGroupInfo(syncGroupInterface);
		} else {
			groupBaseInfos = GroupManager.getGroupBaseInfos();
			setAdapter();
		}

	}

	private void init() {

		left_bnt = (ImageView) findViewById(R.id.left_bnt);
		left_bnt.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});

		group_main_list = (ListView) findViewById(R.id.group_main_list);
		group_main_list.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				try {
					// position indexes groupBaseInfos, the list the current adapter was built
					// with.
					GroupBaseInfo info = groupBaseInfos.get(position);

					Intent intent = new Intent(GroupMainActivity.this,
							CustomServiceListDetail.class);
					intent.putExtra("isGroupChat", true);
					// Integer.valueOf throws on a non-numeric id; the catch then opens nothing.
					intent.putExtra("userid", Integer.valueOf(info.getId()));
					intent.putExtra("toNickName", info.getNickName());
					startActivity(intent);

				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}

	private void setAdapter() {
		try {

			// A new adapter on each call, because groupBaseInfos may now point at a different
			// list.
			adapter = new GroupMainListAdapter(this, groupBaseInfos);
			group_main_list.setAdapter(adapter);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public interface GroupSyncListener {
		void syncFinish(boolean isSuccess);
	}

}
