/*
 * A search box sits above a list that RecommendListAdapter fills from albums. The search button
 * trims the text and, if it is not empty, calls the opensdk's CommonRequest.getSearchedAlbums with
 * the words and the intent's category. The result goes to ShowSpecialListActivity.showAlbums
 * together with the same list and adapter. A tapped row opens its album through
 * ShowSpecialListActivity.openAlbum.
 */
package com.ralnozo.xfxc.xmly.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import com.ralnozo.network.BaseActivity;
import com.ralnozo.xfxc.R;
import com.ximalaya.ting.android.opensdk.datatrasfer.CommonRequest;
import com.ximalaya.ting.android.opensdk.datatrasfer.IDataCallBack;
import com.ximalaya.ting.android.opensdk.model.album.AlbumList;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Searches the free albums of the "category_id" category by the typed words. */
public class SearchSpecialActivity extends BaseActivity {

    /**
     * The same list object is given to the adapter and to showAlbums, so the rows and the click
     * handler index into one list.
     */
    private List<RecommendAlbumItem> albums = new ArrayList<RecommendAlbumItem>();
    private RecommendListAdapter adapter;
    private EditText editText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.xmly_search_activity);
        ImageView back = (ImageView) findViewById(R.id.xmly_recommend_title_back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        editText = (EditText) findViewById(R.id.xmly_search_edit);
        ListView listView = (ListView) findViewById(R.id.xmly_special_list);
        adapter = new RecommendListAdapter(this, albums);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes albums directly, which holds because this list gets no header
                // rows here.
                ShowSpecialListActivity.openAlbum(SearchSpecialActivity.this, albums.get(position).getAlbum());
            }
        });
        findViewById(R.id.btn_search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimming makes a box holding only spaces count as empty.
                search(editText.getText().toString().trim());
            }
        });
    }

    private void search(String words) {
        if (words.length() == 0) {
            showToastOnActivity("请输入搜索内容");
            return;
        }
        Map<String, String> params = new HashMap<String, String>();
        params.put("q", words);
        // With no extra the category falls back to 0 and is sent as the string "0".
        params.put("category_id", String.valueOf(getIntent().getIntExtra("category_id", 0)));
        CommonRequest.getSearchedAlbums(params, new IDataCallBack<AlbumList>() {
            @Override
            public void onSuccess(AlbumList albumList) {
                ShowSpecialListActivity.showAlbums(albumList, albums, adapter);
            }

            @Override
            public void onError(int code, String message) {
                // Only a toast; the list keeps its previous results.
                showToastOnActivity("搜索失败");
            }
        });
    }
}
