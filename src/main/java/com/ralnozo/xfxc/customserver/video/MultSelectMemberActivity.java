/*
 * Lets the user pick group members for a multi-party video call, either to start a new call or to
 * invite more people into a running one, depending on the "isAddFriend" intent extra. onCreate
 * reads the mode and group. init wires the search box, buttons and list. initData builds the
 * member list and marks who is already selected. Row taps go through onClickCheckBox, which keeps
 * the ids and addFriends lists, the strip of head-photo thumbnails and the confirm button label in
 * step. Confirm then either sends an invite push and returns the ids as a result, or stores a new
 * Guid and member string in MultVidoeChatActivity's static fields and opens that screen.
 */
package com.ralnozo.xfxc.customserver.video;

import android.content.Intent;
import android.graphics.Bitmap;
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

import com.ralnozo.messaging.push.MessageProtocol;
import com.ralnozo.xfxc.R;
import com.ralnozo.network.BaseActivity;
import com.ralnozo.network.CommonUtils;
import com.ralnozo.xfxc.accounts.AccountSession;
import com.ralnozo.xfxc.accounts.model.UserInfo;
import com.ralnozo.xfxc.customserver.photo.ThumbnailCache;
import com.ralnozo.xfxc.customserver.video.adapter.GroupSelectListAdapter;
import com.ralnozo.xfxc.customserver.video.view.MultVideoQuickAlphabeticBar;
import com.ralnozo.xfxc.group.GroupManager;
import com.ralnozo.xfxc.group.ImageShower;
import com.ralnozo.xfxc.group.items.GroupBaseInfo;
import com.ralnozo.messaging.push.PushService;
import com.ralnozo.xfxc.util.ImageUtils;
import com.ralnozo.xfxc.util.SoftInputUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

public class MultSelectMemberActivity extends BaseActivity {
	private ListView contactList;
	private ImageView left_bnt;
	private TextView group_select_confirm_textview;
	private MultVideoQuickAlphabeticBar alphabeticBar;
	private GroupSelectListAdapter adapter;
	private List<UserInfo>loginUsers;
	private LinearLayout group_select_headphoto_linearLayout;
	/**
	 * Every selected member, seeded with the login user in create mode or with the current call
	 * members in add mode; its size is what the member cap and the create-mode button threshold
	 * are checked against.
	 */
	private List<UserInfo> ids = new ArrayList<UserInfo>();
	/**
	 * Only the members picked on this screen; in add mode these are the people who get invited.
	 */
	private List<UserInfo> addFriends = new ArrayList<UserInfo>();
	/**
	 * List currently shown and indexed by row position; it is either loginUsers itself or a
	 * filtered subset holding the same UserInfo objects.
	 */
	private List<UserInfo> associationPersonBaseInfos = new ArrayList<UserInfo>();
	private EditText forward_search_edittext;
	private boolean isAddFriend=false;
	private String groupid;
	private GroupBaseInfo groupBaseInfo;
	/**
	 * Thumbnail views in the header strip, keyed by the user's ID parsed as an Integer, so
	 * removeImageView can find the view to drop.
	 */
	private  HashMap<Integer,ImageView>selectImageViews=new HashMap<Integer, ImageView>();
	private ThumbnailCache bitmapCache;
	/**
	 * Volatile because it is set on the UI thread and cleared on the worker thread after an invite
	 * is sent.
	 */
	private volatile boolean isRequest=false;
	private HeadImageLoader downLoadImageFilePlay = new HeadImageLoader();

