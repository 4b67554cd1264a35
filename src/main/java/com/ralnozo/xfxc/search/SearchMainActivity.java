/*
 * Search screen for friends and group chats. onCreate wires the views and listeners, then copies
 * every group and every visible friend into SearchBaseInfo lists once. Each text change filters
 * both lists into fresh result lists, shows or hides each section and builds new adapters over
 * those results. Item clicks read from the same result lists, so positions line up with the rows
 * shown. Tapping a result opens CustomServiceListDetail with the entry's chat type, numeric id and
 * nickname.
 */
package com.ralnozo.xfxc.search;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.ralnozo.xfxc.R;
import com.ralnozo.network.BaseActivity;
import com.ralnozo.network.ListViewForScrollView;
import com.ralnozo.xfxc.util.PinyinUtils;
import com.ralnozo.xfxc.customserver.CustomServiceListDetail;
import com.ralnozo.xfxc.friend.FriendStore;
import com.ralnozo.xfxc.group.items.GroupBaseInfo;
import com.ralnozo.xfxc.group.GroupManager;
import com.ralnozo.xfxc.accounts.model.UserInfo;

import java.util.ArrayList;
import java.util.List;

public class SearchMainActivity extends BaseActivity {
	
	private EditText	search_main_edittext;
	private LinearLayout serach_friend_list_linearLayout ;
	private LinearLayout serach_group_list_linearLayout ;
	/**
	 * Holds whichever adapter was created last; each text change replaces it twice, ending with
	 * the group adapter.
	 */
	private SearchListAdapter	adapter;
	private ListViewForScrollView friendlist;
	private ListViewForScrollView grouplist;
	
	private List<SearchBaseInfo> friendSearchBaseInfos = new ArrayList<SearchBaseInfo>();		//好友搜索列表的全部数据
	private List<SearchBaseInfo> groupSearchBaseInfos = new ArrayList<SearchBaseInfo>();		//群聊搜索列表的全部数据
	
