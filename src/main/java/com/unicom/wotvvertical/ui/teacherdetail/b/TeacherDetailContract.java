/*
 * Declares the empty view and presenter interfaces that pair the teacher detail fragment with its
 * presenter.
 */
package com.unicom.wotvvertical.ui.teacherdetail.b;

import com.unicom.wotvvertical.mvp.MvpView;
import com.unicom.wotvvertical.mvp.Presenter;

public class TeacherDetailContract {
    interface  TeacherView extends MvpView{

    }

    interface TeacherPresenter extends Presenter <TeacherView>{

    }
}
