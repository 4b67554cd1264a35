/*
 * Builds the ask-an-expert question list page as a holder of an inflated layout, exposed through
 * the public view field, rather than drawing itself. The constructor wires up the list and
 * buttons, then starts the first fetch; pull-to-refresh and onResume trigger later fetches.
 * requestData downloads on a worker thread and hands parsing and list updates to the UI thread.
 * The success, parse-failure and empty-response paths all end in finishRefresh, which clears the
 * isRefresh guard so another fetch can start. The context must be a MainActivity, because results
 * are posted through its runOnUiThread, and a tapped item reaches the detail screen through a
 * static field on that screen.
 */
package com.ralnozo.xfxc.expert.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.ralnozo.xfxc.MainActivity;
import com.ralnozo.xfxc.R;
import com.ralnozo.xfxc.accounts.AccountSession;
import com.ralnozo.xfxc.accounts.Login;
import com.ralnozo.network.ApiClient;
import com.ralnozo.xfxc.expert.adapter.AskExpertListAdapter;
import com.ralnozo.xfxc.expert.dialog.AskExpertDialog;
import com.ralnozo.xfxc.expert.listener.AskExpertQuestionListener;
import com.ralnozo.xfxc.expert.model.QuestionBaseInfo;
import com.ralnozo.xfxc.view.x_list_view.XListView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class AskExpertListActivity extends View {
    private Context context;

    public View view;

    private XListView ask_expert_list;

    /** 该列表页所需的数据 */
    private List<QuestionBaseInfo> questionBaseInfos = new ArrayList<QuestionBaseInfo>();

    /** 是否发布了新的提问回来需要更新向专家提问这个列表 */
    public static boolean isNewQuestionAdd = false;

    /** 是否在刷新*/
    private boolean isRefresh = false;

    /** listView的适配器 */
    private AskExpertListAdapter adapter;

    /**
     * True until the first onResume, which skips rebinding because the constructor's own fetch
     * already binds the adapter.
     */
    private boolean isFirstRefresh = true;

    /** 提问按钮 */
    private ImageView ask_question_imageview;

    private ImageView ask_expert_imageview;

    /**
     * Inflates without a parent, so the caller must attach view itself; the fetch starts right
     * away, before any onResume call.
     */
    public AskExpertListActivity(Context context) {
        super(context);
        this.context = context;
        view = LayoutInflater.from(context).inflate(R.layout.ask_expert_list_activity, null);
        initView();
        requestData();
    }

    /**
     * A plain method rather than a lifecycle callback, so the host must call it; on every resume
     * after the first it calls setAdapter again, which redraws rows and reapplies the empty-list
     * visibility.
     */
    public void onResume() {
        if (isNewQuestionAdd) {
            requestData();
            isNewQuestionAdd = false;
        }
        if (!isFirstRefresh) {
            setAdapter();
        }
        isFirstRefresh = false;
    }

    /**
     * Does nothing while a fetch is in flight. The request carries the logged-in user's ID; a
     * non-empty reply is parsed on the UI thread, while an empty one only ends the refresh and
     * leaves the current rows in place.
     */
    private void requestData() {
        if (!isRefresh) {
            isRefresh = true;
            Thread thread = new Thread(new Runnable() {
                @Override
                public void run() {
                    final String result = ApiClient.sendUrl("QuestionExpert/GetQuestionList?userId=" + AccountSession.getLoginUser().getID());
                    if (!TextUtils.isEmpty(result)) {
                        ((MainActivity) context).runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    // Clearing first means a failure partway through keeps only
                                    // the items parsed before it, e.g. 2 of 5 if the third entry
                                    // throws.
                                    questionBaseInfos.clear();
                                    JSONObject object = new JSONObject(result);
                                    JSONArray array = object.getJSONArray("list");
                                    for (int i = 0; i < array.length(); i++) {
                                        JSONObject obj = array.getJSONObject(i);
                                        QuestionBaseInfo questionBaseInfo = new QuestionBaseInfo();
                                        questionBaseInfo.setQuestionContent(obj.optString("Context"));
                                        questionBaseInfo.setQuestionDate(obj.optString("AddTime"));
                                        questionBaseInfo.setQuestionerName(obj.optString("userName"));
                                        questionBaseInfo.setQuestionID(obj.optString("ID"));
                                        questionBaseInfo.setQuestionPraiseCount(obj.optString("clickUpNum"));
                                        questionBaseInfo.setQuestionReplyCount(obj.optString("answerNum"));
                                        // isNull is true for a missing key or a JSON null, so
                                        // items without images get no image URLs and parseImage is
                                        // skipped.
                                        if (!obj.isNull("imgSrcs")) {
                                            questionBaseInfo.setQuestionImageUrls(obj.optString("imgSrcs"));
                                            questionBaseInfo.parseImage();//解析图片
                                        }
                                        if (!obj.isNull("videoSrc")) {
                                            questionBaseInfo.setQuestionVideoUrl(obj.optString("videoSrc"));
                                        }
                                        // optInt gives 0 for a missing or non-numeric field, so
                                        // only an explicit 1 marks the question as praised.
                                        questionBaseInfo.setQuestionPraise(obj.optInt("isClickUp") == 1);
                                        questionBaseInfos.add(questionBaseInfo);
                                    }
                                    setAdapter();
                                    finishRefresh();
                                } catch (Exception e) {
                                    isRefresh = false;
                                    e.printStackTrace();
                                    setAdapter();
                                    finishRefresh();
                                }
                            }
                        });
                    } else {
                        ((MainActivity) context).runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                finishRefresh();
                            }
                        });
                    }
                }
            });
            thread.start();
        }
    }

    private void initView() {
        ask_expert_list = (XListView) view.findViewById(R.id.ask_expert_list);
        // Only pull-to-refresh is used; loading more pages is turned off, which matches the empty
        // onLoadMore.
        ask_expert_list.setPullLoadEnable(false);
        ask_expert_list.setPullRefreshEnable(true);
        ask_expert_list.setXListViewListener(listViewListener);
        ask_expert_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                try {
                    // The position is shifted down by one so the first data row maps to index 0;
                    // an out-of-range index such as -1 throws and is caught, so that tap is
                    // ignored. The chosen item is set on the static field before the screen
                    // starts.
                    AskExpertListDetailActivity.questionBaseInfo = questionBaseInfos.get(position - 1);
                    Intent intent = new Intent(context, AskExpertListDetailActivity.class);
                    context.startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        ask_question_imageview = (ImageView) view.findViewById(R.id.ask_question_imageview);
        ask_question_imageview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // Users who are not logged in are sent to the login screen; logged-in users
                    // get a dialog choosing between a picture-and-text question and a video
                    // question.
                    if (!AccountSession.isLogin()) {
                        Intent intent = new Intent(context, Login.class);
                        context.startActivity(intent);
                    } else {
                        new AskExpertDialog(context, new AskExpertQuestionListener() {
                            @Override
                            public void clickImageQuestion() {
                                try {
                                    Intent intent = new Intent(context, QuickAskPicAndTextActivity.class);
                                    context.startActivity(intent);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            public void clickVideoQuestion() {
                                try {
                                    Intent intent = new Intent(context, MakeVideoActivity.class);
                                    context.startActivity(intent);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        ask_expert_imageview = (ImageView) view.findViewById(R.id.ask_expert_imageview);
        ask_expert_imageview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, ExpertShowActivity.class);
                context.startActivity(intent);
            }
        });
    }

    /**
     * Pull-to-refresh reuses requestData, so its in-flight guard applies here too.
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
     * Creates and attaches the adapter on the first call and only notifies it afterwards; an empty
     * list hides the list view entirely, and a non-empty one shows it again.
     */
    private void setAdapter() {
        try {
            if (adapter == null) {
                adapter = new AskExpertListAdapter(context, questionBaseInfos);
                ask_expert_list.setAdapter(adapter);
            } else {
                adapter.notifyDataSetChanged();
            }
            if (questionBaseInfos.size() == 0) {
                ask_expert_list.setVisibility(GONE);
            } else {
                ask_expert_list.setVisibility(VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 列表完成刷新
     */
    private void finishRefresh() {
        ask_expert_list.stopRefresh();
        ask_expert_list.stopLoadMore();
        // The refresh time shown by the list uses 24-hour time to the second.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String date = simpleDateFormat.format(System.currentTimeMillis());
        ask_expert_list.setRefreshTime(date);
        // Reset last, so requestData accepts the next fetch only after the indicators are stopped.
        isRefresh = false;
    }
}
