package com.unicom.wotvvertical.ui.mediadetails.courses;

import com.unicom.wotvvertical.mvp.BasePresenter;

/**
 * 课程
 */
public class CoursesPresenter
        extends BasePresenter<CoursesContract.View>
        implements CoursesContract.Presenter {
}
