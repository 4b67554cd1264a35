/*
 * Presenter for the teacher detail screen; it adds nothing to BasePresenter beyond binding the
 * contract types.
 */
package com.unicom.wotvvertical.ui.teacherdetail;

import com.unicom.wotvvertical.mvp.BasePresenter;

public class TeacherDetailPresenterImpl extends BasePresenter<TeacherDetailContract.View2>
        implements TeacherDetailContract.Presenter {
}
