/*
 * Shows a list of experts, each row with a round photo, a name, a title and areas of expertise. A
 * private holder keeps the row's child views, found once at inflation and read back from the tag
 * on reuse. Each bind first resets the photo to the launcher icon, then asks the shared
 * ImageLoader to load the expert's head photo into it. The group icon is hidden on every row.
 * Unlike the other adapters, getView has no try/catch, so an out-of-range position or a missing
 * view throws to the caller.
 */
package com.ralnozo.xfxc.expert.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralnozo.xfxc.R;
import com.ralnozo.xfxc.expert.model.ExpertInfo;
import com.ralnozo.xfxc.expert.view.CircleImageView;
import com.ralnozo.xfxc.util.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class ExpertShowAdapter extends BaseAdapter {

	private Context context;
	private List<ExpertInfo> list = new ArrayList<ExpertInfo>();

	public ExpertShowAdapter(Context context, List<ExpertInfo> list) {
		this.context = context;
		// The caller's list object is kept, so later changes to it show after
		// notifyDataSetChanged.
		this.list = list;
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
		ExpertInfo expert = list.get(position);
		ExpertShowHolder holder;
		if (convertView == null) {
			holder = new ExpertShowHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.item_expert_show, parent, false);
			// The views are looked up once per inflated row and then reused through the tag.
			holder.imageView_logo = (CircleImageView) convertView.findViewById(R.id.item_expert_show_img_logo);
			holder.img_isGroup = (ImageView) convertView.findViewById(R.id.item_expert_show_img_isGroup);
			holder.tv_name = (TextView) convertView.findViewById(R.id.item_expert_show_tv_name);
			holder.tv_zhiCheng = (TextView) convertView.findViewById(R.id.item_expert_show_tv_zhicheng);
			holder.tv_fuwu = (TextView) convertView.findViewById(R.id.item_expert_show_tv_good);

			convertView.setTag(holder);
		} else {
			holder = (ExpertShowHolder) convertView.getTag();
		}

		// Resetting first means a recycled row starts from the placeholder rather than the
		// previous expert's photo.
		holder.imageView_logo.setImageResource(R.drawable.ic_launcher);
		ImageLoader.getInstance().LoadImage(expert.getExpertHeadPhoto(), holder.imageView_logo);
		holder.tv_name.setText(expert.getExpertName());
		// Fixed label prefixes are joined with the model's values; a null value appears as the
		// text null.
		holder.tv_zhiCheng.setText("职称:" + expert.getExpertPosition());
		holder.tv_fuwu.setText("擅长领域:" + expert.getExpertExpertise());
		// The group icon is always hidden, whatever the expert's data.
		holder.img_isGroup.setVisibility(View.GONE);
		return convertView;
	}

	/**
	 * This only holds view references so getView can skip findViewById on reused rows.
	 */
	private class ExpertShowHolder {
		CircleImageView imageView_logo;
		TextView tv_name;
		ImageView img_isGroup;
		TextView tv_zhiCheng;
		TextView tv_fuwu;
	}

}
