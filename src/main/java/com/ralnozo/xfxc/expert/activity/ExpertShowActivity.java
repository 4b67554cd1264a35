/*
 * Searches experts by the text in the search box and lists them, opening ExpertDetailsActivity
 * with the tapped expert's ID. onCreate runs one search with whatever the box holds, and the
 * search button repeats it. Each search parses the response on a worker thread into a new list,
 * which is copied into the shared list on the UI thread before the adapter is created or notified.
 */
package com.ralnozo.xfxc.expert.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import com.ralnozo.xfxc.R;
import com.ralnozo.network.ApiClient;
import com.ralnozo.network.BaseActivity;
import com.ralnozo.xfxc.expert.adapter.ExpertShowAdapter;
import com.ralnozo.xfxc.expert.model.ExpertInfo;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ExpertShowActivity extends BaseActivity {
	
	private Context context;
	private ExpertShowAdapter expertListAdater;
	private ListView listView;
	private EditText editText;
	private ImageView img_btn;
	private ImageView go_return;
	
	private List<ExpertInfo> list = new ArrayList<ExpertInfo>();
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_expert_show);
		// The application context is used both for the adapter and for the detail intent.
		context = getApplicationContext();
		initView();
		requestData();
	}
	
	private void initView() {
		listView = (ListView) findViewById(R.id.activity_expert_show_list);
		editText = (EditText) findViewById(R.id.activity_expert_show_edit);
		go_return = (ImageView) findViewById(R.id.activity_expert_show_img_return);
		go_return.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Intent it = null;
				it = new Intent(context, ExpertDetailsActivity.class);
				// position indexes list, the same instance the adapter displays, so rows and
				// expert IDs stay aligned.
				it.putExtra("id", list.get(position).getExpertID());
				startActivity(it);
			}
		});
		img_btn = (ImageView) findViewById(R.id.activity_expert_show_btn);
		img_btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				requestData();
			}
		});
	}
	
	/**
	 * Creates the adapter once over list; later searches only notify it, because list is refilled
	 * in place.
	 */
	private void setAdapter() {
		if (expertListAdater == null) {
			expertListAdater = new ExpertShowAdapter(context, list);
			listView.setAdapter(expertListAdater);
		} else {
			expertListAdater.notifyDataSetChanged();
		}
	}
	
	private void requestData() {
		new Thread(new Runnable() {

			@Override
			public void run() {
				try {
					// The search text is read on the worker thread and appended to the query
					// URL-encoded.
					String url = "/QuestionExpert/GetExpertInfo?searchContent="+URLEncoder.encode(editText.getText().toString(), "UTF-8");
					String response = ApiClient.sendUrl(url);
					if (!TextUtils.isEmpty(response)) {
						JSONObject jsonObject = new JSONObject(response);
						// Any server message is shown as a toast, whether or not results follow.
						String options = jsonObject.optString("options");
						if (!TextUtils.isEmpty(options)) {
							showToastOnActivity(options);
						}
						// getJSONArray throws when "list" is absent, which lands in the catch
						// block and shows the network-error toast with the old results kept.
						JSONArray jsonArray = jsonObject.getJSONArray("list");
						final List<ExpertInfo> result = new ArrayList<ExpertInfo>();
						JSONObject json = null;
						for (int i = 0; i < jsonArray.length(); i++) {
							json = (JSONObject) jsonArray.get(i);
							ExpertInfo info = new ExpertInfo();

							info.setExpertID(json.optString("ID"));
							info.setExpertName(json.optString("UserName"));
							info.setExpertPosition(json.optString("UserTag"));
							info.setExpertHeadPhoto(json.optString("UserPhoto"));
							info.setExpertExpertise(json.optString("ExpertFieldName"));
							result.add(info);
						}
						runOnUiThread(new Runnable() {

							@Override
							public void run() {
								list.clear();
								list.addAll(result);
								setAdapter();
							}
						});
					} else {
						showToastOnActivity("网络连接错误");
					}
				} catch (Exception e) {
					e.printStackTrace();
					showToastOnActivity("网络连接错误");
				}
			}
		}).start();
	}

}
