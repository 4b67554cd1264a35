/*
 * Presenter for the tab fragment, adding nothing to BasePresenter.
 */
package com.unicom.wotvvertical.ui.mediadetails.tabs;

import com.unicom.wotvvertical.mvp.BasePresenter;

public class TabPresenterImpl extends BasePresenter<TabContract.TabView> implements TabContract.TabPresenter {
}
