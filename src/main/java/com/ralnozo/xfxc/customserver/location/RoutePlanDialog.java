/*
 * Offers driving, walking or cancel for a route between two coordinates given at construction. Any
 * choice closes the dialog first. Driving or walking then builds a direction URI and starts
 * whatever app handles it.
 */
package com.ralnozo.xfxc.customserver.location;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.ralnozo.xfxc.R;

/**
 * Asks how to go from the own position to a shown place and hands the route to the map app
 * (baidumap: direction URI, in the map's bd09ll coordinates).
 */
public class RoutePlanDialog extends Dialog implements View.OnClickListener {
	private double fromLat;
	private double fromLon;
	private double toLat;
	private double toLon;

	public RoutePlanDialog(Context context, double fromLat, double fromLon, double toLat, double toLon) {
		super(context);
		this.fromLat = fromLat;
		this.fromLon = fromLon;
		this.toLat = toLat;
		this.toLon = toLon;
		setContentView(R.layout.route_plan_dialog);
		findViewById(R.id.route_plan_driving).setOnClickListener(this);
		findViewById(R.id.route_plan_walking).setOnClickListener(this);
		findViewById(R.id.route_plan_cancel).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		dismiss();
		String mode;
		if (v.getId() == R.id.route_plan_driving) {
			mode = "driving";
		} else if (v.getId() == R.id.route_plan_walking) {
			mode = "walking";
		} else {
			// Cancel, or any other view, only closes the dialog.
			return;
		}
		// For example, a walking route from (1.5, 2.5) to (3.5, 4.5) gives
		// origin=1.5,2.5&destination=3.5,4.5&coord_type=bd09ll&mode=walking.
		Uri uri = Uri.parse("baidumap://map/direction?origin=" + fromLat + "," + fromLon + "&destination=" + toLat
				+ "," + toLon + "&coord_type=bd09ll&mode=" + mode);
		try {
			getContext().startActivity(new Intent(Intent.ACTION_VIEW, uri));
		} catch (ActivityNotFoundException e) {
			// With no app for the URI, a toast shows the chosen option's label. The clicked view
			// is cast to TextView to read that label.
			Toast.makeText(getContext(), ((TextView) v).getText() + ": 未安装地图应用", Toast.LENGTH_SHORT).show();
		}
	}
}
