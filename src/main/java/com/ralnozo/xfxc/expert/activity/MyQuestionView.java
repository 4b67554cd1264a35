/*
 * Shows the signed-in user's questions as a pull-to-refresh list: either the questions the user
 * asked, or the ones the user joined, depending on the type passed to the constructor. The
 * constructor inflates the layout into the public view field, wires up the list and starts the
 * first load, so callers display that field rather than this View itself. Each load fetches JSON
 * on a new thread, then parses it on the UI thread into the shared questionBaseInfos list, redraws
 * through setAdapter and ends with finishRefresh. The context must be a BaseActivity, because
 * results are posted back through its runOnUiThread.
 */
package com.ralnozo.xfxc.expert.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;

import com.ralnozo.xfxc.R;
import com.ralnozo.xfxc.accounts.AccountSession;
import com.ralnozo.network.ApiClient;
import com.ralnozo.network.BaseActivity;
import com.ralnozo.xfxc.expert.adapter.AskExpertListAdapter;
import com.ralnozo.xfxc.expert.model.QuestionBaseInfo;
import com.ralnozo.xfxc.view.x_list_view.XListView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyQuestionView extends View {
	/**
	 * MY_QUESTION_TYPE selects the GetQuestionsByUserId endpoint and MY_QUESTION_PART_TYPE selects
	 * GetUserForQueByUserId; any other type value makes requestData load nothing.
	 */
	public static final int MY_QUESTION_TYPE = 1;
	public static final int MY_QUESTION_PART_TYPE = 2;
	private int             type = MY_QUESTION_TYPE;
	public  View            view;
	private Context         context;
	private XListView       my_question_list;
	private AskExpertListAdapter    adapter;
	/**
	 * The adapter is built over this same list object, so clearing and refilling it in place is
	 * exactly what the adapter shows after notifyDataSetChanged.
	 */
	private List<QuestionBaseInfo>  questionBaseInfos = new ArrayList<QuestionBaseInfo>();
	private boolean isFirstRefresh = true;
	/**
	 * True from the start of a load until finishRefresh, so a pull-to-refresh that arrives
	 * meanwhile is dropped, not queued.
	 */
	private boolean isRefresh = false;
	
	
	public MyQuestionView(Context context, int type) {
		super(context);
		this.type = type;
		this.context = context;
		view = LayoutInflater.from(context).inflate(R.layout.my_question_view, null);
		initView();
		requestData();
	}
	
	/**
	 * The first call only clears isFirstRefresh, because the constructor has already started a
	 * load. Later calls redraw the list already held through setAdapter, with no network request.
	 */
	public void onResume() {
		if (isFirstRefresh) {
		} else {
			setAdapter();
		}
		isFirstRefresh = false;
	}
	
	private void requestData() {
		if (type == MY_QUESTION_TYPE) {
			// 我的提问
			requestQuestionData();
		} else if (type == MY_QUESTION_PART_TYPE) {
			// 参与的提问
			requestQuestionPartData();
		}
	}
	
	private void requestQuestionPartData() {
		// isRefresh stops overlapping loads. It is set here and cleared only in finishRefresh,
		// once the load has ended, whatever its outcome.
		if (!isRefresh) {
			isRefresh = true;
			new Thread(new Runnable() {
				@Override
				public void run() {
					// Runs on the background thread. An empty or null reply skips parsing and only
					// ends the refresh, which leaves the previous list on screen.
					final String result = ApiClient.sendUrl("QuestionExpert/GetUserForQueByUserId?userId=" + AccountSession.getLoginUser().getID()); 
					if (!TextUtils.isEmpty(result)) {
						((BaseActivity)context).runOnUiThread(new Runnable() {
							@Override
							public void run() {
								try {
									// Clearing before parsing means a JSON error partway through
									// leaves only the items parsed so far. A missing "list" key
									// leaves the list empty, so setAdapter then hides it.
									questionBaseInfos.clear();
									JSONObject root = new JSONObject(result);
									JSONArray list = root.getJSONArray("list");
									for (int i = 0; i < list.length(); i++) {
										JSONObject item = list.getJSONObject(i);
										QuestionBaseInfo questionBaseInfo = new QuestionBaseInfo();
										questionBaseInfo.setQuestionContent(item.optString("Context"));
										questionBaseInfo.setQuestionDate(item.optString("AddTime"));
										questionBaseInfo.setQuestionerName(item.optString("userName"));
										questionBaseInfo.setQuestionID(item.optString("ID"));
										questionBaseInfo.setQuestionPraiseCount(item.optString("clickUpNum"));
										questionBaseInfo.setQuestionReplyCount(item.optString("answerNum"));
										questionBaseInfo.setExpertID(item.optString("ExpertId"));
										// Only a state of "1" marks the question solved; any other
										// value leaves the object's default.
										if(item.optString("state").equals("1"))
											questionBaseInfo.setSolve(true);
										// A JSON null or absent imgSrcs skips images; otherwise
										// the raw string is stored and then passed through
										// parseImage.
										if (!item.isNull("imgSrcs")) {
											questionBaseInfo.setQuestionImageUrls(item.optString("imgSrcs"));
											questionBaseInfo.parseImage();
										}
										if (!item.isNull("videoSrc")) {
											questionBaseInfo.setQuestionVideoUrl(item.optString("videoSrc"));
										}
										// An isClickUp of 1 means the user has praised the
										// question; 0, a missing key or any other number gives
										// false.
										if (item.optInt("isClickUp") == 1){
											questionBaseInfo.setQuestionPraise(true);
										} else {
											questionBaseInfo.setQuestionPraise(false);
										}
										questionBaseInfos.add(questionBaseInfo);
									}
									setAdapter();
									finishRefresh();
								} catch (JSONException e) {
									// Only JSONException is caught here, while requestQuestionData
									// catches every Exception; either way the partly filled list
									// is shown and isRefresh is reset.
									e.printStackTrace();
									setAdapter();
									finishRefresh();
								}
							}
						});
					} else {
						((BaseActivity)context).runOnUiThread(new Runnable() {
							@Override
							public void run() {
								finishRefresh();
							}
						});
					}
				}
			}).start();			
		}
	}
	
	private void requestQuestionData() {
		if (!isRefresh) {
			isRefresh = true;
			new Thread(new Runnable() {
				@Override
				public void run() {
					// Same flow as requestQuestionPartData with a different endpoint; the user ID
					// is read afresh on the background thread for each request.
					final String result = ApiClient.sendUrl("QuestionExpert/GetQuestionsByUserId?userId=" + AccountSession.getLoginUser().getID()); 
					if (!TextUtils.isEmpty(result)) {
						((BaseActivity)context).runOnUiThread(new Runnable() {
							@Override
							public void run() {
								try {
									questionBaseInfos.clear();
									JSONObject root = new JSONObject(result);
									JSONArray list = root.getJSONArray("list");
									for (int i = 0; i < list.length(); i++) {
										JSONObject item = list.getJSONObject(i);
										QuestionBaseInfo questionBaseInfo = new QuestionBaseInfo();
										questionBaseInfo.setQuestionContent(item.optString("Context"));
										questionBaseInfo.setQuestionDate(item.optString("AddTime"));
										questionBaseInfo.setQuestionerName(item.optString("userName"));
										questionBaseInfo.setQuestionID(item.optString("ID"));
										questionBaseInfo.setExpertID(item.optString("ExpertId"));
										if(item.optString("state").equals("1"))
											questionBaseInfo.setSolve(true);
										questionBaseInfo.setQuestionPraiseCount(item.optString("clickUpNum"));
										questionBaseInfo.setQuestionReplyCount(item.optString("answerNum"));
										if (!item.isNull("imgSrcs")) {
											questionBaseInfo.setQuestionImageUrls(item.optString("imgSrcs"));
											questionBaseInfo.parseImage();
										}
										if (!item.isNull("videoSrc")) {
											questionBaseInfo.setQuestionVideoUrl(item.optString("videoSrc"));
										}
										if (item.optInt("isClickUp") == 1){
											questionBaseInfo.setQuestionPraise(true);
										} else {
											questionBaseInfo.setQuestionPraise(false);
										}
										questionBaseInfos.add(questionBaseInfo);
									}
									setAdapter();
									finishRefresh();
								} catch (Exception e) {
									e.printStackTrace();
									setAdapter();
									finishRefresh();
								}
							}
						});
					} else {
						((BaseActivity)context).runOnUiThread(new Runnable() {
							@Override
							public void run() {
								finishRefresh();
							}
						});
					}
				}
			}).start();
		}			
	}
	
	private void initView() {
		my_question_list = (XListView)view.findViewById(R.id.my_question_list);
		my_question_list.setPullLoadEnable(false);
		my_question_list.setPullRefreshEnable(true);
		my_question_list.setXListViewListener(listViewListener);
		my_question_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                    int position, long id) {
                try {
                    // List positions run one ahead of the data index, hence the minus one. A tap
                    // on position 0 yields index -1, whose exception is caught and logged below.
                    QuestionBaseInfo bean = questionBaseInfos.get(position - 1);
					// An expert ID that is empty or "0" opens the question in the general detail
					// screen. Otherwise the expert reply screen is started, and it gets the ID
					// under both extra keys plus the whole bean.
					if (!TextUtils.isEmpty(bean.getExpertID()) && !TextUtils.equals("0", bean.getExpertID())) {
						Intent intent = new Intent(context, ExpertResponseActivity.class);
					    intent.putExtra("expertId", bean.getExpertID());
					    intent.putExtra("expertUserId", bean.getExpertID());
					    intent.putExtra("bean", bean); 
					    context.startActivity(intent);
					} else {
						// The detail screen reads the question from this static field rather than
						// from the intent, so the field must be set before startActivity.
						AskExpertListDetailActivity.questionBaseInfo = bean;
						Intent intent = new Intent(context, AskExpertListDetailActivity.class);
					    context.startActivity(intent);
					}
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
	}
	
    /**
     * Creates the adapter on first use and only notifies it afterward. The list is hidden when
     * there are no questions, for example after an empty "list" array, and shown again once any
     * arrive.
     */
    private void setAdapter() {
        try {
            if (adapter == null) {
                adapter = new AskExpertListAdapter(context,questionBaseInfos);
                my_question_list.setAdapter(adapter);
            } else {
                adapter.notifyDataSetChanged();
            }		
            if (questionBaseInfos.size() == 0) {
            	my_question_list.setVisibility(View.GONE);
            } else {
            	my_question_list.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        
    } 
    
    
    /**
     * Pull-to-refresh reruns the load for the current type. Load-more is disabled in initView, so
     * onLoadMore has nothing to do.
     */
    private XListView.XListViewListener listViewListener = new XListView.XListViewListener() {
        
        @Override
        public void onRefresh() {
        	requestData();
        }       
        
        @Override
        public void onLoadMore() {
            
        }
    };
    
    
    /**
     * Runs on the UI thread after every load, whether it succeeded or not. It stops both list
     * indicators, stamps the header with the current local time as "yyyy-MM-dd HH:mm:ss", then
     * clears isRefresh so the next pull can load.
     */
    private void finishRefresh() {
        my_question_list.stopRefresh();
        my_question_list.stopLoadMore();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String time = simpleDateFormat.format(System.currentTimeMillis());
        my_question_list.setRefreshTime(time);
        
        isRefresh = false;

    }
	
    
}
