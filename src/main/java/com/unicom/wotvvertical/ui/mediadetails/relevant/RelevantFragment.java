/*
 * Shows related courses as a RecyclerView mixing a header, course rows and a trailing spacer.
 * fillData runs from onActivityCreated right after the list is found, not from initLazyLoad. It
 * rebuilds the items and maps each view type to an ItemConverter that supplies that type's layout
 * and binding. MultiItemAdapter receives both the items and that map.
 */
package com.unicom.wotvvertical.ui.mediadetails.relevant;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.unicom.common.base.multiitem.ItemConverter;
import com.unicom.common.base.multiitem.MultiItemAdapter;
import com.unicom.common.base.multiitem.ViewTypeItem;
import com.unicom.common.utils.AppConstants;
import com.unicom.wotvvertical.R;
import com.unicom.wotvvertical.model.TextModel;
import com.unicom.wotvvertical.model.network.Course;
import com.unicom.wotvvertical.mvp.BaseMvpFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class RelevantFragment
        extends BaseMvpFragment<RelevantContract.View, RelevantPresenter>
        implements RelevantContract.View {

    private RecyclerView list;
    private ArrayList<ViewTypeItem> items = new ArrayList<>();

    @Override
    public void reLogin(String jumpUrl) {

    }


    @Override
    public int getLayoutId() {
        return R.layout.relevant_course_fragment_layout;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        list = (RecyclerView) getRootView().findViewById(R.id.relevant_course_list);
        fillData();
    }

    @Override
    protected void initLazyLoad() {
        super.initLazyLoad();

    }

    private void fillData() {
        // Clearing first means a repeat call rebuilds the ten rows instead of appending to them.
        items.clear();
        // Ten passes build the rows: i=0 adds the header, i=1 to 8 add eight course rows, and i=9
        // adds the spacer.
        for (int i = 0; i < 10; i++) {
            Course course = new Course();
            if (i == 0) {
                TextModel header = new TextModel();
                header.setViewType(AppConstants.ItemViewType.Header);
                // RelevantHeaderConverter puts this text into the header row's title view.
                header.setText("老师推荐");
                items.add(header);
            } else if (i == 9) {
                course.setViewType(AppConstants.ItemViewType.FooterSpace);
                items.add(course);
            } else {
                course.setViewType(AppConstants.ItemViewType.Course);
                items.add(course);
            }
        }

        // Each of the three view types set above gets a converter here, keyed by the same
        // ItemViewType constant.
        Map<Integer, ItemConverter> classMap = new HashMap<>();
        classMap.put(AppConstants.ItemViewType.Header, new RelevantHeaderConverter());
        classMap.put(AppConstants.ItemViewType.Course, new RelevantCourseConverter());
        classMap.put(AppConstants.ItemViewType.FooterSpace, new FooterSpaceConverter());

        MultiItemAdapter adapter = new MultiItemAdapter(getActivity(), items, classMap);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        // Without a layout manager the RecyclerView would show nothing; this one stacks the rows
        // vertically.
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        list.setLayoutManager(linearLayoutManager);
        list.setAdapter(adapter);
    }

}
