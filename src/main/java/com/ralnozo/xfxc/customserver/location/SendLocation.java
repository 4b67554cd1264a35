/*
 * The first device fix centers the map, saves its coordinates to shared preferences for the next
 * launch, and starts a reverse geocode. Each geocode result replaces the list with nearby places,
 * headed by an entry built from the street address that becomes the selection. A map drag sets
 * isSearch so that the end of the movement geocodes the new center, while a row tap clears it so
 * its own animation does not search again. Confirm takes a map snapshot, writes it as a JPEG file
 * and returns its path with the selected place's fields.
 */
package com.ralnozo.xfxc.customserver.location;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.ralnozo.xfxc.R;
import com.ralnozo.network.BaseActivity;
import com.ralnozo.xfxc.util.ImageUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

// Lets the user pick a nearby place on the map and returns it together with a map snapshot.
public class SendLocation extends BaseActivity {
	/**
	 * Started in initBaidu and stopped in onDestroy.
	 */
	private LocationClient mLocClient;
	private MapView mMapView;
	private BaiduMap mBaiduMap;
	private BitmapDescriptor mCurrentMarker;
	private ListView listview;
	private TextView send_location_confirm_textview;
	private GeoCoder coder;
	/**
	 * Replaced as a whole by each reverse geocode result and changed in place by row taps.
	 */
	private List<PoiInfo> poiInfos = new ArrayList<PoiInfo>();
	private PoiInfoAdapter adapter;
	/**
	 * The current selection, which stays null until the first geocode result or row tap; confirm
	 * refuses while it is null.
	 */
	private PoiInfo poiInfo;
	/**
	 * The device position from the first fix, which stays null until then, so the locate button
	 * does nothing before it.
	 */
	LatLng cenptWo = null;

	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		setContentView(R.layout.send_location);

		initBaidu();

