/*
 * Binds one place entry to a list row's three views. The constructor looks up the views once, and
 * setData is called for each row. The image shows only when isPano is set, and each text line is
 * hidden and emptied when its field is empty.
 */
package com.ralnozo.xfxc.customserver.location;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.mapapi.search.core.PoiInfo;
import com.ralnozo.xfxc.R;

public class PoiItemHolder {

	private ImageView send_location_list_item_image;
	private TextView send_location_list_item_name;
	private TextView send_location_list_item_address;

	public PoiItemHolder(Context context, View view) {
		init(view);
	}

	private void init(View view) {
		send_location_list_item_image = (ImageView) view.findViewById(R.id.send_location_list_item_image);
		send_location_list_item_name = (TextView) view.findViewById(R.id.send_location_list_item_name);
		send_location_list_item_address = (TextView) view.findViewById(R.id.send_location_list_item_address);
	}

	/**
	 * A null entry changes nothing, so the row keeps whatever it showed before.
	 */
	public void setData(PoiInfo info) {
		if (info != null) {
			try {
				// In SendLocation, isPano marks the selected entry, so only the selected row shows
				// the image.
				if (info.isPano) {
					send_location_list_item_image.setVisibility(View.VISIBLE);
				} else {
					send_location_list_item_image.setVisibility(View.GONE);
				}

				if (!TextUtils.isEmpty(info.name)) {
					send_location_list_item_name.setVisibility(View.VISIBLE);
					send_location_list_item_name.setText(info.name);
				} else {
					// Clearing the text as well as hiding it leaves no name from earlier data in
					// the view.
					send_location_list_item_name.setVisibility(View.GONE);
					send_location_list_item_name.setText("");
				}

				if (!TextUtils.isEmpty(info.address)) {
					send_location_list_item_address.setVisibility(View.VISIBLE);
					send_location_list_item_address.setText(info.address);
				} else {
					send_location_list_item_address.setVisibility(View.GONE);
					send_location_list_item_address.setText("");
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

}
