/*
 * Declares the empty view and presenter contracts for the teacher's course list tab.
 */
package com.unicom.wotvvertical.ui.teacherdetail.course;

import com.unicom.wotvvertical.mvp.MvpView;

public class CourseContract {
    interface View2 extends MvpView {

    }
    interface Presenter extends com.unicom.wotvvertical.mvp.Presenter<View2> {

    }
}
