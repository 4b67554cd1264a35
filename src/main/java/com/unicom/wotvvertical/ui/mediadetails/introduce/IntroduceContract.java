/*
 * Declares the empty View and Presenter interfaces that pair the course introduction fragment with
 * its presenter.
 */
package com.unicom.wotvvertical.ui.mediadetails.introduce;

import com.unicom.wotvvertical.mvp.MvpView;

// 课程介绍
public class IntroduceContract {

    interface View extends MvpView {

    }

    interface Presenter extends com.unicom.wotvvertical.mvp.Presenter<View> {

    }
}
