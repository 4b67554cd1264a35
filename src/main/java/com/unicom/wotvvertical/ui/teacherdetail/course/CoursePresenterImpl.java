/*
 * Presenter for the teacher's course list tab; it adds nothing to BasePresenter beyond binding the
 * contract types.
 */
package com.unicom.wotvvertical.ui.teacherdetail.course;

import com.unicom.wotvvertical.mvp.BasePresenter;

public class CoursePresenterImpl extends BasePresenter<CourseContract.View2>
        implements CourseContract.Presenter{
}
