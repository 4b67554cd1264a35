/*
 * Builds a search screen over the news list endpoint. The search button reads the trimmed text,
 * and search() fetches one page of results on a worker thread, then swaps them into the list on
 * the UI thread. Tapping a row makes openDetail() ask the detail endpoint for the item's web page
 * before it launches WebShareActivity. The list field is shared by the adapter, the click handler
 * and the UI-thread update, and only that update changes it. searchSeq numbers each search so that
 * only the newest reply reaches the screen.
 */
package com.ralnozo.xfxc.agriculture;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.ralnozo.network.BaseActivity;
import com.ralnozo.network.HttpUploadClient;
import com.ralnozo.xfxc.R;
import com.ralnozo.xfxc.agriculture.adapter.OnlineLessonAdapter;
import com.ralnozo.xfxc.agriculture.bean.VideoBean;
import com.ralnozo.xfxc.webView.WebShareActivity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Searches the farm news: the typed words go as "key" to the news list, and a found item's page
 * opens in WebShareActivity, as from the news list.
 */
public class SearchAskToExpActivity extends BaseActivity {

    /**
     * Base of both news requests; "lists" and "detail" are appended to it.
     */
    private static final String SERVER = "http://api.farmnews.example/kejiao/v1.News/";

    private EditText editText;
    private TextView emptyText;
    private ListView listView;
    /**
     * This is the same object the adapter was given. search() replaces its contents in place
     * rather than assigning a new list, so the adapter and the click handler keep seeing it.
     */
    private List<VideoBean> list = new ArrayList<VideoBean>();
    /**
     * Counts the searches started. It is written in search() and read in the UI-thread callbacks,
     * and a reply whose number is no longer the latest is dropped.
     */
    private int searchSeq;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.agriculture_search_activity);
        ImageView btn_left = (ImageView) findViewById(R.id.btn_left);
        btn_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        editText = (EditText) findViewById(R.id.agriculture_search_edit);
        emptyText = (TextView) findViewById(R.id.agriculture_search_empty);
        listView = (ListView) findViewById(R.id.agriculture_search_list);
        listView.setAdapter(new OnlineLessonAdapter(list, this));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                openDetail(list.get(position));
            }
        });
        ImageView searchButton = (ImageView) findViewById(R.id.agriculture_search_btn);
        searchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text is trimmed, so a query of only spaces counts as empty.
                search(editText.getText().toString().trim());
            }
        });
    }

    private void search(final String key) {
        if (key.length() == 0) {
            showToastOnActivity("请输入搜索内容");
            return;
        }
        // Example: two quick searches get seq 1 and 2. If the first reply arrives after the
        // second, 1 != searchSeq and that reply is ignored.
        final int seq = ++searchSeq;
        new Thread(new Runnable() {
            @Override
            public void run() {
                final List<VideoBean> found = new ArrayList<VideoBean>();
                try {
                    JSONObject body = new JSONObject();
                    // Asks for the first page of up to 20 results; every value is sent as a
                    // string.
                    body.put("limit", "20");
                    body.put("p", "1");
                    body.put("key", key);
                    JSONObject json = new JSONObject(HttpUploadClient.sendOtherUrl(SERVER + "lists", body.toString()));
                    // getString also turns a numeric 1 into "1". Any other code leaves found
                    // empty, which the screen then shows as no results.
                    if (json.getString("code").equals("1")) {
                        JSONArray array = json.getJSONObject("data").getJSONArray("lists");
                        for (int i = 0; i < array.length(); i++) {
                            JSONObject item = array.getJSONObject(i);
                            VideoBean bean = new VideoBean();
                            // optString gives "" for a missing field, so no setter here receives
                            // null.
                            bean.setId(item.optString("id"));
                            bean.setTitle(item.optString("title"));
                            bean.setDesc(item.optString("desc"));
                            bean.setLogo(item.optString("logo"));
                            bean.setUpdate_time(item.optString("update_time"));
                            found.add(bean);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // On failure the shown list is left as it was, and the toast appears only if
                    // no newer search has started since.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (seq == searchSeq) {
                                showToastOnActivity("网络异常，请稍后重试");
                            }
                        }
                    });
                    return;
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (seq != searchSeq) {
                            return;
                        }
                        // The list is cleared and refilled on the UI thread because the adapter
                        // reads it while drawing rows.
                        list.clear();
                        list.addAll(found);
                        ((OnlineLessonAdapter) listView.getAdapter()).notifyDataSetChanged();
                        // The empty text shows after a finished search with no hits, and also
                        // after a non-success code.
                        emptyText.setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
                    }
                });
            }
        }).start();
    }

    /**
     * A list item holds no page address, so the detail endpoint is asked for one by id before
     * anything opens.
     */
    private void openDetail(final VideoBean bean) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    JSONObject body = new JSONObject();
                    body.put("id", bean.getId());
                    JSONObject json = new JSONObject(HttpUploadClient.sendOtherUrl(SERVER + "detail", body.toString()));
                    if (json.getString("code").equals("1")) {
                        // The page address comes from data.webview, and the item's title goes
                        // along as the screen title.
                        final String url = json.getJSONObject("data").optString("webview");
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Intent intent = new Intent(SearchAskToExpActivity.this, WebShareActivity.class);
                                intent.putExtra("url", url);
                                intent.putExtra("title", bean.getTitle());
                                startActivity(intent);
                            }
                        });
                    } else {
                        // A non-success code and an exception end in the same toast.
                        toastOnUi("打开失败，请稍后重试");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    toastOnUi("打开失败，请稍后重试");
                }
            }
        }).start();
    }

    /**
     * Wraps the toast for callers on worker threads, since views must be touched on the UI thread.
     */
    private void toastOnUi(final String msg) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showToastOnActivity(msg);
            }
        });
    }
}
