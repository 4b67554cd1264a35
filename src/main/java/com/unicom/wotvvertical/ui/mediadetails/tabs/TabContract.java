/*
 * Declares empty view and presenter interfaces that link the tab fragment to its presenter.
 */
package com.unicom.wotvvertical.ui.mediadetails.tabs;

import com.unicom.wotvvertical.mvp.MvpView;
import com.unicom.wotvvertical.mvp.Presenter;

public class TabContract {
    interface TabView extends MvpView {

    }

    interface TabPresenter extends Presenter<TabView> {

    }
}
