/*
 * Declares the empty View and Presenter interfaces that pair the catalog fragment with its
 * presenter.
 */
package com.unicom.wotvvertical.ui.mediadetails.catalog;

import com.unicom.wotvvertical.mvp.MvpView;

// 目录
public class CatalogContract {

    interface View extends MvpView {

    }

    interface Presenter extends com.unicom.wotvvertical.mvp.Presenter<View> {

    }
}
