/*
 * Follows the same flow as the news search, but against the lesson list endpoint. The button's
 * trimmed text goes to search(), which fetches up to 20 lessons on a worker thread. The UI thread
 * swaps them into list only if the reply is still the newest. A tapped row is passed whole as the
 * "bean" extra to ScienceDetailActity, so no second request is needed.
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
import com.ralnozo.xfxc.agriculture.adapter.ScienceAdapter;
import com.ralnozo.xfxc.agriculture.bean.VideoBean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Searches the online lessons: the typed words go as "key" to the lesson list, and a found
 * lesson opens its detail screen.
 */
public class SearchScienceActivity extends BaseActivity {

    private EditText editText;
    private TextView emptyText;
    private ListView listView;
    /**
     * Shared with ScienceAdapter and the click handler; only its contents are ever replaced.
     */
    private List<VideoBean> list = new ArrayList<VideoBean>();
    /**
     * Number of the latest search started; replies carrying an older number are discarded.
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
        listView.setAdapter(new ScienceAdapter(list, this));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(SearchScienceActivity.this, ScienceDetailActity.class);
                // VideoBean is Serializable, so it can travel as an extra. The detail screen reads
                // the video path, lecturer and duration from it.
                intent.putExtra("bean", list.get(position));
                startActivity(intent);
            }
        });
        ImageView searchButton = (ImageView) findViewById(R.id.agriculture_search_btn);
        searchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                search(editText.getText().toString().trim());
            }
        });
    }

    private void search(final String key) {
        if (key.length() == 0) {
            showToastOnActivity("请输入搜索内容");
            return;
        }
        // Example: searching twice quickly gives seq 1 then 2, so only the reply tagged 2 may fill
        // the list.
        final int seq = ++searchSeq;
        new Thread(new Runnable() {
            @Override
            public void run() {
                final List<VideoBean> found = new ArrayList<VideoBean>();
                try {
                    JSONObject body = new JSONObject();
                    body.put("limit", "20");
                    body.put("p", "1");
                    body.put("key", key);
                    JSONObject object = new JSONObject(HttpUploadClient.sendOtherUrl(
                            "http://api.example/kejiao/v1.Video/lists", body.toString()));
                    // getInt accepts a numeric 1 or the string "1". Any other number leaves found
                    // empty, and a non-numeric code throws and takes the failure path.
                    if (object.getInt("code") == 1) {
                        JSONArray array = object.getJSONObject("data").getJSONArray("lists");
                        for (int i = 0; i < array.length(); i++) {
                            JSONObject item = array.getJSONObject(i);
                            VideoBean bean = new VideoBean();
                            bean.setId(item.optString("id"));
                            bean.setTitle(item.optString("title"));
                            bean.setDesc(item.optString("desc"));
                            bean.setLogo(item.optString("logo"));
                            // The reply's video_path is stored as video_url, which the detail
                            // screen plays.
                            bean.setVideo_url(item.optString("video_path"));
                            bean.setVideo_zhujiang(item.optString("video_zhujiang"));
                            bean.setVideo_duration(item.optString("video_duration"));
                            found.add(bean);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // The earlier results stay on screen, and only a toast reports the failure.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            showToastOnActivity("搜索失败，请稍后重试");
                        }
                    });
                    return;
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A reply from a superseded search is discarded, so older results cannot
                        // overwrite newer ones.
                        if (seq != searchSeq) {
                            return;
                        }
                        list.clear();
                        list.addAll(found);
                        ((ScienceAdapter) listView.getAdapter()).notifyDataSetChanged();
                        // The empty text shows when the search finished but found no lessons.
                        emptyText.setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
                    }
                });
            }
        }).start();
    }
}
