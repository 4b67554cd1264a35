/*
 * Shows a category's free albums page by page and opens a tapped album's sound list. onCreate
 * wires the back button, the title and the list, builds the request parameters from the intent and
 * calls loadPage for page 1. Each successful page goes through showAlbums, which drops paid
 * albums, and the rest are appended to the albums list the adapter shares. Only then is the next
 * page requested, so pages arrive in order until the reported page total. A failed page shows a
 * toast and ends the chain, and pages already loaded stay on screen.
 */
package com.ralnozo.xfxc.xmly.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.ralnozo.network.BaseActivity;
import com.ralnozo.xfxc.R;
import com.ximalaya.ting.android.opensdk.datatrasfer.CommonRequest;
import com.ximalaya.ting.android.opensdk.datatrasfer.IDataCallBack;
import com.ximalaya.ting.android.opensdk.model.album.Album;
import com.ximalaya.ting.android.opensdk.model.album.AlbumList;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * All free albums of a category ("category_id"), of one tag when "tag_name" is set, under the
 * "title" extra. An album opens its sounds.
 */
public class ShowSpecialListActivity extends BaseActivity {

    /**
     * The adapter gets this list itself; loadPage changes it and then notifies the adapter.
     */
    private List<RecommendAlbumItem> albums = new ArrayList<RecommendAlbumItem>();
    private RecommendListAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.xmly_special_list_activity);
        ImageView back = (ImageView) findViewById(R.id.xmly_recommend_title_back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ((TextView) findViewById(R.id.xmly_recommend_title_name)).setText(getIntent().getStringExtra("title"));
        ListView listView = (ListView) findViewById(R.id.xmly_special_list);
        adapter = new RecommendListAdapter(this, albums);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes albums directly, the same list the adapter displays.
                openAlbum(ShowSpecialListActivity.this, albums.get(position).getAlbum());
            }
        });
        Map<String, String> params = new HashMap<String, String>();
        // A missing "category_id" extra is sent as "0".
        params.put("category_id", String.valueOf(getIntent().getIntExtra("category_id", 0)));
        String tagName = getIntent().getStringExtra("tag_name");
        // Without a tag name the request covers the whole category.
        if (!TextUtils.isEmpty(tagName)) {
            params.put("tag_name", tagName);
        }
        loadPage(params, 1);
    }

    /** Loads one page of albums, appends its free albums and goes on with the next page. */
    private void loadPage(final Map<String, String> params, final int page) {
        // Copies the map so the base parameters stay unchanged across the recursive calls; only
        // the copy gets this page's number.
        Map<String, String> pageParams = new HashMap<String, String>(params);
        pageParams.put("page", String.valueOf(page));
        CommonRequest.getAlbumList(pageParams, new IDataCallBack<AlbumList>() {
            @Override
            public void onSuccess(AlbumList albumList) {
                List<RecommendAlbumItem> pageItems = new ArrayList<RecommendAlbumItem>();
                // This page's items are collected in a separate list, so the shared list changes
                // in one step below.
                showAlbums(albumList, pageItems, adapter);
                // Page 1 starts a fresh listing, so the results of any earlier load are dropped
                // before appending.
                if (page == 1) {
                    albums.clear();
                }
                albums.addAll(pageItems);
                adapter.notifyDataSetChanged();
                // Example: with a total of 3, pages 1 and 2 each request the next page and page 3
                // stops. A total of 0 or 1 stops after the first page.
                if (page < albumList.getTotalPage()) {
                    loadPage(params, page + 1);
                }
            }

            @Override
            public void onError(int code, String message) {
                showToastOnActivity("加载失败");
            }
        });
    }

    /** Fills items with the free albums of the page and redraws the list. */
    static void showAlbums(AlbumList albumList, List<RecommendAlbumItem> items, RecommendListAdapter adapter) {
        // Cleared first, so items ends up holding only this page's free albums.
        items.clear();
        for (Album album : albumList.getAlbums()) {
            if (!album.isPaid()) {
                RecommendAlbumItem item = new RecommendAlbumItem();
                item.setAlbum(album);
                items.add(item);
            }
        }
        // When called from loadPage, the adapter's own list has not changed yet here; the notify
        // after appending is what shows the new rows.
        adapter.notifyDataSetChanged();
    }

    /** Opens an album's sounds, as the recommended lists do. */
    static void openAlbum(android.content.Context context, Album album) {
        // The content screen receives the album title and id as the "title" and "id" extras.
        Intent intent = new Intent(context, ShowSpecialContentActivity.class);
        intent.putExtra("title", album.getAlbumTitle());
        intent.putExtra("id", album.getId());
        context.startActivity(intent);
    }
}
