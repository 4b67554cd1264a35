/*
 * Shows one expert's profile and the questions asked of that expert, loaded by the expert id
 * passed in the launching intent. onCreate binds the views and then calls requestData, which
 * fetches JSON on a background thread. It hands the "model" object to setExpertData to fill the
 * profile on the UI thread, then builds a QuestionBaseInfo list that replaces the shared list on
 * the UI thread before setAdapter refreshes the view. Tapping a question opens
 * ExpertResponseActivity and tapping ask opens QuickAskPicAndTextActivity, both for a result, and
 * onActivityResult either marks one question solved or reloads everything. expertUserId and phone
 * are set only once the profile arrives, so taps before that see "" and null.
 */
package com.ralnozo.xfxc.expert.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralnozo.xfxc.R;
import com.ralnozo.network.ApiClient;
import com.ralnozo.network.BaseActivity;
import com.ralnozo.network.ListViewForScrollView;
import com.ralnozo.xfxc.util.ImageLoader;
import com.ralnozo.xfxc.expert.adapter.ExpertDetailsListAdapter;
import com.ralnozo.xfxc.expert.model.QuestionBaseInfo;
import com.ralnozo.xfxc.expert.view.CircleImageView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ExpertDetailsActivity extends BaseActivity {

    /**
     * Request codes that let onActivityResult tell which launched screen is returning.
     */
    private final int ASK_FOR_EXPERT = 0;
    private final int SOLVE_QUESTION = 1;
    private ListViewForScrollView listView;
    private ExpertDetailsListAdapter adapter = null;
    /**
     * One list instance is shared with the adapter for the activity's lifetime; reloads clear and
     * refill it instead of replacing it, so the adapter keeps reading current data.
     */
    private List<QuestionBaseInfo> list = new ArrayList<>();
    private ImageView go_return;
    private RelativeLayout relativeLayout_ask, relativeLayout_phone;
    private CircleImageView logo;
    private TextView name;
    private TextView zhicheng;
    private TextView good;
    private TextView content;
    private String phone;
    private String expertId = "0";
    /**
     * Filled from the profile's "userid" and forwarded to ExpertResponseActivity; stays empty
     * until the profile has loaded.
     */
    private String expertUserId = "";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_expert_details);
        expertId = getIntent().getStringExtra("id");
        initView();
        requestData(expertId);
    }

    private void initView() {
        listView = (ListViewForScrollView) findViewById(R.id.activity_expert_details_listView);
        listView.setFocusable(false);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(ExpertDetailsActivity.this, ExpertResponseActivity.class);
                intent.putExtra("expertId", expertId);
                intent.putExtra("expertUserId", expertUserId);
                // position indexes list directly because the adapter was built over the same list;
                // the cast needs QuestionBaseInfo to be Serializable or it throws
                // ClassCastException.
                intent.putExtra("bean", (Serializable) list.get(position));
                startActivityForResult(intent, SOLVE_QUESTION);
            }
        });
        name = (TextView) findViewById(R.id.activity_expert_details_tv_name);
        zhicheng = (TextView) findViewById(R.id.activity_expert_details_tv_zhicheng);
        good = (TextView) findViewById(R.id.activity_expert_details_tv_good);
        content = (TextView) findViewById(R.id.activity_expert_details_tv_content);
        go_return = (ImageView) findViewById(R.id.activity_expert_details_img_return);
        go_return.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        relativeLayout_ask = (RelativeLayout) findViewById(R.id.activity_expert_details_relative_ask);
        relativeLayout_ask.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(ExpertDetailsActivity.this, QuickAskPicAndTextActivity.class);
                intent.putExtra("expertId", expertId);
                startActivityForResult(intent, ASK_FOR_EXPERT);
            }
        });
        logo = (CircleImageView) findViewById(R.id.activity_expert_details_img_logo);
        relativeLayout_phone = (RelativeLayout) findViewById(R.id.activity_expert_details_relative_phone);
        relativeLayout_phone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // phone is null before the profile loads and empty when the server sends no
                // number; both cases only show a toast. Otherwise ACTION_DIAL opens the dialer
                // with the number filled in without placing the call.
                if (TextUtils.isEmpty(phone)) {
                    showToastOnActivity("建议进行在线咨询");
                } else {
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * The first call creates the adapter over list; later calls only notify, since the adapter
     * already holds that same list.
     */
    private void setAdapter() {
        if (adapter == null) {
            adapter = new ExpertDetailsListAdapter(this, list);
            listView.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    private void requestData(final String id) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // A blocking network call, which is why the whole request runs on a separate
                    // thread rather than the UI thread.
                    final String json = ApiClient.sendUrl("QuestionExpert/GetExpertByExpertId?expertId=" + id);
                    if (!TextUtils.isEmpty(json)) {
                        JSONObject jsonObject = new JSONObject(json);
                        // The "model" object carries both the profile fields and the "queList"
                        // array of questions.
                        jsonObject = jsonObject.getJSONObject("model");
                        setExpertData(jsonObject);
                        JSONArray jsonArray = jsonObject.getJSONArray("queList");
                        // A new list is built here and copied into the adapter's list on the UI
                        // thread, where setAdapter then notifies the adapter.
                        final List<QuestionBaseInfo> newList = new ArrayList<>();
                        for (int i = 0; i < jsonArray.length(); i++) {
                            QuestionBaseInfo info = new QuestionBaseInfo();
                            JSONObject object = (JSONObject) jsonArray.get(i);
                            info.setQuestionContent(object.optString("Context"));
                            info.setQuestionDate(object.optString("AddTime"));
                            info.setQuestionerName(object.optString("userName"));
                            info.setQuestionID(object.optString("ID"));
                            // Only the string "1" marks a question solved; any other or missing
                            // state leaves the solved flag untouched.
                            if (object.optString("state").equals("1")) {
                                info.setSolve(true);
                            }
                            // isNull is true both for a missing key and for a JSON null, and in
                            // either case parseImage is not called.
                            if (!object.isNull("imgSrcs")) {
                                info.setQuestionImageUrls(object.optString("imgSrcs"));
                                info.parseImage();
                            }
                            newList.add(info);
                        }
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // The shared list is changed only here on the UI thread, where the
                                // adapter also reads it.
                                list.clear();
                                list.addAll(newList);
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

    private void setExpertData(final JSONObject json) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    // optString returns an empty string for missing keys, so absent profile fields
                    // show as blank text instead of throwing.
                    expertUserId = json.optString("userid");
                    name.setText(json.optString("UserName"));
                    zhicheng.setText("职称:" + json.optString("UserTag"));
                    good.setText("擅长领域:" + json.optString("ExpertFieldName"));
                    content.setText(json.optString("UserInfo"));
                    phone = json.optString("PhoneOrTel");
                    ImageLoader.getInstance().LoadImage(json.optString("UserPhoto"), logo);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored, so data is only read when the child reported
        // RESULT_OK.
        if (resultCode != RESULT_OK) {
            return;
        }
        try {
            switch (requestCode) {
                case SOLVE_QUESTION:
                    // The child returns the answered question's ID. For example, "42" marks the
                    // first item whose ID equals "42" as solved. With no match nothing changes,
                    // but the adapter is still notified.
                    String temp = data.getStringExtra("id");
                    for (int i = 0; i < list.size(); i++) {
                        if (TextUtils.equals(list.get(i).getQuestionID(), temp)) {
                            list.get(i).setSolve(true);
                            break;
                        }
                    }
                    setAdapter();
                    break;
                case ASK_FOR_EXPERT:
                    // After a new question is asked, the profile and the full question list are
                    // fetched again from the server instead of inserting the question locally.
                    requestData(expertId);
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
