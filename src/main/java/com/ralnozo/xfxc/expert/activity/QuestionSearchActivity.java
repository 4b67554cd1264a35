/*
 * Searches questions as the user types and lists the results; tapping a result opens its detail
 * screen. Every text change calls requestData, which either clears the list for an empty query or
 * fetches results on a background thread. Results are parsed on the UI thread into
 * questionBaseInfos, which also backs item clicks, and setAdapter creates the list adapter on the
 * first call and only notifies it afterwards.
 */
package com.ralnozo.xfxc.expert.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import com.ralnozo.xfxc.R;
import com.ralnozo.xfxc.accounts.AccountSession;
import com.ralnozo.network.ApiClient;
import com.ralnozo.network.BaseActivity;
import com.ralnozo.xfxc.expert.adapter.AskExpertListAdapter;
import com.ralnozo.xfxc.expert.model.QuestionBaseInfo;
import com.ralnozo.xfxc.util.SoftInputUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @ClassName:   QuestionSearchActivity  
 * @Description: 提问搜索页面 
 */
public class QuestionSearchActivity extends BaseActivity {
	
	private  EditText question_search_edittext;
	
	private ListView ask_expert_list;//展示数据
	
	private AskExpertListAdapter adapter;
	
	private List<QuestionBaseInfo> questionBaseInfos = new ArrayList<QuestionBaseInfo>();
	
	String token = ""; //验证需要展示的新数据
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.question_search_activity);
		initView();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		setAdapter();
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		SoftInputUtils.hideInputSofte(QuestionSearchActivity.this, question_search_edittext);
	}
	
	/**
	 * @MethodsName: initView
	 * @Description: 界面初始化
	 */
	private void initView(){
		ImageView left_bnt = (ImageView)findViewById(R.id.left_bnt);
		left_bnt.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		question_search_edittext = (EditText) findViewById(R.id.question_search_edittext);
		question_search_edittext.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				try {
					// Runs on every edit with trimmed text, so typing "ab" sends one request for
					// "a" and another for "ab", and text of only spaces becomes "" and clears the
					// list.
					String catode = s.toString().trim();
						requestData(catode);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
		
		ask_expert_list = (ListView)findViewById(R.id.question_search_list);
		ask_expert_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				try {
					// The chosen question reaches the detail activity through its static field,
					// set before the activity is started; the position indexes questionBaseInfos,
					// the list the adapter was built from.
					AskExpertListDetailActivity.questionBaseInfo = questionBaseInfos.get(position);
					Intent aintent = new Intent(QuestionSearchActivity.this, AskExpertListDetailActivity.class);
					startActivity(aintent);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}
	
	/**
	 * @MethodsName: setAdapter
	 * @Description: 适配器
	 */
	private void setAdapter(){
		try {
			// The first call, from onResume, creates the adapter and binds it to the ListView;
			// every later call only notifies it of changed data.
			if (adapter == null) {
				adapter = new AskExpertListAdapter(this,questionBaseInfos);
				ask_expert_list.setAdapter(adapter);
			} else {
				adapter.notifyDataSetChanged();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * @MethodsName:    requestData
	 * @Description:    发请求
	 * @param catode    搜索内容
	 */
	public synchronized void requestData(final String catode) {
		// A fresh token is made on every call, empty queries included, and requestToken keeps this
		// call's value for the request URL even after the field changes.
		token  = UUID.randomUUID().toString().replaceAll("-", "");
		final String requestToken = token;
		// An empty query is handled locally: the list is emptied and refreshed without any network
		// call.
		if(TextUtils.isEmpty(catode)){
			questionBaseInfos.clear();
			setAdapter();
		}else{
		new Thread(new Runnable() {

			@Override
			public void run() {
				// The token was set when this search was started. A newer search or a clear
				// overwrites it, so replies to older searches fail the check below and are
				// dropped.
				final String result = ApiClient.sendUrl("QuestionExpert/GetQuestionList?userId="+ AccountSession.getLoginUser().getID() + "&searchContent=" + Uri.encode(catode)+"&token="+requestToken);
				// An empty response changes nothing, and the list keeps its previous results.
				if(!TextUtils.isEmpty(result)){
				// Parsing happens on the UI thread because it changes questionBaseInfos and the
				// adapter, which the UI thread also uses.
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						try {
							JSONObject jsonObject = new JSONObject(result);
							String responseToken  = jsonObject.optString("token");
							//通过token验证需要展示的新数据 
							if(TextUtils.equals(responseToken, token)){
								// The list is cleared and refilled, so a matching response
								// replaces earlier results instead of adding to them.
								questionBaseInfos.clear();
								JSONArray jsonArray = jsonObject.getJSONArray("list");
								for (int i = 0; i < jsonArray.length(); i++) {
									JSONObject obj = jsonArray.getJSONObject(i);
									QuestionBaseInfo questionBaseInfo = new QuestionBaseInfo();
									questionBaseInfo.setQuestionContent(obj.optString("Context"));
									questionBaseInfo.setQuestionDate(obj.optString("AddTime"));
									questionBaseInfo.setQuestionerName(obj.optString("userName"));
									questionBaseInfo.setQuestionID(obj.optString("ID"));
									questionBaseInfo.setQuestionPraiseCount(obj.optString("clickUpNum"));
									questionBaseInfo.setQuestionReplyCount(obj.optString("answerNum"));
									// Image and video fields are set only when present and not
									// JSON null; parseImage is called only after the image string
									// has been set.
									if (!obj.isNull("imgSrcs")) {
										questionBaseInfo.setQuestionImageUrls(obj.optString("imgSrcs"));
										questionBaseInfo.parseImage();
									}
									if (!obj.isNull("videoSrc")) {
										questionBaseInfo.setQuestionVideoUrl(obj.optString("videoSrc"));
									}
									// An isClickUp of 1 marks the question as praised; any other
									// value or a missing field gives false.
									questionBaseInfo.setQuestionPraise(obj.optInt("isClickUp") == 1 ? true : false);
									questionBaseInfos.add(questionBaseInfo);
								}
								setAdapter();
							}
						} catch (JSONException e) {
							e.printStackTrace();
							// The list is refreshed even after a parse failure, so it shows
							// whatever questionBaseInfos now holds, which may be entries added
							// before the failure.
							setAdapter();
						}
					}
				});
				}
				
			}
		}).start();
		}
	}
	
}
