/*
 * Backs a member-selection list. The constructor records the first index of each sort key so the
 * alphabet bar can jump to it. getView binds each row through a MemberItemHolder that is kept in
 * the row's tag. Each row compares its key with the previous row's, so only the first row of a
 * group shows a letter header. The holder reads this adapter's public bitmapCache and activity
 * fields.
 */
package com.ralnozo.xfxc.customserver.allchat.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.ralnozo.xfxc.R;
import com.ralnozo.xfxc.accounts.model.UserInfo;
import com.ralnozo.xfxc.customserver.allchat.MultAllSelectMemberActivity;
import com.ralnozo.xfxc.customserver.allchat.state.MemberItemHolder;
import com.ralnozo.xfxc.customserver.allchat.view.MultAllQuickAlphabeticBar;
import com.ralnozo.xfxc.customserver.photo.ThumbnailCache;

import java.util.HashMap;
import java.util.List;

public class GroupSelectListAdapter extends BaseAdapter {
	public MultAllSelectMemberActivity groupSelectListActivity;
	private List<UserInfo> list;
	private HashMap<String, Integer> alphaIndexer;
	public ThumbnailCache bitmapCache;

	public GroupSelectListAdapter(MultAllSelectMemberActivity groupSelectListActivity, List<UserInfo> list, MultAllQuickAlphabeticBar multAllQuickAlphabeticBar) {
		this.groupSelectListActivity = groupSelectListActivity;
		this.list = list;
		alphaIndexer = new HashMap<String, Integer>();
		bitmapCache = new ThumbnailCache(this.groupSelectListActivity);
		// Only the first occurrence of a key is stored, so keys A, A, B give A→0 and B→2; a list
		// grouped by key makes each jump land on the group's first row.
		for (int i = 0; i < list.size(); i++) {

			// 当前汉语拼音首字母
			String currentStr =list.get(i).getSortKey();
			if (!alphaIndexer.containsKey(currentStr)) {
				alphaIndexer.put(currentStr, i);
			}
		}
		multAllQuickAlphabeticBar.setAlphaIndexer(alphaIndexer);
		
	}

	@Override
	public int getCount() {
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
	 * Removes from the list passed to the constructor and does not rebuild alphaIndexer; the view
	 * refreshes only after notifyDataSetChanged.
	 */
	public void remove(int location){
		list.remove(location);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		try {
			if (list.size() > 0) {
				UserInfo user = list.get(position);
				MemberItemHolder holder = null;
				// A recycled row already carries its holder, so inflation and view lookups happen
				// only for new rows.
				if (convertView != null) {
					holder = (MemberItemHolder) convertView.getTag();
				} else {
					convertView = LayoutInflater.from(groupSelectListActivity).inflate(R.layout.group_select_list_item, parent, false);
					holder = new MemberItemHolder(groupSelectListActivity, convertView,GroupSelectListAdapter.this);
					convertView.setTag(holder);
				}
				// Row 0 gets a single space as the previous key, so its header shows unless its
				// own key is a space.
				holder.setData(user, user.getSortKey(), (position - 1) >= 0 ? list.get(position - 1).getSortKey() : " ");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return convertView;
	}
}
