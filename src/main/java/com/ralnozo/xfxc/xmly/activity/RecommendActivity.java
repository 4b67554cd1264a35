/*
 * Shows one category's recommended albums, taking the category id and name from the starting
 * intent. onCreate closes the screen at once when the id is missing; otherwise it sets up the
 * title bar, the views and the loading overlay, fetches the album sections and sets the fixed
 * banner image. requestListData shows the overlay while the request runs, then fills the list with
 * one RecommendSectionView per returned section and hides the overlay on success or error. The
 * title bar's search button and the banner both open other screens with the category id parsed to
 * an Integer.
 */
package com.ralnozo.xfxc.xmly.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralnozo.xfxc.R;
import com.ralnozo.network.BaseActivity;
import com.ximalaya.ting.android.opensdk.datatrasfer.CommonRequest;
import com.ximalaya.ting.android.opensdk.datatrasfer.IDataCallBack;
import com.ximalaya.ting.android.opensdk.model.album.CategoryRecommendAlbums;
import com.ximalaya.ting.android.opensdk.model.album.CategoryRecommendAlbumsList;
import com.ximalaya.ting.android.opensdk.model.banner.Banner;
import com.ximalaya.ting.android.opensdk.model.banner.CategoryBannerList;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import wyc.view.rollviewpager.RollPagerView;
import wyc.view.rollviewpager.adapter.ImageUrlLoopAdapter;

public class RecommendActivity extends BaseActivity {

