/*
 * Empty MVP contract pairing the share view with its presenter; neither interface adds any
 * methods.
 */
package com.unicom.wotvvertical.ui.person.personitem.share;

import com.unicom.wotvvertical.mvp.MvpView;

/**
 * 分享接口
 */

public class ShareContract {
    interface View2 extends MvpView {

    }

    interface Presenter extends com.unicom.wotvvertical.mvp.Presenter<ShareContract.View2> {

    }
}
