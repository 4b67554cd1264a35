/*
 * Shows a list of notices fetched from the server, opens a tapped notice in WebViewActivity and
 * keeps track of which notices have been read. In onCreate the stored local read ids are loaded
 * and the user id is taken from AccountSession, then requestData runs before initView. requestData
 * fetches the list on a background thread and parses it on the UI thread. Ids saved locally are
 * then merged into the server's read flags. When someone is logged in, read marks are sent to the
 * server; otherwise they are kept as a comma-separated id string in private SharedPreferences.
 */
package com.ralnozo.xfxc.work;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import com.ralnozo.xfxc.R;
import com.ralnozo.xfxc.accounts.AccountSession;
import com.ralnozo.network.ApiClient;
import com.ralnozo.network.BaseActivity;
import com.ralnozo.xfxc.notice.NoticeInfo;
import com.ralnozo.xfxc.notice.NoticeListAdapter;
import com.ralnozo.xfxc.webView.WebViewActivity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ShowNoticeActivity extends BaseActivity {
    private ListView listview;
    private NoticeListAdapter adapter;
    /**
     * The adapter is built over this same list, so notices are changed in place and then shown by
     * calling setadapter rather than by rebuilding the adapter.
     */
    private List<NoticeInfo> noticeBaseInfos = new ArrayList<NoticeInfo>();
    private ImageView left_bnt;
    SharedPreferences mySharedPreferences;
    SharedPreferences.Editor editor;
    /**
     * Ids of notices read while logged out, each followed by a comma, e.g. "12,15,"; saved under
     * key "readede" in the "gonggao" preferences.
     */
    private String read_rember = "";
    /**
     * Stays "0" when nobody is logged in; it is put into both server URLs as the uid parameter.
     */
    private String uid = "0";
    /**
     * Snapshot of the locally stored ids taken once in onCreate; ids added later in this screen
     * are not in it, but those notices are already marked read in memory.
     */
    private String[] spilte;
    private boolean flag = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.notice_activity);
        mySharedPreferences = getSharedPreferences("gonggao", Activity.MODE_PRIVATE);
        read_rember = getSPReaded();
        // "12,15,".split(",") gives ["12","15"] because trailing empty strings are dropped; an
        // empty stored value gives one empty element.
        spilte = read_rember.split(",");
        flag = AccountSession.isLogin();
        if (flag) {
            uid = AccountSession.getLoginUser().getID();
        }
        // Safe to start before initView: parsing is posted with runOnUiThread, which cannot run
        // until onCreate returns, so listview is assigned by the time setadapter uses it.
        requestData();
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void initView() {
        listview = (ListView) findViewById(R.id.notice_listView);
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                try {
                    NoticeInfo noticeBaseInfo = noticeBaseInfos.get(position);
                    Intent intent = new Intent(ShowNoticeActivity.this, WebViewActivity.class);
                    intent.putExtra("title", noticeBaseInfo.getTitle());
                    intent.putExtra("url", noticeBaseInfo.getUrl());
                    startActivity(intent);
                    // Only the first open of an unread notice records anything, so repeated taps
                    // send no further requests and add no duplicate ids.
                    if (!noticeBaseInfo.isRead()) {
                        noticeBaseInfo.setRead(true);
                        setadapter();
                        if (flag) {
                            setReadFlag(noticeBaseInfo.getId());
                        } else {
                            // The leading comma stops partial matches: with "15," stored, id "5"
                            // checks ",15," for ",5,", finds nothing, and is appended, giving
                            // "15,5,".
                            if (!("," + read_rember).contains("," + noticeBaseInfo.getId() + ",")) {
                                read_rember = read_rember + noticeBaseInfo.getId() + ",";
                            }
                            setSPReaded(read_rember);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        left_bnt = (ImageView) findViewById(R.id.left_bnt);
        left_bnt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void setadapter() {
        try {
            if (adapter == null) {
                adapter = new NoticeListAdapter(ShowNoticeActivity.this, noticeBaseInfos);
                listview.setAdapter(adapter);
            } else {
                adapter.notifyDataSetChanged();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reports one notice as read for the current uid on a background thread; the response is
     * ignored, and any failure is only printed.
     */
    private void setReadFlag(final String id) {
        new Thread(new Runnable() {

            @Override
            public void run() {
                try {
                    String url = "Home/NoticeIsReadInsertDate?ggid=" + id + "&uid=" + uid;
                    ApiClient.sendUrl(url);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    private synchronized void requestData() {
        new Thread(new Runnable() {

            @Override
            public void run() {
                try {
                    final String url = "Home/NoticeReadList?uid=" + uid;
                    final String result = ApiClient.sendUrl(url);
                    // An empty response leaves the current list and adapter untouched.
                    if (!TextUtils.isEmpty(result)) {
                        // The list is emptied here, and the parsed notices are added later on the
                        // UI thread.
                        noticeBaseInfos.clear();
                        runOnUiThread(new Runnable() {

                            @Override
                            public void run() {
                                try {
                                    // Expects {"option":[{date,id,isread,title,pathurl},...]}; a
                                    // missing key throws a JSONException and setadapter is
                                    // skipped, so no list is shown.
                                    JSONObject jsonObject = new JSONObject(result);
                                    JSONArray jsonArray = jsonObject.getJSONArray("option");
                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        JSONObject object = jsonArray.getJSONObject(i);
                                        NoticeInfo info = new NoticeInfo();
                                        info.setDate(object.getString("date"));
                                        info.setId(object.getString("id"));
                                        info.setRead(object.getBoolean("isread"));
                                        info.setTitle(object.getString("title"));
                                        info.setUrl(object.getString("pathurl"));
                                        noticeBaseInfos.add(info);
                                    }
                                    // Each locally stored id that matches a fetched notice marks
                                    // it read; when logged in, it is also reported to the server.
                                    // Example: stored "12," and server notice 12 with isread false
                                    // leads to the notice being shown as read and reported under
                                    // the user's uid.
                                    if (spilte.length > 0) {
                                        for (int i = 0; i < spilte.length; i++) {
                                            for (int j = 0; j < noticeBaseInfos.size(); j++) {
                                                if (noticeBaseInfos.get(j).getId().equals(spilte[i])) {
                                                    noticeBaseInfos.get(j).setRead(true);
                                                    if (flag) {
                                                        setReadFlag(noticeBaseInfos.get(j).getId());
                                                    }
                                                }
                                            }
                                        }
                                        if (flag) {
                                            // Once logged in, local ids have been sent to the
                                            // server, so the stored list is cleared and will not
                                            // be reported again.
                                            setSPReaded("");
                                        }
                                    }
                                    setadapter();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    private String getSPReaded() {
        return mySharedPreferences.getString("readede", "");
    }

    private void setSPReaded(String date) {
        editor = mySharedPreferences.edit();
        editor.putString("readede", date);
        // commit writes synchronously, so the new value is on disk before the click handler
        // returns.
        editor.commit();
    }
}