	private List<SearchBaseInfo> friendAssociationResults = new ArrayList<SearchBaseInfo>();		//好友搜索列表的搜索结果数据
	private List<SearchBaseInfo> groupAssociationResults = new ArrayList<SearchBaseInfo>();		//群聊搜索列表的搜索结果数据
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.search_main_activity);
		initView();
		// Data is loaded after the listeners exist, but before anything can be typed, so the first
		// search already sees the full lists.
		initData();
	}
	/**
	 * 把数据准备好
	 */
	private void initData(){
		try {
			// Both lists are snapshots taken at creation and are not refreshed while the screen
			// stays open.
			List<GroupBaseInfo> groupBaseInfos	=	GroupManager.getGroupBaseInfos();
			List<UserInfo> userInfo2s = FriendStore.getVisiableFriendUsers();
			for (int i = 0; i < groupBaseInfos.size(); i++) {
				GroupBaseInfo groupBaseInfo = groupBaseInfos.get(i);
				SearchBaseInfo searchBaseInfo = new SearchBaseInfo();
				searchBaseInfo.setId(groupBaseInfo.getId());
				searchBaseInfo.setGroupChat(true);
				searchBaseInfo.setLocalHeadPhotoUrl(groupBaseInfo.getLocalHeadImg());
				searchBaseInfo.setNickname(groupBaseInfo.getNickName());
				searchBaseInfo.setServerHeadPhotoUrl(groupBaseInfo.getServerHeadImg());
				searchBaseInfo.setMemberIDs(groupBaseInfo.getMemberIDs());
				// Groups carry their visible members so a query can match a group through a
				// member; friend entries keep the empty member list.
				searchBaseInfo.setMemberUsers(groupBaseInfo.getVisiableMemberUsers());
				// Pinyin is derived from the nickname and stored without spaces by setPinYinName.
				searchBaseInfo.setPinYinName(PinyinUtils.cn2Spell(groupBaseInfo.getNickName()));
				groupSearchBaseInfos.add(searchBaseInfo);
			}
			
			for (int i = 0; i < userInfo2s.size(); i++) {
				UserInfo userInfo2	=	userInfo2s.get(i);
				SearchBaseInfo searchBaseInfo = new SearchBaseInfo();
				searchBaseInfo.setId(userInfo2.getID());
				searchBaseInfo.setGroupChat(false);
				searchBaseInfo.setLocalHeadPhotoUrl(userInfo2.getLocalHeadImg());
				searchBaseInfo.setNickname(userInfo2.getNickName());
				searchBaseInfo.setServerHeadPhotoUrl(userInfo2.getServiceHeadImg());
				searchBaseInfo.setPinYinName(PinyinUtils.cn2Spell(userInfo2.getNickName()));
				friendSearchBaseInfos.add(searchBaseInfo);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * 给搜索的群添加适配器
	 */
	private void setGroupAdapter(){
		try {
			adapter = new SearchListAdapter(SearchMainActivity.this, groupAssociationResults);
			grouplist.setAdapter(adapter);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * 给搜索的好友添加适配器
	 */
	private void setFriendAdapter(){
		try {
			adapter = new SearchListAdapter(SearchMainActivity.this, friendAssociationResults);
			friendlist.setAdapter(adapter);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	private void initView() {
		((ImageView) findViewById(R.id.left_bnt)).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		
		friendlist	=	(ListViewForScrollView) findViewById(R.id.serach_friend_list);
		friendlist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				try {
					SearchBaseInfo searchBaseInfo	=	friendAssociationResults.get(position);
					Intent intent	=	new Intent(SearchMainActivity.this , CustomServiceListDetail.class);
					intent.putExtra("isGroupChat", searchBaseInfo.isGroupChat());
					// The id must parse as an integer; otherwise the exception is printed and no
					// screen opens.
					intent.putExtra("userid",  Integer.valueOf(searchBaseInfo.getId()) );
					intent.putExtra("toNickName",  searchBaseInfo.getNickname());
					startActivity(intent);
				} catch (Exception e) {
					e.printStackTrace();
				}
				
			}
		});
		
		grouplist	=	(ListViewForScrollView) findViewById(R.id.serach_group_list);
		grouplist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				try {
					SearchBaseInfo searchBaseInfo	=	groupAssociationResults.get(position);
					Intent intent	=	new Intent(SearchMainActivity.this , CustomServiceListDetail.class);
					intent.putExtra("isGroupChat", searchBaseInfo.isGroupChat());
					intent.putExtra("userid",  Integer.valueOf(searchBaseInfo.getId()) );
					intent.putExtra("toNickName",  searchBaseInfo.getNickname());
					startActivity(intent);
				} catch (Exception e) {
					e.printStackTrace();
				}
				
			}
		});
		search_main_edittext	=	(EditText) findViewById(R.id.search_main_edittext);
		/**
		 * 实时的搜索监听
		 */
		search_main_edittext.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}
			
			@Override
			public void afterTextChanged(Editable text) {
				try {
					// Trimming makes a query of only spaces count as empty, which clears both
					// sections.
					String serachNickName  =  text.toString().trim(); //用户的备注或昵称， 
					if(!TextUtils.isEmpty(serachNickName)){
						// New lists are created rather than clearing the old ones, because the old
						// ones still back the current adapters until those are replaced below.
						friendAssociationResults = new  ArrayList<SearchBaseInfo>();
						groupAssociationResults = new  ArrayList<SearchBaseInfo>();
						
						for (int i = 0; i < friendSearchBaseInfos.size(); i++) {
							if(friendSearchBaseInfos.get(i).isContainSimilar(serachNickName)){
								friendAssociationResults.add(friendSearchBaseInfos.get(i));			//把好友的匹配到的个对象添加到数组里
							}
						}
						if(friendAssociationResults.size() > 0){				//只有要联想的搜索结果时，列表才显示
							serach_friend_list_linearLayout.setVisibility(View.VISIBLE);
						}else{
							serach_friend_list_linearLayout.setVisibility(View.GONE);
						}
						
						for (int i = 0; i < groupSearchBaseInfos.size(); i++) {
							// A group can match through one of its members even when its own name
							// does not.
							if(groupSearchBaseInfos.get(i).isContainSimilar(serachNickName)){
								groupAssociationResults.add(groupSearchBaseInfos.get(i));			//加相似的群添加到数组里
							}
						}
						
						if(groupAssociationResults.size() > 0){				//只有要联想的搜索结果时，列表才显示
							serach_group_list_linearLayout.setVisibility(View.VISIBLE);
						}else{
							serach_group_list_linearLayout.setVisibility(View.GONE);
						}
						// The toast appears only when both sections are empty, not for each empty
						// section.
						if(friendAssociationResults.size() == 0 && groupAssociationResults.size() == 0){		//没有联想的搜索内容时
							showToastOnActivity("没有搜索结果");
						}
					}else{
						friendAssociationResults = new  ArrayList<SearchBaseInfo>();
						groupAssociationResults  = new  ArrayList<SearchBaseInfo>();
						serach_friend_list_linearLayout.setVisibility(View.GONE);
						serach_group_list_linearLayout.setVisibility(View.GONE);
					}
					// Adapters are rebuilt on every change, including an empty query, so both
					// lists are emptied in that case too.
					setFriendAdapter();
					setGroupAdapter();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
		
		// Looked up after the TextWatcher is attached; initView sets no text in between, so no
		// change event can reach these fields before they are assigned.
		serach_friend_list_linearLayout	=	(LinearLayout) findViewById(R.id.serach_friend_list_linearLayout);
		serach_group_list_linearLayout	=	(LinearLayout) findViewById(R.id.serach_group_list_linearLayout);
		
		// Both sections start hidden until a query produces matches.
		serach_friend_list_linearLayout.setVisibility(View.GONE);
		serach_group_list_linearLayout.setVisibility(View.GONE);
	}

}
