/*
 * The adapter keeps the caller's list by reference, so remove also changes that list. Each row's
 * holder is created once, when its view is inflated, and is rebound with the reply and the adapter
 * for every position. Nothing is bound while the list is empty.
 */
package com.ralnozo.xfxc.expert.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.ralnozo.xfxc.R;
import com.ralnozo.xfxc.customserver.photo.ThumbnailCache;
import com.ralnozo.xfxc.expert.model.ExpertReply;
import com.ralnozo.xfxc.expert.model.ExpertResponseViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * Expert reply list. Rows are bound by ExpertResponseViewHolder, using a thumbnail cache shared by the
 * adapter.
 */
public class ExpertResponseAdapter extends BaseAdapter {

	private Context context;
	private List<ExpertReply> list = new ArrayList<ExpertReply>();

	/**
	 * This cache is created once in the constructor and handed to each new holder.
	 */
	private ThumbnailCache bitmapCache;

	public ExpertResponseAdapter(Context context, List<ExpertReply> list) {

		this.context = context;
		this.list = list;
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
		return position;
	}

	public void remove(int location) {
		// Removing an item changes only the data; the caller must call notifyDataSetChanged for
		// the rows to refresh.
		list.remove(location);
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		try {
			// For an empty list, the incoming convertView is returned without any inflation.
			if (list.size() > 0) {

				ExpertReply expertReply = list.get(position);

				ExpertResponseViewHolder holder;
				if (convertView != null) {

					holder = (ExpertResponseViewHolder) convertView.getTag();

				} else {
					convertView = LayoutInflater.from(context).inflate(R.layout.expert_responsel_item, parent, false);
					// The holder is created only with a new view, then kept in the tag for reuse.
					holder = new ExpertResponseViewHolder(context, convertView, bitmapCache);
					convertView.setTag(holder);
				}

				holder.setData(expertReply, ExpertResponseAdapter.this);
			}

		} catch (Exception e) {
			// Errors in binding are printed, and the view is returned regardless.
			e.printStackTrace();
		}

		return convertView;
	}

}