    private RollPagerView rollPagerView;
    private CommonRequest mXimalaya;
    private List<String> list = new ArrayList<>();
    private List<Banner> banners = new ArrayList<>();
    private LinearLayout xmly_recommend_list_linearLayout;
    private String category_id = "";
    private String category_name = "";
    private RelativeLayout RelativeLayoutJiazai;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.xmly_recommend_activity);

        // The shared SDK request object is initialised with this activity before any request below
        // is sent.
        mXimalaya = CommonRequest.getInstanse();
        mXimalaya.init(this, "YOUR_XIMALAYA_APP_SECRET");
        category_id = getIntent().getStringExtra("category_id");
        // getStringExtra gives null when the extra is absent, and TextUtils.isEmpty treats null
        // and "" alike, so both cases end the activity without building the screen.
        if (TextUtils.isEmpty(category_id)) {
            finish();
        } else {
            // Order matters: initTitle fills category_name, which the banner click passes on, and
            // initView assigns the overlay and list container that requestListData uses at once.
            initTitle();
            initView();
            requestListData();
            initBanner();
        }
    }

    private void initBanner() {
        try {
            ImageView xmly_recommend_banner = (ImageView) findViewById(R.id.xmly_recommend_banner);
            // The banner image is a drawable resource id passed in the intent, with 0 used when
            // the caller sends none.
            int id = getIntent().getIntExtra("bannerid", 0);
            xmly_recommend_banner.setImageResource(id);
            xmly_recommend_banner.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(RecommendActivity.this, ShowSpecialListActivity.class);
                    intent.putExtra("title", category_name);
                    intent.putExtra("tag_name", "");
                    // The id travels as a String extra but is sent on as an Integer, so a value
                    // such as "12" becomes 12 here.
                    intent.putExtra("category_id", Integer.valueOf(category_id));
                    startActivity(intent);
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 初始化顶部
     */
    private void initTitle() {

        ImageView xmly_recommend_title_back = (ImageView) findViewById(R.id.xmly_recommend_title_back);
        xmly_recommend_title_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // Read here rather than in onCreate so the title text and the banner click both use the
        // same name.
        category_name = getIntent().getStringExtra("category_name");

        TextView xmly_recommend_title_name = (TextView) findViewById(R.id.xmly_recommend_title_name);
        xmly_recommend_title_name.setText(category_name);

        ImageView btn_search = (ImageView) findViewById(R.id.btn_search);
        btn_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Integer.valueOf throws NumberFormatException for a non-numeric id; this catch
                // keeps the tap from crashing and simply opens nothing.
                try {
                    Intent intent = new Intent(RecommendActivity.this, SearchSpecialActivity.class);
                    intent.putExtra("category_id", Integer.valueOf(category_id));
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

    }

    /**
     * 初始化view
     */
    private void initView() {
        RelativeLayoutJiazai = (RelativeLayout) findViewById(R.id.RelativeLayoutJiazai);
        // Tapping the loading overlay hides it, so the user can dismiss it before the request
        // returns.
        RelativeLayoutJiazai.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RelativeLayoutJiazai.setVisibility(View.GONE);
            }
        });
        // Configures the auto-scrolling pager with yellow and white dot indicators centred
        // horizontally.
        rollPagerView = (RollPagerView) findViewById(R.id.xmly_recommend_roll);
        //设置提示view
        rollPagerView.setHintView(new wyc.view.rollviewpager.hintview.ColorPointHintView(this, Color.YELLOW, Color.WHITE));
        //设置排列
        rollPagerView.setGravity(Gravity.CENTER_HORIZONTAL);
        rollPagerView.setOnItemClickListener(new wyc.view.rollviewpager.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
            }
        });
        // Container that requestListData clears and refills with section views.
        xmly_recommend_list_linearLayout = (LinearLayout) findViewById(R.id.xmly_recommend_list_linearLayout);
    }

    //请求轮播数据
    private void requestBanner() {
        Map<String, String> params = new HashMap<>();
        params.put("content_type", "album");
        params.put("category_id", category_id);
        CommonRequest.getCategoryBannerList(params, new IDataCallBack<CategoryBannerList>() {
            @Override
            public void onSuccess(CategoryBannerList categoryBannerList) {
                try {
                    banners = categoryBannerList.getBannerList();
                    for (int i = 0; i < banners.size(); i++) {
                        list.add(banners.get(i).getBannerUrl());
                        Log.w("uuu", banners.get(i).toString());
                    }
                    //设置适配器
                    ImageUrlLoopAdapter adapter = new ImageUrlLoopAdapter(rollPagerView, RecommendActivity.this, list);
                    rollPagerView.setAdapter(adapter);
                } catch (Exception E) {
                    E.printStackTrace();
                }

            }

            @Override
            public void onError(int code, String message) {
                System.out.println();
            }
        });
    }

    private void requestListData() {
        // The overlay stays visible until either callback below hides it.
        RelativeLayoutJiazai.setVisibility(View.VISIBLE);
        Map<String, String> map = new HashMap<String, String>();
        map.put("category_id", category_id);
        // The SDK takes all parameters as strings, so the count is passed as "20".
        map.put("display_count", "20");
        CommonRequest.getCategoryRecommendAlbums(map, new IDataCallBack<CategoryRecommendAlbumsList>() {
            @Override
            public void onSuccess(CategoryRecommendAlbumsList object) {
                List<CategoryRecommendAlbums> mList = object.getCategoryRecommendAlbumses();
                // Clearing first means a repeated request replaces the sections instead of
                // appending a second copy.
                xmly_recommend_list_linearLayout.removeAllViews();
                for (int postion = 0; postion < mList.size(); postion++) {
                    CategoryRecommendAlbums mCategoryRecommendAlbums = mList.get(postion);

                    // Each section view gets its index, so with three sections they are built with
                    // positions 0, 1 and 2 in the order the SDK returned them.
                    RecommendSectionView sectionView = new RecommendSectionView(RecommendActivity.this, mCategoryRecommendAlbums, postion);
                    xmly_recommend_list_linearLayout.addView(sectionView);
                }
                RelativeLayoutJiazai.setVisibility(View.GONE);
            }

            @Override
            public void onError(int code, String message) {
                // On failure the overlay is hidden and the list keeps whatever it showed before,
                // which is empty on the first load.
                RelativeLayoutJiazai.setVisibility(View.GONE);
            }
        });
    }
}
