/*
 * The constructor scans the sorted list once, records the first position of every sort key, and
 * gives that map to QuickAlphabeticBar so a touched letter can jump there. getView reuses rows
 * through a ContactViewHolder stored in the row's tag. It passes each row its own sort key and the
 * previous row's key.
 */
package com.ralnozo.xfxc.contacts.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.ralnozo.xfxc.R;
import com.ralnozo.xfxc.contacts.model.ContactBean;
import com.ralnozo.xfxc.contacts.model.ContactViewHolder;
import com.ralnozo.xfxc.contacts.view.QuickAlphabeticBar;

import java.util.HashMap;
import java.util.List;

/**
 * Adapter of the phone's own contacts (LocalPhoneContactsList). The list comes sorted by sort key;
 * the first position of each key is handed to the letter bar.
 */
public class PhoneContactListAdapter extends BaseAdapter {

	private Context context;
	private List<ContactBean> list;
	private HashMap<String, Integer> alphaIndexer;// 首字母和与之对应的列表位置

	public PhoneContactListAdapter(Context context, List<ContactBean> list, QuickAlphabeticBar alphabeticBar) {
		this.context = context;
		this.list = list;
		alphaIndexer = new HashMap<String, Integer>();
		for (int i = 0; i < list.size(); i++) {
			String key = list.get(i).getSortKey();
			// Only the first index of each key is kept. Example: keys A, A, B give A→0 and B→2.
			if (!alphaIndexer.containsKey(key)) {
				alphaIndexer.put(key, i);
			}
		}
		// The map is built only here, so a changed list needs a new adapter before the bar's
		// positions match it.
		alphabeticBar.setAlphaIndexer(alphaIndexer);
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

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ContactViewHolder holder;
		if (convertView == null) {
			// The row is inflated against the parent but not attached, as adapter rows must be.
			convertView = LayoutInflater.from(context).inflate(R.layout.contact_list_item, parent, false);
			holder = new ContactViewHolder(context, convertView);
			convertView.setTag(holder);
		} else {
			holder = (ContactViewHolder) convertView.getTag();
		}
		ContactBean bean = list.get(position);
		// Row 0 has no previous row, so a single space is passed as its previous key.
		String prevSortKey = position > 0 ? list.get(position - 1).getSortKey() : " ";
		holder.setData(bean, bean.getSortKey(), prevSortKey);
		return convertView;
	}
}