    /**
     * params[0] is the path the load was started for; the bitmap is applied only if the view's tag
     * still equals it, so a slow earlier load cannot overwrite a view that was re-tagged.
     */
    ThumbnailCache.ImageLoadCallback callback = new ThumbnailCache.ImageLoadCallback()
    {
        @Override
        public void imageLoad(ImageView imageView, Bitmap bitmap, Object... params)
        {
            if (imageView == null || bitmap == null)
            {
                return;
            }
            String url = (String) params[0];
            if (url != null && url.equals((String) imageView.getTag()))
            {
                imageView.setImageBitmap(bitmap);
            }
        }
    };
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mult_video_select_list_activity);
		bitmapCache = new ThumbnailCache(this);
		isAddFriend=getIntent().getBooleanExtra("isAddFriend", false);
		groupid=getIntent().getStringExtra("groupid");
		groupBaseInfo = GroupManager.getGroupBaseInfo(groupid);
		init();
		initData();
	}

	private void initData() {
		try {
			loginUsers=new ArrayList<UserInfo>();
			// The login user's entry in the group is flagged as selected, and loginUsers receives
			// clones from cloneLoginUser rather than the group's own member objects.
			for (int i = 0; i < groupBaseInfo.getVisiableMemberUsers().size(); i++) {
				if (TextUtils.equals(groupBaseInfo.getVisiableMemberUsers().get(i).getID(), AccountSession.getLoginUser().getID())) {
					groupBaseInfo.getVisiableMemberUsers().get(i).setSelectGroup(true);
				}
				loginUsers.add(groupBaseInfo.getVisiableMemberUsers().get(i).cloneLoginUser());
			}
			// In create mode the caller counts toward the selection from the start. In add mode,
			// rows whose ID matches a current call member are flagged selected; onClickCheckBox
			// refuses to toggle them.
			if (!isAddFriend) {
				UserInfo user = AccountSession.getLoginUser().cloneLoginUser();
				user.setSelectGroup(true);
				ids.add(user);
			}else{
				ids.addAll(MultVidoeChatActivity.members);
				for (int i = 0; i < ids.size(); i++) {
					for (int j = 0; j < loginUsers.size(); j++) {
						if (loginUsers.get(j).getID().equals(ids.get(i).getID())) {
							loginUsers.get(j).setSelectGroup(true);
						}
					}
				}
			}
			// Shares the same list reference, so the in-place sort in setAdapter also orders
			// loginUsers.
			associationPersonBaseInfos=loginUsers;
			setAdapter(associationPersonBaseInfos);
		}catch (Exception e){
			e.printStackTrace();
		}
	}


	private void init() {
		group_select_headphoto_linearLayout=(LinearLayout)findViewById(R.id.group_select_headphoto_linearLayout);
		forward_search_edittext=(EditText)findViewById(R.id.forward_search_edittext);
		forward_search_edittext.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
										  int after) {
			}
			@Override
			public void afterTextChanged(Editable s) {
				try {
					// A non-empty query rebuilds the shown list from loginUsers via
					// isContainSimilar. Clearing the box restores the full list. The filtered rows
					// are the same objects, so selection flags carry over.
					String text=s.toString().trim();
					if (!TextUtils.isEmpty(text)) {
						associationPersonBaseInfos=new ArrayList<UserInfo>();
						for (int i = 0; i < loginUsers.size(); i++) {
							if (loginUsers.get(i).isContainSimilar(text)) {
								associationPersonBaseInfos.add(loginUsers.get(i));
							}
						}
					}else{
						associationPersonBaseInfos = loginUsers;
					}
					setAdapter(associationPersonBaseInfos);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
		left_bnt=(ImageView)findViewById(R.id.left_bnt);
		left_bnt.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				finish();
			}
		});
		group_select_confirm_textview=(TextView)findViewById(R.id.group_select_confirm_textview);
		group_select_confirm_textview.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// This flag blocks repeat taps while the background thread runs. It is cleared
				// when an add request finishes; in create mode it stays set as the screen closes.
				if (!isRequest) {
					isRequest=true;
					// Snapshot taken on the UI thread so taps made while the worker runs do not
					// change who is invited.
					final List<UserInfo> selected = new ArrayList<UserInfo>(addFriends);
					new Thread(new Runnable() {
						public void run() {
							if (isAddFriend) {
								addFriend();
								isRequest=false;
							}else{
								creatGroup();
							}
						}
						private void addFriend() {
							try {
								// Local string shadowing the ids field; IDs 12 and 34 build
								// ",12,34", and replaceFirst strips the leading comma to give
								// "12,34".
								String ids="";
								for (int i = 0; i < selected.size(); i++) {
									ids+=","+selected.get(i).getID();
								}
								ids=ids.replaceFirst(",", "");
								PushService.sendVideoMultChatMessage(MessageProtocol.MSG_INVITE_VIDEO_MULT_CHAT, AccountSession.getLoginUser().getID(), ids, groupid, "", ids, MultVidoeChatActivity.Guid);
								Intent intent=new Intent();
								intent.putExtra("ids", ids);
								setResult(RESULT_OK, intent);
								finish();
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
						private void creatGroup() {
							try {
								// The work is posted back to the UI thread, since it reads ids and
								// starts an activity.
								runOnUiThread(new Runnable() {
									@Override
									public void run() {
										String ids2="";
										for (int i = 0; i < ids.size(); i++) {
											ids2+=","+ids.get(i).getID();
										}
										// Random UUID with dashes removed, leaving 32 hex
										// characters; it is stored statically for the call screen
										// to read.
										MultVidoeChatActivity.Guid=UUID.randomUUID().toString().replace("-", "");
										MultVidoeChatActivity.memberIDs=ids2;
										Intent intent=new Intent(MultSelectMemberActivity.this,MultVidoeChatActivity.class);
										intent.putExtra("isSendVideo", true);
										intent.putExtra("multID", groupBaseInfo.getId());
										startActivity(intent);
										finish();
									}
								});
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
					}).start();
				}
			}
		});
		contactList=(ListView)findViewById(R.id.contact_list);
		alphabeticBar=(MultVideoQuickAlphabeticBar)findViewById(R.id.fast_scroller);
		contactList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
									long arg3) {
				try {
					// arg2 is a position in the list the current adapter was built from, since
					// both are replaced together.
					UserInfo info=associationPersonBaseInfos.get(arg2);
					onClickCheckBox(info);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}
	/**
	 * Toggles one member's selection, then refreshes the list and the confirm button.
	 */
	public void onClickCheckBox(UserInfo info) {
		try {
			if (isAddFriend) {
				// In add mode, people already in the call cannot be toggled.
				for (int i = 0; i < MultVidoeChatActivity.members.size(); i++) {
					if (info.getID().equals(MultVidoeChatActivity.members.get(i).getID())) {
						return;
					}
				}
			}
			// The login user's row never toggles.
			if (!TextUtils.equals(info.getID(), AccountSession.getLoginUser().getID())) {
				if (!info.isSelectGroup()) {
					// Rejects a new pick once ids already holds VIDEO_PEOPLE_MAX entries, counting
					// the caller or existing members; with a cap of 4 and 4 in ids, the toast
					// shows and nothing changes.
					if (ids.size()>CommonUtils.VIDEO_PEOPLE_MAX-1) {
						showToastOnActivity("超过视频成员上限");
						return;
					}
					ids.add(info);
					addFriends.add(info);
					addImageView(info);
					// Clearing a non-empty search fires afterTextChanged, which swaps the full
					// list back in after a pick.
					String string = forward_search_edittext.getText().toString().trim();
					if (!TextUtils.isEmpty(string)) {
						forward_search_edittext.setText("");
					}
				}else{
					// Removal relies on equals, and info is the same object that was added from
					// the shown list.
					ids.remove(info);
					addFriends.remove(info);
					removeImageView(info);
				}
				// The flag is flipped only after the lists change, so notifyDataSetChanged draws
				// the new state.
				info.setSelectGroup(!info.isSelectGroup());
				if (adapter!=null) {
					adapter.notifyDataSetChanged();
				}
				if (isAddFriend) {
					// Add mode enables confirm once at least one new person is picked, showing
					// that count.
					if (addFriends.size()<1) {
						group_select_confirm_textview.setEnabled(false);
						group_select_confirm_textview.setTextColor(getResources().getColor(R.color.detail_gray));
						group_select_confirm_textview.setText("确定");
					}else{
						group_select_confirm_textview.setEnabled(true);
						group_select_confirm_textview.setTextColor(getResources().getColor(R.color.white));
						group_select_confirm_textview.setText("确定("+addFriends.size()+")");
					}
				}else{
					// Create mode needs the caller plus at least two others; ids of size 2 keeps
					// confirm disabled, and size 3 enables it as "确定(3)".
					if (ids.size()<3) {
						group_select_confirm_textview.setEnabled(false);
						group_select_confirm_textview.setTextColor(getResources().getColor(R.color.detail_gray));
						group_select_confirm_textview.setText("确定");
					}else{
						group_select_confirm_textview.setEnabled(true);
						group_select_confirm_textview.setTextColor(getResources().getColor(R.color.white));
						group_select_confirm_textview.setText("确定("+ids.size()+")");
					}
				}
			}
		}catch (Exception e){
			e.printStackTrace();
		}
	}
	/**
	 * Sorts the given list in place with UserInfo.comparator, then builds a new adapter and
	 * re-binds the alphabetic bar to the list and its position label.
	 */
	private void setAdapter(List<UserInfo>list) {
		Collections.sort(list, UserInfo.comparator);
		adapter=new GroupSelectListAdapter(this,list,alphabeticBar);
		contactList.setAdapter(adapter);
		alphabeticBar.init((TextView) findViewById(R.id.fast_position));
		alphabeticBar.setListView(contactList);
		alphabeticBar.setHight(alphabeticBar.getHeight());
		alphabeticBar.setVisibility(View.VISIBLE);
	}
	@Override
	protected void onDestroy() {
		try {
			// Clears the selection flag on every cloned member before the screen goes away.
			for (int i = 0; i < loginUsers.size(); i++) {
				loginUsers.get(i).setSelectGroup(false);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		super.onDestroy();
	}
	/**
	 * Adds a 50dp square thumbnail with 10dp margins to the header strip. A local head image is
	 * shown through the cache only when isMatchingImage accepts it against the server image.
	 * Otherwise a placeholder is shown and, if there is a server URL, an async download is started
	 * whose result reaches HeadImageLoader.
	 */
	private void addImageView(UserInfo info) {
		try {
			ImageView image=new ImageView(this);
			int dip2px = CommonUtils.dip2px(this, 50);
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(dip2px,dip2px);
			params.leftMargin=CommonUtils.dip2px(this, 10);
			params.topMargin=CommonUtils.dip2px(this, 10);
			params.bottomMargin=CommonUtils.dip2px(this, 10);
			image.setLayoutParams(params);
			group_select_headphoto_linearLayout.addView(image);
			selectImageViews.put(Integer.valueOf(info.getID()), image);
			if(!TextUtils.isEmpty(info.getLocalHeadImg())&&ImageUtils.isMatchingImage(info.getServiceHeadImg(),info.getLocalHeadImg())){
                image.setTag(info.getLocalHeadImg());
                bitmapCache.displayBmp(image, "",info.getLocalHeadImg(), callback);
			}else{
				image.setImageResource(R.drawable.touxiang);
				if(!TextUtils.isEmpty(info.getServiceHeadImg())){
					ImageUtils.downloadAsyncTask(image, info.getServiceHeadImg(), downLoadImageFilePlay);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	private void removeImageView(UserInfo info) {
		try {
			ImageView image = selectImageViews.get(Integer.valueOf(info.getID()));
			group_select_headphoto_linearLayout.removeView(image);
			selectImageViews.remove(Integer.valueOf(info.getID()));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	@Override
	public void finish() {
		try {
			SoftInputUtils.hideInputSofte(this, forward_search_edittext);
		} catch (Exception e) {
			e.printStackTrace();
		}
		super.finish();
	}

	/**
	 * Receives finished head-image downloads. For each selected member whose server URL equals url
	 * and whose image matches the downloaded file, it records the local path, tags the view with
	 * it and displays it through the cache, where callback checks the tag again.
	 */
	public class HeadImageLoader extends ImageShower
	{
		@Override
		public void show(String url, ImageView image, String localFileFullName)
		{
			try
			{
				for (int i = 0; i < ids.size(); i++) {
					UserInfo info = ids.get(i);
					if (info.getServiceHeadImg().equals(url)&&ImageUtils.isMatchingImage(info.getServiceHeadImg(), localFileFullName))
					{
						info.setLocalHeadImg(localFileFullName);
						image.setTag(localFileFullName);
						bitmapCache.displayBmp(image, "",localFileFullName, callback);
					}
				}
			} catch (Exception e)
			{
				e.printStackTrace();
			}
		}
	}
}
