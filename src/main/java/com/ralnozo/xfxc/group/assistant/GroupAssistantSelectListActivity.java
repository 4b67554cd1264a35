/*
 * Lets the user pick at least two friends for a group message, then hands their names and IDs to
 * GroupAssistantSendActivity. Each pick is recorded in three places: the user's selection flag,
 * the ids list, and an avatar added to a header strip. The search box filters the friend list into
 * a new list and rebuilds the adapter for it. Row clicks always index whichever list is currently
 * shown. Avatars come from a local file through ThumbnailCache or, failing that, from a download.
 * SelectedImageLoader handles finished downloads, and callback shows a loaded bitmap only if the
 * view still waits for that path.
 */
package com.ralnozo.xfxc.group.assistant;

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

import com.ralnozo.xfxc.R;
import com.ralnozo.xfxc.accounts.model.UserInfo;
import com.ralnozo.network.BaseActivity;
import com.ralnozo.network.CommonUtils;
import com.ralnozo.xfxc.customserver.photo.ThumbnailCache;
import com.ralnozo.xfxc.friend.FriendStore;
import com.ralnozo.xfxc.group.ImageShower;
import com.ralnozo.xfxc.group.view.GroupQuickAlphabeticBar;
import com.ralnozo.xfxc.util.ImageUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class GroupAssistantSelectListActivity extends BaseActivity {

	private ContactListAdapter adapter;
	/**
	 * Users picked so far, in pick order, which also sets the order of the names and IDs passed
	 * on.
	 */
	private List<UserInfo> ids = new ArrayList<UserInfo>();
	private ThumbnailCache bitmapCache;
	private List<UserInfo> associationPersonBaseInfos = new ArrayList<UserInfo>();
	private ListView contactList;
	private EditText forward_search_edittext;
	private ImageView left_bnt;
	private TextView group_select_confirm_textview;
	private LinearLayout group_select_headphoto_linearLayout;
	/**
	 * Header avatars keyed by user ID, so a deselect can find and remove the matching view.
	 */
	private HashMap<String, ImageView> selectImageViews = new HashMap<String, ImageView>();
	private List<UserInfo> loginUsers;
	private GroupQuickAlphabeticBar alphabeticBar;
	/**
	 * Guards the confirm button so a quick second tap can't start the send screen twice.
	 */
	private boolean isRequest = false;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.group_select_list_activity);
		bitmapCache = new ThumbnailCache(this);
		init();
		initData();
	}
	private void initData() {
		loginUsers = FriendStore.getCloneFriendUsers();
		// Starts unfiltered: the shown list is the same object as loginUsers until a search
		// replaces it.
		associationPersonBaseInfos = loginUsers;
		setAdapter(associationPersonBaseInfos);
	}
	public void onClickCheckBox(UserInfo userInfo)
	{
		try {
			
			// An unselected user is being picked; otherwise the tap removes an earlier pick.
			if (!userInfo.isSelectGroup()) {
				ids.add(userInfo);
				addImageView(userInfo);
				// Clearing the search text fires afterTextChanged, which restores the full friend
				// list after each pick.
				if (!TextUtils.isEmpty(forward_search_edittext.getText().toString().trim())) {
					forward_search_edittext.setText("");
				}
			
			}else
			{
				ids.remove(userInfo);
				removeImageView(userInfo);
			}
			// The flag is flipped only after both branches have run, since they test its old
			// value.
			userInfo.setSelectGroup(!userInfo.isSelectGroup());
				
			if (adapter != null) {
				adapter.notifyDataSetChanged();
			}
			
			// At least two people are needed; three picks, for example, enable the button and
			// label it "下一步(3)".
			if (ids.size() < 2) {
				group_select_confirm_textview.setEnabled(false);
				group_select_confirm_textview.setTextColor(getResources().getColor(R.color.detail_gray));
				group_select_confirm_textview.setText("下一步");
			}else{
				group_select_confirm_textview.setEnabled(true);
				group_select_confirm_textview.setTextColor(getResources().getColor(R.color.white));
				group_select_confirm_textview.setText("下一步" + "(" + ids.size() + ")");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	private void init()
	{
		group_select_headphoto_linearLayout = (LinearLayout) findViewById(R.id.group_select_headphoto_linearLayout);
		left_bnt = (ImageView) findViewById(R.id.left_bnt);
		left_bnt.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				GroupAssistantSelectListActivity.this.finish();
			}
		});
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
					String str = s.toString().trim();
					// A non-empty query builds a new list of matching friends. The same UserInfo
					// objects are kept, so selection flags carry over between the filtered and
					// full views.
					if (!TextUtils.isEmpty(str)) {
						associationPersonBaseInfos = new ArrayList<UserInfo>();
						for (int i = 0; i < loginUsers.size(); i++) {

							if (loginUsers.get(i).isContainSimilar(str)) {
								associationPersonBaseInfos.add(loginUsers.get(i));
							}
						}
					}else
					{
						associationPersonBaseInfos = loginUsers;
					}
					setAdapter(associationPersonBaseInfos);

				} catch (Exception e) {
					e.printStackTrace();
				}
					
			}
		});
		
		group_select_confirm_textview = (TextView) findViewById(R.id.group_select_confirm_textview);
		group_select_confirm_textview.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
			

				if (!isRequest) {
					isRequest = true;
					
					// Each value is prefixed with a comma, and replaceFirst then drops the leading
					// one; picks A and B give ",A,B" and then "A,B".
					String ns = "";
					 String us = "";
					for (int i = 0; i < ids.size(); i++) {
						ns += "," + ids.get(i).getNickName();
						us += "," + ids.get(i).getID();
					}
					
					String nStr = ns.replaceFirst(",", "");
					String uStr = us.replaceFirst(",", "");
					Intent intent = new Intent(GroupAssistantSelectListActivity.this,GroupAssistantSendActivity.class);
					intent.putExtra("count", ids.size());
					intent.putExtra("nicknames", nStr);
					intent.putExtra("userids", uStr);
					startActivity(intent);
					// The picker closes once the send screen is started.
					GroupAssistantSelectListActivity.this.finish();
					isRequest = false;
				}
			}

		});
		
		contactList = (ListView) findViewById(R.id.contact_list);
		
		
		alphabeticBar = (GroupQuickAlphabeticBar) findViewById(R.id.fast_scroller);

		
		contactList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				try {
					// Indexes the list currently shown, so the position matches both the filtered
					// and the full views.
					UserInfo userInfo = associationPersonBaseInfos.get(position);
					onClickCheckBox(userInfo);
				} catch (Exception e) {
					e.printStackTrace();
				}

				
			}
		});
	}






	private void setAdapter(List<UserInfo> list) {

		try {
			// A new adapter is made for every list, and the alphabetic bar is bound again to the
			// list view and its letter overlay each time.
			adapter = new ContactListAdapter(this, list, alphabeticBar);
			contactList.setAdapter(adapter);
			View fast_position = findViewById(R.id.fast_position);
			alphabeticBar.init((TextView) fast_position);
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
			// Selection flags live on the UserInfo objects themselves, so they are cleared when
			// this screen closes.
			for (int i = 0; i < loginUsers.size(); i++) {
				loginUsers.get(i).setSelectGroup(false);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		super.onDestroy();
	}
	private void addImageView(UserInfo userInfo) {
		try {
			ImageView imageView = new ImageView(this);
			// A 50dp square avatar with 10dp left, top and bottom margins, converted to pixels for
			// this screen.
			int width = CommonUtils.dip2px(this, 50);
			int height = width;
			LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width, height);
			layoutParams.leftMargin = CommonUtils.dip2px(this, 10);
			layoutParams.topMargin = CommonUtils.dip2px(this, 10);
			layoutParams.bottomMargin = CommonUtils.dip2px(this, 10);
			imageView.setLayoutParams(layoutParams);
			group_select_headphoto_linearLayout.addView(imageView);
			selectImageViews.put(userInfo.getID(), imageView);
			
			// The local file is used only if it exists and ImageUtils says it matches the server
			// URL. The tag records which path the view expects, for the callback to check.
			if (!TextUtils.isEmpty(userInfo.getLocalHeadImg())
					&& ImageUtils.isMatchingImage(userInfo.getServiceHeadImg(), userInfo.getLocalHeadImg())) {
				imageView.setTag(userInfo.getLocalHeadImg());
				bitmapCache.displayBmp(imageView, "", userInfo.getLocalHeadImg(), callback);
			}else
			{
				// Shows the default avatar first; if a server URL exists, the finished download
				// comes back through downLoadImageFilePlay.
				imageView.setImageResource(R.drawable.touxiang);
				if (!TextUtils.isEmpty(userInfo.getServiceHeadImg())) {
					ImageUtils.downloadAsyncTask(imageView, userInfo.getServiceHeadImg(), downLoadImageFilePlay);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	private void removeImageView(UserInfo userInfo) {
		try {
			ImageView imageView = selectImageViews.get(userInfo.getID());
			group_select_headphoto_linearLayout.removeView(imageView);
			selectImageViews.remove(userInfo.getID());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	
	/**
	 * Handles finished avatar downloads. Each picked user whose server URL equals the downloaded
	 * one, and whose file matches it, gets the local path stored on the user. The given view is
	 * then tagged and filled through the cache.
	 */
	public class SelectedImageLoader extends ImageShower {
			@Override
		public void show(String url, ImageView mImageView, String path) {
			try {
				for (int i = 0; i < ids.size(); i++) {
					UserInfo chatInfo = ids.get(i);
					if (chatInfo.getServiceHeadImg().equals(url) && ImageUtils.isMatchingImage(chatInfo.getServiceHeadImg(), path)) {
						chatInfo.setLocalHeadImg(path);
						mImageView.setTag(path);
						bitmapCache.displayBmp(mImageView, "", path, callback);
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			
		}
	
	}
	
	 /**
	  * Treats the first extra argument as the loaded path and sets the bitmap only when it equals
	  * the view's current tag, so a view that now expects a different path keeps its image.
	  */
	 ThumbnailCache.ImageLoadCallback callback= new ThumbnailCache.ImageLoadCallback() {
			
			@Override
			public void imageLoad(ImageView mImageView, Bitmap bitmap, Object... arg) {
				if (mImageView != null && bitmap != null) {
					String url = (String) arg[0];
					if (url != null && url.equals((String)mImageView.getTag())) {
						mImageView.setImageBitmap(bitmap);
					}
				}
				
			}
		};
	private SelectedImageLoader downLoadImageFilePlay = new SelectedImageLoader();
	
}
