/*
 * Reads a target's lat, lon, name and address from the intent, marks it on the map and centers
 * there at zoom 15. Location updates every 1000 ms draw the device position and store it in latzj
 * and lonzj. The navigation button opens RoutePlanDialog from the device to the target once both
 * coordinate pairs are known.
 */
package com.ralnozo.xfxc.customserver.location;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.ralnozo.xfxc.R;
import com.ralnozo.network.BaseActivity;

// Shows a received location on the map and offers route planning to it.
public class ShowLocation extends BaseActivity {
	private LocationClient mLocClient;
	private MapView mMapView;
	private BaiduMap mBaiduMap;
	private BitmapDescriptor mCurrentMarker;
	/**
	 * These come from the intent and are 0 when the extra is missing.
	 */
	private double lat;
	private double lon;
	/**
	 * The latest device position, which is 0 until the first fix.
	 */
	private double latzj;
	private double lonzj;
	private String name;
	private String address;
	private TextView show_location_name;
	private TextView show_location_address;
	/**
	 * Holds the single target marker, which showCenterMarker replaces on each call.
	 */
	Marker centerMarker;
	BitmapDescriptor centerimage;

	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		setContentView(R.layout.show_location);
		lat = getIntent().getDoubleExtra("lat", 0);
		lon = getIntent().getDoubleExtra("lon", 0);
		name = getIntent().getStringExtra("name");
		address = getIntent().getStringExtra("address");

		// Loaded before initView, whose showCenterMarker call uses it as the icon.
		centerimage = BitmapDescriptorFactory
		.fromResource(R.drawable.send_location_center_image);

		// initBaidu must run first because initView's showCenterMarker uses mBaiduMap.
		initBaidu();

		initView();
	}

	private void initView() {
		ImageView left_bnt = (ImageView) findViewById(R.id.left_bnt);
		left_bnt.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		show_location_name = (TextView) findViewById(R.id.show_location_name);
		show_location_address = (TextView) findViewById(R.id.show_location_address);
		// Without an address, a fixed label takes the title line and the name moves to the address
		// line.
		if (TextUtils.isEmpty(address)) {
			show_location_name.setText("[位置]");
			show_location_address.setText(name);
		} else {
			show_location_name.setText(name);
			show_location_address.setText(address);
		}
		showCenterMarker(lat, lon);

		ImageView show_location_navigation = (ImageView) findViewById(R.id.show_location_navigation);
		show_location_navigation.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				try {

					// A value of 0 means not yet known, either before the first fix or when the
					// intent lacked coordinates.
					if (lonzj != 0.0 && latzj != 0.0 && lon != 0.0
							&& lat != 0.0) {

						RoutePlanDialog dialog = new RoutePlanDialog(
								ShowLocation.this, latzj, lonzj, lat, lon);
						dialog.show();
					} else {
						Toast.makeText(ShowLocation.this, "暂未获取到位置!",
								Toast.LENGTH_SHORT).show();
					}

				} catch (Exception e) {
					e.printStackTrace();
				}

			}
		});
	}

	private void initBaidu() {
		mLocClient = new LocationClient(this);
		mLocClient.registerLocationListener(myListener);
		LocationClientOption option = new LocationClientOption();
		option.setIsNeedAddress(true);
		option.setNeedDeviceDirect(true);
		option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
		option.setOpenGps(true);
		option.setCoorType("bd09ll");
		int span = 1000;
		option.setScanSpan(span);
		mLocClient.setLocOption(option);
		mLocClient.start();

		mMapView = (MapView) findViewById(R.id.bmapView);
		mBaiduMap = mMapView.getMap();
		mBaiduMap.setMyLocationEnabled(true);
		mBaiduMap.setMyLocationConfigeration(new MyLocationConfiguration(
				MyLocationConfiguration.LocationMode.NORMAL, true,
				mCurrentMarker));

	}

	/**
	 * Removes any earlier marker so only one exists, adds a draggable one at z-index 9, then
	 * centers the map there at zoom 15 without animation.
	 */
	private void showCenterMarker(double lat, double lon) {
		
		try {
			if (centerMarker != null) {
				centerMarker.remove();
			}
			LatLng llA = new LatLng(lat, lon);
			MarkerOptions ooA = new MarkerOptions().position(llA)
					.icon(centerimage).zIndex(9)
					.draggable(true);
			centerMarker = (Marker) (mBaiduMap.addOverlay(ooA));

			// 构造一个经纬度变化的产生地图状态
			MapStatus mMapStatus = new MapStatus.Builder().target(llA).zoom(15)
					.build();

			MapStatusUpdate mMapStatusUpdate = MapStatusUpdateFactory
					.newMapStatus(mMapStatus);
			mBaiduMap.setMapStatus(mMapStatusUpdate);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Updates stop first, and the nulled mMapView makes the listener skip any late callback.
	 */
	@Override
	protected void onDestroy() {
		// 退出时销毁定位
		mLocClient.stop();
		// 关闭定位图层
		mBaiduMap.setMyLocationEnabled(false);
		mMapView.onDestroy();
		mMapView = null;
		super.onDestroy();
	}

	private LocationReceiver myListener = new LocationReceiver();

	private class LocationReceiver implements BDLocationListener {

		@Override
		public void onReceiveLocation(BDLocation location) {
			try {
				if (location != null && mMapView != null) {
					MyLocationData locData = new MyLocationData.Builder()
							.accuracy(location.getRadius())
							.direction(location.getDirection())
							.latitude(location.getLatitude())
							.longitude(location.getLongitude()).build();
					mBaiduMap.setMyLocationData(locData);
					
					// These are overwritten on every fix, so the dialog always gets the latest
					// device position.
					latzj = location.getLatitude();
					lonzj = location.getLongitude();
				}
			} catch (Exception e) {
				e.getMessage();

			}
		}

		public void onConnectHotSpotMessage(String arg0, int arg1) {

		}
	}

}
