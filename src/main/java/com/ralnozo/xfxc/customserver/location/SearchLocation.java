/*
 * Lets the user search places by keyword within the city reported by the Baidu location client,
 * and returns the chosen place's latitude and longitude. onCreate starts location updates, and the
 * listener keeps storing the current city. The search key, Enter or the confirm text runs
 * OnSearch, which checks that both text and city exist and starts an in-city POI search.
 * onGetPoiResult replaces the list with the results, and a tap on a row sets result code 1 with
 * "lat" and "lng" extras and finishes. onDestroy releases the search and stops location updates.
 */
package com.ralnozo.xfxc.customserver.location;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.search.core.CityInfo;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiCitySearchOption;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiIndoorResult;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.ralnozo.xfxc.R;
import com.ralnozo.network.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class SearchLocation extends BaseActivity implements
		OnGetPoiSearchResultListener {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.search_location);
		initBaidu();
		initView();
	}

	private void initBaidu() {
		// The listener is registered before start so the first location fix already fills city.
		mLocClient = new LocationClient(this);
		mLocClient.registerLocationListener(myListener);
		LocationClientOption option = new LocationClientOption();
		option.setIsNeedAddress(true);
		option.setNeedDeviceDirect(true);
		option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);// 设置定位模式
		option.setOpenGps(true);
		option.setCoorType("bd09ll");
		// Requests a new fix every 1000 ms while the activity lives, so city is overwritten on
		// each fix.
		option.setScanSpan(1000);
		mLocClient.setLocOption(option);
		mLocClient.start();
		mPoiSearch = PoiSearch.newInstance();
		// POI search results arrive at this activity's onGetPoiResult and related methods.
		mPoiSearch.setOnGetPoiSearchResultListener(this);
	}

	/**
	 * 显示数据
	 * 
	 * @param isChanged
	 */
	private void setAdapter(boolean isChanged) {
		try {
			// true builds a new adapter over the current poiInfos; onGetPoiResult passes true
			// because it has just assigned a different list object to poiInfos.
			if (isChanged) {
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

	/**
	 * ListView,EditText,Button初始化
	 */
	private void initView() {
		// 返回频道键
		ImageView iv = (ImageView) findViewById(R.id.left_bnt);
		iv.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				finish();
			}
		});
		listview = (ListView) findViewById(R.id.send_location_list);
		listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View itemView, int postion,
					long id) {
				try {
					// The position indexes poiInfos, the same list the current adapter was built
					// from.
					poiInfo = poiInfos.get(postion);
					Intent resultIntent = new Intent();
					resultIntent.putExtra("lat", poiInfo.location.latitude);
					resultIntent.putExtra("lng", poiInfo.location.longitude);
					// Result code 1 with double extras "lat" and "lng"; the calling screen reads
					// these.
					setResult(1, resultIntent);
					finish();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});

		friend_add_search_edittext = (EditText) findViewById(R.id.friend_add_search_edittext);
		friend_add_search_edittext
				.setOnEditorActionListener(new TextView.OnEditorActionListener() {
					@Override
					public boolean onEditorAction(TextView textView,
							int actionId, KeyEvent keyEvent) {
						boolean bool = false;
						// Runs the search on the keyboard's search action or on an Enter key;
						// keyEvent is null for plain IME actions, hence the null check. Returning
						// true consumes the event.
						if (actionId == EditorInfo.IME_ACTION_SEARCH
								|| (keyEvent != null && keyEvent.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
							OnSearch();
							bool = true;
						}
						return bool;
					}
				});

		send_location_confirm_textview = (TextView) findViewById(R.id.send_location_confirm_textview);
		send_location_confirm_textview.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				OnSearch();
			}
		});
		ImageView sendImageCancel = (ImageView) findViewById(R.id.send_image_Cancel);
		sendImageCancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				try {
					// Clears only the text; the results already listed stay.
					friend_add_search_edittext.setText("");
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}

	@Override
	protected void onDestroy() {
		// Releases the POI search and stops location updates before the activity is torn down.
		mPoiSearch.destroy();
		mLocClient.stop();
		super.onDestroy();
	}

	private void OnSearch() {
		try {
			String key;
			// Empty text or an unknown city stops with a toast and no search. The text is not
			// trimmed, so a string of spaces is still searched.
			if (friend_add_search_edittext.getText().toString().length() <= 0) {
				Toast.makeText(this, "请输入搜索内容!", Toast.LENGTH_LONG).show();
				return;
			} else if (city == null || city.length() <= 0) {
				Toast.makeText(this, "没有定位到所在城市!", Toast.LENGTH_LONG).show();
				return;
			} else {
				key = friend_add_search_edittext.getText().toString();
			}
			InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(friend_add_search_edittext
					.getWindowToken(), 0);
			// Requests only page 0, the first page of results for the keyword in the stored city.
			mPoiSearch
					.searchInCity((new PoiCitySearchOption())
							.city(city)
							.keyword(key)
							.pageNum(0));
		} catch (Exception e) {
			// Any exception while starting the search is reported as "not found".
			Toast.makeText(this, "抱歉，未找到结果", Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * 百度相关
	 */
	private ListView listview;
	private PoiInfoAdapter adapter;
	private List<PoiInfo> poiInfos = new ArrayList<PoiInfo>();
	private EditText friend_add_search_edittext;
	private PoiInfo poiInfo;
	private PoiSearch mPoiSearch = null;

	public SearchLocationListener myListener = new SearchLocationListener();

	LocationClient mLocClient;


	public class SearchLocationListener implements BDLocationListener {
		@Override
		public void onReceiveLocation(BDLocation location) {
			if (location != null) {
				try {
					// getCity can return null, and OnSearch then treats the city as not yet
					// located.
					city = location.getCity();
				} catch (Exception e) {
					e.getMessage();
				}
			}
		}

		public void onReceivePoi(BDLocation location) {
		}

		public void onConnectHotSpotMessage(String message, int state) {
		}
	}

	public void onGetPoiResult(PoiResult result) {
		// A null result or RESULT_NOT_FOUND shows a toast and leaves the current list as it is.
		if (null == result
				|| result.error == SearchResult.ERRORNO.RESULT_NOT_FOUND) {
			Toast.makeText(this, "未找到结果", Toast.LENGTH_LONG).show();
			return;
		}
		if (result.error == SearchResult.ERRORNO.NO_ERROR) {
			poiInfos = result.getAllPoi();
			for (int i = 0; i < poiInfos.size(); i++) {
				// Clears isPano on every result before it is shown.
				poiInfos.get(i).isPano = false;
			}
			setAdapter(true);
		} else if (result.error == SearchResult.ERRORNO.AMBIGUOUS_KEYWORD) {
			// 当输入关键字在本市没有找到，但在其他城市找到时，返回包含该关键字信息的城市列表
			String strInfo = "在";
			// For a keyword found only in other cities, the toast lists the suggested cities. For
			// example, cities A and B give "在A,B,找到结果", keeping the trailing comma. Error codes
			// other than the three checked here do nothing.
			for (CityInfo cityInfo : result
					.getSuggestCityList()) {
				strInfo += cityInfo.city;
				strInfo += ",";
			}
			strInfo += "找到结果";
			Toast.makeText(this, strInfo, Toast.LENGTH_LONG).show();
		}
	}

	public void onGetPoiDetailResult(PoiDetailResult result) {
		if (result.error != SearchResult.ERRORNO.NO_ERROR) {
			Toast.makeText(this, "抱歉，未找到结果", Toast.LENGTH_SHORT).show();
		} else {
			// A successful detail result is shown only as a toast with its name and address.
			Toast.makeText(this, result.getName() + ": " + result.getAddress(),
					Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public void onGetPoiIndoorResult(PoiIndoorResult result) {

	}

	TextView send_location_confirm_textview;
	/**
	 * Written by SearchLocationListener on each fix and read by OnSearch.
	 */
	String city;
}
