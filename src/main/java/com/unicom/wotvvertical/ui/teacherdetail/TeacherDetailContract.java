/*
 * Declares the empty view and presenter contracts that connect the teacher detail activity with
 * its presenter.
 */
package com.unicom.wotvvertical.ui.teacherdetail;

import com.unicom.wotvvertical.mvp.MvpView;

public class TeacherDetailContract {
    interface View2 extends MvpView {

    }
    interface Presenter extends com.unicom.wotvvertical.mvp.Presenter<View2> {

    }
}
