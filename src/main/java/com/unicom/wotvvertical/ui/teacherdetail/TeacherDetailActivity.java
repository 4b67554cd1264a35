/*
 * Teacher detail screen with two tabs, an introduction and a course list, held in a ViewPager
 * under a HeaderViewPager. Whichever tab fragment is shown is registered as the header's current
 * scrollable container, so the header's scrolling follows that tab's list. This happens on page
 * selection, on instantiation of the current page, and once at startup. Page changes also restyle
 * the two tab labels and underlines. A tap on share posts a VideoChangeEvent on the default
 * EventBus; a tap on collection is caught but does nothing.
 */
package com.unicom.wotvvertical.ui.teacherdetail;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.unicom.common.event.VideoChangeEvent;
import com.unicom.wotv.custom.view.headerviewpager.HeaderViewPager;
import com.unicom.wotv.custom.view.headerviewpager.ScrollableHelper;
import com.unicom.wotvvertical.R;
import com.unicom.wotvvertical.mvp.MVPBaseActivity;
import com.unicom.wotvvertical.ui.teacherdetail.b.TeacherDetailFragment;
import com.unicom.wotvvertical.ui.teacherdetail.course.CourseOfTeacherFragment;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class TeacherDetailActivity extends MVPBaseActivity<TeacherDetailContract.View2, TeacherDetailPresenterImpl>
        implements View.OnClickListener, TeacherDetailContract.View2 {

    ViewPager viewPager;
    TeacherDetailPagerAdapter pagerAdapter;

    TextView titleView;
    ImageView collectionButton;
    View shareButton;

    HeaderViewPager headerPager;
    private TextView firstTabText;
    private View firstTabLine;
    private TextView secondTabText;
    private View secondTabLine;

    private ArrayList<String> tabTitles = new ArrayList<>();
    /**
     * Each entry's index is its page position. The adapter's instantiateItem may replace entries
     * with the instances the FragmentManager actually holds.
     */
    private ArrayList<Fragment> tabFragments = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initTabs must run after bindViews because it uses viewPager and headerPager, which are
        // null until bindViews finds them.
        bindViews();

        initTabs();

    }

    @Override
    protected int getLayoutId() {
        return R.layout.teacher_detail_activity_layout;
    }

    private void bindViews() {
        viewPager = (ViewPager) findViewById(R.id.viewPager);
        titleView = (TextView) findViewById(R.id.media_detials_title_txt_tv);
        collectionButton = (ImageView) findViewById(R.id.media_detials_collection_iv);
        shareButton = findViewById(R.id.media_detials_share_iv);
        headerPager = (HeaderViewPager) findViewById(R.id.header_view_pager);
        firstTabText = (TextView) findViewById(R.id.tab_name_tv1);
        firstTabLine = findViewById(R.id.tab_bottom_line_iv1);
        secondTabText = (TextView) findViewById(R.id.tab_name_tv2);
        secondTabLine = findViewById(R.id.tab_bottom_line_iv2);
        shareButton.setOnClickListener(this);
        collectionButton.setOnClickListener(this);
    }

    private void initTabs() {
        tabTitles.clear();
        tabTitles.add(getString(R.string.port_media_detail_education_introduce));
        tabTitles.add(getString(R.string.port_teacher_detail_education_course_of_teacher));

        TeacherDetailFragment introduceFragment = new TeacherDetailFragment();
        // The add order fixes the positions: 0 is the introduction and 1 is the courses tab,
        // matching how updateTabStyle reads positions.
        tabFragments.add(introduceFragment);
        tabFragments.add(new CourseOfTeacherFragment());

        pagerAdapter = new TeacherDetailPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Each fragment in tabFragments must implement ScrollableContainer, or this cast
                // throws ClassCastException; CourseOfTeacherFragment does.
                headerPager.setCurrentScrollableContainer((ScrollableHelper.ScrollableContainer) tabFragments.get(position));
                updateTabStyle(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        viewPager.setCurrentItem(0);
        // Sets the first tab's container directly, so the header has a scrollable target before
        // any page change is reported.
        headerPager.setCurrentScrollableContainer((ScrollableHelper.ScrollableContainer) tabFragments.get(0));
    }

    private void updateTabStyle(int position) {
        // Only position 0 highlights the first tab. Every other position highlights the second, so
        // a third tab would reuse the second tab's styling.
        if (position == 0) {
            firstTabText.setTextColor(getResources().getColor(R.color.port_media_details_live_tab_select_color));
            firstTabLine.setVisibility(View.VISIBLE);
            secondTabText.setTextColor(getResources().getColor(R.color.port_media_details_live_tab_unselected_color));
            secondTabLine.setVisibility(View.INVISIBLE);
        } else {
            firstTabText.setTextColor(getResources().getColor(R.color.port_media_details_live_tab_unselected_color));
            firstTabLine.setVisibility(View.INVISIBLE);
            secondTabText.setTextColor(getResources().getColor(R.color.port_media_details_live_tab_select_color));
            secondTabLine.setVisibility(View.VISIBLE);
        }
    }

    /**
     * FragmentPagerAdapter keeps its fragment instances. It serves the ones prebuilt in
     * tabFragments by position, and stores back into tabFragments any instance the
     * FragmentManager restored instead.
     */
    private class TeacherDetailPagerAdapter extends FragmentPagerAdapter {

        public TeacherDetailPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // FragmentPagerAdapter calls this only when the FragmentManager holds no fragment for
            // the position yet.
            return tabFragments.get(position);
        }

        @Override
        public int getCount() {
            return tabFragments.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            Fragment fragment = (Fragment) super.instantiateItem(container, position);
            // onPageSelected hands tabFragments entries to the header. Without this write-back,
            // after a restore the header would track a prebuilt fragment that was never attached,
            // not the one on screen.
            tabFragments.set(position, fragment);
            // Instantiation can come after the initial setup in initTabs, so the current page
            // re-registers its own instance as the header's container.
            if (position == viewPager.getCurrentItem()) {
                headerPager.setCurrentScrollableContainer((ScrollableHelper.ScrollableContainer) fragment);
            }
            return fragment;
        }
    }

    @Override
    public void reLogin(String errorCode) {

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.media_detials_share_iv) {
            // The event is built with the code 6 and delivered to whatever subscribes to
            // VideoChangeEvent on the default bus.
            VideoChangeEvent event = new VideoChangeEvent(6);
            EventBus.getDefault().post(event);

        } else if (v.getId() == R.id.media_detials_collection_iv) {

        }
    }
}
