/*
 * Declares the empty View and Presenter interfaces that pair the related-courses fragment with its
 * presenter.
 */
package com.unicom.wotvvertical.ui.mediadetails.relevant;

import com.unicom.wotvvertical.mvp.MvpView;

// 相关课程
public class RelevantContract {

    interface View extends MvpView {

    }

    interface Presenter extends com.unicom.wotvvertical.mvp.Presenter<View> {

    }
}
