/*
 * Shows a detail header with title, description, share and collection icons above a three-page
 * ViewPager (introduction, catalog, related courses) with custom tab views. onActivityCreated
 * finds the views, registers the page listener and the custom tab view provider, and only then
 * builds the pager and hands it to the tab layout. A page change calls selectTab, which restyles
 * the newly selected tab and the previous one and records the new index in currentTab. The tab
 * provider styles position 0 as selected when the tabs are created, so the first selectTab(0)
 * brings the stored index in line with what is already shown. Tapping share posts a share event on
 * the default EventBus.
 */
package com.unicom.wotvvertical.ui.mediadetails.tabs;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.unicom.common.event.VideoChangeEvent;
import com.unicom.wotv.custom.view.smarttab.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItem;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;
import com.unicom.wotvvertical.R;
import com.unicom.wotvvertical.mvp.BaseMvpFragment;
import com.unicom.wotvvertical.ui.mediadetails.catalog.CatalogFragment;
import com.unicom.wotvvertical.ui.mediadetails.introduce.IntroduceFragment;
import com.unicom.wotvvertical.ui.mediadetails.relevant.RelevantFragment;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class TabFragment extends BaseMvpFragment<TabContract.TabView, TabPresenterImpl> implements View.OnClickListener, TabContract.TabView {
    TextView descText;
    TextView titleText;
    ImageView collectionIcon;
    View shareIcon;
    ViewPager viewPager;
    SmartTabLayout tabLayout;
    /**
     * A value of -1 means no tab has been chosen yet, so the first selectTab(0) always runs its
     * body.
     */
    private int currentTab = -1;
    private FragmentPagerItemAdapter pagerAdapter;
    /**
     * Titles are read by tab position in both initTabs and the tab provider, so their order must
     * match the pages.
     */
    private ArrayList<String> tabTitles = new ArrayList<String>();
    @Override
    public void reLogin(String msg) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.education_detail_fragment_layout;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Listeners and the tab view provider are set up before initTabs hands the pager to the
        // tab layout.
        initViews();
        initListeners();
        initTabs();
    }

    private void initViews() {
        tabLayout =  getRootView().findViewById(R.id.viewpagertab);
        viewPager = getRootView().findViewById(R.id.media_detials_viewpager_live_content);
        titleText = getRootView().findViewById(R.id.media_detials_title_txt_tv);
        descText = getRootView().findViewById(R.id.media_detials_desc_txt_tv);
        collectionIcon = getRootView().findViewById(R.id.media_detials_collection_iv);
        shareIcon = getRootView().findViewById(R.id.media_detials_share_iv);

        shareIcon.setOnClickListener(this);
        collectionIcon.setOnClickListener(this);
    }

    private void initTabs() {
        tabTitles.clear();
        tabTitles.add(getString(R.string.port_media_detail_education_introduce));
        tabTitles.add(getString(R.string.port_media_detail_education_catalog));
        tabTitles.add(getString(R.string.port_media_detail_education_relevant_courses));

        FragmentPagerItems tabPagerItems = new FragmentPagerItems(mContext);

        // Each page gets an empty argument bundle.
        Bundle IntroduceBundle = new Bundle();
        tabPagerItems.add(FragmentPagerItem.of(tabTitles.get(0), IntroduceFragment.class,IntroduceBundle));
        Bundle catalogBundle = new Bundle();
        tabPagerItems.add(FragmentPagerItem.of(tabTitles.get(1), CatalogFragment.class,catalogBundle));

        Bundle relevantBundle = new Bundle();
        tabPagerItems.add(FragmentPagerItem.of(tabTitles.get(2), RelevantFragment.class,relevantBundle));

        pagerAdapter = new FragmentPagerItemAdapter(getChildFragmentManager(), tabPagerItems);
        viewPager.setAdapter(pagerAdapter);

        // The limit equals the page count, so all three pages stay alive while the user swipes.
        viewPager.setOffscreenPageLimit(tabPagerItems.size());
        viewPager.setCurrentItem(0, false);
        tabLayout.setViewPager(viewPager);
        tabLayout.setDefaultTabBold(false);
        // Records tab 0 as current so the first real page change can restyle it as unselected.
        selectTab(0);
    }

    /**
     * Switching from tab 0 to tab 2 gives tab 2 the selected color and a visible underline, gives
     * tab 0 the unselected color and hides its underline, then sets currentTab to 2; selecting the
     * current tab again does nothing.
     */
    private void selectTab(int position) {
        if (position != currentTab) {
            View tabView = tabLayout.getTabAt(position);

            if (tabView != null) {
                TextView textView = tabView.findViewById(R.id.tab_name_tv);
                ImageView icon_tab = tabView.findViewById(R.id.tab_bottom_line_iv);
                textView.setTextColor(mContext.getResources().getColor(R.color.port_media_details_live_tab_select_color));
                icon_tab.setVisibility(View.VISIBLE);
            }
            // The previous tab is restyled after the new one; the null check also covers the case
            // where no tab view exists at currentTab.
            tabView = tabLayout.getTabAt(currentTab);
            if (tabView != null) {
                TextView textView = tabView.findViewById(R.id.tab_name_tv);
                ImageView icon_tab = tabView.findViewById(R.id.tab_bottom_line_iv);
                textView.setTextColor(mContext.getResources().getColor(R.color.port_media_details_live_tab_unselected_color));
                icon_tab.setVisibility(View.INVISIBLE);
            }
            currentTab = position;
        }
    }

    private void initListeners() {
        tabLayout.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                selectTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        tabLayout.setCustomTabView(new SmartTabLayout.TabProvider() {
            @Override
            public View createTabView(ViewGroup container, int position, PagerAdapter pagerAdapter) {
                View tabView = LayoutInflater.from(getActivity()).inflate(R.layout.tab_item_layout, container, false);
                TextView textView = tabView.findViewById(R.id.tab_name_tv);
                ImageView icon_tab = tabView.findViewById(R.id.tab_bottom_line_iv);
                // Position 0 starts out styled as selected because initTabs opens the pager on
                // page 0.
                if (position == 0) {
                    icon_tab.setVisibility(View.VISIBLE);
                    textView.setTextColor(mContext.getResources().getColor(R.color.port_media_details_live_tab_select_color));
                } else {
                    icon_tab.setVisibility(View.INVISIBLE);
                    textView.setTextColor(mContext.getResources().getColor(R.color.port_media_details_live_tab_unselected_color));
                }
                // The title is set only when a title exists for this position, so a missing entry
                // leaves the text unset instead of failing.
                if(tabTitles.size() > position){
                    textView.setText(tabTitles.get(position));
                }
                return tabView;
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.media_detials_share_iv) {

            // The share action is not handled here; other subscribers react to the TYPE_SHARE
            // event.
            VideoChangeEvent event = new VideoChangeEvent(VideoChangeEvent.TYPE_SHARE);
            EventBus.getDefault().post(event);

        } else if (v.getId() == R.id.media_detials_collection_iv) {

        }
    }
}