		initView();
	}

	/**
	 * With isInit true a new adapter is built over the current poiInfos object, which the geocode
	 * callback has just replaced; with false the list only changed in place, so a refresh is
	 * enough once an adapter exists.
	 */
	private void setAdapter(boolean isInit) {
		try {
			if (isInit) {
				adapter = new PoiInfoAdapter(this, poiInfos);
				listview.setAdapter(adapter);
			} else {
				if (adapter == null) {
					adapter = new PoiInfoAdapter(this, poiInfos);
					listview.setAdapter(adapter);
				} else {
					adapter.notifyDataSetChanged();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void initView() {
		ImageView left_bnt = (ImageView) findViewById(R.id.left_bnt);
		left_bnt.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		listview = (ListView) findViewById(R.id.send_location_list);
		listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int index,
					long arg3) {
				try {
					// Clears every flag before setting the tapped one, so exactly one row is
					// marked.
					for (int i = 0; i < poiInfos.size(); i++) {
						poiInfos.get(i).isPano = false;
					}
					poiInfo = poiInfos.get(index);
					poiInfo.isPano = true;
					// Stops onMapStatusChangeFinish from geocoding again when the map animates to
					// the tapped place.
					isSearch = false;
					moveMap(poiInfo.location);
					setAdapter(false);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
		send_location_confirm_textview = (TextView) findViewById(R.id.send_location_confirm_textview);
		send_location_confirm_textview.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (poiInfo == null) {
					Toast.makeText(SendLocation.this, "请选择位置", Toast.LENGTH_SHORT).show();
					return;
				}
				// The snapshot arrives asynchronously, and the result is returned from
				// snapshotReadyCallback.
				mBaiduMap.snapshot(snapshotReadyCallback);

			}
		});
		TextView title_textview = (TextView) findViewById(R.id.title_textview);
		title_textview.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(SendLocation.this,
						SearchLocation.class);
				// Request code 1 is the one onActivityResult checks.
				startActivityForResult(intent, 1);
			}
		});

		ImageView send_location_wo = (ImageView) findViewById(R.id.send_location_wo);
		send_location_wo.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (cenptWo != null) {
					search(cenptWo);
					moveMap(cenptWo);
				}
			}
		});
	}

	// No marker is drawn while the map moves.
	private void showCenterMarker(double lat, double lon) {
	}

	/**
	 * Animates only the map center; zoom is kept.
	 */
	private void moveMap(LatLng point) {
		try {
			MapStatusUpdate update;
			update = MapStatusUpdateFactory.newLatLng(point);
			mBaiduMap.animateMapStatus(update);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * The geocoder listener is registered before any search can run. Location requests ask for an
	 * address, direction, high accuracy, GPS and bd09ll coordinates, with updates every 1000 ms.
	 */
	private void initBaidu() {
		coder = GeoCoder.newInstance();
		coder.setOnGetGeoCodeResultListener(geoCoderResultListener);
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
		mBaiduMap.setOnMapStatusChangeListener(onMapStatusChangeListener);
		mBaiduMap.setOnMapTouchListener(onMapTouchListener);
		mBaiduMap.setMyLocationEnabled(true);
		mBaiduMap.setMyLocationConfigeration(new MyLocationConfiguration(
				MyLocationConfiguration.LocationMode.NORMAL, true,
				mCurrentMarker));
		SharedPreferences preferences = getSharedPreferences("cenptWo",
				Context.MODE_PRIVATE);
		String Lat = preferences.getString("cenptWo_Lat", "");
		String Log = preferences.getString("cenptWo_Log", "");
		// Empty strings mean no fix was saved in an earlier session; otherwise the map opens on
		// that point at zoom 12 before any new fix.
		if (!Lat.equals("") && !Log.equals("")) {
			LatLng point = new LatLng(Double.valueOf(Lat), Double.valueOf(Log));
			MapStatus mMapStatus = new MapStatus.Builder().target(point)
					.zoom(12).build();
			MapStatusUpdate mMapStatusUpdate = MapStatusUpdateFactory
					.newMapStatus(mMapStatus);
			mBaiduMap.setMapStatus(mMapStatusUpdate);
		}

	}

	/**
	 * Location updates stop before the map view is destroyed, and the nulled mMapView makes
	 * LocationReceiver ignore any late callback.
	 */
	@Override
	protected void onDestroy() {
		// 退出时销毁定位
		mLocClient.stop();
		// 关闭定位图层
		mBaiduMap.setMyLocationEnabled(false);
		mMapView.onDestroy();
		mMapView = null;
		coder.destroy();
		super.onDestroy();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A result without data is ignored; missing lat or lng extras default to 0.
		if (data != null) {
			if (requestCode == 1) {
				// Geocodes and moves to the point chosen in SearchLocation, and this move geocodes
				// only once because isSearch is not set here.
				LatLng point = new LatLng(data.getDoubleExtra("lat", 0), data.getDoubleExtra("lng", 0));
				search(point);
				moveMap(point);
			}
		}
	}
	
	/**
	 * Set to the snapshot file path just before send runs.
	 */
	private String localUrl = "";
	BaiduMap.OnMapTouchListener onMapTouchListener = new BaiduMap.OnMapTouchListener() {
		@Override
		public void onTouch(MotionEvent arg0) {
			try {
				// Any touch marks the next finished map movement as user-driven.
				isSearch = true;
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	};

	BaiduMap.OnMapStatusChangeListener onMapStatusChangeListener = new BaiduMap.OnMapStatusChangeListener() {
		@Override
		public void onMapStatusChangeStart(MapStatus arg0) {
		}

		@Override
		public void onMapStatusChange(MapStatus arg0) {
			showCenterMarker(arg0.target.latitude, arg0.target.longitude);
		}

		@Override
		public void onMapStatusChangeFinish(MapStatus arg0) {
			// Only user-driven movements geocode the new center; programmatic moves leave isSearch
			// false.
			if (isSearch) {
				search(arg0.target);
			}
		}
	};

	private OnGetGeoCoderResultListener geoCoderResultListener = new OnGetGeoCoderResultListener() {
		@Override
		public void onGetGeoCodeResult(GeoCodeResult arg0) {
		}

		@Override
		public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
			try {
				// On error the current list and selection stay as they were.
				if (result.error == SearchResult.ERRORNO.NO_ERROR) {
					poiInfos = result.getPoiList();
					for (int i = 0; i < poiInfos.size(); i++) {
						poiInfos.get(i).isPano = false;
					}
					PoiInfo poiInfo = new PoiInfo();
					ReverseGeoCodeResult.AddressComponent addressComponent = result
							.getAddressDetail();
					// Joins the three parts with no separator; for example, district A, street B
					// and number 3 give "AB3".
					poiInfo.name = addressComponent.district
							+ addressComponent.street
							+ addressComponent.streetNumber;
					poiInfo.location = result.getLocation();
					poiInfo.isPano = true;

					// The built entry is inserted at index 0 and selected, so the list always
					// opens with the address of the geocoded point.
					poiInfos.add(0, poiInfo);
					// The local variable shadows the field, so the selection is assigned through
					// SendLocation.this.
					SendLocation.this.poiInfo = poiInfo;
					setAdapter(true);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	};

	/**
	 * The reverse geocode runs asynchronously, and its results arrive in geoCoderResultListener.
	 */
	private void search(LatLng point) {
		try {
			coder.reverseGeoCode(new ReverseGeoCodeOption().location(point));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * poiInfo is non-null here because confirm checks it before taking the snapshot.
	 */
	private void send() {
		try {
			Intent intent = new Intent();
			intent.putExtra("localUrl", localUrl);
			intent.putExtra("lat", poiInfo.location.latitude);
			intent.putExtra("lon", poiInfo.location.longitude);
			intent.putExtra("name", poiInfo.name);
			intent.putExtra("address", poiInfo.address);
			setResult(RESULT_OK, intent);
			finish();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Only the first fix recenters the map, stores cenptWo and triggers a search.
	 */
	private boolean isFirstEnter = true;
	/**
	 * Set by touch and cleared by row taps; it decides whether a finished map move searches.
	 */
	private boolean isSearch = false;

	BaiduMap.SnapshotReadyCallback snapshotReadyCallback = new BaiduMap.SnapshotReadyCallback() {
		@Override
		public void onSnapshotReady(Bitmap snapshot) {
			try {
				// The name uses the current milliseconds so each snapshot gets a new file; the
				// parent directories are created first.
				String path = ImageUtils.BASE_SDCARD_IMAGES
						+ System.currentTimeMillis() + ".jpg1";
				File file = new File(path.substring(0,
						path.lastIndexOf('/')));
				file.mkdirs();
				ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
				snapshot.compress(Bitmap.CompressFormat.JPEG, 100,
						outputStream);
				// Lower the quality until the image is at most 100 KB
				int options = 80;
				// Tries qualities 80, 60, 40, 20 and 0 until the size fits. The integer division
				// lets up to 103,423 bytes count as 100 KB; for example, 180 KB at 100 and 90 KB
				// at 80 stop after one pass.
				while (outputStream.toByteArray().length / 1024 > 100
						&& options >= 0) {
					outputStream.reset();
					snapshot.compress(Bitmap.CompressFormat.JPEG, options,
							outputStream);
					options -= 20;
				}

				FileOutputStream fos = null;
				try {
					fos = new FileOutputStream(path);
					fos.write(outputStream.toByteArray());
					// localUrl is set only after the write, then send returns the result and
					// finishes.
					localUrl = path;
					send();
				} catch (Exception e) {
					e.printStackTrace();
				} finally {
					try {
						fos.flush();
						fos.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	};

	/**
	 * Field initializers run at construction, so the listener exists when initBaidu registers it.
	 */
	private LocationReceiver myListener = new LocationReceiver();

	private class LocationReceiver implements BDLocationListener {

		@Override
		public void onReceiveLocation(BDLocation location) {
			try {
				// mMapView is null after onDestroy, so later updates are dropped.
				if (location != null && mMapView != null) {
					MyLocationData locData = new MyLocationData.Builder()
							.accuracy(location.getRadius())
							.direction(location.getDirection())
							.latitude(location.getLatitude())
							.longitude(location.getLongitude()).build();
					mBaiduMap.setMyLocationData(locData);
					if (isFirstEnter) {
						LatLng point = new LatLng(location.getLatitude(),
								location.getLongitude());

						MapStatus mMapStatus = new MapStatus.Builder()
								.target(point).zoom(15).build();

						cenptWo = point;
						// Stores the coordinates as strings under the keys initBaidu reads on the
						// next launch.
						SharedPreferences preferences = getSharedPreferences(
								"cenptWo", Context.MODE_PRIVATE);
						SharedPreferences.Editor editor = preferences.edit();
						editor.putString("cenptWo_Lat",
								String.valueOf(location.getLatitude()));
						editor.putString("cenptWo_Log",
								String.valueOf(location.getLongitude()));
						editor.commit();

						MapStatusUpdate mMapStatusUpdate = MapStatusUpdateFactory
								.newMapStatus(mMapStatus);
						mBaiduMap.setMapStatus(mMapStatusUpdate);
						// 获得我的位置后发出请求
						search(point);

						isFirstEnter = false;
					}
				}
			} catch (Exception e) {
				e.getMessage();

			}
		}

		public void onConnectHotSpotMessage(String arg0, int arg1) {
		}
	}
}
