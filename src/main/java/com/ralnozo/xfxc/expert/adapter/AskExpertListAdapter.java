/*
 * Shows a list of questions, each row bound by a QuestionViewHolder kept in the view's tag so
 * recycled rows skip inflation. Every holder gets the adapter's single ThumbnailCache when it is
 * created, and the adapter itself on each bind. The list is the caller's object, so remove changes
 * it for the caller too, and rows only refresh after notifyDataSetChanged.
 */
package com.ralnozo.xfxc.expert.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.ralnozo.xfxc.R;
import com.ralnozo.xfxc.customserver.photo.ThumbnailCache;
import com.ralnozo.xfxc.expert.model.QuestionBaseInfo;
import com.ralnozo.xfxc.expert.model.QuestionViewHolder;

import java.util.ArrayList;
import java.util.List;

public class AskExpertListAdapter extends BaseAdapter {

	private Context context;
	private List<QuestionBaseInfo> list = new ArrayList<QuestionBaseInfo>();

	/**
	 * This cache is created once per adapter and handed to every holder.
	 */
	public ThumbnailCache bitmapCache;

	public AskExpertListAdapter(Context context, List<QuestionBaseInfo> list) {

		this.context = context;
		this.list = list;
		bitmapCache=new ThumbnailCache(context);
		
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
		list.remove(location);
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		try {
			// On an empty list nothing is inflated or bound, and the incoming convertView is
			// returned unchanged.
			if (list.size() > 0) {

				QuestionBaseInfo baseInfo = list.get(position);
				
				QuestionViewHolder holder;
				if (convertView != null) {

					holder = (QuestionViewHolder) convertView.getTag();

				} else {
					convertView = LayoutInflater.from(context).inflate(
							R.layout.ask_expert_list_item, parent, false);
					
					holder = new QuestionViewHolder(context,convertView,bitmapCache);
					
					convertView.setTag(holder);
				}

				// The holder is rebound on every call, including recycled views, so it always
				// shows the item at this position.
				holder.setData(baseInfo,AskExpertListAdapter.this);
			}

		} catch (Exception e) {
			// Binding errors are only printed, and the row is returned as it stands.
			e.printStackTrace();
		}

		return convertView;
	}

}
