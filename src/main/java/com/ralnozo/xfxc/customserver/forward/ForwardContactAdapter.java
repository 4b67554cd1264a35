/*
 * Adapter for the forward-contact list that renders each ForwardPersonInfo through a
 * ContactViewHolder kept in the row view's tag. It keeps the caller's list by reference, so
 * changes to that list appear after notifyDataSetChanged. It creates the single ThumbnailCache
 * that every holder reads.
 */
package com.ralnozo.xfxc.customserver.forward;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.ralnozo.xfxc.R;
import com.ralnozo.xfxc.customserver.photo.ThumbnailCache;

import java.util.List;

public class ForwardContactAdapter extends BaseAdapter {

	private List<ForwardPersonInfo> list;
	private Context context;
	public ThumbnailCache bitmapCache;
	private ForwardMessageActivity forwardMessageActivity;

	public ForwardContactAdapter(Context context, List<ForwardPersonInfo> list,ForwardMessageActivity forwardMessageActivity) {
		this.context = context;
		this.list = list;
		this.forwardMessageActivity = forwardMessageActivity;
		bitmapCache = new ThumbnailCache(context);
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
		// The id is just the position, so ids shift when remove deletes an earlier item.
		return position;
	}
	
	/**
	 * Changes the shared list without notifying; the ListView shows the change only after
	 * notifyDataSetChanged.
	 */
	public void remove(int position) {
		list.remove(position);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		try {
			// With an empty list, convertView is returned untouched, which is null when the
			// ListView supplies no view to reuse.
			if (list.size() > 0) {
				ContactViewHolder contactViewHolder;
				ForwardPersonInfo forwardPersonBase = list.get(position);
				if (convertView != null) {
					// A reused view always carries the holder stored by setTag below when it was
					// first inflated.
					contactViewHolder = (ContactViewHolder) convertView.getTag();
				} else {
					convertView = LayoutInflater.from(context).inflate( R.layout.group_select_list_item, parent, false);
					contactViewHolder = new ContactViewHolder(context,convertView, this,forwardMessageActivity);
					convertView.setTag(contactViewHolder);
				}
				// Rebinds on every call, new or reused, so a recycled row shows the item at this
				// position.
				contactViewHolder.setData(forwardPersonBase);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return convertView;
	}

}
