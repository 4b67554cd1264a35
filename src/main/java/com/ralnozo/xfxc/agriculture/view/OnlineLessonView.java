/*
 * Shows a paged list of online video lessons in an inflated layout, with a search button and
 * tap-to-open details. The constructor inflates the layout, wires the views in initView, then
 * fetches page 1. Each fetch makes the HTTP call on a new background thread, then parses the JSON
 * and updates views on the UI thread of the Activity passed in as context. The refresh and
 * load-more callbacks set isRefresh, isMore and PAGE before calling the same fetch, which clears
 * the flags and advances PAGE. Parsed lessons go into the static list, which item clicks read by
 * position.
 */
package com.ralnozo.xfxc.agriculture.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.ralnozo.xfxc.R;
import com.ralnozo.xfxc.agriculture.ScienceDetailActity;
import com.ralnozo.xfxc.agriculture.SearchScienceActivity;
import com.ralnozo.xfxc.agriculture.adapter.ScienceAdapter;
import com.ralnozo.xfxc.agriculture.bean.VideoBean;
import com.ralnozo.network.HttpUploadClient;
import com.ralnozo.xfxc.view.x_list_view.XListView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OnlineLessonView extends View implements XListView.XListViewListener{

	private ImageView secsearchImg;// 搜索按钮
	/**
	 * Root of the layout inflated with no parent; every child view is looked up from it.
	 */
	public View view;
	/**
	 * Must be an Activity, because the fetch code casts it to run work on the UI thread.
	 */
	private Context context;// 上下文引用 ,用于跳转页面
	private XListView listView;
	private ScienceAdapter adapter;
	/**
	 * Set by onRefresh and cleared when a reply arrives, so the fetch knows to stop the refresh
	 * header.
	 */
	private boolean isRefresh = false;// 是否刷新的判断
	/**
	 * When true the fetch appends to list and notifies the adapter; when false it clears list and
	 * sets a new adapter.
	 */
	private boolean isMore = false;// 是否加载更多的判断
	private final int REQUEST_SUCESS = 1;
	private RelativeLayout layout;

	/**
	 * Next page to request: starts at 1, is reset to 1 by onRefresh, and goes up by one after each
	 * reply with at least one row.
	 */
	private int PAGE = 1;// 第几页

	/**
	 * Static, so every instance shares it and it outlives the view; item clicks read from it.
	 */
	public static List<VideoBean> list = new ArrayList<VideoBean>();;

	public OnlineLessonView(Context context) {
		super(context);
		this.context = context;
		view = LayoutInflater.from(context).inflate(R.layout.view_online_lesson,
				null);
		initView();

		// First load: isMore is false, so the reply clears list and sets a fresh adapter.
		getKejiaoList(PAGE);
	}

	// 获取列表数据
	private synchronized void getKejiaoList(final int page) {

		new Thread(new Runnable() {
			@Override
			public void run() {
				// Body carries limit 5, p set to the page and an empty key; page 2 gives
				// {"limit":"5","p":"2","key":""}.
				String result = HttpUploadClient.sendOtherUrl(
						"http://api.example/kejiao/v1.Video/lists",
						buildLimitedBodyWithPair("p", "" + page, "key",
								""));
				if (result != "") {
					((Activity) context).runOnUiThread(new Runnable() {
						@Override
						public void run() {
							try {
								JSONObject object = new JSONObject(result);
								// Only code 1 counts as success; any other code clears both flags,
								// stops the list's loading indicators and hides the overlay.
								if (object.getInt("code") == 1) {
									JSONObject jsonObject = object.getJSONObject("data");
									// optInt returns 0 when totalRows is missing.
									int totalRow = jsonObject.optInt("totalRows");
									if (jsonObject != null) {
										JSONArray jsonArray = jsonObject.getJSONArray("lists");
										// The first load and a refresh start the shared list anew.
										// A load-more appends to what is already there.
										if (!isMore) {
											list.clear();
										}
										for (int j = 0; j < jsonArray.length(); j++) {
											JSONObject jsonObject2 = jsonArray.getJSONObject(j);
											VideoBean scienceBeans = new VideoBean();
											scienceBeans.setId(jsonObject2.optString("id"));
											scienceBeans.setTitle(jsonObject2.optString("title"));
											scienceBeans.setDesc(jsonObject2.optString("desc"));
											scienceBeans.setLogo(jsonObject2.optString("logo"));
											scienceBeans.setVideo_url(jsonObject2.optString("video_path"));
											scienceBeans.setVideo_zhujiang(jsonObject2.optString("video_zhujiang"));
											scienceBeans.setVideo_duration(jsonObject2.optString("video_duration"));
											list.add(scienceBeans);
										}
										// An empty page leaves PAGE as it is, so the next
										// load-more asks for the same page again.
										if (jsonArray.length() != 0) {
											PAGE++;
										}
										// Hides the loading overlay that initView made visible.
										if (layout.getVisibility() == View.VISIBLE) {
											layout.setVisibility(View.GONE);
										}

										if (isMore) {
											isMore = false;
											adapter.notifyDataSetChanged();
											onLoad();
										} else {
											if (isRefresh) {
												onLoad();
												isRefresh = false;
											}
											adapter = new ScienceAdapter(list,
													context);
											listView.setAdapter(adapter);
										}
										// With totalRows 12 and 10 lessons loaded, load-more stays
										// on; at 12 loaded, or with none, it is turned off.
										if (totalRow == list.size()
												|| list.size() == 0) {
											listView.setPullLoadEnable(false);
										} else {
											if (totalRow > list.size()) {
												listView.setPullLoadEnable(true);
											}
										}
									} else {
										isRefresh = false;
										isMore = false;
										listView.setPullLoadEnable(false);
									}
								} else {
									isRefresh = false;
									isMore = false;
									onLoad();
									if (layout.getVisibility() == View.VISIBLE) {
										layout.setVisibility(View.GONE);
									}
								}
							} catch (Exception e) {
								e.printStackTrace();
								isRefresh = false;
								isMore = false;
								onLoad();
								if (layout.getVisibility() == View.VISIBLE) {
									layout.setVisibility(View.GONE);
								}
							}
						}
					});
				} else {
					// The flags are cleared here on the worker thread; only the view calls go to
					// the UI thread.
					isRefresh = false;
					isMore = false;
					((Activity) context).runOnUiThread(new Runnable() {
						@Override
						public void run() {
							onLoad();
							if (layout.getVisibility() == View.VISIBLE) {
								layout.setVisibility(View.GONE);
							}
						}
					});
				}
			}
		}).start();
	}

	// 初始化控件
	private void initView() {

		secsearchImg = (ImageView) view.findViewById(R.id.view_online_lesson_btn);
		// Opens the search screen.
		secsearchImg.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context, SearchScienceActivity.class);
				context.startActivity(intent);
			}
		});

		// The overlay stays visible until the first reply, or a failure, hides it.
		layout = (RelativeLayout) view.findViewById(R.id.RelativeLayoutJiazai);
		if (layout.getVisibility() == View.GONE) {
			layout.setVisibility(View.VISIBLE);
		}
		listView = (XListView) view.findViewById(R.id.view_online_lesson_listview);
		// Load-more starts enabled; each reply then turns it on or off by comparing totalRows with
		// the list size.
		listView.setPullLoadEnable(true);
		// Routes pull-to-refresh and load-more to onRefresh and onLoadMore below.
		listView.setXListViewListener(this);

		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View itemView, int position,
					long id) {
				// position 0 is the list header
				if (position != 0) {
					Intent intent = new Intent(context, ScienceDetailActity.class);
					// Passes the zero-based index into list and the lesson itself.
					intent.putExtra("pos", position - 1);
					intent.putExtra("bean", list.get(position - 1));
					context.startActivity(intent);
				}
			}
		});
	}

	// 获取详情
	@SuppressWarnings("unused")
	private void getDetailed(final String id) {

		new Thread(new Runnable() {
			@Override
			public void run() {
				JSONObject object = null;
				String result = HttpUploadClient.sendOtherUrl(
						"http://api.example/kejiao/v1.Video/detail",
						buildBody("id", id));
				if (result != "") {
					try {
						object = new JSONObject(result);
						if (object.getInt("code") == 1) {
							JSONObject jsonObject = object
									.getJSONObject("data");
							final VideoBean scienceBeans = new VideoBean();
							scienceBeans.setId(jsonObject.optString("id"));
							scienceBeans.setTitle(
								jsonObject.optString("title"));
							scienceBeans.setDesc(
								jsonObject.optString("desc"));
							scienceBeans.setLogo(
								jsonObject.optString("logo"));
							scienceBeans.setVideo_url(
								jsonObject.optString("video_path"));
							scienceBeans.setVideo_zhujiang(
								jsonObject.optString("video_zhujiang"));
							scienceBeans.setVideo_duration(
								jsonObject.optString("video_duration"));
							scienceBeans.setClick_num(
								jsonObject.optString("click_num"));
							scienceBeans.setVideo_open_time(
								jsonObject.optString("video_open_time"));
							((Activity) context).runOnUiThread(new Runnable() {
								@Override
								public void run() {
									if (layout.getVisibility() == View.VISIBLE) {
										layout.setVisibility(View.GONE);
									}
									Intent intent = new Intent(context, ScienceDetailActity.class);
									intent.putExtra("bean", scienceBeans);
									context.startActivity(intent);
								}
							});
						} else {
							((Activity) context).runOnUiThread(new Runnable() {
								@Override
								public void run() {
									if (layout.getVisibility() == View.VISIBLE) {
										layout.setVisibility(View.GONE);
									}
								}
							});
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			}
		}).start();
	}

	@Override
	public void onRefresh() {
		// Starts again from page 1; because isMore is false, the reply replaces the whole list.
		isRefresh = true;
		isMore = false;
		PAGE = 1;
		getKejiaoList(PAGE);
	}

	// 加载完成
	private void onLoad() {
		// Stops both the refresh header and the load-more footer, whichever was running, and sets
		// the label to the Chinese for "just now".
		listView.stopRefresh();
		listView.stopLoadMore();
		listView.setRefreshTime("刚刚");
	}

	@Override
	public void onLoadMore() {
		
		// PAGE already points past the last page that returned rows.
		isMore = true;
		getKejiaoList(PAGE);
	}

	// 封装数据
	private String buildBody(String productId, String type) {
		String result = "";
		// Builds a one-pair JSON object by concatenation, so buildBody("id", "7") gives {"id":"7"
		// }.
		result = "{\"" + productId + "\":\"" + type + "\" }";

		return result;
	}

	private String buildLimitedBody(String productId, String type) {
		String result = "";
		// Same idea with a fixed limit of 5 first; ("p", "1") gives {"limit":"5","p":"1"}.
		result = "{\"limit\":\"" + "5" + "\",\"" + productId + "\":\"" + type
				+ "\"}";
		return result;
	}

	private String buildLimitedBodyWithPair(String productId1, String type1,
			String productId2, String type2) {
		String result = "";
		// Puts two pairs after the fixed limit of 5; the list fetch uses this form.
		result = "{\"limit\":\"" + "5" + "\",\"" + productId1 + "\":\""
				+ type1 + "\",\"" + productId2 + "\":\"" + type2 + "\"}";
		return result;
	}

}
