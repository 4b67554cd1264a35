/*
 * Second tab of the teacher detail screen: a vertical RecyclerView filled with a fixed ten-entry
 * sample list when lazy loading starts. Each entry carries a view type, and MultiItemAdapter uses
 * the map built here to pick the converter that renders it. The list is exposed through
 * getScrollableView so the header pager can follow its scrolling.
 */
package com.unicom.wotvvertical.ui.teacherdetail.course;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.unicom.common.base.multiitem.MultiItemAdapter;
import com.unicom.common.base.multiitem.ViewTypeItem;
import com.unicom.common.utils.AppConstants;
import com.unicom.wotv.custom.view.headerviewpager.ScrollableHelper;
import com.unicom.wotvvertical.R;
import com.unicom.wotvvertical.model.TextModel;
import com.unicom.wotvvertical.model.network.Course;
import com.unicom.wotvvertical.mvp.BaseMvpFragment;
import com.unicom.wotvvertical.ui.mediadetails.relevant.RelevantCourseConverter;
import com.unicom.wotvvertical.ui.mediadetails.relevant.RelevantHeaderConverter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class CourseOfTeacherFragment extends BaseMvpFragment<CourseContract.View2, CoursePresenterImpl>
        implements ScrollableHelper.ScrollableContainer, CourseContract.View2 {

    private RecyclerView courseList;
    private ArrayList<ViewTypeItem> items = new ArrayList<>();


    @Override
    public int getLayoutId() {
        return R.layout.course_of_teacher_fragment_layout;
    }

    @Override
    public View getScrollableView() {
        // Returns null until onActivityCreated has found the list view.
        return courseList;
    }

    @Override
    public void reLogin(String errorCode) {

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initCourseList uses courseList, so it relies on this lookup having already run.
        courseList = (RecyclerView) getRootView().findViewById(R.id.course_list);
    }

    @Override
    protected void initLazyLoad() {
        super.initLazyLoad();

        // items is never cleared, so each run of initCourseList appends another ten entries to the
        // same list.
        initCourseList();
    }

    private void initCourseList() {
        // Trace: i=0 adds the free-trial header, i=1 the FreeCourseItem, i=2 the recommendation
        // header, and i=3 through 9 add seven empty Course entries, ten items in all.
        for (int i = 0; i < 10; i++) {
            if (i == 0){
                TextModel freeCourseTitleItem = new TextModel();
                freeCourseTitleItem.setViewType(AppConstants.ItemViewType.Header);
                freeCourseTitleItem.setText("免费试看课程");
                items.add(freeCourseTitleItem);
            }else if (i == 1) {
                FreeCourseItem freeCourseItem = new FreeCourseItem();
                freeCourseItem.setViewType(AppConstants.ItemViewType.FreeCourseOfTeacher);
                items.add(freeCourseItem);
            }else if (i == 2){
                TextModel textModel = new TextModel();
                textModel.setViewType(AppConstants.ItemViewType.Header);
                textModel.setText("老师推荐");
                items.add(textModel);
            } else {
                Course bean = new Course();
                bean.setViewType(AppConstants.ItemViewType.Course);
                items.add(bean);
            }
        }
        // The map needs an entry for every view type set above: Header, Course and
        // FreeCourseOfTeacher. A type without a converter here has nothing to render it.
        Map map = new HashMap<>();
        map.put(AppConstants.ItemViewType.Header, new RelevantHeaderConverter());
        map.put(AppConstants.ItemViewType.Course, new RelevantCourseConverter());
        map.put(AppConstants.ItemViewType.FreeCourseOfTeacher, new FreeCourseItemConverter());

        MultiItemAdapter adapter = new MultiItemAdapter(getActivity(), items, map);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        courseList.setLayoutManager(layoutManager);
        courseList.setAdapter(adapter);
    }
}
