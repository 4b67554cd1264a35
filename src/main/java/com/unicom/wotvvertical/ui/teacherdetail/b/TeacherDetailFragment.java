/*
 * Shows a scrollable teacher introduction page as an MVP fragment and hands its ScrollView to
 * HeaderViewPager2 through getScrollableView. The layout id is given to the base class, and the
 * ScrollView is looked up only once the activity has been created.
 */
package com.unicom.wotvvertical.ui.teacherdetail.b;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ScrollView;

import com.unicom.wotv.custom.view.headerviewpager.HeaderViewPager2;
import com.unicom.wotvvertical.R;
import com.unicom.wotvvertical.mvp.BaseMvpFragment;

public class TeacherDetailFragment extends BaseMvpFragment<TeacherDetailContract.TeacherView, TeacherDetailPresenter> implements HeaderViewPager2.ScrollableView, TeacherDetailContract.TeacherView{
    private ScrollView scrollView;

    @Override
    public int getLayoutId() {
        return R.layout.teacher_intro_fragmnt_layout;
    }

    /**
     * Returns null until onActivityCreated has run and bound the ScrollView.
     */
    @Override
    public View getScrollableView() {
        return scrollView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Looked up after super.onActivityCreated, from the root view inflated from getLayoutId's
        // layout.
        scrollView = (ScrollView) getRootView().findViewById(R.id.scrollView);
    }

    /**
     * Left empty, so a re-login call has no effect on this page.
     */
    @Override
    public void reLogin(String message) {

    }
}
