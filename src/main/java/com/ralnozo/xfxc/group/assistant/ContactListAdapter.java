/*
 * Backs a contact-picking list. The constructor maps each sort key to the index of the first user
 * with that key and hands the map to the alphabetic bar, so the bar can jump to a letter group.
 * Each row reuses or inflates a view tagged with a ContactListViewHolder. The row's sort key is
 * passed along with the previous row's key, so a letter header shows only where the key changes.
 * The thumbnail cache and the activity are public so that every holder can share them.
 */
package com.ralnozo.xfxc.group.assistant;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.ralnozo.xfxc.R;
import com.ralnozo.xfxc.accounts.model.UserInfo;
import com.ralnozo.xfxc.customserver.photo.ThumbnailCache;
import com.ralnozo.xfxc.group.view.GroupQuickAlphabeticBar;

import java.util.HashMap;
import java.util.List;

public class ContactListAdapter extends BaseAdapter {

	private HashMap<String, Integer> alphaIndexer;
	public ThumbnailCache bitmapCache;
	public GroupAssistantSelectListActivity groupSelectListActivity;
	private List<UserInfo> list;

	public ContactListAdapter(GroupAssistantSelectListActivity groupSelectListActivity, List<UserInfo> list,GroupQuickAlphabeticBar bar) {

		this.groupSelectListActivity = groupSelectListActivity;
		this.list = list;
		this.alphaIndexer = new HashMap<String, Integer>();
		
		bitmapCache = new ThumbnailCache(groupSelectListActivity);
		
		// The first index seen wins: keys A, A, B give A→0 and B→2. The map is built only here, so
		// remove does not change it.
		for (int i = 0; i < list.size(); i++) {
			String currentStr = list.get(i).getSortKey();
			if (!alphaIndexer.containsKey(currentStr)) {
				alphaIndexer.put(currentStr, i);
			}
		}
		
		bar.setAlphaIndexer(this.alphaIndexer);
	
	}

	@Override
	public int getCount(){
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	
	/**
	 * Only the backing list changes; the adapter sends no change notice, so the caller must
	 * refresh the list.
	 */
	public void remove(int position){
		list.remove(position);
		
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		try {
			if(list.size() > 0){
				UserInfo loginUser = list.get(position);
				ContactListViewHolder holder = null;
				if(convertView != null ){  
					holder = (ContactListViewHolder) convertView.getTag(); 
				}else {
					convertView = LayoutInflater.from(groupSelectListActivity).inflate(R.layout.group_select_list_item, parent, false);
					holder = new ContactListViewHolder(groupSelectListActivity,convertView,this);
					convertView.setTag(holder);
				}
				String sortKey = loginUser.getSortKey();
				// A single space is the default previous key, so row 0 always gets a header unless
				// its own key is a single space.
				String previousKey = " ";
				int mPosition = position - 1;
				if (mPosition >= 0) {
					UserInfo previousLoginUser = list.get(mPosition);
					previousKey = previousLoginUser.getSortKey();
				}
				
				// The holder compares the two keys to decide whether to show the letter header.
				holder.setData(loginUser,sortKey,previousKey);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return convertView;
	}

}
