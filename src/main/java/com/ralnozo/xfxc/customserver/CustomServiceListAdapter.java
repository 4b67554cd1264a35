/*
 * Binds a list of CustomServiceInfo entries to rows of custom_service_list_item, reusing each
 * row's CustomServiceListItemHolder through the view's tag. One ThumbnailCache is created per
 * adapter and passed to every holder it creates, so all rows share it. Building a row catches and
 * prints any exception and returns the view as it stands.
 */
package com.ralnozo.xfxc.customserver;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.ralnozo.xfxc.R;
import com.ralnozo.xfxc.customserver.photo.ThumbnailCache;

import java.util.ArrayList;
import java.util.List;

public class CustomServiceListAdapter extends BaseAdapter {

	Context context;
	List<CustomServiceInfo> customServiceIMInfos = new ArrayList<CustomServiceInfo>();
	private ThumbnailCache bitmapCache;

	public CustomServiceListAdapter(Context context, List<CustomServiceInfo> customServiceIMInfos) {

		this.context = context;
		// The caller's list is kept by reference, so changes the caller makes show up once
		// notifyDataSetChanged is called.
		this.customServiceIMInfos = customServiceIMInfos;

		bitmapCache  = new ThumbnailCache(context);
	}

	@Override
	public int getCount() {
		return customServiceIMInfos.size();
	}

	@Override
	public Object getItem(int position) {
		return customServiceIMInfos.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View view, ViewGroup viewGroup) {
		try {
			// With an empty list, the passed view is returned unbound and may be null.
			if (customServiceIMInfos.size() > 0) {
				CustomServiceInfo customServiceIMInfo = customServiceIMInfos.get(position);
				CustomServiceListItemHolder customServiceItemHolder;
				if (view != null) {
					customServiceItemHolder = (CustomServiceListItemHolder) view.getTag();
				} else {
					LayoutInflater inflater = LayoutInflater.from(context);
					view = inflater.inflate(R.layout.custom_service_list_item, viewGroup, false);
					customServiceItemHolder = new CustomServiceListItemHolder(context, view,bitmapCache);
					view.setTag(customServiceItemHolder);
				}
				customServiceItemHolder.setData(customServiceIMInfo);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return view;
	}

}
