/*
 * Shows a vertical RecyclerView of courses. onActivityCreated looks up the list, then initLazyLoad
 * fills in ten placeholder strings and attaches a CoursesAdapter with a LinearLayoutManager. The
 * list must therefore be found before the lazy load runs.
 */
package com.unicom.wotvvertical.ui.mediadetails.courses;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.unicom.wotvvertical.R;
import com.unicom.wotvvertical.mvp.BaseMvpFragment;

import java.util.ArrayList;

public class CoursesFragment
        extends BaseMvpFragment<CoursesContract.View, CoursesPresenter>
        implements CoursesContract.View {


    private RecyclerView list;
    private ArrayList<String> items = new ArrayList<>();
    private CoursesAdapter adapter;

    @Override
    public void reLogin(String jumpUrl) {

    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getLayoutId() {
        return R.layout.education_courses_fragment_layout;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        list = (RecyclerView) getRootView().findViewById(R.id.courses_list);
    }

    @Override
    protected void initLazyLoad() {
        super.initLazyLoad();
        fillData();
    }

    private void fillData() {
        // Adds "0" through "9", and each string becomes one row inflated from the courses list
        // item layout.
        for (int i = 0; i < 10; i++) {
            items.add(i + "");
        }

        adapter = new CoursesAdapter(getActivity(), R.layout.education_courses_list_item_layout, items);
        // A RecyclerView lays out no rows without a layout manager; this one stacks the rows
        // vertically.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        list.setLayoutManager(linearLayoutManager);
        list.setAdapter(adapter);
    }

}
