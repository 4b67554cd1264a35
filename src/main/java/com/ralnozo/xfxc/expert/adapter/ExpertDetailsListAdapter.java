/*
 * Lists questions on an expert's details screen. Each row is bound by an
 * ExpertDetailsQuestionViewHolder that is stored in the view's tag and reused when the row is
 * recycled. Every holder is given the same ThumbnailCache at creation and the adapter on each
 * bind. remove changes the caller's list object directly.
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
import com.ralnozo.xfxc.expert.model.ExpertDetailsQuestionViewHolder;

import java.util.ArrayList;
import java.util.List;

public class ExpertDetailsListAdapter extends BaseAdapter {

	private Context context;
	private List<QuestionBaseInfo> list = new ArrayList<QuestionBaseInfo>();

	/**
	 * This cache is public and shared by all rows of this adapter.
	 */
	public ThumbnailCache bitmapCache;

	public ExpertDetailsListAdapter(Context context, List<QuestionBaseInfo> list) {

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
			// When the list is empty, nothing is bound and convertView comes back unchanged.
			if (list.size() > 0) {

				QuestionBaseInfo baseInfo = list.get(position);
				
				ExpertDetailsQuestionViewHolder holder;
				if (convertView != null) {

					holder = (ExpertDetailsQuestionViewHolder) convertView.getTag();

				} else {
					convertView = LayoutInflater.from(context).inflate(
							R.layout.expert_details_list_item, parent, false);
					
					holder = new ExpertDetailsQuestionViewHolder(context,convertView,bitmapCache);
					
					convertView.setTag(holder);
				}

				// Binding runs for new and recycled rows alike, so no row keeps an earlier
				// question's data.
				holder.setData(baseInfo, ExpertDetailsListAdapter.this);
			}

		} catch (Exception e) {
			// Exceptions during binding are printed, and the row is still returned.
			e.printStackTrace();
		}

		return convertView;
	}

}
