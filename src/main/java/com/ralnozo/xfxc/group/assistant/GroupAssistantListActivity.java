/*
 * Lists the saved group-assistant messages and lets the user start a new one or delete an old one.
 * onCreate loads the stored entries. saveData then adds a "群发助手" summary entry of type 2 to the
 * list from CustomServiceManager, built from the newest stored entry. onResume binds that list to
 * the adapter and scrolls to its end. A long press deletes an entry and asks storage to save. The
 * confirm button opens the contact picker, and a successful result closes this screen too.
 */
package com.ralnozo.xfxc.group.assistant;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.ralnozo.xfxc.R;
import com.ralnozo.network.BaseActivity;
import com.ralnozo.xfxc.customserver.ChatMessage;
import com.ralnozo.xfxc.customserver.CustomServiceInfo;
import com.ralnozo.xfxc.customserver.CustomServiceManager;

import java.util.ArrayList;
import java.util.List;

public class GroupAssistantListActivity extends BaseActivity {

	private ListView listView;
	private List<GroupAssistantBaseInfo> groupAssistantBaseInfos = new ArrayList<GroupAssistantBaseInfo>();
	private GroupAssistantAdapter adapter;
	private ImageView left_bnt;
	private TextView group_select_confirm_textview;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.group_assistant_list_activity);
		initView();
		// Loads storage's list before onResume builds the adapter around it, so this must come
		// first.
		groupAssistantBaseInfos = GroupAssistantStorage.getGroupAssistantBaseInfos();
		saveData();
	}
	@Override
	protected void onPause() {
		try {
			// Voice playback belongs to the list adapter; stopping it and marking it finished on
			// pause keeps audio from running while the screen is hidden.
			if (adapter.mediaPlayer != null && adapter.mediaPlayer.isPlaying()) {
				adapter.mediaPlayer.stop();
			}
			adapter.playFinished();
		} catch (Exception e) {
			e.printStackTrace();
		}
		super.onPause();
	}
	/*
	 * 保存群发助手数据
	 */
	private void saveData()
	{
		try {
			// An entry is added only when this list is non-empty, has no type-2 entry yet, and
			// stored group-assistant data exists; any of these failing returns without change.
			List<CustomServiceInfo> customServiceInfos = CustomServiceManager.getCustomServicePersonInfos();
			
			if (customServiceInfos == null || customServiceInfos.size() ==0) {
				return;
			}
			for (int i = 0; i < customServiceInfos.size(); i++) {
				// Type 2 marks the group assistant entry, and finding one already present adds
				// nothing, so repeated visits don't add it twice.
				if (customServiceInfos.get(i).getType() == 2) {
					return;
				}
			}
			List<GroupAssistantBaseInfo> groupAssistantBaseInfos = GroupAssistantStorage.getGroupAssistantBaseInfos();
			if (groupAssistantBaseInfos ==null || groupAssistantBaseInfos.size() ==0) {
				return;
			}
			
			// The newest entry is taken as the last one in the stored list; its date and content
			// kind become the summary message. For example, an entry with a local image URL
			// becomes an image message even if it also has a voice URL.
			GroupAssistantBaseInfo groupAssistantBaseInfo = groupAssistantBaseInfos.get(groupAssistantBaseInfos.size() - 1);
			CustomServiceInfo customServiceInfo = new CustomServiceInfo(false);
			customServiceInfo.setType(2);
			customServiceInfo.setNickName("群发助手");
			List<ChatMessage> clist = new ArrayList<ChatMessage>();
			ChatMessage chatMessage = new ChatMessage();
			chatMessage.setMes_Date(groupAssistantBaseInfo.getDate());
			if (!TextUtils.isEmpty(groupAssistantBaseInfo.getLocalImageUIrl())) {
				chatMessage.setMes_Type(ChatMessage.IMAGE_TYPE);
			}else if (!TextUtils.isEmpty(groupAssistantBaseInfo.getLocalVoiceUrl())) {
				chatMessage.setMes_Type(ChatMessage.VOICE_TYPE);
			}else
			{
				chatMessage.setMes_Type(ChatMessage.TEXT_TYPE);
			}
			clist.add(chatMessage);
			customServiceInfo.setChatInfos(clist);
		    customServiceInfos.add(customServiceInfo);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	private void initView()
	{
		left_bnt = (ImageView) findViewById(R.id.left_bnt);
		left_bnt.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				GroupAssistantListActivity.this.finish();
			}
		});
		
		group_select_confirm_textview = (TextView) findViewById(R.id.group_select_confirm_textview);
		group_select_confirm_textview.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
			Intent intent = new Intent(GroupAssistantListActivity.this,GroupAssistantSelectListActivity.class);
			startActivityForResult(intent, 1);
			}
		});
		listView = (ListView) findViewById(R.id.group_assistant_listView);
		listView.setOnItemLongClickListener(new android.widget.AdapterView.OnItemLongClickListener() {

			@Override
			public boolean onItemLongClick(AdapterView<?> parent, View view, final int position,
					long id) {
				
				
				
				try {
					LongClickDeleteDialog longClickDeleteDialog = new LongClickDeleteDialog(GroupAssistantListActivity.this, new LongClickListener() {

						@Override
						public void clickDelete() {
							try {

								// The position captured at the long press is removed from the
								// shown list. The list is then refreshed and storage is asked to
								// save.
								groupAssistantBaseInfos.remove(position);
								setAdapter();
								GroupAssistantStorage.saveGroupAssistantToSharedPreferences(GroupAssistantListActivity.this);
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
					});
					longClickDeleteDialog.show();
					
				} catch (Exception e) {
					e.printStackTrace();
				}
				return false;
			}
			
		});
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Request code 1 is the contact picker started by the confirm button.
		if (resultCode == RESULT_OK  && requestCode == 1) {
			GroupAssistantListActivity.this.finish();
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
	@Override
	protected void onResume() {

		setAdapter();
		// Scrolls to the last entry, the newest one.
		listView.setSelection(groupAssistantBaseInfos.size() - 1);
		super.onResume();
	}

	/*
	 * 刷新
	 */
	private void setAdapter()
	{
		try {
			// The adapter is built once around this list object; later calls only notify it, which
			// works because deletions change that same list.
			if (adapter == null) {
				adapter = new GroupAssistantAdapter(this, groupAssistantBaseInfos);
				listView.setAdapter(adapter);
			}else
			{
				adapter.notifyDataSetChanged();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
