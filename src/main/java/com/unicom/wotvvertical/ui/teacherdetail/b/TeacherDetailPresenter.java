/*
 * Presenter for the teacher detail view that adds nothing to BasePresenter's behavior.
 */
package com.unicom.wotvvertical.ui.teacherdetail.b;

import com.unicom.wotvvertical.mvp.BasePresenter;

public class TeacherDetailPresenter extends BasePresenter<TeacherDetailContract.TeacherView> implements TeacherDetailContract.TeacherPresenter {
}
