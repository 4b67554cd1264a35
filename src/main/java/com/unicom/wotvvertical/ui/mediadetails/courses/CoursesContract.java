/*
 * Declares the empty View and Presenter interfaces that pair the courses fragment with its
 * presenter.
 */
package com.unicom.wotvvertical.ui.mediadetails.courses;

// 课程
public class CoursesContract {

    interface View extends com.unicom.wotvvertical.mvp.MvpView {

    }

    interface Presenter extends com.unicom.wotvvertical.mvp.Presenter<View> {

    }
}
