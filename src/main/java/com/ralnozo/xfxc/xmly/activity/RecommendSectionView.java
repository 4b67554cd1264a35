/*
 * Builds one titled section of recommended albums from a CategoryRecommendAlbums: a header with
 * the display tag name and a "more" link, then either a grid or a list of albums. The
 * constructor's position picks the form. Position 0 gives a grid of up to six items; any other
 * position gives a list of up to three with a top margin. initDate fills recommentAlbumList with
 * unpaid albums, and that same list backs the adapter and the item click handler, so click
 * positions map straight to albums.
 */
package com.ralnozo.xfxc.xmly.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralnozo.network.CommonUtils;
import com.ralnozo.network.GridViewForScrollView;
import com.ralnozo.network.ListViewForScrollView;
import com.ralnozo.xfxc.R;
import com.ximalaya.ting.android.opensdk.model.album.Album;
import com.ximalaya.ting.android.opensdk.model.album.CategoryRecommendAlbums;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("ViewConstructor")
public class RecommendSectionView extends LinearLayout {
    private Context context;
    private CategoryRecommendAlbums categoryRecommendAlbums;
    private ListViewForScrollView xmly_recommend_listview;
    private GridViewForScrollView xmly_recommend_myGrid;
    private TextView recomment_list_tag_name;
    /**
     * Shared by reference with whichever adapter setRecommendListAdapter creates. Only one of the
     * two adapters is ever made, chosen by isGridType.
     */
    private List<RecommendAlbumItem> recommentAlbumList = new ArrayList<>();
    private RecommendListAdapter recommenListAdapter;
    private RecommendGridAdapter recommentGridAdapter;
    private boolean isGridType = false;
    private int showCount = 3;

    public RecommendSectionView(Context context, CategoryRecommendAlbums categoryRecommendAlbums, int position) {
        super(context);
        this.context = context;
        this.categoryRecommendAlbums = categoryRecommendAlbums;
        // isGridType and showCount must be set before init, which hides one of the two views based
        // on them, and before initDate, which stops at showCount.
        if (position == 0) {
            isGridType = true;
            showCount = 6;
        }
        // init has to run first because initDate writes to the header and sets adapters on views
        // that init looks up.
        init();
        initDate();
    }

    private void init() {
        LayoutInflater.from(context).inflate(R.layout.xmly_recomment_list_view, this);
        recomment_list_tag_name = (TextView) findViewById(R.id.recomment_list_tag_name);
        TextView recomment_list_tag_more = (TextView) findViewById(R.id.recomment_list_tag_more);
        recomment_list_tag_more.setOnClickListener(new OnClickListener() {

            public void onClick(View v) {
                try {
                    Intent intent = new Intent(context, ShowSpecialListActivity.class);
                    intent.putExtra("title", categoryRecommendAlbums.getDisPlayTagName());
                    // An empty or null tag name is sent as an empty string; the title and category
                    // id go as they are.
                    intent.putExtra("tag_name", TextUtils.isEmpty(categoryRecommendAlbums.getTagName()) ? "" : categoryRecommendAlbums.getTagName());
                    intent.putExtra("category_id", categoryRecommendAlbums.getCategoryId());
                    context.startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        xmly_recommend_myGrid = (GridViewForScrollView) findViewById(R.id.xmly_recommend_myGrid);
        xmly_recommend_myGrid.setOnItemClickListener(onItemClickListener);
        xmly_recommend_listview = (ListViewForScrollView) findViewById(R.id.xmly_recommend_listview);
        xmly_recommend_listview.setOnItemClickListener(onItemClickListener);
        // Both views come from the layout, and the one this section does not use is set to GONE.
        if (isGridType) {
            xmly_recommend_listview.setVisibility(View.GONE);
        } else {
            xmly_recommend_myGrid.setVisibility(View.GONE);
        }
        if(!isGridType) {
            // Only list sections replace their layout params, adding a 20dp top margin converted
            // to pixels.
            LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            layoutParams.setMargins(0,CommonUtils.dip2px(context,20),0,0);
            setLayoutParams(layoutParams);
        }
    }

    private AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            try {
                // position indexes recommentAlbumList directly, which matches the adapter because
                // both hold the same list.
                RecommendAlbumItem album = recommentAlbumList.get(position);
                Intent intent = new Intent(context, ShowSpecialContentActivity.class);
                intent.putExtra("title", album.getAlbum().getAlbumTitle());
                intent.putExtra("id", album.getAlbum().getId());
                context.startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    private void setRecommendListAdapter() {
        try {
            if (isGridType) {
                // The first call creates and attaches the adapter; later calls only notify it,
                // since it already reads the updated list.
                if (recommentGridAdapter == null) {
                    recommentGridAdapter = new RecommendGridAdapter(context, recommentAlbumList);
                    xmly_recommend_myGrid.setAdapter(recommentGridAdapter);
                } else {
                    recommentGridAdapter.notifyDataSetChanged();
                }
            } else {
                if (recommenListAdapter == null) {
                    recommenListAdapter = new RecommendListAdapter(context, recommentAlbumList);
                    xmly_recommend_listview.setAdapter(recommenListAdapter);
                } else {
                    recommenListAdapter.notifyDataSetChanged();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initDate() {
        try {
            recomment_list_tag_name.setText(categoryRecommendAlbums.getDisPlayTagName());
            recommentAlbumList.clear();
            for (int i = 0; i < categoryRecommendAlbums.getAlbumList().size(); i++) {
                RecommendAlbumItem recommentAlbum = new RecommendAlbumItem();
                Album album = categoryRecommendAlbums.getAlbumList().get(i);
                // Paid albums are skipped and do not count toward showCount. For example, with
                // showCount 3 and the second of five albums paid, the first, third and fourth are
                // kept.
                if (!album.isPaid()) {
                    recommentAlbum.setAlbum(album);
                    recommentAlbumList.add(recommentAlbum);
                    if (recommentAlbumList.size() >= showCount) {
                        break;
                    }
                }
            }
            // Runs even when no album passed the filter, so an empty adapter is still attached.
            setRecommendListAdapter();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
