/*
 * Lists places from the caller's list. The adapter keeps a reference to that list rather than a
 * copy, so changes to it show after notifyDataSetChanged.
 */
package com.ralnozo.xfxc.customserver.location;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.baidu.mapapi.search.core.PoiInfo;
import com.ralnozo.xfxc.R;

import java.util.List;

/**
 * Rows of places (send_location_list_item), over the caller's list, each bound by a PoiItemHolder.
 */
public class PoiInfoAdapter extends BaseAdapter {
	private Context context;
	private List<PoiInfo> poiInfos;

	public PoiInfoAdapter(Context context, List<PoiInfo> poiInfos) {
		this.context = context;
		this.poiInfos = poiInfos;
	}

	@Override
	public int getCount() {
		return poiInfos.size();
	}

	@Override
	public Object getItem(int position) {
		return poiInfos.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		PoiItemHolder holder;
		// A new row view gets its holder once and keeps it in its tag. A reused view skips
		// inflation and the view lookups and is only rebound to its new place.
		if (view == null) {
			view = LayoutInflater.from(context).inflate(R.layout.send_location_list_item, parent, false);
			holder = new PoiItemHolder(context, view);
			view.setTag(holder);
		} else {
			holder = (PoiItemHolder) view.getTag();
		}
		holder.setData(poiInfos.get(position));
		return view;
	}
}
